/*
 * A plain holder: both values, the id included, are strings, and each stays null until set or
 * parsed.
 */
package com.ixnedor.bean;

/**
 * One business cooperation type of the list that APIFunction.getBusinessCoopera answers: the id
 * sent back with an application and the name shown to choose it.
 */
public class BusCoopera {

    private String bct_id;      //合作类型ID
    private String bct_name;    //合作类型名称

    public String getBct_id() {
        return bct_id;
    }

    public void setBct_id(String bct_id) {
        this.bct_id = bct_id;
    }

    public String getBct_name() {
        return bct_name;
    }

    public void setBct_name(String bct_name) {
        this.bct_name = bct_name;
    }
}
