/*
 * Builds parameter maps for the user's own list and for deleting from it, plus an "often" list
 * that is authenticated another way. The first two maps use the method, keycode and mguid form.
 * The often-list maps instead take M_ID and M_Token from the first DetailInfo row stored locally
 * through LitePal.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.DetailInfo;
import com.ixnedor.mvp.contract.CommonRouterContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class CommonRouterModel implements CommonRouterContract.Model {

    private static final int PAGESIZE = 15;

    @Override
    public Map<String, String> getInfoList() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getinfolist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("row", String.valueOf(PAGESIZE));
        params.put("page", String.valueOf(1));
        params.put("infotype", "mylist");
        params.put("mi_class", "1");
        return params;
    }

    @Override
    public Map<String, String> deleteParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "deleteinfo");
        params.put("keycode", "kuaidi");
        params.put("id", id);
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> deleteOftenParams(String otId) {
        // findFirst returns null when no DetailInfo row is stored, and the getter calls below then
        // throw. The lookup runs again on every call, so a newly saved row is picked up at once.
        DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
        Map<String, String> params = new HashMap<>();
        params.put("M_ID", detailInfo.getM_id());
        params.put("M_Token", detailInfo.getM_token());
        params.put("otId",otId);
        return params;
    }

    @Override
    public Map<String, String> getoftenList() {
        DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
        Map<String, String> params = new HashMap<>();
        params.put("M_ID", detailInfo.getM_id());
        params.put("M_Token", detailInfo.getM_token());
        return params;
    }
}
