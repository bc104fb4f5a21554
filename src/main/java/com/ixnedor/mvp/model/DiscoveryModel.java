/*
 * Builds parameter maps for the discovery screen: an advertising request tied to a position, a
 * per-city check, and two requests made only of the shared login parameters. The advertising map
 * uses the live location if one was set with setMyLocation. Otherwise it falls back to the last
 * position kept in preferences, so it always carries lat, lng, province, city and area. The
 * LannerBean is only stored here for callers.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.Gps;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.mvp.contract.DiscoveryContract;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryModel implements DiscoveryContract.Model {
    private LannerBean lannerBean;
    private LocationAddress myLocation;

    public void setLannerBean(LannerBean lannerBean) {
        this.lannerBean = lannerBean;
    }

    public LannerBean getLannerBean() {
        return lannerBean;
    }

    public LocationAddress getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(LocationAddress myLocation) {
        this.myLocation = myLocation;
    }

    @Override
    public Map<String, String> getAdverisingParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getadvertising");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("from", String.valueOf(2));
        params.put("mca_channel", "find");
        if (myLocation != null) {
            // Stored coordinates pass through PositionUtil.gcj_To_Gps84, and the server receives
            // the Gps result's WgLat and WgLon, not the raw values.
            Gps gps = PositionUtil.gcj_To_Gps84(myLocation.getLat(), myLocation.getLon());
            params.put("lat", String.valueOf(gps.getWgLat()));
            params.put("lng", String.valueOf(gps.getWgLon()));
            params.put("province", myLocation.getProvince());
            params.put("city", myLocation.getCity());
            params.put("area", myLocation.getDistrict());

        } else {
            // With no live location, this reads the last saved position and place names from
            // preferences. It uses the built-in defaults when nothing was saved, then converts the
            // coordinates as above.
            float lat = PreferenceUtil.getFloat("lastlat", 24.876790f);
            float lng = PreferenceUtil.getFloat("lastlng", 118.671310f);
            String province = PreferenceUtil.getString("lastProvince", "福建省");
            String city = PreferenceUtil.getString("lastCity", "泉州市");
            String district = PreferenceUtil.getString("lastDistrict", "丰泽区");
            Gps gps = PositionUtil.gcj_To_Gps84(lat, lng);
            params.put("lat", String.valueOf(gps.getWgLat()));
            params.put("lng", String.valueOf(gps.getWgLon()));
            // String.valueOf turns a null string into the text "null", whereas the branch above
            // passes the location's values through unchanged.
            params.put("province", String.valueOf(province));
            params.put("city", String.valueOf(city));
            params.put("area", String.valueOf(district));

        }
        params.put("count", String.valueOf(1));
        return params;
    }

    @Override
    public Map<String, String> getAdBannerInfo() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        return params;
    }

    @Override
    public Map<String, String> getCityAuthParams(String city) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getCityAuth");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("city", city);
        return params;
    }

    @Override
    public Map<String, String> getDiscoverData() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        return params;
    }
}
