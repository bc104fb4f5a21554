/*
 * Shows a toggleable single-choice grid of city entries, each with its name and count. Tapping the
 * chosen row clears the choice, marks it cleared and reports a null bean to onItemClick. Tapping
 * any other row chooses it and reports that bean, and both paths redraw every row. When row 0 is
 * bound with nothing chosen and no clear pending, its bean becomes the choice. setDataList resets
 * both the choice and the cleared flag.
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

public class GreenCountyAdapter extends BaseAdapter<GreenProvinceCount> {
    public class ViewHolder extends BaseRecyclerViewHolder<GreenProvinceCount> {
        TextView tv_city;

        @Override
        protected void findview(View itemView) {
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tv_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // An identity check on the tapped bean decides between toggling off and
                    // choosing a new entry.
                    if (getDataList().get(getAdapterPosition()) == selectBean) {
                        selectBean = null;
                        // Without this flag, the redraw below would bind row 0 and choose it again
                        // right after the user cleared the choice.
                        selectionCleared = true;
                        if (onItemClick != null)
                            onItemClick.OnClick(selectBean, getAdapterPosition(), tv_city);
                    } else {
                        selectBean = getDataList().get(getAdapterPosition());
                        if (onItemClick != null)
                            onItemClick.OnClick(selectBean, getAdapterPosition(), tv_city);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bindView(GreenProvinceCount bean) {
            // Reads the city fields; a name "Haidian" with count "5" shows Haidian(5), and a null
            // name leaves the recycled text unchanged.
            if (bean.getCityPro() != null) {
                tv_city.setText(bean.getCityPro());
                if (bean.getCityProNum() != null) {
                    final String info = bean.getCityPro() + "<font><small>(" + bean.getCityProNum() + ")</small></font>";
                    tv_city.setText(Html.fromHtml(info));
                }
            }
            if (bean == selectBean) {
                tv_city.setTextColor(mContext.getResources().getColor(R.color.home_green));
                tv_city.setBackgroundResource(R.drawable.shape_textview_gap);
            } else {
                tv_city.setTextColor(mContext.getResources().getColor(R.color.gray_15));
                tv_city.setBackgroundResource(R.drawable.shape_textview_gap_grey);
            }
        }

        ;
    }


    private GreenProvinceCount selectBean;
    /**
     * Stays true until setDataList, so a later clear still keeps row 0 from being chosen again.
     */
    private boolean selectionCleared;
    private Context mContext;

    public GreenCountyAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    protected BaseRecyclerViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Unlike the city grid, this really selects the first entry when nothing is chosen, unless
        // the selection was cleared by click.
        if (selectBean == null && !selectionCleared && position == 0) {
            // The default choice is made without calling onItemClick, and only when row 0 is
            // actually bound.
            selectBean = getDataList().get(position);
            viewHolder.tv_city.setTextColor(mContext.getResources().getColor(R.color.home_green));
            viewHolder.tv_city.setBackgroundResource(R.drawable.shape_textview_gap);
        }
        // selectBean now holds row 0's bean, so bindView applies the highlight itself, and every
        // other row is painted grey.
        viewHolder.bindView(getDataList().get(position));
    }

    @Override
    public void setDataList(List<GreenProvinceCount> dataList) {
        // Both are reset so that the first row of the new list becomes the default choice again.
        selectBean = null;
        selectionCleared = false;
        super.setDataList(dataList);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_green_town;
    }



}
