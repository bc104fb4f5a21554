/*
 * Binds each ScheduleDto to one row of item_schedule_order_me, showing route, departure line with
 * passenger count, a colored type badge, two status labels, a round avatar and an optional sex
 * icon. The base adapter calls fillData once per bound row, and every value is written through the
 * helper. The status labels depend on both mi_type and mi_state. Taps on three child views go to
 * the item-child click listener set on this adapter, not to a row click.
 */
package com.ixnedor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 文件描述：我的发车或拼车adapter
 */

public class MyOrderScheduleAdapter extends BGARecyclerViewAdapter<ScheduleDto> {


    /**
     * The RecyclerView goes to the base class, and item_schedule_order_me is the layout used for
     * every row.
     */
    public MyOrderScheduleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_schedule_order_me);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto model) {
        helper.setText(R.id.tv_departure, model.getMi_departure());
        helper.setText(R.id.tv_timermark, model.getTimermark());
        helper.setText(R.id.tv_destination, model.getMi_destination());
        // For example, date D, time T and mi_person 3 give the text_startoff string followed by "D
        // T(3个人)".
        helper.setText(R.id.tv_schedule_startdate, mContext.getString(R.string.text_startoff)+model.getMi_startdate()+" " + model.getMi_starttime() + "("+model.getMi_person()+"个人)");
        // Registering these ids is what lets the adapter's item-child click listener receive taps
        // on the navigation, contacts and arrival-point views.
        helper.setItemChildClickListener(R.id.tv_navigation);
        helper.setItemChildClickListener(R.id.tv_contacts);
        helper.setItemChildClickListener(R.id.tv_arrival_point);
        // Type "1" gets the text_carforpeople badge on tv_inner_color_select, and "0" gets
        // text_peopleforcar on orange_ff8a50. Any other type leaves the badge and both status
        // labels untouched.
        if (model.getMi_type().equals(String.valueOf(1))) {
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);

            // States "3", "5" and "7" set both labels, while "9" sets only tv_received. State "1"
            // and any unlisted state change neither label.
            switch (model.getMi_state()) {
                //已接单
                case "1":
                    break;
                case "7":
                    helper.setText(R.id.tv_received, R.string.text_on_board);
                    helper.setText(R.id.tv_arrival_point, R.string.text_arrivers_destination);
                    break;
                //到达起点
                case "3":
                    helper.setText(R.id.tv_received, R.string.text_receivedOrders);
                    helper.setText(R.id.tv_arrival_point, R.string.text_arrival_point);
                    break;
                //到达终点
                case "5":
                    helper.setText(R.id.tv_received, R.string.text_arrive_start);
                    helper.setText(R.id.tv_arrival_point, R.string.text_revice_passer);
                    break;

                case "9":
                    helper.setText(R.id.tv_received, R.string.text_arrivers_destination);
                    break;
            }
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.tv_inner_color_select));
        } else if (model.getMi_type().equals(String.valueOf(0))) {
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.orange_ff8a50));
            // This state mapping is the same as in the type "1" branch. Only the badge text and
            // color differ.
            switch (model.getMi_state()) {
                //已接单
                case "1":
                    break;
                case "7":
                    helper.setText(R.id.tv_received, R.string.text_on_board);
                    helper.setText(R.id.tv_arrival_point, R.string.text_arrivers_destination);
                    break;
                //到达起点
                case "3":
                    helper.setText(R.id.tv_received, R.string.text_receivedOrders);
                    helper.setText(R.id.tv_arrival_point, R.string.text_arrival_point);

                    break;
                //到达终点
                case "5":
                    helper.setText(R.id.tv_received, R.string.text_arrive_start);
                    helper.setText(R.id.tv_arrival_point, R.string.text_revice_passer);
                    break;

                case "9":
                    helper.setText(R.id.tv_received, R.string.text_arrivers_destination);
                    break;
            }
        }
        String imHeadImage;
        // A null or empty avatar, as judged by RxDataUtils.isNullString, is replaced by a fixed
        // default image address.
        imHeadImage = RxDataUtils.isNullString(model.getMb_avatar()) ? "http://cdn.example/carpool/images/defaultimg.jpeg" : model.getMb_avatar();
        // The image is cropped to a circle and cached on disk in all forms by Glide.
        Glide.with(mContext).load(imHeadImage).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
        helper.setText(R.id.tv_name, model.getMi_name());
        // A value of 0 means no icon. It only changes when mi_sex is numeric and equals 1 or 2.
        int sexResource = 0;
        if (RxRegUtils.isNumeric(model.getMi_sex())) {
            switch (Integer.valueOf(model.getMi_sex())) {
                case 1:
                    sexResource = R.mipmap.xingcheng_nanxing_icon;
                    break;
                case 2:
                    sexResource = R.mipmap.xingcheng_nvxing_icon;
                    break;
            }
        }
        // Any other mi_sex, such as "3" or a non-numeric value, hides im_sex with GONE instead of
        // showing a stale icon.
        if (sexResource != 0) {
            helper.setVisibility(R.id.im_sex, View.VISIBLE);
            helper.setBackgroundRes(R.id.im_sex, sexResource);
        } else {
            helper.setVisibility(R.id.im_sex, View.GONE);
        }
    }
}
