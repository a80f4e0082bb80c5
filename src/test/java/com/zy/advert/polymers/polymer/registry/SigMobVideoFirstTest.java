package com.zy.advert.polymers.polymer.registry;

/** The reward video is the first SigMob source to load: that load starts the SDK and goes on. */
public class SigMobVideoFirstTest extends NetworkAdaptersCase {
    public SigMobVideoFirstTest() {
        super("sigmob", "video");
    }
}
