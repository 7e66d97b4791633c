/*
 * Handles interaction callbacks for one native ad shown at a given list position. It logs each
 * event and reports exposures and clicks through the same call, tagged with the stored position.
 * Errors are only logged, and status changes are ignored.
 */
package ad.loader;

import app.netdiag.NetDiagTools;
import app.network.RequestLauncher;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import e.d.a.a.StringUtils;
import e.q.a.Log2;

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
        Log2.log("BindUtil", "onADClicked: " + adData.getTitle());
        RequestLauncher launcher = RequestLauncher.INSTANCE;
        // Clicks are reported with event code 3, and exposures below with code 2. The two handlers
        // differ only in that code and in the log line.
        StringUtils.reportEvent(position, 3, NetDiagTools.createScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADError(@NotNull AdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log2.log("BindUtil", "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        Log2.log("BindUtil", "onADExposed: " + adData.getTitle());
        RequestLauncher launcher = RequestLauncher.INSTANCE;
        StringUtils.reportEvent(position, 2, NetDiagTools.createScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onADStatusChanged() {
    }
}
