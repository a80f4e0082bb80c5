/*
 * Drives a bare ADBaseModel by hand, with a listener that records only load and error callbacks,
 * and moves the main looper's clock with idleFor. One test stops a millisecond short of the limit
 * and then crosses it. The other answers at 5 s, shows, and then waits well past the limit.
 */
package com.zy.advert.basics.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A load that gets no answer within 10 s is reported as error -1 "outTime"; an answered one is not, even once shown. */
@RunWith(RobolectricTestRunner.class)
public class LoadTimeoutTest {
    private final List<String> events = new ArrayList<>();
    private final ADBaseModel model = new ADBaseModel() {
        // The anonymous subclass reports the inherited flag unchanged.
        @Override public boolean isReady() { return isReady; }
    };

    @Before
    public void listen() {
        model.setAdListener(new OnZyAdCallBack() {
            @Override public void onAdStartLoad(TrackInfoBean b) { }
            @Override public void onAdLoad(TrackInfoBean b) { events.add("load"); }
            @Override public void onAdLoadFail(TrackInfoBean b) { }
            @Override public void onAdShow(TrackInfoBean b) { }
            @Override public void onAdShowFail(TrackInfoBean b) { }
            @Override public void onAdClicked(TrackInfoBean b) { }
            @Override public void onAdClosed(TrackInfoBean b) { }
            // Code and message are joined into one string, so a single equality check covers both.
            @Override public void onAdError(TrackInfoBean b) { events.add("error " + b.getErrorCode() + " " + b.getErrorMsg()); }
        });
    }

    private static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs each task that is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void unansweredLoadTimesOutAfterTenSeconds() {
        model.onAdStartLoad();
        idle(9_999);
        assertEquals(0, events.size());
        // 9 999 + 1 = 10 000 ms, so the timeout fires on exactly this millisecond.
        idle(1);
        assertEquals(List.of("error -1 outTime"), events);
        assertFalse(model.isLoading);
    }

    @Test
    public void answeredLoadGetsNoTimeout() {
        model.onAdStartLoad();
        idle(5_000);
        model.onAdLoad();
        model.onAdShow();
        // This brings the clock to 25 s, well past the point where a 10 s timeout from the start
        // would have fired.
        idle(20_000);
        assertEquals(List.of("load"), events);
    }
}
