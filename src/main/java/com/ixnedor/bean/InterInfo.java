/*
 * Point ledger record persisted through LitePal. Extending DataSupport lets LitePal map the class
 * to a table and its fields to columns, and gives each instance LitePal's save, update and delete
 * methods. Each entry holds an id, the owning user, the point type and amount, state and expiry
 * flags, note and time fields, and a reference to the business document the points came from. All
 * values are Strings, so amounts and times are stored and read back as text.
 */
package com.ixnedor.bean;

import org.litepal.crud.DataSupport;

/**
 * LitePal derives columns from the private fields, so renaming, adding or removing a field changes
 * the table it builds. On existing databases that change takes effect only through LitePal's
 * version-based upgrade.
 */
public class InterInfo extends DataSupport {

    /**
     * 积分标识
     */
    private String daui_id;
    /**
     * 用户标识
     */
    private String daui_au_id;
    /**
     * 积分类型
     */
    private String daui_integral_type;
    /**
     * 积分数量
     */
    private String daui_integral_num;
    /**
     * 记录日志状态
     */
    private String daui_state;
    /**
     * 是否过期
     */
    private String daui_isexpire;
    /**
     * 过期时间
     */
    private String daui_endtime;
    /**
     * 流水备注
     */
    private String daui_note;
    /**
     * 记录时间
     */
    private String daui_addtime;
    /**
     * 积分来源
     */
    private String daui_from;
    /**
     * 业务单据类型
     */
    private String daui_guid;
    /**
     * 业务单据标识
     */
    private String daui_from_id;
    /**
     * 业务单据所有者(用户表标识)
     */
    private String daui_from_au_id;
    /**
     * 业务单据单号
     */
    private String daui_orderno;

    public String getDaui_id() {
        return daui_id;
    }

    public void setDaui_id(String daui_id) {
        this.daui_id = daui_id;
    }

    public String getDaui_au_id() {
        return daui_au_id;
    }

    public void setDaui_au_id(String daui_au_id) {
        this.daui_au_id = daui_au_id;
    }

    public String getDaui_integral_type() {
        return daui_integral_type;
    }

    public void setDaui_integral_type(String daui_integral_type) {
        this.daui_integral_type = daui_integral_type;
    }

    /**
     * The amount is text, so summing a user's records means parsing each one. For example, "5" and
     * "-2" parse to 5 and -2 for a total of 3, while concatenating them gives "5-2".
     */
    public String getDaui_integral_num() {
        return daui_integral_num;
    }

    public void setDaui_integral_num(String daui_integral_num) {
        this.daui_integral_num = daui_integral_num;
    }

    public String getDaui_state() {
        return daui_state;
    }

    public void setDaui_state(String daui_state) {
        this.daui_state = daui_state;
    }

    /**
     * The expiry flag and the end time are stored independently, and nothing here updates the flag
     * when the end time passes, so the flag reflects only what was last set.
     */
    public String getDaui_isexpire() {
        return daui_isexpire;
    }

    public void setDaui_isexpire(String daui_isexpire) {
        this.daui_isexpire = daui_isexpire;
    }

    public String getDaui_endtime() {
        return daui_endtime;
    }

    public void setDaui_endtime(String daui_endtime) {
        this.daui_endtime = daui_endtime;
    }

    public String getDaui_note() {
        return daui_note;
    }

    public void setDaui_note(String daui_note) {
        this.daui_note = daui_note;
    }

    public String getDaui_addtime() {
        return daui_addtime;
    }

    public void setDaui_addtime(String daui_addtime) {
        this.daui_addtime = daui_addtime;
    }

    public String getDaui_from() {
        return daui_from;
    }

    public void setDaui_from(String daui_from) {
        this.daui_from = daui_from;
    }

    public String getDaui_guid() {
        return daui_guid;
    }

    public void setDaui_guid(String daui_guid) {
        this.daui_guid = daui_guid;
    }

    public String getDaui_from_id() {
        return daui_from_id;
    }

    public void setDaui_from_id(String daui_from_id) {
        this.daui_from_id = daui_from_id;
    }

    public String getDaui_from_au_id() {
        return daui_from_au_id;
    }

    public void setDaui_from_au_id(String daui_from_au_id) {
        this.daui_from_au_id = daui_from_au_id;
    }

    public String getDaui_orderno() {
        return daui_orderno;
    }

    public void setDaui_orderno(String daui_orderno) {
        this.daui_orderno = daui_orderno;
    }
}
