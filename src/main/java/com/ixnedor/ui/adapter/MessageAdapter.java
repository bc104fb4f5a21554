package com.ixnedor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 文件描述：消息列表adapter
 */

public class MessageAdapter extends BaseItemAdapter {

    /**
     * setData replaces this reference, so addMoreList appends to whatever list the caller last
     * passed in; that list must be mutable or addAll throws.
     */
    private List<ScheduleDto> data = new ArrayList<>();
    private Context mContext;

    public MessageAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        this.mContext = context;
    }

    /**
     * Passing null makes getItemCount throw on the next layout pass; pass an empty list instead.
     */
    public void setData(List<ScheduleDto> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws every row, not just the new range.
     */
    public void addMoreList(List<ScheduleDto> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public ScheduleDto getItem(int pos) {
        return data.get(pos);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can compare it
        // directly against getItemViewType's result.
        if (viewType == R.layout.item_message_layout) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_layout, parent, false));
        } else {
            return new CommViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_comment, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows whose mil_type is "2" use the comment layout and every other value uses the full
        // message layout. A null mil_type throws here.
        return getItem(position).getMil_type().equals(String.valueOf(2)) ? R.layout.item_message_comment : R.layout.item_message_layout;
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        // The super call runs first so BaseItemAdapter can attach its own row handling before the
        // fields are filled.
        super.onBindViewHolder(holder, position);
        final ScheduleDto item = getItem(position);
        String passengerIcon = item.getMb_avatar();
        String providerIcon = item.getDriver_logo();

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvDateTime.setText(item.getMil_addtime());
            itemHolder.tvMessageState.setText(item.getMil_title());
            itemHolder.tvName.setText(item.getMdi_realname());
            String sex = item.getDriver_sex();
            final String type = item.getMil_type();
            //是否同意
            String state = item.getMil_state();
            String mi_state = item.getMi_state();
            String scheduleType = item.getMi_type();
            // mil_type "1" shows the passenger avatar, and any other value shows the driver logo.
            String headIcon = type.equals(String.valueOf(1)) ? passengerIcon : providerIcon;
            //加载头像
            Glide.with(mContext).load(headIcon).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.image_headportrait_moren)
                    .error(R.mipmap.image_headportrait_moren)
                    .into(itemHolder.imHeadImage);

            // Each visibility is reset before it is set conditionally, because recycled holders
            // keep the last row's state.
            itemHolder.tv_navigation.setVisibility(View.GONE);
            itemHolder.tv_contacts.setVisibility(View.GONE);
            // This branch has no effect: the equals result is discarded.
            if (scheduleType.equals(String.valueOf(0))) {
                type.equals(String.valueOf(1));
            }
            itemHolder.tv_agree.setVisibility(View.GONE);
            itemHolder.tv_refuse.setVisibility(View.GONE);
            // Agree and refuse buttons show only while mil_state is "0".
            if (state.equals(String.valueOf(0))) {
                itemHolder.tv_agree.setVisibility(View.VISIBLE);
                itemHolder.tv_refuse.setVisibility(View.VISIBLE);
            }
            itemHolder.tv_scheduleState.setVisibility(View.GONE);
            // mi_isover "1" takes priority over the schedule state. The state switch runs only
            // when the row is not over and mi_type is "0", and unknown states leave the label
            // hidden.
            if (item.getMi_isover().equals(String.valueOf(1))) {
                itemHolder.tv_scheduleState.setVisibility(View.VISIBLE);
                itemHolder.tv_scheduleState.setTextColor(mContext.getResources().getColor(R.color.login_text_default));
                itemHolder.tv_scheduleState.setText(R.string.text_yi_cancel);
            } else if (scheduleType.equals(String.valueOf(0))) {

                switch (mi_state) {
                    case "2":
                        itemHolder.tv_scheduleState.setTextColor(mContext.getResources().getColor(R.color.orange));
                        itemHolder.tv_scheduleState.setVisibility(View.VISIBLE);
                        itemHolder.tv_scheduleState.setText(R.string.text_on_board);
                        break;
                    case "3":
                        itemHolder.tv_scheduleState.setTextColor(mContext.getResources().getColor(R.color.orange));
                        itemHolder.tv_scheduleState.setVisibility(View.VISIBLE);
                        itemHolder.tv_scheduleState.setText(R.string.text_received);
                        break;
                    case "7":
                        itemHolder.tv_scheduleState.setTextColor(mContext.getResources().getColor(R.color.orange));
                        itemHolder.tv_scheduleState.setVisibility(View.VISIBLE);
                        itemHolder.tv_scheduleState.setText(R.string.text_on_board);
                        break;
                    default:

                        break;
                }
            }


            itemHolder.tvCallphone.setVisibility(View.GONE);

            // The call icon shows only for mil_type "0" with mil_state "1".
            if (type.equals(String.valueOf(0))) {
                if (state.equals(String.valueOf(1))) {
                    itemHolder.tvCallphone.setVisibility(View.VISIBLE);
                }
            }

            // ll_layout is visible by default. The blocks below hide it and show tvState for
            // accepted or refused type-"1" rows and for mil_state "3" of any type. When more than
            // one block matches, the last one wins.
            itemHolder.ll_layout.setVisibility(View.VISIBLE);
            itemHolder.tvState.setVisibility(View.GONE);
            if (type.equals(String.valueOf(1))) {
                if (state.equals(String.valueOf(1))) {
                    itemHolder.ll_layout.setVisibility(View.GONE);
                    itemHolder.tvState.setVisibility(View.VISIBLE);
                    itemHolder.tvState.setText("已确认同行");
                    itemHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.home_green));
                }
            }

            if (type.equals(String.valueOf(1))) {
                if (state.equals(String.valueOf(2))) {
                    itemHolder.ll_layout.setVisibility(View.GONE);
                    itemHolder.tvState.setVisibility(View.VISIBLE);
                    itemHolder.tvState.setText(R.string.text_refuses);
                    itemHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.login_text_default));
                }
            }

            if (state.equals(String.valueOf(3))) {
                itemHolder.ll_layout.setVisibility(View.GONE);
                itemHolder.tvState.setVisibility(View.VISIBLE);
                itemHolder.tvState.setText(R.string.text_outofdate);
                itemHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.login_text_default));
            }

            itemHolder.ll_note.setVisibility(View.GONE);
            itemHolder.ll_person.setVisibility(View.GONE);

            if (type.equals(String.valueOf(1)) || type.equals(String.valueOf(2))) {
                itemHolder.ll_note.setVisibility(View.VISIBLE);
                itemHolder.tv_note.setText(item.getMil_note());
            } else {
                itemHolder.ll_person.setVisibility(View.VISIBLE);
            }

            // Zero means no icon. A non-numeric or unknown driver_sex hides imSex rather than
            // keeping a recycled icon.
            int sexResource = 0;
            if (RxRegUtils.isNumeric(sex)) {
                switch (Integer.valueOf(sex)) {
                    case 1:
                        sexResource = R.mipmap.xingcheng_nanxing_icon;
                        break;
                    case 2:
                        sexResource = R.mipmap.xingcheng_nvxing_icon;
                        break;
                }
            }
            if (sexResource != 0) {
                itemHolder.imSex.setVisibility(View.VISIBLE);
                itemHolder.imSex.setBackgroundResource(sexResource);
            } else {
                itemHolder.imSex.setVisibility(View.GONE);
            }
            //车辆
            String mdi_car_models = item.getMdi_car_models();
            if (!RxDataUtils.isNullString(mdi_car_models)) {
                itemHolder.tvCar.setVisibility(View.VISIBLE);
                itemHolder.tvCar.setText(mdi_car_models);
                // Car models longer than 16 chars are cut to the first 16 plus "...". For example,
                // 20 chars become 16 + "...".
                if (mdi_car_models.length() > 16) {
                    itemHolder.tvCar.setText(mdi_car_models.substring(0, 16) + "...");
                }
            } else {
                itemHolder.tvCar.setVisibility(View.GONE);
            }
            itemHolder.tvCarNumber.setText(item.getMdi_car_number());
            itemHolder.tvCarColor.setText(item.getMdi_car_color() + "车");
            itemHolder.tvDeparture.setText(item.getMi_departure());
            itemHolder.tvDestination.setText(item.getMi_destination());
            // Only mi_type "1" and "0" set this text. Any other value leaves the recycled holder's
            // previous text in place.
            if (item.getMi_type().equals(String.valueOf(1))) {
                itemHolder.tvScheduleType.setText(R.string.text_carforpeople);
            } else if (item.getMi_type().equals(String.valueOf(0))) {
                itemHolder.tvScheduleType.setText(R.string.text_peopleforcar);
            }
            // mi_taskway "1" is a daily schedule, so it shows only the time. Other values prefix
            // the start date.
            if (item.getMi_taskway().equals(String.valueOf(1))) {
                itemHolder.tvScheduleStartdate.setText("每天 " + item.getMi_starttime() + " 出发");
            } else {
                itemHolder.tvScheduleStartdate.setText(item.getMi_startdate() + " " + item.getMi_starttime() + " 出发");
            }
            // mil_state "-1" overrides everything set above: the passenger avatar and nickname,
            // hidden car fields, and tvState hidden again after being set.
            if (state.equals(String.valueOf(-1))) {
                itemHolder.ll_layout.setVisibility(View.GONE);
                itemHolder.tvState.setVisibility(View.VISIBLE);
                itemHolder.tvState.setText(R.string.text_yi_cancel);
                itemHolder.tvState.setTextColor(mContext.getResources().getColor(R.color.login_text_default));
                //加载头像
                Glide.with(mContext).load(passengerIcon).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(mContext))
                        .placeholder(R.mipmap.image_headportrait_moren)
                        .error(R.mipmap.image_headportrait_moren)
                        .into(itemHolder.imHeadImage);
                itemHolder.tvName.setText(item.getMb_nick());
                itemHolder.tvCar.setVisibility(View.GONE);
                // These views are hidden here but never shown again in this method, so a recycled
                // holder reused for a row with another state keeps them hidden.
                itemHolder.tvCarNumber.setVisibility(View.GONE);
                itemHolder.tvCarColor.setVisibility(View.GONE);
                itemHolder.tvState.setVisibility(View.GONE);
            }
            // The listeners capture the bind-time position, which can go stale if items move
            // without a full rebind.
            itemHolder.tvCallphone.setOnClickListener(v -> itemChildClickListener.OnItemClick(v, position, itemHolder));
            itemHolder.tv_contacts.setOnClickListener(v -> itemChildClickListener.OnItemClick(v, position, itemHolder));
            itemHolder.tv_refuse.setOnClickListener(v -> itemChildClickListener.OnItemClick(v, position, itemHolder));
            itemHolder.tv_agree.setOnClickListener(v -> itemChildClickListener.OnItemClick(v, position, itemHolder));
            itemHolder.tv_navigation.setOnClickListener(v -> itemChildClickListener.OnItemClick(v, position, itemHolder));
        } else if (holder instanceof CommViewHolder) {
            final CommViewHolder itemHolder = (CommViewHolder) holder;
            final String type = item.getMil_type();
            String headIcon = type.equals(String.valueOf(1)) ? passengerIcon : providerIcon;
            // For comment rows (type "2") this second step forces the passenger avatar. Type "1"
            // gives the same result, and anything else shows the driver logo.
            headIcon = type.equals(String.valueOf(2)) ? passengerIcon : headIcon;
            Glide.with(mContext).load(headIcon).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.mipmap.image_headportrait_moren)
                    .error(R.mipmap.image_headportrait_moren)
                    .into(itemHolder.imHeadImage);
            itemHolder.tvDateTime.setText(item.getMil_addtime());
            itemHolder.tvMessageState.setText(item.getMil_title());
            itemHolder.tvCommentName.setText(item.getMil_note());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are looked up through $ at field initialization, using the item view set up by the
     * super constructor.
     */
    private static class ItemViewHolder extends ClickableViewHolder {

        TextView tvDateTime = $(R.id.tv_dateTime);
        TextView tv_note = $(R.id.tv_note);
        LinearLayout ll_note = $(R.id.ll_note);
        LinearLayout ll_person = $(R.id.ll_person);
        TextView tvMessageState = $(R.id.tv_message_state);
        ImageView tvCallphone = $(R.id.tv_callphone);
        TextView tvState = $(R.id.tv_state);
        LinearLayout ll_layout = $(R.id.ll_layout);
        LinearLayout llPersonInfo = $(R.id.ll_personInfo);
        TextView tv_refuse = $(R.id.tv_refuse);
        TextView tv_agree = $(R.id.tv_agree);
        TextView tvName = $(R.id.tv_name);
        ImageView imSex = $(R.id.im_sex);
        TextView tvCar = $(R.id.tv_car);
        TextView tvCarNumber = $(R.id.tv_carNumber);
        TextView tvCarColor = $(R.id.tv_carColor);
        TextView tvDeparture = $(R.id.tv_departure);
        TextView tvDestination = $(R.id.tv_destination);
        TextView tvScheduleType = $(R.id.tv_scheduleType);
        TextView tv_taskway = $(R.id.tv_taskway);//出发方式
        TextView tv_scheduleState = $(R.id.tv_scheduleState);//状态
        TextView tv_contacts = $(R.id.tv_contacts);//联系人
        TextView tv_navigation = $(R.id.tv_navigation);//导航
        TextView tvScheduleStartdate = $(R.id.tv_schedule_startdate);
        ImageView imHeadImage = $(R.id.im_headImage);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class CommViewHolder extends ClickableViewHolder {

        TextView tvDateTime = $(R.id.tv_dateTime);
        ImageView imHeadImage = $(R.id.im_headImage);
        TextView tvMessageState = $(R.id.tv_message_state);
        TextView tvCommentName = $(R.id.tv_comment_name);

        public CommViewHolder(View itemView) {
            super(itemView);
        }
    }
}
