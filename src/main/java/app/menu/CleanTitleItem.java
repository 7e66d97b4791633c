/*
 * Row in a checking list whose title and icon come from a fixed type, while its spinner and
 * subtitle follow the mutable status and content fields. Callers change status or content and then
 * rebind, and bind reapplies everything each time. The corner shape depends on the group data
 * returned by b().
 */
package app.menu;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.misaren.wifi.widget.lihang.ShadowLayout;
import com.misaren.wifimarket.R;

import app.model.group.ItemGroupParams;
import app.model.group.ScreenUtils;
import app.model.group.AdapterItem;
import app.model.group.ItemHolder;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class CleanTitleItem extends AdapterItem {
    /**
     * Fixed at construction: 0, 1 and 2 select the title and icon, and any other value leaves them
     * unset.
     */
    public final int type;
    /**
     * 0 hides the progress bar and 1 shows it; any other value leaves the visibility the recycled
     * view already had.
     */
    public int status;
    @NotNull
    public String content;

    public CleanTitleItem(int i) {
        this.type = i;
        new Random();
        this.content = "";
        layoutId = R.layout.item_clean_title_layout;
        spacingStart = ScreenUtils.getDensity() * 12;
        spacingEnd = ScreenUtils.getDensity() * 12;
    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int i, @NotNull AdapterItem adapterItem) {
        TextView title = itemHolder.c(R.id.tv_title);
        TextView content = itemHolder.c(R.id.tv_content);
        ProgressBar pb = (ProgressBar) itemHolder.d(R.id.pb);
        ShadowLayout shadowLayout = (ShadowLayout) itemHolder.d(R.id.shadowLayout);

        AppCompatImageView iv_icon = (ImageFilterView) itemHolder.d(R.id.iv_icon);


        int i2 = this.status;
        if (i2 != 0) {
            if (i2 == 1) {
                if (pb != null) {
                    pb.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (pb != null) {
                pb.setVisibility(View.GONE);
            }
        }


        if (this.type == 0) {
            if (title != null) {
                title.setText(R.string.check_net_app);
            }
            if (iv_icon != null) {
                iv_icon.setImageResource(R.drawable.ic_net_check);
            }
        } else if (this.type == 1) {
            if (title != null) {
                title.setText(R.string.check_wifi_link);
            }
            if (iv_icon != null) {
                iv_icon.setImageResource(R.drawable.ic_optimization);
            }
        } else if (this.type == 2) {
            if (title != null) {
                title.setText(R.string.check_net_optimization);
            }
            if (iv_icon != null) {
                iv_icon.setImageResource(R.drawable.ic_net);
            }
        }

        // Both branches write the text view, so setting content back to "" also clears text left
        // by an earlier bind.
        if (this.content.length() == 0) {
            if (content != null) {
                content.setText("");
            }
        } else {
            if (content != null) {
                content.setText(this.content);
            }
        }

        ItemGroupParams itemGroupParams = b();
        // This check runs first, so a group holding a single entry always gets radius 10 on every
        // corner, even when indexInGroup is 0.
        if (itemGroupParams.groupItems.size() == 1) {
            if (shadowLayout != null) {
                shadowLayout.setCornerRadius(10);
            }
        } else if (itemGroupParams.indexInGroup == 0 && itemGroupParams.currentAdapterItem != null) {
            // first item of the group
            if (shadowLayout != null) {
                // Only the bottom corners are squared here; the top corners keep whatever the
                // layout or an earlier bind left on them.
                shadowLayout.setmCornerRadius_leftBottom(0);
            }
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_rightBottom(0);
            }
        } else {
            // For later entries, when g1 accepts the group data the top corners are squared;
            // otherwise all corners become 0.
            if (e.c.a.b0.d.g1(itemGroupParams)) {
                if (shadowLayout != null) {
                    shadowLayout.setmCornerRadius_leftTop(0);
                }
                if (shadowLayout != null) {
                    shadowLayout.setmCornerRadius_rightTop(0);
                }
            } else {
                if (shadowLayout != null) {
                    shadowLayout.setCornerRadius(0);
                }
            }
        }
    }
}
