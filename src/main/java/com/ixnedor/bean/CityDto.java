/*
 * Read-only, with field names matching the answer's keys; the picker shows each entry by its city
 * name.
 */
package com.ixnedor.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A city of the traffic-violation query: its name and code, the plate prefix, and what the query
 * needs there (engine = "1" asks for the engine number, engineno digits of it, "0" for all; classa =
 * "1" asks for the frame number, classno digits of it).
 */
public class CityDto implements IPickerViewData {
    private String city_name;
    private String city_code;
    private String abbr;
    private String engine;
    private String engineno;
    private String classa;
    private String classno;

    public String getCity_name() {
        return city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getAbbr() {
        return abbr;
    }

    /**
     * All query rules are strings, so "1", "0" and the digit counts must be compared or parsed as
     * text. For example, engine "1" with engineno "6" asks for six digits of the engine number.
     */
    public String getEngine() {
        return engine;
    }

    public String getEngineno() {
        return engineno;
    }

    public String getClassa() {
        return classa;
    }

    public String getClassno() {
        return classno;
    }

    @Override
    public String getPickerViewText() {
        return city_name;
    }
}
