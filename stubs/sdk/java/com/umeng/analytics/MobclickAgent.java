/*
 * Stand-in for Umeng's MobclickAgent (not the real Umeng SDK): onEvent records the event in the
 * log (tag "Umeng") with the app key and channel UMConfigure.init was given. The context is not
 * used, so it may be null.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    private static final String TAG = "Umeng";

    public static void onEvent(Context context, String eventId) {
        if (UMConfigure.getAppKey() == null) {
            Log.w(TAG, "onEvent " + eventId + " before UMConfigure.init");
            return;
        }
        Log.i(TAG, "onEvent " + eventId + " appKey=" + UMConfigure.getAppKey() + " channel=" + UMConfigure.getChannel());
    }
}
