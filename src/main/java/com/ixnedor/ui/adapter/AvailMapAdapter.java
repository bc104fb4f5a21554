/*
 * Shows map choices in a RecyclerView, one ItemSelectMap per row, where fillData copies only the
 * item's map string into tv_map of item_map.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ItemSelectMap;

public class AvailMapAdapter extends BGARecyclerViewAdapter<ItemSelectMap> {
    public AvailMapAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_map);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ItemSelectMap model) {
        helper.setText(R.id.tv_map, model.getMapStr());
    }
}
