/*
 * Serializable, so a chosen city can be passed between screens in an Intent.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * A city of the bundled city list (res/raw/city.json); only its name is used.
 */
public class CityInfo implements Serializable {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
