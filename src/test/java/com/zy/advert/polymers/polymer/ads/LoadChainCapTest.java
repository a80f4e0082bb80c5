/*
 * Checks the load-ahead cap shared by the reward video, interstitial and banner managers. Five
 * fake models that are not ready go into the singleton AdPools, and prepare is called once. After
 * the main looper runs, only the first three may have loaded. Each fake's loadAd posts onAdLoad to
 * BaseAgent.HANDLER, so no model is ready while prepare runs, and prepare must therefore return
 * false.
 */
package com.zy.advert.polymers.polymer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.basics.models.ADBaseModel;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.polymers.polymer.pool.AdPools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each manager loads ahead at most three ads: of five not-ready pool entries, prepare loads the first three. */
@RunWith(RobolectricTestRunner.class)
public class LoadChainCapTest {
    /**
     * The shared singleton pool that the managers read their models from.
     */
    private final AdPools pools = AdPools.getInstance();

    /**
     * Registers a fresh Activity with BaseAgent before each test, which gives the managers an
     * activity to hand to loadAd.
     */
    @Before
    public void currentActivity() {
        BaseAgent.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * prepare must report false because no model was ready when it ran. Idling the main looper
     * then delivers the posted onAdLoad calls. Models 0 to 2 must be ready and models 3 and 4 must
     * not.
     */
    private static void assertThreeLoaded(ADBaseModel[] models, boolean prepared) {
        assertFalse(prepared);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5; i++) {
            assertEquals("model " + i + " loaded", i < 3, models[i].isReady);
        }
    }

    @Test
    public void rewardVideo() {
        Video[] m = new Video[5];
        // The models are added in index order, so indices 0 to 2 are the ones the cap lets
        // through.
        for (int i = 0; i < 5; i++) pools.addRewardVideo(m[i] = new Video(), 5);
        assertThreeLoaded(m, RewardVideoManager.getInstance().prepare());
    }

    @Test
    public void interstitial() {
        Inters[] m = new Inters[5];
        for (int i = 0; i < 5; i++) pools.addInterstitial(m[i] = new Inters(), 5);
        assertThreeLoaded(m, InterstitialAd.getInstance().prepare());
    }

    @Test
    public void banner() {
        Banner[] m = new Banner[5];
        for (int i = 0; i < 5; i++) pools.addBanner(m[i] = new Banner(), 5);
        assertThreeLoaded(m, BannerAd.getInstance().prepare());
    }

    /** Fake network models: a load answers with onAdLoad on the main looper. */
    static class Video extends AdRewardVideoModels {
        /**
         * Returns the inherited isReady field as it is, which is the same field the assertions
         * read.
         */
        @Override public boolean isReady() { return isReady; }
        /**
         * Runs the base loadAd first and then posts onAdLoad instead of answering at once, so a
         * load completes only when the main looper runs.
         */
        @Override public void loadAd(Activity a) { super.loadAd(a); BaseAgent.HANDLER.post(this::onAdLoad); }
    }

    static class Inters extends ADInterstitialModels {
        @Override public boolean isReady() { return isReady; }
        @Override public void loadAd(Activity a) { super.loadAd(a); BaseAgent.HANDLER.post(this::onAdLoad); }
    }

    static class Banner extends ADBannerModels {
        @Override public boolean isReady() { return isReady; }
        @Override public void loadAd(Activity a) { super.loadAd(a); BaseAgent.HANDLER.post(this::onAdLoad); }
        /**
         * Empty, because these tests never show a banner.
         */
        @Override public void showAd(ViewGroup container) { }
    }
}
