/*
 * Stand-in for the SigMob ad SDK's WindFullScreenAdRequest (not the real SDK): placement id, user
 * id and options (not kept) of a full-screen video request.
 */
package com.sigmob.windad.fullscreenvideo;

import java.util.Map;

public class WindFullScreenAdRequest {
    private final String placementId;
    private final String userId;

    public WindFullScreenAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }
}
