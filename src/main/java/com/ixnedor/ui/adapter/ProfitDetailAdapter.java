/*
 * Shows one money record in an item_profit_detail row. isType chooses between a cash block with
 * amount and state, and a profit block with calculated amount, income type, ratio and income.
 */
package com.ixnedor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.ixnedor.R;
import com.ixnedor.bean.ProfitDetailInfo;

public class ProfitDetailAdapter extends BGARecyclerViewAdapter<ProfitDetailInfo> {
    public ProfitDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_profit_detail);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ProfitDetailInfo item) {
        helper.setText(R.id.tv_dateTime,item.getMil_addtime());
        // trim throws on a null note.
        helper.setText(R.id.tv_storeName,item.getMil_note().trim());

        // Each branch sets both blocks, so exactly one is visible after every bind and a reused
        // row never shows both.
        if (item.isType()){
            helper.setVisibility(R.id.ll_amountCash, View.VISIBLE);
            helper.setVisibility(R.id.ll_profitDetails, View.GONE);
            helper.setText(R.id.tv_amountCash,item.getMil_money());
            helper.setText(R.id.tv_state,item.getMil_state());
        }else{
            helper.setVisibility(R.id.ll_amountCash, View.GONE);
            helper.setVisibility(R.id.ll_profitDetails, View.VISIBLE);

            helper.setText(R.id.tv_agencyBenefits,item.getMil_calc_money());
            helper.setText(R.id.tv_incomeType,item.getMil_objtype());
            helper.setText(R.id.tv_profitRatio,item.getMil_calc_percent_bl());
            helper.setText(R.id.tv_amountIncome,item.getMil_money());
        }

    }
}
