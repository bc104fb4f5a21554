/*
 * Serializable record of sixteen string fields, each with a getter and setter that store and
 * return the value unchanged, with no validation and no derived state. Every field starts as null
 * and stays null until its setter runs, so any getter can return null.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class BankInfo implements Serializable {

    private String mbi_id;

    private String mbi_banklogo;

    private String mbi_bankname;

    /**
     * Kept as a String rather than a number, so leading zeros and long digit runs survive intact
     * and no arithmetic or overflow applies.
     */
    private String mbi_bankcard;

    private String mbi_bankholder;

    private String mbi_subbranch;

    private String mbi_mb_id;

    /**
     * Stored as raw text; nothing here parses or checks its format, so any date handling is left
     * to the caller.
     */
    private String mbi_addtime;

    /**
     * Each place level is held twice, as a name here and as mbi_province_id below, and city and
     * area work the same way. The setters are independent, so nothing keeps a name and its id
     * matching, and a caller that changes one must set the other itself.
     */
    private String mbi_province;

    private String mbi_province_id;

    private String mbi_city;

    private String mbi_city_id;

    private String mbi_area;

    private String mbi_area_id;

    /**
     * Like the other id fields it is free text; no lookup or check ties it to any other field in
     * this class.
     */
    private String mbi_uniondeptid;

    private String mbi_mbt_id;

    public String getMbi_id() {
        return mbi_id;
    }

    public void setMbi_id(String mbi_id) {
        this.mbi_id = mbi_id;
    }

    public String getMbi_banklogo() {
        return mbi_banklogo;
    }

    public void setMbi_banklogo(String mbi_banklogo) {
        this.mbi_banklogo = mbi_banklogo;
    }

    public String getMbi_bankname() {
        return mbi_bankname;
    }

    public void setMbi_bankname(String mbi_bankname) {
        this.mbi_bankname = mbi_bankname;
    }

    public String getMbi_bankcard() {
        return mbi_bankcard;
    }

    public void setMbi_bankcard(String mbi_bankcard) {
        this.mbi_bankcard = mbi_bankcard;
    }

    public String getMbi_bankholder() {
        return mbi_bankholder;
    }

    public void setMbi_bankholder(String mbi_bankholder) {
        this.mbi_bankholder = mbi_bankholder;
    }

    public String getMbi_subbranch() {
        return mbi_subbranch;
    }

    public void setMbi_subbranch(String mbi_subbranch) {
        this.mbi_subbranch = mbi_subbranch;
    }

    public String getMbi_mb_id() {
        return mbi_mb_id;
    }

    public void setMbi_mb_id(String mbi_mb_id) {
        this.mbi_mb_id = mbi_mb_id;
    }

    public String getMbi_addtime() {
        return mbi_addtime;
    }

    public void setMbi_addtime(String mbi_addtime) {
        this.mbi_addtime = mbi_addtime;
    }

    public String getMbi_province() {
        return mbi_province;
    }

    public void setMbi_province(String mbi_province) {
        this.mbi_province = mbi_province;
    }

    public String getMbi_province_id() {
        return mbi_province_id;
    }

    public void setMbi_province_id(String mbi_province_id) {
        this.mbi_province_id = mbi_province_id;
    }

    public String getMbi_city() {
        return mbi_city;
    }

    public void setMbi_city(String mbi_city) {
        this.mbi_city = mbi_city;
    }

    public String getMbi_city_id() {
        return mbi_city_id;
    }

    public void setMbi_city_id(String mbi_city_id) {
        this.mbi_city_id = mbi_city_id;
    }

    public String getMbi_area() {
        return mbi_area;
    }

    public void setMbi_area(String mbi_area) {
        this.mbi_area = mbi_area;
    }

    public String getMbi_area_id() {
        return mbi_area_id;
    }

    public void setMbi_area_id(String mbi_area_id) {
        this.mbi_area_id = mbi_area_id;
    }

    public String getMbi_uniondeptid() {
        return mbi_uniondeptid;
    }

    public void setMbi_uniondeptid(String mbi_uniondeptid) {
        this.mbi_uniondeptid = mbi_uniondeptid;
    }

    public String getMbi_mbt_id() {
        return mbi_mbt_id;
    }

    public void setMbi_mbt_id(String mbi_mbt_id) {
        this.mbi_mbt_id = mbi_mbt_id;
    }
}
