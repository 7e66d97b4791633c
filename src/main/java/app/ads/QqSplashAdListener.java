/*
 * Drives a splash ad's lifecycle on the splash fragment. It reveals the skip view and ad container
 * once the ad loads, reports load, exposure and click events, and counts exposures in AppConfig.
 * Every ending path (dismissal, no ad, or the countdown dropping under one second) sets
 * navigateOnResume before calling navigateToMain.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.SplashFragment;

import app.config.AppConfig;
import kotlinx.coroutines.CoroutineScopeKt;

import app.log.Logger;
import app.network.RequestLauncher;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.Nullable;

public final class QqSplashAdListener implements SplashADListener {

    public final TextView skipView;
    public final SplashFragment fragment;

    public QqSplashAdListener(TextView skipView, SplashFragment fragment) {
        this.skipView = skipView;
        this.fragment = fragment;
    }

    @Override
    public void onADDismissed() {
        skipView.setVisibility(View.VISIBLE);
        fragment.navigateOnResume = true;
        fragment.navigateToMain();
    }

    @Override
    public void onNoAD(@Nullable AdError adError) {
        // A null error is logged as the text null twice rather than throwing.
        Logger.log(fragment.logTag, (adError != null ? adError.getErrorCode() : null) + "  " + (adError != null ? adError.getErrorMsg() : null));
        skipView.setVisibility(View.VISIBLE);
        fragment.navigateOnResume = true;
        fragment.navigateToMain();
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
        // ad slot 56, event 3: clicked
        RequestLauncher.report(56, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Integer division truncates: 1500 ms gives 1 and the splash keeps waiting, while 999 ms
        // gives 0 and moves on to main.
        long seconds = millisUntilFinished / 1000;
        Logger.log(fragment.logTag, millisUntilFinished + " " + seconds + "  ");
        if (seconds < 1) {
            fragment.navigateOnResume = true;
            Logger.log(fragment.logTag, seconds + " <1 ");
            fragment.navigateToMain();
        }
    }

    @Override
    public void onADExposure() {
        skipView.setVisibility(View.VISIBLE);
        fragment.navigateOnResume = true;
        // count the shown splash ads
        int count = AppConfig.INSTANCE.getGdtNum2() + 1;
        AppConfig.INSTANCE.setGdtNum2(count);
        RequestLauncher.report(56, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // When the fragment is detached nothing is revealed and the load event is not reported.
        if (fragment.isAdded()) {
            // The skip view is looked up by id here instead of through the skipView field.
            TextView textView = (TextView) fragment.getCachedView(R.id.skip_view);
            textView.setVisibility(View.VISIBLE);
            FrameLayout frameLayout = (FrameLayout) fragment.getCachedView(R.id.fl_ad);
            frameLayout.setVisibility(View.VISIBLE);
            RequestLauncher.report(56, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        }
    }


}
