/*
 * Serializable record of one int Id and twenty-two strings, grouped into parallel location fields
 * prefixed Dep and Des plus several time and id strings. Each field has a getter and setter that
 * store and return the value unchanged. Nothing is derived or checked: Id reads 0 and every string
 * reads null until its setter runs.
 */
package com.ixnedor.bean;

import java.io.Serializable;

public class CommonRouter implements Serializable{

    /**
     * An int rather than a String, so an unset Id cannot be told apart from a real Id of 0.
     */
    private int Id;
    /**
     * The seven Dep fields mirror the seven Des fields one for one: Ab, DetailAddr, Lng, Lat,
     * Province, City and Area.
     */
    private String DepAb;
    private String DepDetailAddr;
    private String DesAb;
    private String DesDetailAddr;
    /**
     * Four start-time strings live side by side: EStartTime, AStartTime, EarliestStartTime and
     * AtLatestStartTime. Each setter writes only its own field, so setting one leaves the other
     * three untouched, and no ordering between them is checked.
     */
    private String EStartTime;
    private String AStartTime;
    /**
     * Guid and UserId are free text, with no format check and no uniqueness guarantee in this
     * class.
     */
    private String Guid;
    private String UserId;
    /**
     * Coordinates are text, not numbers, so a caller that needs maths must parse them. For
     * example, Double.parseDouble("116.40") gives 116.4, and a null or non-numeric value throws at
     * that point rather than here.
     */
    private String DepLng;
    private String DepLat;
    private String DepProvince;
    private String DepCity;
    private String DepArea;
    private String DesLng;
    private String DesLat;
    private String DesProvince;
    private String DesCity;
    private String DesArea;
    private String EarliestStartTime;
    private String AtLatestStartTime;
    /**
     * CreateTime and UpdateTime are plain strings as well; nothing stamps them automatically, so
     * they change only when their setters are called.
     */
    private String CreateTime;
    private String UpdateTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getDepAb() {
        return DepAb;
    }

    public void setDepAb(String DepAb) {
        this.DepAb = DepAb;
    }

    public String getDepDetailAddr() {
        return DepDetailAddr;
    }

    public void setDepDetailAddr(String DepDetailAddr) {
        this.DepDetailAddr = DepDetailAddr;
    }

    public String getDesAb() {
        return DesAb;
    }

    public void setDesAb(String DesAb) {
        this.DesAb = DesAb;
    }

    public String getDesDetailAddr() {
        return DesDetailAddr;
    }

    public void setDesDetailAddr(String DesDetailAddr) {
        this.DesDetailAddr = DesDetailAddr;
    }

    public String getEStartTime() {
        return EStartTime;
    }

    public void setEStartTime(String EStartTime) {
        this.EStartTime = EStartTime;
    }

    public String getAStartTime() {
        return AStartTime;
    }

    public void setAStartTime(String AStartTime) {
        this.AStartTime = AStartTime;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String Guid) {
        this.Guid = Guid;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getDepLng() {
        return DepLng;
    }

    public void setDepLng(String DepLng) {
        this.DepLng = DepLng;
    }

    public String getDepLat() {
        return DepLat;
    }

    public void setDepLat(String DepLat) {
        this.DepLat = DepLat;
    }

    public String getDepProvince() {
        return DepProvince;
    }

    public void setDepProvince(String DepProvince) {
        this.DepProvince = DepProvince;
    }

    public String getDepCity() {
        return DepCity;
    }

    public void setDepCity(String DepCity) {
        this.DepCity = DepCity;
    }

    public String getDepArea() {
        return DepArea;
    }

    public void setDepArea(String DepArea) {
        this.DepArea = DepArea;
    }

    public String getDesLng() {
        return DesLng;
    }

    public void setDesLng(String DesLng) {
        this.DesLng = DesLng;
    }

    public String getDesLat() {
        return DesLat;
    }

    public void setDesLat(String DesLat) {
        this.DesLat = DesLat;
    }

    public String getDesProvince() {
        return DesProvince;
    }

    public void setDesProvince(String DesProvince) {
        this.DesProvince = DesProvince;
    }

    public String getDesCity() {
        return DesCity;
    }

    public void setDesCity(String DesCity) {
        this.DesCity = DesCity;
    }

    public String getDesArea() {
        return DesArea;
    }

    public void setDesArea(String DesArea) {
        this.DesArea = DesArea;
    }

    public String getEarliestStartTime() {
        return EarliestStartTime;
    }

    public void setEarliestStartTime(String EarliestStartTime) {
        this.EarliestStartTime = EarliestStartTime;
    }

    public String getAtLatestStartTime() {
        return AtLatestStartTime;
    }

    public void setAtLatestStartTime(String AtLatestStartTime) {
        this.AtLatestStartTime = AtLatestStartTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
