/*
 * Base for reward video models; loadAd here only swaps the held activity for a weak reference to
 * the new one.
 */
package com.zy.advert.basics.models;

import android.app.Activity;

import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyVideoInfoBean;

import java.lang.ref.WeakReference;

public abstract class AdRewardVideoModels extends ADBaseModel {

    @Override
    public void loadAd(Activity activity) {
        if(activityRef != null){
            activityRef.clear();
            activityRef = null;
        }

        activityRef = new WeakReference<Activity>(activity);
    }

    //获取视频配置信息
    public ZyVideoInfoBean getConfigInfo(){
        // Fetched from ZyInitInfo on every call and never cached here.
        return ZyInitInfo.getInstance().getVideoInfo();
    }
}
