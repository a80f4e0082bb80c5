/*
 * Stand-in for the SigMob ad SDK's WindFullScreenVideoAd (not the real SDK). loadAd answers on
 * the main looper: ERROR_SIGMOB_NOT_INIT before WindAds is started, ERROR_SIGMOB_PLACEMENTID_EMPTY
 * for an empty placement id, else onFullScreenVideoAdPreLoadSuccess, onFullScreenVideoAdLoadSuccess
 * and the placement is ready. show plays a ready placement out on the main looper (PlayStart,
 * PlayEnd, Closed) and uses it up; showing a placement that is not ready throws
 * IllegalArgumentException.
 */
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

public class WindFullScreenVideoAd {
    private static final String TAG = "SigMob";
    private static final WindFullScreenVideoAd instance = new WindFullScreenVideoAd();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> readyPlacements = new HashSet<>();
    private WindFullScreenVideoAdListener listener;

    private WindFullScreenVideoAd() {
    }

    public static WindFullScreenVideoAd sharedInstance() {
        return instance;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindFullScreenAdRequest request) {
        final String pid = request.getPlacementId();
        final WindAdError error = !WindAds.sharedAds().isStarted() ? WindAdError.ERROR_SIGMOB_NOT_INIT
                : TextUtils.isEmpty(pid) ? WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY : null;
        Log.i(TAG, "full screen video load " + pid + " user=" + request.getUserId()
                + (error == null ? "" : " fails: " + error.getMessage()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    if (listener != null) listener.onFullScreenVideoAdLoadError(error, pid);
                    return;
                }
                readyPlacements.add(pid);
                if (listener != null) {
                    listener.onFullScreenVideoAdPreLoadSuccess(pid);
                    listener.onFullScreenVideoAdLoadSuccess(pid);
                }
            }
        });
    }

    public boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public void show(Activity activity, WindFullScreenAdRequest request) throws IllegalArgumentException {
        final String pid = request.getPlacementId();
        if (!readyPlacements.remove(pid)) {
            throw new IllegalArgumentException("full screen video " + pid + " is not ready");
        }
        Log.i(TAG, "full screen video show " + pid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onFullScreenVideoAdPlayStart(pid);
                listener.onFullScreenVideoAdPlayEnd(pid);
                Log.i(TAG, "full screen video closed " + pid);
                listener.onFullScreenVideoAdClosed(pid);
            }
        });
    }
}
