/*
 * Holds the state of a profile screen and turns it into request parameter maps. Callers push
 * values in through the setters, then call a check such as checkUserInfo or checkVerifyCode and,
 * on false, read getFailMsg for the message; on true they call one of the builder methods, which
 * read the same fields at that moment. Most builders start from the common or login parameters
 * that CommonUtil fills in and then add their own keys, so a key added later replaces a shared key
 * of the same name. The province, city and district lists are only stored here and handed back.
 */
package com.ixnedor.mvp.model;

import android.util.Log;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.mvp.contract.PersonalInfoContract;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.StaticUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

/**
 * Every field keeps its last set value across calls and nothing resets it, so a reused instance
 * sends earlier values unless they are overwritten.
 */
public class PersonalInfoModel implements PersonalInfoContract.Model {


    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * nickName 昵称
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String unionId;

    public String getUnionId() {
        return unionId;
    }

    private String weixinAvatar;

    public String getWeixinAvatar() {
        return weixinAvatar;
    }

    public void setWeixinAvatar(String weixinAvatar) {
        this.weixinAvatar = weixinAvatar;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }


    /**
     * No builder or check reads these three lists; they pass only through their getters and
     * setters.
     */
    private List<PcdInfo> pList;
    private List<PcdInfo> cList;
    private List<PcdInfo> dList;

    public List<PcdInfo> getpList() {
        return pList;
    }

    public void setpList(List<PcdInfo> pList) {
        this.pList = pList;
    }

    public List<PcdInfo> getcList() {
        return cList;
    }

    public void setcList(List<PcdInfo> cList) {
        this.cList = cList;
    }

    public List<PcdInfo> getdList() {
        return dList;
    }

    public void setdList(List<PcdInfo> dList) {
        this.dList = dList;
    }

    /**
     * inputCode is compared with verifycode in checkUserInfo; both start as null until their
     * setters are called.
     */
    private String inputCode;

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private String avatar;


    public void setInfo(DetailInfo info) {
        this.info = info;
    }

    private DetailInfo info;

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    private String verifycode;
    private String mobile;
    private String realName;
    private String wechat;
    private String sex;
    private String province;
    private String city;
    private String district;
    /**
     * failMsg is written only when a check fails and is never cleared, so after a passing check it
     * still holds the text of the last failure; read it only after a false result.
     */
    private String failMsg;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    public String getDistrict() {
        return this.district;
    }

    /**
     * Fields go in as they stand, including null for any setter never called; mguid and unionid
     * come from StaticUtil, not from this model's unionId field.
     */
    @Override
    public Map<String, String> commitUserInfoParams() {
        Map<String, String> map = new HashMap<>();
        //方法名
        map.put("method", "update.member");
        //调用身份
        map.put("keycode", "kuaidi");
        //mgiud
        map.put("mguid", StaticUtil.getMguid());
        //微信唯一id
        map.put("unionid", StaticUtil.getUnionId());

        //微信号
        map.put("wechat",wechat);
        //手机号
        map.put("phone",mobile);
        //真实姓名
        map.put("realname",realName);
        //省份
        map.put("province",province);
        //城市
        map.put("city",city);
        //性别
        map.put("sex",sex);
        //地区
        map.put("district",district);
        return map;
    }

    /**
     * Carries only what CommonUtil.getLoginParam adds, with no keys of its own.
     */
    @Override
    public Map<String, String> getDetailInfos() {
        HashMap<String, String> map = new HashMap<>();
        CommonUtil.getLoginParam(map);
        return map;
    }

    /**
     * Only the mobile number is checked; an empty value returns false and takes its message from
     * the app's string resources.
     */
    @Override
    public boolean checkVerifyCode() {

        boolean b = true;

        //如果手机号为空
        if (RxDataUtils.isNullString(mobile)) {
            failMsg = App.getInstance().getString(R.string.tips_username_empty);
            b = false;
        }
        return b;

    }

    /**
     * Checks stop at the first failure in this order: name, mobile, then the code only when
     * isRegister is false. With name and mobile set, isRegister false, inputCode "1234" and
     * verifycode "4321", the result is false with the wrong-code message; with isRegister true the
     * code is never examined and the result is true.
     */
    @Override
    public boolean checkUserInfo(boolean isRegister) {
        boolean b = true;

        if (RxDataUtils.isNullString(realName)) {
            failMsg = "请输入姓名";
            b = false;
        } else if (RxDataUtils.isNullString(mobile)) {
            failMsg = "请输入手机!";
            b = false;
        } else if (!isRegister) {
            if (RxDataUtils.isNullString(inputCode)) {
                failMsg = "请输入验证码!";
                b = false;
            } else if (!inputCode.equals(verifycode)) {
                failMsg = "验证码不正确！";
                b = false;
            }
        }

        return b;
    }

    public String getFailMsg() {
        return failMsg;
    }

    /**
     * Takes the member id and token from the first stored UserInfo row, so that row must exist
     * before this is called.
     */
    @Override
    public Map<String, RequestBody> uploadHeadImgParams(File file) {
        UserInfo info = DataSupport.findFirst(UserInfo.class);

        Map<String, RequestBody> params = new HashMap<>();
        RequestBody fileImg = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8")
                , file);
        // The key closes the part's name quote and adds a filename attribute: for a file named
        // a.jpg, writing the key as name="key" gives name="Files";filename="a.jpg".
        params.put("Files\";filename=\"" + file.getName(), fileImg);
        params.put("M_ID", RequestBody.create(MediaType.parse("text/plaint;charset=utf-8"),
                info.getM_Id()));
        params.put("M_Token", RequestBody.create(MediaType.parse("text/plaint;charset=utf-8"),
                info.getToken()));
        // Com_PT is the fixed text "3" and Com_Ver is the app's version code turned into text by
        // appending "".
        params.put("Com_PT",
                RequestBody.create(MediaType.parse("text/plaint;charset=utf-8"),
                        "3"));
        params.put("Com_Ver",
                RequestBody.create(MediaType.parse("text/plaint;charset=utf-8"),
                        CommonUtil.getVersionCode(App.getInstance()) + ""));
        return params;
    }

    /**
     * The number sent as mstymobile comes from the mobile field, so setMobile must be called
     * before this.
     */
    @Override
    public Map<String, String> getVerifyCodeParams(String phone) {

        Map<String, String> params = new HashMap<>();
        //方法名
        params.put("method", "sendsms");
        //调用身份
        params.put("keycode", "kuaidi");
        params.put("mstycode", "verifycode");
        params.put("mstymobile", mobile);

        return params;
    }

    /**
     * Only regionId "1" or "2" adds a key, and both carry pId: as pId for "1" and as cId for "2".
     * Any other value, including null, returns only the common and login parameters.
     */
    @Override
    public Map<String, String> getRegion(String regionId, String pId) {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        if ("1".equals(regionId)) {
            //必要参数
            params.put("pId", pId);
        } else if ("2".equals(regionId)) {
            //必要参数
            params.put("cId", pId);
        }
        return params;
    }

    /**
     * The profile values go in after the shared parameters, so they replace any shared key with
     * the same name; the finished map is logged as a query-style string.
     */
    @Override
    public Map<String, String> getPersonInfos() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        //加入姓名等字段
        params.put("realName", realName);
        params.put("province", province);
        params.put("city", city);
        params.put("sex", sex);
        params.put("district", district);
        params.put("avatar", avatar);
        Log.e("1804", "adMap: " + transMapToString(params));

        return params;
    }

    /**
     * Each value is URL-encoded as UTF-8 before it goes in, so setWeixinAvatar, setUnionId,
     * setOpenid and setNickName must all be called first. If encoding fails, entries added before
     * the failure stay in the map and the rest are left out.
     */
    @Override
    public Map<String, String> getAuthParam() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);


        try {
            params.put("avatar", URLEncoder.encode(weixinAvatar, "utf-8"));
            params.put("unionID", URLEncoder.encode(unionId, "utf-8"));
            params.put("openid", URLEncoder.encode(openid, "utf-8"));
            params.put("nickName", URLEncoder.encode(nickName, "utf-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Joins entries as key=value, with "&" between entries and none at the end, and writes null
     * values as empty text. For a map holding a=1 and b=null the result is "a=1&b=" or "b=&a=1",
     * depending on the map's iteration order.
     */
    public static String transMapToString(Map map) {
        Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();
            sb.append(entry.getKey().toString()).append("=").append(entry.getValue() == null ? "" : entry.getValue().toString()).append(
                    iterator.hasNext() ? "&" : "");
        }

        return sb.toString();
    }
}
