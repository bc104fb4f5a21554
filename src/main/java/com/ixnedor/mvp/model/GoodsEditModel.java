/*
 * Holds the editable fields of one goods item and turns them into two request maps. One fetches
 * the item by its id; the other submits every edited field back. The caller sets gi_id before
 * either call and the other fields before the submit, and any field left unset goes out as null.
 * Unlike most of the maps in this package, neither one has a keycode entry.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.GoodsEditContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class GoodsEditModel implements GoodsEditContract.Model {

    /**
     * These fields are package-private, so other classes in this package can reach them without
     * the accessors.
     */
    String gi_title;
    String gi_desc;
    String gi_marketprice;
    String gi_active_type;
    String gi_price;
    String gi_inter;
    String gi_id;
    String vs_id;

    public String getGi_title() {
        return gi_title;
    }

    public void setGi_title(String gi_title) {
        this.gi_title = gi_title;
    }

    public String getGi_desc() {
        return gi_desc;
    }

    public void setGi_desc(String gi_desc) {
        this.gi_desc = gi_desc;
    }

    public String getGi_marketprice() {
        return gi_marketprice;
    }

    public void setGi_marketprice(String gi_marketprice) {
        this.gi_marketprice = gi_marketprice;
    }

    public String getGi_active_type() {
        return gi_active_type;
    }

    public void setGi_active_type(String gi_active_type) {
        this.gi_active_type = gi_active_type;
    }

    public String getGi_price() {
        return gi_price;
    }

    public void setGi_price(String gi_price) {
        this.gi_price = gi_price;
    }

    public String getGi_inter() {
        return gi_inter;
    }

    public void setGi_inter(String gi_inter) {
        this.gi_inter = gi_inter;
    }

    public String getGi_id() {
        return gi_id;
    }

    public void setGi_id(String gi_id) {
        this.gi_id = gi_id;
    }

    public String getVs_id() {
        return vs_id;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    @Override
    public Map<String, String> getGoodsInfoPara() {
        Map<String,String> paramas=new HashMap<>();
        paramas.put("method","getgoodsinfo");
        paramas.put("gid",getGi_id());
        paramas.put("mguid", StaticUtil.getMguid());
        return paramas;
    }

    @Override
    public Map<String, String> getSubmitGoodsInfoPara() {
        Map<String,String> paramas=new HashMap<>();
        paramas.put("method","updategoodsinfo");
        paramas.put("gi_id",getGi_id());
        paramas.put("gi_title",getGi_title());
        paramas.put("gi_desc",getGi_desc());
        paramas.put("gi_marketprice",getGi_marketprice());
        paramas.put("gi_active_type",getGi_active_type());
        paramas.put("gi_price",getGi_price());
        paramas.put("gi_inter",getGi_inter());
        paramas.put("mguid", StaticUtil.getMguid());
        return paramas;
    }



}
