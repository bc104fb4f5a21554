/*
 * Renders one published trip record (ScheduleDto) into an item_release_record row; the BGA base
 * adapter calls fillData for each position it shows. An mi_type of "1" selects the
 * truck-for-people branch, and any other value selects the people-for-truck branch. The branch
 * sets the type label and colour, the price prefix and the status text. After that, shared code
 * sets the cancel button, the remark, the name, the sex icon, the car, the counts, the start time
 * and the two toggle buttons (btn_laber and btn_collection). Rows are recycled, so most optional
 * views are set to VISIBLE or GONE on each bind. The four registered child views report taps to
 * the adapter's item-child click listener.
 */
package com.ixnedor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;

public class ReleaseRecordAdapter extends BGARecyclerViewAdapter<ScheduleDto> {
    public ReleaseRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_release_record);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto model) {
        helper.setText(R.id.tv_departure, model.getMi_departure());
        helper.setText(R.id.tv_timermark, model.getTimermark());
        helper.setText(R.id.tv_destination, model.getMi_destination());
        // Flags are compared as strings. Only "1" takes this branch; "0" or any other value falls
        // to the else branch below.
        if (model.getMi_type().equals(String.valueOf(1))) {
            //货车找人
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.tv_inner_color_select));
            // An empty take-goods value hides tv_takeGoods. Otherwise the value is shown with "捎货"
            // appended, so "2" becomes "2捎货".
            if (RxDataUtils.isNullString(model.getMi_takegoods())) {
                helper.setVisibility(R.id.tv_takeGoods, View.GONE);
            } else {
                helper.setVisibility(R.id.tv_takeGoods, View.VISIBLE);
                helper.setText(R.id.tv_takeGoods, model.getMi_takegoods() + "捎货");
            }
            // Truck rows label the price "可分摊价格:" (shareable price), while people rows below use
            // "可接受价格:" (acceptable price).
            if (!RxDataUtils.isNullString(model.getMi_acceptprice())) {
                helper.setVisibility(R.id.tv_revicePrice, View.VISIBLE);
                helper.setText(R.id.tv_revicePrice, "可分摊价格:" + model.getMi_acceptprice());
            } else {
                helper.setVisibility(R.id.tv_revicePrice, View.GONE);
            }
            if (RxDataUtils.isNullString(model.getMi_wayaddrs())) {
                helper.setVisibility(R.id.tv_schedule_wayaddrs, View.GONE);
            } else {
                helper.setText(R.id.tv_schedule_wayaddrs, mContext.getString(R.string.text_wayaddrs) + model.getMi_wayaddrs());
                helper.setVisibility(R.id.tv_schedule_wayaddrs, View.VISIBLE);
            }
            // mi_isover "1" wins over mi_state: a cancelled record shows "已取消" even when its state
            // is "2".
            if (model.getMi_isover().equals(String.valueOf(1))) {
                helper.setVisibility(R.id.tv_received, View.VISIBLE);
                helper.setText(R.id.tv_received, "已取消");
            } else {
                // State "2" on a truck record reads "停止接单" (no longer taking orders) in red. Any
                // other state hides tv_received.
                if (model.getMi_state().equals(String.valueOf(2))) {
                    helper.setVisibility(R.id.tv_received, View.VISIBLE);
                    helper.setText(R.id.tv_received, "停止接单");
                    helper.setTextColor(R.id.tv_received, mContext.getResources().getColor(R.color.red));
                } else {
                    helper.setVisibility(R.id.tv_received, View.GONE);
                }
            }
        } else {
            //人找车
            helper.setVisibility(R.id.tv_takeGoods, View.GONE);
            // People-for-truck rows never show take-goods or way addresses. Both are hidden here
            // because the recycled view may last have held a truck row.
            helper.setVisibility(R.id.tv_schedule_wayaddrs, View.GONE);
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.orange_ff8a50));
            if (!RxDataUtils.isNullString(model.getMi_acceptprice())) {
                helper.setVisibility(R.id.tv_revicePrice, View.VISIBLE);
                helper.setText(R.id.tv_revicePrice, "可接受价格:" + model.getMi_acceptprice());
            } else {
                helper.setVisibility(R.id.tv_revicePrice, View.GONE);
            }
            if (model.getMi_isover().equals(String.valueOf(1))) {
                helper.setVisibility(R.id.tv_received, View.VISIBLE);
                helper.setText(R.id.tv_received, "已取消");
            } else {
                // The same state "2" reads "已上车" (boarded) for people-for-truck records.
                if (model.getMi_state().equals(String.valueOf(2))) {
                    helper.setVisibility(R.id.tv_received, View.VISIBLE);
                    helper.setText(R.id.tv_received, "已上车");
                    helper.setTextColor(R.id.tv_received, mContext.getResources().getColor(R.color.red));
                } else {
                    helper.setVisibility(R.id.tv_received, View.GONE);
                }
            }
        }

        //设置发布信息显示撤销
        String showCancel = model.getMi_showcancel();
        String state = model.getMi_state();

        // The cancel button is hidden only when showcancel is not "1" and the state is "2". For
        // example, showcancel "0" with state "1" still shows it.
        if (showCancel.equals(String.valueOf(1)) || !state.equals(String.valueOf(2))) {
            helper.setVisibility(R.id.btn_cancel, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.btn_cancel, View.GONE);
        }
        //设置备注
        helper.setText(R.id.tv_remark, "备注: " + model.getMi_remark());
        helper.setText(R.id.tv_name, model.getMi_name());
        // resOrder stays 0 unless the sex is numeric and equals 1 or 2. A value of 0 hides im_sex
        // below.
        int resOrder = 0;
        String sex = model.getMi_sex();
        // The isNumeric check keeps Integer.valueOf from being handed text such as "" or "m".
        if (RxRegUtils.isNumeric(sex)) {
            int orderNum = Integer.valueOf(sex);
            switch (orderNum) {
                case 1: {
                    resOrder = R.mipmap.xingcheng_nanxing_icon;
                    break;
                }
                case 2: {
                    resOrder = R.mipmap.xingcheng_nvxing_icon;
                    break;
                }
                default: {
                    resOrder = 0;
                    break;
                }
            }
        }
        if (resOrder != 0) {
            helper.setVisibility(R.id.im_sex, View.VISIBLE);
            // The icon is set as the view's background rather than an image source.
            helper.setBackgroundRes(R.id.im_sex, resOrder);
        } else {
            helper.setVisibility(R.id.im_sex, View.GONE);
        }
        if (!RxDataUtils.isNullString(model.getMi_car())) {
            helper.setVisibility(R.id.tv_car, View.VISIBLE);
            helper.setText(R.id.tv_car, model.getMi_car());
        } else {
            helper.setVisibility(R.id.tv_car, View.GONE);
        }

        // For example, person "3" and views "12" produce " / 3个人 / 12次浏览".
        helper.setText(R.id.tv_personCount, " / " + model.getMi_person() + "个人" + " / " + model.getMi_views() + "次浏览");
        // taskway "1" is a daily trip ("每天" plus the time, with tv_taskway shown). "0" shows the
        // start date and time with tv_taskway hidden. Any other value leaves both views as they
        // were last bound.
        if (model.getMi_taskway().equals(String.valueOf(1))) {
            helper.setVisibility(R.id.tv_taskway, View.VISIBLE);
            helper.setText(R.id.tv_schedule_startdate, mContext.getString(R.string.text_startoff) + "每天 " + model.getMi_starttime());
        } else if (model.getMi_taskway().equals(String.valueOf(0))) {
            helper.setVisibility(R.id.tv_taskway, View.GONE);
            helper.setText(R.id.tv_schedule_startdate, mContext.getString(R.string.text_startoff) + model.getMi_startdate() + " " + model.getMi_starttime());
        }
        // A positive mic_id2 styles btn_laber white on the orange border and shows tv_laber. Zero,
        // a negative value or an empty string gives the default colour, the white border and a
        // hidden tv_laber.
        String mic_id2 = model.getMic_id2();
        if (!RxDataUtils.isNullString(mic_id2)) {
            int mic_id = Integer.valueOf(mic_id2).intValue();
            if (mic_id > 0) {
                helper.setTextColor(R.id.btn_laber, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.btn_laber, R.drawable.schedule_border_orange);
                helper.setVisibility(R.id.tv_laber, View.VISIBLE);
            } else {
                helper.setTextColor(R.id.btn_laber, mContext.getResources().getColor(R.color.lookcar_textcolor_default));
                helper.setBackgroundRes(R.id.btn_laber, R.drawable.schedule_border_white);
                helper.setVisibility(R.id.tv_laber, View.GONE);
            }
        } else {
            helper.setTextColor(R.id.btn_laber, mContext.getResources().getColor(R.color.lookcar_textcolor_default));
            helper.setBackgroundRes(R.id.btn_laber, R.drawable.schedule_border_white);
            helper.setVisibility(R.id.tv_laber, View.GONE);
        }
        // The same rule drives btn_collection and tv_collection from mic_id1. For example, "3"
        // turns the button orange and "0" resets it.
        String mic_id1 = model.getMic_id1();
        if (!RxDataUtils.isNullString(mic_id1)) {

            int mic_id = Integer.valueOf(mic_id1).intValue();
            if (mic_id > 0) {
                helper.setTextColor(R.id.btn_collection, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.btn_collection, R.drawable.schedule_border_orange);
                helper.setVisibility(R.id.tv_collection, View.VISIBLE);
            } else {
                helper.setTextColor(R.id.btn_collection, mContext.getResources().getColor(R.color.lookcar_textcolor_default));
                helper.setBackgroundRes(R.id.btn_collection, R.drawable.schedule_border_white);
                helper.setVisibility(R.id.tv_collection, View.GONE);
            }
        } else {
            helper.setTextColor(R.id.btn_collection, mContext.getResources().getColor(R.color.lookcar_textcolor_default));
            helper.setBackgroundRes(R.id.btn_collection, R.drawable.schedule_border_white);
            helper.setVisibility(R.id.tv_collection, View.GONE);
        }

        // These child views forward taps to the adapter's item-child click listener, which tells
        // them apart by view id.
        helper.setItemChildClickListener(R.id.btn_cancel);
        helper.setItemChildClickListener(R.id.btn_laber);
        helper.setItemChildClickListener(R.id.btn_collection);
        helper.setItemChildClickListener(R.id.tv_shared);
    }
}
