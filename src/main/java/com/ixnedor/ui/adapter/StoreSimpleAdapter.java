/*
 * Binds a plain list of strings into item_store_tag rows, writing each string into the tv_tag text
 * view with no other styling or state.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;

public class StoreSimpleAdapter extends BGARecyclerViewAdapter<String> {

    public StoreSimpleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_store_tag);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tv_tag, model);
    }


}
