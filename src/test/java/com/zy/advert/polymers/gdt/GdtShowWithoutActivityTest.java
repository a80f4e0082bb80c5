/*
 * For each of two GDT interstitial models, loads an ad against a live activity, then finishes that
 * activity and calls showAd. The only recorded event must be showFail, and the model must still
 * report ready. Every callback records just the bean's event type, so the list shows the exact
 * order of reports.
 */
package com.zy.advert.polymers.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.models.ADInterstitialModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import launcher.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class GdtShowWithoutActivityTest {

    private final List<String> events = new ArrayList<>();

    private final OnZyAdCallBack record = new OnZyAdCallBack() {
        @Override public void onAdStartLoad(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
        @Override public void onAdLoad(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
        @Override public void onAdLoadFail(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
        @Override public void onAdShow(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
        @Override public void onAdShowFail(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
        @Override public void onAdClicked(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
        @Override public void onAdClosed(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
        @Override public void onAdError(TrackInfoBean bean) { events.add(bean.getAdEventType()); }
    };

    /** A loaded interstitial or full-screen video shown when its page has finished reports the failure and stays ready. */
    @Test
    public void readyAdShownWithoutActivityFailsAndStaysReady() throws Exception {
        for (ADInterstitialModels model : new ADInterstitialModels[]{new ADIntersTwoVOfGdt(), new ADIntersVideoTwoVOfGdt()}) {
            // A new page for each model, so the second model does not load against the first one's
            // finished page.
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            BaseAgent.onCreate(page);
            model.setAppKey("gdt_app_1");
            model.setSubKey("gdt_inters_1");
            model.setAdListener(record);
            model.loadAd(page);
            // Only 100 ms of looper time is run; the assert below requires the load to have
            // completed within it.
            AppLauncher.runLooper(100);
            assertTrue(model.isReady());

            page.finish();
            // Cleared after loading, so the list holds only what showAd reports.
            events.clear();
            model.showAd();
            // Exactly one showFail: no show, close or second failure followed the attempt.
            assertEquals("[showFail]", events.toString());
            // The failed show left the loaded ad in place and the ready flag set.
            assertTrue(model.isReady());
        }
    }
}
