/*
 * Shows one ordered product as a row of the nested goods list inside each order row. The price
 * text depends on which of cash and points are positive.
 */
package com.ixnedor.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.OrderProductInfo;

public class OrderListAdapter extends BGARecyclerViewAdapter<OrderProductInfo> {
    public OrderListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_order_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderProductInfo item) {
        String vsog_gi_price = item.getVsog_gi_price();
        String vsog_gi_inter = item.getVsog_gi_inter();
        String vsog_marketprice = item.getVsog_marketprice();

        // Both strings must parse as numbers. A non-numeric value throws NumberFormatException, a
        // null one throws NullPointerException, and either stops the bind.
        double inter = Double.valueOf(vsog_gi_inter);
        double price = Double.valueOf(vsog_gi_price);

        // For example, "10" and "5" give "￥ 10+5积分", "10" and "0" give "￥ 10", and "0" and "5"
        // give "5积分". When neither is positive, no price text is set here.
        if (inter > 0 && price > 0){
            helper.setText(R.id.tv_newPrice, "￥ "+vsog_gi_price+"+"+vsog_gi_inter+"积分");
        }else if (price > 0 && inter == 0){
            helper.setText(R.id.tv_newPrice, "￥ "+vsog_gi_price);
        }else if (price ==0 && inter > 0){
            helper.setText(R.id.tv_newPrice, vsog_gi_inter+"积分");
        }

        TextView textView = helper.getTextView(R.id.tv_oldPrice);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText("￥"+vsog_marketprice);

        helper.setText(R.id.tv_title,item.getVsog_gi_title());
        helper.setText(R.id.tv_content,item.getGi_desc());

    }
}
