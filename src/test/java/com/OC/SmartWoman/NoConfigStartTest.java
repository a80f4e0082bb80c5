/*
 * Shows that when the config request does not get a 200 answer, the splash hands over to
 * MainActivity within 3 s. It does so without tracking any ad event.
 */
package com.OC.SmartWoman;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class NoConfigStartTest {

    @Test
    public void configAnswerOtherThan200HandsOverDirectlyWithoutSplashAd() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        File config = File.createTempFile("config", ".json");
        config.deleteOnExit();
        // A temporary file is written and then served, so the server's answer is fixed by this
        // content alone.
        Files.write(config.toPath(), "{\"OTHER_APP_KEY\": {}}".getBytes()); // server answers "404"
        AggregationServer server = AppLauncher.startServer(config.getPath());
        try {
            // uptimeMillis follows the looper's clock, so the elapsed check measures app time.
            long start = SystemClock.uptimeMillis();
            AppLauncher.startSplash();
            assertNotNull(AppLauncher.awaitMainActivity(null));
            assertTrue(SystemClock.uptimeMillis() - start < 3000); // not by the 3 s init timeout
            // An empty list means no splash load or show reached the tracker.
            assertTrue(server.trackedEvents().isEmpty());
        } finally {
            server.stop();
        }
    }
}
