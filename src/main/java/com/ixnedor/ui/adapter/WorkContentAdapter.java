/*
 * Shows each WorkContentInfo as a tag in an item_workcontent row, with selection shown through the
 * view's selected state and text color.
 */
package com.ixnedor.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.WorkContentInfo;

public class WorkContentAdapter extends BGARecyclerViewAdapter<WorkContentInfo> {

    public WorkContentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_workcontent);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WorkContentInfo model) {
        TextView bt_tag = helper.getTextView(R.id.tv_tag);
        bt_tag.setText(model.getVtg_name());   // 设置文本
        // Both branches set the selected flag and the color, so a reused row never keeps the
        // previous item's look.
        if (model.isSelected()) {
            bt_tag.setSelected(true);
            bt_tag.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            bt_tag.setSelected(false);
            bt_tag.setTextColor(mContext.getResources().getColor(R.color.mobile_phone_tips));
        }
    }
}
