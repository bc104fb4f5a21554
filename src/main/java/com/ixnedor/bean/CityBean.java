/*
 * getTarget hands the city name to the index helper, so a row whose city is null has nothing to be
 * indexed by.
 */
package com.ixnedor.bean;

/**
 * A city row of the city picker, indexed by the pinyin of its name.
 */
public class CityBean extends BaseIndexPinyinBean {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
