/*
 * Renders bank-card rows in a RecyclerView: for each BankInfo, fillData loads the logo with Glide
 * into im_bank and fills the name and card fields.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.BankInfo;

public class BankAdapter extends BGARecyclerViewAdapter<BankInfo> {
    public BankAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_bank);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BankInfo model) {
        // DiskCacheStrategy.ALL keeps the logo on disk, so a row scrolled back into view reuses
        // the cached image instead of fetching it again.
        Glide.with(mContext).load(model.getMbi_banklogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(helper.getImageView(R.id.im_bank));
        helper.setText(R.id.tv_bankName, model.getMbi_bankname());
        helper.setText(R.id.tv_bankCount, model.getMbi_bankcard());
    }
}
