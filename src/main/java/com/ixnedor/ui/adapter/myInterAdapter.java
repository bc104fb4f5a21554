/*
 * Lists InterInfo point records, showing the note, time and a signed point change in green for
 * gains and red for losses.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.InterInfo;

public class myInterAdapter extends BGARecyclerViewAdapter<InterInfo> {

    public myInterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_inter_layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, InterInfo model) {

        helper.setText(R.id.tv_note, model.getDaui_note());
        helper.setText(R.id.tv_addtime, model.getDaui_addtime());

        // The point count must be an integer string, or parseInt throws.
        int inter = Integer.parseInt(model.getDaui_integral_num());
        // Zero counts as a gain and displays "+0".
        if (inter >= 0) {
            helper.setText(R.id.tv_inter, "+" + inter);
            helper.setTextColor(R.id.tv_inter, mContext.getResources().getColor(R.color.login_green));
        } else {
            // A negative number already carries its minus sign, so -5 shows as "-5".
            helper.setText(R.id.tv_inter, "" + inter);
            helper.setTextColor(R.id.tv_inter, mContext.getResources().getColor(R.color.red));
        }

    }
}
