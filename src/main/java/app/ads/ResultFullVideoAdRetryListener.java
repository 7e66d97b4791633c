/*
 * Loads another full-screen video ad for the result fragment and shows it on load. Both a load
 * failure and closing the ad restart the fragment's ad loop through ResultFragment.startAdLoop.
 * The load event is sent through an AdUploader passed to RequestLauncher, while the show event
 * uses RequestLauncher.report.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaren.wifi.ui.ResultFragment;

import ad.loader.AdUploader;
import kotlinx.coroutines.CoroutineScopeKt;
import app.network.RequestLauncher;

import app.log.Logger;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class ResultFullVideoAdRetryListener implements TTAdNative.FullScreenVideoAdListener{
    public final ResultFragment fragment;

    public ResultFullVideoAdRetryListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, @NotNull String message) {
        Logger.log(fragment.logTag, message);
        // A failure does not end the cycle, because the loop restarts just as it does after a
        // close.
        ResultFragment.startAdLoop(fragment);
    }

    @Override
    public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
        Logger.log(fragment.logTag, "FullVideoAd loaded");
        // ad slot 72, event 1: loaded
        AdUploader uploader = new AdUploader(72, 1);
        // Uses the same scope and flag as the report calls, but the upload is wrapped in an
        // AdUploader object.
        RequestLauncher.launchRequest(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                true,
                uploader);
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.log(fragment.logTag, "FullVideoAd show");
                RequestLauncher.report(72, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.log(fragment.logTag, "FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Logger.log(fragment.logTag, "FullVideoAd close");
                // Closing restarts the loop, the same path taken on a load error.
                ResultFragment.startAdLoop(fragment);
            }

            @Override
            public void onVideoComplete() {
                Logger.log(fragment.logTag, "FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Logger.log(fragment.logTag, "FullVideoAd skipped");
            }
        });
        // Shown immediately after the listener is attached, so its callbacks cover this display.
        ad.showFullScreenVideoAd(fragment.requireActivity());
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.log(fragment.logTag, "FullVideoAd video cached");
    }
}
