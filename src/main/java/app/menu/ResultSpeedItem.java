/*
 * Builds a list row for a finished speed test. It holds raw download and upload sample arrays, and
 * when bound it shows the average download speed as a whole number followed by a unit string, with
 * a text description of that speed underneath. Both averages are logged at construction, but bind
 * reads only the download samples.
 */
package app.menu;

import app.model.group.AdapterItem;
import app.model.group.ItemHolder;
import app.model.group.ScreenUtils;
import kotlin.collections.ArraysKt;
import app.update.UpdateHelper;

import com.google.android.material.textview.MaterialTextView;
import com.misaren.wifimarket.R;

import app.log.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultSpeedItem extends AdapterItem {
    @Nullable
    public final long[] downloadSamples;
    @Nullable
    public final long[] uploadSamples;

    public ResultSpeedItem(@Nullable long[] downloadSamples, @Nullable long[] uploadSamples) {
        this.downloadSamples = downloadSamples;
        this.uploadSamples = uploadSamples;
        layoutId = R.layout.item_result_speed_layout;
        // The end spacing is 8 scaled by the screen density, so a density of 2.0 gives 16.
        spacingEnd = ScreenUtils.getDensity() * 8;
        // An absent array logs as the word null, because the null conditional result is
        // concatenated into the string.
        Logger.log("DslResultSpeedItem",(downloadSamples == null ? null : ArraysKt.average(downloadSamples)) + "   "
                +(uploadSamples == null ? null :ArraysKt.average(uploadSamples)));
    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int position, @NotNull AdapterItem adapterItem) {
        Intrinsics.checkNotNullParameter(itemHolder, "itemHolder");
        Intrinsics.checkNotNullParameter(adapterItem, "adapterItem");
        Intrinsics.checkParameterIsNotNull(itemHolder, "itemHolder");
        Intrinsics.checkParameterIsNotNull(adapterItem, "adapterItem");
        MaterialTextView tv_title = (MaterialTextView) itemHolder.findView(R.id.tv_title);
        MaterialTextView tv_content = (MaterialTextView) itemHolder.findView(R.id.tv_content);
        long[] samples = downloadSamples;
        // The speed stays null when there are no download samples. The average is narrowed to
        // float, and the "%.0f" below rounds it: an average of 12.6 is shown as "13".
        Float speed = samples != null ? Float.valueOf((float) ArraysKt.average(samples)) : null;
        if (tv_title != null) {
            // When speed is null, the %.0f conversion prints "null" instead of a number.
            String format = String.format(new StringBuilder().append("%.0f ")
                    .append(itemHolder.getContext().getString(R.string.speed_unit)).toString(), new Object[]{speed});
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            tv_title.setText(format);
        }
        if (tv_content != null) {
            // The same possibly null speed is passed on, so describeBandwidth decides what a
            // missing value reads as.
            tv_content.setText(UpdateHelper.instance.describeBandwidth(speed));
        }
    }
}
