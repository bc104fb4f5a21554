/*
 * Builds the fixed, argument-free getGreenPrivateLine request map, which carries only method and
 * keycode and no mguid.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.SelectRouteContract;

import java.util.HashMap;
import java.util.Map;

public class SelectRouteModel implements SelectRouteContract.Model {

    @Override
    public Map<String, String> getGreenPrivateLine() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getGreenPrivateLine");
        map.put("keycode", "kuaidi");
        return map;
    }
}
