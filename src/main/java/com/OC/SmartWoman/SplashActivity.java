/*
 * Runs the launch screen. It registers with SDKAgent, tries to show a splash ad, then initializes
 * the SDK; success shows the splash and failure goes straight to MainActivity. Navigation goes
 * through ZySplashAd.startActivity, whose hasFinishActivity flag is reset here on each create so
 * the move happens once per launch. Lifecycle and permission events are forwarded to SDKAgent, and
 * resume and pause also go to DataEye.
 */
package com.OC.SmartWoman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.zy.advert.polymers.polymer.callback.InitCallBack;
import com.zy.advert.polymers.polymer.wrapper.SDKAgent;
import com.zyyx.sszcmdnr.R;

import java.lang.ref.WeakReference;

/**
 * 启动屏
 */
public class SplashActivity extends AppCompatActivity {

    private static WeakReference<Activity> activityRef;

    private static void recycleSplash() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * Returns the referenced activity only while it still exists and is not finishing; otherwise
     * it returns null.
     */
    private static Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SDKAgent.onCreate(this);

        // Reset first so that a later ad close, init failure or restart can navigate again in this
        // launch.
        ZySplashAd.hasFinishActivity = false;
        // Shows only if an ad is already ready. showSplash's guard stops the later onSuccess call
        // from showing a second one.
        ZySplashAd.showSplash();
        // When the app's task already exists, e.g. after relaunching from the launcher icon, this
        // extra splash closes without starting the SDK again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initZySdk();
    }

    /**
     * 初始化SDK，成功后展示开屏，失败则进入主界面
     */
    private void initZySdk() {
        SDKAgent.initOnStartActivity(this, new InitCallBack() {
            @Override
            public void onSuccess() {
                ZySplashAd.showSplash();
            }

            @Override
            public void onFail(String msg) {
                ZySplashAd.startActivity();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for instance after leaving from a splash ad, moves on to
        // MainActivity. hasFinishActivity stops a second navigation.
        ZySplashAd.startActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this, "SplashActivity");
        DCTrackingAgent.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKAgent.onPause(this, "SplashActivity");
        DCTrackingAgent.pause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKAgent.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startActivity() {

        // startActivity is followed by finish(), so a repeat call sees isFinishing and does
        // nothing.
        if (isFinishing()) {
            return;
        }

        try {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
