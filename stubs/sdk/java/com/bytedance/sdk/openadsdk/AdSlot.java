/*
 * Stand-in for the Toutiao (Pangle) ad SDK's AdSlot (not the real SDK): the request for one ad
 * slot (code id, sizes, reward details), read back by the stand-in's loads and shows.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int imageWidth;
    private int imageHeight;
    private float expressWidth;
    private float expressHeight;
    private String userId;
    private String rewardName;
    private int rewardAmount;
    private String mediaExtra;
    private int orientation;

    private AdSlot() {
    }

    /**
     * These getters are package-private in this stub, so only classes in the same package can read
     * a slot. The public Pangle AdSlot exposes getters such as getCodeId publicly.
     */
    String getCodeId() {
        return codeId;
    }

    float getExpressWidth() {
        return expressWidth;
    }

    float getExpressHeight() {
        return expressHeight;
    }

    String getRewardName() {
        return rewardName;
    }

    int getRewardAmount() {
        return rewardAmount;
    }

    @Override
    public String toString() {
        return "codeId=" + codeId + " image=" + imageWidth + "x" + imageHeight
                + " express=" + expressWidth + "x" + expressHeight + " userId=" + userId
                + " reward=" + rewardAmount + " " + rewardName + " mediaExtra=" + mediaExtra
                + " orientation=" + orientation;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
