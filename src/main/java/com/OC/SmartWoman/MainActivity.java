/*
 * Hosts the Unity player and ties the ad SDK to its lifecycle. onCreate registers with SDKAgent,
 * stores this activity in the AdSdk singleton and starts ad preloading. onResume, onPause,
 * onDestroy and permission results are each forwarded to SDKAgent, and resume and pause also go to
 * DataEye tracking. The public request methods log under tag DDDDD and forward to AdSdk's static
 * show and event methods.
 */
package com.OC.SmartWoman;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;

public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SDKAgent.onCreate(this);
        // AdSdk keeps this activity for event tracking, so this has to run before any umeng call
        // reaches sendEvent.
        AdSdk.getInstance().init(this);
        SDKAgent.preLoadAd();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for every event with that code, both down and up. It sends the
        // task to the background instead of finishing. With false, the move happens only when this
        // activity is the root of its task. Other keys get the Unity player's default handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(false);
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this, "MainActivity");
        DCTrackingAgent.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKAgent.onPause(this, "MainActivity");
        DCTrackingAgent.pause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKAgent.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public String UnityCallAndroid(String arg) {
        // Sends a fixed text to the AndroidCallUnity method of the object named GameObject. It
        // returns the argument with a suffix, e.g. "ping" becomes "ping: return".
        UnityPlayer.UnitySendMessage("GameObject", "AndroidCallUnity", "android->unity");
        return arg + ": return";
    }

    /* 广告部分 */

    public void request_android_banner() {
        // All three banner requests pass "Small" and so show the same banner. Its position comes
        // from the gravity in ZyBannerAd's config, not from the method name.
        Log.d("DDDDD", "request_android_banner");
        AdSdk.showBanner("Small");
    }

    public void request_android_banner_bottom() {
        Log.d("DDDDD", "request_android_banner_bottom");
        AdSdk.showBanner("Small");
    }

    public void request_android_banner_middle() {
        Log.d("DDDDD", "request_android_banner_middle");
        AdSdk.showBanner("Small");
    }

    public void remove_android_banner() {
        Log.d("DDDDD", "remove_android_banner");
        AdSdk.closeBanner();
    }

    public void request_android_start() {
    }

    public void request_android_video(String data) {
        Log.d("DDDDD", "request_android_video: " + data);
        // The data value is only logged here, and AdSdk does not use it either.
        AdSdk.showRewardVideo(data);
    }

    public void request_android_insert() {
        Log.d("DDDDD", "request_android_insert");
        // Interstitials send no result to Unity; when nothing is loaded, only a toast appears.
        AdSdk.showCP("");
    }

    /**
     * 参数数据为事件名称
     *
     * @param data 事件名称
     */
    public void umeng(String data) {
        Log.d("DDDDD", "umeng event name: " + data);
        AdSdk.sendEvent(data);
    }


    /**
     * 全屏视频
     */
    public void request_android_quanping() {
        // The result returns to Unity as callback_quanping or callbackfailed_quanping through
        // AdSdk.callFullCall.
        AdSdk.showFullScreenVideo("");
    }

}
