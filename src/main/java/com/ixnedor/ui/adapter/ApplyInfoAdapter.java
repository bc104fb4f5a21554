/*
 * Binds each application record to one row of a RecyclerView: BGARecyclerViewAdapter calls
 * fillData for each shown position, which writes the start and end locations, a colored review
 * result and the application date into item_apply_info.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.GreenApplyInfoBean;

public class ApplyInfoAdapter extends BGARecyclerViewAdapter<GreenApplyInfoBean> {


    public ApplyInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_apply_info);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, GreenApplyInfoBean model) {

        // Province, city and area are joined with single spaces, and a null part is concatenated
        // as the text "null".
        helper.setText(R.id.tv_start_location, model.getPpl_start_provence() + " " + model.getPpl_start_city() + " " + model.getPpl_start_area());
        helper.setText(R.id.tv_end_location, model.getPpl_end_provence() + " " + model.getPpl_end_city() + " " + model.getPpl_end_area());

        // Status "2" gives the approved text in green and "3" the not-approved text in orange. Any
        // other value, null included, gives the in-review text in green. Every branch sets the
        // color, so a recycled row never keeps an old one.
        if ("2".equals(model.getPla_status())) {
            helper.setTextColorRes(R.id.tv_result, R.color.home_green);
            helper.setText(R.id.tv_result, "审核通过");
        } else if ("3".equals(model.getPla_status())) {
            helper.setTextColorRes(R.id.tv_result, R.color.orange);
            helper.setText(R.id.tv_result, "未通过审核");
        } else {
            helper.setTextColorRes(R.id.tv_result, R.color.home_green);
            helper.setText(R.id.tv_result, "审核中");
        }
        helper.setText(R.id.tv_time, "申请日期 " + model.getPla_approval_time());
    }
}
