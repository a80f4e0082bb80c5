/*
 * With READ_PHONE_STATE not yet granted, the splash requests it and waits. It keeps waiting after
 * the config arrives and past the init timeout, without handing over or showing an ad. A denied
 * answer still lets it go on to MainActivity.
 */
package com.OC.SmartWoman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zy.advert.polymers.polymer.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class PermissionStepTest {

    @Test
    public void splashWaitsForThePermissionAnswerThenGoesOnEvenWhenDenied() throws Exception {
        AggregationServer server = AppLauncher.startServer("stubs/server/config.json");
        try {
            SplashActivity splash = AppLauncher.startSplash();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
            // At most 10 s of looper time, stopping as soon as ConfigManager holds a config.
            for (int i = 0; i < 100 && ConfigManager.getInstance().getConfig(null) == null; i++) {
                AppLauncher.runLooper(100);
            }
            // Config in; 4 s more (past the 3 s init timeout): still waiting, no splash shown.
            for (int i = 0; i < 40; i++) {
                AppLauncher.runLooper(100);
            }
            assertFalse(splash.isFinishing()); // not handed over
            // Had any ad been shown, the string form of the tracked events would contain
            // eventType=show.
            assertFalse(server.trackedEvents().toString().contains("eventType=show"));

            // The answer is delivered by hand, echoing the request's code and permissions so the
            // splash matches it to its own request.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertNotNull(AppLauncher.awaitMainActivity(null));
        } finally {
            server.stop();
        }
    }
}
