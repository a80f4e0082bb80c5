/*
 * Stand-in for the Toutiao (Pangle) ad SDK's TTAdNative (not the real SDK). Every load answers on
 * the main looper: onError(40000) when TTAdSdk has no app id (not initialised), onError(40006)
 * when the slot has no code id, otherwise the ad for the slot (banner / interstitial express ads
 * come as a list of one; video loads then report the video cached). The codes are the stand-in's
 * own.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * Every load runs check at call time, so an init made after the call still fails it, then posts
 * one runnable to the main looper that reports that error or a newly built ad, which means no
 * listener is ever called from inside the load call itself.
 */
public class TTAdNative {
    private static final String TAG = TTAdSdk.TAG;
    private static final int ERROR_NOT_INIT = 40000;
    private static final int ERROR_CODE_ID = 40006;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is only logged and this stub never times out, while the real SDK gives up on a
     * splash load that runs past it.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        Log.i(TAG, "splash load " + slot + " timeout=" + timeout);
        final int error = check(slot);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    listener.onError(error, message(error));
                    return;
                }
                Log.i(TAG, "splash " + slot.getCodeId() + " loaded");
                listener.onSplashAdLoad(new TTSplashAd(context, slot));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("banner", slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("interstitial", slot, listener);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        Log.i(TAG, "full screen video load " + slot);
        final int error = check(slot);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    listener.onError(error, message(error));
                    return;
                }
                Log.i(TAG, "full screen video " + slot.getCodeId() + " loaded");
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Log.i(TAG, "reward video load " + slot);
        final int error = check(slot);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    listener.onError(error, message(error));
                    return;
                }
                Log.i(TAG, "reward video " + slot.getCodeId() + " loaded");
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    private void loadExpress(final String kind, final AdSlot slot, final NativeExpressAdListener listener) {
        Log.i(TAG, kind + " express load " + slot);
        final int error = check(slot);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    listener.onError(error, message(error));
                    return;
                }
                Log.i(TAG, kind + " express " + slot.getCodeId() + " loaded");
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, kind)));
            }
        });
    }

    /** 0 when the slot can be served, otherwise the error code to answer with. */
    private static int check(AdSlot slot) {
        if (TextUtils.isEmpty(TTAdSdk.getAppId())) {
            return ERROR_NOT_INIT;
        }
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return ERROR_CODE_ID;
        }
        return 0;
    }

    private static String message(int error) {
        String message = error == ERROR_NOT_INIT ? "sdk not initialised (empty app id)" : "empty code id";
        Log.i(TAG, "load error " + error + ": " + message);
        return message;
    }
}
