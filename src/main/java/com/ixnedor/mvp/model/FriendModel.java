/*
 * Builds friend-list request maps on top of the shared login parameters, using a page number and a
 * driver flag kept in this model. getFriendsParams sends the chosen friendType, while
 * getFriendsNoParams always sends driver=1 with the same page.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.FriendContract;
import com.ixnedor.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class FriendModel implements FriendContract.Model {

    /**
     * Sent as the driver value by getFriendsParams; starts at 0.
     */
    private int friendType = 0;

    private static final int PAGESIZE = 15;
    /**
     * Current page shared by both friend maps. It starts at 1 and changes only through setPage.
     */
    private int page = 1;


    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getFriendsParams() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        params.put("driver", String.valueOf(friendType));
        params.put("page", String.valueOf(page));
        return params;
    }

    @Override
    public Map<String, String> getFriendsNoParams() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        params.put("driver", String.valueOf(1));
        params.put("page", String.valueOf(page));
        return params;
    }
    @Override
    public Map<String, String> getWxaqrCodeParams(int type) {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        return params;
    }


}
