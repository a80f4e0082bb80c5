/*
 * Maps channel tags to interstitial model instances, each created once at class load when
 * ChannelChecker reports its channel enabled. These instances are separate objects from those in
 * DualInterstitialRegistry, even where the classes match.
 */
package com.zy.advert.polymers.polymer.registry;

import android.text.TextUtils;

import com.zy.advert.basics.models.ADInterstitialModels;
import com.zy.advert.polymers.gdt.ADIntersVideoTwoVOfGdt;
import com.zy.advert.polymers.polymer.channel.ChannelChecker;
import com.zy.advert.polymers.sigmob.ad.ZyIntersVideoSigMob;
import com.zy.advert.polymers.ttad.AdFullInterstitialModelOfTT;

import java.util.HashMap;
import java.util.Map;

public class InterstitialRegistry {

    private static final Map<String, ADInterstitialModels> models = new HashMap<>();
    static {
        if (ChannelChecker.isEnabled("toutiao"))
            models.put("toutiao", new AdFullInterstitialModelOfTT());
        if (ChannelChecker.isEnabled("gdt"))
            models.put("gdt", new ADIntersVideoTwoVOfGdt());
        if (ChannelChecker.isEnabled("sigmob"))
            models.put("sigmob", new ZyIntersVideoSigMob());
    }

    /**
     * Returns the shared instance, or null for an empty or unregistered tag.
     */
    public static ADInterstitialModels getInterstitial(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        return models.containsKey(tag) ? models.get(tag) : null;
    }
}
