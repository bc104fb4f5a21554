/*
 * Holds one record of text values as a LitePal model. Because it extends DataSupport, an instance
 * can be saved and queried through LitePal, and its fields become table columns. Each field is a
 * String with one getter and one setter that only read or assign it, so values go in and come out
 * exactly as given, including null and empty strings. No field depends on another, and the calls
 * need no fixed order: a caller sets what it needs before saving and reads the getters after
 * loading.
 */
package com.ixnedor.bean;

import org.litepal.crud.DataSupport;

/**
 * Since LitePal maps this class's fields to columns, adding, removing or renaming a field changes
 * the column set and not only the Java API that callers use.
 */
public class DetailInfo extends DataSupport {
    /**
     * m_id and m_token sit outside the mb_ group and are set on their own. Nothing here copies
     * mb_id into m_id, or the reverse, so the two can hold different values.
     */
    private String m_id;
    private String m_token;
    /**
     * No field is named id. To this class, mb_id and mb_guid are ordinary text values, and nothing
     * here checks that they are unique or present.
     */
    private String mb_id;
    private String mb_guid;
    private String mb_mc_id;
    private String mb_type;
    private String mb_openid;
    private String mb_unionid;
    private String mb_avatar;
    private String mb_nick;
    private String mb_realname;
    /**
     * mb_sex, mb_mobile and the location fields below are free text. A setter checks no format,
     * length or allowed value, so "", null and any other string are kept unchanged.
     */
    private String mb_sex;
    private String mb_mobile;
    private String mb_province;
    private String mb_city;
    private String mb_country;
    private String mb_signature;
    private String mb_wechat;
    /**
     * The x and d QR-code fields form parallel sets (code, scene, background, url), each a
     * separate String. Setting mb_xqrcode does not fill mb_xqrcode_url, mb_xqrcode_bg or any d
     * counterpart; each must be set on its own.
     */
    private String mb_xqrcode;
    private String mb_dqrcode;
    private String mb_invite_uid;
    private String mb_scene;
    private String mb_dscene;
    private String mb_xqrcode_bg;
    private String mb_dqrcode_bg;
    private String mb_xqrcode_url;
    private String mb_dqrcode_url;
    private String mb_drivercertificate;
    private String mb_czrz;
    private String mb_grrz;
    private String mb_district;
    private String mb_pay_qrcode_url;
    /**
     * mb_integral_tb and mb_integral_tb_total are both text, and the class keeps no relation
     * between them. A caller that treats them as numbers must parse them itself and handle null or
     * non-numeric values such as "".
     */
    private String mb_integral_tb;
    private String mb_source;
    private String mb_drivercreatedate;
    private String mb_integral_tb_total;
    private String mb_pwd;
    /**
     * The time and date fields (mb_addtime, mb_update, mb_lastlogintime, mb_agreesdate,
     * mb_lastgetopenidtime and mb_drivercreatedate) are Strings in whatever format the setter
     * received. Comparing two of them as text gives the right order only if both use the same
     * fixed-width layout.
     */
    private String mb_addtime;
    private String mb_update;
    private String mb_remark;
    /**
     * mb_state, mb_agreestatement and mb_lockedit are stored as raw text rather than numbers or
     * booleans, so callers must compare them as strings.
     */
    private String mb_state;
    private String mb_lastlogincode;
    private String mb_lastlogintime;
    private String mb_session_key;
    private String mb_agreestatement;
    private String mb_agreesdate;
    private String mb_lastgetopenidtime;
    private String mb_idcardurl;
    private String mb_lockedit;
    /**
     * The zmxy_ fields and czxy_isverify hold text only. Their isverify values are not turned into
     * booleans here, and zmxy_realname is kept apart from mb_realname, with no syncing between
     * them.
     */
    private String zmxy_realname;
    private String zmxy_idcard;
    private String zmxy_isverify;
    private String zmxy_verifydate;
    private String czxy_isverify;

    /**
     * vs_id and vs_status follow the same rule as the other fields: stored text with no link to
     * any other field.
     */
    private String vs_id;
    private String vs_status;
    /**
     * Each accessor reads or assigns exactly one field and has no side effect, so calling the
     * setters in any order gives the same object state. The accessors are not listed in field
     * order, which has no effect on behaviour or on the column mapping.
     */
    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getM_token() {
        return m_token;
    }

    public void setM_token(String m_token) {
        this.m_token = m_token;
    }

    public String getMb_id() {
        return mb_id;
    }

    public void setMb_id(String mb_id) {
        this.mb_id = mb_id;
    }

    public String getMb_guid() {
        return mb_guid;
    }

    public void setMb_guid(String mb_guid) {
        this.mb_guid = mb_guid;
    }

    public String getMb_mc_id() {
        return mb_mc_id;
    }

    public void setMb_mc_id(String mb_mc_id) {
        this.mb_mc_id = mb_mc_id;
    }

    public String getMb_type() {
        return mb_type;
    }

    public void setMb_type(String mb_type) {
        this.mb_type = mb_type;
    }

    public String getMb_openid() {
        return mb_openid;
    }

    public void setMb_openid(String mb_openid) {
        this.mb_openid = mb_openid;
    }

    public String getMb_unionid() {
        return mb_unionid;
    }

    public void setMb_unionid(String mb_unionid) {
        this.mb_unionid = mb_unionid;
    }

    public String getMb_avatar() {
        return mb_avatar;
    }

    public void setMb_avatar(String mb_avatar) {
        this.mb_avatar = mb_avatar;
    }

    public String getMb_nick() {
        return mb_nick;
    }

    public void setMb_nick(String mb_nick) {
        this.mb_nick = mb_nick;
    }

    public String getMb_realname() {
        return mb_realname;
    }

    public void setMb_realname(String mb_realname) {
        this.mb_realname = mb_realname;
    }

    public String getMb_sex() {
        return mb_sex;
    }

    public void setMb_sex(String mb_sex) {
        this.mb_sex = mb_sex;
    }

    public String getMb_mobile() {
        return mb_mobile;
    }

    public void setMb_mobile(String mb_mobile) {
        this.mb_mobile = mb_mobile;
    }

    public String getMb_province() {
        return mb_province;
    }

    public void setMb_province(String mb_province) {
        this.mb_province = mb_province;
    }

    public String getMb_city() {
        return mb_city;
    }

    public void setMb_city(String mb_city) {
        this.mb_city = mb_city;
    }

    public String getMb_country() {
        return mb_country;
    }

    public void setMb_country(String mb_country) {
        this.mb_country = mb_country;
    }

    public String getMb_signature() {
        return mb_signature;
    }

    public void setMb_signature(String mb_signature) {
        this.mb_signature = mb_signature;
    }

    /**
     * The accessors for mb_addtime through mb_lockedit come before those for the QR-code and
     * driver fields. Their place in the file does not matter, because LitePal works from the
     * declared fields.
     */
    public String getMb_addtime() {
        return mb_addtime;
    }

    public void setMb_addtime(String mb_addtime) {
        this.mb_addtime = mb_addtime;
    }

    public String getMb_update() {
        return mb_update;
    }

    public void setMb_update(String mb_update) {
        this.mb_update = mb_update;
    }

    public String getMb_remark() {
        return mb_remark;
    }

    public void setMb_remark(String mb_remark) {
        this.mb_remark = mb_remark;
    }

    public String getMb_state() {
        return mb_state;
    }

    public void setMb_state(String mb_state) {
        this.mb_state = mb_state;
    }

    public String getMb_lastlogincode() {
        return mb_lastlogincode;
    }

    public void setMb_lastlogincode(String mb_lastlogincode) {
        this.mb_lastlogincode = mb_lastlogincode;
    }

    public String getMb_lastlogintime() {
        return mb_lastlogintime;
    }

    public void setMb_lastlogintime(String mb_lastlogintime) {
        this.mb_lastlogintime = mb_lastlogintime;
    }

    /**
     * mb_session_key is held like every other field, so saving the object through LitePal writes
     * it to the table along with the rest.
     */
    public String getMb_session_key() {
        return mb_session_key;
    }

    public void setMb_session_key(String mb_session_key) {
        this.mb_session_key = mb_session_key;
    }

    public String getMb_agreestatement() {
        return mb_agreestatement;
    }

    public void setMb_agreestatement(String mb_agreestatement) {
        this.mb_agreestatement = mb_agreestatement;
    }

    public String getMb_agreesdate() {
        return mb_agreesdate;
    }

    public void setMb_agreesdate(String mb_agreesdate) {
        this.mb_agreesdate = mb_agreesdate;
    }

    public String getMb_lastgetopenidtime() {
        return mb_lastgetopenidtime;
    }

    public void setMb_lastgetopenidtime(String mb_lastgetopenidtime) {
        this.mb_lastgetopenidtime = mb_lastgetopenidtime;
    }

    public String getMb_idcardurl() {
        return mb_idcardurl;
    }

    public void setMb_idcardurl(String mb_idcardurl) {
        this.mb_idcardurl = mb_idcardurl;
    }

    /**
     * mb_lockedit is only stored. No setter in this class reads it first, so every field stays
     * writable whatever it holds.
     */
    public String getMb_lockedit() {
        return mb_lockedit;
    }

    public void setMb_lockedit(String mb_lockedit) {
        this.mb_lockedit = mb_lockedit;
    }

    public String getZmxy_realname() {
        return zmxy_realname;
    }

    public void setZmxy_realname(String zmxy_realname) {
        this.zmxy_realname = zmxy_realname;
    }

    public String getZmxy_idcard() {
        return zmxy_idcard;
    }

    public void setZmxy_idcard(String zmxy_idcard) {
        this.zmxy_idcard = zmxy_idcard;
    }

    public String getZmxy_isverify() {
        return zmxy_isverify;
    }

    public void setZmxy_isverify(String zmxy_isverify) {
        this.zmxy_isverify = zmxy_isverify;
    }

    public String getZmxy_verifydate() {
        return zmxy_verifydate;
    }

    public void setZmxy_verifydate(String zmxy_verifydate) {
        this.zmxy_verifydate = zmxy_verifydate;
    }

    /**
     * The accessors for mb_wechat and the QR-code fields follow. Each pair touches only its own
     * field, so a background or url value is never inferred from the matching code value.
     */
    public String getMb_wechat() {
        return mb_wechat;
    }

    public void setMb_wechat(String mb_wechat) {
        this.mb_wechat = mb_wechat;
    }

    public String getMb_xqrcode() {
        return mb_xqrcode;
    }

    public void setMb_xqrcode(String mb_xqrcode) {
        this.mb_xqrcode = mb_xqrcode;
    }

    public String getMb_invite_uid() {
        return mb_invite_uid;
    }

    public void setMb_invite_uid(String mb_invite_uid) {
        this.mb_invite_uid = mb_invite_uid;
    }

    public String getMb_scene() {
        return mb_scene;
    }

    public void setMb_scene(String mb_scene) {
        this.mb_scene = mb_scene;
    }

    public String getMb_dqrcode() {
        return mb_dqrcode;
    }

    public void setMb_dqrcode(String mb_dqrcode) {
        this.mb_dqrcode = mb_dqrcode;
    }

    public String getMb_dscene() {
        return mb_dscene;
    }

    public void setMb_dscene(String mb_dscene) {
        this.mb_dscene = mb_dscene;
    }

    public String getMb_xqrcode_bg() {
        return mb_xqrcode_bg;
    }

    public void setMb_xqrcode_bg(String mb_xqrcode_bg) {
        this.mb_xqrcode_bg = mb_xqrcode_bg;
    }

    public String getMb_dqrcode_bg() {
        return mb_dqrcode_bg;
    }

    public void setMb_dqrcode_bg(String mb_dqrcode_bg) {
        this.mb_dqrcode_bg = mb_dqrcode_bg;
    }

    public String getMb_xqrcode_url() {
        return mb_xqrcode_url;
    }

    public void setMb_xqrcode_url(String mb_xqrcode_url) {
        this.mb_xqrcode_url = mb_xqrcode_url;
    }

    public String getMb_dqrcode_url() {
        return mb_dqrcode_url;
    }

    public void setMb_dqrcode_url(String mb_dqrcode_url) {
        this.mb_dqrcode_url = mb_dqrcode_url;
    }

    /**
     * The mb_drivercertificate, mb_czrz and mb_grrz accessors pass their text through unchanged.
     * No check ties them to mb_drivercreatedate.
     */
    public String getMb_drivercertificate() {
        return mb_drivercertificate;
    }

    public void setMb_drivercertificate(String mb_drivercertificate) {
        this.mb_drivercertificate = mb_drivercertificate;
    }

    public String getMb_czrz() {
        return mb_czrz;
    }

    public void setMb_czrz(String mb_czrz) {
        this.mb_czrz = mb_czrz;
    }

    public String getMb_grrz() {
        return mb_grrz;
    }

    public void setMb_grrz(String mb_grrz) {
        this.mb_grrz = mb_grrz;
    }

    public String getMb_district() {
        return mb_district;
    }

    public void setMb_district(String mb_district) {
        this.mb_district = mb_district;
    }

    public String getMb_pay_qrcode_url() {
        return mb_pay_qrcode_url;
    }

    public void setMb_pay_qrcode_url(String mb_pay_qrcode_url) {
        this.mb_pay_qrcode_url = mb_pay_qrcode_url;
    }

    /**
     * The getter returns the stored text as is. An unset value comes back as null, not "0", so
     * numeric callers must allow for both.
     */
    public String getMb_integral_tb() {
        return mb_integral_tb;
    }

    public void setMb_integral_tb(String mb_integral_tb) {
        this.mb_integral_tb = mb_integral_tb;
    }

    public String getMb_source() {
        return mb_source;
    }

    public void setMb_source(String mb_source) {
        this.mb_source = mb_source;
    }

    public String getMb_drivercreatedate() {
        return mb_drivercreatedate;
    }

    public void setMb_drivercreatedate(String mb_drivercreatedate) {
        this.mb_drivercreatedate = mb_drivercreatedate;
    }

    public String getMb_integral_tb_total() {
        return mb_integral_tb_total;
    }

    public void setMb_integral_tb_total(String mb_integral_tb_total) {
        this.mb_integral_tb_total = mb_integral_tb_total;
    }

    /**
     * mb_pwd is handled like every other field: the setter stores the given string and the getter
     * returns it, with no change in either direction.
     */
    public String getMb_pwd() {
        return mb_pwd;
    }

    public void setMb_pwd(String mb_pwd) {
        this.mb_pwd = mb_pwd;
    }

    /**
     * czxy_isverify is declared next to the zmxy_ fields, but its accessors are placed here. Like
     * those fields, it holds raw text.
     */
    public String getCzxy_isverify() {
        return czxy_isverify;
    }

    public void setCzxy_isverify(String czxy_isverify) {
        this.czxy_isverify = czxy_isverify;
    }

    /**
     * The vs_ accessors close the class. Any new field needs its own pair, and it also becomes one
     * more LitePal column.
     */
    public String getVs_id() {
        return vs_id;
    }

    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    public String getVs_status() {
        return vs_status;
    }

    public void setVs_status(String vs_status) {
        this.vs_status = vs_status;
    }
}
