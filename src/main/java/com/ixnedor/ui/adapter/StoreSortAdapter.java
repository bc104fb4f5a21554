/*
 * Renders a list of string menu entries in item_sort rows and highlights one of them. setCheckItem
 * stores the chosen position, and fillData compares each row's position with it while binding.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;

public class StoreSortAdapter extends BGARecyclerViewAdapter<String> {

    //选中的菜单项
    private int checkItemPosition = 0;

    public StoreSortAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_sort);
    }

    /**
     * 设置选中的菜单
     * @param position
     */
    public void setCheckItem(int position) {
        // The stored position starts at 0, so the first entry is highlighted before any call. A
        // full refresh is needed because both the old and the new highlighted rows change.
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.text, model);
        // At -1 the styling branch is skipped entirely, and rows are only given their text.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.home_green));
                helper.setBackgroundRes(R.id.text, R.color.check_bg);
            } else {
                helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.drop_down_unselected));
                helper.setBackgroundRes(R.id.text, R.color.white);
            }
        }
    }
}
