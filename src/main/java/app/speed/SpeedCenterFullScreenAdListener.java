/*
 * Handles loading and display of a full-screen video ad for the speed center screen. On load it
 * stores the ad on the fragment, attaches an interaction listener that logs playback events and
 * reports event pair 75/2 when the ad is shown, then shows the ad if the fragment is still
 * attached. A load error and the ad being closed both call the fragment's onFirstResume, so the
 * screen continues either way.
 */
package app.speed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaren.wifi.ui.speed.SpeedCenterFragment;

import app.log.Logger;
import kotlinx.coroutines.CoroutineScopeKt;
import app.network.RequestLauncher;
import app.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class SpeedCenterFullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
    public final SpeedCenterFragment fragment;

    public SpeedCenterFullScreenAdListener(SpeedCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        BaseFragment baseFragment = this.fragment;
        int i = SpeedCenterFragment.initialValue;
        Logger.log(baseFragment.simpleName, message);
        // Falling through to onFirstResume means a failed load does not hold the screen up; it
        // goes on as if the ad had been closed.
        this.fragment.onFirstResume();
    }

    @Override
    public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        BaseFragment baseFragment = this.fragment;
        int i = SpeedCenterFragment.initialValue;
        Logger.log(baseFragment.simpleName, "FullVideoAd loaded");
        RequestLauncher requestLauncher = RequestLauncher.instance;
        // Reports event pair 75/1 for a successful load; 75/2 is reported later, from onAdShow.
        RequestLauncher.report(75, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        // The ad is kept on the fragment, and the show step below reads it back from there rather
        // than from the parameter.
        this.fragment.ttFullScreenVideoAd = ad;
        // The listener is attached before the ad is shown, so the show and close callbacks are
        // delivered to it.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                BaseFragment baseFragment = SpeedCenterFullScreenAdListener.this.fragment;
                int i = SpeedCenterFragment.initialValue;
                Logger.log(baseFragment.simpleName, "FullVideoAd show");
                RequestLauncher requestLauncher = RequestLauncher.instance;
                RequestLauncher.report(75, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
            }

            @Override
            public void onAdVideoBarClick() {
                BaseFragment baseFragment = SpeedCenterFullScreenAdListener.this.fragment;
                int i = SpeedCenterFragment.initialValue;
                Logger.log(baseFragment.simpleName, "FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                BaseFragment baseFragment = SpeedCenterFullScreenAdListener.this.fragment;
                int i = SpeedCenterFragment.initialValue;
                Logger.log(baseFragment.simpleName, "FullVideoAd close");
                // Closing the ad resumes the screen the same way a load error does.
                SpeedCenterFullScreenAdListener.this.fragment.onFirstResume();
            }

            @Override
            public void onVideoComplete() {
                BaseFragment baseFragment = SpeedCenterFullScreenAdListener.this.fragment;
                int i = SpeedCenterFragment.initialValue;
                Logger.log(baseFragment.simpleName, "FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                BaseFragment baseFragment = SpeedCenterFullScreenAdListener.this.fragment;
                int i = SpeedCenterFragment.initialValue;
                Logger.log(baseFragment.simpleName, "FullVideoAd skipped");
            }
        });
        // requireActivity throws when the fragment is not attached, so the ad is shown only while
        // it is added; otherwise it stays stored but unshown, and onFirstResume is not called from
        // here.
        if (this.fragment.isAdded()) {
            SpeedCenterFragment speedCenterFragment = this.fragment;
            TTFullScreenVideoAd tTFullScreenVideoAd = speedCenterFragment.ttFullScreenVideoAd;
            if (tTFullScreenVideoAd != null) {
                tTFullScreenVideoAd.showFullScreenVideoAd(speedCenterFragment.requireActivity());
            }
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        BaseFragment baseFragment = this.fragment;
        int i = SpeedCenterFragment.initialValue;
        Logger.log(baseFragment.simpleName, "FullVideoAd video cached");
    }
}
