/*
 * Dialog cancel handler that leaves the given fragment by navigating up its navigation stack.
 */
package app.speed;

import androidx.navigation.fragment.FragmentKt;

import app.popup.DialogCancelListener;

import com.misaren.wifi.ui.speed.SpeedCenterFragment;

public final class SpeedCenterCancelListener implements DialogCancelListener {
    public final SpeedCenterFragment fragment;

    public SpeedCenterCancelListener(SpeedCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        // findNavController requires the fragment to sit inside a navigation host, so cancel must
        // fire while the fragment is attached.
        FragmentKt.findNavController(this.fragment).navigateUp();
    }
}
