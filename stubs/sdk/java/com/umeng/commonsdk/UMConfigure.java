/*
 * Stand-in for Umeng's UMConfigure (not the real Umeng SDK): init records the app key and channel
 * in the log (tag "Umeng") and keeps them for the MobclickAgent stand-in.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "Umeng";
    private static String appKey;
    private static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    /** The app key given to init, or null before init (read by the MobclickAgent stand-in). */
    public static String getAppKey() {
        return appKey;
    }

    /** The channel given to init, or null before init (read by the MobclickAgent stand-in). */
    public static String getChannel() {
        return channel;
    }
}
