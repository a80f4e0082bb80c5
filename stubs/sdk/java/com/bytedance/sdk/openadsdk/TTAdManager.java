/*
 * Stand-in for the Toutiao (Pangle) ad SDK's TTAdManager (not the real SDK): makes the TTAdNative
 * that loads ads for a context.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(android.content.Context context) {
        return new TTAdNative(context);
    }
}
