/*
 * Builds parameter maps for the user's collection: a paged list request with infotype mycollect,
 * and a submit request for one item given by type and id.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.CollectionContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class CollectionModel implements CollectionContract.Model {

    private static final int PAGESIZE = 15;
    /**
     * Page sent with each list request. It starts at 1 and changes only through setPage. Each page
     * asks for PAGESIZE rows, so page 3 sends row=15 and page=3.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getInfoListParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getinfolist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("row", String.valueOf(PAGESIZE));
        params.put("page", String.valueOf(page));
        params.put("infotype", "mycollect");

        return params;
    }

    @Override
    public Map<String, String> submitcollectinfo(int drivertype,String drivermbid) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "submitcollectinfo");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("mictype", String.valueOf(drivertype));
        params.put("micmiid", drivermbid);
        params.put("micremark","");

        return params;
    }
}
