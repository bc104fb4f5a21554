/*
 * Builds the paged fans-list request from the held tab type, page and page size, which callers
 * change through the setters between calls; the defaults are tab type 0, page 1 and 15 rows.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class TestFansModel{

    private int friendType=0;
    private int page=1;
    /**
     * Sent as rows; a setPAGESIZE change applies from the next getFansList call.
     */
    private int PAGESIZE=15;//每次请求的条目数目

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

    public int getPAGESIZE() {
        return PAGESIZE;
    }

    public void setPAGESIZE(int PAGESIZE) {
        this.PAGESIZE = PAGESIZE;
    }

    public Map<String, String> getFansList() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getfanslist");
        map.put("keycode","kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("tabtype",String.valueOf(friendType));//取数据类型
        map.put("page",String.valueOf(page));//第多少页
        map.put("rows",String.valueOf(PAGESIZE));//每页显示条目数
        return map;
    }
}
