/*
 * Stand-in for the GDT ad SDK's SplashAD (not the real SDK). fetchAndShowIn answers on the main
 * looper: onNoAD when the app id or placement id is empty; otherwise onADLoaded, a plain view is
 * added to the container, onADPresent, onADExposure, then onADTick once a second through a
 * 5-second ad, after which the view is removed and onADDismissed is called.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final String TAG = "GDT";
    private static final long SHOW_MS = 5000;
    private static final long EXPIRE_MS = 30 * 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        Log.i(TAG, "splash fetch appId=" + appId + " posId=" + posId + " fetchDelay=" + fetchDelay);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    Log.i(TAG, "splash " + posId + " no ad: empty appId or posId");
                    listener.onNoAD(new AdError(4001, "empty appId or posId"));
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MS);
                final View adView = new View(activity);
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Log.i(TAG, "splash " + posId + " present");
                listener.onADPresent();
                listener.onADExposure();
                tick(container, adView, SHOW_MS);
            }
        });
    }

    private void tick(final ViewGroup container, final View adView, final long left) {
        if (left <= 0) {
            container.removeView(adView);
            Log.i(TAG, "splash " + posId + " dismissed");
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(container, adView, left - 1000);
            }
        }, 1000);
    }
}
