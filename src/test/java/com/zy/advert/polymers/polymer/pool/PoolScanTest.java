/*
 * Checks how AdPools hands out entries of each kind. For reward videos and banners, the pool holds
 * one ready and one not-ready model. The next method returns the first ready entry on every call.
 * The pending method walks a stored index forward until the matching reset method sets it back.
 * Splash entries are handed out once each, in order, with null past the end instead of wrapping,
 * until resetSplashIndex.
 */
package com.zy.advert.polymers.polymer.pool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.models.AdRewardVideoModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class PoolScanTest {
    private final AdPools pools = AdPools.getInstance();

    /** Pool [ready, notReady]: next always scans from the start; pending moves one index per call. */
    private static <M> void assertScans(M ready, M notReady, Supplier<M> next, Supplier<M> pending, Runnable reset) {
        assertSame(ready, next.get());
        assertSame(ready, next.get());
        assertSame(notReady, pending.get());
        assertSame(notReady, pending.get());
        assertNull(pending.get());
        reset.run();
        assertSame(notReady, pending.get());
    }

    @Test
    public void rewardVideoScans() {
        AdRewardVideoModels ready = video(true), notReady = video(false);
        pools.addRewardVideo(ready, 2);
        pools.addRewardVideo(notReady, 2);
        assertScans(ready, notReady, pools::nextRewardVideo, pools::pendingRewardVideo, pools::resetRewardVideoIndex);
    }

    @Test
    public void bannerScans() {
        ADBannerModels ready = banner(true), notReady = banner(false);
        pools.addBanner(ready, 2);
        pools.addBanner(notReady, 2);
        assertScans(ready, notReady, pools::nextBanner, pools::pendingBanner, pools::resetBannerIndex);
    }

    @Test
    public void splashReturnsEntriesInOrderWithoutWrap() {
        ADSplashModels first = splash(), second = splash();
        // Cleared so that the splash pool holds only these two entries.
        pools.clearSplashes();
        pools.addSplash(first, 2);
        pools.addSplash(second, 2);
        assertSame(first, pools.nextSplash());
        assertSame(second, pools.nextSplash());
        assertNull(pools.nextSplash());
        pools.resetSplashIndex();
        assertSame(first, pools.nextSplash());
    }

    private static AdRewardVideoModels video(final boolean ready) {
        // Readiness is fixed when the model is built, so no model changes state during a scan.
        return new AdRewardVideoModels() { @Override public boolean isReady() { return ready; } };
    }

    private static ADBannerModels banner(final boolean ready) {
        return new ADBannerModels() {
            @Override public boolean isReady() { return ready; }
            @Override public void showAd(ViewGroup container) { }
        };
    }

    private static ADSplashModels splash() {
        return new ADSplashModels() {
            // Never ready, which shows that nextSplash returns entries whether or not they are
            // ready.
            @Override public boolean isReady() { return false; }
            @Override public void showAd(ViewGroup container) { }
        };
    }
}
