/*
 * Each builder reads gids, note and vs_id at call time, so the setters must run first, and any
 * unset field becomes a null value. The session mguid, and the phone for the member request, are
 * fetched from StaticUtil on every call.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the goods-list and store-order requests from gids, note and vs_id, and the member request.
 * Unlike the other models, the first two send no keycode.
 */
public class OrderSubmitModel {
    String gids;//商品id集合
    String note;// 订单备注
    String vs_id;//店铺id

    public String getGids() {
        return gids;
    }

    public void setGids(String gids) {
        this.gids = gids;
    }

    public String getVs_id() {
        return vs_id;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Map<String, String> getGoodsListPara() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getgoodslist");
        params.put("gids", getGids());
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    /**
     * Same map as HomeModel.getDetailInfos: a member lookup by the phone stored in StaticUtil.
     */
    public Map<String, String> getDetailInfos() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "get.member");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("phone", StaticUtil.getPhone());
        return params;
    }

    /**
     * Sends the goods ids, store id and note together, using the same gids value that
     * getGoodsListPara sends.
     */
    public Map<String, String> getSubmitOrderPara() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "submitstoreorder");
        params.put("gids", getGids());
        params.put("vs_id", getVs_id());
        params.put("note", getNote());
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }
}
