package com.OC.SmartWoman;

import com.zy.advert.basics.extra.ServerType;

/**
 * MyApplication reads only CHANNEL from here; it sets server type DOMESTIC and debug off itself,
 * ignoring SERVER_TYPE and DEBUG.
 */
public class ZyConstant {

    //融合SDK
    public static final String APP_KEY = "YOUR_ZY_APP_KEY";
    //友盟事件
    public static final String UM_APP_KEY = "YOUR_ZY_UM_APP_KEY";
    //友盟推送消息
    public static final String UM_MSG_KEY = "YOUR_UM_MSG_KEY";
    //APPSFLY
    public static final String FLY_KEY = "YOUR_APPSFLYER_KEY";
    //渠道
    public static final int CHANNEL = 50001;
    //服务器类型
    public static final ServerType SERVER_TYPE = ServerType.TEST;

    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG = true;

    public static String page;

    public static int level;
}
