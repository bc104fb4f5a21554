/*
 * Binds each pending carpool schedule to an item_unsolved_layout row. Each row gets a start
 * date/time label, a route with each end shortened to seven characters, and a status label. The
 * status wording depends on mi_type: type "0" maps the state codes 1, 3, 5, 7 and 9 to their own
 * texts, and any other type shows only "departed" for state "7" or "waiting for orders" otherwise.
 */
package com.ixnedor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;

/**
 * 未处理拼车单
 */
public class UnsolveScheduleAdapter extends BGARecyclerViewAdapter<ScheduleDto> {

    public UnsolveScheduleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_unsolved_layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto model) {
        // The date and time are joined by a space, followed by the "(departure)" suffix.
        helper.setText(R.id.tv_dateTime, model.getMi_startdate() + " " + model.getMi_starttime() + "(出发)");
        String departure = model.getMi_departure();
        String destination = model.getMi_destination();
        // Only ends longer than seven characters are cut. For example, a ten-character
        // "ABCDEFGHIJ" becomes "ABCDEFG...", while a seven-character name is left whole.
        if (departure.length() > 7) {
            departure = departure.substring(0, 7) + "...";
        }
        if (destination.length() > 7) {
            destination = destination.substring(0, 7) + "...";
        }

        // The gray color is set again on every bind because RecyclerView reuses row views.
        helper.setTextColor(R.id.tv_address,mContext.getResources().getColor(R.color.gray_9C9A9C));
        helper.setText(R.id.tv_address, departure + "~" + destination);

        // mi_type is a string, so it is compared against "0" rather than an int.
        if (model.getMi_type().equals(String.valueOf(0))) {
            String state = model.getMi_state();
            switch (state) {
                case "1":
                    helper.setText(R.id.tv_state, "等待车主接单");
                    break;
                case "3":
                    helper.setText(R.id.tv_state, R.string.text_receivedBOrders);
                    break;
                case "5":
                    helper.setText(R.id.tv_state, R.string.text_owner_arrivers_position);
                    break;
                case "7":
                    helper.setText(R.id.tv_state, R.string.text_on_board);
                    break;
                case "9":
                    helper.setText(R.id.tv_state, "待评价");
                    break;
            }
            // The label is made visible explicitly so a reused row always shows it.
            helper.setVisibility(R.id.tv_state, View.VISIBLE);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.orange_ff8a50));
        } else {
            // Calling equals on the literal keeps a null state on the "waiting" branch.
            if ("7".equals(model.getMi_state())) {
                helper.setText(R.id.tv_state, "已出发");
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.orange_ff8a50));
            } else {
                helper.setText(R.id.tv_state, "等待接单");
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.orange_ff8a50));
            }
        }

    }
}
