/*
 * Builds the form map for submitting an application to a line. The caller supplies the line id and
 * the applicant's name and mobile, while the applicant id always comes from the current member's
 * id in StaticUtil.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.ApplyGreenLineContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplyGreenLineModel implements ApplyGreenLineContract.Model {
    @Override
    public Map<String, String> sbumitSavePrivateLine(String lineId, String applicantName, String applicantMobile) {
        Map<String, String> param = new HashMap<>();
        param.put("method", "sbumitSavePrivateLine");
        param.put("keycode", "kuaidi");
        param.put("lineId",lineId);
        param.put("applicantId",StaticUtil.getMb_id());
         param.put("applicantName",applicantName);
        param.put("applicantMobile",applicantMobile);
        return param;
    }
}
