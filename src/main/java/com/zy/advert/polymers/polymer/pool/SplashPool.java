/*
 * Lists splash models in insertion order and returns them one by one through a single index, with
 * no readiness check. nextSplash() returns null before any add and once the index passes the last
 * entry. The index starts at 0, so resetSplashIndex() or clearSplashes() must run first for
 * nextSplash() to begin at entry 0.
 */
package com.zy.advert.polymers.polymer.pool;

import com.zy.advert.basics.models.ADSplashModels;
import com.zy.advert.basics.utils.LogUtils;

import java.util.ArrayList;

public class SplashPool {
    private final String logTag = "zy_ZySplashPool_";

    private final static SplashPool instance = new SplashPool();

    public static SplashPool getInstance() {
        return instance;
    }

    private SplashPool() {
    }

    private int index;
    private static ArrayList<ADSplashModels> splashes;

    void addSplash(ADSplashModels splash, int maxSize) {
        if (splashes == null) {
            splashes = new ArrayList<>(maxSize);
        }
        splashes.add(splash);
    }

    ADSplashModels nextSplash() {
        if (splashes == null) {
            return null;
        }
        // The index moves before reading: after a reset to -1 the first call returns entry 0, the
        // second entry 1.
        index++;
        LogUtils.d(" zy_ZyTrackAgent:" + index);
        int length = splashes.size();
        // Past the end the index is left where it is, so later calls keep returning null until a
        // reset.
        if (index >= length) {
            return null;
        }
        return splashes.get(index);
    }

    void clearSplashes() {
        index = -1;
        if (splashes != null) {
            splashes.clear();
        }
    }

    boolean hasSplashes() {
        return splashes != null && splashes.size() > 0;
    }

    void resetSplashIndex(){
        index = -1;
    }
}
