/*
 * Handles the result of loading a full screen video ad on the check screen. Both outcomes end in
 * the fragment's onFirstResume. On error it runs straight away. On load, the ad is shown over the
 * fragment's activity, and onFirstResume runs when the user closes the ad. Every other ad event is
 * only logged under the fragment's log tag.
 */
package app.check;

import ad.loader.AdUploader;
import app.network.RequestLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import app.log.Logger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaren.wifi.ui.check.SaftCheckFragment;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class SaftAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final SaftCheckFragment fragment;

    public SaftAdListener(SaftCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, @NotNull String message) {
        Logger.Log2(fragment.logTag, message);
        // A failed load does not hold up the screen; it continues as if the ad had been closed.
        fragment.onFirstResume();
    }

    @Override
    public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
        Logger.Log2(fragment.logTag, "FullVideoAd loaded");
        // Records the load with AdUploader(75, 1) in a scope from Dispatchers.getIO(). The show event below
        // reports 75 with 2.
        RequestLauncher.launchRequest(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true, new AdUploader(75, 1));

        // The listener is attached before showFullScreenVideoAd, so the close and show callbacks
        // are in place when the ad appears.
        ad.setFullScreenVideoAdInteractionListener(
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        Logger.Log2(fragment.logTag, "FullVideoAd close");
                        fragment.onFirstResume();
                    }

                    @Override
                    public void onAdShow() {
                        Logger.Log2(fragment.logTag, "FullVideoAd show");
                        RequestLauncher.report(75, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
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

        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        ad.showFullScreenVideoAd(fragment.requireActivity());
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.Log2(fragment.logTag, "FullVideoAd video cached");
    }
}
