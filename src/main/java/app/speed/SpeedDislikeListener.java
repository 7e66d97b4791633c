/*
 * Handles the ad's dislike dialog on the speed screen. Choosing a reason logs "点击 " followed by
 * its value, then turns the flip card back to its front side. Cancelling or refusing does nothing.
 */
package app.speed;

import android.view.View;

import app.log.Logger;
import app.network.RequestLauncher;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.speed.SpeedCenterFragment;
import com.misaren.wifi.widget.EasyFlipView;

import org.jetbrains.annotations.Nullable;

public final class SpeedDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final SpeedCenterFragment fragment;

    public SpeedDislikeListener(SpeedCenterFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }

    @Override
    public void onSelected(int position, @Nullable String value) {
        Logger.Log2(fragment.logTag, "点击 " + value);

        // Turn the card back to its front side when the ad is dismissed
        View requireView = fragment.requireView();
        EasyFlipView easyFlipView = requireView.findViewById(R.id.easyFlipView);

        // flip() toggles, so it is called only when the back side is showing. A card already on
        // its front stays there.
        if (easyFlipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE) {
            View requireView2 = fragment.requireView();

            EasyFlipView easyFlipView2 = requireView2.findViewById(R.id.easyFlipView);
            easyFlipView2.flip();
        }
    }
}
