/*
 * Declares a friend list contract with refresh and load-more, a friend count request and a QR code
 * request. The View's setTextInfo updates one text slot by index.
 */
package com.ixnedor.mvp.contract;

import com.ixnedor.bean.NewInfo;

import java.util.List;
import java.util.Map;

/**
 * 好友界面
 */

public interface FriendContract {
    interface View {
        void hiddeLoading();
        void addMoreDatas(List<NewInfo> datas);
        void setNoText(String no_text);

        void setImageUrl(String url);
        void setDatas(List<NewInfo> datas);

        void finishRefresh();

        void finishMore();

        void showLoading();

        /**
         * Takes an int index along with the text.
         */
        void setTextInfo(int index, String text);
    }

    interface Model {
        Map<String, String> getFriendsParams();
        Map<String, String> getFriendsNoParams();
        /**
         * Needs an int type, but Presenter.requestwxaqrcode takes no argument, so the type has to
         * be chosen inside the Presenter's implementation.
         */
        Map<String, String> getWxaqrCodeParams(int type);
    }

    interface Presenter {
        void getMyFriends();
        void getMoreMyFriends();
        void getFriendsNo();

        void requestwxaqrcode();

        void finishRefresh();

        void finishMore();
        //解析好友还在邀请获加入好友的事件
        void toggleFriends(int position);
    }
}
