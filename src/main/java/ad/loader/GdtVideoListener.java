/*
 * Receives playback callbacks for a native ad video and only logs each one under a single tag. It
 * changes no state and never controls the video. The ad data is held only so the ready callback
 * can log the video duration.
 */
package ad.loader;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GdtVideoListener implements NativeADMediaListener {

    public final NativeUnifiedADData adData;

    public GdtVideoListener(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    @Override
    public void onVideoClicked() {
        Logger.log("gdt_media_view", "onVideoClicked: ");
    }

    @Override
    public void onVideoCompleted() {
        Logger.log("gdt_media_view", "onVideoCompleted: ");
    }

    @Override
    public void onVideoError(@NotNull AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.log("gdt_media_view", "onVideoError: " + error);
    }

    @Override
    public void onVideoInit() {
        Logger.log("gdt_media_view", "onVideoInit: ");
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // Logs the duration argument exactly as the callback supplies it.
        Logger.log("gdt_media_view", "onVideoLoaded: " + videoDuration);
    }

    @Override
    public void onVideoLoading() {
        Logger.log("gdt_media_view", "onVideoLoading: ");
    }

    @Override
    public void onVideoPause() {
        Logger.log("gdt_media_view", "onVideoPause: ");
    }

    @Override
    public void onVideoReady() {
        // Unlike onVideoLoaded, this reads the duration from the stored ad data, because the
        // callback carries no argument.
        Logger.log("gdt_media_view", "onVideoReady: " + "duration:" + adData.getVideoDuration());
    }

    @Override
    public void onVideoResume() {
        Logger.log("gdt_media_view", "onVideoResume: ");
    }

    @Override
    public void onVideoStart() {
        Logger.log("gdt_media_view", "onVideoStart: ");
    }

    @Override
    public void onVideoStop() {
        Logger.log("gdt_media_view", "onVideoStop: ");
    }
}
