/*
 * Binds an order (OrderInfo) into an item_order_manager row: number, time, state label, buyer
 * avatar and contact, and a nested non-scrolling list of its goods. The isShop flag from setIsShop
 * chooses between two modes. The shop mode shows the buyer block and never the cancel area. The
 * buyer mode hides the buyer block and shows cancel only for state "2" on platform "0". Tapping a
 * goods row opens OrderDetailActivity with the whole order, and taps on the phone number and
 * cancel button go to the adapter's item-child click listener.
 */
package com.ixnedor.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.OrderProductInfo;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.OrderDetailActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class OrderAdapter extends BGARecyclerViewAdapter<OrderInfo> {

    /**
     * Read on every bind, so rows bound after setIsShop use the new mode. It defaults to false,
     * the buyer mode.
     */
    private boolean isShop;

    public OrderAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_order_manager);
    }

    public void setIsShop(boolean isShop){
        this.isShop = isShop;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderInfo item) {
        helper.setText(R.id.tv_orderNumber,"订单编号："+item.getVso_no());
        helper.setText(R.id.tv_orderTime,"下单时间："+item.getVso_addtime());
        String vso_state = item.getVso_state();
        String vso_platform = item.getVso_platform();

        if (isShop){
            helper.setVisibility(R.id.rl_cancelOrder, View.GONE);
            helper.setVisibility(R.id.ll_personInfo, View.VISIBLE);
            // Cleared first so that a state with no matching case shows empty text, not the label
            // of an order this row showed before.
            helper.setText(R.id.tv_orderState, "");
            // Unlisted state and platform combinations show no state text. A null state or
            // platform throws.
            if (vso_state.equals(String.valueOf(-1))){
                helper.setText(R.id.tv_orderState,R.string.text_yicancel);
            }else if (vso_state.equals(String.valueOf(2)) && vso_platform.equals(String.valueOf(0))){
                helper.setText(R.id.tv_orderState,R.string.text_unservice);
            }else if (vso_state.equals(String.valueOf(2)) && vso_platform.equals(String.valueOf(1))){
                helper.setText(R.id.tv_orderState,R.string.text_wait_send_goods);
            }else if (vso_state.equals(String.valueOf(4))){
                helper.setText(R.id.tv_orderState,R.string.text_yiCompelete);
            }
        }else {
            // Both blocks start hidden; only the unserviced case, state "2" with platform "0",
            // reopens the cancel area.
            helper.setVisibility(R.id.ll_personInfo, View.GONE);
            helper.setVisibility(R.id.rl_cancelOrder, View.GONE);
            helper.setText(R.id.tv_orderState, "");
            if (vso_state.equals(String.valueOf(-1))){
                helper.setVisibility(R.id.rl_cancelOrder, View.GONE);
                helper.setText(R.id.tv_orderState,R.string.text_yicancel);
            }else if (vso_state.equals(String.valueOf(2)) && vso_platform.equals(String.valueOf(0))){
                helper.setVisibility(R.id.rl_cancelOrder, View.VISIBLE);
                helper.setText(R.id.tv_orderState,R.string.text_unservice);
            }else if (vso_state.equals(String.valueOf(2)) && vso_platform.equals(String.valueOf(1))){
                helper.setVisibility(R.id.rl_cancelOrder, View.GONE);
                helper.setText(R.id.tv_orderState,R.string.text_wait_send_goods);
            }else if (vso_state.equals(String.valueOf(4))){
                helper.setVisibility(R.id.rl_cancelOrder, View.GONE);
                helper.setText(R.id.tv_orderState,R.string.text_yiCompelete);
            }
        }

        // An empty goods list skips the nested list setup entirely, and a null list throws.
        List<OrderProductInfo> goods = item.getGoods();
        if (goods.size() > 0){
            RecyclerView rvOrderGoods = (RecyclerView) helper.getView(R.id.itemRecyclerView);
            rvOrderGoods.setHasFixedSize(true);
            // Vertical scrolling is turned off so the nested list does not scroll inside the outer
            // row.
            rvOrderGoods.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A fresh adapter is built on each bind and replaces any adapter left on a reused row.
            OrderListAdapter orderListAdapter = new OrderListAdapter(rvOrderGoods);
            rvOrderGoods.setAdapter(orderListAdapter);
            orderListAdapter.setData(goods);
            // Tapping any goods row opens the detail of the enclosing order
            orderListAdapter.setOnRVItemClickListener((parent, itemView, position1) -> {
                // Looks the order up by the outer position captured when this row was bound;
                // position1 is unused. The order travels in the bundle under the key "basebean".
                OrderInfo orderInfo = getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("basebean",orderInfo);
                Router.skipActivity(mContext,OrderDetailActivity.class,bundle);
            });
        }

        // Unlike the schedule list, no placeholder is set here.
        Glide.with(mContext).load(item.getMb_avatar()).bitmapTransform(new CropCircleTransformation(mContext)).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_headImage));

        helper.setText(R.id.tv_name,item.getMb_nick());
        helper.setText(R.id.tv_mobile,"电话:"+item.getMb_mobile());

        helper.setItemChildClickListener(R.id.tv_mobile);
        helper.setItemChildClickListener(R.id.tv_cancelOrder);
    }
}
