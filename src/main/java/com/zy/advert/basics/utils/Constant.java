package com.zy.advert.basics.utils;

public class Constant {

    //配置签名的用户标识
    public static final String USER_ID = "zyUser";

    //启屏开始时间, set at init from ZyInitInfoBean's startAppTime
    public static long startSplashTime;
}
