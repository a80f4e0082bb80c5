/*
 * Stores interstitial models in insertion order and serves them two ways: nextInterstitial() finds
 * one ready to display, pendingInterstitial() advances a persistent cursor to find ones still to
 * load. Until the first add, both trigger ConfigManager's cache load and return null. The list is
 * static, so it belongs to the class rather than to the single instance.
 */
package com.zy.advert.polymers.polymer.pool;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.polymers.polymer.config.ConfigManager;

import java.util.ArrayList;

public class InterstitialPool {
    private final String logTag = "zy_ZyIntersPool_";

    private final static InterstitialPool instance = new InterstitialPool();

    public static InterstitialPool getInstance() {
        return instance;
    }

    private InterstitialPool() {
    }

    private static ArrayList<ADInterstitialModels> interstitials;
    private int pendingIndex = -1;
    private int nextIndex = -1;

    void addInterstitial(ADInterstitialModels interstitial, int maxSize) {
        if (interstitials == null) {
            interstitials = new ArrayList<>(maxSize);
        }
        interstitials.add(interstitial);
    }

    ADInterstitialModels nextInterstitial() {
        if (interstitials == null) {
            ConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // nextIndex is -1 on entry after any earlier call, so the scan starts at 0; the wrap to 0
        // only matters for an empty list, where the loop then does nothing.
        nextIndex++;
        int length = interstitials.size();
        if (nextIndex >= length) {
            nextIndex = 0;
        }
        for (int i = nextIndex; i < length; i++) {
            ADInterstitialModels interstitial = interstitials.get(i);
            if (interstitial != null && interstitial.isReady()) {
                nextIndex = -1;
                return interstitial;
            }
        }
        nextIndex = -1;
        return null;
    }

    ADInterstitialModels pendingInterstitial() {
        if (interstitials == null) {
            ConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // With three entries and none ready, calls return entries 0, 1, 2, then null, until
        // resetPendingIndex() rewinds the cursor.
        pendingIndex++;
        int length = interstitials.size();
        for (int i = pendingIndex; i < length; i++) {
            ADInterstitialModels interstitial = interstitials.get(i);
            if (interstitial != null && !interstitial.isReady()) {
                return interstitial;
            }
        }
        return null;
    }

    void resetPendingIndex() {
        pendingIndex = -1;
    }

    /**
     * Both cursors return to -1 so the next pending and next calls start from the first entry.
     */
    void clearInterstitials() {
        nextIndex = -1;
        pendingIndex = -1;
        if (interstitials != null) {
            interstitials.clear();
        }
    }
}
