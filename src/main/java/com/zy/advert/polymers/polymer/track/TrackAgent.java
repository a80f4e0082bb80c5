package com.zy.advert.polymers.polymer.track;

import com.zy.advert.basics.configs.TrackInfoBean;
import com.zy.advert.basics.extra.ZyInitInfo;
import com.zy.advert.basics.utils.LogUtils;
import com.zy.advert.polymers.polymer.config.ConfigUrlProvider;
import com.zy.advert.polymers.polymer.util.http.HttpRequester;

import java.util.HashMap;

/**
 * Reports each ad event to the aggregation server's tracking address.
 */
public class TrackAgent {

    private static final TrackAgent instance = new TrackAgent();
    private final String logPrefix = "zy_ZyTrackAgent_";

    private TrackAgent(){ }

    public static TrackAgent getInstance(){
        return instance;
    }

    /**
     * The params are read from the bean now, because models reuse one bean for all their events.
     */
    public void track(TrackInfoBean bean){
        if (bean == null)
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", ZyInitInfo.getInstance().getAppKey());
        params.put("channel", ZyInitInfo.getInstance().getChannel());
        params.put("eventType", bean.getAdEventType());
        params.put("platform", bean.getAdPlatform());
        params.put("adType", bean.getAdType());
        params.put("placementId", bean.getAdPlacementId());
        params.put("adAppKey", bean.getAdAppKey());
        params.put("adMedia", bean.getAdMedia());
        params.put("page", bean.getPage());
        params.put("errorCode", bean.getErrorCode());
        params.put("errorMsg", bean.getErrorMsg());
        LogUtils.d(logPrefix+bean.getAdPlatform()+" "+bean.getAdType()+" "+bean.getAdEventType());
        HttpRequester.request(ConfigUrlProvider.getInstance().getTrackUrl(), params, HttpRequester.HttpMethod.POST, "track", callback);
    }

    private final HttpRequester.RequestCallback callback = new HttpRequester.RequestCallback() {
        @Override
        public void onSuccess(String data, Object baseTag) {
            LogUtils.d(logPrefix+"track sent");
        }

        @Override
        public void onFail(Object baseTag) {
            LogUtils.d(logPrefix+"track fail");
        }
    };
}
