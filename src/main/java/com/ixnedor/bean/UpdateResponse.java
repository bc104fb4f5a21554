/*
 * Holds four values, Content and Url as Strings and VerNum and UpdateType as ints, each behind a
 * plain getter and setter.
 */
package com.ixnedor.bean;

import java.io.Serializable;

//版本更新实体
public class UpdateResponse implements Serializable{

    private String Content;
    /**
     * The int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int VerNum;
    private int UpdateType;
    private String Url;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getVerNum() {
        return VerNum;
    }

    public void setVerNum(int VerNum) {
        this.VerNum = VerNum;
    }

    public int getUpdateType() {
        return UpdateType;
    }

    public void setUpdateType(int UpdateType) {
        this.UpdateType = UpdateType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
