/*
 * Holds one record of eleven String vtg_ fields plus a boolean selected flag. It has two
 * constructors and a plain getter and setter for each field.
 */
package com.ixnedor.bean;

public class WorkContentInfo {

    /**
     * vtg_id is a String here but an int in StoreTags, so ids from the two classes must be
     * converted before they are compared.
     */
    private String vtg_id;
    private String vtg_mc_id;
    private String vtg_type;
    private String vtg_code;
    private String vtg_name;
    private String vtg_status;
    private String vtg_addtime;
    /**
     * vtg_count, vtg_addtime and vtg_updatime are Strings, so any arithmetic or date handling must
     * parse them first.
     */
    private String vtg_count;
    private String vtg_remark;
    private String vtg_updatime;
    private String vtg_group_id;
    /**
     * selected is false after either constructor, since neither of them sets it.
     */
    private boolean selected;

    /**
     * The no-arg constructor leaves every String field null.
     */
    public WorkContentInfo() {
    }

    /**
     * Sets only vtg_name; for example, new WorkContentInfo("x") yields vtg_name "x", every other
     * vtg_ field null, and selected false.
     */
    public WorkContentInfo(String vtg_name) {
        this.vtg_name = vtg_name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Replaces the flag outright; there is no toggle, so flipping it needs
     * setSelected(!isSelected()).
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getVtg_id() {
        return vtg_id;
    }

    public void setVtg_id(String vtg_id) {
        this.vtg_id = vtg_id;
    }

    public String getVtg_mc_id() {
        return vtg_mc_id;
    }

    public void setVtg_mc_id(String vtg_mc_id) {
        this.vtg_mc_id = vtg_mc_id;
    }

    public String getVtg_type() {
        return vtg_type;
    }

    public void setVtg_type(String vtg_type) {
        this.vtg_type = vtg_type;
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

    public String getVtg_status() {
        return vtg_status;
    }

    public void setVtg_status(String vtg_status) {
        this.vtg_status = vtg_status;
    }

    public String getVtg_addtime() {
        return vtg_addtime;
    }

    public void setVtg_addtime(String vtg_addtime) {
        this.vtg_addtime = vtg_addtime;
    }

    public String getVtg_count() {
        return vtg_count;
    }

    public void setVtg_count(String vtg_count) {
        this.vtg_count = vtg_count;
    }

    public String getVtg_remark() {
        return vtg_remark;
    }

    public void setVtg_remark(String vtg_remark) {
        this.vtg_remark = vtg_remark;
    }

    public String getVtg_updatime() {
        return vtg_updatime;
    }

    public void setVtg_updatime(String vtg_updatime) {
        this.vtg_updatime = vtg_updatime;
    }

    public String getVtg_group_id() {
        return vtg_group_id;
    }

    public void setVtg_group_id(String vtg_group_id) {
        this.vtg_group_id = vtg_group_id;
    }
}
