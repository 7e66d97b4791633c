/*
 * Close button handler for the ad in the Wi-Fi connect popup; it clears the fl_ad container and
 * hides it, the same steps a dislike selection takes.
 */
package app.wifi.scan;

import android.view.View;

import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.wifi.ConnScreenPopup;
import com.misaren.wifi.widget.lihang.ShadowLayout;

public final class WifiPopupCloseClickListener implements View.OnClickListener {
    public final ConnScreenPopup popup;

    public WifiPopupCloseClickListener(ConnScreenPopup connScreenPopup) {
        this.popup = connScreenPopup;
    }

    @Override
    public final void onClick(View view) {
        ConnScreenPopup connScreenPopup = this.popup;
        int i = R.id.fl_ad;
        ShadowLayout shadowLayout = (ShadowLayout) connScreenPopup.findCachedView(i);
        shadowLayout.removeAllViews();
        // 8 is View.GONE; the popup's adShown flag is left unchanged.
        shadowLayout.setVisibility(8);
    }
}
