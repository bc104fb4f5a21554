/*
 * Builds the splash screen's two request maps, one for login parameters and one for the
 * first-screen advertisement query.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.SplashContract;
import com.ixnedor.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashModel implements SplashContract.Model {
    private String unionid;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    @Override
    public Map<String, String> getloginParams() {
        HashMap<String, String> param = new HashMap<>();
        // CommonUtil.getLoginParam receives the new map and must fill it in place, because the
        // same map is returned and any return value from the call is ignored.
        CommonUtil.getLoginParam(param);
        return param;
    }

    @Override
    public Map<String, String> getFirstAd() {
        // The advertisement request carries only method and keycode, no mguid.
        Map<String, String> map = new HashMap<>();
        map.put("method", "getFirstScreenAdv");
        map.put("keycode", "kuaidi");
        return map;
    }
}
