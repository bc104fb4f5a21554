/*
 * Serializable bean of an image URL string plus the same ActionType int and ActionValue string
 * pair that DescoverData.ItemList carries, all with plain accessors.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class DescoverInfo implements Serializable{

    private String ImgUrl;
    /**
     * Reads 0 until setActionType runs.
     */
    private int ActionType;
    private String ActionValue;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int ActionType) {
        this.ActionType = ActionType;
    }

    public String getActionValue() {
        return ActionValue;
    }

    public void setActionValue(String ActionValue) {
        this.ActionValue = ActionValue;
    }
}
