/*
 * One selectable certification state option, made of its text, an integer state value and whether
 * it is currently selected.
 */
package com.ixnedor.bean;

/**
 * 认证状态项 Bean
 */
public class ItemCertification {
    private String content;     //认证描述
    private int stateValue;     //认证状态
    private boolean selected;   //认证状态是否选中

    /**
     * Leaves content null, stateValue 0 and selected false. The explicit super() only runs
     * Object's constructor and changes nothing.
     */
    public ItemCertification() {
        super();
    }

    public ItemCertification(String content, int stateValue, boolean selected) {
        super();
        this.content = content;
        this.stateValue = stateValue;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStateValue() {
        return stateValue;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
