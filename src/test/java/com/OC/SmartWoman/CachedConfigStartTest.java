/*
 * Checks that a second start can still show a splash ad without the server. The first start runs
 * against the stub server. The config, request flag, splash model and pooled splashes are then
 * wiped as a fresh process would have them. The second splash start must still make GDT log a "
 * present" line.
 */
package com.OC.SmartWoman;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zy.advert.polymers.polymer.ads.SplashAd;
import com.zy.advert.polymers.polymer.config.ConfigManager;
import com.zy.advert.polymers.polymer.pool.AdPools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class CachedConfigStartTest {

    @Test
    public void nextStartWithServerDownShowsSplashFromCachedConfig() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AggregationServer server = AppLauncher.startServer("stubs/server/config.json");
        try {
            AppLauncher.startSplash();
            assertNotNull(AppLauncher.awaitMainActivity(null));
            for (int i = 0; i < 10; i++) {
                // Ten 100 ms runs give that refresh a full second of app time before the server is
                // stopped.
                AppLauncher.runLooper(100); // the config refresh after the splash closed
            }
        } finally {
            server.stop();
        }
        // A new process holds no config, pooled splash or splash model in memory.
        set(ConfigManager.getInstance(), "config", null);
        set(ConfigManager.getInstance(), "requesting", false);
        set(SplashAd.getInstance(), "splashModels", null);
        // Emptying the pool means the second splash has to be loaded from the config again, not
        // reused from the first start.
        AdPools.getInstance().clearSplashes();
        // Cleared so the " present" line matched below can only come from the second start.
        ShadowLog.clear();

        AppLauncher.startSplash();
        assertNotNull(AppLauncher.awaitMainActivity(null));
        assertTrue(ShadowLog.getLogsForTag("GDT").stream().anyMatch(l -> l.msg.endsWith(" present")));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own class, so each name must be declared
        // there and not inherited.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
