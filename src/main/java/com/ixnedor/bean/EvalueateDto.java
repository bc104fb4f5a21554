/*
 * Holds a label id, label name and tcount as text, with one getter and setter each. It is neither
 * Serializable nor a LitePal model, so neither of those mechanisms writes it anywhere.
 */
package com.ixnedor.bean;

public class EvalueateDto {
    private String mell_label_id;
    private String mell_label_name;
    private String tcount;

    public String getTcount() {
        return tcount;
    }

    public void setTcount(String tcount) {
        this.tcount = tcount;
    }

    public String getMell_label_id() {
        return mell_label_id;
    }

    public void setMell_label_id(String mell_label_id) {
        this.mell_label_id = mell_label_id;
    }

    public String getMell_label_name() {
        return mell_label_name;
    }

    public void setMell_label_name(String mell_label_name) {
        this.mell_label_name = mell_label_name;
    }
}
