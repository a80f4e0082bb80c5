/*
 * Walks the reward video through Unity calls and the Unity log count. A request before any load
 * fails at once with a "no video" toast. A loaded video played out sends one success. A video
 * shown and then closed without completion sends a second failure and no new success.
 */
package com.OC.SmartWoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.polymers.polymer.pool.AdPools;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppLauncher;

public class RewardVideoTest extends MainActivityHost {

    @Test
    public void videoFailsWhenNoneReadyRewardsWhenPlayedOutFailsWhenClosedEarly() throws Exception {
        main.request_android_video("1");
        assertEquals(1, unity("callbackfailed_jili"));
        assertEquals("no video", ShadowToast.getTextOfLatestToast());

        finishStart();
        assertTrue(runUntil(() -> AdPools.getInstance().nextRewardVideo() != null));
        main.request_android_video("1");
        assertTrue(runUntil(() -> unity("callback_jili") == 1));
        // A further second lets any late callback arrive; the failure count must still be 1 after
        // the success.
        AppLauncher.runLooper(1000);
        assertEquals(1, unity("callbackfailed_jili"));

        // A skipped video: the SDK reports show, then close without completion.
        assertTrue(runUntil(() -> AdPools.getInstance().nextRewardVideo() != null));
        AdRewardVideoModels video = AdPools.getInstance().nextRewardVideo();
        // Its callbacks are called directly, in the order the SDK reports a skip.
        video.onAdShow();
        video.onAdClosed();
        AppLauncher.runLooper(1000);
        assertEquals(2, unity("callbackfailed_jili"));
        assertEquals(1, unity("callback_jili"));
    }
}
