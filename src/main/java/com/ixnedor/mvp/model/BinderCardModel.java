/*
 * Holds the state of the bank card binding form and turns it into request maps. The presenter
 * stores bank types, the chosen type, and the province, city and district lists and names here. It
 * fills the BankInfo bean obtained from getBankInfo and then asks for getSubmitBankParams.
 * getBankTypeParams and getRegion build the lookup requests whose results feed those lists.
 */
package com.ixnedor.mvp.model;

import com.ixnedor.bean.BankInfo;
import com.ixnedor.bean.BankTypeInfo;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.mvp.contract.BinderCardContract;
import com.ixnedor.util.StaticUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinderCardModel implements BinderCardContract.Model {

    private List<BankTypeInfo> bankTypeInfos;
    private BankInfo bankInfo;


    private BankTypeInfo selectBnakTypeDto;

    /**
     * Separate lists for each region level (p, c, d), plus the chosen names below; the model never
     * fills them itself and only holds what the setters pass in.
     */
    private List<PcdInfo> cList;
    private List<PcdInfo> pList;
    private List<PcdInfo> dList;
    private String province,city,district;

    public BinderCardModel() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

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

    public BankTypeInfo getSelectBnakTypeDto() {
        return selectBnakTypeDto;
    }

    public void setSelectBnakTypeDto(BankTypeInfo selectBnakTypeDto) {
        this.selectBnakTypeDto = selectBnakTypeDto;
    }

    public List<BankTypeInfo> getBankTypeInfos() {
        return bankTypeInfos;
    }

    public void setBankTypeInfos(List<BankTypeInfo> bankTypeInfos) {
        this.bankTypeInfos = bankTypeInfos;
    }

    /**
     * Creates an empty BankInfo on first access, so a caller filling the form never gets null.
     * setBankInfo can replace it with a loaded card, and setting null makes the next get create a
     * fresh one.
     */
    public BankInfo getBankInfo() {
        if (null == bankInfo) {
            bankInfo = new BankInfo();
        }
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

   @Override
    public Map<String,String> getBankTypeParams(){
        Map<String, String> params = new HashMap<>();
        params.put("method","getbanktype");
        params.put("keycode","kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        return params;
    }

    @Override
    public Map<String, String> getSubmitBankParams() {
        Map<String, String> params = new HashMap<>();
        params.put("method","submitbankinfo");
        params.put("keycode","kuaidi");
        params.put("mguid", StaticUtil.getMguid());

        // A missing card id is sent as an empty string, while the other fields go in as they
        // stand, null included.
        params.put("bankid",bankInfo.getMbi_id()==null?"":bankInfo.getMbi_id());
        params.put("banktypeid",bankInfo.getMbi_mbt_id());
        params.put("bankcard",bankInfo.getMbi_bankcard());
        params.put("bankholder",bankInfo.getMbi_bankholder());
        params.put("banksubbranch",bankInfo.getMbi_subbranch());
        params.put("province",bankInfo.getMbi_province());
        params.put("city",bankInfo.getMbi_city());
        params.put("area",bankInfo.getMbi_area());

        return params;
    }

    @Override
    public Map<String, String> getRegion(String Level,String value) {
        Map<String, String> params = new HashMap<>();
        params.put("method","getRegion");
        params.put("keycode","kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("level",Level);
        params.put("value",value);
        return params;
    }


}
