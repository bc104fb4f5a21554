/*
 * Builds the request maps for the schedule list screen. These cover the message count, the first
 * page of the user's own schedules and orders, nearby schedules, and finish, cancel, delete and
 * state-change actions on a given id. Each map starts with a method name, the fixed keycode and
 * StaticUtil.getMguid(). identityType, which starts as owner, chooses between owner_id and
 * passer_id wherever the current schedule id is needed. The nearby query also reads sex and the
 * latest known location.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.Gps;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.ScheduleContract;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.StaticUtil;
import com.tencent.map.geolocation.TencentLocation;

import java.util.HashMap;
import java.util.Map;

public class ScheduleModel implements ScheduleContract.Model {
    /**
     * Rows per page; both list builders always ask for page 1, so only the first 15 rows are
     * requested.
     */
    private static final int PAGESIZE = 15;
    private String identityType = "owner";
    private LocationHelper locationHelper;
    /**
     * Latest location fix; when it is null the nearby query falls back to saved preferences.
     */
    private TencentLocation myLocation;
    private String sex = "";
    private String owner_id;
    private String passer_id;
    private boolean noQuestNear;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isNoQuestNear() {
        return noQuestNear;
    }

    public void setNoQuestNear(boolean noQuestNear) {
        this.noQuestNear = noQuestNear;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setPasser_id(String passer_id) {
        this.passer_id = passer_id;
    }

    public String getPasser_id() {
        return passer_id;
    }

    public TencentLocation getMyLocation() {
        return myLocation;
    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    public void setLocationHelper(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    public void setMyLocation(TencentLocation myLocation) {
        this.myLocation = myLocation;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    @Override
    public Map<String, String> getMessageCountParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getrequestcount");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        return map;
    }

    @Override
    public Map<String, String> getmySdlInfoParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getinfolist");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("row", String.valueOf(PAGESIZE));
        map.put("page", String.valueOf(1));
        map.put("infotype", "mylist2");
        return map;
    }


    @Override
    public Map<String, String> getmyOrderInfoParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getinfolist");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("row", String.valueOf(PAGESIZE));
        map.put("page", String.valueOf(1));
        map.put("infotype", "myorder");
        return map;
    }

    @Override
    public Map<String, String> getnearOrderInfoParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getnearinfolist");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        // An unset sex goes out as its empty-string default. Passengers send passer_id and every
        // other identity sends owner_id, with "0" whenever RxDataUtils.isNullString is true for
        // that id.
        map.put("sex_near", getSex());
        if (identityType.equals("passengers"))
            map.put("mi_id", RxDataUtils.isNullString(passer_id) ? String.valueOf(0) : passer_id);
        else
            map.put("mi_id", RxDataUtils.isNullString(owner_id) ? String.valueOf(0) : owner_id);
        // without a current fix, fall back to the last saved position
        if (myLocation == null) {
            // Reads the lastlat and lastlng preferences, using built-in defaults when they are
            // absent, and converts them the same way a live fix is converted below.
            Gps gps = PositionUtil.gcj_To_Gps84(PreferenceUtil.getFloat("lastlat", 24.87679F), PreferenceUtil.getFloat("lastlng", 118.67131F));
            map.put("lat", String.valueOf(gps.getWgLat()));
            map.put("lng", String.valueOf(gps.getWgLon()));
        } else {
            Gps gps = PositionUtil.gcj_To_Gps84(myLocation.getLatitude(), myLocation.getLongitude());
            map.put("lat", String.valueOf(gps.getWgLat()));
            map.put("lng", String.valueOf(gps.getWgLon()));
        }
        // If the converted latitude prints as exactly "0.0", fixed literal coordinates replace
        // both values. Only lat is tested, so a zero longitude with a nonzero latitude is kept.
        if ("0.0".equals(map.get("lat"))) {
            map.put("lat", "24.87679f");
            map.put("lng", "118.67131f");
        }
        return map;
    }

    @Override
    public Map<String, String> endScheduleParams(String id) {
        Map<String, String> params = new HashMap<>();
        // The id is passed through unchanged; endScheduleParams, cancelScheduleParams and
        // deleteScheduleParams differ only in their method name.
        params.put("method", "finishinfo");
        params.put("keycode", "kuaidi");
        params.put("id", id);
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> cancelScheduleParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cancelinfo");
        params.put("keycode", "kuaidi");
        params.put("id", id);
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> deleteScheduleParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "deleteinfo");
        params.put("keycode", "kuaidi");
        params.put("id", id);
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> updateinfostateScheduleParams(ScheduleDto dto, int typeUnique) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "updateinfostate");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("to_mi_id", dto.getMi_id());
        params.put("to_mb_id", dto.getMi_mb_id());
        params.put("type", dto.getMi_type());
        // Target fields come from the passed dto, but cur_mi_id is this model's stored id for the
        // current identity. If that id was never set, the map holds null for it, which HashMap
        // accepts.
        if (identityType.equals("owner"))
            params.put("cur_mi_id", owner_id);
        else
            params.put("cur_mi_id", passer_id);
        params.put("state", String.valueOf(typeUnique));
        return params;
    }

}
