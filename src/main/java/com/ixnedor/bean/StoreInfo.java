/*
 * Carries one store's data as 38 String fields. Each field is read and written only through its
 * own plain getter and setter, with no validation, conversion or defaulting, so every field stays
 * null until it is set. Because every field is a String, the whole object can go through Java
 * serialization as its Serializable declaration allows. Nothing in the class links one field to
 * another, so callers decide which fields to fill and which to read.
 */
package com.ixnedor.bean;

import java.io.Serializable;

//线下门店实体
public class StoreInfo implements Serializable{

    /**
     * The id fields vs_id, vs_mb_id and vs_mc_id are Strings too, so comparing ids needs equals
     * rather than ==, and numeric ordering needs parsing first. The class defines no equals or
     * hashCode, so two instances with the same vs_id are still unequal objects.
     */
    private String vs_id;
    private String vs_mb_id;
    /**
     * vs_backgrounds and vs_background below are two separate fields with separate accessors;
     * setting one leaves the other unchanged.
     */
    private String vs_backgrounds;
    private String vs_mc_id;
    private String vs_code;
    private String vs_name;
    private String vs_mobile;
    private String vs_business_licence;
    private String vs_contractimg;

    private String vs_linkman;
    private String vs_user;
    private String vs_pass;
    private String vs_shoptype;
    private String vs_status;
    private String vs_logo;
    private String vs_background;
    private String vs_tags;
    /**
     * Longitude and latitude are kept as Strings, so code that needs numbers must parse them; for
     * example, Double.parseDouble("121.5") gives 121.5. A null field makes that call throw
     * NullPointerException, and an empty one throws NumberFormatException.
     */
    private String vs_loction_lng;
    private String vs_loction_lat;
    private String vs_loction_name;
    private String vs_loction_addr;
    /**
     * Province, city, district and vs_address are independent Strings, and none is derived from
     * the vs_loction_ fields above, so keeping them consistent is up to the caller.
     */
    private String vs_province;
    private String vs_city;
    private String vs_district;
    private String vs_address;
    private String vs_businesshours;
    private String vs_payqrcode;
    private String vs_summary;
    /**
     * The date-like fields vs_regdate, vs_updatime and vs_auditdate are plain Strings with no
     * parsing here, so their format is whatever the setter received.
     */
    private String vs_regdate;
    private String vs_daai_id;
    private String vs_updatime;
    /**
     * vs_views and vs_orders are Strings as well. The class has no increment method, so adding to
     * one needs a parse, the arithmetic, and a write back through the setter.
     */
    private String vs_views;
    private String vs_auditdate;
    private String vs_orders;
    private String vs_source;
    /**
     * vs_tagcodes and vs_tags are separate fields, and nothing here keeps them in step when one of
     * them changes.
     */
    private String vs_tagcodes;
    /**
     * vs_order is a different field from vs_orders above and has its own getter and setter.
     */
    private String vs_order;

    /**
     * far is the only field without the vs_ prefix; like the rest, it is a bare String with no
     * logic attached.
     */
    private String far;

    /**
     * Getters return the stored reference directly and setters replace it, so passing null to a
     * setter clears that field.
     */
    public String getVs_business_licence() {
        return vs_business_licence;
    }

    public void setVs_business_licence(String vs_business_licence) {
        this.vs_business_licence = vs_business_licence;
    }

    public String getVs_contractimg() {
        return vs_contractimg;
    }

    public void setVs_contractimg(String vs_contractimg) {
        this.vs_contractimg = vs_contractimg;
    }

    public String getVs_id() {
        return vs_id;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    public String getVs_mb_id() {
        return vs_mb_id;
    }

    public String getVs_backgrounds() {
        return vs_backgrounds;
    }

    public void setVs_backgrounds(String vs_backgrounds) {
        this.vs_backgrounds = vs_backgrounds;
    }

    /**
     * This setter sits after the vs_backgrounds accessors but writes only vs_mb_id.
     */
    public void setVs_mb_id(String vs_mb_id) {
        this.vs_mb_id = vs_mb_id;
    }

    public String getVs_mc_id() {
        return vs_mc_id;
    }

    public void setVs_mc_id(String vs_mc_id) {
        this.vs_mc_id = vs_mc_id;
    }

    public String getVs_code() {
        return vs_code;
    }

    public void setVs_code(String vs_code) {
        this.vs_code = vs_code;
    }

    public String getVs_name() {
        return vs_name;
    }

    public void setVs_name(String vs_name) {
        this.vs_name = vs_name;
    }

    public String getVs_mobile() {
        return vs_mobile;
    }

    public void setVs_mobile(String vs_mobile) {
        this.vs_mobile = vs_mobile;
    }

    public String getVs_linkman() {
        return vs_linkman;
    }

    public void setVs_linkman(String vs_linkman) {
        this.vs_linkman = vs_linkman;
    }

    public String getVs_user() {
        return vs_user;
    }

    public void setVs_user(String vs_user) {
        this.vs_user = vs_user;
    }

    public String getVs_pass() {
        return vs_pass;
    }

    public void setVs_pass(String vs_pass) {
        this.vs_pass = vs_pass;
    }

    public String getVs_shoptype() {
        return vs_shoptype;
    }

    public void setVs_shoptype(String vs_shoptype) {
        this.vs_shoptype = vs_shoptype;
    }

    public String getVs_status() {
        return vs_status;
    }

    public void setVs_status(String vs_status) {
        this.vs_status = vs_status;
    }

    public String getVs_logo() {
        return vs_logo;
    }

    public void setVs_logo(String vs_logo) {
        this.vs_logo = vs_logo;
    }

    public String getVs_background() {
        return vs_background;
    }

    public void setVs_background(String vs_background) {
        this.vs_background = vs_background;
    }

    public String getVs_tags() {
        return vs_tags;
    }

    public void setVs_tags(String vs_tags) {
        this.vs_tags = vs_tags;
    }

    public String getVs_loction_lng() {
        return vs_loction_lng;
    }

    public void setVs_loction_lng(String vs_loction_lng) {
        this.vs_loction_lng = vs_loction_lng;
    }

    public String getVs_loction_lat() {
        return vs_loction_lat;
    }

    public void setVs_loction_lat(String vs_loction_lat) {
        this.vs_loction_lat = vs_loction_lat;
    }

    public String getVs_loction_name() {
        return vs_loction_name;
    }

    public void setVs_loction_name(String vs_loction_name) {
        this.vs_loction_name = vs_loction_name;
    }

    public String getVs_loction_addr() {
        return vs_loction_addr;
    }

    public void setVs_loction_addr(String vs_loction_addr) {
        this.vs_loction_addr = vs_loction_addr;
    }

    public String getVs_province() {
        return vs_province;
    }

    public void setVs_province(String vs_province) {
        this.vs_province = vs_province;
    }

    public String getVs_city() {
        return vs_city;
    }

    public void setVs_city(String vs_city) {
        this.vs_city = vs_city;
    }

    public String getVs_district() {
        return vs_district;
    }

    public void setVs_district(String vs_district) {
        this.vs_district = vs_district;
    }

    public String getVs_address() {
        return vs_address;
    }

    public void setVs_address(String vs_address) {
        this.vs_address = vs_address;
    }

    public String getVs_businesshours() {
        return vs_businesshours;
    }

    public void setVs_businesshours(String vs_businesshours) {
        this.vs_businesshours = vs_businesshours;
    }

    public String getVs_payqrcode() {
        return vs_payqrcode;
    }

    public void setVs_payqrcode(String vs_payqrcode) {
        this.vs_payqrcode = vs_payqrcode;
    }

    public String getVs_summary() {
        return vs_summary;
    }

    public void setVs_summary(String vs_summary) {
        this.vs_summary = vs_summary;
    }

    public String getVs_regdate() {
        return vs_regdate;
    }

    public void setVs_regdate(String vs_regdate) {
        this.vs_regdate = vs_regdate;
    }

    public String getVs_daai_id() {
        return vs_daai_id;
    }

    public void setVs_daai_id(String vs_daai_id) {
        this.vs_daai_id = vs_daai_id;
    }

    public String getVs_updatime() {
        return vs_updatime;
    }

    public void setVs_updatime(String vs_updatime) {
        this.vs_updatime = vs_updatime;
    }

    public String getVs_views() {
        return vs_views;
    }

    public void setVs_views(String vs_views) {
        this.vs_views = vs_views;
    }

    public String getVs_auditdate() {
        return vs_auditdate;
    }

    public void setVs_auditdate(String vs_auditdate) {
        this.vs_auditdate = vs_auditdate;
    }

    public String getVs_orders() {
        return vs_orders;
    }

    public void setVs_orders(String vs_orders) {
        this.vs_orders = vs_orders;
    }

    public String getVs_source() {
        return vs_source;
    }

    public void setVs_source(String vs_source) {
        this.vs_source = vs_source;
    }

    public String getVs_tagcodes() {
        return vs_tagcodes;
    }

    public void setVs_tagcodes(String vs_tagcodes) {
        this.vs_tagcodes = vs_tagcodes;
    }

    public String getVs_order() {
        return vs_order;
    }

    public void setVs_order(String vs_order) {
        this.vs_order = vs_order;
    }

    public String getFar() {
        return far;
    }

    public void setFar(String far) {
        this.far = far;
    }
}
