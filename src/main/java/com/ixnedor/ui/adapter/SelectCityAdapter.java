/*
 * Lists CityRegionBean entries by name in item_address rows. Each whole row is clickable. A tap
 * sends the bean, its position and the row view to onItemClick, which BaseAdapter holds. Binding
 * goes from the adapter's bindView to the holder's bindView.
 */
package com.ixnedor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.bean.CityRegionBean;
import com.ixnedor.widget.recyclerview.BaseAdapter;
import com.ixnedor.widget.recyclerview.BaseRecyclerViewHolder;

public class SelectCityAdapter extends BaseAdapter<CityRegionBean> {

    @Override
    protected BaseRecyclerViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindView(getDataList().get(position));

    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_address;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<CityRegionBean> {
        TextView tv_address;

        @Override
        protected void findview(View itemView) {
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        }

        public ViewHolder(final View itemView) {
            super(itemView);
            // The listener is attached once per holder and reads the position at tap time, so it
            // stays correct after the holder is recycled for another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or laid
                    // out. The check skips such taps instead of indexing the list with -1.
                    if (onItemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClick.OnClick(getDataList().get(getAdapterPosition()), getAdapterPosition(), itemView);
                    }
                }
            });
        }


        @Override
        public void bindView(final CityRegionBean model) {
            tv_address.setText(model.getName());
        }
    }
}
