/*
 * Builds one card page per ScheduleDto for a ViewPager showing the user's trips, and opens the
 * trip's detail screen when a card is tapped. The adapter keeps a reference to the caller's list,
 * so changes to it show only after notifyDataSetChanged, which rebuilds every page. The current
 * user is read once from the local LitePal store in the constructor. Each card compares that user
 * with its member ids to decide whose avatar and name to show, whether to show the pass flag, and
 * which status text to use. The presenter is consulted only at tap time, to read the identity type
 * passed to the detail screen.
 */
package com.ixnedor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.mvp.presenter.SchedulePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.ScheduleDetailActivity;
import com.ixnedor.ui.fragment.ScheduleFragment;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.litepal.crud.DataSupport;

/**
 * 行程卡片分页适配器
 */
public class MySdlAdapter extends PagerAdapter {
    private List<ScheduleDto> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater = null;
    private ScheduleFragment mFragment;
    private SchedulePresenter schedulePresenter;
    private UserInfo userInfo;

    /**
     * Stores the caller's list itself, not a copy, so the caller must update that same list before
     * notifying.
     */
    public MySdlAdapter(SchedulePresenter schedulePresenter,List<ScheduleDto> list, Context context, ScheduleFragment mFragment) {
        this.list = list;
        this.mContext = context;
        this.mFragment = mFragment;
        inflater = LayoutInflater.from(mContext);
        this.schedulePresenter = schedulePresenter;
        // Loads the first stored UserInfo row once. Cards call getMb_id on it without a null
        // check, so a stored user must exist before pages are built.
        userInfo = DataSupport.findFirst(UserInfo.class);
    }

    @Override
    public int getCount() {
        // One page per trip; an empty list gives a pager with no pages.
        return list.size();
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-instantiate each page, so each card always
     * matches the current list entry at its index.
     */
    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt from the list on every notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * 销毁view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Counterpart of addView in instantiateItem; the object is the page view itself.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison works because instantiateItem returns the inflated view itself as
        // the page key.
        return view == object;
    }

    /**
     * 描述：实例化一个view
     */
    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Fills a fresh card from the entry at position: the sex icon, the private-line mark, one
        // of four avatar and name cases chosen by mi_type and whether mi_driver_mb_id is "0", then
        // addresses, time, status and the tap handler. The view is inflated with no parent and is
        // attached by addView at the end.
        final View view = inflater.inflate(R.layout.item_my_sdl, null);
        ImageView iv_ownerHead = view.findViewById(R.id.iv_sdl_owner_head);
        TextView tv_ownerName = view.findViewById(R.id.tv_sdl_owner_name);
        TextView tv_person = view.findViewById(R.id.tv_sdl_person);
        TextView tv_state = view.findViewById(R.id.tv_sdl_state);
        ImageView im_sex = view.findViewById(R.id.im_sex);
        TextView tv_origin = view.findViewById(R.id.tv_sdl_origin);
        TextView tv_terminus = view.findViewById(R.id.tv_sdl_terminus);
        TextView tv_cfsj = view.findViewById(R.id.tv_sdl_cfsj);
        TextView tv_my_sdl_owner_info = view.findViewById(R.id.tv_my_sdl_owner_info);
        TextView tv_startAddress_addr = view.findViewById(R.id.tv_startAddress_addr);
        TextView tv_endAddress_addr = view.findViewById(R.id.tv_endAddress_addr);
        ImageView iv_sdl_green = (ImageView) view.findViewById(R.id.iv_sdl_green);
        ImageView iv_sdl_pass_flag = (ImageView) view.findViewById(R.id.iv_mysdl_pass_flag);
        // Only "1" selects the male icon; any other value, including null, gets the female icon.
        if ("1".equals(list.get(position).getMi_sex())) {
            im_sex.setImageResource(R.mipmap.xingcheng_nanxing_icon);
        } else {
            im_sex.setImageResource(R.mipmap.xingcheng_nvxing_icon);
        }
        //专线行程标识
        if (list.get(position).getMi_private_line_id().equals("1")) {
            iv_sdl_green.setVisibility(View.VISIBLE);
        }
        // Passenger trip with driver id "0": shows the trip member's avatar and name, and shows
        // the pass flag when that member is not the stored user. The repeated load sets the same
        // avatar and name again.
        if ("0".equals(list.get(position).getMi_type()) && "0".equals(list.get(position).getMi_driver_mb_id())) {
            iv_sdl_green.setVisibility(View.GONE);
            Glide.with(mContext).load(list.get(position).getMb_avatar())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_headportrait_moren).into(iv_ownerHead);
            tv_ownerName.setText(list.get(position).getMi_name());
            if (!list.get(position).getMi_mb_id().equals(userInfo.getMb_id())) {
                iv_sdl_pass_flag.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(list.get(position).getMb_avatar())
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_headportrait_moren).into(iv_ownerHead);
                tv_ownerName.setText(list.get(position).getMi_name());
            } else {
                iv_sdl_pass_flag.setVisibility(View.GONE);
            }
        } else if ("0".equals(list.get(position).getMi_type()) && !"0".equals(list.get(position).getMi_driver_mb_id())) {
            Glide.with(mContext).load(list.get(position).getDriver_logo())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_headportrait_moren).into(iv_ownerHead);
            tv_ownerName.setText(list.get(position).getMdi_realname());
            if (!list.get(position).getMi_mb_id().equals(userInfo.getMb_id())) {
                iv_sdl_pass_flag.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(list.get(position).getMb_avatar())
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_headportrait_moren).into(iv_ownerHead);
                tv_ownerName.setText(list.get(position).getMi_name());
            } else {
                iv_sdl_pass_flag.setVisibility(View.GONE);
            }
        } else if ("1".equals(list.get(position).getMi_type()) && "0".equals(list.get(position).getMi_driver_mb_id())) {
            if (list.get(position).getMi_private_line_id().equals("1")) {
                iv_sdl_green.setVisibility(View.VISIBLE);
            } else {
                iv_sdl_green.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(list.get(position).getMb_avatar())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_headportrait_moren).into(iv_ownerHead);
            tv_ownerName.setText(list.get(position).getMi_name());
        } else if ("1".equals(list.get(position).getMi_type()) && !"0".equals(list.get(position).getMi_driver_mb_id())) {
            // Reads the stored user again here instead of using the userInfo field.
            UserInfo user = DataSupport.findFirst(UserInfo.class);
            // The pass flag shows only when the driver differs from the trip member and is the
            // current user. For example, driver "12", member "7" and user "12" show it, while
            // driver "12" with member "12" hides it.
            if (!list.get(position).getMi_driver_mb_id().equals(list.get(position).getMi_mb_id())&&list.get(position).getMi_driver_mb_id().equals(user.getMb_id())) {
                iv_sdl_pass_flag.setVisibility(View.VISIBLE);
            } else {
                iv_sdl_pass_flag.setVisibility(View.GONE);
            }
            if (list.get(position).getMi_private_line_id().equals("1")) {
                iv_sdl_green.setVisibility(View.VISIBLE);
            } else {
                iv_sdl_green.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(list.get(position).getDriver_logo())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_headportrait_moren).into(iv_ownerHead);
            tv_ownerName.setText(list.get(position).getMdi_realname());
        }
        // Route fields are filled for every card. A type other than "0" or "1" matched none of the
        // branches above, so it keeps the inflated avatar, name and flags.
        tv_startAddress_addr.setText(list.get(position).getMi_departure_addr());
        tv_endAddress_addr.setText(list.get(position).getMi_destination_addr());
        tv_origin.setText(list.get(position).getMi_departure_name());
        tv_terminus.setText(list.get(position).getMi_destination_name());
        // For example, mi_person "2" shows "2个人"; this view is hidden again below for types other
        // than "0".
        tv_person.setText(list.get(position).getMi_person() + "个人");
        tv_cfsj.setText(list.get(position).getMi_startdate() + " " + list.get(position).getMi_starttime() + "出发");
        // Type "0" hides the car info line and maps the state code to a status. States "3" and "5"
        // word the status from the current user's side by comparing mi_mb_id with the stored user.
        if ("0".equals(list.get(position).getMi_type())) {
            tv_my_sdl_owner_info.setVisibility(View.GONE);
            switch (list.get(position).getMi_state()) {
                case "1":
                    tv_state.setText("等待车主接单");
                    break;
                case "3":
                    if (!list.get(position).getMi_mb_id().equals(userInfo.getMb_id())) {
                        tv_state.setText("已接单");
                    } else {
                        tv_state.setText("已被接单");
                    }
                    break;
                case "5":
                    if (!list.get(position).getMi_mb_id().equals(userInfo.getMb_id())) {
                        tv_state.setText("到达位置");
                    } else {
                        tv_state.setText("车主到达位置");
                    }
                    break;
                case "7":
                    tv_state.setText("已上车");
                    break;
                case "9":
                    tv_state.setText("待评价");
                    break;
                default:
                    break;
            }
        } else {
            // Any type other than "0" is shown as a driver offer. Car model, colour and seat price
            // go on one line; for example, price "30" ends it with "￥30/位". State "7" reads as
            // departed and every other state as waiting.
            tv_person.setVisibility(View.GONE);
            tv_my_sdl_owner_info.setVisibility(View.VISIBLE);
            tv_my_sdl_owner_info.setText(list.get(position).getMdi_car_models() + "  " + list.get(position).getMdi_car_color() + "  " +
                    "有余座  ￥" + list.get(position).getMi_acceptprice()
                    + "/位");
            if ("7".equals(list.get(position).getMi_state())) {
                tv_state.setText("已出发");
            } else {
                tv_state.setText("等待接单");
            }
        }
        //取消行程
        if ("1".equals(list.get(position).getMi_isover())){
            tv_state.setText("已取消");
        }
        // The listener reads list.get(position) at tap time, which stays in step with the card
        // because pages are rebuilt on every data change.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleDto sdb = list.get(position);
                // The identity type is read from the presenter's model when the card is tapped,
                // not when it is built.
                String identity = schedulePresenter.getModel().getIdentityType();
                Bundle bundle = new Bundle();
                bundle.putSerializable("basebean", sdb);
                bundle.putString("identityType", identity);
                bundle.putBoolean("isOrder", false);
                // Only the "owner" identity adds isDriver "1"; other identities send no isDriver
                // key.
                if ("owner".equals(identity)){
                    bundle.putString("isDriver","1");
                }
                // Passes the fragment and request code 301 to Router; a result handler must match
                // 301 to recognise this launch.
                Router.skipActivityResultCode(mFragment,mContext,
                        ScheduleDetailActivity.class,bundle,301);
            }
        });
        // The pager needs the page added here; destroyItem later removes this same view.
        container.addView(view);
        return view;
    }
}
