/*
 * Base for interstitial models: loadAd here only remembers the activity weakly, and settings come
 * from ZyInitInfo on each call.
 */
package com.zy.advert.basics.models;

import android.app.Activity;

import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.extra.ZyIntersVideoInfoBean;

import java.lang.ref.WeakReference;

public abstract class ADInterstitialModels extends ADBaseModel {

    @Override
    public void loadAd(Activity activity) {
        // Drops any earlier activity first, so at most one is held, and only weakly.
        if(activityRef != null){
            activityRef.clear();
            activityRef = null;
        }

        activityRef = new WeakReference<Activity>(activity);
    }

    //获取插屏视频配置信息
    public ZyIntersVideoInfoBean getIntersVideoConfigInfo(){
        return ZyInitInfo.getInstance().getIntersVideoInfo();
    }
}
