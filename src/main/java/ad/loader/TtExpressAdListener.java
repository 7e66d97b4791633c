/*
 * Handles render and interaction callbacks for an express ad placed into a given container. A
 * successful render puts the ad view into the container, a failed render empties it, and show and
 * click events are reported with the stored position. If the container is null, only the logging
 * and reporting happen.
 */
package ad.loader;

import android.view.View;
import android.widget.LinearLayout;

import kotlinx.coroutines.CoroutineScopeKt;
import app.network.RequestLauncher;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.log.Logger;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.Nullable;

public final class TtExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final int position;
    public final LinearLayout container;

    public TtExpressAdListener(int position, LinearLayout container) {
        this.position = position;
        this.container = container;
    }

    @Override
    public void onAdClicked(@Nullable View view, int type) {
        RequestLauncher launcher = RequestLauncher.INSTANCE;
        // Reports click events with code 3 and show events with code 2, the same codes the other
        // ad listener uses.
        RequestLauncher.report(position, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onAdShow(@Nullable View view, int type) {
        RequestLauncher launcher = RequestLauncher.INSTANCE;
        RequestLauncher.report(position, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        Logger.log("BindUtil", " " + type);
    }

    @Override
    public void onRenderFail(@Nullable View view, @Nullable String msg, int code) {
        if (container != null) {
            // Removing everything on failure keeps an earlier ad view from staying on screen.
            container.removeAllViews();
        }
        Logger.log("BindUtil", "render fail: " + msg + " " + code + "  " + System.currentTimeMillis() + " ");
    }

    @Override
    public void onRenderSuccess(@Nullable View view, float width, float height) {
        Logger.log("BindUtil", " " + width + "  " + height);
        if (container != null && view != null) {
            // Clearing first keeps at most one ad view in the container. The view is added with
            // width MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
            container.removeAllViews();
            container.addView(view, -1, -2);
        }
    }
}
