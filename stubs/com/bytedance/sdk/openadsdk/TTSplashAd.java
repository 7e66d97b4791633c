/*
 * Stand-in for the Pangle SDK's splash ad (com.bytedance.sdk.openadsdk.TTSplashAd) and its
 * interaction listener. The stand-in loader never hands one out.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
