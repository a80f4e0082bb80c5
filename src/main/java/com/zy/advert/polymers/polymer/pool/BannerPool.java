/*
 * Holds banner models in insertion order and hands them out through two cursors: nextBanner()
 * picks one that is ready to display, pendingBanner() walks forward to find ones still to load.
 * Before any banner has been added, both ask BannerConfigManager to load its cached config and
 * return null, so callers must treat null as "nothing yet". clearBanners() empties the list and
 * resets both cursors.
 */
package com.zy.advert.polymers.polymer.pool;

import com.zy.advert.basics.BaseAgent;
import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.polymers.polymer.config.BannerConfigManager;

import java.util.ArrayList;

/**
 * banners is static, so every instance shares one list.
 */
public class BannerPool {
    private final String logTag = "zy_ZyBannerPool_";

    private final static BannerPool instance = new BannerPool();

    public static BannerPool getInstance() {
        return instance;
    }

    private BannerPool() {
    }

    private static ArrayList<ADBannerModels> banners;
    private int pendingIndex = -1;
    private int nextIndex = -1;

    void addBanner(ADBannerModels banner, int maxSize) {
        if (banners == null) {
            banners = new ArrayList<>(maxSize);
        }
        banners.add(banner);
    }

    ADBannerModels nextBanner() {
        if (banners == null) {
            BannerConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // Every exit sets nextIndex back to -1, so each call scans from index 0 and returns the
        // first ready banner in list order.
        nextIndex++;
        int length = banners.size();
        if (nextIndex >= length) {
            nextIndex = 0;
        }
        for (int i = nextIndex; i < length; i++) {
            ADBannerModels banner = banners.get(i);
            if (banner != null && banner.isReady()) {
                nextIndex = -1;
                return banner;
            }
        }
        nextIndex = -1;
        return null;
    }

    ADBannerModels pendingBanner() {
        if (banners == null) {
            BannerConfigManager.getInstance().loadCache(BaseAgent.getApp());
            return null;
        }
        // pendingIndex persists: from -1 a first call scans from 0 and may return entry 2; the
        // next call scans from 1 and can return entry 2 again while it is still not ready.
        pendingIndex++;
        int length = banners.size();
        for (int i = pendingIndex; i < length; i++) {
            ADBannerModels banner = banners.get(i);
            if (banner != null && !banner.isReady()) {
                return banner;
            }
        }
        return null;
    }

    void resetPendingIndex() {
        pendingIndex = -1;
    }

    /**
     * The list object is kept and only emptied, so later adds reuse it.
     */
    void clearBanners() {
        pendingIndex = -1;
        nextIndex = -1;
        if (banners != null) {
            banners.clear();
        }
    }
}
