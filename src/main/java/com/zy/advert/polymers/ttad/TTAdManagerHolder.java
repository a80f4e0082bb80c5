package com.zy.advert.polymers.ttad;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zy.advert.basics.utils.LogUtils;

/**
 * Starts the Toutiao SDK once, with the first non-empty app id (a source's appKey), and creates
 * the ad native the adapters load from. With an empty app id the SDK stays unstarted, and the
 * load answers with an error.
 */
final class TTAdManagerHolder {
    private static final String TAG = "zy_TTAdManagerHolder_";
    private static boolean hasInit;

    private TTAdManagerHolder() {
    }

    static TTAdNative createAdNative(Context context, String appId) {
        if (!hasInit && !TextUtils.isEmpty(appId)) {
            LogUtils.d(TAG + "init:" + appId);
            TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder().appId(appId).build());
            hasInit = true;
        }
        return TTAdSdk.getAdManager().createAdNative(context);
    }
}
