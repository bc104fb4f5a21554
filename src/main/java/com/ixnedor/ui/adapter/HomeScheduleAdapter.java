/*
 * Binds a list of ScheduleDto into item_home_schedule rows. Each row shows the route, the start
 * time or daily schedule, a type badge, an avatar cropped to a circle by Glide, a sex icon, and a
 * call button that reports clicks to itemChildClickListener. setData replaces the list and
 * addMoreList appends to it; both refresh the whole list.
 */
package com.ixnedor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseItemAdapter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxRegUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HomeScheduleAdapter extends BaseItemAdapter {
    private List<ScheduleDto> data = new ArrayList<>();

    public HomeScheduleAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Keeps the caller's list rather than a copy, so later addMoreList calls append into it. The
     * list must not be null, because getItemCount reads its size.
     */
    public void setData(List<ScheduleDto> list) {
        data = list;
        notifyDataSetChanged();
    }


    /**
     * The current list must accept addAll, which includes any list handed over through setData.
     */
    public void addMoreList(List<ScheduleDto> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Follows List.get, so a position outside the list throws.
     */
    public ScheduleDto getItem(int postion) {
        return data.get(postion);
    }


    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // bindContext runs before getContext() is used here and in onBindViewHolder.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ItemViewHolder) {
            final ScheduleDto scheduleDto = data.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.tv_departure.setText(scheduleDto.getMi_departure());
            viewHolder.tv_timermark.setText(scheduleDto.getTimermark());
            viewHolder.tv_destination.setText(scheduleDto.getMi_destination());
            viewHolder.tv_farname.setText(scheduleDto.getFarname());
            // mi_taskway "0" shows the start date, time and head count and hides tv_taskway. "1"
            // shows only the time with the everyday label and shows tv_taskway.
            if (scheduleDto.getMi_taskway().equals(String.valueOf(0))) {
                viewHolder.tv_schedule_startdate.setText(getContext().getString(R.string.text_startoff)
                        + scheduleDto.getMi_startdate()
                        + " "
                        + scheduleDto.getMi_starttime()
                        + "(" + scheduleDto.getMi_person() + "个人" + ")");
                viewHolder.tv_taskway.setVisibility(View.GONE);
            } else if (scheduleDto.getMi_taskway().equals(String.valueOf(1))) {
                viewHolder.tv_schedule_startdate.setText(getContext().getString(R.string.text_startoff_everday)
                        + scheduleDto.getMi_starttime()
                        + "("+ scheduleDto.getMi_person()+ "个人" + ")");
                viewHolder.tv_taskway.setVisibility(View.VISIBLE);
            }
            // The via-address line is hidden when RxDataUtils.isNullString accepts the value;
            // otherwise it shows with its label.
            if (RxDataUtils.isNullString(scheduleDto.getMi_wayaddrs())) {
                viewHolder.tv_schedule_wayaddrs.setVisibility(View.GONE);
            } else {
                viewHolder.tv_schedule_wayaddrs.setText(getContext().getString(R.string.text_wayaddrs) + scheduleDto.getMi_wayaddrs());
                viewHolder.tv_schedule_wayaddrs.setVisibility(View.VISIBLE);
            }
            // Type "1" gets the carforpeople badge and shows the real-name icon only when mb_czrz
            // is "1"; the null check comes first so that equals is not called on null. Type "0"
            // gets the orange badge and always hides the icon.
            if (scheduleDto.getMi_type().equals(String.valueOf(1))) {
                viewHolder.tv_scheduleType.setText(R.string.text_carforpeople);
                viewHolder.tv_scheduleType.setBackgroundColor(getContext().getResources().getColor(R.color.tv_inner_color_select));
                if (scheduleDto.getMb_czrz() != null && scheduleDto.getMb_czrz().equals(String.valueOf(1))) {
                    viewHolder.im_isReamName.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.im_isReamName.setVisibility(View.GONE);
                }
            } else if (scheduleDto.getMi_type().equals(String.valueOf(0))) {
                viewHolder.tv_scheduleType.setText(R.string.text_peopleforcar);
                viewHolder.tv_scheduleType.setBackgroundColor(getContext().getResources().getColor(R.color.orange_ff8a50));
                viewHolder.im_isReamName.setVisibility(View.GONE);
            }
            // A fixed default image is used unless the schedule has a non-empty avatar URL.
            String headUrl = "http://carpool.example/images/defaultimg.jpeg";
            if (!RxDataUtils.isNullString(scheduleDto.getMb_avatar())) {
                headUrl = scheduleDto.getMb_avatar();
            }
            // The avatar is cropped to a circle and cached on disk by Glide before it goes into
            // im_headImage.
            Glide.with(getContext())
                    .load(headUrl)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.im_headImage);
            viewHolder.tv_name.setText(scheduleDto.getMi_name());
            // A resId of 0 means no icon. "1" picks xingcheng_nanxing_icon, "2" picks
            // xingcheng_nvxing_icon, and "3" or non-numeric text hides im_sex. Integer.valueOf
            // runs only after RxRegUtils.isNumeric accepts the text.
            int resId = 0;
            if (RxRegUtils.isNumeric(scheduleDto.getMi_sex())) {
                int mi_sex = Integer.valueOf(scheduleDto.getMi_sex());
                if (mi_sex == 1) {
                    resId = R.mipmap.xingcheng_nanxing_icon;
                } else if (mi_sex == 2) {
                    resId = R.mipmap.xingcheng_nvxing_icon;
                }
            }
            if (resId != 0) {
                viewHolder.im_sex.setVisibility(View.VISIBLE);
                viewHolder.im_sex.setBackgroundResource(resId);
            } else {
                viewHolder.im_sex.setVisibility(View.GONE);
            }
            // The click reports the position captured when this row was bound, along with the
            // tapped view and the holder.
            viewHolder.tv_callphone.setOnClickListener(v -> {
                if (itemChildClickListener != null) {
                    itemChildClickListener.OnItemClick(v, position, holder);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up every row view once, through the base holder's $ lookup.
     */
    private static class ItemViewHolder extends BaseItemAdapter.ClickableViewHolder {
        TextView tv_departure;
        TextView tv_name;
        TextView tv_timermark;
        TextView tv_destination;
        TextView tv_farname;
        TextView tv_schedule_startdate;
        TextView tv_taskway;
        TextView tv_schedule_returndate;
        TextView tv_schedule_wayaddrs;
        TextView tv_scheduleType;
        TextView tv_callphone;
        ImageView im_headImage;
        ImageView im_sex;
        ImageView im_isReamName;





        ItemViewHolder(View itemView) {
            super(itemView);
            tv_departure = (TextView) $(R.id.tv_departure);
            tv_name = (TextView) $(R.id.tv_name);
            tv_timermark = (TextView) $(R.id.tv_timermark);
            tv_destination = (TextView) $(R.id.tv_destination);
            tv_farname = (TextView) $(R.id.tv_farname);
            tv_schedule_startdate = (TextView) $(R.id.tv_schedule_startdate);
            tv_taskway = (TextView) $(R.id.tv_taskway);
            tv_schedule_returndate = (TextView) $(R.id.tv_schedule_returndate);
            tv_schedule_wayaddrs = (TextView) $(R.id.tv_schedule_wayaddrs);
            tv_scheduleType = (TextView) $(R.id.tv_scheduleType);
            tv_callphone = (TextView) $(R.id.tv_callphone);
            im_headImage = (ImageView) $(R.id.im_headImage);
            im_sex = (ImageView) $(R.id.im_sex);
            im_isReamName = (ImageView) $(R.id.im_isReamName);
        }
    }
}
