/*
 * Builds the request parameter maps for a multi-step driver certification flow and two lookups,
 * from state that callers store on this model first. Callers set the personal data (setOne), the
 * vehicle data (setTwo) and the four image values, then ask for the map of the step they are at.
 * Each later step resends every field of the earlier ones plus its own, under method update.member
 * with step 0, 1 or 2. A separate pair of maps sends method alipayAuth and then validalipayAuth,
 * which carries the biz number held in mAuth. Nothing is sent here; the maps go back to the
 * caller.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.AlipayAuth;
import com.ixnedor.bean.OneAuthentication;
import com.ixnedor.bean.TwoAuthentication;
import com.ixnedor.mvp.contract.CertificationContract;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.StaticUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CertificationModel implements CertificationContract.Model {

    /**
     * Values for the two licence images and the two ID card images, set by the caller.
     * loadThreeParams sends all four and loadCarOwnerInfo sends the first two. A value that was
     * never set goes into the map as null, since HashMap accepts null values.
     */
    private String mydriverlicese;
    private String mydrivinglicense;
    private String idcardpositive;
    private String idcardside;
    private OneAuthentication one;
    private TwoAuthentication two;
    private AlipayAuth mAuth;
    /**
     * Held only for callers through isAuth and setAuth; no map built here reads it.
     */
    private boolean isAuth;

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public AlipayAuth getmAuth() {
        return mAuth;
    }

    public void setmAuth(AlipayAuth mAuth) {
        this.mAuth = mAuth;
    }

    public void setMydriverlicese(String mydriverlicese) {
        this.mydriverlicese = mydriverlicese;
    }

    public void setMydrivinglicense(String mydrivinglicense) {
        this.mydrivinglicense = mydrivinglicense;
    }

    public void setIdcardpositive(String idcardpositive) {
        this.idcardpositive = idcardpositive;
    }

    public void setIdcardside(String idcardside) {
        this.idcardside = idcardside;
    }

    public String getMydriverlicese() {
        return mydriverlicese;
    }

    public String getMydrivinglicense() {
        return mydrivinglicense;
    }

    public String getIdcardpositive() {
        return idcardpositive;
    }

    public String getIdcardside() {
        return idcardside;
    }

    public void setOne(OneAuthentication one) {
        this.one = one;
    }

    public void setTwo(TwoAuthentication two) {
        this.two = two;
    }

    @Override
    public Map<String, RequestBody> uploadHeadImgParams(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody f = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
        // The key closes a quoted form-data name and adds a filename attribute. For photo.jpg the
        // key is Files";filename="photo.jpg, so once it is written inside name="..." the header
        // reads name="Files";filename="photo.jpg".
        params.put("Files\";filename=\"" + file.getName(), f);
        return params;
    }


    @Override
    public Map<String, String> getDetailInfos() {
        // Starts empty and lets CommonUtil add the shared parameters and then the login
        // parameters; no method-specific key is added here.
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        return params;
    }

    @Override
    public Map<String, String> loadOneParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "update.member");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("unionid", StaticUtil.getUnionId());
        params.put("phone", one.getMobile());
        params.put("type", String.valueOf(1));
        params.put("step", String.valueOf(0));
        params.put("idcard", one.getIdcard());
        params.put("realname", one.getName());
        params.put("province", one.getProvince());
        params.put("city", one.getCity());
        params.put("district", one.getDistrict());
        params.put("sex", one.getSex());
        params.put("firstdriverlicensedate", one.getTime());

        return params;
    }

    @Override
    public Map<String, String> loadTwoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "update.member");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("unionid", StaticUtil.getUnionId());
        params.put("phone", StaticUtil.getPhone());
        params.put("step", String.valueOf(1));
        params.put("type", String.valueOf(1));
        params.put("idcard", one.getIdcard());
        params.put("realname", one.getName());
        params.put("province", one.getProvince());
        params.put("city", one.getCity());
        params.put("district", one.getDistrict());
        params.put("sex", one.getSex());
        params.put("firstdriverlicensedate", one.getTime());
        params.put("carnumber", two.getCarNumber());
        params.put("carmodels", two.getCarModels());
        params.put("carcolor", two.getCarColor());
        params.put("carholder", two.getCarUser());
        params.put("carregdate", two.getRegisterTime());

        return params;
    }

    @Override
    public Map<String, String> loadThreeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "update.member");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("phone", StaticUtil.getPhone());
        params.put("type", String.valueOf(1));
        params.put("step", String.valueOf(2));
        params.put("unionid", StaticUtil.getUnionId());
        params.put("idcard", one.getIdcard());
        params.put("realname", one.getName());
        params.put("province", one.getProvince());
        params.put("city", one.getCity());
        params.put("district", one.getDistrict());
        params.put("sex", one.getSex());
        params.put("firstdriverlicensedate", one.getTime());
        params.put("carnumber", two.getCarNumber());
        params.put("carmodels", two.getCarModels());
        params.put("carcolor", two.getCarColor());
        params.put("carholder", two.getCarUser());
        params.put("carregdate", two.getRegisterTime());
        params.put("driverlicense_img", mydriverlicese);
        params.put("driverlicense_img2", mydrivinglicense);
        params.put("idcard_img", idcardpositive);
        params.put("idcard_img2", idcardside);

        return params;
    }

    @Override
    public Map<String, String> loadAlipayAuthParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "alipayAuth");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());

        return params;
    }

    @Override
    public Map<String, String> loadIsAlipayAuthParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "validalipayAuth");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        // mAuth must have been set with setmAuth before this call; if it is null, this line
        // throws.
        params.put("bizno", mAuth.getBiz_no());

        return params;
    }

    @Override
    public Map<String, String> getColorInfos() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        return params;
    }

    @Override
    public Map<String, String> loadCarOwnerInfo(String carNumber,String carBrand,String carColor) {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        params.put("carNumber", carNumber);
        params.put("carBrand", carBrand);
        params.put("carColor", carColor);
        params.put("driverLicenseImg", mydriverlicese);
        params.put("drivingLicenseImg", mydrivinglicense);
        return params;
    }
}
