package com.zy.advert.basics.configs.adconfigbean;

import java.util.ArrayList;

/**
 * The ad sources of each format in the main config. A list is null when the server sends none.
 */
public class ZyConfigDataBean {

    private ArrayList<ZyAdBean> splash; //开屏
    private ArrayList<ZyAdBean> inters; //插屏
    private ArrayList<ZyAdBean> video; //激励视频
    private ArrayList<ZyAdBean> intersVideo; //插屏视频

    public ArrayList<ZyAdBean> getSplash() {
        return splash;
    }

    public ArrayList<ZyAdBean> getInters() {
        return inters;
    }

    public ArrayList<ZyAdBean> getVideo() {
        return video;
    }

    public ArrayList<ZyAdBean> getIntersVideo() {
        return intersVideo;
    }
}
