/*
 * Writes one log line under the tag gdt_media_view for each playback stage of a native video ad,
 * from init through completion, error, click and resume; no state is changed.
 */
package app.wifi.scan;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.log.Logger;
import app.network.RequestLauncher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WifiNativeMediaListener implements NativeADMediaListener {
    /**
     * Held only so that onVideoReady can read the ad's video duration.
     */
    public final NativeUnifiedADData adData;

    public WifiNativeMediaListener(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    @Override
    public void onVideoInit() {
        Logger.log("gdt_media_view", "onVideoInit: ");
    }

    @Override
    public void onVideoLoading() {
        Logger.log("gdt_media_view", "onVideoLoading: ");
    }

    @Override
    public void onVideoReady() {
        // The duration is fetched from the stored ad at the moment the video is ready, so it must
        // be the ad whose media this listener was registered on.
        Logger.log("gdt_media_view", new StringBuilder("onVideoReady: duration:").append(this.adData.getVideoDuration()).toString());
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // Here the duration arrives as the callback argument instead.
        Logger.log("gdt_media_view", "onVideoLoaded: " + videoDuration);
    }

    @Override
    public void onVideoStart() {
        Logger.log("gdt_media_view", "onVideoStart: ");
    }

    @Override
    public void onVideoPause() {
        Logger.log("gdt_media_view", "onVideoPause: ");
    }

    @Override
    public void onVideoStop() {
        Logger.log("gdt_media_view", "onVideoStop: ");
    }

    @Override
    public void onVideoCompleted() {
        Logger.log("gdt_media_view", "onVideoCompleted: ");
    }

    @Override
    public void onVideoError(@NotNull AdError error) {
        // Throws on a null error before logging; otherwise the error's string form is appended to
        // the log line.
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.log("gdt_media_view", "onVideoError: " + error);
    }

    @Override
    public void onVideoClicked() {
        Logger.log("gdt_media_view", "onVideoClicked: ");
    }

    @Override
    public void onVideoResume() {
        Logger.log("gdt_media_view", "onVideoResume: ");
    }
}
