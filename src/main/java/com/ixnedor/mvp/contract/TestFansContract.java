/*
 * Model-view-presenter roles for a list screen: the Model builds the request map, the Presenter
 * fetches, and the View shows DetailInfo items.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.DetailInfo;

import java.util.List;
import java.util.Map;

public interface TestFansContract {
    interface Model {
        Map<String,String> getFansList();
    }
    interface Presenter {
        void getFriends();
    }
    interface View {
        void setDatas(List<DetailInfo> detailInfos);
    }
}
