/*
 * Fills each store-list row from a StoreInfo: background image through Glide with full disk
 * caching, type label and its background, name, order count, formatted distance, address and a row
 * of tag chips. The activity creates one instance on its list RecyclerView and feeds it through
 * setData and addMoreData. fillData runs on every bind of a recycled row, and formatDistance gives
 * the distance its two-decimal form.
 */
package com.ixnedor.ui.activity;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.widget.WrapLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreListAdapter extends BGARecyclerViewAdapter<StoreInfo> {

    public StoreListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_store_list);
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StoreInfo model) {
        Glide.with(mContext).load(model.getVs_background()).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_storeImage));
        helper.setText(R.id.tv_storeTag, model.getVs_shoptype());
        // Names longer than ten characters become their first ten plus "...", so a
        // twelve-character name loses its last two.
        if (model.getVs_name().length() > 10){
            helper.setText(R.id.tv_storeName, model.getVs_name().substring(0, 10) + "...");
        }else {
            helper.setText(R.id.tv_storeName, model.getVs_name());
        }

        helper.setText(R.id.tv_orderCount, model.getVs_orders());
        String far = model.getFar();
        // Distance text is set only for a non-empty far value, and a value Double cannot parse is
        // caught and printed; for example "1.5" shows as "1.50km".
        if (!RxDataUtils.isNullString(far)) {
            try {
                helper.setText(R.id.tv_distance, formatDistance(Double.valueOf(far)) + "km");
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        helper.setText(R.id.tv_address, model.getVs_address());
        // Each of the four listed shop types gets the green shape, and any other type leaves the
        // background untouched.
        switch (model.getVs_shoptype()) {
            case "洗车店":
                helper.setBackgroundRes(R.id.tv_storeTag, R.drawable.shape_store_green);
                break;
            case "4s店":
                helper.setBackgroundRes(R.id.tv_storeTag, R.drawable.shape_store_green);
                break;
            case "二手车店":
                helper.setBackgroundRes(R.id.tv_storeTag, R.drawable.shape_store_green);
                break;
            case "修车店":
                helper.setBackgroundRes(R.id.tv_storeTag, R.drawable.shape_store_green);
                break;

        }

        // A null vs_tags is treated as an empty string.
        String tags = model.getVs_tags();
        // So "a,b" yields two chips, while a null or empty value yields one empty chip.
        String[] items = (tags == null ? "" : tags).split(",");
        if (items.length > 0){
            List<String> itemList = new ArrayList<>();
            Collections.addAll(itemList, items);
            WrapLayout wrapLayout = helper.getView(R.id.wrapContent);
            if (wrapLayout != null){
                // Earlier tag views are cleared first, so each bind shows only this store's tags.
                wrapLayout.removeAllViews();
                if (wrapLayout.getChildCount() == 0){
                    for (int i = 0; i < itemList.size(); i++){
                        LayoutInflater inflater = LayoutInflater.from(mContext);
                        TextView v = (TextView) inflater.inflate(R.layout.item_store_tag, null, false);
                        v.setText(itemList.get(i));
                        wrapLayout.addView(v);
                    }
                }
            }
        }

    }

    /**
     * 格式化距离
     */
    private String formatDistance(double distance) {
        //格式化数字，保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // The 0 before the point keeps a leading zero: 0.5 gives "0.50" and 3.456 gives "3.46".
        return decimalFormat.format(distance);
    }
}
