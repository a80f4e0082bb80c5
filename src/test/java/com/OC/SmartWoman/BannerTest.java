/*
 * Drives the banner through MainActivity's Unity-facing calls. A banner requested while only
 * onCreate has run appears once the start completes, removing it hides its container, and a second
 * request shows it again. Destroying the model held by BannerAd must then log a GDT line ending in
 * " destroy". The banner is found by a depth-first walk of the window's views.
 */
package com.OC.SmartWoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.zy.advert.basics.models.ADBaseModel;
import com.zy.advert.polymers.polymer.ads.BannerAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

public class BannerTest extends MainActivityHost {

    @Test
    public void bannerRequestedBeforeLoadShowsOnceLoadedHidesShowsAgainAndIsDestroyed() throws Exception {
        main.request_android_banner();
        finishStart();
        assertTrue(runUntil(() -> bannerContainer() != null && bannerContainer().isShown()));
        main.remove_android_banner();
        // The container is hidden rather than detached, so bannerContainer() still finds it to
        // read its visibility.
        assertEquals(View.GONE, bannerContainer().getVisibility());
        main.request_android_banner();
        assertTrue(runUntil(() -> bannerContainer() != null && bannerContainer().isShown()));

        // The page closes: destroying the shown GDT model destroys its view.
        Field shown = BannerAd.class.getDeclaredField("bannerModels");
        shown.setAccessible(true);
        // Cleared first, so the match below can only come from this onDestroy.
        ShadowLog.clear();
        ((ADBaseModel) shown.get(BannerAd.getInstance())).onDestroy();
        assertTrue(ShadowLog.getLogsForTag("GDT").stream().anyMatch(l -> l.msg.endsWith(" destroy")));
    }

    /** The parent of the GDT banner view in the activity's window, or null. */
    private View bannerContainer() {
        View banner = find(main.getWindow().getDecorView());
        return banner == null ? null : (View) banner.getParent();
    }

    private static View find(View view) {
        if (view instanceof UnifiedBannerView) return view;
        // A view that is neither the banner nor a group ends its branch; among children, the first
        // match in child order wins.
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
