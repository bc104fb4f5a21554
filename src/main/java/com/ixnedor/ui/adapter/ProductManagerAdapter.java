/*
 * Shows one product in an item_product_manager row with a selection checkbox, a price formatted by
 * gi_active_type as in the order submit list, and the market price struck through.
 */
package com.ixnedor.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ProductInfo;

public class ProductManagerAdapter extends BGARecyclerViewAdapter<ProductInfo> {
    public ProductManagerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_product_manager);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ProductInfo item) {
        helper.setText(R.id.tv_title,item.getGi_title());
        helper.setText(R.id.tv_content,item.getGi_desc());
        String gi_active_type = item.getGi_active_type();
        String gi_price = item.getGi_price();
        String gi_inter = item.getGi_inter();

        // Types "0", "1" and "2" give cash plus points, cash only and points only. Other values
        // leave the price text unset, and a null type throws.
        if (gi_active_type.equals("0")){
            helper.setText(R.id.tv_newprice, "￥ "+gi_price+"+"+gi_inter+"积分");
        }else if (gi_active_type.equals("1")){
            helper.setText(R.id.tv_newprice,"￥ "+gi_price);
        }else if (gi_active_type.equals("2")){
            helper.setText(R.id.tv_newprice,gi_inter+"积分");
        }

        // The icon mirrors isSelected at bind time, so a change to that flag shows only after the
        // row is bound again.
        if (item.isSelected()){
            helper.setImageResource(R.id.im_cb,R.mipmap.all_choice_selected);
        }else{
            helper.setImageResource(R.id.im_cb,R.mipmap.all_choice_default);
        }

        TextView textView = helper.getTextView(R.id.tv_oldPrice);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("￥"+item.getGi_marketprice());

        // Checkbox taps go to the adapter's item-child click listener along with this row's
        // position.
        helper.setItemChildClickListener(R.id.im_cb);
    }
}
