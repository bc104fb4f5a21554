/*
 * Shows one product being ordered in an item_submit_order_goods row. Its price is formatted by
 * gi_active_type, and the market price is struck through.
 */
package com.ixnedor.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ProductInfo;

public class OrderSubmitAdapter extends BGARecyclerViewAdapter<ProductInfo> {

    public OrderSubmitAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_submit_order_goods);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ProductInfo item) {
        helper.setText(R.id.tv_title,item.getGi_title());
        String gi_active_type = item.getGi_active_type();
        String gi_price = item.getGi_price();
        String gi_inter = item.getGi_inter();

        // Type "0" shows cash plus points, "1" cash only and "2" points only, for example "5积分".
        // Other types set no price text, and a null type throws.
        if (gi_active_type.equals("0")){
            helper.setText(R.id.tv_newprice, "￥ "+gi_price+"+"+gi_inter+"积分");
        }else if (gi_active_type.equals("1")){
            helper.setText(R.id.tv_newprice,"￥ "+gi_price);
        }else if (gi_active_type.equals("2")){
            helper.setText(R.id.tv_newprice,gi_inter+"积分");
        }

        TextView textView = helper.getTextView(R.id.tv_oldPrice);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("￥"+item.getGi_marketprice());
    }
}
