/*
 * Small static helpers for thread checks, toasts, detaching views and reading the device id; a
 * null context or view, or a missing Application, leads to no action or an empty string rather
 * than an exception.
 */
package com.zy.advert.basics.utils;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.zy.advert.basics.BaseAgent;

public class AppUtils {

    public static boolean isMainThread(){
        // On a thread with no Looper, myLooper gives null, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Short toast on the cached Application. Posted to the main thread when called elsewhere;
     * does nothing without an Application.
     */
    public static void showToast(final String msg){
        if(!isMainThread()){
            BaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Re-enters showToast rather than building the toast here, so the thread and
                    // Application checks run again when the posted task executes.
                    showToast(msg);
                }
            });
            return;
        }
        Application app = BaseAgent.getApp();
        if(app == null){
            LogUtils.d("zy_showToast app null:" + msg);
            return;
        }
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    //从父布局中移除
    public static void removeParentView(View view){
        if(view == null){
            return;
        }
        ViewParent parent = view.getParent();
        // instanceof is also false for a null parent, so a view with no parent is left as is.
        if(parent instanceof ViewGroup){
            ((ViewGroup) parent).removeView(view);
        }
    }

    //设备id (ANDROID_ID), "" when unknown
    public static String getDeviceId(Context context){
        if(context == null){
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
