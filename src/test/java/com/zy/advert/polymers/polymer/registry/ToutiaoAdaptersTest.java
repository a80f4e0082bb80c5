/*
 * Runs the adapter check for toutiao in five formats: splash, video, intersVideo, inters and
 * banner.
 */
package com.zy.advert.polymers.polymer.registry;

public class ToutiaoAdaptersTest extends NetworkAdaptersCase {
    public ToutiaoAdaptersTest() {
        super("toutiao", "splash", "video", "intersVideo", "inters", "banner");
    }
}
