/*
 * Renders saved trip schedules in a RecyclerView, one ScheduleDto per row. fillData first fills
 * the route and car lines, then branches on mi_type. Type "1" rows get the car-for-people label
 * plus goods and waypoint lines, while other rows get the people-for-car label and hide those
 * lines. It then sets the remark, gender icon, person and view counts, start time, and the label
 * and collection button states. Finally it registers four child views so the owner can tell their
 * clicks apart from a row click.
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

public class CollectionRecordAdapter extends BGARecyclerViewAdapter<ScheduleDto> {
    public CollectionRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_collection_record);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScheduleDto model) {
        helper.setText(R.id.tv_departure,model.getMi_departure_name());
        helper.setText(R.id.tv_startAddress_addr,model.getMi_departure_addr());
        helper.setText(R.id.tv_endAddress_addr,model.getMi_destination_addr());
        helper.setText(R.id.tv_timermark,model.getTimermark());
        helper.setText(R.id.tv_destination,model.getMi_destination_name());

        // The car line is hidden only when car, car color and accepted price are all null or
        // empty. If any one is present the line is shown: car "", color "white" and price "20"
        // print "   white   有余座   ￥20/位".
        if ((model.getMi_car() == null || "".equals(model.getMi_car())) && (model.getMdi_car_color() == null || "".equals(model.getMdi_car_color())) && (model.getMi_acceptprice() == null || "".equals(model.getMi_acceptprice()))){
        helper.getTextView(R.id.tv_car).setVisibility(View.GONE);
        }else {
            // recycled item views may have hidden this line earlier
            helper.getTextView(R.id.tv_car).setVisibility(View.VISIBLE);
            if (model.getMi_car()== null || "".equals(model.getMi_car())){
                helper.setText(R.id.tv_car, model.getMi_car()+"   "+model.getMdi_car_color()+"   有余座"+"   ￥"+model.getMi_acceptprice()+"/位");
            }else {
                helper.setText(R.id.tv_car, model.getMi_car()+"   "+model.getMdi_car_color()+"   有余座"+"   ￥"+model.getMi_acceptprice()+"/位");
            }

        }
        // mi_type is compared with the string "1" by calling equals on it, so it must not be null.
        // mi_isover and mi_state below follow the same rule.
        if (model.getMi_type().equals(String.valueOf(1))) {
            String path = model.getMb_avatar();
            // The avatar is cached on disk, cropped to a circle, and shows
            // image_headportrait_moren while it loads.
            Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.image_headportrait_moren)
                    .into(helper.getImageView(R.id.im_headImage));
            helper.setText(R.id.tv_name, model.getMi_name());
            helper.setText(R.id.tv_scheduleType, R.string.text_carforpeople);

            // Each optional line is set to VISIBLE or GONE on every bind, because rows are
            // recycled and an earlier item may have changed its visibility.
            if (RxDataUtils.isNullString(model.getMi_takegoods())) {
                helper.setVisibility(R.id.tv_takeGoods, View.GONE);
            } else {
                helper.setVisibility(R.id.tv_takeGoods, View.VISIBLE);
                helper.setText(R.id.tv_takeGoods, model.getMi_takegoods() + "揽货");
            }
            // The price prefix depends on the type: the share-price text here and the
            // acceptable-price text in the other branch.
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
            // Cancellation (mi_isover "1") is checked before mi_state "2", so a cancelled trip
            // shows the cancelled text even if its state is 2. In this branch, state 2 shows the
            // stop-taking-orders text in red.
            if (model.getMi_isover().equals(String.valueOf(1))) {
                helper.setVisibility(R.id.tv_received, View.VISIBLE);
                helper.setText(R.id.tv_received, "已取消");
            } else if (model.getMi_state().equals(String.valueOf(2))) {
                helper.setVisibility(R.id.tv_received, View.VISIBLE);
                helper.setText(R.id.tv_received, "停止接单");
                helper.setTextColor(R.id.tv_received, mContext.getResources().getColor(R.color.red));
            } else {
                helper.setVisibility(R.id.tv_received, View.GONE);
            }
        }else {
            // Goods and waypoint lines are hidden because this branch never fills them, and a
            // recycled type-1 row may have shown them.
            helper.setVisibility(R.id.tv_takeGoods, View.GONE);
            helper.setVisibility(R.id.tv_schedule_wayaddrs, View.GONE);
            String path = model.getMb_avatar();
            Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.image_headportrait_moren)
                    .into(helper.getImageView(R.id.im_headImage));
            helper.setText(R.id.tv_name, model.getMi_name());
            helper.setText(R.id.tv_scheduleType, R.string.text_peopleforcar);
            if (!RxDataUtils.isNullString(model.getMi_acceptprice())) {
                helper.setVisibility(R.id.tv_revicePrice, View.VISIBLE);
                helper.setText(R.id.tv_revicePrice, "可接受价格:" + model.getMi_acceptprice());
            } else {
                helper.setVisibility(R.id.tv_revicePrice, View.GONE);
            }
            if (model.getMi_isover().equals(String.valueOf(1))){
                helper.setVisibility(R.id.tv_received,View.VISIBLE);
                helper.setText(R.id.tv_received,"已取消");
            }else if(model.getMi_state().equals(String.valueOf(2))){
                helper.setVisibility(R.id.tv_received,View.VISIBLE);
                helper.setText(R.id.tv_received,"已上车");
                helper.setTextColor(R.id.tv_received, mContext.getResources().getColor(R.color.red));
            }else {
                helper.setVisibility(R.id.tv_received,View.GONE);
            }
        }
        helper.setText(R.id.tv_remark, "备注: " + model.getMi_remark());
        // mi_sex is parsed only when RxRegUtils reports it as numeric. The value 1 picks
        // xingcheng_nanxing_icon and 2 picks xingcheng_nvxing_icon. Any other value leaves resId
        // at 0, which hides im_sex.
        String sexString = model.getMi_sex();
        int resId = 0;
        if (RxRegUtils.isNumeric(sexString)){
            int mSex = Integer.valueOf(sexString);
            switch (mSex){
                case 1:
                    resId = R.mipmap.xingcheng_nanxing_icon;
                    break;
                case 2:
                    resId = R.mipmap.xingcheng_nvxing_icon;
                    break;
            }
        }
        if (resId != 0){
            helper.setVisibility(R.id.im_sex, View.VISIBLE);
            helper.setBackgroundRes(R.id.im_sex,resId);
        }else {
            helper.setVisibility(R.id.im_sex, View.GONE);
        }
        // Example: mi_person "3" and mi_views "15" give " / 3个人 / 15次浏览".
        helper.setText(R.id.tv_personCount," / "+model.getMi_person()+"个人 / "+model.getMi_views()+"次浏览");

        // The date and time are joined by a space, with the text_startoff string placed after
        // them, whereas CommonRouterAdapter places that string first.
        helper.setText(R.id.tv_schedule_startdate,
                model.getMi_startdate()+" "+
                        model.getMi_starttime()+mContext.getString(R.string.text_startoff));
        // When mic_id2 parses to a positive number, btn_laber gets white text on the orange border
        // and tv_laber is shown. Zero, a negative value, or a value RxDataUtils.isNullString
        // accepts gives the default text color on the white border and hides tv_laber.
        String laber = model.getMic_id2();
        if (!RxDataUtils.isNullString(laber)){
            int laberNumber = Integer.valueOf(laber);
            if (laberNumber>0){
                helper.setTextColor(R.id.btn_laber, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.btn_laber, R.drawable.schedule_border_orange);
                helper.setVisibility(R.id.tv_laber,View.VISIBLE);
            }else {
                helper.setTextColor(R.id.btn_laber, mContext.getResources().getColor(R.color.lookcar_textcolor_default));
                helper.setBackgroundRes(R.id.btn_laber, R.drawable.schedule_border_white);
                helper.setVisibility(R.id.tv_laber,View.GONE);
            }
        }else {
            helper.setTextColor(R.id.btn_laber, mContext.getResources().getColor(R.color.lookcar_textcolor_default));
            helper.setBackgroundRes(R.id.btn_laber, R.drawable.schedule_border_white);
            helper.setVisibility(R.id.tv_laber,View.GONE);
        }

        // mic_id1 drives the collection button the same way. For example, "2" shows the collected
        // text, white text, the select drawable and tv_collection. "0" or a null-like value shows
        // the plain collect text in gray_15, the normal drawable and hides tv_collection.
        String collection = model.getMic_id1();
        if (!RxDataUtils.isNullString(collection)){
            int collectionNumber = Integer.valueOf(collection);
            if (collectionNumber>0){
                helper.setText(R.id.btn_collection, "已收藏");
                helper.setTextColor(R.id.btn_collection, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.btn_collection, R.drawable.btn_collection_select);
                helper.setVisibility(R.id.tv_collection,View.VISIBLE);
            }else {
                helper.setText(R.id.btn_collection, "收藏");
                helper.setTextColor(R.id.btn_collection, mContext.getResources().getColor(R.color.gray_15));
                helper.setBackgroundRes(R.id.btn_collection, R.drawable.btn_collection_normal);
                helper.setVisibility(R.id.tv_collection,View.GONE);
            }
        }else {
            helper.setText(R.id.btn_collection, "收藏");
            helper.setTextColor(R.id.btn_collection, mContext.getResources().getColor(R.color.gray_15));
            helper.setBackgroundRes(R.id.btn_collection, R.drawable.btn_collection_normal);
            helper.setVisibility(R.id.tv_collection,View.GONE);
        }

        /**
         * 在Item中如果还存在其他的Item，那么需要为其他的Item设置点击时间监听
         * 父容器视图的点击监听，需要区分Item的点击事件
         */
        helper.setItemChildClickListener(R.id.btn_laber);
        helper.setItemChildClickListener(R.id.btn_collection);
        helper.setItemChildClickListener(R.id.tv_shared);
        helper.setItemChildClickListener(R.id.tv_callphone);
    }
}
