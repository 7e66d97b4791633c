/*
 * Listens for download state changes of an app promoted by an ad on the speed screen. Each
 * callback only logs one fixed status text under fragment.logTag. The byte counts and the file and
 * app names passed in are not used, and nothing on screen changes.
 */
package app.speed;

import app.log.Logger;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.misaren.wifi.ui.speed.SpeedCenterFragment;

import org.jetbrains.annotations.NotNull;

public final class SpeedDownloadListener implements TTAppDownloadListener {
    public final SpeedCenterFragment fragment;

    public SpeedDownloadListener(SpeedCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes,
                                 @NotNull String fileName, @NotNull String appName) {
        Logger.Log2(fragment.logTag, "下载中，点击暂停");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes,
                                 @NotNull String fileName, @NotNull String appName) {
        Logger.Log2(fragment.logTag, "下载失败，点击重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, @NotNull String fileName, @NotNull String appName) {
        Logger.Log2(fragment.logTag, "点击安装");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, @NotNull String fileName,
                                 @NotNull String appName) {
        Logger.Log2(fragment.logTag, "下载暂停，点击继续");
    }

    @Override
    public void onIdle() {
        Logger.Log2(fragment.logTag, "点击开始下载");
    }

    @Override
    public void onInstalled(@NotNull String fileName, @NotNull String appName) {
        Logger.Log2(fragment.logTag, "下载失败，点击重新下载");
    }
}
