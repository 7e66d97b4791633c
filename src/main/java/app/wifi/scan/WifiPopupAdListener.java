/*
 * Reacts to a rendered express ad inside the Wi-Fi connect popup. A successful render puts the ad
 * view into the popup's fl_ad container and sets adShown; a failed render asks the popup's config
 * model for the next ad, but only while adShown is still false. Render, show and click are
 * reported as event pairs 67/1, 67/2 and 67/3.
 */
package app.wifi.scan;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.wifi.ConnScreenPopup;
import com.misaren.wifi.widget.lihang.ShadowLayout;

import app.log.Logger;
import kotlinx.coroutines.CoroutineScopeKt;
import app.network.RequestLauncher;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.Nullable;

public final class WifiPopupAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ConnScreenPopup popup;

    public WifiPopupAdListener(ConnScreenPopup connScreenPopup) {
        this.popup = connScreenPopup;
    }

    @Override
    public void onAdClicked(@Nullable View view, int type) {
        RequestLauncher requestLauncher = RequestLauncher.instance;
        RequestLauncher.report(67, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onAdShow(@Nullable View view, int type) {
        RequestLauncher requestLauncher = RequestLauncher.instance;
        RequestLauncher.report(67, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        Logger.log("WebFullScreenPopup", " " + type);
    }

    @Override
    public void onRenderFail(@Nullable View view, @Nullable String msg, int code) {
        ConnScreenPopup connScreenPopup = this.popup;
        // Once an ad has rendered, adShown stays true, so a later render failure no longer
        // triggers a fallback load.
        if (!connScreenPopup.adShown) {
            connScreenPopup.configModel.loadNextAd();
        }
        Logger.log("WebFullScreenPopup", new StringBuilder("render fail:").append(System.currentTimeMillis()).append(msg).append(' ').append(code).append(' ').toString());
    }

    @Override
    public void onRenderSuccess(@Nullable View view, float width, float height) {
        Logger.log("WebFullScreenPopup", " " + width + "  " + height);
        ConnScreenPopup connScreenPopup = this.popup;
        int i = R.id.fl_ad;
        ShadowLayout shadowLayout = (ShadowLayout) connScreenPopup.findCachedView(i);
        // 0 is View.VISIBLE; the container is emptied first so that only the newest ad view is
        // shown.
        shadowLayout.setVisibility(0);
        shadowLayout.removeAllViews();
        // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height; gravity 17 is Gravity.CENTER,
        // with 5-pixel margins on each side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 17;
        layoutParams.setMargins(5, 5, 5, 5);
        shadowLayout.addView(view, layoutParams);
        this.popup.adShown = true;
        RequestLauncher requestLauncher = RequestLauncher.instance;
        RequestLauncher.report(67, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }
}
