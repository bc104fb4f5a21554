/*
 * Fills item_maplocation_layout rows from LocationAddress, showing the title and, for rows other
 * than the user's own location, the address detail.
 */
package com.ixnedor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.RxDataUtils;

public class LocationAddressAdapter extends BGARecyclerViewAdapter<LocationAddress> {


    public LocationAddressAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_maplocation_layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LocationAddress model) {
        // Logs every model each time a row is bound.
        LogUtils.d("LocationAddress", model.toString());
        helper.setText(R.id.tv_addressName, model.getTitle());
        // The user's own location shows only its title. Other rows hide the detail line when the
        // address is empty and still set its text either way.
        if (model.isMyLocation() == true) {
            helper.setVisibility(R.id.tv_addressDetail, View.GONE);
        } else {
            if (RxDataUtils.isNullString(model.getAddress())) {
                helper.setVisibility(R.id.tv_addressDetail, View.GONE);
            } else {
                helper.setVisibility(R.id.tv_addressDetail, View.VISIBLE);
            }
            helper.setText(R.id.tv_addressDetail, model.getAddress());
        }
    }

}
