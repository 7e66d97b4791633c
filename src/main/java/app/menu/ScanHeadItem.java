/*
 * Header row for a scan result group. It carries an optional name pair, a loading flag, right-side
 * text and content text. When bound, it shows or hides the progress bar and the two labels,
 * installs a click handler that flips the selected state, and squares the shadow's bottom corners
 * while selected. Callers change loading, rightText or content and bind again to update the view.
 * Selection otherwise changes only from the click handler, and only while clickable is true.
 */
package app.menu;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.group.AdapterItem;
import app.model.group.ItemHolder;
import app.model.group.ScreenUtils;

import com.google.android.material.textview.MaterialTextView;
import com.misaren.comm.widget.clickanimview.BamLinearLayout;
import com.misaren.wifi.widget.lihang.ShadowLayout;
import com.misaren.wifimarket.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScanHeadItem extends AdapterItem {
	
	public final Pair<String, Integer> namePair;
	public boolean loading;
	public boolean clickable;
	@Nullable
	public Integer nameResId;
	@Nullable
	public String rightText;
	@Nullable
	public String content;
	
	public ScanHeadItem(@Nullable Pair<String, Integer> namePair, boolean clickable) {
		this.namePair = namePair;
		this.clickable = clickable;
		// A head of its group, found by its name and opened or closed with its children.
		setGroupHead(true);
		layoutId = R.layout.item_scan_head_layout;
		spacingTop = ScreenUtils.getDensity() * 5;
		spacingBottom = ScreenUtils.getDensity() * 8;
		spacingStart = ScreenUtils.getDensity() * 8;
		// The pair's first value becomes the single entry in the names list, and its second value
		// is the string resource later shown in tv_name.
		if (namePair != null) {
			setNames(CollectionsKt.mutableListOf(new String[]{namePair.getFirst()}));
			this.nameResId = namePair.getSecond();
		}
		// The item starts unselected, so its first bind draws all four corners rounded.
		setShowArrow(true);
		this.setSelected(false);
	}
	
	// Default arguments: bit 0 of defaults drops namePair, bit 1 makes the item clickable
	public ScanHeadItem(Pair namePair, boolean clickable, int defaults) {
		this((defaults & 1) != 0 ? null : namePair, (defaults & 2) != 0 ? true : clickable);
	}
	
	// Whether the group's check has produced its rows.
	public boolean hasResult;

	public void setHasResult(boolean hasResult) {
		this.hasResult = hasResult;
	}

	public ScanHeadItem(Pair namePair) {
		this(namePair, false, 2);
	}

	public ScanHeadItem() {
		// Passing 3 sets both default bits, so the no-argument item has no name pair and is
		// clickable.
		this(null, false, 3);
	}
	
	@Override
	public void bind(@NotNull ItemHolder itemHolder, int position, @NotNull AdapterItem adapterItem) {
		Intrinsics.checkNotNullParameter(itemHolder, "itemHolder");
		Intrinsics.checkNotNullParameter(adapterItem, "adapterItem");
		Intrinsics.checkParameterIsNotNull(itemHolder, "itemHolder");
		Intrinsics.checkParameterIsNotNull(adapterItem, "adapterItem");
		// With no resource id, tv_name is not touched and keeps whatever text it already had.
		if (nameResId != null) {
			int id = nameResId.intValue();
			TextView tv_name = itemHolder.findTextView(R.id.tv_name);
			if (tv_name != null) {
				tv_name.setText(id);
			}
		}
		itemHolder.findIcon(R.id.iv_right);
		ProgressBar pb = (ProgressBar) itemHolder.findView(R.id.pb);
		BamLinearLayout bll_root = (BamLinearLayout) itemHolder.findView(R.id.bll_root);
		MaterialTextView tv_content = (MaterialTextView) itemHolder.findView(R.id.tv_content);
		MaterialTextView tv_right = (MaterialTextView) itemHolder.findView(R.id.tv_right);
		ShadowLayout shdL = (ShadowLayout) itemHolder.findView(R.id.shadowLayout);
		if (loading) {
			if (pb != null) {
				pb.setVisibility(View.VISIBLE);
			}
		} else {
			if (pb != null) {
				pb.setVisibility(View.INVISIBLE);
			}
		}
		// Non-empty right text takes priority over loading. When it is present, the progress bar
		// is hidden even if loading is true.
		if ((rightText != null && rightText.length() != 0)) {
			if (tv_right != null) {
				tv_right.setVisibility(View.VISIBLE);
			}
			if (tv_right != null) {
				tv_right.setText(rightText);
			}
			if (pb != null) {
				pb.setVisibility(View.INVISIBLE);
			}
		} else {
			if (tv_right != null) {
				tv_right.setVisibility(View.INVISIBLE);
			}
		}
		if ((content != null && content.length() != 0)) {
			if (tv_content != null) {
				tv_content.setVisibility(View.VISIBLE);
			}
			if (tv_content != null) {
				tv_content.setText(content);
			}
		} else {
			// The content label is both hidden and emptied, so text set by an earlier bind does
			// not remain.
			if (tv_content != null) {
				tv_content.setVisibility(View.INVISIBLE);
			}
			if (tv_content != null) {
				tv_content.setText("");
			}
		}
		if (bll_root != null) {
			// The listener is reinstalled on every bind and reads clickable at click time.
			// Changing clickable later therefore takes effect without another bind.
			bll_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					ScanHeadItem model = ScanHeadItem.this;
					if (model.clickable) {
						model.setSelected(!model.isSelected());
					}
				}
			});
		}
		refresh();
		// Selected: the bottom corners are square and the top corners have radius 25. Unselected:
		// all four corners have radius 25.
		if (isSelected()) {
			if (shdL != null) {
				shdL.setmCornerRadius_leftBottom(0f);
			}
			if (shdL != null) {
				shdL.setmCornerRadius_rightBottom(0f);
			}
			if (shdL != null) {
				shdL.setmCornerRadius_leftTop(25f);
			}
			if (shdL != null) {
				shdL.setmCornerRadius_rightTop(25f);
			}
		} else {
			if (shdL != null) {
				shdL.setmCornerRadius_leftBottom(25f);
			}
			if (shdL != null) {
				shdL.setmCornerRadius_rightBottom(25f);
			}
			if (shdL != null) {
				shdL.setmCornerRadius_leftTop(25f);
			}
			if (shdL != null) {
				shdL.setmCornerRadius_rightTop(25f);
			}
		}
	}
}
