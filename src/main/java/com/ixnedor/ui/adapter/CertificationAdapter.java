/*
 * Draws a fixed three-step certification progress bar in a RecyclerView. The constructor loads the
 * steps from getInfo, and fillData styles each step's numbered dot and hides the connecting line
 * at the two outer ends.
 */
package com.ixnedor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ItemCertification;

import java.util.ArrayList;
import java.util.List;

public class CertificationAdapter extends BGARecyclerViewAdapter<ItemCertification> {
    public CertificationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_carowner_certification);
        // The data is set inside the constructor, so the three steps are present before the caller
        // does anything with the adapter.
        setData(getInfo());
    }

    private List<ItemCertification> getInfo() {

        List<ItemCertification> mList = new ArrayList<>();
        // Only step 1 starts selected, with a highlighted dot and white number. Steps 2 and 3
        // start with the default dot and text color.
        mList.add(new ItemCertification(mContext.getString(R.string.text_filling_identity_info),1,true));
        mList.add(new ItemCertification(mContext.getString(R.string.text_fill_vehicle_info),2,false));
        mList.add(new ItemCertification(mContext.getString(R.string.text_upload_credentials),3,false));
        return mList;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ItemCertification model) {

        if (model.isSelected()){
            helper.setBackgroundRes(R.id.tv_dot,R.drawable.process_axis_select);
            helper.setTextColor(R.id.tv_dot, mContext.getResources().getColor(R.color.white));
        }else {
            helper.setBackgroundRes(R.id.tv_dot,R.drawable.process_axis_default);
            helper.setTextColor(R.id.tv_dot, mContext.getResources().getColor(R.color.account_textcolor_default));
        }
        // Step 1 hides the line to its left and step 3 the line to its right, so the bar starts
        // and ends at the outer dots. Step 2 keeps both lines.
        switch (model.getStateValue()){
            case 1:
                helper.setVisibility(R.id.viewLeft, View.INVISIBLE);
                break;
            case 2:

                break;
            case 3:
                helper.setVisibility(R.id.viewRight, View.INVISIBLE);
                break;
        }
        helper.setText(R.id.tv_dot,String.valueOf(model.getStateValue()));
        helper.setText(R.id.tv_content,model.getContent());
    }

}
