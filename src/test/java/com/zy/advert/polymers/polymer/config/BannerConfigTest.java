/*
 * Checks two things about BannerConfigManager's request. First, two back-to-back requests must
 * reach the server once. This is counted from the "[server] banner " lines the server prints,
 * which is why System.out is captured during the first phase. Second, the server is stopped and
 * the manager's private config and updating fields are reset by reflection to look like a fresh
 * process. A new request must then still fill the banner pool from the value cached under
 * bannerCacheKey.
 */
package com.zy.advert.polymers.polymer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.utils.Cache;
import com.zy.advert.polymers.polymer.pool.AdPools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class BannerConfigTest {

    /**
     * Writes a private field on the BannerConfigManager singleton; it is used to undo the state
     * the first phase left behind.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = BannerConfigManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(BannerConfigManager.getInstance(), value);
    }

    /** A request while one is in flight sends nothing; when a later process's request fails, the cache serves. */
    @Test
    public void bannerConfigRequestedOnceThenFallsBackToCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AggregationServer server = AppLauncher.startServer("stubs/server/config.json");
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        System.setOut(new PrintStream(serverLog, true));
        try {
            BannerConfigManager.getInstance().requestConfig(app);
            BannerConfigManager.getInstance().requestConfig(app);
            // Waits up to 50 looper rounds for the response to be cached. The extra round
            // afterwards gives a second request time to appear in the log before the count.
            for (int i = 0; i < 50 && Cache.getInstance(app).get("bannerCacheKey").isEmpty(); i++) {
                AppLauncher.runLooper(100);
            }
            AppLauncher.runLooper(100);
        } finally {
            // Restored in finally, so later tests print to the real console even if a step threw.
            System.setOut(out);
            server.stop();
        }
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one is
        // exactly the number of matches, even when the text ends with one.
        assertEquals(1, serverLog.toString().split("\\[server\\] banner ", -1).length - 1);

        // as a new process: nothing loaded, the server down
        set("config", null);
        set("updating", false);
        // Cleared so that a banner found afterwards can only come from this request's fallback to
        // the cache.
        AdPools.getInstance().clearBanners();
        BaseAgent.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
        BannerConfigManager.getInstance().requestConfig(app);
        for (int i = 0; i < 50 && AdPools.getInstance().nextBanner() == null; i++) {
            AppLauncher.runLooper(100);
        }
        assertNotNull(AdPools.getInstance().nextBanner());
    }
}
