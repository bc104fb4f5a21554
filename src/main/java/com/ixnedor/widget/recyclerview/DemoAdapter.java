/*
 * Minimal BaseAdapter subclass showing the expected wiring. getViewHolder wraps each inflated row
 * in the inner holder, and bindView hands it the item at a position. Tapping a row reports the
 * item and its position to the adapter's onItemClick.
 */
package com.ixnedor.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用法
 */

public class DemoAdapter extends BaseAdapter<Object> {


    @Override
    protected BaseRecyclerViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindView(getDataList().get(position));
    }

    @Override
    protected int getItemLayoutRes() {
        return 0;
    }

    public class ViewHolder extends BaseRecyclerViewHolder<Object> {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the row has no settled adapter
                    // position, and such taps are ignored.
                    int position = getAdapterPosition();
                    if (onItemClick!=null && position != RecyclerView.NO_POSITION){
                        onItemClick.OnClick(getDataList().get(position),position);
                    }
                }
            });
        }

        @Override
        protected void findview(View view) {

        }

        @Override
        public void bindView(Object data) {

        }
    }
}
