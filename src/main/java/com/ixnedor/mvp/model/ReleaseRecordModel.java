/*
 * Builds request maps for a user's own release records: paged listing, collecting an entry and
 * cancelling one. Every map carries the fixed keycode and the mguid from StaticUtil; only the
 * listing reads state, namely the page number.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.ReleaseRecordContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class ReleaseRecordModel implements ReleaseRecordContract.Model {
    /**
     * Rows per page sent as row; the page field counts from 1 and callers advance it through
     * setPage.
     */
    private static final int PAGESIZE = 15;

    private int page  = 1;

    private ScheduleDto dto;

    public void setDto(ScheduleDto dto) {
        this.dto = dto;
    }

    public ScheduleDto getDto() {
        return dto;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getInfoListParams() {
        Map<String , String > params = new HashMap<>();
        params.put("method","getinfolist");
        params.put("keycode","kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("row",String.valueOf(PAGESIZE));
        params.put("page",String.valueOf(page));
        params.put("infotype","mylist");
        return params;
    }

    @Override
    public Map<String, String> submitcollectinfo(int type, String id) {
        Map<String , String > params = new HashMap<>();
        params.put("method","submitcollectinfo");
        params.put("keycode","kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("mictype",String.valueOf(type));
        params.put("micmiid", id);
        params.put("micremark", "");
        return params;
    }

    @Override
    public Map<String, String> cancelScheduleParams(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("method", "cancelinfo");
        param.put("keycode","kuaidi");
        // The record id is sent as id, not micmiid as in submitcollectinfo.
        param.put("id",id);
        param.put("mguid", StaticUtil.getMguid());
        return param;
    }
}
