/*
 * Stand-in for the SigMob ad SDK's WindAdOptions (not the real SDK): the app id and app key
 * WindAds is started with.
 */
package com.sigmob.windad;

public class WindAdOptions {
    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
