/*
 * Shows one ordered product in an item_product_service row: title, price plus points,
 * struck-through market price and quantity. Prices are shown as the strings arrive, with no
 * parsing.
 */
package com.ixnedor.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.OrderProductInfo;

public class OrderDetailAdapter extends BGARecyclerViewAdapter<OrderProductInfo> {

    public OrderDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_product_service);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderProductInfo item) {
        helper.setText(R.id.tv_title,item.getVsog_gi_title());
        String vsog_gi_price = item.getVsog_gi_price();
        String vsog_gi_inter = item.getVsog_gi_inter();
        String vsog_marketprice = item.getVsog_marketprice();
        // Always shows both parts, even when one of them is zero; for example, price "10" and
        // points "5" give "￥ 10+5积分".
        helper.setText(R.id.tv_newPrice, "￥ "+vsog_gi_price+"+"+vsog_gi_inter+"积分");

        TextView textView = helper.getTextView(R.id.tv_oldPrice);
        // Strikes through the market price so it reads as the old price next to the new one.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("￥"+vsog_marketprice);

        helper.setText(R.id.tv_count,"x"+item.getVsog_num());
    }
}
