/*
 * Implements OnCancelListener so that its onCancel makes the held CleanFragment navigate up one
 * destination.
 */
package app.clean;

import androidx.navigation.fragment.FragmentKt;

import com.misaren.wifi.ui.clean.CleanFragment;

public final class CleanCancelListener implements com.lxj.xpopup.interfaces.OnCancelListener {
    public final CleanFragment fragment;

    public CleanCancelListener(CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        FragmentKt.findNavController(this.fragment)
                .navigateUp();
    }
}
