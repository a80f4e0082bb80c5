/*
 * Pool of interstitial-video models kept apart from plain interstitials though it uses the same
 * model type. nextInterstitialVideo() returns the first ready entry for display, while
 * pendingInterstitialVideo() moves a cursor that survives between calls to find entries still to
 * load. When nothing has been added yet, both call ConfigManager to load its cache and return
 * null. Clearing empties the static list and resets both cursors.
 */
package com.zy.advert.polymers.polymer.pool;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.polymers.polymer.config.ConfigManager;

import java.util.ArrayList;

public class InterstitialVideoPool {
    private final String logTag = "zy_ZyIntersVideoPool_";

    private final static InterstitialVideoPool instance = new InterstitialVideoPool();

    public static InterstitialVideoPool getInstance() {
        return instance;
    }

    private InterstitialVideoPool() {
    }

    private static ArrayList<ADInterstitialModels> interstitialVideos;
    private int pendingIndex = -1;
    private int nextIndex = -1;

    void addInterstitialVideo(ADInterstitialModels video, int maxSize) {
        if (interstitialVideos == null) {
            interstitialVideos = new ArrayList<>(maxSize);
        }
        interstitialVideos.add(video);
    }

    ADInterstitialModels nextInterstitialVideo() {
        if (interstitialVideos == null) {
            ConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // Because nextIndex is restored to -1 on every return, this increment always yields 0 and
        // the search always begins at the head.
        nextIndex++;
        int length = interstitialVideos.size();
        if (nextIndex >= length) {
            nextIndex = 0;
        }
        for (int i = nextIndex; i < length; i++) {
            ADInterstitialModels interstitial = interstitialVideos.get(i);
            if (interstitial != null && interstitial.isReady()) {
                nextIndex = -1;
                return interstitial;
            }
        }
        nextIndex = -1;
        return null;
    }

    ADInterstitialModels pendingInterstitialVideo() {
        if (interstitialVideos == null) {
            ConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // The cursor moves one step per call even when an earlier call returned a later entry, so
        // a not-ready entry can be returned more than once.
        pendingIndex++;
        int length = interstitialVideos.size();
        for (int i = pendingIndex; i < length; i++) {
            ADInterstitialModels interstitial = interstitialVideos.get(i);
            if (interstitial != null && !interstitial.isReady()) {
                return interstitial;
            }
        }
        return null;
    }

    /**
     * Rewinds only the load cursor; the display cursor needs no reset.
     */
    void resetPendingIndex() {
        pendingIndex = -1;
    }

    void clearInterstitialVideos() {
        nextIndex = -1;
        pendingIndex = -1;
        if (interstitialVideos != null) {
            interstitialVideos.clear();
        }
    }
}
