/*
 * Drives the lock screen's slide-to-unlock feedback by applying touch and slide callbacks to the
 * activity's content container. A touch darkens its background, sliding fades and enlarges it in
 * step with progress, and a reset restores every property. Completing the slide hands control to
 * the activity's ad-then-finish step.
 */
package locker.listener;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.misaren.wifimarket.R;
import com.misaren.wifi.locker.activity.LockerActivity;
import com.misaren.wifi.locker.widget.TouchToUnLockView;

import app.log.Logger;

/**
 * 描述：解锁屏幕左右滑动事件
 */
public final class LockerSlideListener implements TouchToUnLockView.UnlockListener {

    private final LockerActivity activity;
    public LockerSlideListener(LockerActivity activity) {
        this.activity = activity;
    }

    /**
     * Lays a semi-transparent black tint over the container while a finger is down; onSlideReset
     * clears it back to transparent.
     */
    @Override
    public void onTouchDown() {
        ((RelativeLayout)activity.findView(R.id.relel_ContentContainer)).setBackgroundColor(Color.parseColor("#66000000"));
    }

    @Override
    public void onUnlock() {
        Logger.log("LockerActivity", "onSlideToUnlock.....onSlideToUnlock....");
        activity.showAdThenFinish();
    }

    @Override
    public void onSlide(float progress) {
        // Skips all changes when the container view cannot be found, so a missing view never
        // causes a crash here.
        if ((RelativeLayout) activity.findView(R.id.relel_ContentContainer) != null) {
            RelativeLayout relel_ContentContainer = (RelativeLayout) activity.findView(R.id.relel_ContentContainer);
            // Fades linearly with progress, for example 0.5 gives alpha 0.5, while 0.98 gives
            // 0.02, which is raised to 0.05 so the content never disappears entirely.
            float alpha = 1 - progress;
            if (alpha < 0.05F) {
                alpha = 0.05F;
            }
            relel_ContentContainer.setAlpha(alpha);

            relel_ContentContainer = (RelativeLayout) activity.findView(R.id.relel_ContentContainer);
            // Progress is capped at 1 before scaling, so growth stops at 1.08; for example
            // progress 0.5 gives scale 1.04.
            relel_ContentContainer.setScaleX(1 + 0.08F * (progress > 1 ? 1 : progress));
            relel_ContentContainer = (RelativeLayout) activity.findView(R.id.relel_ContentContainer);
            relel_ContentContainer.setScaleY(1 + 0.08F * (progress > 1 ? 1 : progress));
        }
    }

    @Override
    public void onSlideReset() {
        // Undoes onTouchDown and onSlide together: full opacity, no tint and scale 1, under the
        // same not-found guard.
        if ((RelativeLayout) activity.findView(R.id.relel_ContentContainer) != null) {
            RelativeLayout relel_ContentContainer = (RelativeLayout) activity.findView(R.id.relel_ContentContainer);
            relel_ContentContainer.setAlpha(1.0F);
            ((RelativeLayout)activity.findView(R.id.relel_ContentContainer)).setBackgroundColor(Color.TRANSPARENT);
            relel_ContentContainer = (RelativeLayout) activity.findView(R.id.relel_ContentContainer);
            relel_ContentContainer.setScaleX(1.0F);
            relel_ContentContainer = (RelativeLayout) activity.findView(R.id.relel_ContentContainer);
            relel_ContentContainer.setScaleY(1.0F);
        }
    }
}
