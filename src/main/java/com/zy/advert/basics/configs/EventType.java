/*
 * String tags that the ad model callbacks write into a tracking record's event type before passing
 * it to the listener.
 */
package com.zy.advert.basics.configs;

public class EventType {

    //共同部分
    public static final String INIT = "init";

    public static final String CLICK = "click";
    public static final String ERROR = "error";

    //banner部分
    public static final String LOAD = "load";
    /**
     * The load-success tag is "fetch", while "load" marks the start of loading.
     */
    public static final String LOAD_SUCCESS = "fetch";
    public static final String LOAD_FAIL = "fail";
    public static final String SHOW = "show";
    public static final String CLOSE = "close";
    public static final String SHOW_FAIL = "showFail";

    //启屏
    public static final String TICK = "tick";
    public static final String LAUNCH = "launch";


    //videos
    public static final String COMPLETE = "complete";

}
