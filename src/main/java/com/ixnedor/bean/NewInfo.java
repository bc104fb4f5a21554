package com.ixnedor.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One invited person. Extending DataSupport lets LitePal store instances as rows in the local
 * database, so renaming or retyping a field changes the stored column. The ints default to 0 when
 * no value arrives, and 0 is also a real code for Sex, Grrz, Czrz and IsPartner.
 */
public class NewInfo extends DataSupport implements Serializable{
    /*
   ID	整型	是	0	 通用	邀请人ID
  NickName	字符串	是	 通用	昵称
  RealName	字符串	是	 通用	真实姓名
  Mobile	字符串	是	 通用	手机号
  WxUnionID	字符串	是	 通用	WxUnionID
  Avatar	字符串	是	  通用	头像
  Sex	整型	是	 通用	性别 0 男 1女
  Province	字符串	是	 通用	省
  City	字符串	是	 通用	市
  District	字符串	是	 通用	区
  Grrz	整型	是	 通用	个人认证  1 是 0否
  Czrz	整型	是	  通用	车主认证  1 是 0否
  AddTime	字符串	是	 通用	邀请时间

    * */
    private int ID;
    private String NickName;
    private String RealName;
    private String Mobile;
    private String WxUnionID;
    private String Avatar;
    /**
     * With the codes above, a missing value reads as 0, which is the same as male, so a 0 cannot
     * show whether the value was absent.
     */
    private int Sex;
    private String Province;
    private String City;
    private String District;
    /**
     * 1 means verified and 0 means not; a default 0 looks exactly like not verified.
     */
    private int Grrz;
    private int Czrz;
    /**
     * Invite time is kept as text, so sorting on it is by string order, not by time.
     */
    private String AddTime;
    /**
     * Like the other int flags, an absent value reads as 0, meaning not a partner.
     */
    private int IsPartner; //是否是合作人 0 否 1是

    public int getIsPartner() {
        return IsPartner;
    }

    public void setIsPartner(int isPartner) {
        IsPartner = isPartner;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    /**
     * ID is 0 when no value was given, which is the same 0 the table above lists as its default.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getWxUnionID() {
        return WxUnionID;
    }

    public void setWxUnionID(String wxUnionID) {
        WxUnionID = wxUnionID;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public int getGrrz() {
        return Grrz;
    }

    public void setGrrz(int grrz) {
        Grrz = grrz;
    }

    public int getCzrz() {
        return Czrz;
    }

    public void setCzrz(int czrz) {
        Czrz = czrz;
    }
}
