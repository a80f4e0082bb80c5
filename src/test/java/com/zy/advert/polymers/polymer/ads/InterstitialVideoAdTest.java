package com.zy.advert.polymers.polymer.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.OC.SmartWoman.MainActivity;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyIntersVideoInfoBean;
import com.zy.advert.basics.listener.ZyAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import launcher.AppLauncher;
import stubserver.AggregationServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoAdTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void prepareLoadsThenShowReachesTheListener() throws Exception {
        ZyIntersVideoInfoBean info = new ZyIntersVideoInfoBean();
        info.setAdListener(new ZyAdListener() {
            @Override
            public void onLoadSuccess() {
                events.add("load");
            }

            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        ZyInitInfo.getInstance().getInitInfo().setIntersVideoInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AggregationServer server = AppLauncher.startServer("stubs/server/config.json");
        try {
            AppLauncher.startSplash();
            // MainActivity's preload calls prepare(): nothing ready yet, so it loads one.
            Robolectric.buildActivity(MainActivity.class, AppLauncher.awaitMainActivity(null)).setup();
            await("load");
            InterstitialVideoAd ad = InterstitialVideoAd.getInstance();
            assertTrue(ad.prepare());
            ad.show();
            await("close");
            assertTrue(events.contains("show"));
        } finally {
            server.stop();
        }
    }

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            AppLauncher.runLooper(100);
        }
        assertTrue(event, events.contains(event));
    }
}
