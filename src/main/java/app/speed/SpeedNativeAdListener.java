/*
 * Listens for events on one native ad item of the speed screen and keeps that item's data so log
 * lines can include its title. Clicks report (58, 3) and exposures report (58, 2). Errors are
 * logged with their code and message, and status changes are ignored.
 */
package app.speed;

import kotlinx.coroutines.CoroutineScopeKt;
import app.log.Logger;
import app.network.RequestLauncher;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.misaren.wifi.ui.speed.SpeedCenterFragment;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class SpeedNativeAdListener implements NativeADEventListener {
    public final SpeedCenterFragment fragment;
    public final NativeUnifiedADData adData;

    public SpeedNativeAdListener(SpeedCenterFragment fragment, NativeUnifiedADData data) {
        this.fragment = fragment;
        this.adData = data;
    }

    @Override
    public void onADClicked() {
        Logger.Log2(fragment.logTag, "onADClicked: " + adData.getTitle());
        RequestLauncher.report(58, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADError(@NotNull AdError error) {
        // Only logged; nothing is reported and the screen is left unchanged.
        Logger.Log2(fragment.logTag, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        Logger.Log2(fragment.logTag, "onADExposed: " + adData.getTitle());
        RequestLauncher.report(58, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADStatusChanged() {
    }
}
