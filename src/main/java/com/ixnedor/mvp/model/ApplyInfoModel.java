/*
 * Builds the request map for the approval log list, keyed by the current member's id from
 * StaticUtil as applId, so the caller passes nothing.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.ApplyInfoContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplyInfoModel implements ApplyInfoContract.Model {
    @Override
    public Map<String, String> getApprovalLogList() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "getApprovalLogList");
        param.put("keycode", "kuaidi");
        param.put("applId", StaticUtil.getMb_id());
        return param;
    }
}
