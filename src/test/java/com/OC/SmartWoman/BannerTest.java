package com.OC.SmartWoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;

public class BannerTest extends MainActivityHost {

    @Test
    public void bannerRequestedBeforeLoadShowsOnceLoadedHidesAndShowsAgain() throws Exception {
        main.request_android_banner();
        finishStart();
        assertTrue(runUntil(() -> bannerContainer() != null && bannerContainer().isShown()));
        main.remove_android_banner();
        assertEquals(View.GONE, bannerContainer().getVisibility());
        main.request_android_banner();
        assertTrue(runUntil(() -> bannerContainer() != null && bannerContainer().isShown()));
    }

    /** The parent of the GDT banner view in the activity's window, or null. */
    private View bannerContainer() {
        View banner = find(main.getWindow().getDecorView());
        return banner == null ? null : (View) banner.getParent();
    }

    private static View find(View view) {
        if (view instanceof UnifiedBannerView) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = find(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
