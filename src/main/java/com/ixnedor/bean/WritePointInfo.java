/*
 * Holds six String values, two vso_ totals plus mb_ and daui_ fields, each behind a plain getter
 * and setter.
 */
package com.ixnedor.bean;

//转账积分 记录实体
public class WritePointInfo {

    /**
     * The totals are Strings, so summing or formatting them as amounts needs a parse first, such
     * as new BigDecimal("12.50"). A null or empty value makes that constructor throw.
     */
    private String vso_total_money;
    private String vso_total_inter;

    private String mb_nick;
    private String mb_avatar;
    /**
     * daui_addtime and daui_integral_num are likewise unparsed Strings, stored and returned
     * exactly as set.
     */
    private String daui_addtime;
    private String daui_integral_num;

    public String getDaui_integral_num() {
        return daui_integral_num;
    }

    public void setDaui_integral_num(String daui_integral_num) {
        this.daui_integral_num = daui_integral_num;
    }

    public String getMb_nick() {
        return mb_nick;
    }

    public void setMb_nick(String mb_nick) {
        this.mb_nick = mb_nick;
    }

    public String getMb_avatar() {
        return mb_avatar;
    }

    public void setMb_avatar(String mb_avatar) {
        this.mb_avatar = mb_avatar;
    }

    public String getDaui_addtime() {
        return daui_addtime;
    }

    public void setDaui_addtime(String daui_addtime) {
        this.daui_addtime = daui_addtime;
    }

    public String getVso_total_money() {
        return vso_total_money;
    }

    public void setVso_total_money(String vso_total_money) {
        this.vso_total_money = vso_total_money;
    }

    public String getVso_total_inter() {
        return vso_total_inter;
    }

    public void setVso_total_inter(String vso_total_inter) {
        this.vso_total_inter = vso_total_inter;
    }
}
