/*
 * Serializable colour name and value plus a selection flag, all reached through plain accessors.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class CarColorDetail implements Serializable{

    private String ColorName;
    private String ColorValue;
    private boolean isSelect;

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

    /**
     * Named isSelect/setSelect, so JavaBeans introspection sees a boolean property called select;
     * the flag is false until setSelect(true) runs.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
