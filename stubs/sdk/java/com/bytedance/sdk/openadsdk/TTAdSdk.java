/*
 * Stand-in for the Toutiao (Pangle) ad SDK's TTAdSdk (not the real SDK). init records the app id
 * of the given config; an empty app id leaves the SDK uninitialised, and every load then answers
 * onError. getAdManager gives the one ad manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class TTAdSdk {
    static final String TAG = "Toutiao";
    private static final TTAdManager manager = new TTAdManager();
    private static String appId;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        String id = config != null ? config.getAppId() : null;
        if (context == null || TextUtils.isEmpty(id)) {
            Log.w(TAG, "init failed: " + (context == null ? "null context" : "empty app id"));
            return;
        }
        appId = id;
        Log.i(TAG, "init appId=" + id);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    /** The app id of the last successful init, null before one. */
    static String getAppId() {
        return appId;
    }
}
