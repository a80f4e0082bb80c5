/*
 * Holds every reward-video model in insertion order for RewardVideoManager. nextRewardVideo()
 * returns the first ready model for display; pendingRewardVideo() advances a cursor kept between
 * calls to return models not yet ready, for loading. With no list created yet, both call
 * ConfigManager to load its cached config and return null. Unlike the other pools the list is an
 * instance field, but with the single instance it is still one shared list.
 */
package com.zy.advert.polymers.polymer.pool;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.polymers.polymer.config.ConfigManager;

import java.util.ArrayList;

public class RewardVideoPool {
    private final String logTag = "zy_ZyVideoPool_";

    private final static RewardVideoPool instance = new RewardVideoPool();

    public static RewardVideoPool getInstance() {
        return instance;
    }

    private RewardVideoPool() {
    }

    /**
     * 所有的视频广告都会放在这里
     */
    private ArrayList<AdRewardVideoModels> rewardVideos;
    private int pendingIndex = -1;
    private int nextIndex = -1;

    void addRewardVideo(AdRewardVideoModels rewardVideo, int maxSize) {
        if (rewardVideos == null) {
            rewardVideos = new ArrayList<>(maxSize);
        }
        rewardVideos.add(rewardVideo);
    }

    AdRewardVideoModels nextRewardVideo() {
        if (rewardVideos == null) {
            ConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // nextIndex is always -1 on entry, so with entries [not ready, ready] the scan begins at 0
        // and returns entry 1.
        nextIndex++;
        int length = rewardVideos.size();
        if (nextIndex >= length) {
            nextIndex = 0;
        }
        for (int i = nextIndex; i < length; i++) {
            AdRewardVideoModels video = rewardVideos.get(i);
            if (video != null && video.isReady()) {
                nextIndex = -1;
                return video;
            }
        }
        nextIndex = -1;
        return null;
    }

    AdRewardVideoModels pendingRewardVideo() {
        if (rewardVideos == null) {
            ConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // From -1 the first call after a reset scans from entry 0; each further call starts one
        // entry later.
        pendingIndex++;
        int length = rewardVideos.size();
        for (int i = pendingIndex; i < length; i++) {
            AdRewardVideoModels video = rewardVideos.get(i);
            if (video != null && !video.isReady()) {
                return video;
            }
        }
        return null;
    }

    void resetPendingIndex() {
        pendingIndex = -1;
    }

    /**
     * Empties the list in place and rewinds both cursors so the pool behaves as fresh for later
     * adds.
     */
    void clearRewardVideos() {
        nextIndex = -1;
        pendingIndex = -1;
        if (rewardVideos != null) {
            rewardVideos.clear();
        }
    }
}
