/*
 * A header entry whose index tag and header title are set by hand rather than derived from a city
 * name.
 */
package com.ixnedor.bean;

import java.util.List;

/**
 * A header block of the city picker (the chosen city, the hot cities): its cities, the title shown
 * above it, and the short tag the index bar shows for it.
 */
public class CityHeaderBean extends BaseIndexPinyinBean {
    private List<String> cityList;
    private String suspensionTag;

    /**
     * The index tag is set here because isNeedToPinyin returns false, so the helper never computes
     * one. For example, the title "Hot cities" with the tag "Hot" is filed and indexed under "Hot"
     * and shows "Hot cities" above its block.
     */
    public CityHeaderBean(List<String> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getTarget() {
        return getBaseIndexTag();
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
