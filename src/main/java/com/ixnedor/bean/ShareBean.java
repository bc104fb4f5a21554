/*
 * A read-only holder parsed from the page's share request, with no setters; the relative URL has
 * to be joined to the site address before it is shared.
 */
package com.ixnedor.bean;

/**
 * What a web page asks the app to share to WeChat: title, link (relative to the site) and
 * description.
 */
public class ShareBean {
    private String title;
    private String url;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
