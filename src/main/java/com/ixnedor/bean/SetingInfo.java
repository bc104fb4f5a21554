/*
 * Stores per-member setting values as a LitePal model. Extending DataSupport lets instances be
 * saved and queried through LitePal, which maps the class to a table and its fields to columns.
 * Every value, including the times and the two URLs, is a plain String with a getter and setter
 * and no validation.
 */
package com.ixnedor.bean;

import org.litepal.crud.DataSupport;

public class SetingInfo extends DataSupport {
    /**
     * Renaming or retyping a field changes the column LitePal maps it to. ms_id is an ordinary
     * column, separate from the id that LitePal manages itself.
     */
    private String ms_id;
    private String ms_mb_id;
    private String ms_push;
    private String ms_starttime;
    private String ms_endtime;
    private String ms_answer_bg_url;
    private String ms_answer_qrcodeurl;

    public String getMs_id() {
        return ms_id;
    }

    public void setMs_id(String ms_id) {
        this.ms_id = ms_id;
    }

    public String getMs_mb_id() {
        return ms_mb_id;
    }

    public void setMs_mb_id(String ms_mb_id) {
        this.ms_mb_id = ms_mb_id;
    }

    public String getMs_push() {
        return ms_push;
    }

    public void setMs_push(String ms_push) {
        this.ms_push = ms_push;
    }

    public String getMs_starttime() {
        return ms_starttime;
    }

    public void setMs_starttime(String ms_starttime) {
        this.ms_starttime = ms_starttime;
    }

    public String getMs_endtime() {
        return ms_endtime;
    }

    public void setMs_endtime(String ms_endtime) {
        this.ms_endtime = ms_endtime;
    }

    public String getMs_answer_bg_url() {
        return ms_answer_bg_url;
    }

    public void setMs_answer_bg_url(String ms_answer_bg_url) {
        this.ms_answer_bg_url = ms_answer_bg_url;
    }

    public String getMs_answer_qrcodeurl() {
        return ms_answer_qrcodeurl;
    }

    public void setMs_answer_qrcodeurl(String ms_answer_qrcodeurl) {
        this.ms_answer_qrcodeurl = ms_answer_qrcodeurl;
    }
}
