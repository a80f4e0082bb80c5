/*
 * Stand-in for the GDT ad SDK's UnifiedInterstitialAD (not the real SDK). loadAD /
 * loadFullScreenAD answer on the main looper with onADReceive (full screen: then onVideoCached),
 * or onNoAD when the app id or placement id is empty. show / showFullScreenAD play a loaded ad out
 * on the main looper: onADOpened, onADExposure, (full screen: media onVideoStart,
 * onVideoComplete), onADClosed; showing an ad that is not loaded is only logged. Once the app
 * calls close() or destroy(), all pending and future events are dropped.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private static final String TAG = "GDT";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean released;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
        Log.i(TAG, "interstitial " + posId + " video play policy " + policy);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    public void show(Activity activity) {
        play(false);
    }

    public void showFullScreenAD(Activity activity) {
        play(true);
    }

    /** Closes the ad without calling the listener. */
    public void close() {
        Log.i(TAG, "interstitial " + posId + " close");
        release();
    }

    public void destroy() {
        Log.i(TAG, "interstitial " + posId + " destroy");
        release();
    }

    private void release() {
        released = true;
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void load(final boolean fullScreen) {
        Log.i(TAG, "interstitial load appId=" + appId + " posId=" + posId + " fullScreen=" + fullScreen);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    Log.i(TAG, "interstitial " + posId + " no ad: empty appId or posId");
                    listener.onNoAD(new AdError(4001, "empty appId or posId"));
                    return;
                }
                loaded = true;
                Log.i(TAG, "interstitial " + posId + " received");
                listener.onADReceive();
                if (fullScreen && !released) {
                    listener.onVideoCached();
                }
            }
        });
    }

    private void play(final boolean fullScreen) {
        if (!loaded || released) {
            Log.w(TAG, "interstitial " + posId + " show: no loaded ad");
            return;
        }
        loaded = false;
        Log.i(TAG, "interstitial " + posId + " show fullScreen=" + fullScreen);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                listener.onADOpened();
                if (released) return;
                listener.onADExposure();
                if (fullScreen && mediaListener != null) {
                    if (released) return;
                    mediaListener.onVideoStart();
                    if (released) return;
                    mediaListener.onVideoComplete();
                }
                if (released) return;
                Log.i(TAG, "interstitial " + posId + " closed");
                listener.onADClosed();
            }
        });
    }
}
