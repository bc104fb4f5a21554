/*
 * Binds ScheduleDto trips into item_schedule_near cards for a carpool list. It fills route, time,
 * car and price text, then chooses a status label, avatar and name from the trip's type, its state
 * and the viewer's identity. fillData runs in layers: a type "0" state block, then an
 * owner/passenger block, then overrides for states "-2" and "20", so later blocks win over earlier
 * ones. The locally stored UserInfo is read for each row, and its mb_id is compared with the
 * trip's driver id. setOwner should be called before the list binds, since identity is read on
 * every bind.
 */
package com.ixnedor.ui.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.litepal.crud.DataSupport;

public class TripInfoAdapter extends BGARecyclerViewAdapter<ScheduleDto> {
    /**
     * Viewer role read in fillData. Any value other than "owner" skips the owner/passenger block
     * for states 1 to 9 and takes the driver-id branch for state "20" trips.
     */
    private String identity="passengers";

    public TripInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_schedule_near);
    }

    /**
     * Only changes the stored role. Rows already on screen keep their old labels until the adapter
     * is refreshed.
     */
    public void setOwner(String identity) {
      this.identity=identity;
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto model) {
        // head image URL; falls back to the default picture when no avatar or logo is set
        String del_state = "http://carpool-images.example/images/defaultimg.jpeg";
        // Route and time fields are written first on every bind, whatever the trip type or state.
        helper.setText(R.id.tv_departure, model.getMi_departure_name());
        helper.setText(R.id.tv_startAddress_addr, model.getMi_departure_addr());
        helper.setText(R.id.tv_endAddress_addr, model.getMi_destination_addr());
        helper.setText(R.id.tv_timermark, model.getTimermark());

        helper.setText(R.id.tv_farname, model.getFarname());

        helper.setText(R.id.tv_destination, model.getMi_destination_name());

        // Builds one line such as 车型:<model> <color> 有余座 ￥<price>/位 from the driver's car fields.
        // It is seen only where a later branch makes tv_near_schedule_car_info visible.
        helper.setText(R.id.tv_near_schedule_car_info, "车型:" + model.getMdi_car_models() + " " + model.getMdi_car_color() + " 有余座 ￥" + model.getMi_acceptprice() + "/位");

        // Mi_taskway "1" shows a daily departure text with the start time and passenger count and
        // reveals tv_taskway. "0" shows the date and time and hides tv_taskway while keeping its
        // space. Any other value leaves both views as the recycled row had them.
        if (model.getMi_taskway().equals(String.valueOf(1)))

        {
            helper.setText(R.id.tv_schedule_startdate, mContext.getString(R.string.text_startoff_everday) + model.getMi_starttime()+"("+model.getMi_person()+"个人)");
            helper.setVisibility(R.id.tv_taskway, View.VISIBLE);
        } else if (model.getMi_taskway().equals(String.valueOf(0))) {

            helper.setText(R.id.tv_schedule_startdate, model.getMi_startdate() + " " + model.getMi_starttime() + "出发");
            helper.setVisibility(R.id.tv_taskway, View.INVISIBLE);
        }


        // Reads the first stored UserInfo from the LitePal database on each bind. Its mb_id
        // decides whether the viewer is this trip's driver in the owner branch and the state "20"
        // branch.
        UserInfo info = DataSupport.findFirst(UserInfo.class);
        Log.e("1805", "mb_driver_id: " + model.getMi_driver_mb_id());
        Log.e("1805", "mb_id: " + info.getMb_id());
        // Per-row defaults are reset before the state branches, because recycled views may still
        // carry a visible tv_bl or a gray status color from another trip. tv_bl is shown again
        // only for type "1" near the end.
        helper.setVisibility(R.id.tv_bl,View.GONE);
        helper.setTextColor(R.id.tv_sdl_state,mContext.getResources().getColor(R.color.orange));
        // For type "0" trips, state "1" shows the requester's avatar and name with the person
        // view. States "3", "5", "7" and "9" show the driver's logo, real name and car line. Other
        // states leave these views to later blocks.
        if("0".equals(model.getMi_type())) {
         String state=   model.getMi_state();
            switch (state) {
                case "1":
                    helper.setText(R.id.tv_sdl_state, "等待车主接单");

                    helper.setVisibility(R.id.tv_schedule_person, View.VISIBLE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.GONE);
                    // del_state holds the fallback URL until a non-empty avatar or logo replaces
                    // it. Because the variable is shared by all blocks below, a later block that
                    // finds its own field empty keeps whatever URL an earlier block chose.
                    if (!RxDataUtils.isNullString(model.getMb_avatar())) {

                        del_state =model.getMb_avatar();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMi_name());

                    break;
                case "3":
                    helper.setText(R.id.tv_sdl_state, "已被接单");
                    helper.setVisibility(R.id.tv_schedule_person, View.GONE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
                    if (!RxDataUtils.isNullString(model.getDriver_logo())) {

                        del_state = model.getDriver_logo();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMdi_realname());

                    break;

                case "5":
                    helper.setText(R.id.tv_sdl_state, "车主到达位置");
                    helper.setVisibility(R.id.tv_schedule_person, View.GONE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
                    if (!RxDataUtils.isNullString(model.getDriver_logo())) {

                        del_state = model.getDriver_logo();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMdi_realname());
                    break;

                case "7":
                    helper.setText(R.id.tv_sdl_state, "已上车");
                    helper.setVisibility(R.id.tv_schedule_person, View.GONE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
                    if (!RxDataUtils.isNullString(model.getDriver_logo())) {

                        del_state = model.getDriver_logo();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMdi_realname());
                    break;

                case "9":
                    helper.setText(R.id.tv_sdl_state, "待评价");

                    helper.setVisibility(R.id.tv_schedule_person, View.GONE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
                    if (!RxDataUtils.isNullString(model.getDriver_logo())) {

                        del_state = model.getDriver_logo();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMdi_realname());
                    break;
            }

        }
// Runs for owners on any trip type and for passengers on type "1" trips. For example, when an
// owner views a type "0" trip in state "3", the earlier block wrote 已被接单 and the driver logo. This
// block rewrites the label to 已接单 and then replaces the avatar and name according to the driver
// check below.
if (identity.equals("owner") || ("passengers".equals(identity) && "1".equals(model.getMi_type()))) {
    String state=model.getMi_state();
    switch (state) {
        case "1":
            helper.setText(R.id.tv_sdl_state, "等待接单");
            break;
        case "3":
            helper.setText(R.id.tv_sdl_state, "已接单");
            break;

        case "5":
            helper.setText(R.id.tv_sdl_state, "到达位置");
            break;

        case "7":
            helper.setText(R.id.tv_sdl_state, "已上车");
            break;

        case "9":
            helper.setText(R.id.tv_sdl_state, "待评价");
            break;
    }
            // When the stored user is the trip's driver, the person view replaces the car line. In
            // both branches the avatar comes from mb_avatar and the name from mi_name.
            if (model.getMi_driver_mb_id().equals(info.getMb_id())) {
            helper.setVisibility(R.id.tv_schedule_person, View.VISIBLE);
            helper.setVisibility(R.id.tv_near_schedule_car_info, View.GONE);
            if (!RxDataUtils.isNullString(model.getMb_avatar())) {

                del_state = model.getMb_avatar();
            }
            Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
            helper.setText(R.id.tv_name, model.getMi_name());
        } else {
            helper.setVisibility(R.id.tv_schedule_person, View.GONE);
            helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
            if (!RxDataUtils.isNullString(model.getMb_avatar())) {

                del_state = model.getMb_avatar();
            }
            Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
            helper.setText(R.id.tv_name, model.getMi_name());
        }

    }



        // State "-2" overrides any label set above and uses a gray color. Type "0" shows the
        // requester and any other type shows the driver, whatever the identity.
        if ("-2".equals(model.getMi_state())) {
            helper.setText(R.id.tv_sdl_state,"已取消");
            helper.setTextColor(R.id.tv_sdl_state,mContext.getResources().getColor(R.color.login_text_default));
            if ("0".equals(model.getMi_type())) {
                helper.setVisibility(R.id.tv_schedule_person, View.VISIBLE);
                helper.setVisibility(R.id.tv_near_schedule_car_info, View.GONE);
                if (!RxDataUtils.isNullString(model.getMb_avatar())) {

                    del_state = model.getMb_avatar();
                }
                Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                helper.setText(R.id.tv_name, model.getMi_name());
            } else {
                helper.setVisibility(R.id.tv_schedule_person, View.GONE);
                helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
                if (!RxDataUtils.isNullString(model.getDriver_logo())) {

                    del_state = model.getDriver_logo();
                }
                Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                helper.setText(R.id.tv_name, model.getMdi_realname());
            }
        }


        // State "20" also sets a gray label. Passengers see the driver on type "0" trips and the
        // requester otherwise. Any other identity decides by comparing the driver id with the
        // stored user's mb_id.
        if("20".equals(model.getMi_state())) {

            helper.setText(R.id.tv_sdl_state,"已完成");
            helper.setTextColor(R.id.tv_sdl_state,mContext.getResources().getColor(R.color.login_text_default));
            if (identity.equals("passengers")) {
                if ("0".equals(model.getMi_type())) {
                    helper.setVisibility(R.id.tv_schedule_person, View.GONE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
                    if (!RxDataUtils.isNullString(model.getDriver_logo())) {

                        del_state = model.getDriver_logo();
                    }

                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMdi_realname());
                } else {
                    helper.setVisibility(R.id.tv_schedule_person, View.VISIBLE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.GONE);
                    if (!RxDataUtils.isNullString(model.getMb_avatar())) {

                        del_state = model.getMb_avatar();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMi_name());
                }
            } else {
                // A match shows the requester's avatar and mi_name with the person view. A
                // mismatch shows the driver's logo and mdi_realname with the car line.
                if (model.getMi_driver_mb_id().equals(info.getMb_id())) {
                    helper.setVisibility(R.id.tv_schedule_person, View.VISIBLE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.GONE);
                    if (!RxDataUtils.isNullString(model.getMb_avatar())) {

                        del_state = model.getMb_avatar();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMi_name());
                } else {
                    helper.setVisibility(R.id.tv_schedule_person, View.GONE);
                    helper.setVisibility(R.id.tv_near_schedule_car_info, View.VISIBLE);
                    if (!RxDataUtils.isNullString(model.getDriver_logo())) {

                        del_state = model.getDriver_logo();
                    }
                    Glide.with(mContext).load(del_state).bitmapTransform(new CropCircleTransformation(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));
                    helper.setText(R.id.tv_name, model.getMdi_realname());
                }


            }
        }

        // Type "1" gives the card the first type label and color, shows tv_bl and makes
        // tv_navigation INVISIBLE. Type "0" uses the other label and color and shows
        // tv_navigation. Each type also sets its own text on tv_iamreviceOrder.
        if (model.getMi_type().equals(String.valueOf(1))) {
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.tv_inner_color_select));
            helper.setVisibility(R.id.tv_bl,View.VISIBLE);
            helper.setVisibility(R.id.tv_navigation, View.INVISIBLE);
            helper.setText(R.id.tv_iamreviceOrder, R.string.text_request_togethor);
        } else if (model.getMi_type().equals(String.valueOf(0))) {
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
            helper.setBackgroundColor(R.id.tv_scheduleType, mContext.getResources().getColor(R.color.orange_ff8a50));
            helper.setVisibility(R.id.tv_navigation, View.VISIBLE);
            helper.setText(R.id.tv_iamreviceOrder, R.string.text_ineed_receipt);

        }
        // The via line appears only when mi_wayaddrs is non-empty, prefixed with 途径:.
        if (RxDataUtils.isNullString(model.getMi_wayaddrs())) {
            helper.setVisibility(R.id.tv_way, View.GONE);

        } else {
            helper.setVisibility(R.id.tv_way, View.VISIBLE);
            helper.setText(R.id.tv_way, "途径:" + model.getMi_wayaddrs());

        }

        // A value of 0 means no icon. For example, mi_sex "2" is numeric and picks
        // xingcheng_nvxing_icon, while "3" or a non-numeric value keeps 0 and hides im_sex.
        int res = 0;
        if (RxRegUtils.isNumeric(model.getMi_sex())) {
            int sex = Integer.valueOf(model.getMi_sex());
            if (sex == 1) {
                res = R.mipmap.xingcheng_nanxing_icon;
            } else if (sex == 2) {
                res = R.mipmap.xingcheng_nvxing_icon;
            }
        }
        if (res != 0) {
            helper.setVisibility(R.id.im_sex, View.VISIBLE);
            helper.setBackgroundRes(R.id.im_sex, res);

        } else {
            helper.setVisibility(R.id.im_sex, View.GONE);
        }

        // These three views are registered on every bind so that taps on them reach the item-child
        // click listener set on this adapter.
        helper.setItemChildClickListener(R.id.tv_navigation);
        helper.setItemChildClickListener(R.id.tv_contacts);
        helper.setItemChildClickListener(R.id.tv_iamreviceOrder);
    }
}
