package com.zy.advert.polymers.polymer.config;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.callback.InitCallBack;

/**
 * The SDK's runtime-permission step at the splash. While its request is on screen the splash
 * neither shows nor closes, and ConfigManager holds the init result back; the answer releases it.
 */
public class PermissionChecker {

    private static final PermissionChecker instance = new PermissionChecker();
    private static final int REQUEST_CODE = 1024;
    private boolean pending;
    private boolean held;
    private InitCallBack callback;
    private final String logPrefix = "zy_ZyPermission_";

    private PermissionChecker(){ }

    public static PermissionChecker getInstance(){
        return instance;
    }

    /**
     * Asks for READ_PHONE_STATE when it is not granted yet; when it is, nothing is asked and
     * nothing waits.
     */
    public void request(Activity activity, InitCallBack callback){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            LogUtils.d(logPrefix+"already granted");
            return;
        }
        LogUtils.d(logPrefix+"request permission");
        this.callback = callback;
        pending = true;
        held = false;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
    }

    /**
     * True while the request awaits the user's answer.
     */
    public boolean isPending(){
        return pending;
    }

    /**
     * Read only by ConfigManager as "showPermission": it reports whether the request is still on
     * screen (the same as isPending), not whether the permission was granted. A true answer means
     * ConfigManager holds its init result back, which is noted so the answer can hand it on.
     */
    public boolean isGranted(){
        if (pending){
            held = true;
        }
        return pending;
    }

    /**
     * For the SDK's own request, ends the pending state whatever the answer and hands a held init
     * result on to the callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (requestCode != REQUEST_CODE || !pending)
            return;
        boolean granted = grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        LogUtils.d(logPrefix+"answered, granted:"+granted+" held:"+held);
        pending = false;
        InitCallBack heldCallback = callback;
        callback = null;
        if (held){
            held = false;
            ConfigManager.getInstance().notifyCallback(heldCallback, "configTag", "permission answered");
        }
    }
}
