/*
 * Stand-in for DataEye's tracking SDK DCTrackingAgent (not the real SDK): records the app id, the
 * channel and each session (resume to pause, with its length) in the log (tag "DataEye").
 */
package com.dataeye.tracking.sdk.trackingAPI;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class DCTrackingAgent {
    private static final String TAG = "DataEye";
    private static String appId;
    private static String channelId;
    private static int sessionCount;
    private static long sessionStart;

    public static void initWithAppIdAndChannelId(Context context, String appId, String channelId) {
        DCTrackingAgent.appId = appId;
        DCTrackingAgent.channelId = channelId;
        Log.i(TAG, "init appId=" + appId + " channel=" + channelId);
    }

    public static void resume(Activity activity) {
        sessionCount++;
        sessionStart = SystemClock.elapsedRealtime();
        Log.i(TAG, "session " + sessionCount + " start in " + name(activity)
                + " appId=" + appId + " channel=" + channelId);
    }

    public static void pause(Activity activity) {
        long length = SystemClock.elapsedRealtime() - sessionStart;
        Log.i(TAG, "session " + sessionCount + " end in " + name(activity) + " after " + length + "ms"
                + " appId=" + appId + " channel=" + channelId);
    }

    private static String name(Activity activity) {
        return activity == null ? "null" : activity.getClass().getSimpleName();
    }
}
