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

import app.model.group.ItemContext;
import app.model.group.ScreenUtils;
import app.model.group.AdapterItem;
import app.model.group.ItemDecoration;
import app.model.group.ItemHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupItem extends AdapterItem {
    @NotNull
    public final ItemContext adapter;
    /**
     * The same instance is reused on every bind, so it must not be attached to another
     * RecyclerView at the same time.
     */
    public final RecyclerView.LayoutManager layoutManager;
    public ItemDecoration decoration;
    @Nullable
    public String title;
    /**
     * State the Wi-Fi screen copies onto every group: its loading flag, the scanned networks (null
     * when none may be shown), the selected network and the connection kind.
     */
    public boolean loading;
    @Nullable
    public List<?> wifiList;
    @Nullable
    public Object selectedWifi;
    public boolean isConnected;
    public boolean isTethering;

    public GroupItem(@NotNull ItemContext itemContext, @NotNull RecyclerView.LayoutManager LayoutManager) {
        super();

        this.adapter = itemContext;
        this.layoutManager = LayoutManager;

        layoutId = R.layout.group_layout;
        spacingBottom = ScreenUtils.getDensity() * 12;
        spacingStart = ScreenUtils.getDensity() * 12;
        spacingEnd = ScreenUtils.getDensity() * 12;
        this.decoration = new ItemDecoration();


    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int i, @NotNull AdapterItem adapterItem) {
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
