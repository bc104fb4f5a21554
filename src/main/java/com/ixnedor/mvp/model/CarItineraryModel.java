/*
 * Holds the state of a trip detail screen and builds its detail, cancel, collect and rating
 * requests. The list item dto identifies the trip for the detail and rating requests. The
 * separately set mi_id is what cancelling sends. The loaded ScheduleDetailDto result supplies the
 * id for collecting, so each of these must be set before its builder runs.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.CarItineraryContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class CarItineraryModel implements CarItineraryContract.Model {
    private ScheduleDto dto;
    /**
     * position is only stored and returned here; no request builder reads it.
     */
    private int position;
    private ScheduleDetailDto result;

    public String getIdentiType() {
        return identiType;
    }

    public void setIdentiType(String identiType) {
        this.identiType = identiType;
    }

    private String identiType;

    public String getMi_id() {
        return mi_id;
    }

    public void setMi_id(String mi_id) {
        this.mi_id = mi_id;
    }

    private String mi_id;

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

    public void setDto(ScheduleDto dto) {
        this.dto = dto;
    }

    @Override
    public Map<String, String> getinfodetail() {
        Map<String,String> paraMap = new HashMap<>();
        paraMap.put("method","getinfodetail");
        paraMap.put("keycode","kuaidi");
        // dto must be set first, because this builder and getEvaparams dereference it without a
        // null check.
        paraMap.put("id",String.valueOf(dto.getMi_id()));
        paraMap.put("mguid",StaticUtil.getMguid());
        return paraMap;
    }

    @Override
    public Map<String, String> cancelOrderParams() {
        Map<String,String> paraMap = new HashMap<>();
        paraMap.put("method","cancelinfo");
        paraMap.put("keycode","kuaidi");
        // Uses the mi_id field rather than dto, so setMi_id must have been called; an unset id
        // puts a null value into the map.
        paraMap.put("id",mi_id);
        paraMap.put("mguid",StaticUtil.getMguid());
        return  paraMap;
    }

    @Override
    public Map<String, String> submitcollectinfo(int status) {
        Map<String,String> paraMap = new HashMap<>();
        paraMap.put("method","submitcollectinfo");
        paraMap.put("keycode","kuaidi");
        paraMap.put("mguid",StaticUtil.getMguid());
        // status is sent as its decimal text, so 1 becomes "1", and the remark is always empty.
        paraMap.put("mictype",String.valueOf(status));
        paraMap.put("micmiid",String.valueOf(result.getMi_id()));
        paraMap.put("micremark","");
        return paraMap;
    }

    @Override
    public Map<String, String> getEvaparams() {
        Map<String,String>paraMap = new HashMap<>();
        paraMap.put("method","getdriverpj");
        paraMap.put("keycode","kuaidi");
        paraMap.put("mguid",StaticUtil.getMguid());
        paraMap.put("id",dto.getMi_id());
        return paraMap;
    }
}
