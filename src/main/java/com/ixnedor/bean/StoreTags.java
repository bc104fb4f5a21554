/*
 * Holds one tag's id, code and name plus a selection flag, and hands the name to a pickerview
 * picker as its display text through IPickerViewData.
 */
package com.ixnedor.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

//线下标签实体
public class StoreTags implements Serializable,IPickerViewData{
    private int vtg_id;
    private String vtg_code;
    private String vtg_name;
    /**
     * The flag starts false and changes only through setSelect; because it is not transient, it is
     * kept when the object is serialized.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getVtg_id() {
        return vtg_id;
    }

    public void setVtg_id(int vtg_id) {
        this.vtg_id = vtg_id;
    }

    public String getVtg_code() {
        return vtg_code;
    }

    public void setVtg_code(String vtg_code) {
        this.vtg_code = vtg_code;
    }

    public String getVtg_name() {
        return vtg_name;
    }

    public void setVtg_name(String vtg_name) {
        this.vtg_name = vtg_name;
    }

    @Override
    public String getPickerViewText() {
        return vtg_name;
    }

}
