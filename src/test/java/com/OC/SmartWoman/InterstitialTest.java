package com.OC.SmartWoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.polymers.polymer.pool.AdPools;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class InterstitialTest extends MainActivityHost {

    /**
     * Interstitial and full-screen video with none ready yet, a full-screen video's reward and
     * close, then an interstitial once one has loaded.
     */
    @Test
    public void insertAndQuanpingFailWhenNoneReadyThenInsertShowsLoadedOne() throws Exception {
        main.request_android_insert();
        assertEquals("no interstitial", ShadowToast.getTextOfLatestToast());
        main.request_android_quanping();
        assertEquals(1, unity("callbackfailed_quanping"));
        // A full-screen video played out, then closed: success alone.
        ZyAdListener fullScreen = ZyIntersVideoAd.initVideoConfigInfo().getAdListener();
        fullScreen.onRewards();
        fullScreen.onClose();
        assertEquals(1, unity("callback_quanping"));
        assertEquals(1, unity("callbackfailed_quanping"));

        finishStart();
        assertTrue(runUntil(() -> AdPools.getInstance().nextInterstitial() != null));
        main.request_android_insert();
        assertTrue(runUntil(() -> {
            for (Map<String, Object> event : server.trackedEvents()) {
                if ("inters".equals(event.get("adType")) && "show".equals(event.get("eventType"))) return true;
            }
            return false;
        }));
    }
}
