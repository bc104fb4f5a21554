/*
 * Shows a list of plain strings, one per item_route_channel row, each placed in tv_station.
 * BaseAdapter holds the data list and creates holders through getViewHolder. The adapter's
 * bindView passes the string at the position to the holder's bindView. SelectRouteAdapter uses it
 * to list a route's way points.
 */
package com.ixnedor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.widget.recyclerview.BaseAdapter;
import com.ixnedor.widget.recyclerview.BaseRecyclerViewHolder;

public class RouteChannelAdapter extends BaseAdapter<String> {
    @Override
    protected BaseRecyclerViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Looks up the item by position in the base adapter's data list and hands it to the
        // holder.
        viewHolder.bindView(getDataList().get(position));
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_route_channel;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<String> {
        TextView tv_station;

        @Override
        protected void findview(View itemView) {
            // tv_station must be found here before bindView writes to it.
            tv_station = (TextView) itemView.findViewById(R.id.tv_station);
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(final String model) {
            tv_station.setText(model);
        }
    }
}
