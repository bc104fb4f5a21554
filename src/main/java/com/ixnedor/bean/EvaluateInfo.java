/*
 * Carries one selectable label entry: four melb_ text fields, a count kept as text, and a selected
 * flag. The flag starts false and changes only through setSelected. Implementing Serializable lets
 * the whole object, flag included, be written with Java serialization.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class EvaluateInfo implements Serializable{
    private String melb_id;
    private String melb_name;
    private String melb_state;
    private String melb_type;
    private String count;
    private boolean isSelected;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMelb_id() {
        return melb_id;
    }

    public void setMelb_id(String melb_id) {
        this.melb_id = melb_id;
    }

    public String getMelb_name() {
        return melb_name;
    }

    public void setMelb_name(String melb_name) {
        this.melb_name = melb_name;
    }

    public String getMelb_state() {
        return melb_state;
    }

    public void setMelb_state(String melb_state) {
        this.melb_state = melb_state;
    }

    public String getMelb_type() {
        return melb_type;
    }

    public void setMelb_type(String melb_type) {
        this.melb_type = melb_type;
    }

    /**
     * The boolean is exposed as isSelected()/setSelected, the JavaBeans naming for a boolean
     * property called selected. It reads false until it is set.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
