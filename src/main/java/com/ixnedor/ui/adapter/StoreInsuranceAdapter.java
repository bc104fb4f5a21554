/*
 * Shows each InsuranceDto in an item_store_insurance row as an image only, which Glide loads from
 * the item's logo URL into the im view.
 */
package com.ixnedor.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.InsuranceDto;

public class StoreInsuranceAdapter extends BGARecyclerViewAdapter<InsuranceDto> {


    public StoreInsuranceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_store_insurance);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, InsuranceDto model) {

        ImageView im=helper.getImageView(R.id.im);
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
        // scrolling back to a row reuses them.
        Glide.with(mContext).load(model.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(im);

    }


}
