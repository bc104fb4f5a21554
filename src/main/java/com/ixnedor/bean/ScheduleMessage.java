/*
 * Filled through setters before it is posted; only tag has a getter here, so a receiver can tell
 * which screen a post addresses without reading the position or heading.
 */
package com.ixnedor.bean;

/**
 * A location fix posted on the event bus while a trip runs: position, compass heading, and the
 * simple name of the screen the post is meant for.
 */
public class ScheduleMessage {
    private double lat;
    private double lng;
    private float mCurrentDirection;
    private String tag;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setmCurrentDirection(float mCurrentDirection) {
        this.mCurrentDirection = mCurrentDirection;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
