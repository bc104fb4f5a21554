/*
 * Contract for a points list screen: the Presenter reads its starting data from an Intent and
 * loads entries by detail id, and the View replaces or appends WritePointInfo rows and shows a
 * total beside a usable amount.
 */
package com.ixnedor.mvp.contract;

import android.content.Intent;

import com.ixnedor.bean.WritePointInfo;

import java.util.List;
import java.util.Map;

public interface WritePointContract {
    interface Model{
        Map<String,String> getInterPara();
    }
    interface Presenter{
       void initIntent(Intent intent);
       void getInterList(String detailId);
       void finishRefresh();
    }
    interface  View{
        void setDatas(List<WritePointInfo> data );
        void addDatas(List<WritePointInfo> data);
        void finishRefresh();
        void setTotal(String total, String usefulAmount);
    }
}
