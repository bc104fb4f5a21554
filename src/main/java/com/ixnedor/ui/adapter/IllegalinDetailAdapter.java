/*
 * Fills item_illegalin_main rows from ViolationInfo.ListsBean: a processing state, then date,
 * area, act, points and fine.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ViolationInfo;
import com.ixnedor.util.RxDataUtils;

public class IllegalinDetailAdapter extends BGARecyclerViewAdapter<ViolationInfo.ListsBean> {

    public IllegalinDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_illegalin_main);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ViolationInfo.ListsBean model) {
        //Handled=0是未处理  1是已处理  ""是未知处理
        if (!RxDataUtils.isNullString(model.getHandled())) {
            // Any non-empty value other than "1", not only "0", shows the unprocessed text.
            if (model.getHandled().equals(String.valueOf(1))) {
                helper.setText(R.id.tv_state, R.string.text_proceseed);
            } else {
                helper.setText(R.id.tv_state, R.string.text_unprocessed);
            }
        } else {
            helper.setText(R.id.tv_state, R.string.nothind);
        }
        helper.setText(R.id.tv_dateTime, model.getDate());
        helper.setText(R.id.tv_location, model.getArea());
        helper.setText(R.id.tv_content, model.getAct());
        // Points and fine are shown with fixed Chinese labels in front of the raw values.
        helper.setText(R.id.tv_point, "扣分：" + model.getFen());
        helper.setText(R.id.tv_fine, "罚款：" + model.getMoney());
    }
}
