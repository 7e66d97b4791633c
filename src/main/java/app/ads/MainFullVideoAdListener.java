/*
 * Handles loading of a full-screen video ad for the main fragment and stores the loaded ad on the
 * fragment without showing it. After a load it attaches an interaction listener. That listener
 * reports the show event, counts shows in AppConfig, and on close marks the video tab as shown and
 * may finish the host activity. Errors are only logged, so fullScreenAdReady is never set when
 * loading fails.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaren.wifi.ui.MainActivity;
import com.misaren.wifi.ui.MainFragment;

import app.config.AppConfig;
import kotlinx.coroutines.CoroutineScopeKt;

import app.log.Logger;
import app.network.RequestLauncher;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class MainFullVideoAdListener implements TTAdNative.FullScreenVideoAdListener{
    public final MainFragment fragment;

    public MainFullVideoAdListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, @NotNull String message) {
        // A load error is only logged; the fragment's ad field and ready flag are not touched.
        Logger.log(fragment.logTag, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
        Logger.log(fragment.logTag, "FullVideoAd loaded");
        fragment.fullScreenVideoAd = ad;
        // ad slot 71, event 1: loaded
        RequestLauncher.report(71, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        if (fragment.fullScreenVideoAd != null) {
            fragment.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Logger.log(fragment.logTag, "FullVideoAd show");
                    // count the shown full screen video ads
                    int count = AppConfig.INSTANCE.getTtTcQpSpNum() + 1;
                    AppConfig.INSTANCE.setTtTcQpSpNum(count);
                    RequestLauncher.report(71, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.log(fragment.logTag, "FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Logger.log(fragment.logTag, "FullVideoAd close");
                    fragment.videoTabShown = true;
                    // isAdded is checked first because requireActivity throws when the fragment is
                    // detached, and the activity is finished only when it is a MainActivity.
                    if (fragment.isAdded() && fragment.requireActivity() instanceof MainActivity) {
                        fragment.requireActivity().finish();
                    }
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
        }
        // Set last, after the interaction listener is attached, so the ad is never flagged ready
        // without its callbacks in place.
        fragment.fullScreenAdReady = true;
    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.log(fragment.logTag, "FullVideoAd video cached");
    }

}
