/*
 * Builds its layout in code: a title, a three-column grid of tags and a confirm button. Selection
 * lives on each WorkContentInfo item. A tap flips that item's selected flag and rebinds just its
 * cell, and confirm walks the adapter's data collecting the flagged items. Because the flags are
 * set on the objects passed to setData, the choices stay on them after the popup closes and show
 * again if the same objects are set later. Confirm reports the choice without dismissing the
 * popup.
 */
package com.ixnedor.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.bean.WorkContentInfo;
import com.ixnedor.ui.adapter.WorkContentAdapter;

import java.util.List;

/**
 * Bottom popup for picking a store's work-content tags: tapping a tag toggles it, and the confirm
 * button hands the chosen tags' codes and names to the ITagListener, each followed by a comma
 * (empty strings when none is chosen).
 */
public class PopWorkContentView extends PopupWindow {

    /**
     * Final and created once, so setData can refill it any time after construction.
     */
    private final WorkContentAdapter adapter;
    private ITagListener itagListener;

    public PopWorkContentView(Activity activity) {
        super(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText("工作内容");
        title.setTextColor(Color.BLACK);
        content.addView(title);

        RecyclerView recyclerView = new RecyclerView(activity);
        // Three tags per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new WorkContentAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener((parent, itemView, position) -> {
            WorkContentInfo info = adapter.getItem(position);
            // The item's own flag is the only selection state; notifyItemChanged below rebinds
            // just this cell with the new value.
            info.setSelected(!info.isSelected());
            adapter.notifyItemChanged(position);
        });
        content.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(activity.getResources().getColor(R.color.home_green));
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(v -> {
            // Without a listener, a confirm tap does nothing.
            if (itagListener == null) {
                return;
            }
            StringBuilder codes = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (WorkContentInfo info : adapter.getData()) {
                if (info.isSelected()) {
                    // Codes and names are appended in the same order, so the nth code matches the
                    // nth name. For example, choosing tags with codes 3 and 7 gives "3,7,", with
                    // the trailing comma kept.
                    codes.append(info.getVtg_code()).append(',');
                    names.append(info.getVtg_name()).append(',');
                }
            }
            itagListener.onTagsChecked(codes.toString(), names.toString());
        });
        content.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let the back key or a tap outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * The tags to choose from; items already marked selected start chosen.
     */
    public void setData(List<WorkContentInfo> data) {
        adapter.setData(data);
    }

    public void setItagListener(ITagListener itagListener) {
        this.itagListener = itagListener;
    }

    public interface ITagListener {
        void onTagsChecked(String checkTagCodes, String checkTagVsNames);
    }
}
