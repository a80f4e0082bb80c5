/*
 * Keeps two lookups of interstitial models built at class load for the channels ChannelChecker
 * reports enabled: one for regular interstitials and one for full interstitials. A tag may appear
 * in either map, both, or neither. The two maps hold separate objects, so the same tag can return
 * different models from the two getters.
 */
package com.zy.advert.polymers.polymer.registry;

import android.text.TextUtils;

import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.polymers.gdt.ADIntersTwoVOfGdt;
import com.zy.advert.polymers.polymer.channel.ChannelChecker;
import com.zy.advert.polymers.sigmob.ad.ZyIntersVideoSigMob;
import com.zy.advert.polymers.ttad.AdFullInterstitialModelOfTT;
import com.zy.advert.polymers.ttad.AdIntersOneOfTT;

import java.util.HashMap;
import java.util.Map;

public class DualInterstitialRegistry {
    private static final Map<String, ADInterstitialModels> models = new HashMap<>();
    private static final Map<String, ADInterstitialModels> fullModels = new HashMap<>();
    static {
        if (ChannelChecker.isEnabled("gdt"))
            models.put("gdt", new ADIntersTwoVOfGdt());
        if (ChannelChecker.isEnabled("toutiao"))
            models.put("toutiao", new AdIntersOneOfTT());

        if (ChannelChecker.isEnabled("toutiao"))
            fullModels.put("toutiao", new AdFullInterstitialModelOfTT());
        if (ChannelChecker.isEnabled("sigmob"))
            fullModels.put("sigmob", new ZyIntersVideoSigMob());
    }

    /**
     * Returns null for an empty tag or one absent from models, including a tag registered only as
     * a full interstitial.
     */
    public static ADInterstitialModels getInterstitial(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        return models.containsKey(tag) ? models.get(tag) : null;
    }

    public static ADInterstitialModels getFullInterstitial(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        return fullModels.containsKey(tag) ? fullModels.get(tag) : null;
    }
}
