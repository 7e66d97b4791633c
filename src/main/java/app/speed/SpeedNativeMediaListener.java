/*
 * Logs each playback event of a native video ad under the tag gdt_media_view and does nothing
 * else; the held ad data is read only when the video becomes ready, to add its duration to the log
 * line.
 */
package app.speed;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.log.Logger;
import app.network.RequestLauncher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpeedNativeMediaListener implements NativeADMediaListener {
    /**
     * Ad whose video this listener reports on; it is queried only in onVideoReady.
     */
    public final NativeUnifiedADData adData;

    public SpeedNativeMediaListener(NativeUnifiedADData adData) {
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
        // The duration comes from the held ad rather than from a callback argument, so the ad
        // passed to the constructor must be the one that is playing.
        Logger.log("gdt_media_view", new StringBuilder("onVideoReady: duration:").append(adData.getVideoDuration()).toString());
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // Unlike onVideoReady, this logs the duration value that the callback itself supplies.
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
        // A null error is rejected by throwing here, before anything is logged.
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
