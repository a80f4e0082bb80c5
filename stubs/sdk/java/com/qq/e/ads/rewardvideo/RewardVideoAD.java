/*
 * Stand-in for the GDT ad SDK's RewardVideoAD (not the real SDK). loadAD answers on the main
 * looper with onADLoad then onVideoCached, or onError when the app id or placement id is empty.
 * showAD plays a loaded video out on the main looper: onADShow, onADExpose, onReward,
 * onVideoComplete, onADClose; a video that is not loaded (or already shown) gives onError.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final String TAG = "GDT";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        Log.i(TAG, "reward video load appId=" + appId + " posId=" + posId + " volumeOn=" + volumeOn);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    Log.i(TAG, "reward video " + posId + " no ad: empty appId or posId");
                    listener.onError(new AdError(4001, "empty appId or posId"));
                    return;
                }
                loaded = true;
                Log.i(TAG, "reward video " + posId + " loaded");
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        final boolean playable = loaded;
        loaded = false;
        Log.i(TAG, "reward video " + posId + " show, loaded=" + playable);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    listener.onError(new AdError(4014, "ad not loaded or already shown"));
                    return;
                }
                listener.onADShow();
                listener.onADExpose();
                listener.onReward();
                listener.onVideoComplete();
                Log.i(TAG, "reward video " + posId + " closed");
                listener.onADClose();
            }
        });
    }
}
