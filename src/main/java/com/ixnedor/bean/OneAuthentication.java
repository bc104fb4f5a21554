/*
 * A mutable holder that the first certification step fills field by field through its setters and
 * reads back through the getters. Every value is kept as text, including sex and the licence date
 * in time, and any field not yet set is null.
 */
package com.ixnedor.bean;

import com.ixnedor.mvp.model.BaseStep;

/**
 * Step one of the driver certification: the driver's identity, home region, first licence date
 * and phone.
 */
public class OneAuthentication extends BaseStep {
    private String name;
    private String sex;
    private String idcard;
    private String province;
    private String city;
    private String district;
    /**
     * The licence date is stored exactly as the caller sets it; this class does not check or parse
     * its format.
     */
    private String time;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
