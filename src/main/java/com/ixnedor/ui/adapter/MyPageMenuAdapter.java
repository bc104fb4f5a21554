/*
 * Binds MyPageMenu.Menu entries to item_my_page_menu rows. Each row gets a Glide icon with a
 * placeholder and the model title, and the row container is registered for item-child clicks.
 * Three int flags, set through the setters, change what certain menu types show: "mdgl" picks one
 * of two titles, and "czrz" and "vip" show a certified or uncertified badge. The flags are read
 * inside fillData, so a setter call only shows up in rows bound after it.
 */
package com.ixnedor.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.MyPageMenu;

public class MyPageMenuAdapter extends BGARecyclerViewAdapter<MyPageMenu.Menu> {
    /**
     * All three flags start at 0, and only the value 1 is treated as yes in fillData.
     */
    private int mCzrz;//车主认证
    private int mIsPartner;//是否是合伙人
    private int mIsStoreManager;//是否是门店管理员

    /**
     * This is the context passed by the caller, used in fillData for Glide and for color lookups.
     */
    private Context mContext;

    public MyPageMenuAdapter(Context context, RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_page_menu);
        this.mContext = context;
    }

    public void setCzrz(int czRz) {
        this.mCzrz = czRz;
    }

    public void setPartner(int partner) {
        this.mIsPartner = partner;
    }

    public void setStoreStation(int storeStation) {
        this.mIsStoreManager = storeStation;
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyPageMenu.Menu model) {
        Glide.with(mContext).load(model.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.defaultimg).into(helper.getImageView(R.id.iv_item_menu));
        helper.setText(R.id.tv_item_menu_title, model.getTitle());
        helper.setItemChildClickListener(R.id.rl_item_menu);
        // A menu with a null type skips all of the type handling below, so only its icon and title
        // are set.
        if (model.getType() != null) {
            // For "mdgl", the model title is replaced by a fixed store-management title when
            // mIsStoreManager is 1, and by a store-entry title otherwise.
            if ("mdgl".equals(model.getType())) {
                if (1 == mIsStoreManager) {
                    helper.setText(R.id.tv_item_menu_title, "门店管理");
                } else {
                    helper.setText(R.id.tv_item_menu_title, "门店入驻");
                }
            }
            //车主认证
            if ("czrz".equals(model.getType())) {
                // For "czrz" the badge is always shown. It reads "已认证" in login_text_default when
                // mCzrz is 1, and "未认证" in owner_not_certification otherwise.
                helper.setVisibility(R.id.tv_item_menu_certification, View.VISIBLE);
                if (mCzrz == 1) {
                    //已认证
                    helper.setVisibility(R.id.tv_item_menu_certification, View.VISIBLE);
                    helper.setText(R.id.tv_item_menu_certification, "已认证");
                    helper.setTextColor(R.id.tv_item_menu_certification, mContext.getResources().getColor(R.color.login_text_default));
                } else {
                    helper.setVisibility(R.id.tv_item_menu_certification, View.VISIBLE);
                    helper.setText(R.id.tv_item_menu_certification, "未认证");
                    helper.setTextColor(R.id.tv_item_menu_certification, mContext.getResources().getColor(R.color.owner_not_certification));
                }
            } else {
                // Every type other than "czrz" first hides the badge, and that includes "mdgl".
                // Only "vip" shows it again.
                helper.setVisibility(R.id.tv_item_menu_certification, View.GONE);
                if ("vip".equals(model.getType())) {
                    // Partner status uses the same texts and colors as owner certification, keyed
                    // on mIsPartner being 1.
                    if (mIsPartner == 1) {
                        //合伙人
                        helper.setVisibility(R.id.tv_item_menu_certification, View.VISIBLE);
                        helper.setText(R.id.tv_item_menu_certification, "已认证");
                        helper.setTextColor(R.id.tv_item_menu_certification, mContext.getResources().getColor(R.color.login_text_default));
                    } else {
                        helper.setVisibility(R.id.tv_item_menu_certification, View.VISIBLE);
                        helper.setText(R.id.tv_item_menu_certification, "未认证");
                        helper.setTextColor(R.id.tv_item_menu_certification, mContext.getResources().getColor(R.color.owner_not_certification));
                    }
                }
            }
        }
    }


}
