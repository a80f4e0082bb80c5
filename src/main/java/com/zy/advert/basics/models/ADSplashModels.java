/*
 * Base for splash ads. loadAd records the activity weakly for getValidActivity, and showAd draws
 * into a container that can also be cached weakly. Settings and the app's listener come from the
 * splash entry of the init singleton. isAvailableTime limits showing to five seconds after the
 * splash start time held in Constant.
 */
package com.zy.advert.basics.models;

import android.app.Activity;
import android.view.ViewGroup;

import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZySplashInfoBean;
import com.zy.advert.basics.listener.OnZyAdCallBack;
import com.zy.advert.basics.listener.ZyAdListener;
import com.zy.advert.basics.utils.Constant;

import java.lang.ref.WeakReference;

public abstract class ADSplashModels extends ADBaseModel {

    protected WeakReference<ViewGroup> containerRef;

    @Override
    public void loadAd(Activity activity) {
        if(activityRef != null){
            activityRef.clear();
            activityRef = null;
        }

        activityRef = new WeakReference<Activity>(activity);
    }

    protected OnZyAdCallBack adCallBack;

    public abstract void showAd(ViewGroup container);

    @Override
    public void setAdListener(OnZyAdCallBack adListener) {
        super.setAdListener(adListener);
        adCallBack = adListener;
    }


    public void cacheContainer(ViewGroup group){
        if(containerRef != null){
            containerRef.clear();
            containerRef = null;
        }
        containerRef = new WeakReference<ViewGroup>(group);
    }

    public ViewGroup getContainer(){
        if(containerRef != null){
            return containerRef.get();
        }

        return null;
    }

    /**
     * Lets callers drop the container without waiting for garbage collection; getContainer then
     * returns null.
     */
    public void clearContainer(){
        if(containerRef != null){
            containerRef.clear();
            containerRef = null;
        }
    }


    //启屏开始后5秒内可展示
    public boolean isAvailableTime(){
        long curTime = System.currentTimeMillis();
        // Example: with a start time of 1000 ms, a current time of 6000 ms gives 5000 and is still
        // available, while 6001 ms is not.
        return (curTime - Constant.startSplashTime) <= 5 * 1000L;
    }


    //获取配置信息
    public ZySplashInfoBean getInfo(){
        return ZyInitInfo.getInstance().getSplashInfo();
    }

    //获取回调监听
    public ZyAdListener getCallBackListener(){
        // Returns null when there is no init config or no splash entry.
        if(getInfo() != null){
            return getInfo().getListener();
        }
        return null;
    }

}
