/*
 * Builds the paged getuserorderinter request from the held page (default 1), rows (default 15) and
 * vs_id, which callers set before calling getInterPara.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class WritePointModel {

    int page = 1;//第几页
    int rows = 15;//每页的条目
    String vs_id;//门店id

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getVs_id() {
        return vs_id;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    public Map<String, String> getInterPara() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getuserorderinter");
        map.put("page", String.valueOf(getPage()));
        map.put("rows", String.valueOf(getRows()));
        map.put("mguid", StaticUtil.getMguid());
        // vs_id has no default, so calling before setVs_id puts a null value in the map.
        map.put("vs_id", getVs_id());
        return map;
    }
}
