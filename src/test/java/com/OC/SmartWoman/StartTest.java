/*
 * Covers a first start with the permission already granted. The splash requests no permission,
 * fetches the config from the stub server, shows a splash ad, and finishes once MainActivity's
 * intent is out.
 */
package com.OC.SmartWoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startFetchesConfigShowsSplashAndHandsOverToMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AggregationServer server = AppLauncher.startServer("stubs/server/config.json");
        try {
            SplashActivity splash = AppLauncher.startSplash();
            assertNotNull(AppLauncher.awaitMainActivity(null));
            // null means the splash made no permission request.
            assertNull(shadowOf(splash).getLastRequestedPermission());
            assertTrue(splash.isFinishing());
            boolean splashShown = false;
            for (Map<String, Object> event : server.trackedEvents()) {
                // |= keeps the flag true once any tracked event is a splash show, whatever events
                // follow.
                splashShown |= "splash".equals(event.get("adType")) && "show".equals(event.get("eventType"));
            }
            assertTrue(splashShown);
        } finally {
            server.stop();
        }
    }
}
