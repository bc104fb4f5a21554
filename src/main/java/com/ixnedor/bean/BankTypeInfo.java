/*
 * Serializable bank-type entry of eight string fields with plain accessors, which also serves as
 * an item for the pickerview library's picker. The picker gets each item's display text through
 * the IPickerViewData interface, answered below by getPickerViewText.
 */
package com.ixnedor.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 银行类型
 */

public class BankTypeInfo implements Serializable, IPickerViewData {

    private String mbt_id;
    private String mbt_uniondepid;
    private String mbt_bankname;
    private String mbt_dreccode;
    /**
     * Held as free text; nothing in this class reads it or filters entries by it.
     */
    private String mbt_state;
    private String mbt_channel;
    private String mbt_abbname;
    private String mbt_icon;

    public String getMbt_id() {
        return mbt_id;
    }

    public void setMbt_id(String mbt_id) {
        this.mbt_id = mbt_id;
    }

    public String getMbt_uniondepid() {
        return mbt_uniondepid;
    }

    public void setMbt_uniondepid(String mbt_uniondepid) {
        this.mbt_uniondepid = mbt_uniondepid;
    }

    /**
     * The name stored here is also what getPickerViewText returns, so changing this value changes
     * the label a picker shows for this entry.
     */
    public String getMbt_bankname() {
        return mbt_bankname;
    }

    public void setMbt_bankname(String mbt_bankname) {
        this.mbt_bankname = mbt_bankname;
    }

    public String getMbt_dreccode() {
        return mbt_dreccode;
    }

    public void setMbt_dreccode(String mbt_dreccode) {
        this.mbt_dreccode = mbt_dreccode;
    }

    public String getMbt_state() {
        return mbt_state;
    }

    public void setMbt_state(String mbt_state) {
        this.mbt_state = mbt_state;
    }

    public String getMbt_channel() {
        return mbt_channel;
    }

    public void setMbt_channel(String mbt_channel) {
        this.mbt_channel = mbt_channel;
    }

    public String getMbt_abbname() {
        return mbt_abbname;
    }

    public void setMbt_abbname(String mbt_abbname) {
        this.mbt_abbname = mbt_abbname;
    }

    public String getMbt_icon() {
        return mbt_icon;
    }

    public void setMbt_icon(String mbt_icon) {
        this.mbt_icon = mbt_icon;
    }

    /**
     * Returns mbt_bankname unchanged, so a null name gives the picker null; other fields such as
     * mbt_abbname never reach the picker.
     */
    @Override
    public String getPickerViewText() {
        return mbt_bankname;
    }
}
