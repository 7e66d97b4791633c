/*
 * Places a splash ad into the splash fragment's ad container once it loads, and moves on to the
 * main screen when the ad cannot be used or ends. Load error, timeout, skip and time-over all set
 * navigateOnResume before calling navigateToMain. A show counts the ad in AppConfig and reports
 * event 2, and a click reports event 3.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.SplashFragment;

import app.config.AppConfig;
import kotlinx.coroutines.CoroutineScopeKt;

import app.log.Logger;
import app.network.RequestLauncher;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TtSplashAdListener implements TTAdNative.SplashAdListener {
    public final SplashFragment fragment;

    public TtSplashAdListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @MainThread
    @Override
    public void onError(int code, @Nullable String message) {
        // String.valueOf turns a null message into the text null for logging.
        Logger.log(fragment.logTag, String.valueOf(message));
        fragment.navigateOnResume = true;
        fragment.navigateToMain();
    }

    @MainThread
    @Override
    public void onSplashAdLoad(@Nullable TTSplashAd ad) {
        Logger.log(fragment.logTag, "开屏广告请求成功");
        // A null ad returns before the load event is reported and without navigating to main.
        if (ad == null) return;
        // ad slot 57, event 1: loaded
        RequestLauncher.report(57, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        // The load event is already reported even if the fragment is detached; in that case the ad
        // is simply not displayed.
        if (fragment.isAdded()) {
            FrameLayout frameLayout = (FrameLayout) fragment.getCachedView(R.id.fl_ad);
            if (frameLayout == null) {
                return;
            }
            // Clearing the container first keeps only one splash view in it.
            frameLayout.removeAllViews();

            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(@NotNull View view, int type) {
                    Logger.log(fragment.logTag, "onAdClicked");
                    RequestLauncher.report(57, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
                }

                @Override
                public void onAdShow(@NotNull View view, int type) {
                    fragment.navigateOnResume = true;
                    // count the shown splash ads
                    int count = AppConfig.INSTANCE.getTtNum2() + 1;
                    AppConfig.INSTANCE.setTtNum2(count);

                    Logger.log(fragment.logTag, "onAdShow");
                    RequestLauncher.report(57, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
                }

                @Override
                public void onAdSkip() {
                    Logger.log(fragment.logTag, "onAdSkip");

                    fragment.navigateOnResume = true;
                    fragment.navigateToMain();
                }

                @Override
                public void onAdTimeOver() {
                    Logger.log(fragment.logTag, "onAdTimeOver");
                    fragment.navigateOnResume = true;
                    fragment.navigateToMain();
                }
            });
            // The view is added only after the listener is set, so show, skip and time-over
            // callbacks reach it.
            frameLayout.addView(ad.getSplashView());
        }
    }

    @MainThread
    @Override
    public void onTimeout() {
        Logger.log(fragment.logTag, "开屏广告加载超时");
        fragment.navigateOnResume = true;
        fragment.navigateToMain();
    }

}
