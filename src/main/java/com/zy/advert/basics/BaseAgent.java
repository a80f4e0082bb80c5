/*
 * Keeps process-wide weak references to the application and to the activity registered through the
 * lifecycle hooks, plus a main-thread handler that other classes post to. Because the references
 * are weak, readers get null once the object is collected. The activity getter also treats a
 * finishing activity as absent.
 */
package com.zy.advert.basics;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class BaseAgent {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());


    private static WeakReference<Application> mApplicationRef;
    public static void cacheApplication(Application application){
        if(mApplicationRef != null){
            mApplicationRef.clear();
            mApplicationRef = null;
        }

        mApplicationRef = new WeakReference<Application>(application);
    }

    public static Application getApp(){
        if(mApplicationRef != null){
            return mApplicationRef.get();
        }

        return null;
    }


    /**
     * 获取当前activity
     */
    private static WeakReference<Activity> mActivityRef;
    /**
     * Always replaces the held activity, unlike onResume.
     */
    public static void onCreate(Activity activity){
        if(mActivityRef != null){
            mActivityRef.clear();
            mActivityRef = null;
        }

        mActivityRef = new WeakReference<Activity>(activity);

    }

    /**
     * Keeps the existing reference unless its activity was collected or is finishing. Only then,
     * or when nothing was registered yet, is the resumed activity stored.
     */
    public static void onResume(Activity activity){
        if(mActivityRef != null){
            if(getCurrentActivity() == null){
                mActivityRef = new WeakReference<Activity>(activity);
            }
            return;
        }

        mActivityRef = new WeakReference<Activity>(activity);
    }

    public static Activity getCurrentActivity(){
        if(mActivityRef != null){
            Activity activity = mActivityRef.get();
            if(activity != null && !activity.isFinishing()){
                return activity;
            }
        }

        return null;
    }

    /**
     * Derived from the current activity, so it returns null whenever getCurrentActivity does, even
     * if cacheApplication was called.
     */
    public static Application getApplication(){
        Activity activity = getCurrentActivity();
        if(activity != null){
            return activity.getApplication();
        }

        return null;
    }
}
