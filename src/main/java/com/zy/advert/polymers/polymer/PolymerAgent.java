package com.zy.advert.polymers.polymer;

import android.content.Context;

import com.zy.advert.basics.utils.LogUtils;

/**
 * SDK-wide notices from the managers.
 */
public class PolymerAgent {

    private static final PolymerAgent instance = new PolymerAgent();
    private final String logPrefix = "zy_ZyPolymer_";

    private PolymerAgent(){ }

    public static PolymerAgent getInstance(){
        return instance;
    }

    /**
     * Called by GoogleAdIdManager when Google Play services can't be bound. The SDK goes on
     * without the ad id; the device info then carries the device id alone.
     */
    public void onAdIdUnavailable(Context context){
        LogUtils.d(logPrefix+"google ad id unavailable, continue without it");
    }
}
