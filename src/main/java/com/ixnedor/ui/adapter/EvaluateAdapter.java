/*
 * Renders evaluation tags as text chips in a RecyclerView through BGARecyclerViewAdapter. Each
 * chip shows the tag name, with its count appended when one is present, and its border and text
 * color follow the bean's selected flag. Selection lives on each EvaluateInfo, so a chip changes
 * look only after its bean changes and the row is bound again.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.util.RxDataUtils;

public class EvaluateAdapter extends BGARecyclerViewAdapter<EvaluateInfo> {

    public EvaluateAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_evaluate_main);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, EvaluateInfo info) {
        // When RxDataUtils.isNullString reports the count as empty, only the name is shown;
        // otherwise a name "Good" with count "12" becomes "Good 12".
        if (RxDataUtils.isNullString(info.getCount())) {
            helper.setText(R.id.tv_content, info.getMelb_name());
        } else {
            helper.setText(R.id.tv_content, info.getMelb_name() + " " + info.getCount());
        }
        // Both branches set the background and the color, so a recycled chip never keeps another
        // row's highlight.
        if (info.isSelected()) {
            helper.setBackgroundRes(R.id.tv_content, R.drawable.evalute_border_selected);
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.home_green));
        } else {
            helper.setBackgroundRes(R.id.tv_content, R.drawable.evalute_border_default);
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.gray_9C9A9C));
        }
    }
}
