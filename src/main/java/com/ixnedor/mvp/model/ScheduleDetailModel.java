/*
 * Holds the state of one schedule detail screen and turns it into request parameter maps. Each map
 * starts fresh with a method name, the fixed keycode and StaticUtil.getMguid(). dto, the schedule
 * the screen was opened with, supplies the id for getinfodetail and getEvaparams. result, the
 * loaded detail, supplies the ids for the later actions, so submitcollectinfo, the state update,
 * finish and both location builders need setResult to have run first. cancelOrderParams instead
 * uses the separately set mi_id, while identityType, isOrder and pass_id steer which values go
 * into the state-update and location maps.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.Gps;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.ScheduleDetailContract;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.StaticUtil;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class ScheduleDetailModel implements ScheduleDetailContract.Model {
    private ScheduleDto dto;
    private ScheduleDetailDto result;
    private String identityType;
    /**
     * False until getinfodetail first runs and never reset afterwards, so it belongs to one model
     * instance.
     */
    private boolean isFirst;
    private int position;
    /**
     * Id sent only by cancelOrderParams; it is independent of dto and result and must be set on
     * its own.
     */
    private String mi_id;
    private boolean isOrder;
    private boolean isStart;
    /**
     * Read only when updateinfostateScheduleParams runs for a non-owner with state 4.
     */
    private String pass_id;

    public String getPass_id() {
        return pass_id;
    }

    public void setPass_id(String pass_id) {
        this.pass_id = pass_id;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean alreadyStart) {
        isStart = alreadyStart;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public ScheduleDto getDto() {
        return dto;
    }

    public void setDto(ScheduleDto dto) {
        this.dto = dto;
    }

    public ScheduleDetailDto getResult() {
        return result;
    }

    public void setResult(ScheduleDetailDto result) {
        this.result = result;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMi_id() {
        return mi_id;
    }

    public void setMi_id(String mi_id) {
        this.mi_id = mi_id;
    }


    @Override
    public Map<String, String> cancelOrderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cancelinfo");
        params.put("keycode", "kuaidi");
        params.put("id", mi_id);
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> getinfodetail() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getinfodetail");
        params.put("keycode", "kuaidi");
        params.put("id", String.valueOf(dto.getMi_id()));
        params.put("mguid", StaticUtil.getMguid());
        // only the first detail request is counted as a view
        if (isFirst) params.put("nocalcview", "1");
        else {
            // First call: isFirst is false, so this branch sends nocalcview 0 and flips the flag.
            // Every later call on the same instance takes the branch above and sends 1.
            isFirst = true;
            params.put("nocalcview", "0");
        }
        return params;
    }

    @Override
    public Map<String, String> submitcollectinfo(int typeUnique) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "submitcollectinfo");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("mictype", String.valueOf(typeUnique));
        // micremark is always sent empty, and mictype carries the caller's type code unchanged.
        params.put("micmiid", String.valueOf(result.getMi_id()));
        params.put("micremark", "");
        return params;
    }

    @Override
    public Map<String, String> updateinfostateScheduleParams(int typeUnique) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "updateinfostate");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("to_mi_id", result.getMi_id());
        params.put("to_mb_id", result.getMi_mb_id());
        params.put("type", result.getMi_type());
        // identityType must be set before this call, since equals is invoked on it. Owners always
        // report the loaded detail's id as cur_mi_id, whatever the state.
        if (identityType.equals("owner"))
            params.put("cur_mi_id", result.getMi_id());
        else {
            // For non-owners the state picks cur_mi_id. State 2 sends result's id, state 4 sends
            // pass_id when it is non-null and non-empty (otherwise "0"), and state 5 or above
            // sends "0".
            if (typeUnique > 3) {
                if (4 == typeUnique) {
                    if (pass_id != null && !"".equals(pass_id))
                        params.put("cur_mi_id", pass_id);
                    else
                        params.put("cur_mi_id", String.valueOf(0));
                } else
                    params.put("cur_mi_id", String.valueOf(0));
            } else
                params.put("cur_mi_id", result.getMi_id());
        }
        // state echoes typeUnique, the same number that chose cur_mi_id above.
        params.put("state", String.valueOf(typeUnique));
        return params;
    }

    @Override
    public Map<String, String> endScheduleParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "finishinfo");
        params.put("keycode", "kuaidi");
        params.put("id", result.getMi_id());
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> uploadLatlngsParams(LatLng latLng, float mCurrentDirection) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "updatememberlocation");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("mi_id", result.getMi_id());
        // Only in order mode is the heading sent and the update tagged as driver; otherwise the
        // direction argument is ignored and the update is tagged as member.
        if (isOrder()) {
            params.put("mCurrentDirection", String.valueOf(mCurrentDirection));
            params.put("updatetype", "driver");
        } else
            params.put("updatetype", "member");
        // The sent lng and lat are the Gps values returned by PositionUtil.gcj_To_Gps84, not the
        // raw LatLng values.
        Gps gps = PositionUtil.gcj_To_Gps84(latLng.getLatitude(), latLng.getLongitude());
        params.put("lng", String.valueOf(gps.getWgLon()));
        params.put("lat", String.valueOf(gps.getWgLat()));
        return params;
    }

    @Override
    public Map<String, String> getLatlngsParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getmemberlocation");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        // Asks for locations keyed by both the loaded schedule id and its mi_mb_id, so result must
        // be set.
        params.put("mi_id", result.getMi_id());
        params.put("mi_mb_id", result.getMi_mb_id());
        return params;
    }

    @Override
    public Map<String, String> getEvaparams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getdriverpj");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        // Unlike the other builders that run after loading, this reads dto, so it works before
        // result is set.
        params.put("id", dto.getMi_id());
        return params;
    }

}
