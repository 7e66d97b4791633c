/*
 * Stand-in for the Pangle SDK's ad request description (com.bytedance.sdk.openadsdk.AdSlot). The
 * builder takes what the app asks for; no request is ever sent, so nothing is kept.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    public static final class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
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
