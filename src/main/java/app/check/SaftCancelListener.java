/*
 * Implements OnCancelListener so that its onCancel makes the held SaftCheckFragment navigate up one
 * destination.
 */
package app.check;

import androidx.navigation.fragment.FragmentKt;

import com.misaren.wifi.ui.check.SaftCheckFragment;

public final class SaftCancelListener implements com.lxj.xpopup.interfaces.OnCancelListener {
    public final SaftCheckFragment fragment;

    public SaftCancelListener(SaftCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        FragmentKt.findNavController(this.fragment)
                .navigateUp();
    }
}
