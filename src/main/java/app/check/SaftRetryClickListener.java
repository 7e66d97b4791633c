/*
 * On a retry click, hides the action menu, sets the check tip, and reports ad event (75, 0). It
 * then asks for a full screen video ad, whose SaftAdListener continues the check through
 * onFirstResume.
 */
package app.check;

import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import kotlinx.coroutines.CoroutineScopeKt;
import app.network.RequestLauncher;

import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.check.SaftCheckFragment;

import kotlinx.coroutines.Dispatchers;

public final class SaftRetryClickListener implements View.OnClickListener {
    public final SaftCheckFragment.CheckStateObserver outer;

    public SaftRetryClickListener(SaftCheckFragment.CheckStateObserver observer) {
        this.outer = observer;
    }

    @Override
    public final void onClick(View view) {
        ActionMenuView actionMenuView = (ActionMenuView) outer.fragment.getCachedView(R.id.amv);
        // GONE also removes the menu from layout, not just from sight.
        actionMenuView.setVisibility(View.GONE);
        SaftCheckFragment.setCheckTip(outer.fragment, 0, "准备重新体检……");

        SaftCheckFragment fragment = outer.fragment;

        // Show a full screen video ad before the check runs again
        RequestLauncher.report(75, 0, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        // With no ttAdNative, no ad is requested from this click.
        if (fragment.ttAdNative != null) {
            fragment.ttAdNative.loadFullScreenVideoAd(fragment.adSlot,
                    new SaftAdListener(fragment));
        }
    }
}
