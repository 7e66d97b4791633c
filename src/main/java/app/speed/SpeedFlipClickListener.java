/*
 * A click handler that turns the speed screen's flip card back to its front side. It does nothing
 * if the front is already showing.
 */
package app.speed;

import android.view.View;

import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.speed.SpeedCenterFragment;
import com.misaren.wifi.widget.EasyFlipView;

public final class SpeedFlipClickListener implements View.OnClickListener {
    public final SpeedCenterFragment fragment;

    public SpeedFlipClickListener(SpeedCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        View requireView = fragment.requireView();
        EasyFlipView easyFlipView = requireView.findViewById(R.id.easyFlipView);
        // Checking the side first matters because flip() toggles, and an unchecked call would turn
        // a front-facing card to its back.
        if (easyFlipView.getCurrentFlipState() == EasyFlipView.FlipState.BACK_SIDE) {
            View requireView2 = fragment.requireView();
            EasyFlipView easyFlipView2 = requireView2.findViewById(R.id.easyFlipView);
            easyFlipView2.flip();
        }
    }
}
