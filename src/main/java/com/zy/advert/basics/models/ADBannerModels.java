/*
 * Base for banner ads: subclasses render into the container passed to showAd, read banner settings
 * from the shared init singleton, and may keep the container weakly for later. The lifecycle hooks
 * are empty by default.
 */
package com.zy.advert.basics.models;

import android.view.ViewGroup;

import com.zy.advert.basics.extra.ZyBannerInfoBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.listener.OnZyAdCallBack;

import java.lang.ref.WeakReference;

public abstract class ADBannerModels extends ADBaseModel {

    private WeakReference<ViewGroup> containerRef;
    protected OnZyAdCallBack adCallBack;

    public abstract void showAd(ViewGroup container);
    public void onCreate(){};

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
    //获取配置信息
    public ZyBannerInfoBean getBannerConfigInfo(){
        return ZyInitInfo.getInstance().getBannerInfo();
    }

    @Override
    public void setAdListener(OnZyAdCallBack adListener) {
        super.setAdListener(adListener);
        // Kept as a protected copy so subclasses can call the listener directly, while the base
        // class still uses its own copy for the event hooks.
        adCallBack = adListener;
    }


    public void cacheContainer(ViewGroup group){
        // Weak so the model does not keep the view tree alive; getContainer returns null once it
        // is collected.
        containerRef = new WeakReference<ViewGroup>(group);
    }

    public ViewGroup getContainer(){
        if(containerRef != null){
            return containerRef.get();
        }

        return null;
    }

}
