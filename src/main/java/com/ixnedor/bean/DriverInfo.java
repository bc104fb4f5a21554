/*
 * Holds one driver-related record as a LitePal model, so an instance can be saved and queried
 * through DataSupport with its fields as columns. Two naming groups share the class: capitalised
 * fields such as UserId and CarNumber, and the mdi_ text fields. Each accessor only reads or
 * writes one field, and no method copies values between the groups. So CarColor and mdi_car_color,
 * or DriverLicenseImg and mdi_driverlicense_img, can hold different values at the same time.
 */
package com.ixnedor.bean;

import org.litepal.crud.DataSupport;

public class DriverInfo extends DataSupport {

    /**
     * UserId and State are ints, so an unset value reads as 0, the same as an explicit 0. Every
     * other field is a String and defaults to null.
     */
    private int UserId;
    private int State;
    /**
     * CarNumber, CarBrand, CarColor and the two image fields form the capitalised group. They are
     * separate columns from the similar mdi_ fields below.
     */
    private String CarNumber;
    private String CarBrand;
    private String CarColor;
    private String DriverLicenseImg;
    private String DrivingLicenseImg;
    /**
     * The mdi_ identifiers are text while UserId is an int. The class converts between none of
     * them, so any comparison must parse the text and deal with empty or non-numeric values.
     */
    private String mdi_id;
    private String mdi_mb_id;
    private String mdi_mc_id;
    private String mdi_status;
    private String mdi_realname;
    private String mdi_idcard;
    private String mdi_idcard_img;
    private String mdi_idcard_img2;
    private String mdi_car_number;
    private String mdi_car_models;
    private String mdi_car_holder;
    private String mdi_car_regdate;
    private String mdi_firstdriverlicensedate;
    private String mdi_driverlicense_img;
    private String mdi_driverlicense_img2;
    /**
     * mdi_addtime, mdi_updatime and mdi_verifytime are Strings in whatever format they were given.
     * Nothing here fills them in or orders them.
     */
    private String mdi_addtime;
    private String mdi_updatime;
    private String mdi_verifytime;
    private String mdi_mobile;
    private String mdi_isdel;
    private String mdi_reason;
    private String mdi_zmxy_isverify;

    /**
     * mdi_car_color is declared apart from the other mdi_ fields but is persisted and accessed the
     * same way.
     */
    private String mdi_car_color;

    public int getUserId() {
        return UserId;
    }

    /**
     * The capitalised fields are assigned without "this." because each lowercase parameter name
     * differs from its field name, so there is no shadowing. Renaming a parameter to match its
     * field would turn the assignment into a self-assignment.
     */
    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getState() {
        return State;
    }

    /**
     * setState takes any int, including negative ones. No range is checked.
     */
    public void setState(int state) {
        State = state;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public String getCarBrand() {
        return CarBrand;
    }

    public void setCarBrand(String carBrand) {
        CarBrand = carBrand;
    }

    public String getCarColor() {
        return CarColor;
    }

    public void setCarColor(String carColor) {
        CarColor = carColor;
    }

    public String getDriverLicenseImg() {
        return DriverLicenseImg;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        DriverLicenseImg = driverLicenseImg;
    }

    public String getDrivingLicenseImg() {
        return DrivingLicenseImg;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        DrivingLicenseImg = drivingLicenseImg;
    }

    /**
     * The mdi_ accessors start with mdi_zmxy_isverify rather than following declaration order. The
     * order does not affect behaviour.
     */
    public String getMdi_zmxy_isverify() {
        return mdi_zmxy_isverify;
    }

    public void setMdi_zmxy_isverify(String mdi_zmxy_isverify) {
        this.mdi_zmxy_isverify = mdi_zmxy_isverify;
    }

    public String getMdi_id() {
        return mdi_id;
    }

    public void setMdi_id(String mdi_id) {
        this.mdi_id = mdi_id;
    }

    public String getMdi_mb_id() {
        return mdi_mb_id;
    }

    public void setMdi_mb_id(String mdi_mb_id) {
        this.mdi_mb_id = mdi_mb_id;
    }

    public String getMdi_mc_id() {
        return mdi_mc_id;
    }

    public void setMdi_mc_id(String mdi_mc_id) {
        this.mdi_mc_id = mdi_mc_id;
    }

    /**
     * mdi_status is text, unlike the int State, and the two are not kept in step.
     */
    public String getMdi_status() {
        return mdi_status;
    }

    public void setMdi_status(String mdi_status) {
        this.mdi_status = mdi_status;
    }

    public String getMdi_realname() {
        return mdi_realname;
    }

    public void setMdi_realname(String mdi_realname) {
        this.mdi_realname = mdi_realname;
    }

    public String getMdi_idcard() {
        return mdi_idcard;
    }

    public void setMdi_idcard(String mdi_idcard) {
        this.mdi_idcard = mdi_idcard;
    }

    public String getMdi_idcard_img() {
        return mdi_idcard_img;
    }

    public void setMdi_idcard_img(String mdi_idcard_img) {
        this.mdi_idcard_img = mdi_idcard_img;
    }

    public String getMdi_idcard_img2() {
        return mdi_idcard_img2;
    }

    public void setMdi_idcard_img2(String mdi_idcard_img2) {
        this.mdi_idcard_img2 = mdi_idcard_img2;
    }

    public String getMdi_car_number() {
        return mdi_car_number;
    }

    public void setMdi_car_number(String mdi_car_number) {
        this.mdi_car_number = mdi_car_number;
    }

    public String getMdi_car_models() {
        return mdi_car_models;
    }

    public void setMdi_car_models(String mdi_car_models) {
        this.mdi_car_models = mdi_car_models;
    }

    public String getMdi_car_holder() {
        return mdi_car_holder;
    }

    public void setMdi_car_holder(String mdi_car_holder) {
        this.mdi_car_holder = mdi_car_holder;
    }

    public String getMdi_car_regdate() {
        return mdi_car_regdate;
    }

    public void setMdi_car_regdate(String mdi_car_regdate) {
        this.mdi_car_regdate = mdi_car_regdate;
    }

    public String getMdi_firstdriverlicensedate() {
        return mdi_firstdriverlicensedate;
    }

    public void setMdi_firstdriverlicensedate(String mdi_firstdriverlicensedate) {
        this.mdi_firstdriverlicensedate = mdi_firstdriverlicensedate;
    }

    public String getMdi_driverlicense_img() {
        return mdi_driverlicense_img;
    }

    public void setMdi_driverlicense_img(String mdi_driverlicense_img) {
        this.mdi_driverlicense_img = mdi_driverlicense_img;
    }

    public String getMdi_driverlicense_img2() {
        return mdi_driverlicense_img2;
    }

    public void setMdi_driverlicense_img2(String mdi_driverlicense_img2) {
        this.mdi_driverlicense_img2 = mdi_driverlicense_img2;
    }

    public String getMdi_addtime() {
        return mdi_addtime;
    }

    public void setMdi_addtime(String mdi_addtime) {
        this.mdi_addtime = mdi_addtime;
    }

    public String getMdi_updatime() {
        return mdi_updatime;
    }

    public void setMdi_updatime(String mdi_updatime) {
        this.mdi_updatime = mdi_updatime;
    }

    public String getMdi_verifytime() {
        return mdi_verifytime;
    }

    public void setMdi_verifytime(String mdi_verifytime) {
        this.mdi_verifytime = mdi_verifytime;
    }

    public String getMdi_mobile() {
        return mdi_mobile;
    }

    public void setMdi_mobile(String mdi_mobile) {
        this.mdi_mobile = mdi_mobile;
    }

    public String getMdi_isdel() {
        return mdi_isdel;
    }

    /**
     * mdi_isdel is plain text. No accessor here acts on its value, so it changes nothing about
     * what the getters return.
     */
    public void setMdi_isdel(String mdi_isdel) {
        this.mdi_isdel = mdi_isdel;
    }

    public String getMdi_reason() {
        return mdi_reason;
    }

    public void setMdi_reason(String mdi_reason) {
        this.mdi_reason = mdi_reason;
    }

    /**
     * The mdi_car_color pair is last and is independent of setCarColor.
     */
    public String getMdi_car_color() {
        return mdi_car_color;
    }

    public void setMdi_car_color(String mdi_car_color) {
        this.mdi_car_color = mdi_car_color;
    }
}
