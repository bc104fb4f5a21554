/*
 * Serializable holder for two strings, biz_no and url, whose getters and setters store and return
 * each value as given, null included, with no checks.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class AlipayAuth implements Serializable{

    private String biz_no;
    private String url;

    public String getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
