/*
 * A Runnable that calls CleanFragment.showAd with the held fragment, so it can be passed to
 * anything that takes a Runnable.
 */
package app.clean;

import com.misaren.wifi.ui.clean.CleanFragment;

public final class CleanTask implements Runnable {
    public final CleanFragment fragment;

    public CleanTask(CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CleanFragment.showAd(this.fragment);
    }
}
