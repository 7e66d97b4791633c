/*
 * Handles the user's dislike choice for the ad in the Wi-Fi connect popup: picking a reason logs
 * it and removes the ad, while refusing or cancelling leaves the ad in place.
 */
package app.wifi.scan;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.wifi.ConnScreenPopup;
import com.misaren.wifi.widget.lihang.ShadowLayout;

import app.log.Logger;
import app.network.RequestLauncher;

import org.jetbrains.annotations.Nullable;

public final class WifiDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ConnScreenPopup popup;

    public WifiDislikeListener(ConnScreenPopup connScreenPopup) {
        this.popup = connScreenPopup;
    }

    @Override
    public void onRefuse() {
    }

    @Override
    public void onSelected(int position, @Nullable String value) {
        Logger.log("WebFullScreenPopup", "点击 " + value);
        ShadowLayout shadowLayout = (ShadowLayout) this.popup.findCachedView(R.id.fl_ad);
        shadowLayout.removeAllViews();
        // 8 is View.GONE, so the emptied container takes no space in the popup layout.
        shadowLayout.setVisibility(8);
    }

    @Override
    public void onCancel() {
    }
}
