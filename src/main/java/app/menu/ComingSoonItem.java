/*
 * Adds a placeholder text to the base j_2 binding: after super.r has run, text_view gets the
 * coming-soon text only when i is 2.
 */
package app.menu;

import android.widget.TextView;

import com.misaren.wifimarket.R;

import app.model.group.j_2;
import app.model.group.ItemHolder;

import org.jetbrains.annotations.NotNull;

public final class ComingSoonItem extends j_2 {
    @Override
    public void r(@NotNull ItemHolder itemHolder, int i) {
        super.r(itemHolder, i);
        if (i == 2) {
            TextView textView = (TextView) itemHolder.d(R.id.text_view);
            if (textView != null) {
                textView.setText("精彩即将呈现...");
            }
        }

    }
}
