/*
 * Binds WorkContentInfo items to item_type_main rows. Each row shows the item's vtg name in
 * tv_tag, colored by the item's selected flag. clearSelecter resets every flag and redraws the
 * list.
 */
package com.ixnedor.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.WorkContentInfo;

public class StoreContentAdapter extends BGARecyclerViewAdapter<WorkContentInfo> {
    public StoreContentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_type_main);
    }


    /**
     * Clears the selected flag on every loaded item, then one full refresh repaints all rows in
     * the unselected color. An empty list only triggers the refresh.
     */
    public void clearSelecter() {
        for (WorkContentInfo contentInfo : getData()) {

            contentInfo.setSelected(false);
        }
        notifyDataSetChanged();
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WorkContentInfo model) {
        TextView tv_tag = helper.getTextView(R.id.tv_tag);
        tv_tag.setText(model.getVtg_name());
        if (model.isSelected()) {
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.home_green));
        } else {
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.mobile_phone_tips));

        }

    }


}
