/*
 * Maps channel tags to banner model instances, built once at class load and only for the channels
 * ChannelChecker reports enabled. getBanner returns the shared instance, or null for an empty or
 * unregistered tag.
 */
package com.zy.advert.polymers.polymer.registry;

import android.text.TextUtils;

import com.zy.advert.basics.models.ADBannerModels;
import com.zy.advert.polymers.gdt.ADBannerTwoVOfGdt;
import com.zy.advert.polymers.polymer.channel.ChannelChecker;
import com.zy.advert.polymers.ttad.AdBannerOneVOfTT;

import java.util.HashMap;
import java.util.Map;

public class BannerRegistry {

    /**
     * Filled only in the static block and only read afterwards.
     */
    private static final Map<String, ADBannerModels> models = new HashMap<>();
    static {
        if (ChannelChecker.isEnabled("toutiao"))
            models.put("toutiao", new AdBannerOneVOfTT());
        if (ChannelChecker.isEnabled("gdt"))
            models.put("gdt", new ADBannerTwoVOfGdt());
    }

    public static ADBannerModels getBanner(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        return models.containsKey(tag) ? models.get(tag) : null;
    }
}
