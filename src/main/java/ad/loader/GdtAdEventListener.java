/*
 * Handles interaction callbacks for one native ad shown at a given list position. It logs each
 * event and reports exposures and clicks through the same call, tagged with the stored position.
 * Errors are only logged, and status changes are ignored.
 */
package ad.loader;

import kotlinx.coroutines.CoroutineScopeKt;
import app.network.RequestLauncher;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class GdtAdEventListener implements NativeADEventListener {

    public final NativeUnifiedADData adData;
    public final int position;

    public GdtAdEventListener(NativeUnifiedADData adData, int position) {
        this.adData = adData;
        this.position = position;
    }

    @Override
    public void onADClicked() {
        Logger.log("BindUtil", "onADClicked: " + adData.getTitle());
        RequestLauncher launcher = RequestLauncher.INSTANCE;
        // Clicks are reported with event code 3, and exposures below with code 2. The two handlers
        // differ only in that code and in the log line.
        RequestLauncher.report(position, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADError(@NotNull AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.log("BindUtil", "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        Logger.log("BindUtil", "onADExposed: " + adData.getTitle());
        RequestLauncher launcher = RequestLauncher.INSTANCE;
        RequestLauncher.report(position, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADStatusChanged() {
    }
}
