/*
 * Builds the request parameter maps for store management: fetching store info, verifying an order,
 * listing adverts and updating an advert's count. Each map starts with method, keycode and an
 * mguid read from StaticUtil.getMguid at call time. Callers set and read the held StoreInfo and
 * LannerBean list. getOrderVerificationParams reads the store's vs_id from that StoreInfo, so
 * setStoreInfo must be given a non-null value before it is called.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.Gps;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.mvp.contract.StoreManagerContract;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreManagerModel implements StoreManagerContract.Model{

    /**
     * 门店信息
     * {@link com.ixnedor.bean.StoreInfo}
     */
    private StoreInfo storeInfo;
    /**
     * Kept only for callers through its getter and setter; no method here reads it.
     */
    private List<LannerBean> lannerBeanList;

    public List<LannerBean> getLannerBeanList() {
        return lannerBeanList;
    }

    public void setLannerBeanList(List<LannerBean> lannerBeanList) {
        this.lannerBeanList = lannerBeanList;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    @Override
    public Map<String, String> getStoreInfos() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getstoreinfo");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        // vs_id is the fixed "0" here, whereas getOrderVerificationParams sends the vs_id of the
        // held storeInfo.
        map.put("vs_id", String.valueOf(0));
        map.put("gattages", String.valueOf(1));
        return map;
    }

    /**
     * 订单验证的参数
     */
    @Override
    public Map<String, String> getOrderVerificationParams(String  orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "updateorderstate");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("vo_no", orderNo);
        // The state pair is fixed at oldstate 2 and state 4, and vo_no is taken as given, so a
        // null orderNo is stored as a null value.
        map.put("state", String.valueOf(4));
        map.put("vs_id", storeInfo.getVs_id());
        map.put("oldstate", String.valueOf(2));
        return map;
    }

    @Override
    public Map<String, String> getadvertisingParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getadvertising");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("from", String.valueOf(2));
        map.put("mca_channel", "storemanage");
        //经纬度
        float mlat = PreferenceUtil.getFloat("lastlat", 24.87679F);
        float mlng = PreferenceUtil.getFloat("lastlng", 118.67131F);
        String province =PreferenceUtil.getString("lastProvince","福建省");
        String city = PreferenceUtil.getString("lastCity","泉州市");
        String area = PreferenceUtil.getString("lastDistrict","丰泽区");
        Gps gps = PositionUtil.gcj_To_Gps84(mlat,mlng);
        map.put("lat", String.valueOf(gps.getWgLat()));
        map.put("lng", String.valueOf(gps.getWgLon()));
        map.put("province",String.valueOf(province));
        map.put("city", String.valueOf(city));
        map.put("area",String.valueOf(area));
        return map;
    }


    @Override
    public Map<String, String> updateadverisingcount(String addcount,LannerBean lannerBean) {

        Map<String, String> map = new HashMap<>();
        map.put("method", "updateadvertisingcount");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("objtbl", "m_company_advertising");
        map.put("objid", lannerBean.getMca_id());
        // addcount goes in unchanged as action, and lannerBean must be non-null because its
        // getMca_id is read.
        map.put("action", addcount);
        return map;
    }
}
