/*
 * Builds request parameters for an income summary and for a paged list of profit details, and
 * keeps the paging and filter state between calls. Callers set page and type, then call
 * getProfitDetailParams, which reads both at that moment. The fetched UserMoneyDto can also be
 * kept here.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.UserMoneyDto;
import com.ixnedor.mvp.contract.ProfitDetailContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class ProfitDetailModel implements ProfitDetailContract.Model {

    private UserMoneyDto userMoneyDto;
    private int type;
    /**
     * Every page request asks for 15 rows; the value is fixed and has no setter.
     */
    private static final int pageSize = 15;

    public int getPage() {
        return page;
    }

    /**
     * Starts at 1 and changes only through setPage; the model never moves to the next page by
     * itself.
     */
    private int page = 1;

    /**
     * The summary request carries only method, keycode and mguid, with no paging.
     */
    @Override
    public Map<String, String> getIncomereportParams() {
        Map<String, String> params = new HashMap<>();
        //方法名
        params.put("method", "getincomereportdata");
        //Keycode
        params.put("keycode", "kuaidi");
        //mguid
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    public UserMoneyDto getUserMoneyDto() {
        return userMoneyDto;
    }

    public void setUserMoneyDto(UserMoneyDto userMoneyDto) {
        this.userMoneyDto = userMoneyDto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Sends the current page, the fixed row count and type as text. With page 3 and type 2 the map
     * holds page=3, rows=15 and type=2; type is 0 until setType is called.
     */
    @Override
    public Map<String, String> getProfitDetailParams() {
        Map<String, String> params = new HashMap<>();
        //方法名
        params.put("method", "getincomereport");
        //Keycode
        params.put("keycode", "kuaidi");
        //mguid
        params.put("mguid", StaticUtil.getMguid());
        //页数
        params.put("page", String.valueOf(page));
        //一页几条数据
        params.put("rows", String.valueOf(pageSize));
        //类型
        params.put("type", String.valueOf(type));

        return params;
    }
}
