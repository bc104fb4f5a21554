/*
 * Holds a current driver position and a current member position as String latitude and longitude
 * pairs, plus a driver heading. Each field has one getter and one setter, with no conversion or
 * checking.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class ScheduleLatlng implements Serializable {

    private String mi_driver_cur_lat;
    private String mi_driver_cur_lng;

    private String mi_member_cur_lat;
    private String mi_member_cur_lng;

    /**
     * The heading is a String here, while ScheduleInstance tracks heading as a float, so moving a
     * value between them needs an explicit conversion. For example, String.valueOf(123f) gives
     * "123.0".
     */
    private String mi_driver_current_direction;

    public String getMi_driver_current_direction() {
        return mi_driver_current_direction;
    }

    public void setMi_driver_current_direction(String mi_driver_current_direction) {
        this.mi_driver_current_direction = mi_driver_current_direction;
    }

    public String getMi_driver_cur_lng() {
        return mi_driver_cur_lng;
    }

    public void setMi_driver_cur_lng(String mi_driver_cur_lng) {
        this.mi_driver_cur_lng = mi_driver_cur_lng;
    }

    public String getMi_driver_cur_lat() {
        return mi_driver_cur_lat;
    }

    public void setMi_driver_cur_lat(String mi_driver_cur_lat) {
        this.mi_driver_cur_lat = mi_driver_cur_lat;
    }

    public String getMi_member_cur_lng() {
        return mi_member_cur_lng;
    }

    public void setMi_member_cur_lng(String mi_member_cur_lng) {
        this.mi_member_cur_lng = mi_member_cur_lng;
    }

    public String getMi_member_cur_lat() {
        return mi_member_cur_lat;
    }

    public void setMi_member_cur_lat(String mi_member_cur_lat) {
        this.mi_member_cur_lat = mi_member_cur_lat;
    }



}
