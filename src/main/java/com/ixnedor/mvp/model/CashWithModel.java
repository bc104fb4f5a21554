/*
 * Builds the withdrawal requests: one loads the member's bank card and one applies for a payout.
 * The presenter stores the loaded BankInfo and the entered amount here. applymoneyParams reads
 * both, sending the card's id and the amount text unchanged.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.BankInfo;
import com.ixnedor.mvp.contract.CashWithContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class CashWithModel implements CashWithContract.Model {
    private BankInfo bankInfo;
    private String applymoney;

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setApplymoney(String applymoney) {
        this.applymoney = applymoney;
    }

    public String getApplymoney() {
        return applymoney;
    }

    @Override
    public Map<String, String> applymoneyParams() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "applymoney");
        param.put("keycode", "kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        // bankInfo has no lazy default here, so setBankInfo must have run with a card before the
        // payout map is built.
        param.put("bankid", bankInfo.getMbi_id());
        param.put("applymoney", applymoney);
        return param;
    }

    @Override
    public Map<String, String> getmybankinfoParams() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "getmybankinfo");
        param.put("keycode", "kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        return param;
    }
}
