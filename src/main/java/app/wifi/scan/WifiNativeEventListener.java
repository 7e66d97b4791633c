/*
 * Tracks exposure, clicks and errors of a native ad in the Wi-Fi popup. Exposure and click each
 * log the ad's title and report event pairs 66/2 and 66/3; errors are only logged, and status
 * changes are ignored.
 */
package app.wifi.scan;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.log.Logger;
import kotlinx.coroutines.CoroutineScopeKt;
import app.network.RequestLauncher;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class WifiNativeEventListener implements NativeADEventListener {
    /**
     * Ad whose title is added to the exposure and click log lines.
     */
    public final NativeUnifiedADData adData;

    public WifiNativeEventListener(NativeUnifiedADData adData) {
        this.adData = adData;
    }

    @Override
    public void onADExposed() {
        Logger.log("WebFullScreenPopup", new StringBuilder("onADExposed: ").append(this.adData.getTitle()).toString());
        RequestLauncher requestLauncher = RequestLauncher.instance;
        RequestLauncher.report(66, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADClicked() {
        Logger.log("WebFullScreenPopup", new StringBuilder("onADClicked: ").append(this.adData.getTitle()).toString());
        RequestLauncher requestLauncher = RequestLauncher.instance;
        RequestLauncher.report(66, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADError(@NotNull AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Logs the SDK's error code and message; no event is reported for an error, so failures do
        // not appear among the 66 events.
        Logger.log("WebFullScreenPopup", new StringBuilder("onADError error code :").append(error.getErrorCode()).append("  error msg: ").append(error.getErrorMsg()).toString());
    }

    @Override
    public void onADStatusChanged() {
    }
}
