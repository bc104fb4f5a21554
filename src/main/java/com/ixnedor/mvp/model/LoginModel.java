/*
 * Collects login and registration input (the username, used as the mobile number, the password and
 * the SMS code) plus the third-party platform and its user-data map. From these it builds request
 * maps for third-party login, account login, verification codes and registration.
 * loadThirdLoginData also builds a UserInfo from the third-party map and stores it, so getUserInfo
 * returns that object only after the call. Most builders start from CommonUtil's common
 * parameters, while loadThirdLoginData sets method check.login and the keycode itself.
 */
package com.ixnedor.mvp.model;

import cn.jpush.android.api.JPushInterface;

import com.ixnedor.application.App;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.mvp.contract.LoginContract;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.RxDataUtils;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginContract.Model {

    private String username;//用户名
    private String password;//密码
    private String code;//验证码
    private UserInfo userInfo;
    /*第三方登录需要保存的三方信息*/
    private PlatformConfig.Platform platform;
    /**
     * Third-party user data read by key, namely unionid, gender and openid; both third-party
     * builders check it for null before reading.
     */
    private Map<String, String> hashMap;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Private, so userInfo is only replaced through loadThirdLoginData.
     */
    private void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setPlatform(PlatformConfig.Platform platform) {
        this.platform = platform;
    }

    public void setHashMap(Map<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public Map<String, String> loadThirdLoginData() {
        // A fresh UserInfo is created and stored on every call, even when hashMap is null, so any
        // earlier result is replaced.
        UserInfo userInfo = new UserInfo();
        if (hashMap != null) {
            String uid = hashMap.get("unionid");
            String sex = hashMap.get("gender");

            userInfo.setUnionid(uid);
            // Gender text maps to a sex code: "0" when RxDataUtils.isNullString reports it empty,
            // "1" for 男, "2" for 女, and any other text leaves sex unset.
            if (RxDataUtils.isNullString(sex)) {
                userInfo.setSex(String.valueOf(0));
            } else {
                if (sex.equals("男")) {
                    userInfo.setSex(String.valueOf(1));
                } else if (sex.equals("女")) {
                    userInfo.setSex(String.valueOf(2));
                }
            }
        }
        setUserInfo(userInfo);
        Map<String, String> params = new HashMap<>();
        params.put("method", "check.login");
        params.put("keycode", "kuaidi");
        params.put("unionid", userInfo.getUnionid());
        // The push registration id is fetched from the application context each time this map is
        // built.
        params.put("jpushtoken", JPushInterface.getRegistrationID
                (App.getInstance().getApplicationContext()));
        return params;
    }

    @Override
    public Map<String, String> newLoginData() {
        // The key here is unionID with a capital ID, unlike unionid in the check.login map; when
        // hashMap is null only the common parameters are sent.
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        if (hashMap != null) {
            String unionid = hashMap.get("unionid");
            String openid = hashMap.get("openid");
            params.put("unionID",unionid);
            params.put("openid",openid);
        }
        return params;
    }

    /**
     * 获取账号登录参数
     *
     * @return
     */
    @Override
    public Map<String, String> getAccountLoginParams() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        params.put("mobile", username);
        params.put("password", password);
        return params;
    }

    /**
     * 获取验证码参数
     *
     * @return
     */
    @Override
    public Map<String, String> getVerifyCodeParams() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        params.put("mobile", username);
        // Type is fixed to regist, so this map only requests registration codes.
        params.put("type", "regist");
        return params;
    }

    /**
     * 获取注册接口参数
     *
     * @return
     */
    @Override
    public Map<String, String> getRegisterParam() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        params.put("password", password);
        params.put("mobile", username);
        params.put("smsCode", code);
        return params;
    }
}
