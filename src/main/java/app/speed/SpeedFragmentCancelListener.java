/*
 * Cancel handler for the speed test dialog; it resets the fragment's test and then navigates up.
 */
package app.speed;

import androidx.navigation.fragment.FragmentKt;

import app.popup.DialogCancelListener;

import com.misaren.wifi.ui.speed.SpeedFragment;

public final class SpeedFragmentCancelListener implements DialogCancelListener {
    public final SpeedFragment fragment;

    public SpeedFragmentCancelListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        SpeedFragment speedFragment = this.fragment;
        int i = SpeedFragment.defaultValue;
        // The reset runs before navigateUp, so it acts on the fragment while that fragment is
        // still the current destination.
        speedFragment.resetTest();
        FragmentKt.findNavController(this.fragment).navigateUp();
    }
}
