/*
 * Mutable record for one green-line route. It holds an id, then a start and an end place, each
 * given as province, city, area and township names plus a longitude and a latitude. After those
 * come way points, driver and trip point values, a minimum car count, the assigned drivers and
 * admin, and remark, extra, timestamp and creator fields. Every field is a String, including the
 * coordinates, counts and times, so any parsing or arithmetic belongs to the caller. Fields start
 * null and stay null until a setter or the id constructor fills them, and no method checks or
 * converts a value.
 */
package com.ixnedor.bean;

/**
 * Neither equals nor hashCode is overridden, so two instances carrying the same ppl_id are still
 * distinct objects as set members or map keys.
 */
public class GreenLineBean {

    /**
     ppl_id              绿道信息编号
     ppl_start_provence  始发地省
     ppl_start_city      始发地市
     ppl_start_area     始发地县
     ppl_start_township  始发地乡镇
     ppl_start_lon       始发地经度
     ppl_start_lat       始发地纬度

     ppl_end_provence    目的地省
     ppl_end_city        目的地市
     ppl_end_area       目的地县
     ppl_end_township    目的地乡镇
     ppl_end_lat         目的地纬度
     ppl_end_lon         目的地经度

     ppl_way_point       乡镇途径点
     ppl_driver_integral 司机积分
     ppl_user_integral   行程积分
     ppl_min_car_num     最少车辆

     ppl_line_drivers    绿道司机
     ppl_line_admin      管理员
     ppl_remark          备注
     ppl_extra           预留
     ppl_created_time    创建时间
     ppl_update_time     更新时间
     ppl_creator         创建人
     */

    private String ppl_id;              //绿道信息编号
    /**
     * The start group runs from the largest region to the smallest, then longitude before
     * latitude. The end group below lists latitude before longitude, so code that fills both
     * groups by position must not assume the same order.
     */
    private String ppl_start_provence;  //始发地省
    private String ppl_start_city;      //始发地市
    private String ppl_start_area;     //始发地县
    private String ppl_start_township;  //始发地乡镇
    /**
     * Coordinates are kept as text, so a missing value is null rather than 0, and callers must
     * parse them before any distance math.
     */
    private String ppl_start_lon;       //始发地经度
    private String ppl_start_lat;       //始发地纬度

    private String ppl_end_provence;    //目的地省
    private String ppl_end_city;        //目的地市
    private String ppl_end_area;       //目的地县
    private String ppl_end_township;    //目的地乡镇
    private String ppl_end_lat;         //目的地纬度
    private String ppl_end_lon;         //目的地经度

    /**
     * Way points are one String; nothing here splits it, so any list inside it keeps whatever
     * separator its producer used.
     */
    private String ppl_way_point;       //乡镇途径点
    /**
     * Point and car-count values are Strings, so compareTo orders them as text: "10" sorts before
     * "9". Parse them to numbers before comparing or adding.
     */
    private String ppl_driver_integral; //司机积分
    private String ppl_user_integral;   //行程积分
    private String ppl_min_car_num;     //最少车辆

    /**
     * Drivers are held in a single String, and no method splits it into separate entries.
     */
    private String ppl_line_drivers;    //绿道司机
    private String ppl_line_admin;      //管理员
    private String ppl_remark;          //备注
    private String ppl_extra;           //预留
    /**
     * Times are plain Strings with no format enforced here, so sorting by them gives time order
     * only if every producer writes the same fixed-width format.
     */
    private String ppl_created_time;    //创建时间
    private String ppl_update_time;     //更新时间
    private String ppl_creator;         //创建人

    /**
     * Creates an empty instance whose every field is null, for code that builds the object first
     * and fills it through setters.
     */
    public GreenLineBean(){

    }

    /**
     * Sets only the id; every other getter returns null until its own setter runs.
     */
    public GreenLineBean(String ppl_id) {
        this.ppl_id = ppl_id;
    }

    public String getPpl_id() {
        return ppl_id;
    }

    /**
     * Setters store the argument as given, with no trimming or null check, so passing null clears
     * the field.
     */
    public void setPpl_id(String ppl_id) {
        this.ppl_id = ppl_id;
    }

    public String getPpl_start_provence() {
        return ppl_start_provence;
    }

    public void setPpl_start_provence(String ppl_start_provence) {
        this.ppl_start_provence = ppl_start_provence;
    }

    public String getPpl_start_city() {
        return ppl_start_city;
    }

    public void setPpl_start_city(String ppl_start_city) {
        this.ppl_start_city = ppl_start_city;
    }

    public String getPpl_start_area() {
        return ppl_start_area;
    }

    public void setPpl_start_area(String ppl_start_area) {
        this.ppl_start_area = ppl_start_area;
    }

    public String getPpl_start_township() {
        return ppl_start_township;
    }

    public void setPpl_start_township(String ppl_start_township) {
        this.ppl_start_township = ppl_start_township;
    }

    public String getPpl_start_lon() {
        return ppl_start_lon;
    }

    public void setPpl_start_lon(String ppl_start_lon) {
        this.ppl_start_lon = ppl_start_lon;
    }

    public String getPpl_start_lat() {
        return ppl_start_lat;
    }

    public void setPpl_start_lat(String ppl_start_lat) {
        this.ppl_start_lat = ppl_start_lat;
    }

    public String getPpl_end_provence() {
        return ppl_end_provence;
    }

    public void setPpl_end_provence(String ppl_end_provence) {
        this.ppl_end_provence = ppl_end_provence;
    }

    public String getPpl_end_city() {
        return ppl_end_city;
    }

    public void setPpl_end_city(String ppl_end_city) {
        this.ppl_end_city = ppl_end_city;
    }

    public String getPpl_end_area() {
        return ppl_end_area;
    }

    public void setPpl_end_area(String ppl_end_area) {
        this.ppl_end_area = ppl_end_area;
    }

    public String getPpl_end_township() {
        return ppl_end_township;
    }

    public void setPpl_end_township(String ppl_end_township) {
        this.ppl_end_township = ppl_end_township;
    }

    public String getPpl_end_lat() {
        return ppl_end_lat;
    }

    public void setPpl_end_lat(String ppl_end_lat) {
        this.ppl_end_lat = ppl_end_lat;
    }

    public String getPpl_end_lon() {
        return ppl_end_lon;
    }

    public void setPpl_end_lon(String ppl_end_lon) {
        this.ppl_end_lon = ppl_end_lon;
    }

    public String getPpl_way_point() {
        return ppl_way_point;
    }

    public void setPpl_way_point(String ppl_way_point) {
        this.ppl_way_point = ppl_way_point;
    }

    public String getPpl_driver_integral() {
        return ppl_driver_integral;
    }

    public void setPpl_driver_integral(String ppl_driver_integral) {
        this.ppl_driver_integral = ppl_driver_integral;
    }

    public String getPpl_user_integral() {
        return ppl_user_integral;
    }

    public void setPpl_user_integral(String ppl_user_integral) {
        this.ppl_user_integral = ppl_user_integral;
    }

    public String getPpl_min_car_num() {
        return ppl_min_car_num;
    }

    public void setPpl_min_car_num(String ppl_min_car_num) {
        this.ppl_min_car_num = ppl_min_car_num;
    }

    public String getPpl_line_drivers() {
        return ppl_line_drivers;
    }

    public void setPpl_line_drivers(String ppl_line_drivers) {
        this.ppl_line_drivers = ppl_line_drivers;
    }

    public String getPpl_line_admin() {
        return ppl_line_admin;
    }

    public void setPpl_line_admin(String ppl_line_admin) {
        this.ppl_line_admin = ppl_line_admin;
    }

    public String getPpl_remark() {
        return ppl_remark;
    }

    public void setPpl_remark(String ppl_remark) {
        this.ppl_remark = ppl_remark;
    }

    public String getPpl_extra() {
        return ppl_extra;
    }

    public void setPpl_extra(String ppl_extra) {
        this.ppl_extra = ppl_extra;
    }

    public String getPpl_created_time() {
        return ppl_created_time;
    }

    public void setPpl_created_time(String ppl_created_time) {
        this.ppl_created_time = ppl_created_time;
    }

    public String getPpl_update_time() {
        return ppl_update_time;
    }

    public void setPpl_update_time(String ppl_update_time) {
        this.ppl_update_time = ppl_update_time;
    }

    public String getPpl_creator() {
        return ppl_creator;
    }

    public void setPpl_creator(String ppl_creator) {
        this.ppl_creator = ppl_creator;
    }
}
