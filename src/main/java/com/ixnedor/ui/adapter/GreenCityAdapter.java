/*
 * Shows a single-choice grid of area entries, each a TextView with the area name and its count in
 * small text. A tap stores the tapped bean in selectBean, reports it to onItemClick and redraws
 * every row. bindView then highlights the row whose bean is the same object as selectBean. While
 * nothing is chosen, row 0 is painted as highlighted but does not become selectBean. setDataList
 * clears the choice.
 */
package com.ixnedor.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.widget.recyclerview.BaseAdapter;
import com.ixnedor.widget.recyclerview.BaseRecyclerViewHolder;

import java.util.List;

public class GreenCityAdapter extends BaseAdapter<GreenProvinceCount> {
    /**
     * An inner class, so each holder reaches the adapter's selectBean, mContext and getDataList
     * directly.
     */
    public class ViewHolder extends BaseRecyclerViewHolder<GreenProvinceCount> {
        TextView tv_city;

        @Override
        protected void findview(View itemView) {
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
        }

        /**
         * tv_city is used right after super(itemView), so it must already be assigned by then
         * through findview.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer tied to a data row, so the tap is
                    // ignored instead of indexing at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectBean = getDataList().get(getAdapterPosition());

                    if (onItemClick != null)
                        onItemClick.OnClick(selectBean, getAdapterPosition(), tv_city);
                    // Every row is redrawn because the previously chosen row has to lose its
                    // highlight.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bindView(GreenProvinceCount bean) {
            // Text is set only for a non-null name; an entry "Hebei" with count "12" shows
            // Hebei(12) with the count in smaller type.
            if (bean.getAreaPro() != null) {
                tv_city.setText(bean.getAreaPro());
                if (bean.getAreaNum() != null) {
                    final String info = bean.getAreaPro() + "<font><small>(" + bean.getAreaNum() + ")</small></font>";
                    tv_city.setText(Html.fromHtml(info));
                }
            }
            // The match is by identity, so only the exact bean object that was tapped is
            // highlighted.
            if (bean == selectBean) {
                tv_city.setTextColor(mContext.getResources().getColor(R.color.home_green));
                tv_city.setBackgroundResource(R.drawable.shape_textview_blue);
            } else {
                tv_city.setTextColor(mContext.getResources().getColor(R.color.gray_15));
                tv_city.setBackgroundResource(R.drawable.shape_textview_grey);
            }
        }

        ;
    }


    private GreenProvinceCount selectBean;
    private Context mContext;

    public GreenCityAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    protected BaseRecyclerViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindView(getDataList().get(position));
        // Runs after bindView so the green style overrides the grey one; once any row is tapped,
        // selectBean is non-null and row 0 turns grey.
        if (selectBean == null && position == 0) {
            viewHolder.tv_city.setTextColor(mContext.getResources().getColor(R.color.home_green));
            viewHolder.tv_city.setBackgroundResource(R.drawable.shape_textview_blue);
        }
    }

    @Override
    public void setDataList(List<GreenProvinceCount> dataList) {
        // Cleared before the new list is bound, so rows from the new data never compare against a
        // bean from the old list.
        selectBean = null;
        super.setDataList(dataList);
    }

    /**
     * Does not redraw, so the caller must notify the adapter for the change to show.
     */
    public void setSelectBeanNull() {
        this.selectBean = null;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_green_county;
    }



}
