/*
 * Holds the vehicle-violation query inputs (city code, plate number, engine number and VIN)
 * together with the fetched city list and its grouped form. getCityInfoParams asks for the city
 * list as JSON. getCheckInfoParams sends the stored vehicle fields for one check, so the setters
 * must run before it is called.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.CityDto;
import com.ixnedor.bean.ResultCity;
import com.ixnedor.mvp.contract.IllegalinContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IllegalinModel implements IllegalinContract.Model {
    private String cityCode;//城市编码
    private String platenumber;//车牌号
    private String engineno;//发动机号
    private String vin;//车辆识别码
    private List<ResultCity> result;//获取城市列表数据
    /**
     * Grouped form of the city data, with one inner list per group.
     */
    private List<List<CityDto>> cityDtos;//拆分后的城市信息
    /**
     * Both flags start true; setVin is overloaded, taking a boolean for this flag and a String for
     * the VIN itself.
     */
    private boolean isEngine = true;
    private boolean isVin = true;

    public String getEngineno() {
        return engineno;
    }

    public void setEngine(boolean engine) {
        isEngine = engine;
    }

    public boolean isEngine() {
        return isEngine;
    }

    public boolean isVin() {
        return isVin;
    }

    public void setVin(boolean vin) {
        isVin = vin;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<ResultCity> getResult() {
        return result;
    }

    public void setResult(List<ResultCity> result) {
        this.result = result;
    }

    public List<List<CityDto>> getCityDtos() {
        return cityDtos;
    }

    public void setCityDtos(List<List<CityDto>> cityDtos) {
        this.cityDtos = cityDtos;
    }

    @Override
    public Map<String, String> getCityInfoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "violationcityquery_juheapi");
        params.put("keycode", "kuaidi");
        params.put("appcode", "YOUR_APPCODE");
        params.put("ftype", "json");
        return params;
    }

    @Override
    public Map<String, String> getCheckInfoParams() {
        // Each stored field goes in as is, so an unset one becomes a null value; cartype is fixed
        // at "02", and effective at 24, sent as the string "24".
        Map<String, String> map = new HashMap<>();
        map.put("method", "violationquery_juheapi");
        map.put("keycode", "kuaidi");
        map.put("appcode", "YOUR_APPCODE");
        map.put("cityCode",cityCode);
        map.put("platenumber",platenumber);
        map.put("vin",vin);
        map.put("engineno",engineno);
        map.put("cartype","02");
        map.put("effective",String.valueOf(24));
        return map;
    }
}
