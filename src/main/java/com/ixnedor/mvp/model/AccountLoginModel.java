/*
 * Holds the two log-in fields set by the view, validates them, and builds the request map from the
 * common parameters plus mobile and password.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.mvp.contract.AccountLoginContract;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.RxDataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Mobile and password of the account log-in, checked before they are sent.
 */
public class AccountLoginModel implements AccountLoginContract.Model {

    private String mobile;
    private String password;
    /**
     * Kept from the last failed check and not cleared when a later check passes.
     */
    private String failMsg;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFailMsg() {
        return failMsg;
    }

    /**
     * Both fields must be filled; the message of the first one that is not is kept for the view.
     */
    @Override
    public boolean checkLoginParams() {
        // Mobile is tested first, so when both are empty only the mobile prompt is shown.
        if (RxDataUtils.isNullString(mobile)) {
            failMsg = "请输入手机号";
            return false;
        }
        if (RxDataUtils.isNullString(password)) {
            failMsg = "请输入密码";
            return false;
        }
        return true;
    }

    @Override
    public Map<String, String> getLoginParams() {
        return getAccountLoginParams();
    }

    @Override
    public Map<String, String> getAccountLoginParams() {
        Map<String, String> params = new HashMap<>();
        // The common parameters go in first, so mobile and password, put after them, win on a
        // shared key.
        CommonUtil.getCommonParam(params);
        params.put("mobile", mobile);
        params.put("password", password);
        return params;
    }
}
