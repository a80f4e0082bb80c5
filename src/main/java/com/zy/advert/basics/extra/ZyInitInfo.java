/*
 * Process-wide singleton holding the init configuration bean, through which the ad models read
 * their per-format settings. Every getter falls back when nothing is cached: empty strings for key
 * and channel, the domestic server type, and null for the format beans.
 */
package com.zy.advert.basics.extra;

public class ZyInitInfo {

    //初始化单例
    private static final ZyInitInfo ourInstance = new ZyInitInfo();
    public static ZyInitInfo getInstance() {
        return ourInstance;
    }

    private ZyInitInfo() {
    }

    //初始化信息
    private ZyInitInfoBean initInfo;

    /**
     * Replaces any earlier config; passing null returns every getter to its fallback.
     */
    public void cacheInitInfo(ZyInitInfoBean initInfo){
        this.initInfo = initInfo;
    }


    //获取appkey
    public String getAppKey(){
        if(initInfo != null){
            return initInfo.getAppKey();
        }
        return "";
    }


    //获取渠道
    public String getChannel(){
        if(initInfo != null){
            // Concatenating with "" turns the channel into a String whatever its type; a null
            // reference becomes the text "null" rather than an empty string.
            return initInfo.getChannel()+"";
        }
        return "";
    }

    //获取服务类型
    public ServerType getServerType(){
        if(initInfo != null){
            return initInfo.getServerType();
        }

        // Domestic is the default when no config has been cached.
        return ServerType.DOMESTIC;
    }


    //获取广告配置
    public ZyInitInfoBean getInitInfo(){
        return initInfo;
    }

    public ZyVideoInfoBean getVideoInfo(){
        if(initInfo != null){
            return initInfo.getVideoInfo();
        }
        return null;
    }

    public ZyBannerInfoBean getBannerInfo(){
        if(initInfo != null){
            return initInfo.getBannerInfo();
        }
        return null;
    }

    public ZyIntersInfoBean getIntersInfo(){
        if(initInfo != null){
            return initInfo.getIntersInfo();
        }
        return null;
    }

    public ZySplashInfoBean getSplashInfo(){
        if(initInfo != null){
            return initInfo.getSplashInfoBean();
        }
        return null;
    }


    public ZyIntersVideoInfoBean getIntersVideoInfo(){
        if(initInfo != null){
            return initInfo.getIntersVideoInfo();
        }
        return null;
    }
}
