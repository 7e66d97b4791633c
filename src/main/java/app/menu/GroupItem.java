/*
 * Card that hosts a nested list. It carries its own adapter, layout manager and item decoration,
 * and on each bind attaches all three to the inner RecyclerView under a title. The title is
 * mutable and is read at bind time, with null shown as empty text.
 */
package app.menu;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misaren.wifimarket.R;

import app.model.group.d;
import app.model.group.e0;
import app.model.group.f;
import app.model.group.s;
import app.model.group.x;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupItem extends f {
    @NotNull
    public final d adapter;
    /**
     * The same instance is reused on every bind, so it must not be attached to another
     * RecyclerView at the same time.
     */
    public final RecyclerView.LayoutManager layoutManager;
    public s decoration;
    @Nullable
    public String title;

    public GroupItem(@NotNull d itemContext, @NotNull RecyclerView.LayoutManager LayoutManager) {
        super();

        this.adapter = itemContext;
        this.layoutManager = LayoutManager;

        c_3 = R.layout.group_layout;
        D = e0.d() * 12;
        B = e0.d() * 12;
        C = e0.d() * 12;
        this.decoration = new s(null, null, null, null, 15);


    }

    @Override
    public void d(@NotNull x itemHolder, int i, @NotNull f adapterItem) {
        LinearLayout ll = (LinearLayout) itemHolder.d(R.id.ll_group);

        TextView textView = (TextView) itemHolder.d(R.id.tv_group);
        if (textView != null) {
            String str = this.title;
            if (str == null) {
                str = "";
            }
            textView.setText(str);
        }
        RecyclerView recyclerView = (RecyclerView) itemHolder.d(R.id.iv_utils);
        if (recyclerView != null) {
            // The decoration is added only when the inner list has none yet, so rebinding the same
            // holder doesn't stack duplicate decorations.
            if (recyclerView.getItemDecorationCount() <= 0) {
                recyclerView.addItemDecoration(this.decoration);
            }
            recyclerView.setLayoutManager(this.layoutManager);
            recyclerView.setAdapter(this.adapter);
        }

    }
}
