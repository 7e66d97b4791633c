/*
 * Plain title and content row: d writes both texts and, when g1 accepts b(), rounds the bottom
 * corners to 25.
 */
package app.menu;

import android.widget.TextView;

import com.misaren.wifi.widget.lihang.ShadowLayout;
import com.misaren.wifimarket.R;

import app.model.group.e0;
import app.model.group.f;
import app.model.group.x;

import org.jetbrains.annotations.NotNull;

public final class NormalTextItem extends f {
    @NotNull
    public String title;
    @NotNull
    public String content;

    public NormalTextItem(@NotNull String str, @NotNull String str2) {
        super();
        this.title = str;
        this.content = str2;

        c_3 = R.layout.item_normal_text_layout;
        B = e0.d() * 8;
        C = e0.d() * 8;

    }

    @Override
    public void d(@NotNull x itemHolder, int i, @NotNull f adapterItem) {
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
            // This write to D happens during bind and is never undone. Once any bind sees g1
            // return true, D stays at sixteen times e0.d() for this item. When g1 is false, the
            // corners are not touched.
            D = e0.d() * 16;
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_leftBottom(25F);
            }
            if (shadowLayout != null) {
                shadowLayout.setmCornerRadius_rightBottom(25F);
            }
        }
    }
}
