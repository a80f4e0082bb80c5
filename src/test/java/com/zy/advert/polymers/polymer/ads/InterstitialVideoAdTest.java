/*
 * Drives the whole app against a local aggregation server to check the interstitial video flow end
 * to end. A ZyAdListener placed in ZyInitInfo records load, show and close into the shared events
 * list. MainActivity's preload triggers the load, and prepare then show plays the ad. After the
 * close, the test fires the GDT SDK's own close callback by reflection and checks that the
 * listener still saw only one close. Every callback arrives on the main looper, so each wait
 * advances it with AppLauncher.runLooper.
 */
package com.zy.advert.polymers.polymer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.OC.SmartWoman.MainActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyIntersVideoInfoBean;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.polymers.gdt.ADIntersVideoTwoVOfGdt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoAdTest {

    /**
     * Filled by the listener callbacks and read by await. It is a list rather than a set so that
     * the final frequency check can count a duplicate close.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void prepareLoadsThenShowReachesTheListener() throws Exception {
        ZyIntersVideoInfoBean info = new ZyIntersVideoInfoBean();
        info.setAdListener(new ZyAdListener() {
            @Override
            public void onLoadSuccess() {
                events.add("load");
            }

            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        // Installed before the app starts, so that the very first load already reports to this
        // listener.
        ZyInitInfo.getInstance().getInitInfo().setIntersVideoInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AggregationServer server = AppLauncher.startServer("stubs/server/config.json");
        try {
            AppLauncher.startSplash();
            // MainActivity's preload calls prepare(): nothing ready yet, so it loads one.
            Robolectric.buildActivity(MainActivity.class, AppLauncher.awaitMainActivity(null)).setup();
            await("load");
            InterstitialVideoAd ad = InterstitialVideoAd.getInstance();
            assertTrue(ad.prepare());
            // Read before show, because the test later needs the model this show used and asserts
            // that it is the GDT interstitial video model.
            Object shown = field(ad, "models");
            ad.show();
            await("close");
            assertTrue(events.contains("show"));

            // The GDT video played to the end reported its close; the SDK's own close that follows
            // is not reported again.
            assertTrue(shown instanceof ADIntersVideoTwoVOfGdt);
            ((UnifiedInterstitialADListener) field(shown, "intersVideoListener")).onADClosed();
            // Lets any callback posted by that second close run before the closes are counted.
            AppLauncher.runLooper(100);
            assertEquals(1, Collections.frequency(events, "close"));
        } finally {
            server.stop();
        }
    }

    /**
     * Reads a private field declared directly on the object's runtime class. getDeclaredField does
     * not search superclasses, so an inherited field throws NoSuchFieldException.
     */
    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Polls for up to 100 rounds of runLooper(100) until the event is recorded. It then fails with
     * the event name as the message if the event never came.
     */
    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(event, events.contains(event));
    }
}
