package com.zy.advert.polymers.polymer.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zy.advert.basics.extra.ZyBannerInfoBean;
import com.zy.advert.basics.utils.AppUtils;

/**
 * Builds the banner's container and takes the previous one off the screen.
 */
public class BannerContainerFactory {

    private static final BannerContainerFactory instance = new BannerContainerFactory();

    private BannerContainerFactory(){ }

    public static BannerContainerFactory getInstance(){
        return instance;
    }

    /**
     * A detached FrameLayout carrying FrameLayout.LayoutParams (width, height, gravity from the
     * banner info); BannerAd adds it with addContentView.
     */
    public FrameLayout create(Activity activity, ZyBannerInfoBean info){
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(info.getWidth(), info.getHeight(), info.getGravity()));
        return container;
    }

    /**
     * Called with the previous container before a new one is built: it is removed from the
     * screen so the old banner does not stay under the new one.
     */
    public void attach(Activity activity, FrameLayout old){
        AppUtils.removeParentView(old);
    }
}
