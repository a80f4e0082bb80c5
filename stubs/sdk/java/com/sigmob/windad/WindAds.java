/*
 * Stand-in for the SigMob ad SDK's WindAds (not the real SDK): startWithOptions records the app id
 * and key; it succeeds when the activity and both values are given, and the ad stand-ins refuse
 * to load until it has.
 */
package com.sigmob.windad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

public class WindAds {
    private static final String TAG = "SigMob";
    private static final WindAds instance = new WindAds();
    private boolean started;

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return instance;
    }

    public void setDebugEnable(boolean debug) {
        Log.i(TAG, "debug " + debug);
    }

    public boolean startWithOptions(Activity activity, WindAdOptions options) {
        if (activity == null || options == null
                || TextUtils.isEmpty(options.getAppId()) || TextUtils.isEmpty(options.getAppKey())) {
            Log.w(TAG, "start refused: activity, appId or appKey missing");
            return false;
        }
        started = true;
        Log.i(TAG, "started appId=" + options.getAppId() + " appKey=" + options.getAppKey());
        return true;
    }

    /** Whether startWithOptions has succeeded (read by the ad stand-ins). */
    public boolean isStarted() {
        return started;
    }
}
