/*
 * Checks three map packages at construction and keeps only those the PackageManager knows, in a
 * fixed order. It then builds its content in code: a RecyclerView over that list and a cancel row.
 * The same list backs the adapter and the click handler, so an item's position indexes straight
 * into it to find the flag. Callers can use getMapSize before showing to tell whether any app was
 * found. The listener can be set any time before a row is picked.
 */
package com.ixnedor.widget;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.bean.ItemSelectMap;
import com.ixnedor.ui.adapter.AvailMapAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup listing the map apps installed on the device that can navigate (Baidu, Gaode,
 * Tencent), with a cancel row. Picking one closes the popup and hands its flag to the
 * ISelectListener.
 */
public class MapNaviPopuwindow extends PopupWindow {

    /**
     * Flags identify the app to the listener independently of its row position, which shifts when
     * an earlier app is missing.
     */
    public static final int FLAG_BAIDU = 0;
    public static final int FLAG_GAODE = 1;
    public static final int FLAG_TENCENT = 2;

    private final List<ItemSelectMap> maps = new ArrayList<>();
    private ISelectListener iSelectListener;

    public MapNaviPopuwindow(Activity activity) {
        super(activity);
        // Checked and listed in this order; for example, with only Gaode and Tencent installed,
        // row 0 carries FLAG_GAODE.
        addIfInstalled(activity, new ItemSelectMap("百度地图", "com.baidu.BaiduMap", FLAG_BAIDU));
        addIfInstalled(activity, new ItemSelectMap("高德地图", "com.autonavi.minimap", FLAG_GAODE));
        addIfInstalled(activity, new ItemSelectMap("腾讯地图", "com.tencent.map", FLAG_TENCENT));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        AvailMapAdapter adapter = new AvailMapAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The list is already complete when the adapter is given it.
        adapter.setData(maps);
        adapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // The popup closes first, whether or not a listener is set.
            dismiss();
            if (iSelectListener != null) {
                iSelectListener.getFlag(maps.get(position).getFlag());
            }
        });
        content.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back, and outside-touchable lets a tap
        // outside it dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setiISelectListener(ISelectListener listener) {
        this.iSelectListener = listener;
    }

    /**
     * Number of navigation apps found; 0 means there is nothing to offer.
     */
    public int getMapSize() {
        return maps.size();
    }

    private void addIfInstalled(Activity activity, ItemSelectMap map) {
        try {
            // getPackageInfo throws NameNotFoundException for a package the device does not
            // report, and that is the only way an entry is left out.
            activity.getPackageManager().getPackageInfo(map.getPackageName(), 0);
            maps.add(map);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
    }

    public interface ISelectListener {
        /**
         * The map app picked: FLAG_BAIDU, FLAG_GAODE or FLAG_TENCENT.
         */
        void getFlag(int type);
    }
}
