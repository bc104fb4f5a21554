/*
 * Holds the phone number, user profile and verification codes that a caller sets, validates them,
 * and builds the request parameter maps for sending an SMS code and for binding the account. The
 * setters must run before the checks and builders, because each of these reads the fields
 * directly. When a check returns false, it leaves a message in failMsg for getFailMsg to return.
 * getLoginParams also fills missing location fields from saved preferences and adds the push
 * registration id.
 */
package com.ixnedor.mvp.model;

import cn.jpush.android.api.JPushInterface;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.mvp.contract.BinderContract;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BinderModel implements BinderContract.Model {
    private String mobile;
    private UserInfo info;
    private String verification;

    private String failMsg;

    private String sendVfCode;
    public String getSendVfCode() {
        return sendVfCode;
    }

    public void setSendVfCode(String sendVfCode) {
        this.sendVfCode = sendVfCode;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFailMsg() {
        return failMsg;
    }
    public void setVerification(String verification) {
        this.verification = verification;
    }
    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    @Override
    public Map<String, String> getVerifyCodeParams(String phoneNum) {
        Map<String, String> param = new HashMap<>();
        param.put("method", "sendsms");
        param.put("keycode", "kuaidi");
        param.put("mstycode", "verifycode");
        // the code goes to the stored mobile number
        param.put("mstymobile", mobile);
        return param;
    }

    @Override
    public boolean checkUserValidity() {

        if (RxDataUtils.isNullString(mobile)) {
            failMsg = App.getInstance().getString(R.string.tips_username_empty);
            return false;
        }
        if (RxDataUtils.isNullString(verification)) {
            failMsg = "请发送验证码";
            return false;
        }
        if (RxDataUtils.isNullString(sendVfCode)) {
            failMsg = "验证码不能为空";
            return false;
        }
        // Comparison is exact string equality, so "1234" against "1234 " fails and sets the
        // mismatch message.
        if (!verification.equals(sendVfCode)) {
            failMsg = "验证码不正确";
            return false;
        }
        return true;
    }

    @Override
    public Map<String, String> getLoginParams() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "binding.member");
        param.put("keycode", "kuaidi");
        // setInfo must have been called first, since info is dereferenced here for every profile
        // field.
        param.put("unionid", info.getUnionid());
        param.put("phone", mobile);
        // a random password: a fixed one would let anyone who knows the phone number log in
        param.put("pwd", UUID.randomUUID().toString());
        param.put("nickname", info.getNickName());
        param.put("headerimg", info.getHeaderimg());
        // Each location field prefers the profile value and falls back to the last saved
        // preference, which defaults to an empty string; the profile's country value is sent under
        // the "district" key.
        if (RxDataUtils.isNullString(info.getProvince())) {
            param.put("province", PreferenceUtil.getString("lastProvince",""));
        } else {
            param.put("province", info.getProvince());
        }
        if (RxDataUtils.isNullString(info.getCity())) {
            param.put("city", PreferenceUtil.getString("lastCity",""));
        } else {
            param.put("city", info.getCity());
        }
        if (RxDataUtils.isNullString(info.getCountry())) {
            param.put("district", PreferenceUtil.getString("lastDistrict",""));
        } else {
            param.put("district", info.getCountry());
        }


        param.put("sex", info.getSex());
        param.put("jpushtoken", JPushInterface.getRegistrationID(App.getInstance().getApplicationContext()));
        return param;
    }

    @Override
    public boolean checkVerification() {
        if (RxDataUtils.isNullString(mobile)) {
            failMsg = App.getInstance().getString(R.string.tips_username_empty);
            return false;
        }
        return true;
    }
}
