package com.zy.advert.basics.utils;

import android.util.Log;

/**
 * SDK log output under the tag "zy_sdk". d prints only when debug is on; e always prints.
 */
public class LogUtils {

    private static final String TAG = "zy_sdk";
    private static boolean debug;

    public static void setDebug(boolean isDebug){
        debug = isDebug;
    }

    //是否输出调试日志
    public static boolean state(){
        return debug;
    }

    public static void d(String msg){
        if(debug){
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg){
        Log.e(TAG, msg);
    }
}
