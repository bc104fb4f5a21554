/*
 * Holds the green travel screen's location, region names and banner list, and builds the request
 * maps for its server calls: destination counts at city and district level, province departure
 * counts, the home-page line list, the banner list and banner click statistics. Every map carries
 * a method name and the fixed keycode, and none of these maps includes mguid. The builders take
 * their inputs as arguments, while the stored fields are only kept for callers through getters and
 * setters.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.mvp.contract.GreenTravelLineContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GreenTravelLineModel implements GreenTravelLineContract.Model {
    private LocationAddress myLocation;//我的位置
    private String province;
    private String city;
    private String district;
    private List<LannerBean> lannerBeanList;

    public LocationAddress getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(LocationAddress myLocation) {
        this.myLocation = myLocation;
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

    public List<LannerBean> getLannerBeanList() {
        return lannerBeanList;
    }

    public void setLannerBeanList(List<LannerBean> lannerBeanList) {
        this.lannerBeanList = lannerBeanList;
    }

    /**
     * 获取绿色出行线路信息(地市级)
     *
     * @param level
     * @param provinceName
     * @param citName
     * @return
     */
    @Override
    public Map<String, String> showGPLineEnd_Num(String level, String provinceName, String citName,String start_City,String start_Area) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "showGPLineEnd_Num");
        params.put("keycode", "kuaidi");
        params.put("Level", level);
        params.put("provenceName", provinceName);
        params.put("startCity",start_City);
        params.put("startArea",start_Area);
        params.put("cityName", citName);
        return params;
    }

    /**
     * 获取绿色出行线路信息(区县级)
     *
     * @param level
     * @param provinceName
     * @param citName
     * @return
     */
    @Override
    public Map<String, String> showGPLineEnd_Num2(String level, String provinceName, String citName,String start_City,String start_Area) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "showGPLineEnd_Num2");
        params.put("keycode", "kuaidi");
        params.put("Level", level);
        params.put("provenceName", provinceName);
        params.put("startCity",start_City);
        params.put("startArea",start_Area);
        params.put("cityName", citName);
        return params;
    }

    /**
     * 获取省份出发数量
     *
     * @return
     */
    @Override
    public Map<String, String> getGreenProviceCount() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getGPLineProvenceDataList");
        params.put("keycode", "kuaidi");
        return params;
    }

    @Override
    public Map<String, String> getadvertising() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getAdvList");
        params.put("keycode", "kuaidi");
        return params;
    }

    /**
     * 更新广告数据点击量
     *
     * @param bean
     * @return
     */
    @Override
    public Map<String, String> updateadverisingcount(LannerBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "statisAdvClicks");
        params.put("keycode", "kuaidi");
        params.put("advId",bean.getId());
        return params;
    }

    /**
     * 获取绿色出行线路信息
     * @return
     */
    @Override
    public Map<String, String> getGPLineHomeParam(String start_City,String start_Area) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getGPLineHomePageDataList");
        params.put("keycode", "kuaidi");
        params.put("startArea", start_Area);
        params.put("startCity", start_City);
        return params;
    }
}
