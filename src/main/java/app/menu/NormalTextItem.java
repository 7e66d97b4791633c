/*
 * Plain title and content row: bind writes both texts and, when g1 accepts b(), rounds the bottom
 * corners to 25.
 */
package app.menu;

import android.widget.TextView;

import com.misaren.wifi.widget.lihang.ShadowLayout;
import com.misaren.wifimarket.R;

import app.model.group.ScreenUtils;
import app.model.group.AdapterItem;
import app.model.group.ItemHolder;

import org.jetbrains.annotations.NotNull;

public final class NormalTextItem extends AdapterItem {
    @NotNull
    public String title;
    @NotNull
    public String content;

    public NormalTextItem(@NotNull String str, @NotNull String str2) {
        super();
        this.title = str;
        this.content = str2;

        layoutId = R.layout.item_normal_text_layout;
        spacingStart = ScreenUtils.getDensity() * 8;
        spacingEnd = ScreenUtils.getDensity() * 8;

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
        if (e.c.a.b0.d.g1(b())) {
            // This write to spacingBottom happens during bind and is never undone. Once any bind sees g1
            // return true, spacingBottom stays at sixteen times the density for this item. When g1 is false, the
            // corners are not touched.
            spacingBottom = ScreenUtils.getDensity() * 16;
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_leftBottom(25F);
            }
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_rightBottom(25F);
            }
        }
    }
}
