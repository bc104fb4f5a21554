/*
 * Read-only: both values come from the parsed answer and stay null when missing.
 */
package com.ixnedor.bean;

/**
 * One region (province, city, county or town) of the region lists: its id, used to load the next
 * level, and its name.
 */
public class CityRegionBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
