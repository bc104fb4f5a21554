/*
 * Serializable record for one carousel item, carrying two groups of fields. One group is
 * capitalised, such as Title, AdvImg, ActionType, Img, JumpUrl and IsRelease. The other is
 * prefixed mca_ and holds id, column, photo, link, display, ordering, counter and content values.
 * No method copies between the groups, so code reading an item must use whichever group its source
 * filled. Every field except ActionType is a String and starts null.
 */
package com.ixnedor.bean;

import java.io.Serializable;

/**
 * 轮播图
 */
public class LannerBean implements Serializable {

    private String Title;
    private String AdvImg;
    /**
     * ActionType is the only int field, so an unset value reads 0 rather than null and cannot be
     * told apart from an explicit 0.
     */
    private int ActionType;
    private String ActionUrl;
    private String Id;
    private String Guid;
    private String Img;
    private String JumpUrl;
    private String CreateTime;
    /**
     * IsRelease is a String, not a boolean, so checks compare text. Calling equals on a null field
     * throws NullPointerException, so put the literal on the left of the comparison.
     */
    private String IsRelease;

    public String getTitle() {
        return Title;
    }

    /**
     * Here the lowercase parameter does not shadow the capitalised field, so the bare assignment
     * reaches the field.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public String getAdvImg() {
        return AdvImg;
    }

    public void setAdvImg(String advImg) {
        AdvImg = advImg;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getActionUrl() {
        return ActionUrl;
    }

    public void setActionUrl(String actionUrl) {
        ActionUrl = actionUrl;
    }

    

    /**
     * This second field block sits in the middle of the class, after the first accessors. Its
     * position has no effect on behaviour, but the derived serialization id covers every field, so
     * changing any field here stops older serialized copies from reading back.
     */
    private String mca_id;               //广告ID
    private String mca_mc_id;            //广告栏目
    private String mca_photo;           //广告图片
    private String mca_alt;             //广告别名
    private String mca_href;            //超链接
    private String mca_type;            //显示方式
    private String mca_addtime;         //添加时间
    private String mca_updatime;        //修改时间
    private String mca_remark;          //广告描述
    /**
     * mca_order is text, so sorting on it directly puts "10" before "2"; parse it to an int to get
     * numeric order.
     */
    private String mca_order;           //排序
    private String mca_state;           //默认显示
    private String mca_channel;         //广告渠道
    /**
     * View and click totals are Strings, so incrementing one means parse, add and store back. For
     * example, "41" becomes 42 and is stored as "42".
     */
    private String mca_views;           //总浏览量
    private String mca_clicks;          //总点击量
    private String mca_gototype;        //跳转类型
    private String mca_content;         //广告内容

    public String getMca_id() {
        return mca_id;
    }

    public void setMca_id(String mca_id) {
        this.mca_id = mca_id;
    }

    public String getMca_mc_id() {
        return mca_mc_id;
    }

    public void setMca_mc_id(String mca_mc_id) {
        this.mca_mc_id = mca_mc_id;
    }

    public String getMca_photo() {
        return mca_photo;
    }

    public void setMca_photo(String mca_photo) {
        this.mca_photo = mca_photo;
    }

    public String getMca_alt() {
        return mca_alt;
    }

    public void setMca_alt(String mca_alt) {
        this.mca_alt = mca_alt;
    }

    public String getMca_href() {
        return mca_href;
    }

    public void setMca_href(String mca_href) {
        this.mca_href = mca_href;
    }

    public String getMca_type() {
        return mca_type;
    }

    public void setMca_type(String mca_type) {
        this.mca_type = mca_type;
    }

    public String getMca_addtime() {
        return mca_addtime;
    }

    public void setMca_addtime(String mca_addtime) {
        this.mca_addtime = mca_addtime;
    }

    public String getMca_updatime() {
        return mca_updatime;
    }

    public void setMca_updatime(String mca_updatime) {
        this.mca_updatime = mca_updatime;
    }

    public String getMca_remark() {
        return mca_remark;
    }

    public void setMca_remark(String mca_remark) {
        this.mca_remark = mca_remark;
    }

    public String getMca_order() {
        return mca_order;
    }

    public void setMca_order(String mca_order) {
        this.mca_order = mca_order;
    }

    public String getMca_state() {
        return mca_state;
    }

    public void setMca_state(String mca_state) {
        this.mca_state = mca_state;
    }

    public String getMca_channel() {
        return mca_channel;
    }

    public void setMca_channel(String mca_channel) {
        this.mca_channel = mca_channel;
    }

    public String getMca_views() {
        return mca_views;
    }

    public void setMca_views(String mca_views) {
        this.mca_views = mca_views;
    }

    public String getMca_clicks() {
        return mca_clicks;
    }

    public void setMca_clicks(String mca_clicks) {
        this.mca_clicks = mca_clicks;
    }

    public String getMca_gototype() {
        return mca_gototype;
    }

    public void setMca_gototype(String mca_gototype) {
        this.mca_gototype = mca_gototype;
    }

    public String getMca_content() {
        return mca_content;
    }

    public void setMca_content(String mca_content) {
        this.mca_content = mca_content;
    }

    public String getImg() {
        return Img;
    }

    /**
     * These setters name the parameter the same as the field, so this is required. Without it, the
     * assignment would set the parameter to itself and the field would stay null.
     */
    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String Guid) {
        this.Guid = Guid;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String JumpUrl) {
        this.JumpUrl = JumpUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getIsRelease() {
        return IsRelease;
    }

    public void setIsRelease(String IsRelease) {
        this.IsRelease = IsRelease;
    }

}
