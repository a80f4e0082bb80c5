/*
 * Holds two-element static string arrays, one per service key: the ad SDK, event tracking, push
 * messages and the AppsFlyer key.
 */
package com.OC.SmartWoman;

class Constant {
    // 融合SDK
    static final String APP_KEY[] = new String[]{"YOUR_APP_KEY_1", "YOUR_APP_KEY_2"};
    // 友盟事件
    static final String UM_APP_KEY[] = new String[]{"YOUR_UM_APP_KEY", "YOUR_UM_APP_KEY"};


    // 友盟推送消息
    static final String UM_MSG_KEY[] = new String[]{"", ""};

    // APPSFLY
    static final String FLY_KEY[] = new String[]{"", ""};

}
