/*
 * Holds an int TripID and an int ToMemberID plus Longitude and Latitude Strings, and is the object
 * type carried in the Data field of WebSocketTripResponse.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class WebSocketTripMove implements Serializable{

    private int TripID;
    private int ToMemberID;
    /**
     * The coordinates are Strings, so numeric use needs parsing, while both ids are ints that
     * default to 0 if never set.
     */
    private String Longitude;
    private String Latitude;

    public int getTripID() {
        return TripID;
    }

    public void setTripID(int TripID) {
        this.TripID = TripID;
    }

    public int getToMemberID() {
        return ToMemberID;
    }

    public void setToMemberID(int ToMemberID) {
        this.ToMemberID = ToMemberID;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }
}
