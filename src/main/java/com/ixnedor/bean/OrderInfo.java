/*
 * Holds one order as a serializable record with a getter and setter pair per field. Its product
 * lines are kept in lists of OrderProductInfo. Every scalar value is stored as a String exactly as
 * it was set, including money totals, coordinates and timestamps, with no parsing, validation or
 * defaults. Each field therefore reads null until its setter runs. Fields and accessors are
 * interleaved, and Java resolves field names across the whole class body, so an accessor may sit
 * above its field's declaration.
 */
package com.ixnedor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the goods and goodsinfo lists. That works because
 * OrderProductInfo is Serializable, but the List implementation placed in those fields must be
 * serializable as well.
 */
public class OrderInfo implements Serializable {
    /**订单编号*/
    private String vso_id ;
    /**
     * Kept apart from vso_id and from orderno further down; nothing in this class keeps these
     * identifiers in step.
     */
    private String vso_no ;
    /**服务站点(ID)*/
    private String   vso_vs_id  ;
    /**会员ID*/
    private String   vso_mb_id  ;
    /**
     * Stored as text like vso_total_money beside it, and no arithmetic is done on either here. Any
     * summing or formatting is left to the caller, who must parse the value and handle null.
     */
    private String   vso_total_inter;
    /**商品总金额*/
    private String   vso_total_money;
    /**所在省份*/
    private String vso_province;
    /**所在城市*/
    private String vso_city;
    /**所在区县*/
    private String vso_area;
    /**收货地址*/
    private String vso_address;
    /**收件人姓名*/
    private String vso_linkname;
    /**收件人电话*/
    private String vso_linkphone;
    /**快递名称*/
    private String vso_exname;
    /**快递公司编码*/
    private String vso_exno;
    /**快递查询URL*/
    private String vso_exurl;
    /**下单的会员最终等级（非升级的）*/
    private String vso_mc_id;
    /**买家昵称*/
    private String mb_nick;
    /**头像*/
    private String mb_avatar;
    /**买家电话*/
    private String mb_mobile;
    /**订单产品集合*/
    private List<OrderProductInfo> goods;
    /**站点店名*/
    private String vs_name;
    /**站点Logo*/
    private String  vs_logo;
    /**站点拼团地址*/
    private String vs_loction_addr;

    /**
     * These coordinates are plain strings. A map consumer has to parse them, for example with
     * Double.parseDouble, and deal with null or empty values when they were never set.
     */
    private String vs_loction_lng ;
    private String vs_loction_lat ;
    /**订单时间*/
    private String vso_addtime;
    public String getVs_loction_lng() {
        return vs_loction_lng;
    }

    public void setVs_loction_lng(String vs_loction_lng) {
        this.vs_loction_lng = vs_loction_lng;
    }

    public String getVs_loction_lat() {
        return vs_loction_lat;
    }

    public void setVs_loction_lat(String vs_loction_lat) {
        this.vs_loction_lat = vs_loction_lat;
    }
    /**订单状态名称*/
    private String vso_statename;

    private String vso_use_date;
    /**
     * Independent of vso_no and vso_orderid: setting one of them never changes the others.
     */
    private String orderno ;
    public String getVso_use_date() {
        return vso_use_date;
    }

    public void setVso_use_date(String vso_use_date) {
        this.vso_use_date = vso_use_date;
    }

    /**
     * Reads vs_mobile, which is declared just below; a forward reference to a field is legal
     * inside a method body.
     */
    public String getVs_mobile() {
        return vs_mobile;
    }

    public void setVs_mobile(String vs_mobile) {
        this.vs_mobile = vs_mobile;
    }

    /**手机号*/
    private String vs_mobile;
    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
    /**
     * A member id string separate from vso_mb_id; no relation between the two is enforced here.
     */
    private String vso_use_store_mb_id;
    /**
     * Stored raw. Unlike the state, whose display text arrives separately in vso_statename, no
     * readable form of the pay type is kept or derived.
     */
    private String vso_paytype ;
    /**领取时间*/
    private String vso_taketime;
    private String vso_note ;
    /*发货时间*/
    private String vso_sendtime ;
    /**订单状态*/
    private String vso_state ;
    /**付款时间*/
    private String vso_paytime ;
    /**
     * Raw platform value, never interpreted by this class.
     */
    private String vso_platform;
    /**
     * Holds a URL string as given; nothing here checks it or loads it.
     */
    private String qrcodeurl;

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public String getVso_platform() {
        return vso_platform;
    }

    public void setVso_platform(String vso_platform) {
        this.vso_platform = vso_platform;
    }

    public String getVso_mc_id() {
        return vso_mc_id;
    }

    public void setVso_mc_id(String vso_mc_id) {
        this.vso_mc_id = vso_mc_id;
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

    public String getMb_mobile() {
        return mb_mobile;
    }

    public void setMb_mobile(String mb_mobile) {
        this.mb_mobile = mb_mobile;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this order. The result is null until setGoods runs.
     */
    public List<OrderProductInfo> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list through the caller's own
     * reference are visible here too.
     */
    public void setGoods(List<OrderProductInfo> goods) {
        this.goods = goods;
    }

    public String getVs_name() {
        return vs_name;
    }

    public void setVs_name(String vs_name) {
        this.vs_name = vs_name;
    }

    public String getVs_logo() {
        return vs_logo;
    }

    public void setVs_logo(String vs_logo) {
        this.vs_logo = vs_logo;
    }

    public String getVs_loction_addr() {
        return vs_loction_addr;
    }

    public void setVs_loction_addr(String vs_loction_addr) {
        this.vs_loction_addr = vs_loction_addr;
    }

    /**
     * A display name held separately from the vso_state code. Setting one never updates the other,
     * so a source that fills only vso_state leaves this null.
     */
    public String getVso_statename() {
        return vso_statename;
    }

    public void setVso_statename(String vso_statename) {
        this.vso_statename = vso_statename;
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

    public String getVso_mb_id() {
        return vso_mb_id;
    }

    public void setVso_mb_id(String vso_mb_id) {
        this.vso_mb_id = vso_mb_id;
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

    public String getVso_addtime() {
        return vso_addtime;
    }

    public void setVso_addtime(String vso_addtime) {
        this.vso_addtime = vso_addtime;
    }

    public String getVso_paytime() {
        return vso_paytime;
    }

    public void setVso_paytime(String vso_paytime) {
        this.vso_paytime = vso_paytime;
    }

    public String getVso_state() {
        return vso_state;
    }

    public void setVso_state(String vso_state) {
        this.vso_state = vso_state;
    }
    public String getVso_vs_id() {
        return vso_vs_id;
    }

    public void setVso_vs_id(String vso_vs_id) {
        this.vso_vs_id = vso_vs_id;
    }
    public String getVso_use_store_mb_id() {
        return vso_use_store_mb_id;
    }

    public void setVso_use_store_mb_id(String vso_use_store_mb_id) {
        this.vso_use_store_mb_id = vso_use_store_mb_id;
    }
    public String getVso_note() {
        return vso_note;
    }

    public void setVso_note(String vso_note) {
        this.vso_note = vso_note;
    }

    public String getVso_province() {
        return vso_province;
    }

    public void setVso_province(String vso_province) {
        this.vso_province = vso_province;
    }

    public String getVso_city() {
        return vso_city;
    }

    public void setVso_city(String vso_city) {
        this.vso_city = vso_city;
    }

    public String getVso_area() {
        return vso_area;
    }

    public void setVso_area(String vso_area) {
        this.vso_area = vso_area;
    }

    public String getVso_address() {
        return vso_address;
    }

    public void setVso_address(String vso_address) {
        this.vso_address = vso_address;
    }

    public String getVso_linkname() {
        return vso_linkname;
    }

    public void setVso_linkname(String vso_linkname) {
        this.vso_linkname = vso_linkname;
    }

    public String getVso_linkphone() {
        return vso_linkphone;
    }

    public void setVso_linkphone(String vso_linkphone) {
        this.vso_linkphone = vso_linkphone;
    }

    /**
     * Returns vso_orderid, which is declared further down, next to goodsinfo.
     */
    public String getVso_orderid() {
        return vso_orderid;
    }

    public void setVso_orderid(String vso_orderid) {
        this.vso_orderid = vso_orderid;
    }

    public String getVso_paytype() {
        return vso_paytype;
    }

    public void setVso_paytype(String vso_paytype) {
        this.vso_paytype = vso_paytype;
    }

    public String getVso_sendtime() {
        return vso_sendtime;
    }

    public void setVso_sendtime(String vso_sendtime) {
        this.vso_sendtime = vso_sendtime;
    }

    public String getVso_taketime() {
        return vso_taketime;
    }

    public void setVso_taketime(String vso_taketime) {
        this.vso_taketime = vso_taketime;
    }

    public String getVso_exname() {
        return vso_exname;
    }

    public void setVso_exname(String vso_exname) {
        this.vso_exname = vso_exname;
    }

    public String getVso_exno() {
        return vso_exno;
    }

    public void setVso_exno(String vso_exno) {
        this.vso_exno = vso_exno;
    }

    public String getVso_exurl() {
        return vso_exurl;
    }

    public void setVso_exurl(String vso_exurl) {
        this.vso_exurl = vso_exurl;
    }
    /**订单第三方预支付订单流水号*/
    private String vso_orderid ;

    /**
     * A second product list, separate from goods. Setting one leaves the other untouched, so
     * callers must read whichever one their data source filled.
     */
    private List<OrderProductInfo> goodsinfo;

    /**
     * Returns the stored reference, or null when setGoodsinfo was never called.
     */
    public List<OrderProductInfo> getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(List<OrderProductInfo> goodsinfo) {
        this.goodsinfo = goodsinfo;
    }
}
