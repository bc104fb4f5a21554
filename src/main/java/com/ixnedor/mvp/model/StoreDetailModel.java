/*
 * Holds the state of one store detail screen and builds the store-info and store-insurance
 * requests from it. The state covers the store id, the user's coordinates, and the loaded store
 * and insurance data. Both maps read vs_id, so setVs_id must run before either is built. The
 * store-info map also sends lat and lng as the stored strings, with no coordinate conversion.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.InsuranceDto;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.mvp.contract.StoreDetailContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailModel implements StoreDetailContract.Model {
    private String lng;
    private String lat;
    private String vs_id;
    private StoreInfo storeInfo;
    /**
     * Two separately held insurance records; this class only stores and returns them and never
     * sends them.
     */
    private InsuranceDto jirongIn;
    private InsuranceDto zonganIn;

    public InsuranceDto getZonganIn() {
        return zonganIn;
    }

    public void setZonganIn(InsuranceDto zonganIn) {
        this.zonganIn = zonganIn;
    }

    public InsuranceDto getJirongIn() {
        return jirongIn;
    }

    public void setJirongIn(InsuranceDto jirongIn) {
        this.jirongIn = jirongIn;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getVs_id() {
        return vs_id;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    @Override
    public Map<String, String> getStoreInfoPara() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getstoreinfo");
        map.put("mguid", StaticUtil.getMguid());
        map.put("keycode", "kuaidi");
        map.put("vs_id", getVs_id());
        // A lat or lng that was never set is put into the map as null, which HashMap accepts.
        map.put("my_lat", getLat());
        map.put("my_lng", getLng());
        return map;
    }

    @Override
    public Map<String, String> getInsuranceParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getstoreinsurance");
        map.put("mguid", StaticUtil.getMguid());
        map.put("keycode", "kuaidi");
        map.put("vs_id", getVs_id());
        return map;
    }
}
