/*
 * Stand-in for the Toutiao (Pangle) ad SDK's TTSplashAd (not the real SDK). getSplashView gives a
 * plain view with a "skip" child. On the main looper after the first getSplashView, if the app
 * has put that view in a container, onAdShow is reported and a 5-second countdown starts that
 * ends in onAdTimeOver; clicking the view gives onAdClicked, clicking skip ends it with onAdSkip.
 * Nothing is reported after the ad ends.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    private static final String TAG = TTAdSdk.TAG;
    private static final long SHOW_MS = 5000;
    /** Interaction type passed with show and click: the ad opens a landing page. */
    private static final int TYPE_LANDING_PAGE = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AdSlot slot;
    private AdInteractionListener listener;
    private FrameLayout view;
    private boolean shown;
    private boolean ended;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view != null) {
            return view;
        }
        view = new FrameLayout(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shown || ended || listener == null) return;
                Log.i(TAG, "splash " + slot.getCodeId() + " clicked");
                listener.onAdClicked(view, TYPE_LANDING_PAGE);
            }
        });
        TextView skip = new TextView(context);
        skip.setText("skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shown || ended) return;
                end("skip");
                if (listener != null) listener.onAdSkip();
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        handler.post(new Runnable() {
            @Override
            public void run() {
                present();
            }
        });
        return view;
    }

    private void present() {
        if (ended) return;
        if (view.getParent() == null) {
            Log.w(TAG, "splash " + slot.getCodeId() + " view not in a container, not shown");
            return;
        }
        shown = true;
        Log.i(TAG, "splash " + slot.getCodeId() + " show");
        if (listener != null) listener.onAdShow(view, TYPE_LANDING_PAGE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ended) return;
                end("time over");
                if (listener != null) listener.onAdTimeOver();
            }
        }, SHOW_MS);
    }

    private void end(String how) {
        ended = true;
        handler.removeCallbacksAndMessages(null);
        Log.i(TAG, "splash " + slot.getCodeId() + " " + how);
    }
}
