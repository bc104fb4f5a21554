/*
 * Builds request parameter maps for green-line schedule lookups and for changing a schedule
 * entry's state. Each map carries the getinfolist or updateinfostate method name, the fixed
 * keycode and the session mguid. The identityType field is "owner" unless set otherwise, and it
 * decides whose id goes into the state update.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.GreenScheduleContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class GreenScheduleModel implements GreenScheduleContract.Model {
    /**
     * Compared with "owner" in updateinfostateScheduleParams; any other value makes the update
     * send passer_id in place of the entry's own mi_id.
     */
    private String identityType = "owner";//用户身份
    private String owner_id;
    private String passer_id;//当前登录用户乘客的mi_id

    @Override
    public Map<String, String> getmySdlInfoParams(String start_City, String start_Area, String end_City, String end_area) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getinfolist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("row", String.valueOf(50));
        params.put("page", String.valueOf(1));
        params.put("infotype", String.valueOf(2));
        //有选择条件为1 反之为0
        params.put("class", String.valueOf(0));
        params.put("isGreenPLine", "1");
        params.put("start_City",start_City);
        params.put("start_Area",start_Area);
        params.put("end_City",end_City);
        params.put("end_Area",end_area);
        return params;
    }

    @Override
    public Map<String, String> updateinfostateScheduleParams(ScheduleDto dto, int state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "updateinfostate");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("to_mi_id", dto.getMi_id());
        params.put("to_mb_id", dto.getMi_mb_id());
        params.put("type", dto.getMi_type());
        // With the default "owner" identity, cur_mi_id equals to_mi_id, since both come from
        // dto.getMi_id().
        if (identityType.equals("owner")) {
            params.put("cur_mi_id", dto.getMi_id());
        } else {
            params.put("cur_mi_id", passer_id);
        }
        params.put("state", String.valueOf(state));
        return params;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
