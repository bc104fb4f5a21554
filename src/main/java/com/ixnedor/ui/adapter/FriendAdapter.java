/*
 * Lists people with a round avatar, a display name, a phone number masked when it has 11
 * characters, the time they were added and an authentication badge. frendType chooses which flag
 * drives the badge: 1 uses getCzrz and any other value uses getGrrz. fillData reads frendType at
 * bind time, so setFrendType should be called before rows are bound. Changing it afterwards does
 * not redraw the list by itself.
 */
package com.ixnedor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.util.RxDataUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FriendAdapter extends BGARecyclerViewAdapter<NewInfo> {

    /**
     * Defaults to 0, so rows use the getGrrz branch until setFrendType is called.
     */
    private int frendType;

    public FriendAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_fans_layout);
    }

    public void setFrendType(int frendType) {
        this.frendType = frendType;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, NewInfo info) {
        Glide.with(mContext).load(info.getAvatar())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.defaultimg)

                .into(helper.getImageView(R.id.im_headImage));
        // Only an empty string falls back to the real name; a null nickname does not equal "" and
        // is set as is.
        if (!"".equals(info.getNickName())) {
            helper.setText(R.id.tv_nickName, info.getNickName());
        } else {
            helper.setText(R.id.tv_nickName, info.getRealName());
        }
        String phone = info.getMobile();
        // Only an 11-character number goes through hideMobilePhone, and a null mobile would throw
        // at length().
        if (phone.length() == 11) {
            helper.setText(R.id.tv_phone, RxDataUtils.hideMobilePhone(phone));
        } else {
            helper.setText(R.id.tv_phone, phone);
        }

        helper.setText(R.id.tv_mbaddTime, info.getAddTime());


        // Only this branch sets the badge's visibility; the other branch leaves it as the layout
        // or an earlier bind left it.
        if (frendType == 1) {
            helper.setVisibility(R.id.im_authentication, View.VISIBLE);
            if (info.getCzrz() == 1) {
                helper.setImageResource(R.id.im_authentication, R.mipmap.sign_yrz);
            } else {
                helper.setImageResource(R.id.im_authentication, R.mipmap.sign_wrz);
            }
        } else {
            if (info.getGrrz() == 1) {
                helper.setImageResource(R.id.im_authentication, R.mipmap.sign_yrz);
            } else {
                helper.setImageResource(R.id.im_authentication, R.mipmap.sign_wrz);
            }

        }

    }
}
