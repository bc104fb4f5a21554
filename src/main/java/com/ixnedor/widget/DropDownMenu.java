/*
 * Stacks vertically a white tab row, a 1px divider and a weighted container. The container layers
 * the content view, a translucent mask and a frame of popup views. Tab i, popup child i and
 * currentTabPosition are tied by index, and switchMenu and closeMenu keep the tab colour, the
 * popup, the popup frame and the mask in step with that index. setDropDownMenu must run before the
 * tabs are used, because the mask and popup frame exist only after it.
 */
package com.ixnedor.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnedor.R;

import java.util.List;

/**
 * A row of tabs above a content view. Tapping a tab drops its popup view down over the content
 * (with a dimming mask below it); tapping the same tab, the mask or calling closeMenu hides it
 * again.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * Index of the tab whose popup is open, or -1 when none is.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(0xffdddddd);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        // Height 0 with weight 1 gives the container all the height left under the tabs and
        // divider.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Builds one tab per text; popupViews.get(i) is what tab i drops down, contentView fills the
     * space under the tabs.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing both rows lets the menu be rebuilt. Popups from an earlier call go away with
        // the old frame.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        // 12dp converted to pixels for the screen density, e.g. 36px at density 3.
        int padding = dp(12);
        for (int i = 0; i < tabTexts.size(); i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.BLACK);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> switchMenu(position));
            // Width 0 with weight 1 makes the tabs share the row width equally.
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        // Added first, so the content is drawn under the mask and the popups.
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The mask covers the content and closes the open popup when tapped. Because it is
        // clickable, it also takes the touches, so the content cannot be used while a popup is
        // open.
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88000000);
        maskView.setOnClickListener(v -> closeMenu());
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(Color.WHITE);
        popupMenuViews.setVisibility(GONE);
        // Popups are stacked in list order, so child i of popupMenuViews is tab i's popup.
        // popupViews needs at least as many entries as tabTexts for switchMenu to find a child for
        // every tab.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Added last, so it is drawn above the mask, at the top of the container just under the
        // tabs.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All earlier views were replaced, so no popup counts as open.
        currentTabPosition = -1;
    }

    /**
     * Sets the text of the tab whose popup is open.
     */
    public void setTabText(String text) {
        // Call it before closeMenu, because closeMenu clears the index that picks the tab.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(Color.BLACK);
        // With the tab text already reset to black, the popup, its frame and the mask are hidden
        // together.
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentTabPosition = -1;
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    /**
     * The row holding the tabs; child i is the TextView of tab i.
     */
    public LinearLayout getTabMenuView() {
        return tabMenuView;
    }

    private void switchMenu(int position) {
        // Tapping the open tab again closes it.
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // Closing first resets the previous tab and hides its popup, so only one popup is ever
        // visible.
        closeMenu();
        // The index is set before showing, so setTabText and isShowing see the new tab.
        currentTabPosition = position;
        ((TextView) tabMenuView.getChildAt(position)).setTextColor(getResources().getColor(R.color.home_green));
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        // applyDimension multiplies by the density and the cast truncates, so 12dp at density 1.5
        // gives 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
