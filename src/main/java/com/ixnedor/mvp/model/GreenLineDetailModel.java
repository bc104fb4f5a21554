/*
 * Builds the maps for actions on one schedule record: changing its state, fetching a QR code, and
 * submitting it as a collected item. The result record and mi_id are only stored here for callers;
 * each map takes its inputs as arguments.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.GreenLineDetailContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class GreenLineDetailModel implements GreenLineDetailContract.Model {

    private ScheduleDto result;
    private String mi_id;

    public ScheduleDto getResult() {
        return result;
    }

    public void setResult(ScheduleDto result) {
        this.result = result;
    }

    public String getMi_id() {
        return mi_id;
    }

    public void setMi_id(String mi_id) {
        this.mi_id = mi_id;
    }


    @Override
    public Map<String, String> updateinfostateScheduleParams(ScheduleDto dto, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "updateinfostate");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("to_mi_id", dto.getMi_id());
        params.put("to_mb_id", dto.getMi_mb_id());
        params.put("type", dto.getMi_type());
        params.put("cur_mi_id", dto.getMi_id());
        params.put("state", String.valueOf(type));
        return params;
    }

    @Override
    public Map<String, String> getWxaqrCodeParams(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getwxaqrcode");
        params.put("keycode", "kuaidi");
        params.put("qrcodetype", String.valueOf(type));
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> submitcollectinfo(int type, String miid) {
        Map<String, String> params = new HashMap<>();
        params.put("method","submitcollectinfo");
        params.put("keycode","kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("mictype", String.valueOf(type));
        params.put("micmiid",miid);
        params.put("micremark","");
        return params;
    }
}
