/*
 * Lists a user's common routes in a RecyclerView. fillData shows the departure and destination
 * names and addresses, the start time after the text_startoff prefix, and a type label. It then
 * registers the delete and release views as child click targets so the owner's item-child listener
 * can act on them.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;

public class CommonRouterAdapter extends BGARecyclerViewAdapter<ScheduleDto> {
    public CommonRouterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_router);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto model) {
        helper.setText(R.id.tv_departure,model.getMi_departure_name());
        helper.setText(R.id.tv_destination,model.getMi_destination_name());
        helper.setText(R.id.tv_startAddress_addr,model.getMi_departure_addr());
        helper.setText(R.id.tv_endAddress_addr,model.getMi_destination_addr());
        helper.setText(R.id.tv_schedule_startdate,
                mContext.getString(R.string.text_startoff)+
                        model.getMi_startdate()+" "+
                        model.getMi_starttime());
        // mi_type "1" picks the car-for-people label and any other value the people-for-car label.
        // Because equals is called on it, mi_type must not be null.
        if (model.getMi_type().equals(String.valueOf(1))){
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);
        }else {
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
        }

        helper.setItemChildClickListener(R.id.tv_deleteRouter);
        helper.setItemChildClickListener(R.id.tv_releaSchedule);
    }
}
