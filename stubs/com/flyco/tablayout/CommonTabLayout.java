/*
 * Stand-in for the tab bar of this app's fork of FlycoTabLayout (com.flyco.tablayout): one tab per
 * TabItem, each an icon over a title that change with selection, and a message badge. A tap on
 * another tab selects it and calls onTabSelect, a tap on the selected one calls onTabReselect.
 * Selecting a tab also shows its page through the FragmentChangeManager V, a field that the app
 * sets directly and whose real name its uses do not show.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

import tab.layout.widget.listener.TabItem;

/**
 * No selection indicator, underline or divider is drawn, unlike FlycoTabLayout's CommonTabLayout.
 */
public class CommonTabLayout extends FrameLayout {
    public FragmentChangeManager V;
    private final LinearLayout tabsContainer;
    private final ArrayList<TabItem> tabs = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Colors, text size and icon size are fixed in this stub; FlycoTabLayout reads them from the
     * tl_ attributes, which here reach only FrameLayout.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list just leaves a bar with no tabs, whereas FlycoTabLayout's setTabData throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<? extends TabItem> tabData) {
        tabs.clear();
        tabs.addAll(tabData);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            tabsContainer.addView(newTab(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs(false);
    }

    private View newTab(final int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(context);
        title.setTextSize(11);
        column.addView(title);
        tab.addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MsgView msg = new MsgView(context);
        msg.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = dp(12);
        lp.topMargin = dp(2);
        tab.addView(msg, lp);
        tab.setOnClickListener(v -> {
            if (currentTab != position) {
                setCurrentTab(position);
                if (listener != null) listener.onTabSelect(position);
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        return tab;
    }

    private void updateTabs(boolean animate) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TabItem item = tabs.get(i);
            boolean selected = i == currentTab;
            LinearLayout column = (LinearLayout) ((ViewGroup) tabsContainer.getChildAt(i)).getChildAt(0);
            ImageView icon = (ImageView) column.getChildAt(0);
            TextView title = (TextView) column.getChildAt(1);
            icon.setImageResource(selected ? item.getTabSelectedIcon() : item.getTabUnselectedIcon());
            title.setText(selected ? item.getTabSelectedTitle() : item.getTabUnseTitle());
            title.setTextColor(selected ? 0xFF1E88E5 : 0xFF888888);
            if (selected && animate && item.getSelectiongAnimation() > 0) {
                icon.startAnimation(AnimationUtils.loadAnimation(getContext(), item.getSelectiongAnimation()));
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs(true);
        if (V != null) V.setFragments(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the badge of a tab: the number when it is above 0, else a small dot. */
    public void showMsg(int position, int num) {
        // A position past the last tab does nothing in this stub; FlycoTabLayout moves it to the
        // last tab instead.
        if (position >= tabsContainer.getChildCount()) return;
        MsgView msg = msgView(position);
        msg.setVisibility(VISIBLE);
        ViewGroup.LayoutParams lp = msg.getLayoutParams();
        if (num > 0) {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.setPadding(dp(4), 0, dp(4), 0);
            msg.setMinWidth(dp(16));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = dp(16);
        } else {
            msg.setText("");
            msg.setPadding(0, 0, 0, 0);
            msg.setMinWidth(0);
            lp.width = dp(8);
            lp.height = dp(8);
        }
        msg.setLayoutParams(lp);
    }

    public void hideMsg(int position) {
        if (position >= tabsContainer.getChildCount()) return;
        msgView(position).setVisibility(GONE);
    }

    /** Moves the badge of a tab right by leftPadding and up by bottomPadding, both in dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= tabsContainer.getChildCount()) return;
        MsgView msg = msgView(position);
        float density = getResources().getDisplayMetrics().density;
        msg.setTranslationX(leftPadding * density);
        msg.setTranslationY(-bottomPadding * density);
    }

    private MsgView msgView(int position) {
        return (MsgView) ((ViewGroup) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
