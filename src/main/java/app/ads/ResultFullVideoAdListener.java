/*
 * Loads a full-screen video ad for the result fragment and shows it as soon as it loads. Event 1
 * is reported on load and event 2 on show. The fragment's skipAds flag is set both when loading
 * fails and when the ad shows. Closing the ad navigates from the result screen back to the main
 * screen.
 */
package app.ads;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaren.wifi.ui.ResultFragment;
import com.misaren.wifimarket.R;

import kotlinx.coroutines.CoroutineScopeKt;

import app.log.Logger;
import app.network.RequestLauncher;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class ResultFullVideoAdListener implements TTAdNative.FullScreenVideoAdListener{
    public final ResultFragment fragment;

    public ResultFullVideoAdListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, @NotNull String message) {
        Logger.log(fragment.logTag, message);
        // A failed load sets the same skipAds flag that a shown ad sets.
        fragment.skipAds = true;
    }

    @Override
    public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
        Logger.log(fragment.logTag, "FullVideoAd loaded");
        // ad slot 69, event 1: loaded
        RequestLauncher.report(69, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        fragment.fullScreenAd = ad;
        // The interaction listener is attached before the ad is shown below, so the show and close
        // callbacks for this display reach it.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.log(fragment.logTag, "FullVideoAd show");
                fragment.skipAds = true;
                RequestLauncher.report(69, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);

            }

            @Override
            public void onAdVideoBarClick() {
                Logger.log(fragment.logTag, "FullVideoAd bar click");

            }

            @Override
            public void onAdClose() {
                Logger.log(fragment.logTag, "FullVideoAd close");

                // Uses the nav controller hosting this fragment and takes the result-to-main
                // action.
                NavController navController = FragmentKt.findNavController(fragment);
                navController.navigate(R.id.action_resultFragment_to_mainFragment);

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
        if (fragment.fullScreenAd != null) {
            // The ad is shown on the fragment's activity; requireActivity throws if the fragment
            // is detached when the load completes.
            fragment.fullScreenAd.showFullScreenVideoAd(fragment.requireActivity());
        }

    }

    @Override
    public void onFullScreenVideoCached() {
        Logger.log(fragment.logTag, "FullVideoAd video cached");

    }
}
