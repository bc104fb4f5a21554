/*
 * Serializable holder of route counts tied to destination names. It keeps three String counts at
 * different region levels, the destination province, city, township and area, a second destination
 * province and city pair, and further count and name fields. Only accessors are present and
 * nothing computes a count, so each value is whatever the filler set, and counts arrive as text.
 * With no explicit serialVersionUID, the runtime derives one from the class shape, so adding or
 * renaming fields stops older serialized copies from reading back.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * 始发目的地的绿道数量统计
 */
public class GreenProvinceCount implements Serializable {

    /**
     * 备注：
     * ppl_end_provence：省（目的地）
     * ppl_end_city：市（目的地）
     * ppl_end_township：镇（目的地）
     * ppl_end_area：区（目的地）
     */

    private String provence_num;     //绿道数量
    /**
     * Counts are Strings, so joining them with + concatenates: "3" + "4" gives "34", not 7. Parse
     * them with Integer.parseInt before doing arithmetic.
     */
    private String city_num;             //区的绿道数量
    private String area_num;             //镇的绿道数量

    private String ppl_end_provence;    //目的地省
    private String ppl_end_city;        //目的地市
    private String ppl_end_township;    //目的地镇
    private String ppl_end_area;        //目的地区

    /**
     * This second province and city pair is separate from ppl_end_provence and ppl_end_city;
     * setting one pair never updates the other.
     */
    private String mi_destination_province; //目的地省
    private String mi_destination_city;     //目的地市

    /**
     * These camelCase fields sit beside underscore fields with similar names, such as cityNum next
     * to city_num. They are independent fields with their own accessors, so read the exact one the
     * data source fills.
     */
    private String cityNum; //从某始发地出发，可到达的某个目的地的绿道数
    private String cityProNum;  //从某始发地出发，可到达的某个目的地的绿道数
    private String  cityPro;    //省
    private String  areaNum;    //市级可达公里数
    private String  areaPro;    //市




    public String getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(String areaNum) {
        this.areaNum = areaNum;
    }

    public String getAreaPro() {
        return areaPro;
    }

    public void setAreaPro(String areaPro) {
        this.areaPro = areaPro;
    }

    public String getCityPro() {

        return cityPro;
    }

    public void setCityPro(String cityPro) {
        this.cityPro = cityPro;
    }

    public String getCityProNum() {
        return cityProNum;
    }

    public void setCityProNum(String cityProNum) {
        this.cityProNum = cityProNum;
    }

    public String getCity_num() {
        return city_num;
    }

    public void setCity_num(String city_num) {
        this.city_num = city_num;
    }

    public String getProvence_num() {
        return provence_num;
    }

    public void setProvence_num(String provence_num) {
        this.provence_num = provence_num;
    }

    public String getPpl_end_provence() {
        return ppl_end_provence;
    }

    public void setPpl_end_provence(String ppl_end_provence) {
        this.ppl_end_provence = ppl_end_provence;
    }

    public String getPpl_end_city() {
        return ppl_end_city;
    }

    public void setPpl_end_city(String ppl_end_city) {
        this.ppl_end_city = ppl_end_city;
    }

    public String getPpl_end_township() {
        return ppl_end_township;
    }

    public void setPpl_end_township(String ppl_end_township) {
        this.ppl_end_township = ppl_end_township;
    }

    public String getPpl_end_area() {
        return ppl_end_area;
    }

    public void setPpl_end_area(String ppl_end_area) {
        this.ppl_end_area = ppl_end_area;
    }

    public String getArea_num() {
        return area_num;
    }

    public void setArea_num(String area_num) {
        this.area_num = area_num;
    }

    public String getCityNum() {
        return cityNum;
    }

    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }

    public String getMi_destination_province() {
        return mi_destination_province;
    }

    public void setMi_destination_province(String mi_destination_province) {
        this.mi_destination_province = mi_destination_province;
    }

    public String getMi_destination_city() {
        return mi_destination_city;
    }

    public void setMi_destination_city(String mi_destination_city) {
        this.mi_destination_city = mi_destination_city;
    }
}
