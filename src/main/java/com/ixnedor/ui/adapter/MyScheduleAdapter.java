/*
 * Binds each ScheduleDto to one row of the user's own schedule list in a RecyclerView. The BGA
 * adapter base class inflates the row layout and calls fillData for each position. Each row is set
 * up first by the trip type in mi_type and then by the state code in mi_state, which turns action
 * buttons, status text, driver details and avatars on or off. Taps on the cancel, go and contact
 * views are registered as item-child clicks, so they are handled by whatever listener the
 * adapter's owner sets, not here. Avatars are loaded with Glide, cropped to circles and cached on
 * disk.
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

public class MyScheduleAdapter extends BGARecyclerViewAdapter<ScheduleDto> {

    /**
     * Ties the adapter to its RecyclerView and to the one row layout that every item uses.
     */
    public MyScheduleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_scedule_me);
    }

    /**
     * Called by the base adapter for each bound row. Rows are reused, so any view property that no
     * branch below sets keeps whatever the previous item bound to this holder left on it.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto item) {
        helper.setText(R.id.tv_departure, item.getMi_departure());
        helper.setText(R.id.tv_timermark, item.getTimermark());
        helper.setText(R.id.tv_destination, item.getMi_destination());
        // Joins the start-off label, the date, a space, the time and the seat count in
        // parentheses; for example, mi_person "3" ends the text with "(3个人)".
        helper.setText(R.id.tv_schedule_startdate, mContext.getString(R.string
                .text_startoff) + item.getMi_startdate() + " " + item
                .getMi_starttime() + "(" + item
                .getMi_person() + "个人)");
        // Registering these child views lets taps on them reach the adapter's item-child click
        // listener with the row position. They are registered for every type, while
        // tv_contactOwner is added only for mi_type "0".
        helper.setItemChildClickListener(R.id.tv_cancelSchedule);
        helper.setItemChildClickListener(R.id.tv_imm_go);

        // Taskway "1" shows the tag and "0" hides it with INVISIBLE, which keeps its space in the
        // layout; any other value leaves the view as it was.
        if (item.getMi_taskway().equals(String.valueOf(1))){
            helper.setVisibility(R.id.tv_taskway,View.VISIBLE);
        }else if(item.getMi_taskway().equals(String.valueOf(0))){
            helper.setVisibility(R.id.tv_taskway,View.INVISIBLE);
        }
        // 1：车找人，0：人找车
        if (item.getMi_type().equals(String.valueOf(1))) {
            // For type "1" the passenger blocks and the received label start hidden, and within
            // this switch only state "7" makes tv_received visible again.
            helper.setVisibility(R.id.ll_personInfo, View.GONE);
            helper.setVisibility(R.id.fl_personInfo, View.GONE);
            helper.setVisibility(R.id.tv_received, View.GONE);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R
                    .color.tv_inner_color_select));
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);
            // State "1" offers cancel and go; state "7" swaps go for the end-schedule action and
            // hides cancel; state "3" and unknown states change no buttons here.
            switch (item.getMi_state()) {
                case "1":
                    helper.setText(R.id.tv_imm_go, R.string.text_imme_go);
                    helper.setVisibility(R.id.tv_cancelSchedule, View.VISIBLE);
                    helper.setVisibility(R.id.tv_imm_go, View.VISIBLE);
                    break;
                case "3":
                    break;
                case "5":
                    helper.setText(R.id.tv_received, R.string.text_arrive_start);
                    break;
                case "7":
                    helper.setVisibility(R.id.tv_imm_go, View.VISIBLE);
                    helper.setVisibility(R.id.tv_cancelSchedule, View.GONE);
                    helper.setText(R.id.tv_imm_go, R.string.text_endSchedule);
                    helper.setVisibility(R.id.tv_received, View.VISIBLE);
                    helper.setText(R.id.tv_received, R.string.text_chufa);
                    break;
                case "9":
                    helper.setText(R.id.tv_received, R.string.text_arrivers_destination);
                    break;
                default:
                    break;
            }
        } else if (item.getMi_type().equals(String.valueOf(0))) {
            // Fallback image used when either the passenger avatar or the driver logo is empty.
            final String default_headurl = "http://images.carpool.example/carpool/images/defaultimg.jpeg";
            String avatarUrl;
            if (RxDataUtils.isNullString(item.getMb_avatar())) {
                avatarUrl = default_headurl;
            } else {
                avatarUrl = item.getMb_avatar();
            }
            String headUrl;
            if (RxDataUtils.isNullString(item.getDriver_logo())) {
                headUrl = default_headurl;
            } else {
                headUrl = item.getDriver_logo();
            }
            // Stays 0 unless driver_sex resolves to a known icon; a value of 0 is later read as
            // "no icon".
            int iv_sex = 0;
            // Hidden first, so a state that does not set tv_imm_go, including an unknown state,
            // leaves it INVISIBLE instead of showing the previous row's button.
            helper.setVisibility(R.id.tv_imm_go, View.INVISIBLE);
            // State "1" hides the info blocks and the go action and keeps cancel. States "3" and
            // "5" show the info blocks and the boarding action, and "5" also shows cancel. States
            // "7" and "9" show the rating action and hide cancel.
            switch (item.getMi_state()) {
                case "1":
                    helper.setVisibility(R.id.ll_personInfo, View.GONE);
                    helper.setVisibility(R.id.fl_personInfo, View.GONE);
                    helper.setVisibility(R.id.tv_imm_go, View.GONE);
                    helper.setVisibility(R.id.tv_cancelSchedule, View.VISIBLE);
                    helper.setText(R.id.tv_received, R.string.text_waiting_owners_pickOrder);
                    break;
                case "3":
                    helper.setVisibility(R.id.ll_personInfo, View.VISIBLE);
                    helper.setVisibility(R.id.fl_personInfo, View.VISIBLE);
                    helper.setText(R.id.tv_imm_go, R.string.iam_go_car);
                    helper.setVisibility(R.id.tv_imm_go, View.VISIBLE);
                    helper.setText(R.id.tv_received, R.string.text_receivedBOrders);
                    break;
                case "5":
                    helper.setVisibility(R.id.ll_personInfo, View.VISIBLE);
                    helper.setVisibility(R.id.fl_personInfo, View.VISIBLE);
                    helper.setVisibility(R.id.tv_cancelSchedule, View.VISIBLE);
                    helper.setText(R.id.tv_imm_go, R.string.iam_go_car);
                    helper.setVisibility(R.id.tv_imm_go, View.VISIBLE);
                    helper.setText(R.id.tv_received, R.string.text_owner_arrivers_position);
                    break;
                case "7":
                    helper.setVisibility(R.id.ll_personInfo, View.VISIBLE);
                    helper.setVisibility(R.id.fl_personInfo, View.VISIBLE);
                    helper.setVisibility(R.id.tv_cancelSchedule, View.GONE);
                    helper.setText(R.id.tv_imm_go, R.string.text_imme_pingjia);
                    helper.setVisibility(R.id.tv_imm_go, View.VISIBLE);
                    helper.setText(R.id.tv_received, R.string.text_on_board);
                    break;
                case "9":
                    helper.setVisibility(R.id.fl_personInfo, View.VISIBLE);
                    helper.setVisibility(R.id.ll_personInfo, View.VISIBLE);
                    helper.setVisibility(R.id.tv_cancelSchedule, View.GONE);
                    helper.setText(R.id.tv_imm_go, R.string.text_imme_pingjia);
                    helper.setVisibility(R.id.tv_imm_go, View.VISIBLE);
                    helper.setText(R.id.tv_received, R.string.text_arrivers_destination);
                    break;
                default:
                    break;
            }
            // An empty state skips both image branches and leaves the head image, name and car
            // fields as they were.
            if (!RxDataUtils.isNullString(item.getMi_state())){
                // 已被接单后显示车主信息，否则显示乘客自己的信息
                if (Integer.valueOf(item.getMi_state())>1){
                    Glide.with(mContext).load(headUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(helper.getImageView(R.id.im_headImage));
                    // The car model row is hidden when empty, while number and colour are always
                    // made visible in this branch, even if blank.
                    if (RxDataUtils.isNullString(item.getMdi_car_models())){
                        helper.setVisibility(R.id.tv_car,View.GONE);
                    }else{
                        helper.setVisibility(R.id.tv_car,View.VISIBLE);
                        helper.setText(R.id.tv_car,item.getMdi_car_models());
                    }
                    helper.setVisibility(R.id.tv_carNumber,View.VISIBLE);
                    helper.setVisibility(R.id.tv_carColor,View.VISIBLE);
                    helper.setText(R.id.tv_carNumber,item.getMdi_car_number());
                    helper.setText(R.id.tv_carColor,item.getMdi_car_color());

                    helper.setText(R.id.tv_name,item.getMdi_realname());
                }else {
                    Glide.with(mContext).load(avatarUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name,item.getMi_name());
                    // Car fields are hidden because this branch shows the passenger's own details.
                    helper.setVisibility(R.id.tv_car,View.GONE);
                    helper.setVisibility(R.id.tv_carNumber,View.GONE);
                    helper.setVisibility(R.id.tv_carColor,View.GONE);
                }
            }

            // Only a numeric driver_sex is parsed. "1" picks the male icon and "2" the female one;
            // anything else, such as "0" or "x", leaves iv_sex at 0, so the icon is hidden.
            if (RxRegUtils.isNumeric(item.getDriver_sex())) {
                int i_sex = Integer.valueOf(item.getDriver_sex());
                if (i_sex == 1) {
                    iv_sex = R.mipmap.xingcheng_nanxing_icon;
                } else if (i_sex == 2) {
                    iv_sex = R.mipmap.xingcheng_nvxing_icon;
                }
            }
            if (iv_sex != 0) {
                helper.setVisibility(R.id.im_sex, View.VISIBLE);
                helper.setBackgroundRes(R.id.im_sex, iv_sex);
            } else {
                helper.setVisibility(R.id.im_sex, View.GONE);
            }

            // Forced visible after the switch, so every state of this type shows the status label.
            helper.setVisibility(R.id.tv_received, View.VISIBLE);
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.orange_ff8a50));
            // Contact button taps are registered only for this trip type.
            helper.setItemChildClickListener(R.id.tv_contactOwner);
        }
    }

}
