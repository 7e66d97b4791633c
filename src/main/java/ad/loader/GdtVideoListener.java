/*
 * Receives playback callbacks for a native ad video and only logs each one under a single tag. It
 * changes no state and never controls the video. The ad data is held only so the ready callback
 * can log the video duration.
 */
package ad.loader;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import e.q.a.Log2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GdtVideoListener implements NativeADMediaListener {

    public final NativeUnifiedADData adData;

    public GdtVideoListener(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    @Override
    public void onVideoClicked() {
        Log2.log("gdt_media_view", "onVideoClicked: ");
    }

    @Override
    public void onVideoCompleted() {
        Log2.log("gdt_media_view", "onVideoCompleted: ");
    }

    @Override
    public void onVideoError(@NotNull AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log2.log("gdt_media_view", "onVideoError: " + error);
    }

    @Override
    public void onVideoInit() {
        Log2.log("gdt_media_view", "onVideoInit: ");
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // Logs the duration argument exactly as the callback supplies it.
        Log2.log("gdt_media_view", "onVideoLoaded: " + videoDuration);
    }

    @Override
    public void onVideoLoading() {
        Log2.log("gdt_media_view", "onVideoLoading: ");
    }

    @Override
    public void onVideoPause() {
        Log2.log("gdt_media_view", "onVideoPause: ");
    }

    @Override
    public void onVideoReady() {
        // Unlike onVideoLoaded, this reads the duration from the stored ad data, because the
        // callback carries no argument.
        Log2.log("gdt_media_view", "onVideoReady: " + "duration:" + adData.getVideoDuration());
    }

    @Override
    public void onVideoResume() {
        Log2.log("gdt_media_view", "onVideoResume: ");
    }

    @Override
    public void onVideoStart() {
        Log2.log("gdt_media_view", "onVideoStart: ");
    }

    @Override
    public void onVideoStop() {
        Log2.log("gdt_media_view", "onVideoStop: ");
    }
}
