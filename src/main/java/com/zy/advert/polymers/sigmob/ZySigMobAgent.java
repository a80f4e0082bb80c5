/*
 * Holds one process-wide object that starts the SigMob WindAds SDK from a JSON string carrying
 * "appId" and "appKey". init parses the JSON and returns early when the activity or either
 * credential is empty. Otherwise it starts the SDK and records success in a flag that the ad
 * classes read through isHasInit before loading or showing. setHasInit lets a caller clear the
 * flag so that the next init call runs again.
 */
package com.zy.advert.polymers.sigmob;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.zy.advert.basics.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZySigMobAgent {

    private static final ZySigMobAgent ourInstance = new ZySigMobAgent();
    private final String TAG = "zy_ZySigMobAgent_";
    private boolean hasInit;
    private String appId;
    private String appKey;

    private ZySigMobAgent() {
    }

    public static ZySigMobAgent getInstance() {
        return ourInstance;
    }

    public void init(Activity activity, String appInfo) {
        // Once init has succeeded, later calls return here without parsing again, so new
        // credentials have no effect until setHasInit(false) is called.
        if (hasInit) return;
        parseAppInfo(appInfo);
        LogUtils.d(TAG + "start init:" + appId);
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            hasInit = false;
            return;
        }

        try {
            WindAds windAds = WindAds.sharedAds();
            windAds.setDebugEnable(LogUtils.state());

            WindAdOptions windAdOptions = new WindAdOptions(appId, appKey);
            windAds.startWithOptions(activity, windAdOptions);
            setHasInit(true);
            LogUtils.d(TAG + "init success!");
        } catch (Exception e) {
            e.printStackTrace();
            setHasInit(false);
        }

    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    private void parseAppInfo(String info) {
        // Parsing is skipped when both values are already held, so a repeated init reuses the
        // first credentials. A parse failure leaves the fields unchanged, and optString gives an
        // empty string for a missing key, which init then treats as having no credentials.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                appId = jsonObject.optString("appId");
                appKey = jsonObject.optString("appKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
