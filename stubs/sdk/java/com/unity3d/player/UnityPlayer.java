/*
 * Stand-in for Unity's UnityPlayer (not the real Unity engine): an empty player view, and
 * UnitySendMessage, which writes each message the app sends to the game to the log (tag "Unity").
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Logs e.g. {@code UnitySendMessage ad.callback_jili("")}. */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + methodName + "(\"" + message + "\")");
    }
}
