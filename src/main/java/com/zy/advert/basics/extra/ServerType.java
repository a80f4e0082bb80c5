package com.zy.advert.basics.extra;

/**
 * Which aggregation server the SDK talks to.
 */
public enum ServerType {
    DOMESTIC,
    TEST
}
