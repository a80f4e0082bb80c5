/*
 * Exercises MainActivity's Unity-facing calls after a full start. An analytics event is logged
 * once under Umeng, UnityCallAndroid answers "hi: return" and calls Unity once, and the Back key
 * moves the task to the back.
 */
package com.OC.SmartWoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UnityBridgeTest extends MainActivityHost {

    @Test
    public void umengEventUnityCallAndBackKey() {
        finishStart();
        main.umeng("level_start");
        assertEquals(1, count("Umeng", "onEvent level_start "));

        assertEquals("hi: return", main.UnityCallAndroid("hi"));
        assertEquals(1, count("Unity", ".AndroidCallUnity("));

        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    private static int count(String tag, String text) {
        // Counts log lines under tag whose message contains text anywhere.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) n++;
        }
        return n;
    }
}
