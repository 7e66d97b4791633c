/*
 * Row showing a title and a four-level rating label, with card corners chosen from the group data
 * returned by b(). Level and title are public and read on every bind, so a change takes effect
 * after a rebind.
 */
package app.menu;

import android.widget.TextView;

import com.misaren.wifi.widget.lihang.ShadowLayout;
import com.misaren.wifimarket.R;

import app.model.group.ScreenUtils;
import app.model.group.AdapterItem;
import app.model.group.ItemHolder;

import org.jetbrains.annotations.NotNull;

public final class NormalSafeItem extends AdapterItem {
    @NotNull
    public String title;
    /**
     * Values 0 to 3 map to the four labels in bind; any other value leaves tv_content with its
     * previous text.
     */
    public int level;

    public NormalSafeItem(@NotNull String str, int i) {
        super();
        this.title = str;
        this.level = i;

        layoutId = R.layout.item_normal_safe_layout;
        spacingStart = ScreenUtils.getDensity() * 8;
        spacingEnd = ScreenUtils.getDensity() * 8;

    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int i, @NotNull AdapterItem adapterItem) {
        TextView tv_title = itemHolder.c(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(this.title);
        }
        ShadowLayout shadowLayout = (ShadowLayout) itemHolder.d(R.id.shadowLayout);

        // tv_content is looked up inside each branch, so a level outside 0 to 3 never touches that
        // view.
        int i2 = this.level;
        if (i2 != 0) {
            if (i2 == 1) {
                TextView tv = itemHolder.c(R.id.tv_content);
                if (tv != null) {
                    tv.setText("一般");
                }
            } else if (i2 == 2) {
                TextView tv = itemHolder.c(R.id.tv_content);
                if (tv != null) {
                    tv.setText("警告");
                }
            } else if (i2 == 3) {
                TextView tv = itemHolder.c(R.id.tv_content);
                if (tv != null) {
                    tv.setText("未知");
                }
            }
        } else {
            TextView tv = itemHolder.c(R.id.tv_content);
            if (tv != null) {
                tv.setText("安全");
            }
        }


        // When g1 accepts b(), the top corners are squared and the bottom ones rounded to 25;
        // otherwise all corners are 0. There is no separate single-entry or first-entry case, so
        // those rows follow the same two-way choice.
        if (e.c.a.b0.d.g1(b())) {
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
