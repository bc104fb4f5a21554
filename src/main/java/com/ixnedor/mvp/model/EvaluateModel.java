/*
 * Holds the state of an evaluation form and turns it into a submit map, plus a plain request for
 * the label list. The caller fills in the text, rating, label ids and names, the json string and
 * one of two schedule records, then calls getEvaluateParams. isDetail decides whether the
 * ScheduleDetailDto or the ScheduleDto supplies the record id and the driver id. The good and
 * differ lists are only kept for callers and are never sent.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.EvaluateContract;
import com.ixnedor.util.StaticUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateModel implements EvaluateContract.Model {

    private float ratingCount;
    private String names;
    private String ids;
    private String content;
    private ScheduleDto dto;
    private ScheduleDetailDto detailDto;
    /**
     * Picks where getEvaluateParams reads mi_id and to_mb_id: true reads detailDto, false reads
     * dto. The chosen one must be non-null.
     */
    private boolean isDetail;
    private String json;

    /**
     * Both lists start empty rather than null. setGoodList and setDifferList replace the list
     * object itself.
     */
    private List<EvaluateInfo> goodList = new ArrayList<>();
    private List<EvaluateInfo> differList = new ArrayList<>();

    public String getJson() {
        return json;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public ScheduleDetailDto getDetailDto() {
        return detailDto;
    }

    public void setDetailDto(ScheduleDetailDto detailDto) {
        this.detailDto = detailDto;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ScheduleDto getDto() {
        return dto;
    }

    public void setDto(ScheduleDto dto) {
        this.dto = dto;
    }

    public float getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(float ratingCount) {
        this.ratingCount = ratingCount;
    }

    public List<EvaluateInfo> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<EvaluateInfo> goodList) {
        this.goodList = goodList;
    }

    public List<EvaluateInfo> getDifferList() {
        return differList;
    }

    public void setDifferList(List<EvaluateInfo> differList) {
        this.differList = differList;
    }

    @Override
    public Map<String, String> getLaberParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getLabelList");

        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> getEvaluateParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method","submitAnswer");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("text", content);
        // The rating is truncated, not rounded: 4.5 becomes "4" and 0.9 becomes "0".
        params.put("level", String.valueOf((int) ratingCount));
        params.put("ids", ids);
        params.put("names", names);
        if (isDetail) {
            params.put("mi_id", detailDto.getMi_id());
            params.put("to_mb_id", detailDto.getMi_driver_mb_id());
        } else {
            params.put("mi_id", dto.getMi_id());
            params.put("to_mb_id", dto.getMi_driver_mb_id());
        }
        params.put("json", json);
        return params;
    }
}
