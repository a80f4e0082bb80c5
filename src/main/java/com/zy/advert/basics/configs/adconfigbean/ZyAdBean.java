package com.zy.advert.basics.configs.adconfigbean;

/**
 * One ad source in a config (parsed by Gson). tag names the network: "gdt", "sigmob", "toutiao".
 */
public class ZyAdBean {

    private String tag; //平台标识
    private String appKey; //一级key
    private String subKey; //二级key
    private String adMedia; //广告媒介类型
    private String adType; //广告类型
    private String page;
    private double priority; //优先级

    public String getTag() {
        return tag;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSubKey() {
        return subKey;
    }

    public String getAdMedia() {
        return adMedia;
    }

    public String getAdType() {
        return adType;
    }

    public String getPage() {
        return page;
    }

    public double getPriority() {
        return priority;
    }
}
