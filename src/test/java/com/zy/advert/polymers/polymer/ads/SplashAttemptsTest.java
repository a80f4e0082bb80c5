/*
 * Starts the app against a config of four splash sources that all fail and checks the retry limit.
 * The app must reach MainActivity in less than 3 seconds. Each of the first three networks must
 * log exactly one request. The fourth source is a second gdt entry, and it must add no further GDT
 * request.
 */
package com.zy.advert.polymers.polymer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAttemptsTest {

    /**
     * Builds the JSON for one splash source with the given network tag, an empty appKey and
     * subKey, and priority 1.
     */
    private static String source(String tag) {
        return "{\"tag\":\"" + tag + "\",\"appKey\":\"\",\"subKey\":\"\",\"adType\":\"splash\",\"priority\":1}";
    }

    /**
     * Counts the messages logged under a network's tag that start with the given text, which the
     * test takes as that network's splash request line.
     */
    private static long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** Splash sources that all fail: the next is tried after failures 1 and 2, the third closes. */
    @Test
    public void threeFailedSplashesCloseOnTheThird() throws Exception {
        File config = File.createTempFile("splash-fail", ".json");
        config.deleteOnExit();
        // The fourth source repeats gdt, so a GDT count of 1 shows that the fourth source was
        // never tried.
        Files.write(config.toPath(), ("{\"YOUR_APP_KEY_2\":{\"splash\":[" + source("gdt") + "," + source("sigmob") + ","
                + source("toutiao") + "," + source("gdt") + "]}}").getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AggregationServer server = AppLauncher.startServer(config.getPath());
        try {
            long start = SystemClock.uptimeMillis();
            AppLauncher.startSplash();
            assertNotNull(AppLauncher.awaitMainActivity(null));
            // Reaching MainActivity this early shows that the third failure ended the splash, not
            // the 3-second timeout.
            assertTrue("closed before the 3 s timeout", SystemClock.uptimeMillis() - start < 3000);
            assertEquals(1, logs("GDT", "splash fetch"));
            assertEquals(1, logs("SigMob", "splash request"));
            assertEquals(1, logs("Toutiao", "splash load"));
        } finally {
            server.stop();
        }
    }
}
