/*
 * Runs the adapter check for sigmob with splash, video and intersVideo.
 */
package com.zy.advert.polymers.polymer.registry;

public class SigMobAdaptersTest extends NetworkAdaptersCase {
    public SigMobAdaptersTest() {
        super("sigmob", "splash", "video", "intersVideo");
    }
}
