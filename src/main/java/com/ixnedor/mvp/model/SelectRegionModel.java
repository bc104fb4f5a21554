/*
 * Builds the getRegion request from the caller's level and value, passed through unchanged, with
 * only method and keycode added and no mguid.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.SelectRegionContract;

import java.util.HashMap;
import java.util.Map;

public class SelectRegionModel implements SelectRegionContract.Model {

    @Override
    public Map<String, String> getRegion(String level, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getRegion");
        params.put("keycode", "kuaidi");
        params.put("level", level);
        params.put("value", value);
        return params;
    }
}
