/*
 * Builds the request parameter maps for the account page and holds the StoreInfo and OilInfo beans
 * the presenter stores after loading them. Some builders write method, keycode and the member id
 * from StaticUtil by hand; others delegate entirely to CommonUtil's common and login helpers. Each
 * call returns a fresh HashMap, so a caller may add keys without affecting later requests.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.OilInfo;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.mvp.contract.AccountContract;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.Map;

public class AccountModel implements AccountContract.Model {

    /**
     * Plain holders with no lazy creation: each getter returns null until its matching setter has
     * run.
     */
    private StoreInfo storeInfo;
    private OilInfo oilInfo;


    public OilInfo getOilInfo() {
        return oilInfo;
    }

    public void setOilInfo(OilInfo oilInfo) {
        this.oilInfo = oilInfo;
    }

    @Override
    public Map<String, String> getWxaqrCodeParams(int target) {
        Map<String, String> param = new HashMap<>();
        // Common parameters go in before login ones; if both helpers write the same key, the login
        // value wins because HashMap.put replaces the earlier value.
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        return param;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }


    @Override
    public Map<String,String> getDetailInfos(){
        Map<String, String> param = new HashMap<>();
        param.put("method", "get.member");
        param.put("keycode", "kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        param.put("phone", StaticUtil.getPhone());
        return param;
    }

    @Override
    public Map<String,String> getStoreInfos(){
        Map<String, String> param = new HashMap<>();
        param.put("method", "getstoreinfo");
        param.put("keycode", "kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        // Fixed values: vs_id is always 0 and gattages is always 1 for this request.
        param.put("vs_id",String.valueOf(0));
        param.put("gattages",String.valueOf(1));
        return param;
    }

    @Override
    public Map<String, String> getIncomereportParams() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "getincomereportdata");
        param.put("keycode", "kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        return param;
    }

    @Override
    public Map<String, String> getOilInfoParams() {
        Map<String, String> param = new HashMap<>();
        param.put("method", "getmyoilcard");
        param.put("keycode", "kuaidi");
        param.put("mguid", StaticUtil.getMguid());
        return param;
    }

    @Override
    public Map<String, String> getUserParams() {
        Map<String, String> param = new HashMap<>();
        // Only the login helper is applied here, unlike the neighbouring builders, which add the
        // common parameters first.
        CommonUtil.getLoginParam(param);
        return param;
    }

    @Override
    public Map<String, String> getDriverParams() {
        Map<String, String> param = new HashMap<>();
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        return param;
    }

    @Override
    public Map<String, String> getMyPageMenuParams() {
        Map<String, String> param = new HashMap<>();
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        return param;
    }
}
