/*
 * Stand-in for the Toutiao (Pangle) ad SDK's TTNativeExpressAd (not the real SDK), used for
 * banner and interstitial express ads. render answers on the main looper with onRenderSuccess
 * (the slot's accepted express size), or onRenderFail when that size is not positive. A rendered
 * view that gets attached to a window reports onAdShow (exposure), and clicking it onAdClicked.
 * showInteractionExpressAd plays a rendered interstitial out on the main looper: onAdShow, then
 * onAdDismiss; a second show, or one before rendering, is only logged. After destroy() nothing is
 * reported.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private static final String TAG = TTAdSdk.TAG;
    private static final int RENDER_FAIL = 107;
    /** Interaction type passed with show and click: the ad opens a landing page. */
    private static final int TYPE_LANDING_PAGE = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private final String kind;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private boolean rendered;
    private boolean shown;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Interstitial listener: also told when the interstitial is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot, String kind) {
        this.slot = slot;
        this.kind = kind;
        view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rendered || destroyed || listener == null) return;
                Log.i(TAG, log("clicked"));
                listener.onAdClicked(view, TYPE_LANDING_PAGE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!rendered || destroyed) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed || !view.isAttachedToWindow() || listener == null) return;
                        Log.i(TAG, log("exposure"));
                        listener.onAdShow(view, TYPE_LANDING_PAGE);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) return;
                float width = slot.getExpressWidth();
                float height = slot.getExpressHeight();
                if (width <= 0 || height <= 0) {
                    Log.i(TAG, log("render fail: express size " + width + "x" + height));
                    listener.onRenderFail(view, "express view size not set", RENDER_FAIL);
                    return;
                }
                rendered = true;
                Log.i(TAG, log("rendered " + width + "x" + height));
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        if (!rendered || shown || destroyed) {
            Log.w(TAG, log("show: not rendered, already shown or destroyed"));
            return;
        }
        shown = true;
        Log.i(TAG, log("show"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) return;
                listener.onAdShow(view, TYPE_LANDING_PAGE);
                if (destroyed || !(listener instanceof AdInteractionListener)) return;
                Log.i(TAG, log("dismissed"));
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        Log.i(TAG, log("destroy"));
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private String log(String what) {
        return kind + " express " + slot.getCodeId() + " " + what;
    }
}
