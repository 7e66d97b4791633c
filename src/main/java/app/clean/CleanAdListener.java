/*
 * Handles the loading of a full screen video ad on the clean screen without showing it. A loaded
 * ad is stored in fragment.fullScreenVideoAd and marked with isVideoAdReady, and the fragment
 * decides when to show it. Closing the ad sets isInterstitialClosed and calls
 * animateOutAndNavigate. Each show adds one to a counter in AppConfig. On error only a log line is
 * written, so isVideoAdReady stays as it was.
 */
package app.clean;

import app.config.AppConfig;
import kotlinx.coroutines.CoroutineScopeKt;
import app.log.Logger;
import app.network.RequestLauncher;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaren.wifi.ui.clean.CleanFragment;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class CleanAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final CleanFragment fragment;

    public CleanAdListener(CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, @NotNull String message) {
        Logger.Log2(fragment.logTag, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
        Logger.Log2(fragment.logTag, "FullVideoAd loaded");
        // Reports ad code 61 with step 1 for the load. onAdShow reports 61 with step 2.
        RequestLauncher.report(61, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);

        // The ad is stored before its interaction listener is set, but the ready flag is set only
        // after.
        fragment.fullScreenVideoAd = ad;

        ad.setFullScreenVideoAdInteractionListener(
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        Logger.Log2(fragment.logTag, "FullVideoAd close");
                        // The closed flag is set before animateOutAndNavigate runs.
                        fragment.isInterstitialClosed = true;
                        fragment.animateOutAndNavigate();
                    }

                    @Override
                    public void onAdShow() {
                        Logger.Log2(fragment.logTag, "FullVideoAd show");
                        RequestLauncher.report(61, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);

                        // Count how many times the full screen ad was shown
                        int ttQpNum = AppConfig.instance.getTtQpNum2() + 1;
                        AppConfig.instance.setTtQpNum2(
                                ttQpNum);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.Log2(fragment.logTag, "FullVideoAd bar click");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.Log2(fragment.logTag, "FullVideoAd skipped");
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.Log2(fragment.logTag, "FullVideoAd complete");
                    }
                }
        );
        // Set last, so the listener is already attached to any ad seen as ready.
        fragment.isVideoAdReady = true;
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.Log2(fragment.logTag, "FullVideoAd video cached");
    }
}
