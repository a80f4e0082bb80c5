/*
 * Stand-in for the SigMob ad SDK's WindRewardedVideoAd (not the real SDK). loadAd answers on the
 * main looper: ERROR_SIGMOB_NOT_INIT before WindAds is started, ERROR_SIGMOB_PLACEMENTID_EMPTY for
 * an empty placement id, else onVideoAdPreLoadSuccess, onVideoAdLoadSuccess and the placement is
 * ready. show plays a ready placement out on the main looper (onVideoAdPlayStart,
 * onVideoAdPlayEnd, onVideoAdClosed with a completed WindRewardInfo) and uses it up; showing a
 * placement that is not ready throws IllegalArgumentException.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final String TAG = "SigMob";
    private static final WindRewardedVideoAd instance = new WindRewardedVideoAd();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> readyPlacements = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    private WindRewardedVideoAd() {
    }

    public static WindRewardedVideoAd sharedInstance() {
        return instance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindRewardAdRequest request) {
        final String pid = request.getPlacementId();
        final WindAdError error = !WindAds.sharedAds().isStarted() ? WindAdError.ERROR_SIGMOB_NOT_INIT
                : TextUtils.isEmpty(pid) ? WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY : null;
        Log.i(TAG, "reward video load " + pid + " user=" + request.getUserId()
                + (error == null ? "" : " fails: " + error.getMessage()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    if (listener != null) listener.onVideoAdLoadError(error, pid);
                    return;
                }
                readyPlacements.add(pid);
                if (listener != null) {
                    listener.onVideoAdPreLoadSuccess(pid);
                    listener.onVideoAdLoadSuccess(pid);
                }
            }
        });
    }

    public boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) throws IllegalArgumentException {
        final String pid = request.getPlacementId();
        if (!readyPlacements.remove(pid)) {
            throw new IllegalArgumentException("reward video " + pid + " is not ready");
        }
        Log.i(TAG, "reward video show " + pid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onVideoAdPlayStart(pid);
                listener.onVideoAdPlayEnd(pid);
                Log.i(TAG, "reward video closed " + pid + " complete=true");
                listener.onVideoAdClosed(new WindRewardInfo(true), pid);
            }
        });
    }
}
