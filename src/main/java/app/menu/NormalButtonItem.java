/*
 * Two-text row with a button-style card whose rounded corners depend on where the item sits in its
 * group, as read from b(). Title and content can be changed through the setters and are written to
 * the views on every bind.
 */
package app.menu;

import android.widget.TextView;

import com.misaren.wifi.widget.lihang.ShadowLayout;
import com.misaren.wifimarket.R;

import app.model.group.ItemGroupParams;
import app.model.group.ScreenUtils;
import app.model.group.AdapterItem;
import app.model.group.ItemHolder;

import org.jetbrains.annotations.NotNull;

public final class NormalButtonItem extends AdapterItem {
    @NotNull
    public String title;
    @NotNull
    public String content;

    // bit 1 of i gives an empty title, bit 2 an empty content
    public NormalButtonItem(String str, String str2, int i) {
        super();
        if ((i & 1) != 0) {
            str = "";
        } else {
            str = null;
        }
        if ((i & 2) != 0) {
            str2 = "";
        } else {
            str2 = null;
        }

        this.title = str;
        this.content = str2;

        // Layout and the spacingStart/End density multiples are fixed here; bind does not change
        // them.
        layoutId = R.layout.item_normal_mb_layout;
        spacingStart = ScreenUtils.getDensity() * 8;
        spacingEnd = ScreenUtils.getDensity() * 8;
    }

    public NormalButtonItem() {
        this(null, null, 3);
    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int i, @NotNull AdapterItem adapterItem) {
        TextView tv = itemHolder.c(R.id.tv_title);
        if (tv != null) {
            tv.setText(this.title);
        }
        TextView tv2 = itemHolder.c(R.id.tv_content);
        if (tv2 != null) {
            tv2.setText(this.content);
        }

        ShadowLayout shadowLayout = (ShadowLayout) itemHolder.d(R.id.shadowLayout);
        ItemGroupParams itemGroupParams = b();
        // A group of exactly one entry gets radius 25 on every corner; this test runs before the
        // indexInGroup check.
        if (itemGroupParams.groupItems.size() == 1) {
            if (shadowLayout != null) {
                shadowLayout.setCornerRadius(25);
            }
        } else if (itemGroupParams.indexInGroup == 0 && itemGroupParams.currentAdapterItem != null) {
            // first item of the group
            if (shadowLayout != null) {
                // First entry: the bottom corners are squared and the top corners set to 25. All
                // four corners are written so that a view recycled from another position can't
                // keep stale values.
                shadowLayout.setmCornerRadius_leftBottom(0F);
            }
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_rightBottom(0F);
            }
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_leftTop(25F);
            }
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_rightTop(25F);
            }
        } else {
            // For other entries, when g1 accepts the group data the top corners are flattened and
            // the bottom ones rounded to 25; otherwise all four corners become 0.
            if (e.c.a.b0.d.g1(itemGroupParams)) {
                if (shadowLayout != null) {
                    shadowLayout.setmCornerRadius_leftTop(0F);
                }
                if (shadowLayout != null) {
                    shadowLayout.setmCornerRadius_rightTop(0F);
                }

                if (shadowLayout != null) {
                    shadowLayout.setmCornerRadius_leftBottom(25F);
                }
                if (shadowLayout != null) {
                    shadowLayout.setmCornerRadius_rightBottom(25F);
                }
            } else {
                if (shadowLayout != null) {
                    shadowLayout.setCornerRadius(0);
                }
            }
        }
    }

    /**
     * The setters change only the field; the views pick up the new value on the next bind through
     * bind.
     */
    public final void setContent(@NotNull String content) {
        this.content = content;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }

}
