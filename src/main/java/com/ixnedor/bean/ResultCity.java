/*
 * Parsed from the violation-query city list, with no setters: the province name labels the picker
 * row and citys holds that province's cities exactly as the server sent them.
 */
package com.ixnedor.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of the traffic-violation query with the cities where the query works.
 */
public class ResultCity implements IPickerViewData {
    private String province;
    private List<CityDto> citys;

    public String getProvince() {
        return province;
    }

    public List<CityDto> getCitys() {
        return citys;
    }

    @Override
    public String getPickerViewText() {
        return province;
    }
}
