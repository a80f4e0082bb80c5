/*
 * Stand-in for the SigMob ad SDK's WindSplashAD (not the real SDK). The constructor starts the
 * request, answered on the main looper: onSplashAdFailToPresent with ERROR_SIGMOB_NOT_INIT before
 * WindAds is started or ERROR_SIGMOB_PLACEMENTID_EMPTY for an empty placement id; otherwise a
 * plain view is added to the container, onSplashAdSuccessPresentScreen, and 5 seconds later the
 * view is removed and onSplashClosed is called.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {
    private static final String TAG = "SigMob";
    private static final long SHOW_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WindSplashAD(final Activity activity, final ViewGroup container, WindSplashAdRequest request,
                        final WindSplashADListener listener) {
        final String pid = request.getPlacementId();
        final WindAdError error = !WindAds.sharedAds().isStarted() ? WindAdError.ERROR_SIGMOB_NOT_INIT
                : TextUtils.isEmpty(pid) ? WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY : null;
        Log.i(TAG, "splash request " + pid + " user=" + request.getUserId() + " fetchDelay=" + request.getFetchDelay()
                + (error == null ? "" : " fails: " + error.getMessage()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onSplashAdFailToPresent(error, pid);
                    return;
                }
                final View adView = new View(activity);
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Log.i(TAG, "splash present " + pid);
                listener.onSplashAdSuccessPresentScreen();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(adView);
                        Log.i(TAG, "splash closed " + pid);
                        listener.onSplashClosed();
                    }
                }, SHOW_MS);
            }
        });
    }
}
