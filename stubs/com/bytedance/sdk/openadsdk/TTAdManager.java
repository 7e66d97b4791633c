/*
 * Stand-in for the Pangle SDK's ad manager (com.bytedance.sdk.openadsdk.TTAdManager). The loaders
 * it hands out answer every request with "no ad" through the listener's onError, posted on the
 * main thread, so the app goes on down its own no-ad path.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdManager {
    /** The SDK's code for a request that found no ad. */
    static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    private static final class NoAdNative implements TTAdNative {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
            main.post(() -> listener.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
            main.post(() -> listener.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
            main.post(() -> listener.onError(NO_AD, "no ad"));
        }
    }
}
