/*
 * A picker entry for one province that shows only its name, which is set once in the constructor
 * and never changed.
 */
package com.ixnedor.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province of the bundled province list, shown by its name in the picker.
 */
public class ProvinceModel implements IPickerViewData {
    private String name;

    public ProvinceModel(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
