/*
 * Defines profit details. Model builds String maps for a detail list and an income report,
 * Presenter fetches each, and View receives ProfitDetailInfo lists, a UserMoneyDto and loading
 * state.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.ProfitDetailInfo;
import com.ixnedor.bean.UserMoneyDto;

import java.util.List;
import java.util.Map;

public interface ProfitDetailContract {

    interface Model {

        Map<String, String> getProfitDetailParams();
        Map<String, String> getIncomereportParams();

    }

    interface View {

        void setDatas(List<ProfitDetailInfo> detailInfos);

        void addMoreDatas(List<ProfitDetailInfo> detailInfos);

        void hiddeLoadMore();

        void setInfo(UserMoneyDto info);

        void showLoading();
        void hiddeLoading();
    }

    interface Presenter {
        void getProfitDetailDto(int type);
        void getIncomereportdata();
        /**
         * Takes the same int type as getProfitDetailDto. Both return void, so any change shows up
         * only through View calls.
         */
        void switchDetailDatas(int type);
    }
}
