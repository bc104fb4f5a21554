/*
 * Serializable pair of a colour name and a colour value plus an int Id, exposed through plain
 * accessors that store values without checks.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class CarColor implements Serializable{

    /**
     * An int, so it reads 0 rather than null until setId runs.
     */
    private int Id;
    private String ColorName;
    private String ColorValue;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getColorName() {
        return ColorName;
    }

    public void setColorName(String ColorName) {
        this.ColorName = ColorName;
    }

    public String getColorValue() {
        return ColorValue;
    }

    public void setColorValue(String ColorValue) {
        this.ColorValue = ColorValue;
    }
}
