/*
 * Builds the request map for one page of the points list; callers move through pages with setPage,
 * and each map carries the page held at the moment of the call.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.http.ApiConstatnt;
import com.ixnedor.mvp.contract.MyInterContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Paging state and request parameters of the points list; the page starts at 1 and holds 15 rows.
 */
public class MyInterModel implements MyInterContract.Model {

    private static final int PAGESIZE = 15;
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 获取我的积分列表参数
     */
    @Override
    public Map<String, String> getInterParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", ApiConstatnt.GETINTERLIST);
        params.put("keycode", "kuaidi");
        // Read at call time, so a changed mguid is picked up by the next request.
        params.put("mguid", StaticUtil.getMguid());
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(PAGESIZE));
        return params;
    }
}
