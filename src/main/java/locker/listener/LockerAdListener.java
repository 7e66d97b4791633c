/*
 * Handles the lock screen's full-screen video ad from loading to closing. On load it stores the ad
 * on the activity, attaches an interaction listener and sets the activity's adLoaded flag. Caching
 * sets the same flag. Each display increments a persisted counter and reports a statistic, and
 * closing the ad finishes the activity. Load errors are only logged.
 */
package locker.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.misaren.wifi.locker.activity.LockerActivity;

import app.log.Logger;
import app.config.AppConfig;
import app.prefs.PrefDelegate;
import app.network.RequestLauncher;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * 描述：锁屏广告事件回掉
 */
public final class LockerAdListener implements TTAdNative.FullScreenVideoAdListener {

    private final LockerActivity activity;

    public LockerAdListener (LockerActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onError(int code, @NotNull String message) {
        // Only logs the error, so adLoaded and fullScreenAd keep whatever values they already had.
        Logger.log(activity.className, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(@NotNull TTFullScreenVideoAd ad) {
        Logger.log(activity.className, "FullVideoAd loaded");
        RequestLauncher requestLauncher = RequestLauncher.instance;
        // Reports event 76 with stage 1 for a load; onAdShow reports the same event with stage 2.
        RequestLauncher.report(76, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);

        // The ad is stored and its listener attached before adLoaded is set, so the flag is never
        // true while the ad is still missing.
        activity.fullScreenAd = ad;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.log(activity.className, "FullVideoAd show");
                AppConfig config = AppConfig.instance;
                // Reads the counter, adds one and writes it
                // back, so 3 becomes 4.
                int count = config.getTtSpQpSpNum() + 1;
                config.setTtSpQpSpNum(count);

                RequestLauncher requestLauncher = RequestLauncher.instance;
                RequestLauncher.report(76, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.log(activity.className, "FullVideoAd bar click");
               }

            @Override
            public void onAdClose() {
                Logger.log(activity.className, "FullVideoAd close");
                // Closing the ad finishes the activity, which ends the lock screen.
                activity.finish();
            }

            @Override
            public void onVideoComplete() {
                Logger.log(activity.className, "FullVideoAd complete");
              }

            @Override
            public void onSkippedVideo() {
                Logger.log(activity.className, "FullVideoAd skipped");
              }
        });
        this.activity.adLoaded = true;
    }


    @Override
    public void onFullScreenVideoCached() {
        Logger.log(activity.className, "FullVideoAd video cached");
        // Either this callback or a completed load marks the ad as loaded.
        activity.adLoaded = true;
    }

}
