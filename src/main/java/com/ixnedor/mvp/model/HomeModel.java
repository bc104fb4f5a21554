/*
 * Keeps the home screen's state and turns it into request maps for the trip-info list, the user's
 * own trips, member details, city authorization, green-line home data and banners. That state
 * covers the current, start and end locations, region names, identity, paging and the banner list.
 * Several builders read these fields at call time, so pageNo, infoType, the locations and city
 * must be set before the matching map is requested. Locations are held in GCJ-02 form and are
 * converted to WGS84 only when the info-list map is built.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.Gps;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.mvp.contract.HomeContract;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {
    /**
     * Rows per page for both info-list requests, sent under the row key.
     */
    private static final int PAGESIZE = 15;
    private LocationHelper locationHelper;
    private LocationAddress myLocation;//我的位置
    private LocationAddress startLocation;//起点
    private LocationAddress endLocation;//终点
    private List<LannerBean> lannerBeanList;
    /**
     * Sent as infotype by getinfolist; it has a setter but no getter and stays null until
     * setInfoType is called.
     */
    private String infoType;
    private String state = "homestate";
    /**
     * Defaults to "passengers" here, while GreenScheduleModel defaults its identity to "owner".
     */
    private String identityType = "passengers";//乘客身份
    private String province;
    private String city;
    private String district;

    public List<LannerBean> getLannerBeanList() {
        return lannerBeanList;
    }

    public void setLannerBeanList(List<LannerBean> lannerBeanList) {
        this.lannerBeanList = lannerBeanList;
    }

    public LocationHelper getLocationHelper() {
        return locationHelper;
    }

    public void setLocationHelper(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    public LocationAddress getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(LocationAddress myLocation) {
        this.myLocation = myLocation;
    }

    public LocationAddress getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(LocationAddress startLocation) {
        this.startLocation = startLocation;
    }

    public LocationAddress getEndLocation() {
        return endLocation;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEndLocation(LocationAddress endLocation) {
        this.endLocation = endLocation;
    }
    /**
     * Permission names handed out by getPermissions; the getter returns this same array, so a
     * caller that edits it changes it for every later call.
     */
    private String[] permissions = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public String[] getPermissions() {
        return permissions;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    @Override
    public Map<String, String> getadvertising() {
        // Contains only what CommonUtil adds as common and login parameters, with no method name
        // of its own; getWxaqrCodeParams builds an identical map.
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        return params;
    }

    /**
     * 更新广告数据点击量
     *
     * @param action
     * @param bean
     * @return
     */
    @Override
    public Map<String, String> updateadverisingcount(String action, LannerBean bean) {
        // Uses bean.getMca_id() as objid against objtbl m_company_advertising, and passes the
        // caller's action string through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("method", "updateadvertisingcount");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("objtbl", "m_company_advertising");
        params.put("objid", bean.getMca_id());
        params.put("action", action);
        return params;
    }

    /**
     * 1-based page sent by getinfolist; getinfolist2 ignores it and always asks for page 1.
     */
    private int pageNo = 1;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    @Override
    public Map<String, String> getinfolist() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getinfolist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("row", String.valueOf(PAGESIZE));
        params.put("page", String.valueOf(pageNo));
        params.put("infotype", infoType);
        if (myLocation != null) {
            //火星坐标转换为WGS84经纬度
            Gps wgs84Gps = PositionUtil.gcj_To_Gps84(myLocation.getLat(), myLocation.getLon());
            params.put("my_lng", String.valueOf(wgs84Gps.getWgLon()));
            params.put("my_lat", String.valueOf(wgs84Gps.getWgLat()));
        }
        if (endLocation != null) {
            Gps wgs84Gps = PositionUtil.gcj_To_Gps84(endLocation.getLat(), endLocation.getLon());
            params.put("des_lng", String.valueOf(wgs84Gps.getWgLon()));
            params.put("des_lat", String.valueOf(wgs84Gps.getWgLat()));
        }
        if (startLocation != null) {
            Gps wgs84Gps = PositionUtil.gcj_To_Gps84(startLocation.getLat(), startLocation.getLon());
            params.put("dep_lng", String.valueOf(wgs84Gps.getWgLon()));
            params.put("dep_lat", String.valueOf(wgs84Gps.getWgLat()));
        }
        return params;
    }

    @Override
    public Map<String, String> getinfolist2() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getinfolist");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("row", String.valueOf(PAGESIZE));
        params.put("page", String.valueOf(1));
        //获取我的出行信息：mylist2
        params.put("infotype", "mylist2");
        return params;
    }

    @Override
    public Map<String, String> getDetailInfos() {
        // Identifies the member by the phone number held in StaticUtil, sent alongside the session
        // mguid.
        Map<String, String> params = new HashMap<>();
        params.put("method", "get.member");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("phone", StaticUtil.getPhone());
        return params;
    }

    @Override
    public Map<String, String> getWxaqrCodeParams(int commuType) {
        HashMap<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        return params;
    }

    /**
     * 获取城市授权码
     *
     * @return
     */
    @Override
    public Map<String, String> getCityAuthParams() {
        // Reads the city field, so setCity must run first; an unset city is stored as a null value
        // under the city key.
        Map<String, String> params = new HashMap<>();
        params.put("method", "getCityAuth");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("city", city);
        return params;
    }

    /**
     * 获取绿色出行线路信息
     *
     * @param start_City
     * @param start_Area
     * @return
     */
    @Override
    public Map<String, String> getGreenProviceCount(String start_City,String start_Area) {
        // Despite its name, it requests getGPLineHomePageDataList with the start city and area,
        // the same map that GreenTravelLineModel.getGPLineHomeParam builds.
        Map<String, String> params = new HashMap<>();
        params.put("method", "getGPLineHomePageDataList");
        params.put("keycode", "kuaidi");
        params.put("startArea", start_Area);
        params.put("startCity", start_City);
        return params;
    }
}
