/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk), which is not served.
 * Plain stand-in written from the app's callers only: every load answers "no ad" through the
 * listener's onError call.
 */
package com.bytedance.sdk.openadsdk;

/** 广告位请求参数. The stand-in keeps nothing: no ad is ever loaded. */
public class AdSlot {

    /**
     * Setters ignore their arguments here, unlike the real SDK.
     */
    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
