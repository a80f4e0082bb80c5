/*
 * Checks the splash timeout. The splash pool is emptied and given one model that claims to be
 * ready but whose showAd never reports a show. The test then measures on the uptime clock that
 * MainActivity is reached about 3000 ms after startSplash.
 */
package com.zy.advert.polymers.polymer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.polymers.polymer.pool.AdPools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTimeoutTest {

    /** A splash that never reports its show is closed after 3 s, and the app goes on to MainActivity. */
    @Test
    public void splashWithoutShowClosesAfterThreeSeconds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AggregationServer server = AppLauncher.startServer("stubs/server/config.json");
        try {
            // Cleared so that this fake is the only splash model in the pool.
            AdPools.getInstance().clearSplashes();
            AdPools.getInstance().addSplash(new ADSplashModels() {
                @Override public boolean isReady() { return true; }
                // An empty showAd never calls back, so only the timeout can close the splash.
                @Override public void showAd(ViewGroup container) { }
            }, 1);
            long start = SystemClock.uptimeMillis();
            AppLauncher.startSplash();
            assertNotNull(AppLauncher.awaitMainActivity(null));
            // The delta of 100 accepts any time from 2900 to 3100 ms.
            assertEquals(3000.0, SystemClock.uptimeMillis() - start, 100.0);
        } finally {
            server.stop();
        }
    }
}
