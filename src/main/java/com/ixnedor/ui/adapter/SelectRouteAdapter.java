/*
 * Lists selectable GreenLineBean routes in item_select_route rows. Each row shows the start and
 * end as "province city area", a tv_expend toggle that opens the ll_expend panel of way points,
 * and tv_select, which reports the route through onItemClick. The adapter's bindView first runs
 * the holder's bindView to build the nested way-point list and reset the toggle label. It then
 * collapses the panel and fills in the addresses. The RecyclerView given to the constructor
 * supplies the Context for each nested list's layout manager.
 */
package com.ixnedor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.bean.GreenLineBean;
import com.ixnedor.widget.recyclerview.BaseAdapter;
import com.ixnedor.widget.recyclerview.BaseRecyclerViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 用于展示可选择的路线列表
 */

public class SelectRouteAdapter extends BaseAdapter<GreenLineBean> {
    /**
     * Used only for its Context when a row builds its nested layout manager.
     */
    private RecyclerView recyclerView;

    public SelectRouteAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected BaseRecyclerViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindView(getDataList().get(position));
        GreenLineBean greenLineBean = getDataList().get(position);
        // The detail panel is collapsed on every bind so a recycled, expanded row starts closed.
        // tv_expend's label is reset in the holder's bindView.
        viewHolder.ll_expend.setVisibility(View.GONE);
        // The parts are joined with spaces, so "P", "C" and "A" give "P C A". A null part appears
        // as the text "null".
        viewHolder.et_startAddress.setText(greenLineBean.getPpl_start_provence() + " " + greenLineBean.getPpl_start_city() + " " +
                greenLineBean.getPpl_start_area());
        viewHolder.et_endAddress.setText(greenLineBean.getPpl_end_provence() + " " + greenLineBean.getPpl_end_city() + " " +
                greenLineBean.getPpl_end_area());
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_select_route;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<GreenLineBean> {
        TextView et_startAddress;
        TextView et_endAddress;
        TextView tv_select;
        TextView tv_expend;
        LinearLayout ll_expend;
        RecyclerView channelRecyclerView;
        TextView tv_end;
        TextView tv_start;
        View v_end;
        View v_start;

        @Override
        protected void findview(View itemView) {
            et_startAddress = itemView.findViewById(R.id.et_startAddress);
            et_endAddress = itemView.findViewById(R.id.et_endAddress);
            tv_select = itemView.findViewById(R.id.tv_select);
            tv_expend = itemView.findViewById(R.id.tv_expend);
            tv_end = itemView.findViewById(R.id.tv_end);
            tv_start = itemView.findViewById(R.id.tv_start);
            ll_expend = itemView.findViewById(R.id.ll_expend);
            channelRecyclerView = itemView.findViewById(R.id.channelRecyclerView);
            v_end = itemView.findViewById(R.id.v_end);
            v_start = itemView.findViewById(R.id.v_start);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // tv_expend is used straight after super(itemView), so the base holder must already
            // have run findview. The toggle reads the panel's current visibility: GONE opens it
            // with the label "收起" (collapse), otherwise it closes with "查看详情" (view details).
            tv_expend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_expend.getVisibility() == View.GONE) {
                        tv_expend.setText("收起");
                        ll_expend.setVisibility(View.VISIBLE);
                    } else {
                        tv_expend.setText("查看详情");
                        ll_expend.setVisibility(View.GONE);
                    }
                }
            });
            tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same NO_POSITION guard as the row click. It passes tv_select as the clicked
                    // view.
                    if (onItemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClick.OnClick(getDataList().get(getAdapterPosition()), getAdapterPosition(), tv_select);
                    }
                }
            });
        }

        @Override
        public void bindView(GreenLineBean model) {
            // A new vertical layout manager and RouteChannelAdapter are created on every bind.
            // canScrollVertically returns false so the nested list does not scroll inside the
            // outer one.
            channelRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            channelRecyclerView.setLayoutManager(linearLayoutManager);

            final RouteChannelAdapter routeChannelAdapter = new RouteChannelAdapter();
            channelRecyclerView.setAdapter(routeChannelAdapter);

            // Way points are comma-separated. "A,B" shows start A and end B with an empty nested
            // list. "A,B,C" also hands all three points, including A and B, to the nested list.
            // "A" hides the end views.
            if (model.getPpl_way_point().length() > 0) {
                tv_expend.setText("查看详情");
                tv_expend.setEnabled(true);
                String[] points = model.getPpl_way_point().split(",");
                List<String> routePionts = Arrays.asList(points);
                // A string of commas only, such as ",", splits into zero elements, so this check
                // is needed.
                if (routePionts.size() > 0) {
                    tv_start.setText(routePionts.get(0));
                    if (routePionts.size() > 1) {
                        // The end views are made visible again because a previous bind on this
                        // holder may have hidden them.
                        v_end.setVisibility(View.VISIBLE);
                        tv_end.setVisibility(View.VISIBLE);
                        tv_end.setText(routePionts.get(1));
                        if (routePionts.size() > 2) {
                            routeChannelAdapter.setDataList(routePionts);

                        }
                    } else {
                        v_end.setVisibility(View.GONE);
                        tv_end.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no way points, expanding is disabled. A later bind with way points re-enables it.
                tv_expend.setText("暂无");
                tv_expend.setEnabled(false);
            }
        }
    }
}
