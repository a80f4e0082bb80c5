/*
 * Stand-in for the GDT ad SDK's UnifiedBannerView (not the real SDK): an empty banner view.
 * loadAD answers on the main looper with onADReceive, or onNoAD when the app id or placement id is
 * empty. Once loaded, attaching the view to a window gives onADExposure, and while it stays
 * attached it refreshes every refresh seconds (onADReceive, onADExposure). destroy() drops all
 * pending and future events.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private static final String TAG = "GDT";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refresh;
    private boolean loaded;
    private boolean attached;
    private boolean destroyed;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (destroyed || !attached) return;
            Log.i(TAG, "banner " + posId + " refresh");
            listener.onADReceive();
            if (destroyed || !attached) return;
            listener.onADExposure();
            scheduleRefresh();
        }
    };

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /** Auto refresh interval in seconds; 0 turns it off. */
    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void loadAD() {
        Log.i(TAG, "banner load appId=" + appId + " posId=" + posId + " refresh=" + refresh);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    Log.i(TAG, "banner " + posId + " no ad: empty appId or posId");
                    listener.onNoAD(new AdError(4001, "empty appId or posId"));
                    return;
                }
                loaded = true;
                Log.i(TAG, "banner " + posId + " received");
                listener.onADReceive();
                if (attached && !destroyed) {
                    exposeAndRefresh();
                }
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "banner " + posId + " destroy");
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (loaded && !destroyed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed || !attached) return;
                    exposeAndRefresh();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        handler.removeCallbacks(refreshTask);
    }

    private void exposeAndRefresh() {
        Log.i(TAG, "banner " + posId + " exposure");
        listener.onADExposure();
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        handler.removeCallbacks(refreshTask);
        if (refresh > 0 && !destroyed && attached) {
            handler.postDelayed(refreshTask, refresh * 1000L);
        }
    }
}
