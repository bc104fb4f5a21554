/*
 * Renders nearby schedule search results (ScheduleDto) into item_schedule_near rows. The rows show
 * departure and destination names and addresses, the distance, the start time, the route-match
 * value from bl, the type label and the action texts. mi_type "1" (truck looking for people) and
 * "0" (people looking for a truck) choose the labels, the type colour and whether navigation is
 * shown. The avatar is loaded asynchronously by Glide and cropped to a circle. Four child views
 * are registered so the adapter's item-child click listener receives their taps.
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

public class RouteNearScheduleAdapter extends BGARecyclerViewAdapter<ScheduleDto> {

    public RouteNearScheduleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_schedule_near);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto model) {
        //设置出发地点
        helper.setText(R.id.tv_departure, model.getMi_departure_name());
        //设置出发详细地址
        helper.setText(R.id.tv_startAddress_addr, model.getMi_departure_addr());
        //设置目的详细地址
        helper.setText(R.id.tv_endAddress_addr, model.getMi_destination_addr());
        //设置日期和时间
        helper.setText(R.id.tv_timermark, model.getTimermark());
        helper.setText(R.id.tv_farname, model.getFarname());
        //设置目的地
        helper.setText(R.id.tv_destination, model.getMi_destination_name());
        //设置乘客人数
        helper.setText(R.id.tv_schedule_person, model.getMi_person() + "个人");
        // For example, far "2.5" shows "距您2.5km".
        helper.setText(R.id.tv_schedule_distance, "距您" + model.getFar() + "km");
        //设置出发时间
        if (model.getMi_taskway().equals(String.valueOf(1))) {
            //每天出行
            helper.setText(R.id.tv_schedule_startdate, mContext.getString(R.string.text_startoff_everday) + model.getMi_starttime() + "(" + model.getMi_person() + "个人)");
            // Daily trips also repeat the person count inside the start text. A fixed-date trip
            // below uses INVISIBLE, which keeps tv_taskway's space in the layout, unlike GONE.
            helper.setVisibility(R.id.tv_taskway, View.VISIBLE);
        } else if (model.getMi_taskway().equals(String.valueOf(0))) {
            //固定时间出行
            helper.setText(R.id.tv_schedule_startdate, model.getMi_startdate() + " " + model.getMi_starttime() + "出发");
            helper.setVisibility(R.id.tv_taskway, View.INVISIBLE);
        }
        helper.setVisibility(R.id.tv_schedule_person, View.VISIBLE);
        // These are set on every bind regardless of type, so a recycled row cannot keep other
        // settings.
        helper.setVisibility(R.id.tv_near_schedule_car_info, View.GONE);
        //bl无法解析或为负数时显示不顺路
        helper.setVisibility(R.id.tv_bl, View.GONE);
        // tv_bl is cleared and hidden first, so a row recycled from a record that had bl keeps no
        // old text.
        helper.setText(R.id.tv_bl, "");
        if (!RxDataUtils.isNullString(model.getBl())) {
            // bl starts at -1, so text that fails to parse falls through to "不顺路". For example,
            // "85" shows "顺路程度85%" and "-3" shows "不顺路". The raw string, not the parsed number,
            // goes into the text.
            double bl = -1;
            try {
                bl = Double.valueOf(model.getBl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setVisibility(R.id.tv_bl, View.VISIBLE);
            if (bl < 0) {
                helper.setText(R.id.tv_bl, "不顺路");
            } else {
                helper.setText(R.id.tv_bl, "顺路程度" + model.getBl() + "%");
            }
        }

        //1货车找人  0人找货车
        if (model.getMi_type().equals(String.valueOf(1))) {
            // For truck rows the action reads "请TA接我" and the order button uses
            // text_request_togethor. If mi_type is neither "1" nor "0", neither branch runs and
            // these views keep their last values.
            helper.setText(R.id.tv_sdl_state, "请TA接我");
            //设置行程为货车找人
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.tv_inner_color_select));
            // For truck schedules tv_bl is forced visible even with an empty bl, and then it shows
            // empty text.
            helper.setVisibility(R.id.tv_bl, View.VISIBLE);
            // Navigation is hidden for truck rows with INVISIBLE, so the layout keeps its space.
            helper.setVisibility(R.id.tv_navigation, View.INVISIBLE);
            helper.setText(R.id.tv_iamreviceOrder, R.string.text_request_togethor);
        } else if (model.getMi_type().equals(String.valueOf(0))) {
            //搜索到的为人找货车
            helper.setText(R.id.tv_sdl_state, "接TA");
            //设置行程为人找货车
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.orange_ff8a50));
            helper.setVisibility(R.id.tv_navigation, View.VISIBLE);
            helper.setText(R.id.tv_iamreviceOrder, R.string.text_ineed_receipt);
        }
        if (RxDataUtils.isNullString(model.getMi_wayaddrs())) {
            helper.setVisibility(R.id.tv_way, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_way, View.VISIBLE);
            helper.setText(R.id.tv_way, "途径:" + model.getMi_wayaddrs());
        }

        // Glide loads the avatar URL into im_headImage, crops it to a circle, caches it on disk
        // and shows the default head image while loading.
        Glide.with(mContext).load(model.getMb_avatar()).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_headportrait_moren).into(helper.getImageView(R.id.im_headImage));
        helper.setText(R.id.tv_name, model.getMi_name());

        int resOrder = 0;
        String sex = model.getMi_sex();
        // Numeric sex 1 picks xingcheng_nanxing_icon and 2 picks xingcheng_nvxing_icon. Any other
        // value, or non-numeric text, leaves 0 and hides im_sex.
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
            helper.setBackgroundRes(R.id.im_sex, resOrder);
        } else {
            helper.setVisibility(R.id.im_sex, View.GONE);
        }
        // Any mi_from other than "0", including null because "0".equals(null) is false, replaces
        // the type-based tv_sdl_state label with "立即呼叫".
        if (!"0".equals(model.getMi_from())) {
            helper.setText(R.id.tv_sdl_state, "立即呼叫");
            helper.setItemChildClickListener(R.id.tv_sdl_state);
        }
        helper.setItemChildClickListener(R.id.tv_navigation);
        helper.setItemChildClickListener(R.id.tv_contacts);
        helper.setItemChildClickListener(R.id.tv_iamreviceOrder);
        // tv_sdl_state is registered here for every row, so the registration inside the mi_from
        // check above repeats it.
        helper.setItemChildClickListener(R.id.tv_sdl_state);
    }
}
