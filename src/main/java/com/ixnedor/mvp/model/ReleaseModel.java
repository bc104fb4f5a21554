/*
 * Holds the values of a trip-release form and turns them into request parameter maps. A screen
 * fills the fields through the setters, then calls submitinfoParams for the mguid-based submitinfo
 * request, or submitAddRouterParams and getEditSaveParams for the M_ID/M_Token route requests,
 * which differ only by the otId key. Personal data come partly from fields and partly from the
 * first UserInfo and DetailInfo rows LitePal returns, and every M_Token builder dereferences the
 * DetailInfo row, so one must be stored first. Each call builds a fresh HashMap; apart from
 * submitinfoParams overwriting name, no builder changes a field.
 */
package com.ixnedor.mvp.model;

import android.util.Log;

import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.Gps;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.TimeDayInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.mvp.contract.ReleaseContract;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class ReleaseModel implements ReleaseContract.Model {

    //拼单价格
    private String apportionmentPrice = "";
    //车型-车牌
    private String car = "";
    //是否可以带快递
    private String takegoods = "不可以";
    /**
     * Sent verbatim as mi_wayaddrs by submitinfoParams.
     */
    private String wayaddrs = "";
    //车主费用
    private String acceptprice = "";
    //拼单日期
    private String startdate = "";
    //拼单时间
    private String starttime = "";
    //接货方式
    private String takeWay = "0";
    //拼单人数
    private String personCount = "" ;
    //备注
    private String remark = "" ;

    /**
     * Sent as eStartTime by the route builders, while laTime below is sent as aStartTime.
     */
    private String moTime = "";
    private String laTime = "";

    private LocationAddress startLocation;
    private LocationAddress endLocation;
    /**
     * Read only by submitinfoParams, which adds mi_cur_province, mi_cur_city and mi_cur_district
     * when this is non-null.
     */
    private LocationAddress myLocation;

    /**
     * name is replaced by the stored real name whenever submitinfoParams finds a DetailInfo row,
     * so a value set here can be lost after that call.
     */
    private String sex,name,phone;
    /**
     * Must be set before submitinfoParams runs, since equals is called on it; "owner" selects
     * mi_type 1 and every other value selects 0.
     */
    private String identityType;

    private boolean releaseRouter;
    /**
     * Decides mi_class: true sends "1" and false sends "0".
     */
    private boolean commonrouter;

    /**
     * Sent as otId by getEditSaveParams and getOftenEditParam; it stays null and is put as null if
     * setId was never called.
     */
    private String id;

    private List<TimeDayInfo> dayInfos;
    private List<String> hourInfos;
    private List<String> miteInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<TimeDayInfo> getDayInfos() {
        return dayInfos;
    }

    public void setDayInfos(List<TimeDayInfo> dayInfos) {
        this.dayInfos = dayInfos;
    }

    public List<String> getHourInfos() {
        return hourInfos;
    }

    public void setHourInfos(List<String> hourInfos) {
        this.hourInfos = hourInfos;
    }

    public List<String> getMiteInfos() {
        return miteInfos;
    }

    public void setMiteInfos(List<String> miteInfos) {
        this.miteInfos = miteInfos;
    }

    public void setReleaseRouter(boolean releaseRouter) {
        this.releaseRouter = releaseRouter;
    }

    public boolean isReleaseRouter() {
        return releaseRouter;
    }

    public String getMoTime() {
        return moTime;
    }

    public void setMoTime(String moTime) {
        this.moTime = moTime;
    }

    public String getLaTime() {
        return laTime;
    }

    public void setLaTime(String laTime) {
        this.laTime = laTime;
    }

    public void setApportionmentPrice(String apportionmentPrice) {
        this.apportionmentPrice = apportionmentPrice;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPersonCount() {
        return personCount;
    }

    public boolean isCommonrouter() {
        return commonrouter;
    }

    public void setCommonrouter(boolean commonrouter) {
        this.commonrouter = commonrouter;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setTakegoods(String takegoods) {
        this.takegoods = takegoods;
    }

    public void setWayaddrs(String wayaddrs) {
        this.wayaddrs = wayaddrs;
    }

    public void setAcceptprice(String acceptprice) {
        this.acceptprice = acceptprice;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setTakeWay(String takeWay) {
        this.takeWay = takeWay;
    }

    public void setPersonCount(String personCount) {
        this.personCount = personCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getSex() {
        return sex;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setStartLocation(LocationAddress startLocation) {
        this.startLocation = startLocation;
    }

    public LocationAddress getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(LocationAddress endLocation) {
        this.endLocation = endLocation;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    @Override
    public Map<String, String> submitinfoParams(boolean isLoginPhone) {
        // Builds the submitinfo request; with identityType "owner" and apportionmentPrice "30",
        // the map gets mi_type "1" and mi_acceptprice "30", and any other identityType sends
        // acceptprice with mi_type "0".
        Map<String , String> map = new HashMap<>();
        map.put("method","submitinfo");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("mi_startdate", startdate);
        map.put("mi_starttime", starttime);
        if(identityType.equals("owner")){
            map.put("mi_type", String.valueOf(1));
            map.put("mi_acceptprice", apportionmentPrice);
        }else {
            map.put("mi_acceptprice", acceptprice);
            map.put("mi_type", String.valueOf(0));
        }
        map.put("mi_taskway", takeWay);
        // With isLoginPhone the mobile comes from the first stored UserInfo, falling back to ""
        // when there is no row or no phone; otherwise the phone field is sent as it is.
        if(isLoginPhone){
            UserInfo theUser = DataSupport.findFirst(UserInfo.class);
            if(theUser!=null && theUser.getPhone()!=null)
                map.put("mi_mobile", theUser.getPhone());
            else
                map.put("mi_mobile", "");
        }else
            map.put("mi_mobile", phone);

        DetailInfo info = DataSupport.findFirst(DetailInfo.class);
        // This assignment writes the field, so later getName calls return the stored real name
        // too.
        if(info!=null) name = info.getMb_realname();
        map.put("mi_name", name);//乘客姓名
        map.put("mi_sex", sex);
        map.put("mi_person", personCount);//拼单人数
        map.put("mi_car", car);
        map.put("mi_remark", remark);
        map.put("mi_wayaddrs", wayaddrs);

        // Coordinates are sent exactly as stored here whatever isChange returns, unlike the route
        // builders, which convert unchanged points.
        if (startLocation != null) {
            if (startLocation.isChange()) {
                map.put("mi_departure_lng", String.valueOf(startLocation.getLon()));
                map.put("mi_departure_lat", String.valueOf(startLocation.getLat()));
            } else {
                map.put("mi_departure_lng", String.valueOf(startLocation.getLon()));
                map.put("mi_departure_lat", String.valueOf(startLocation.getLat()));
            }
            map.put("mi_departure", startLocation.getTitle());
            map.put("mi_departure_remark", "");
            map.put("mi_departure_name", startLocation.getTitle());
            map.put("mi_departure_addr",startLocation.getAddress());
            map.put("mi_departure_province", startLocation.getProvince());
            map.put("mi_departure_city", startLocation.getCity());
            // A missing district is sent as "" rather than null; the same applies to the
            // destination below.
            if (startLocation.getDistrict() != null)
                map.put("mi_departure_area", startLocation.getDistrict());
            else
                map.put("mi_departure_area", "");
        }

        if (endLocation != null) {
            if (endLocation.isChange()) {
                map.put("mi_destination_lng", String.valueOf(endLocation.getLon()));
                map.put("mi_destination_lat", String.valueOf(endLocation.getLat()));
            } else {
                map.put("mi_destination_lng", String.valueOf(endLocation.getLon()));
                map.put("mi_destination_lat", String.valueOf(endLocation.getLat()));
            }
            map.put("mi_destination_province", endLocation.getProvince());
            map.put("mi_destination_city", endLocation.getCity());
            if (endLocation.getDistrict() != null)
                map.put("mi_destination_area", endLocation.getDistrict());
            else
                map.put("mi_destination_area", "");
            map.put("mi_destination", endLocation.getTitle());
            map.put("mi_destination_remark", "");
            map.put("mi_destination_name", endLocation.getTitle());
            map.put("mi_destination_addr", endLocation.getAddress());
        }
        // mi_cur_district has no null fallback, so a null district is put as null.
        if (myLocation!=null){
            map.put("mi_cur_province", myLocation.getProvince());
            map.put("mi_cur_city", myLocation.getCity());
            map.put("mi_cur_district", myLocation.getDistrict());
        }
        if(commonrouter){
            map.put("mi_class","1");
        }else map.put("mi_class","0");
        map.put("mi_takegoods",takegoods);
        // The return-trip keys are always sent empty.
        map.put("mi_returndate","");
        map.put("mi_returntime","");
        map.put("mi_returntype","");

        Log.e("1804", "sex: "+ sex);
        // Only an empty string triggers the "1" default, which overwrites the mi_sex put earlier;
        // a null sex is left in the map as null.
        if("".equals(sex)){
            map.put("mi_sex", "1");
        }

        Log.e("1804", "param: "+ transMapToString(map));

        return map;
    }

    @Override
    public Map<String, String> submitAddRouterParams() {
        // The M_Token builders need a stored DetailInfo row, since info is dereferenced without a
        // null check.
        DetailInfo info = DataSupport.findFirst(DetailInfo.class);

        Map<String , String> map = new HashMap<>();

        map.put("M_ID", info.getM_id());
        map.put("M_Token", info.getM_token());

        map.put("eStartTime", moTime);
        map.put("aStartTime", laTime);

        // When isChange is false the point is passed to PositionUtil.gcj_To_Gps84 as (lat, lon),
        // and the returned WGS longitude and latitude are sent; a changed point is sent as stored.
        if (startLocation != null) {
            if (startLocation.isChange()) {
                map.put("depLng", String.valueOf(startLocation.getLon()));
                map.put("depLat", String.valueOf(startLocation.getLat()));
            } else {
                //转为84坐标系
                Gps gps =PositionUtil.gcj_To_Gps84(startLocation.getLat(),startLocation.getLon());
                map.put("depLng", String.valueOf(gps.getWgLon()));
                map.put("depLat", String.valueOf(gps.getWgLat()));
            }
            map.put("depAb", startLocation.getTitle());
            map.put("depDetailAddr",startLocation.getAddress());
            map.put("depProvince", startLocation.getProvince());
            map.put("depCity", startLocation.getCity());
            if (startLocation.getDistrict() != null)
                map.put("depArea", startLocation.getDistrict());
            else
                map.put("depArea", "");
        }

        if (endLocation != null) {
            if (endLocation.isChange()) {
                map.put("desLng", String.valueOf(endLocation.getLon()));
                map.put("desLat", String.valueOf(endLocation.getLat()));
            } else {
                Gps gps =PositionUtil.gcj_To_Gps84(endLocation.getLat(),endLocation.getLon());
                map.put("desLng", String.valueOf(gps.getWgLon()));
                map.put("desLat", String.valueOf(gps.getWgLat()));
            }
            map.put("desProvince", endLocation.getProvince());
            map.put("desCity", endLocation.getCity());
            if (endLocation.getDistrict() != null)
                map.put("desArea", endLocation.getDistrict());
            else
                map.put("desArea", "");

            map.put("desAb", endLocation.getTitle());
            map.put("desDetailAddr", endLocation.getAddress());
        }

        // the token is kept out of the log
        Map<String , String> logged = new HashMap<>(map);
        // Removing from a copy leaves M_Token in the returned map and only drops it from the
        // logged string.
        logged.remove("M_Token");
        Log.e("1806", "param: "+ transMapToString(logged));

        return map;
    }

    @Override
    public Map<String, String> getEditSaveParams() {
        // Same keys as submitAddRouterParams plus otId from the id field, so setId must be called
        // first for the server to receive a route id.
        DetailInfo info = DataSupport.findFirst(DetailInfo.class);
        Map<String , String> map = new HashMap<>();

        map.put("M_ID", info.getM_id());
        map.put("M_Token", info.getM_token());
        map.put("otId", id);

        map.put("eStartTime", moTime);
        map.put("aStartTime", laTime);

        if (startLocation != null) {
            // Same coordinate rule as the add builder: only an unchanged point is converted
            // through gcj_To_Gps84.
            if (startLocation.isChange()) {
                map.put("depLng", String.valueOf(startLocation.getLon()));
                map.put("depLat", String.valueOf(startLocation.getLat()));
            } else {
                //转为84坐标系
                Gps gps =PositionUtil.gcj_To_Gps84(startLocation.getLat(),startLocation.getLon());
                map.put("depLng", String.valueOf(gps.getWgLon()));
                map.put("depLat", String.valueOf(gps.getWgLat()));
            }
            map.put("depAb", startLocation.getTitle());
            map.put("depDetailAddr",startLocation.getAddress());
            map.put("depProvince", startLocation.getProvince());
            map.put("depCity", startLocation.getCity());
            if (startLocation.getDistrict() != null)
                map.put("depArea", startLocation.getDistrict());
            else
                map.put("depArea", "");
        }

        if (endLocation != null) {
            if (endLocation.isChange()) {
                map.put("desLng", String.valueOf(endLocation.getLon()));
                map.put("desLat", String.valueOf(endLocation.getLat()));
            } else {
                Gps gps =PositionUtil.gcj_To_Gps84(endLocation.getLat(),endLocation.getLon());
                map.put("desLng", String.valueOf(gps.getWgLon()));
                map.put("desLat", String.valueOf(gps.getWgLat()));
            }
            map.put("desProvince", endLocation.getProvince());
            map.put("desCity", endLocation.getCity());
            if (endLocation.getDistrict() != null)
                map.put("desArea", endLocation.getDistrict());
            else
                map.put("desArea", "");

            map.put("desAb", endLocation.getTitle());
            map.put("desDetailAddr", endLocation.getAddress());
        }

        // the token is kept out of the log
        Map<String , String> logged = new HashMap<>(map);
        logged.remove("M_Token");
        Log.e("1806", "param: "+ transMapToString(logged));
        return map;
    }

    /**
     * Joins entries as key=value separated by "&", with null values written as empty, so {a=1,
     * b=null} gives "a=1&b=" in some order; HashMap iteration order is not fixed, nothing is
     * URL-encoded, and an empty map gives "". The loop's update clause appends each value and
     * separator after the body has appended the key.
     */
    public static String transMapToString(Map map){
        java.util.Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); sb.append(((entry.getValue()==null)?"":entry.getValue().toString()) + (iterator.hasNext() ? "&" : ""))){
            entry = (java.util.Map.Entry)iterator.next();
            sb.append(entry.getKey().toString() + "=");
        }

        return sb.toString();
    }

    @Override
    public Map<String, String> agressStateParams() {
        Map<String , String> map = new HashMap<>();
        map.put("method", "agentstatement");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        return map;
    }

    @Override
    public Map<String, String> getDetailInfosParams() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "get.member");
        param.put("keycode","kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        // The phone here comes from StaticUtil, not from the phone field of this model.
        param.put("phone", StaticUtil.getPhone());
        return param;
    }

    @Override
    public Map<String, String> getOftenEditParam() {
        DetailInfo info = DataSupport.findFirst(DetailInfo.class);
        Map<String , String> map = new HashMap<>();
        map.put("M_ID", info.getM_id());
        map.put("M_Token", info.getM_token());
        map.put("otId", id);
        return map;
    }


}
