/*
 * Holds one product line of an order as serializable string properties. It links back to its order
 * through the same vso_id and vso_no keys that OrderInfo carries. Values are kept exactly as set
 * with no parsing, so counts and prices stay text and read null until they are assigned.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class OrderProductInfo implements Serializable{
    private String vsog_id;

    private String vso_id;

    private String vso_no;

    private String vsog_gi_id;

    private String   vsog_gi_title;

    private String   vsog_gi_price;

    private String vsog_gi_inter;

    /**
     * Kept as text. Computing a line total means parsing both this and vsog_gi_price, and either
     * one may be null or non-numeric.
     */
    private String vsog_num;

    private String vsog_marketprice;

    private String gi_desc;
    public String getVsog_id() {
        return vsog_id;
    }

    public void setVsog_id(String vsog_id) {
        this.vsog_id = vsog_id;
    }

    public String getVso_id() {
        return vso_id;
    }

    public void setVso_id(String vso_id) {
        this.vso_id = vso_id;
    }

    public String getVso_no() {
        return vso_no;
    }

    public void setVso_no(String vso_no) {
        this.vso_no = vso_no;
    }

    public String getVsog_gi_id() {
        return vsog_gi_id;
    }

    public void setVsog_gi_id(String vsog_gi_id) {
        this.vsog_gi_id = vsog_gi_id;
    }

    public String getVsog_gi_title() {
        return vsog_gi_title;
    }

    public void setVsog_gi_title(String vsog_gi_title) {
        this.vsog_gi_title = vsog_gi_title;
    }

    /**
     * Returns the price string unchanged; no currency sign or formatting is added here.
     */
    public String getVsog_gi_price() {
        return vsog_gi_price;
    }

    public void setVsog_gi_price(String vsog_gi_price) {
        this.vsog_gi_price = vsog_gi_price;
    }

    public String getVsog_gi_inter() {
        return vsog_gi_inter;
    }

    public void setVsog_gi_inter(String vsog_gi_inter) {
        this.vsog_gi_inter = vsog_gi_inter;
    }

    public String getVsog_num() {
        return vsog_num;
    }

    public void setVsog_num(String vsog_num) {
        this.vsog_num = vsog_num;
    }

    public String getVsog_marketprice() {
        return vsog_marketprice;
    }

    public void setVsog_marketprice(String vsog_marketprice) {
        this.vsog_marketprice = vsog_marketprice;
    }

    public String getGi_desc() {
        return gi_desc;
    }

    public void setGi_desc(String gi_desc) {
        this.gi_desc = gi_desc;
    }
}
