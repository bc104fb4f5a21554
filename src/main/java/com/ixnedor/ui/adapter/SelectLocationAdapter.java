/*
 * Shows each LocationAddress's title and address in an item_select_address row; the BGA base
 * adapter calls fillData for every visible position.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.LocationAddress;

public class SelectLocationAdapter extends BGARecyclerViewAdapter<LocationAddress> {

    public SelectLocationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_select_address);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LocationAddress model) {
        helper.setText(R.id.tv_addressName, model.getTitle());
        helper.setText(R.id.tv_addressDetail, model.getAddress());
    }


}
