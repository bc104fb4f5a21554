/*
 * A mutable holder filled through its setters, either from a search or map result or from the
 * user's located position. It is Serializable, so it travels in Intent extras and Bundles. lat and
 * lon are plain doubles, so a place whose coordinates were never set reads as 0, 0 rather than
 * null.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * A place picked or located on the map (GCJ-02 coordinates) with its region names; passed between
 * screens as the start, end, store or current location.
 */
public class LocationAddress implements Serializable {
    private String id;
    private String title;
    private String address;
    private String category;
    private String tel;
    private int type;
    private double lat;
    private double lon;
    private String province;
    private String city;
    private String district;
    /** True for the entry that stands for the user's own position. */
    private boolean myLocation;
    /** True once the place was chosen or changed by the user. */
    private boolean change;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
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

    public boolean isMyLocation() {
        return myLocation;
    }

    public void setMyLocation(boolean myLocation) {
        this.myLocation = myLocation;
    }

    public boolean isChange() {
        return change;
    }

    /**
     * Once set to true, the flag stays true until a caller sets it to false; nothing in this class
     * resets it.
     */
    public void setChange(boolean change) {
        this.change = change;
    }

    @Override
    public String toString() {
        // Prints only the title, address, coordinates and region names. id, category, tel, type
        // and the two flags are left out, so two places that differ only in those print the same
        // text.
        return "LocationAddress{title=" + title + ", address=" + address + ", lat=" + lat + ", lon=" + lon
                + ", province=" + province + ", city=" + city + ", district=" + district + "}";
    }
}
