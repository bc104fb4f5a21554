/*
 * Builds the paged trip record request for the current user, sending userId from
 * StaticUtil.getMb_id, the given fromtype as mi_type and the held page.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.TripInfoContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class TripInfoModel implements TripInfoContract.Model {
    /**
     * 行程记录页码
     */
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Map<String, String> setTripInfoParams(int fromtype) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getTripInfoList");
        map.put("keycode", "kuaidi");
        map.put("userId", StaticUtil.getMb_id());
        map.put("mi_type", String.valueOf(fromtype));
        // page starts at 0 as an unset int and is sent under the capitalised key Page.
        map.put("Page", "" + page);
        return map;
    }
}
