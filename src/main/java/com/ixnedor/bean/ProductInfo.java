/*
 * Holds one catalogue product as serializable string properties, plus a primitive boolean selected
 * flag. Status-like fields use the numeric codes listed in their comments, such as gi_state 0 or 1
 * and gi_audit 0, 1 or 2. Those codes stay strings, so a check has to compare text, for example
 * "1".equals(getGi_state()), rather than numbers. Nothing is parsed or validated. Each string
 * field is null until set, while selected starts false.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    /**商品ID*/
    private String gi_id ;
    /**商品分类ID*/
    private String gi_mc_id ;
    /**商品所属MID*/
    private String gi_mb_id ;
    /**所属服务站点*/
    private String gi_vs_id ;
    /**商品发布来自  1小程序 2后台  3云桌*/
    private String gi_platform ;
    /**商品名称*/
    private String gi_title ;
    /**商品缩略图*/
    private String   gi_photo ;
    /**商品描述*/
    private String   gi_desc ;
    /**商品售价*/
    private String gi_price ;
    /**商品抵扣积分*/
    private String gi_inter ;
    /**市场价*/
    private String gi_marketprice ;
    /**商品状态  0下架 1上架*/
    private String gi_state ;
    /**审核状态   0待审核 1通过 2未通过*/
    private String gi_audit ;
    /**0普通商品 1活动商品*/
    private String gi_active_type ;
    /**添加时间*/
    private String gi_addtime ;
    /**修改时间*/
    private String gi_uptime ;
    /**商品内容*/
    private String gi_content ;
    /**销售量*/
    private String gi_sales ;
    /**选中*/
    private boolean selected ;

    /**
     * Uses the is- prefix for a boolean getter. Because the field is primitive, a product that was
     * never marked reads false, never null.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Only flips this object's flag; it changes none of the product's other fields.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getGi_id() {
        return gi_id;
    }

    public void setGi_id(String gi_id) {
        this.gi_id = gi_id;
    }

    public String getGi_mc_id() {
        return gi_mc_id;
    }

    public void setGi_mc_id(String gi_mc_id) {
        this.gi_mc_id = gi_mc_id;
    }

    public String getGi_mb_id() {
        return gi_mb_id;
    }

    public void setGi_mb_id(String gi_mb_id) {
        this.gi_mb_id = gi_mb_id;
    }

    public String getGi_vs_id() {
        return gi_vs_id;
    }

    public void setGi_vs_id(String gi_vs_id) {
        this.gi_vs_id = gi_vs_id;
    }

    /**
     * Returns the raw code ("1", "2" or "3" as the field comment lists) without mapping it to a
     * name.
     */
    public String getGi_platform() {
        return gi_platform;
    }

    public void setGi_platform(String gi_platform) {
        this.gi_platform = gi_platform;
    }

    public String getGi_title() {
        return gi_title;
    }

    public void setGi_title(String gi_title) {
        this.gi_title = gi_title;
    }

    public String getGi_photo() {
        return gi_photo;
    }

    public void setGi_photo(String gi_photo) {
        this.gi_photo = gi_photo;
    }

    public String getGi_desc() {
        return gi_desc;
    }

    public void setGi_desc(String gi_desc) {
        this.gi_desc = gi_desc;
    }

    /**
     * The price is text, so arithmetic needs parsing first, for example new
     * BigDecimal(getGi_price()), with a guard for null or a non-numeric value.
     */
    public String getGi_price() {
        return gi_price;
    }

    public void setGi_price(String gi_price) {
        this.gi_price = gi_price;
    }

    public String getGi_inter() {
        return gi_inter;
    }

    public void setGi_inter(String gi_inter) {
        this.gi_inter = gi_inter;
    }

    public String getGi_marketprice() {
        return gi_marketprice;
    }

    public void setGi_marketprice(String gi_marketprice) {
        this.gi_marketprice = gi_marketprice;
    }

    /**
     * Returns the code string. Comparing it with "1" via equals tells whether the product is
     * listed, but comparing with the Integer 1 via equals is always false.
     */
    public String getGi_state() {
        return gi_state;
    }

    public void setGi_state(String gi_state) {
        this.gi_state = gi_state;
    }

    /**
     * Raw audit code from the three values listed on the field; no label is derived here.
     */
    public String getGi_audit() {
        return gi_audit;
    }

    public void setGi_audit(String gi_audit) {
        this.gi_audit = gi_audit;
    }

    /**
     * "0" or "1" per the field comment, returned unchanged.
     */
    public String getGi_active_type() {
        return gi_active_type;
    }

    public void setGi_active_type(String gi_active_type) {
        this.gi_active_type = gi_active_type;
    }

    public String getGi_addtime() {
        return gi_addtime;
    }

    public void setGi_addtime(String gi_addtime) {
        this.gi_addtime = gi_addtime;
    }

    public String getGi_uptime() {
        return gi_uptime;
    }

    public void setGi_uptime(String gi_uptime) {
        this.gi_uptime = gi_uptime;
    }

    public String getGi_content() {
        return gi_content;
    }

    public void setGi_content(String gi_content) {
        this.gi_content = gi_content;
    }

    /**
     * The sales count is kept as text, so sorting by it as a string would put "9" after "10".
     */
    public String getGi_sales() {
        return gi_sales;
    }

    public void setGi_sales(String gi_sales) {
        this.gi_sales = gi_sales;
    }
}
