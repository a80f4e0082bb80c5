package com.zy.advert.basics.configs;

/**
 * Banner sizes the host can ask for.
 */
public enum ZyBannerSize {
    BANNER_320_50
}
