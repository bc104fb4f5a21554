/*
 * Holds one record as 71 private String fields, each with its own getter and setter and nothing
 * else. A caller fills an instance through the setters, and later code reads the values back
 * through the matching getters. The class keeps no rules of its own. It does not check, convert,
 * default or link any value. Because it implements Serializable, an instance can be written out
 * and read back with Java object serialization, along with all of its fields.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * The class declares no serialVersionUID, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes that id, and bytes written by the old shape will then fail
 * to deserialize. The class does not override equals, hashCode or toString, so two instances with
 * the same values compare equal only if they are the same object.
 */
public class ScheduleDetailDto implements Serializable {
    /**
     * Every field starts as null and stays null until its setter is called. Readers must handle
     * null for any field that the filling code skipped.
     */
    private String mi_mc_id;
    private String mb_nick;
    private String mi_private_line_id;
    private String mi_car_lave_seat;
    private String mi_type;
    private String mi_mobile;
    private String mi_name;
    private String mi_sex;
    private String mi_departure;
    private String mi_departure_name;
    private String mi_departure_addr;
    private String mi_departure_remark;
    /**
     * The _lng and _lat values are kept as raw text, and no number parsing happens in this class.
     * A malformed value such as "abc" is stored as given. It only fails later, in code that parses
     * it.
     */
    private String mi_departure_lng;
    private String mi_departure_lat;
    private String mi_destination;
    private String mi_destination_name;
    private String mi_destination_addr;
    private String mi_destination_remark;
    private String mi_destination_lng;
    private String mi_destination_lat;
    private String mi_person;
    private String mi_car;
    private String mi_startdate;
    private String mi_state;
    private String mi_remark;
    private String mi_starttime;
    private String mi_addtime;
    private String mi_wayaddrs;
    private String mi_updatime;
    private String mi_returntime;
    /**
     * The views and calls values look like counts but are plain Strings. Incrementing one means
     * parsing it, adding, and setting the new text back. For example, reading "4", parsing it,
     * adding 1 and calling the setter with "5".
     */
    private String mi_views;
    private String mi_calls;
    private String mi_id;
    private String mi_mb_id;
    private String mi_taskway;
    private String mi_isover;
    /**
     * The three mi_cur_ fields are independent Strings. This class does not check that a district
     * belongs to the city or province stored next to it.
     */
    private String mi_cur_province;
    private String mi_cur_city;
    private String mi_cur_district;
    private String mi_takegoods;
    private String mi_acceptprice;
    /**
     * The mi_departure_province/city/area and mi_destination_province/city/area fields sit apart
     * from mi_departure and mi_destination. Setting one of them never updates the other.
     */
    private String mi_departure_province;
    private String mi_departure_city;
    private String mi_departure_area;
    private String mi_destination_province;
    private String mi_destination_city;
    private String mi_destination_area;
    private String mi_return_type;
    private String mi_return_date;
    private String mi_finish_time;
    private String mi_from;
    private String mi_driver_mb_id;
    private String mi_driver_updatetime;
    private String mi_class;
    /**
     * The driver_, mdi_ and mb_ fields are declared in this same flat class, so one instance
     * carries all of them alongside the mi_ fields. Nothing here keeps them consistent with
     * mi_driver_mb_id or mi_mb_id.
     */
    private String driver_sex;
    private String driver_logo;
    private String mdi_realname;
    private String mi_showtime;
    private String mb_avatar;
    private String mb_grrz;
    private String mb_czrz;
    private String mi_showcancel;
    private String far;
    private String farname;
    private String timermark;
    private String mi_hidden;
    /**
     * mic_id1 and mic_id2 are two separate slots. Nothing here orders them or requires both to be
     * set.
     */
    private String mic_id1;
    private String mic_id2;
    private String mdi_car_models;
    private String mdi_car_number;
    private String mdi_car_color;

    /**
     * The accessors follow the JavaBeans get/set pattern. For names like getMb_nick, java.beans
     * introspection lowercases the first letter and yields the property name "mb_nick", which
     * matches the field. Renaming an accessor without the field, or the reverse, breaks that match
     * for any tool that maps by bean property name.
     */
    public String getMb_nick() {
        return mb_nick;
    }

    /**
     * Setters assign the reference directly, with no trimming, null check or length limit. An
     * empty string and null are both stored as given, and a later getter returns exactly that
     * value.
     */
    public void setMb_nick(String mb_nick) {
        this.mb_nick = mb_nick;
    }

    public String getMi_private_line_id() {
        return mi_private_line_id;
    }

    public void setMi_private_line_id(String mi_private_line_id) {
        this.mi_private_line_id = mi_private_line_id;
    }

    public String getMi_car_lave_seat() {
        return mi_car_lave_seat;
    }

    public void setMi_car_lave_seat(String mi_car_lave_seat) {
        this.mi_car_lave_seat = mi_car_lave_seat;
    }

    public String getDriver_sex() {
        return driver_sex;
    }

    public void setDriver_sex(String driver_sex) {
        this.driver_sex = driver_sex;
    }

    public String getMdi_realname() {
        return mdi_realname;
    }

    public void setMdi_realname(String mdi_realname) {
        this.mdi_realname = mdi_realname;
    }

    public String getDriver_logo() {
        return driver_logo;
    }

    public void setDriver_logo(String driver_logo) {
        this.driver_logo = driver_logo;
    }

    /**
     * The accessors are not in the same order as the field declarations. Where a field sits in the
     * file affects neither behavior nor the bean property name.
     */
    public String getMi_id() {
        return mi_id;
    }

    public void setMi_id(String mi_id) {
        this.mi_id = mi_id;
    }

    public String getMi_mc_id() {
        return mi_mc_id;
    }

    public void setMi_mc_id(String mi_mc_id) {
        this.mi_mc_id = mi_mc_id;
    }

    public String getMi_mb_id() {
        return mi_mb_id;
    }

    public void setMi_mb_id(String mi_mb_id) {
        this.mi_mb_id = mi_mb_id;
    }

    public String getMi_type() {
        return mi_type;
    }

    public void setMi_type(String mi_type) {
        this.mi_type = mi_type;
    }

    public String getMi_name() {
        return mi_name;
    }

    public void setMi_name(String mi_name) {
        this.mi_name = mi_name;
    }

    public String getMi_sex() {
        return mi_sex;
    }

    public void setMi_sex(String mi_sex) {
        this.mi_sex = mi_sex;
    }

    public String getMi_mobile() {
        return mi_mobile;
    }

    public void setMi_mobile(String mi_mobile) {
        this.mi_mobile = mi_mobile;
    }

    public String getMi_departure() {
        return mi_departure;
    }

    public void setMi_departure(String mi_departure) {
        this.mi_departure = mi_departure;
    }

    public String getMi_departure_lng() {
        return mi_departure_lng;
    }

    public void setMi_departure_lng(String mi_departure_lng) {
        this.mi_departure_lng = mi_departure_lng;
    }

    public String getMi_departure_lat() {
        return mi_departure_lat;
    }

    public void setMi_departure_lat(String mi_departure_lat) {
        this.mi_departure_lat = mi_departure_lat;
    }

    public String getMi_departure_name() {
        return mi_departure_name;
    }

    public void setMi_departure_name(String mi_departure_name) {
        this.mi_departure_name = mi_departure_name;
    }

    public String getMi_departure_addr() {
        return mi_departure_addr;
    }

    public void setMi_departure_addr(String mi_departure_addr) {
        this.mi_departure_addr = mi_departure_addr;
    }

    public String getMi_departure_remark() {
        return mi_departure_remark;
    }

    public void setMi_departure_remark(String mi_departure_remark) {
        this.mi_departure_remark = mi_departure_remark;
    }

    public String getMi_destination() {
        return mi_destination;
    }

    public void setMi_destination(String mi_destination) {
        this.mi_destination = mi_destination;
    }

    public String getMi_destination_lng() {
        return mi_destination_lng;
    }

    public void setMi_destination_lng(String mi_destination_lng) {
        this.mi_destination_lng = mi_destination_lng;
    }

    public String getMi_destination_lat() {
        return mi_destination_lat;
    }

    public void setMi_destination_lat(String mi_destination_lat) {
        this.mi_destination_lat = mi_destination_lat;
    }

    public String getMi_destination_remark() {
        return mi_destination_remark;
    }

    public void setMi_destination_remark(String mi_destination_remark) {
        this.mi_destination_remark = mi_destination_remark;
    }

    public String getMi_destination_name() {
        return mi_destination_name;
    }

    public void setMi_destination_name(String mi_destination_name) {
        this.mi_destination_name = mi_destination_name;
    }

    public String getMi_destination_addr() {
        return mi_destination_addr;
    }

    public void setMi_destination_addr(String mi_destination_addr) {
        this.mi_destination_addr = mi_destination_addr;
    }

    public String getMi_person() {
        return mi_person;
    }

    public void setMi_person(String mi_person) {
        this.mi_person = mi_person;
    }

    public String getMi_car() {
        return mi_car;
    }

    public void setMi_car(String mi_car) {
        this.mi_car = mi_car;
    }

    public String getMi_startdate() {
        return mi_startdate;
    }

    public void setMi_startdate(String mi_startdate) {
        this.mi_startdate = mi_startdate;
    }

    public String getMi_starttime() {
        return mi_starttime;
    }

    public void setMi_starttime(String mi_starttime) {
        this.mi_starttime = mi_starttime;
    }

    public String getMi_remark() {
        return mi_remark;
    }

    public void setMi_remark(String mi_remark) {
        this.mi_remark = mi_remark;
    }

    public String getMi_state() {
        return mi_state;
    }

    /**
     * The state, isover, hidden and showcancel values are plain text. This class does not limit
     * them to any set of allowed values.
     */
    public void setMi_state(String mi_state) {
        this.mi_state = mi_state;
    }

    public String getMi_addtime() {
        return mi_addtime;
    }

    public void setMi_addtime(String mi_addtime) {
        this.mi_addtime = mi_addtime;
    }

    public String getMi_updatime() {
        return mi_updatime;
    }

    public void setMi_updatime(String mi_updatime) {
        this.mi_updatime = mi_updatime;
    }

    public String getMi_views() {
        return mi_views;
    }

    public void setMi_views(String mi_views) {
        this.mi_views = mi_views;
    }

    public String getMi_calls() {
        return mi_calls;
    }

    public void setMi_calls(String mi_calls) {
        this.mi_calls = mi_calls;
    }

    public String getMi_wayaddrs() {
        return mi_wayaddrs;
    }

    public void setMi_wayaddrs(String mi_wayaddrs) {
        this.mi_wayaddrs = mi_wayaddrs;
    }

    public String getMi_returntime() {
        return mi_returntime;
    }

    public void setMi_returntime(String mi_returntime) {
        this.mi_returntime = mi_returntime;
    }

    public String getMi_taskway() {
        return mi_taskway;
    }

    public void setMi_taskway(String mi_taskway) {
        this.mi_taskway = mi_taskway;
    }

    public String getMi_isover() {
        return mi_isover;
    }

    public void setMi_isover(String mi_isover) {
        this.mi_isover = mi_isover;
    }

    public String getMi_cur_province() {
        return mi_cur_province;
    }

    public void setMi_cur_province(String mi_cur_province) {
        this.mi_cur_province = mi_cur_province;
    }

    public String getMi_cur_city() {
        return mi_cur_city;
    }

    public void setMi_cur_city(String mi_cur_city) {
        this.mi_cur_city = mi_cur_city;
    }

    public String getMi_cur_district() {
        return mi_cur_district;
    }

    public void setMi_cur_district(String mi_cur_district) {
        this.mi_cur_district = mi_cur_district;
    }

    public String getMi_takegoods() {
        return mi_takegoods;
    }

    public void setMi_takegoods(String mi_takegoods) {
        this.mi_takegoods = mi_takegoods;
    }

    public String getMi_acceptprice() {
        return mi_acceptprice;
    }

    public void setMi_acceptprice(String mi_acceptprice) {
        this.mi_acceptprice = mi_acceptprice;
    }

    public String getMi_departure_province() {
        return mi_departure_province;
    }

    public void setMi_departure_province(String mi_departure_province) {
        this.mi_departure_province = mi_departure_province;
    }

    public String getMi_departure_city() {
        return mi_departure_city;
    }

    public void setMi_departure_city(String mi_departure_city) {
        this.mi_departure_city = mi_departure_city;
    }

    public String getMi_departure_area() {
        return mi_departure_area;
    }

    public void setMi_departure_area(String mi_departure_area) {
        this.mi_departure_area = mi_departure_area;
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

    public String getMi_destination_area() {
        return mi_destination_area;
    }

    public void setMi_destination_area(String mi_destination_area) {
        this.mi_destination_area = mi_destination_area;
    }

    public String getMi_return_type() {
        return mi_return_type;
    }

    public void setMi_return_type(String mi_return_type) {
        this.mi_return_type = mi_return_type;
    }

    public String getMi_return_date() {
        return mi_return_date;
    }

    public void setMi_return_date(String mi_return_date) {
        this.mi_return_date = mi_return_date;
    }

    public String getMi_finish_time() {
        return mi_finish_time;
    }

    public void setMi_finish_time(String mi_finish_time) {
        this.mi_finish_time = mi_finish_time;
    }

    public String getMi_from() {
        return mi_from;
    }

    public void setMi_from(String mi_from) {
        this.mi_from = mi_from;
    }

    public String getMi_driver_mb_id() {
        return mi_driver_mb_id;
    }

    public void setMi_driver_mb_id(String mi_driver_mb_id) {
        this.mi_driver_mb_id = mi_driver_mb_id;
    }

    public String getMi_driver_updatetime() {
        return mi_driver_updatetime;
    }

    public void setMi_driver_updatetime(String mi_driver_updatetime) {
        this.mi_driver_updatetime = mi_driver_updatetime;
    }

    public String getMi_class() {
        return mi_class;
    }

    public void setMi_class(String mi_class) {
        this.mi_class = mi_class;
    }

    public String getMi_showtime() {
        return mi_showtime;
    }

    public void setMi_showtime(String mi_showtime) {
        this.mi_showtime = mi_showtime;
    }

    public String getMb_avatar() {
        return mb_avatar;
    }

    public void setMb_avatar(String mb_avatar) {
        this.mb_avatar = mb_avatar;
    }

    public String getMb_grrz() {
        return mb_grrz;
    }

    public void setMb_grrz(String mb_grrz) {
        this.mb_grrz = mb_grrz;
    }

    public String getMb_czrz() {
        return mb_czrz;
    }

    public void setMb_czrz(String mb_czrz) {
        this.mb_czrz = mb_czrz;
    }

    public String getMi_showcancel() {
        return mi_showcancel;
    }

    public void setMi_showcancel(String mi_showcancel) {
        this.mi_showcancel = mi_showcancel;
    }

    /**
     * far and farname are stored separately. Setting one does not derive or clear the other.
     */
    public String getFar() {
        return far;
    }

    public void setFar(String far) {
        this.far = far;
    }

    public String getFarname() {
        return farname;
    }

    public void setFarname(String farname) {
        this.farname = farname;
    }

    public String getTimermark() {
        return timermark;
    }

    public void setTimermark(String timermark) {
        this.timermark = timermark;
    }

    public String getMi_hidden() {
        return mi_hidden;
    }

    public void setMi_hidden(String mi_hidden) {
        this.mi_hidden = mi_hidden;
    }

    public String getMic_id1() {
        return mic_id1;
    }

    public void setMic_id1(String mic_id1) {
        this.mic_id1 = mic_id1;
    }

    public String getMic_id2() {
        return mic_id2;
    }

    public void setMic_id2(String mic_id2) {
        this.mic_id2 = mic_id2;
    }

    public String getMdi_car_models() {
        return mdi_car_models;
    }

    public void setMdi_car_models(String mdi_car_models) {
        this.mdi_car_models = mdi_car_models;
    }

    public String getMdi_car_number() {
        return mdi_car_number;
    }

    public void setMdi_car_number(String mdi_car_number) {
        this.mdi_car_number = mdi_car_number;
    }

    public String getMdi_car_color() {
        return mdi_car_color;
    }

    /**
     * No method is synchronized and there is no other locking. An instance that one thread writes
     * while another reads needs coordination by its callers.
     */
    public void setMdi_car_color(String mdi_car_color) {
        this.mdi_car_color = mdi_car_color;
    }
}
