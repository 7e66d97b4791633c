/*
 * Reacts to a rendered express ad on the speed screen. Clicks report (59, 3) and shows report (59,
 * 2). A failed render tells the fragment's view model. A successful render puts the ad view into
 * the flAd container and reports (59, 1). It then turns the flip card to its back side and sets
 * adLoaded.
 */
package app.speed;

import android.view.View;
import android.widget.FrameLayout;

import kotlinx.coroutines.CoroutineScopeKt;
import app.log.Logger;
import app.network.RequestLauncher;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.misaren.wifimarket.R;
import com.misaren.wifi.ui.speed.SpeedCenterFragment;
import com.misaren.wifi.widget.EasyFlipView;

import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.Nullable;

public final class SpeedAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final SpeedCenterFragment fragment;

    public SpeedAdListener(SpeedCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked(@Nullable View view, int i) {
        RequestLauncher.report(59, 3, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
    }

    @Override
    public void onAdShow(@Nullable View view, int i) {
        RequestLauncher.report(59, 2, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);
        Logger.Log2(fragment.logTag, " " + i);
    }

    @Override
    public void onRenderFail(@Nullable View view, @Nullable String s, int i) {
        SpeedCenterFragment.getViewModel(fragment).onRenderFailed();
        // The timestamp is joined to the message with no separator between them.
        Logger.Log2(fragment.logTag, "render fail:" + System.currentTimeMillis() + s + ' ' + i + ' ');
    }

    @Override
    public void onRenderSuccess(@Nullable View view, float f, float f1) {
        Logger.Log2(fragment.logTag, " " + f + "  " + f1);
        View requireView = fragment.requireView();
        FrameLayout flAdContainer = requireView.findViewById(R.id.flAd);
        flAdContainer.setVisibility(View.VISIBLE);
        // Clears the container first, so a later render replaces the earlier ad view instead of
        // stacking beside it.
        flAdContainer.removeAllViews();

        // -2 is WRAP_CONTENT for width and -1 is MATCH_PARENT for height. Gravity 17 is CENTER,
        // and the margins are 5 pixels on each side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
        layoutParams.gravity = 17;
        layoutParams.setMargins(5, 5, 5, 5);

        flAdContainer.addView(view, layoutParams);
        RequestLauncher.report(59, 1, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), true);

        // Turn the card to the ad side once the ad is rendered
        View requireView2 = fragment.requireView();
        EasyFlipView easyFlipView = requireView2.findViewById(R.id.easyFlipView);
        // flip() toggles the side, so the FRONT_SIDE check keeps a second render from turning the
        // card back to the front.
        if (easyFlipView.getCurrentFlipState() == EasyFlipView.FlipState.FRONT_SIDE) {
            View requireView3 = fragment.requireView();
            EasyFlipView easyFlipView2 = requireView3.findViewById(R.id.easyFlipView);
            easyFlipView2.flip();
        }
        fragment.adLoaded = true;
    }
}
