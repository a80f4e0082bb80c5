/*
 * Stand-in for the Toutiao (Pangle) ad SDK's TTFullScreenVideoAd (not the real SDK).
 * showFullScreenVideoAd plays the video out on the main looper: onAdShow, onVideoComplete,
 * onAdClose. Each ad plays once; a second show is only logged.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTFullScreenVideoAd {
    private static final String TAG = TTAdSdk.TAG;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            Log.w(TAG, "full screen video " + slot.getCodeId() + " show: already shown");
            return;
        }
        shown = true;
        Log.i(TAG, "full screen video " + slot.getCodeId() + " show");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoComplete();
                Log.i(TAG, "full screen video " + slot.getCodeId() + " closed");
                listener.onAdClose();
            }
        });
    }
}
