/*
 * Binds one nearby trip (ScheduleDto) into an item_schedule_near row of a RecyclerView. fillData
 * first fills the place, address, distance and person text. It then picks labels, colours and
 * visibility from mi_type, mi_taskway, bl, mi_sex and mi_from, and loads the avatar with Glide.
 * Later steps can overwrite earlier ones: tv_sdl_state is set from mi_type and then replaced when
 * mi_from is not "0". Taps on four child views go to the adapter's item-child click listener.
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

public class NearScheduleAdapter extends BGARecyclerViewAdapter<ScheduleDto> {
    public NearScheduleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_schedule_near);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto item) {
        helper.setText(R.id.tv_departure, item.getMi_departure_name());
        helper.setText(R.id.tv_startAddress_addr,item.getMi_departure_addr());
        helper.setText(R.id.tv_endAddress_addr,item.getMi_destination_addr());
        helper.setText(R.id.tv_timermark,item.getTimermark());
        helper.setText(R.id.tv_farname,item.getFarname());
        helper.setText(R.id.tv_destination, item.getMi_destination_name());
        helper.setText(R.id.tv_schedule_person, item.getMi_person() + "个人");
        helper.setText(R.id.tv_schedule_distance, "距您" + item.getFar() + "km");

        // Car info joins mi_car and mdi_car_color, dropping whichever is null or empty. For
        // example, car "X" with colour "" ends as "X  有余座  ￥30/位" after the overwrite below. With
        // neither field present, only the seats and price are shown.
        if ((item.getMdi_car_color() != null && !"".equals(item.getMdi_car_color())) || (item.getMi_car() != null && !"".equals(item.getMi_car()))) {
            helper.setText(R.id.tv_near_schedule_car_info, item.getMi_car() + "  " + item.getMdi_car_color() + "  有余座" + "  ￥" + item.getMi_acceptprice() + "/位");
            if (item.getMi_car() == null || "".equals(item.getMi_car())) {
                helper.setText(R.id.tv_near_schedule_car_info, item.getMdi_car_color() + "  有余座" + "  ￥" + item.getMi_acceptprice() + "/位");
            }
            if (item.getMdi_car_color() == null || "".equals(item.getMdi_car_color())) {
                helper.setText(R.id.tv_near_schedule_car_info, item.getMi_car() + "  有余座" + "  ￥" + item.getMi_acceptprice() + "/位");
            }
        } else {
            helper.setText(R.id.tv_near_schedule_car_info, " 有余座" + "  ￥" + item.getMi_acceptprice() + "/位");
        }


        // mi_taskway "1" is a daily trip: the start line is the daily prefix string plus start
        // time and person count, and tv_taskway shows. "0" uses the start date and time and hides
        // tv_taskway. Other values leave both views as they were, and a null taskway throws.
        if (item.getMi_taskway().equals(String.valueOf(1))) {
            helper.setText(R.id.tv_schedule_startdate, mContext.getString(R.string.text_startoff_everday) + item.getMi_starttime() + "(" + item.getMi_person() + "个人)");
            helper.setVisibility(R.id.tv_taskway, View.VISIBLE);
        } else if (item.getMi_taskway().equals(String.valueOf(0))) {
            helper.setText(R.id.tv_schedule_startdate, item.getMi_startdate() + " " + item.getMi_starttime() + "出发");
            helper.setVisibility(R.id.tv_taskway, View.INVISIBLE);
        }

        // mi_type "0" shows the person count in place of the car info. Any other value, null
        // included, shows the car info.
        if ("0".equals(item.getMi_type())) {
            helper.setVisibility(R.id.tv_schedule_person, View.VISIBLE);
            helper.setVisibility(R.id.tv_near_schedule_car_info, View.GONE);
        }else{
            helper.setVisibility(R.id.tv_schedule_person, View.GONE);
            helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
        }

        // Hidden first so a row reused from an item that had bl shows no leftover label.
        helper.setVisibility(R.id.tv_bl, View.GONE);
        if (!RxDataUtils.isNullString(item.getBl())) {
            // -1 is the fallback when bl does not parse. So text such as "abc" shows "不顺路", just
            // as a negative value does, while "35" shows "顺路程度35%".
            double valueOf = -1;
            try {
                valueOf = Double.valueOf(item.getBl());
            }catch (Exception e){
                e.printStackTrace();
            }
            helper.setVisibility(R.id.tv_bl, View.VISIBLE);
            if (valueOf<0){
                helper.setText(R.id.tv_bl,"不顺路");
            }else{
                helper.setText(R.id.tv_bl,"顺路程度"+item.getBl()+"%");
            }
        }

        // Unlike the "0".equals check above, this call throws on a null type. Types other than "1"
        // and "0" leave these views unchanged.
        if (item.getMi_type().equals(String.valueOf(1))) {
            helper.setText(R.id.tv_sdl_state, "请TA接我");
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.tv_inner_color_select));
            // Type "1" shows tv_bl only when bl is present, so the reset above still applies.
            helper.setVisibility(R.id.tv_bl, RxDataUtils.isNullString(item.getBl()) ? View.GONE : View.VISIBLE);

            helper.setVisibility(R.id.tv_navigation, View.INVISIBLE);
            helper.setText(R.id.tv_iamreviceOrder, R.string.text_request_togethor);
        } else if (item.getMi_type().equals(String.valueOf(0))) {
            helper.setText(R.id.tv_sdl_state, "接TA");
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.orange_ff8a50));
            helper.setVisibility(R.id.tv_navigation, View.VISIBLE);
            helper.setText(R.id.tv_iamreviceOrder, R.string.text_ineed_receipt);
        }

        if (RxDataUtils.isNullString(item.getMi_wayaddrs())) {
            helper.setVisibility(R.id.tv_way, View.GONE);
        } else {
            helper.setVisibility(R.id.tv_way, View.VISIBLE);
            helper.setText(R.id.tv_way, "途径:" + item.getMi_wayaddrs());
        }
        // The default head image shows while loading; the circle crop and full disk caching apply
        // to the loaded avatar.
        Glide.with(mContext).load(item.getMb_avatar()).bitmapTransform(new CropCircleTransformation(mContext)).
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_headportrait_moren).into(helper.getImageView(R.id.im_headImage));
        helper.setText(R.id.tv_name, item.getMi_name());
        // 0 means no icon: sex "0", any other number, or a non-numeric value hides im_sex.
        int res = 0;
        if (RxRegUtils.isNumeric(item.getMi_sex())) {
            int sex = Integer.valueOf(item.getMi_sex());

            switch (sex) {
                case 0:
                    break;
                case 1:
                    res = R.mipmap.xingcheng_nanxing_icon;
                    break;
                case 2:
                    res = R.mipmap.xingcheng_nvxing_icon;
                    break;
            }
        }

        if (res != 0) {
            helper.setVisibility(R.id.im_sex, View.VISIBLE);
            helper.setBackgroundRes(R.id.im_sex, res);
        } else {
            helper.setVisibility(R.id.im_sex,View.GONE);
        }

        // Any mi_from other than "0", null included, replaces the type-based label set above, so
        // the view then reads "立即呼叫".
        if (!"0".equals(item.getMi_from())){
            helper.setText(R.id.tv_sdl_state,"立即呼叫");
            helper.setItemChildClickListener(R.id.tv_sdl_state);
        }

        // Registered on every bind; the listener set on the adapter receives these taps together
        // with the tapped child view.
        helper.setItemChildClickListener(R.id.tv_navigation);
        helper.setItemChildClickListener(R.id.tv_contacts);
        helper.setItemChildClickListener(R.id.tv_iamreviceOrder);
        helper.setItemChildClickListener(R.id.tv_sdl_state);

    }
}
