/*
 * Binds a saved common route (CommonRouter) into an item_new_common_router row: short and detailed
 * start and end places, plus a daily time window. Taps on the delete and publish buttons go to the
 * adapter's item-child click listener.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.CommonRouter;

public class NewCommonRouterAdapter extends BGARecyclerViewAdapter<CommonRouter> {
    public NewCommonRouterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_new_common_router);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommonRouter item) {

        helper.setText(R.id.tv_departure,item.getDepAb());
        helper.setText(R.id.tv_destination,item.getDesAb());
        helper.setText(R.id.tv_startAddress_addr,item.getDepDetailAddr());
        helper.setText(R.id.tv_endAddress_addr,item.getDesDetailAddr());
        // The window is "每天" + EStartTime + "-" + AStartTime, for example "每天07:30-08:00" when
        // those are "07:30" and "08:00".
        helper.setText(R.id.tv_schedule_startdate,"每天"+item.getEStartTime()+"-"+item.getAStartTime());

        helper.setItemChildClickListener(R.id.tv_deleteRouter);
        helper.setItemChildClickListener(R.id.tv_releaSchedule);
    }
}
