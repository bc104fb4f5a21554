/*
 * Shows ride schedules as cards in a RecyclerView. Each card has the driver's name, car model and
 * color with a per-seat price, start and end names with addresses, the departure date and time, a
 * sex icon and a round avatar. A tap on the card and a tap on the goto view both call onItemClick
 * with the bean, its position and the view that was tapped, so the listener can tell the two
 * apart. Only the goto tap also redraws the list afterwards.
 */
package com.ixnedor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.util.StringUtils;
import com.ixnedor.widget.CircleImageView;
import com.ixnedor.widget.recyclerview.BaseAdapter;
import com.ixnedor.widget.recyclerview.BaseRecyclerViewHolder;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GreenTravelAdapter extends BaseAdapter<ScheduleDto> {
    /**
     * An inner class, so it can read the adapter's mContext, onItemClick and getDataList.
     */
    public class ViewHolder extends BaseRecyclerViewHolder<ScheduleDto> {
        TextView tv_detail;
        TextView tv_name;
        TextView tv_goto;
        TextView tv_startAddress;
        TextView tv_startAddress_addr;
        TextView tv_endAddress_addr;
        TextView tv_endAddress;
        TextView tv_data;
        CircleImageView im_headImage;
        ImageView im_sex;

        @Override
        protected void findview(View itemView) {
            tv_detail = itemView.findViewById(R.id.tv_detail);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_goto = itemView.findViewById(R.id.tv_goto);
            tv_startAddress = itemView.findViewById(R.id.tv_startAddress);
            tv_startAddress_addr = itemView.findViewById(R.id.tv_startAddress_addr);
            tv_endAddress_addr = itemView.findViewById(R.id.tv_endAddress_addr);
            tv_endAddress = itemView.findViewById(R.id.tv_endAddress);
            tv_data = itemView.findViewById(R.id.tv_data);
            im_headImage = itemView.findViewById(R.id.im_headImage);
            im_sex = itemView.findViewById(R.id.im_sex);
        }

        public ViewHolder(final View itemView) {
            super(itemView);
            // A card tap passes itemView as the view, which separates it from a goto tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (onItemClick != null)
                        onItemClick.OnClick(getDataList().get(getAdapterPosition()), getAdapterPosition(), itemView);
                }
            });
            // The redraw comes after the listener call, so any bean changes the listener makes
            // appear on screen.
            tv_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (onItemClick != null)
                        onItemClick.OnClick(getDataList().get(getAdapterPosition()), getAdapterPosition(), tv_goto);
                    notifyDataSetChanged();
                }
            });
        }
        @Override
        public void bindView(ScheduleDto bean) {
            // The real name is preferred, and getMi_name is used when StringUtils.isEmpty reports
            // it empty.
            if (StringUtils.isEmpty(bean.getMdi_realname())) {
                tv_name.setText(bean.getMi_name());
            } else {
                tv_name.setText(bean.getMdi_realname());
            }
            // setText and then append start each bind fresh; model "Sedan", color "White" and
            // price "30" give 车型：Sedan White ￥30/位, and an empty price shows ￥--/位.
            tv_detail.setText("车型：" + bean.getMdi_car_models() + " ");
            tv_detail.append(bean.getMdi_car_color());
            tv_detail.append(StringUtils.isEmpty(bean.getMi_acceptprice()) ? " ￥--/位" : " ￥" + bean.getMi_acceptprice() + "/位");
            tv_startAddress.setText(bean.getMi_departure_name());
            tv_startAddress_addr.setText(bean.getMi_departure_addr());
            tv_endAddress_addr.setText(bean.getMi_destination_addr());
            tv_endAddress.setText(bean.getMi_destination_name());
            // For example, date "2020-01-01" and time "08:00" show as 2020-01-01 08:00 出发.
            tv_data.setText(bean.getMi_startdate() + " " + bean.getMi_starttime() + " 出发");
            // Calling equals on the constant avoids a null check: "1" shows the male icon, "2" the
            // female icon, and anything else, null included, hides the icon.
            if ("1".equals(bean.getMi_sex())) {
                im_sex.setVisibility(View.VISIBLE);
                im_sex.setImageResource(R.mipmap.icon_sexman);
            } else if ("2".equals(bean.getMi_sex())) {
                im_sex.setVisibility(View.VISIBLE);
                im_sex.setImageResource(R.mipmap.icon_sexgirl);
            } else {
                im_sex.setVisibility(View.GONE);
            }
            // A circle crop and full disk caching are applied, with the default portrait shown
            // until the avatar loads.
            Glide.with(mContext).load(bean.getMb_avatar())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_headportrait_moren).into(im_headImage);
        }

        ;
    }


    /**
     * Used in bindView for Glide requests.
     */
    protected Context mContext;

    public GreenTravelAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    protected BaseRecyclerViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindView(getDataList().get(position));

    }


    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_green_travel;
    }

   




}
