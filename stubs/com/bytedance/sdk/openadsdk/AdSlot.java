// Stand-in for the ad SDK's ad request (an ad service, not rebuilt): it keeps the code ID and the
// express view size that the stand-in serves; the other settings are taken and not used.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String mCodeId;
    float mExpressWidthDp;
    float mExpressHeightDp;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            mSlot.mExpressWidthDp = widthDp;
            mSlot.mExpressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
