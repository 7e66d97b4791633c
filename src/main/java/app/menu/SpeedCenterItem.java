/*
 * A fixed card that shows ping, download and upload readings as preformatted strings. Callers
 * assign the three text fields and bind again, and any field left null is shown as three dashes.
 */
package app.menu;

import android.widget.TextView;

import app.model.group.AdapterItem;
import app.model.group.ItemHolder;
import app.model.group.ScreenUtils;

import com.misaren.wifimarket.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpeedCenterItem extends AdapterItem {
    @Nullable
    public String pingText;
    @Nullable
    public String downloadText;
    @Nullable
    public String uploadText;

    public SpeedCenterItem() {
        layoutId = R.layout.item_speed_center_layout;
        // The same 16-times-density spacing is applied on all four sides.
        spacingEnd = ScreenUtils.getDensity() * 16;
        spacingTop = ScreenUtils.getDensity() * 16;
        spacingBottom = ScreenUtils.getDensity() * 16;
        spacingStart = ScreenUtils.getDensity() * 16;
    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int position, @NotNull AdapterItem adapterItem) {
        Intrinsics.checkNotNullParameter(itemHolder, "itemHolder");
        Intrinsics.checkNotNullParameter(adapterItem, "adapterItem");
        Intrinsics.checkParameterIsNotNull(itemHolder, "itemHolder");
        Intrinsics.checkParameterIsNotNull(adapterItem, "adapterItem");
        TextView pt = itemHolder.findTextView(R.id.tv_p_1);
        if (pt != null) {
            // Only null falls back to "---". An empty string is shown as an empty label.
            pt.setText(pingText == null ? "---" : pingText);
        }
        TextView dt = itemHolder.findTextView(R.id.tv_d_1);
        if (dt != null) {
            dt.setText(downloadText == null ? "---" : downloadText);
        }
        TextView ut = itemHolder.findTextView(R.id.tv_u_1);
        if (ut != null) {
            ut.setText(uploadText == null ? "---" :uploadText);
        }
    }
}
