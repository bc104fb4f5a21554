/*
 * Pairs an area name with an integer ID so it can serve as an item in a picker wheel, which shows
 * the text returned by getPickerViewText.
 */
package com.ixnedor.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class PcdInfo implements Serializable , IPickerViewData {
    private String AreaName ;
    private int ID ;
    public PcdInfo() {
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Returns AreaName as it is, so an unset name gives the picker null as the label.
     */
    @Override
    public String getPickerViewText() {
        return AreaName ;
    }
}
