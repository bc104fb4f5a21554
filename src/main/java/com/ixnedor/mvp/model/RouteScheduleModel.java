/*
 * Builds request maps for route schedules: a nearby-trip search and a state update on another
 * user's schedule. The search reads the coordinate and time fields set by the caller plus the M_ID
 * and M_Token of the first stored DetailInfo row, while the state update takes everything from its
 * arguments and StaticUtil. All fields start as empty strings, so unset values are sent as ""
 * rather than null.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.RouteDetailContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class RouteScheduleModel implements RouteDetailContract.Model {
    private String depLat = "";
    private String depLng = "";
    private String desLat = "";
    private String desLng = "";
    private String startTime = "";
    private String endTime = "";
    public String getDepLat() {
        return depLat;
    }

    public void setDepLat(String depLat) {
        this.depLat = depLat;
    }

    public String getDepLng() {
        return depLng;
    }

    public void setDepLng(String depLng) {
        this.depLng = depLng;
    }

    public String getDesLat() {
        return desLat;
    }

    public void setDesLat(String desLat) {
        this.desLat = desLat;
    }

    public String getDesLng() {
        return desLng;
    }

    public void setDesLng(String desLng) {
        this.desLng = desLng;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public Map<String, String> getNearbyInfoList() {
        // A stored DetailInfo row is required, since info is dereferenced without a null check;
        // the coordinates and times are sent exactly as set, with no conversion.
        DetailInfo info = DataSupport.findFirst(DetailInfo.class);

        Map<String ,String> map = new HashMap<>();

        map.put("M_ID", info.getM_id());
        map.put("M_Token", info.getM_token());

        map.put("depLng", depLng);
        map.put("depLat", depLat);
        map.put("desLng", desLng);
        map.put("desLat", desLat);
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        return map;
    }

    @Override
    public Map<String, String> updateinfostateScheduleParams(ScheduleDto dto, int state) {
        Map<String, String> param = new HashMap<>();
        param.put("method","updateinfostate");
        param.put("keycode","kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        param.put("to_mi_id",dto.getMi_id());
        param.put("to_mb_id",dto.getMi_mb_id());
        param.put("type",dto.getMi_type());
        param.put("cur_mi_id","0");
        param.put("state", String.valueOf(state));
        return param;
    }
}
