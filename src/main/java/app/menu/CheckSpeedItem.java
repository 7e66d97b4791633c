/*
 * Card that shows a measured speed as text and as a four-step progress bar, with a button that
 * opens the speed screen through SpeedNavClickListener. speed is public and mutable, and bind reads
 * it on every bind, so a new value appears after the next rebind.
 */
package app.menu;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.misaren.wifi.widget.lihang.ShadowLayout;
import com.misaren.wifi.widget.progress.NounProgressBar;
import com.misaren.wifimarket.R;

import app.update.UpdateHelper;

import app.model.group.ScreenUtils;
import app.model.group.AdapterItem;
import app.model.group.ItemHolder;

import org.jetbrains.annotations.NotNull;

public final class CheckSpeedItem extends AdapterItem {
    public float speed;

    public CheckSpeedItem(float f) {
        super();
        this.speed = f;

        layoutId = R.layout.item_check_speed_layout;
        spacingStart = ScreenUtils.getDensity() * 8;
        spacingEnd = ScreenUtils.getDensity() * 8;
    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int i, @NotNull AdapterItem adapterItem) {
        TextView tv = itemHolder.c(R.id.tv_content);
        if (tv != null) {
            // The wording comes from UpdateHelper.instance.describeBandwidth; this class only
            // chooses the bar level.
            tv.setText(UpdateHelper.instance.describeBandwidth(this.speed));
        }
        NounProgressBar np = (NounProgressBar) itemHolder.d(R.id.noun_progress);
        MaterialButton mb = (MaterialButton) itemHolder.d(R.id.mb_action);
        if (mb != null) {
            mb.setOnClickListener(SpeedNavClickListener.INSTANCE);
        }

        // The thresholds are strict: 1500 gives 75, exactly 2048 gives 75, exactly 512 gives 25,
        // and zero or negative speeds also give 25.
        if (this.speed > 2048) {
            if (np != null) {
                np.setProgress(100F);
            }
        } else {
            if (this.speed > 1024) {
                if (np != null) {
                    np.setProgress(75F);
                }
            } else {
                if (this.speed > 512) {
                    if (np != null) {
                        np.setProgress(50F);
                    }
                } else {
                    if (np != null) {
                        np.setProgress(25F);
                    }
                }
            }
        }

        ShadowLayout shadowLayout = (ShadowLayout) itemHolder.d(R.id.shadowLayout);
        // When g1 accepts b(), only the top corners are squared; otherwise every corner is set to
        // 0.
        if (e.c.a.b0.d.g1(b())) {
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_leftTop(0);
            }
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_rightTop(0);
            }
        } else

        {
            if (shadowLayout != null) {
                shadowLayout.setCornerRadius(0);
            }


        }
    }
}
