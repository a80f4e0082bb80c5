/*
 * Stand-in for the Toutiao (Pangle) ad SDK's TTRewardVideoAd (not the real SDK).
 * showRewardVideoAd plays the video out on the main looper: onAdShow, onVideoComplete,
 * onRewardVerify(true, the slot's reward amount and name), onAdClose. Each ad plays once; a
 * second show is only logged.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTRewardVideoAd {
    private static final String TAG = TTAdSdk.TAG;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            Log.w(TAG, "reward video " + slot.getCodeId() + " show: already shown");
            return;
        }
        shown = true;
        Log.i(TAG, "reward video " + slot.getCodeId() + " show");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoComplete();
                Log.i(TAG, "reward video " + slot.getCodeId() + " reward " + slot.getRewardAmount() + " " + slot.getRewardName());
                listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName());
                Log.i(TAG, "reward video " + slot.getCodeId() + " closed");
                listener.onAdClose();
            }
        });
    }
}
