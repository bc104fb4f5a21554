/*
 * Declares an evaluation contract. The Presenter reads an Intent, loads a list of EvaluateInfo,
 * takes rating changes as floats and commits. The View receives both a ScheduleDto and a
 * ScheduleDetailDto.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;

import java.util.List;
import java.util.Map;

/**
 * 评价页面
 */

public interface EvaluateContract {
    interface View {
        void setLaber(String title, String lab);
        void setDataInfos(List<EvaluateInfo> datas);
        void showDialog(String msg);
        void setHiddeView();
        void showSuccefull();

        void setViewData(ScheduleDto scheduleDto, ScheduleDetailDto detail);
    }

    interface Model {
        Map<String, String> getLaberParams();
        Map<String, String> getEvaluateParams();
    }

    interface Presenter {
        void getEvateList();
        /**
         * setModel is overloaded with a String and with a List of EvaluateInfo, so the call
         * setModel(null) does not compile because it is ambiguous between the two.
         */
        void setModel(String lab);
        /**
         * Receives the rating as a float.
         */
        void onRatingChange(float rating);
        void commit();

        void initIntent(Intent intent);

        void setModel(List<EvaluateInfo> infos);
    }
}
