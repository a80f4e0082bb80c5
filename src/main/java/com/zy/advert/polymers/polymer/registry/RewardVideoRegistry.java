/*
 * Maps channel tags to reward-video model instances, each created once at class load and only when
 * ChannelChecker reports that channel enabled.
 */
package com.zy.advert.polymers.polymer.registry;

import android.text.TextUtils;

import com.zy.advert.basics.models.AdRewardVideoModels;
import com.zy.advert.polymers.gdt.ADVideoTwoVOfGdt;
import com.zy.advert.polymers.polymer.channel.ChannelChecker;
import com.zy.advert.polymers.sigmob.ad.ZyVideoSigMob;
import com.zy.advert.polymers.ttad.ADRewardVideoModelOfTT;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoRegistry {

    private static final Map<String, AdRewardVideoModels> models = new HashMap<>();
    static {
        if (ChannelChecker.isEnabled("toutiao"))
            models.put("toutiao", new ADRewardVideoModelOfTT());
        if (ChannelChecker.isEnabled("gdt"))
            models.put("gdt", new ADVideoTwoVOfGdt());
        if (ChannelChecker.isEnabled("sigmob"))
            models.put("sigmob", new ZyVideoSigMob());
    }

    /**
     * Every call with the same tag returns the same instance; an empty tag, or one whose channel
     * was disabled at class load, gives null.
     */
    public static AdRewardVideoModels getRewardVideo(String tag){
        if (TextUtils.isEmpty(tag))
            return null;
        return models.containsKey(tag) ? models.get(tag) : null;
    }
}
