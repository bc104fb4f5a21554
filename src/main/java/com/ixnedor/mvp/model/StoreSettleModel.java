/*
 * Collects the fields of a store registration or edit form, validates them and turns them into
 * request parameter maps, alongside maps for store tags, store info, adverts, SMS verification
 * codes and image upload. Form values reach the model through setters. checkInfo and
 * checkVerification then test them in a fixed order and leave the first failure's message in
 * failMsg, which the caller reads through getFailMsg. getStoreParams and getUpdateParams read the
 * same fields to build submit and update maps, converting the store location unless it is marked
 * as changed. Most maps start with method, keycode and mguid; getStoreParams sends userId from
 * StaticUtil.getMb_id instead of mguid.
 */
package com.ixnedor.mvp.model;

import android.util.Log;

import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.bean.Gps;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.StoreTags;
import com.ixnedor.mvp.contract.StoreSettleContract;
import com.ixnedor.util.PositionUtil;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.StaticUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StoreSettleModel implements StoreSettleContract.Model{

    /**
     * Phone number read by checkVerification, which rejects it when empty, and by
     * getVerifyCodeParams as mstymobile.
     */
    private String mobile;
    private String verifyCode;

    /**门店名称*/
    private String storeName;
    /**联系人*/
    private String contacts;
    /**工作日*/
    private String workType;
    /**工作内容标签*/
    private String tag;
    /**工作内容标签id*/
    private String tagid;
    /**门店图片*/
    private String storeImg;
    /**门店定位地址*/
    private LocationAddress storeLocation;

    /**门店地址*/
    private String storeAddress;

    /**
     * Required by checkInfo, but sent as vs_address only when storeLocation is non-null.
     */
    private String detailAddress;
    /**营业执照图片*/
    private String businessLicenceImg;
    /**合同图片*/
    private String contractImg;
    /**门店状态*/
    private String state;

  /**
     * 校验失败的提示
     */
    private String failMsg;
    /**
     * 门店id
     */
    private String vs_id;

  /**
   * Held for callers; no method here reads it.
   */
  private List<StoreTags> storeTags;



    private List<LannerBean> lannerBeanList;
    private String  verification;

    public List<StoreTags> getStoreTags() {
        return storeTags;
    }

    public void setStoreTags(List<StoreTags> storeTags) {
        this.storeTags = storeTags;
    }
    public List<LannerBean> getLannerBeanList() {
        return lannerBeanList;
    }

    public void setLannerBeanList(List<LannerBean> lannerBeanList) {
        this.lannerBeanList = lannerBeanList;
    }


    /**
     * Read only by getStoreParams, and only when it is called with isEdit true, as vs_status.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Decides whether getStoreParams asks for an update of this id or an insert with id "0".
     */
    public void setVs_id(String vs_id) {
        this.vs_id = vs_id;
    }

    public String getTagid() {
        return tagid;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContractImg(String contractImg) {
        this.contractImg = contractImg;
    }

    public void setBusinessLicenceImg(String businessLicenceImg) {
        this.businessLicenceImg = businessLicenceImg;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public void setStoreLocation(LocationAddress storeLocation) {
        this.storeLocation = storeLocation;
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

    /**
     * Fixed parameters for the store type request; nothing from the form is sent.
     */
    @Override
    public Map<String, String> loadStoreSettleTagParams() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getstoretype");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        return map;
    }

    /**
     * Same advert request as the store manager screen, but with mca_channel storereg and other
     * fixed defaults; here each region string and converted coordinate is also checked after
     * reading and replaced by its default when it is empty or zero.
     */
    @Override
    public Map<String, String> getadvertisingParams() {
        Map map = new HashMap();
        map.put("method", "getadvertising");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("from", String.valueOf(2));
        map.put("mca_channel", "storereg");
        //经纬度
        float mlat = PreferenceUtil.getFloat("lastlat", 26.04769F);
        float mlng = PreferenceUtil.getFloat("lastlng", 119.27345F);
        String province = PreferenceUtil.getString("lastProvince", "福建省");
        String city = PreferenceUtil.getString("lastCity", "福州市");
        String area = PreferenceUtil.getString("lastDistrict", "鼓楼区");
        Gps gps = PositionUtil.gcj_To_Gps84(mlat, mlng);
        // A stored preference can exist yet be the empty string, which the getString default does
        // not cover; a stored lastCity of "" is sent as the fixed city default rather than blank.
        if ("".equals(province)){
            map.put("province", "福建省");
        }else {
            map.put("province", String.valueOf(province));
        }
        if ("".equals(city)){
            map.put("city", "福州市");
        }else {
            map.put("city", String.valueOf(city));
        }
        if ("".equals(area)){
            map.put("area", "鼓楼区");
        }else {
            map.put("area", String.valueOf(area));
        }
        // The converted value is compared through its string form, so an exact 0.0 result sends
        // "26.04769" instead, while -0.0 prints as "-0.0" and is sent unchanged.
        if ("0.0".equals(String.valueOf(gps.getWgLat()))){
            map.put("lat","26.04769");
        }else {
            map.put("lat", String.valueOf(gps.getWgLat()));
        }
        if ("0.0".equals(String.valueOf(gps.getWgLon()))){
            map.put("lng", "119.27345");
        }else {
            map.put("lng", String.valueOf(gps.getWgLon()));
        }
        Log.e("1804","adMap: "+transMapToString(map));
        return map;
    }
    /**
     * Joins entries as key=value pairs separated by &, writing an empty string for a null value
     * and no trailing separator; a map holding a=1 and b=null gives a=1&b= or b=&a=1, since
     * HashMap order is not fixed, and an empty map gives "". Values are not URL-encoded.
     */
    public static String transMapToString(Map map){
        java.util.Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
        {
            entry = (java.util.Map.Entry)iterator.next();
            sb.append(entry.getKey().toString()).append( "=" ).append(null==entry.getValue()?"":
                    entry.getValue().toString()).append (iterator.hasNext() ? "&" : "" );
        }
        return sb.toString();
    }

    /**
     * Sends the mobile field set earlier through setMobile, together with fixed mstycode and
     * mstyacion values.
     */
    @Override
    public Map<String, String> getVerifyCodeParams(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "sendsms");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("mstycode", "verifycode");
        map.put("mstyacion", "checkstore");
        map.put("mstymobile", mobile);
        return map;
    }

    @Override
    public Map<String, String> getStoreInfos() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "getstoreinfo");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("vs_id", String.valueOf(0));
        map.put("gattages", String.valueOf(1));
        return map;
    }

    /**
     * Wraps the file in a multipart/form-data body and adds a second plain-text part holding
     * "kuaidi" under the key kuadi.
     */
    @Override
    public Map<String, RequestBody> uploadHeadImgParams(File file) {
        Map<String,RequestBody> maps=new HashMap<>();
        RequestBody filesBody=RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"),file);
        // The key embeds quote characters and filename=, so when a caller writes the key inside a
        // quoted part name, the resulting header also carries the file's own name.
        maps.put("Files\";filename=\""+file.getName(),filesBody);
        maps.put("kuadi",RequestBody.create(MediaType.parse("text/plaint;charset=utf-8"), "kuaidi"));
        return maps;
    }


    @Override
    public Map<String, String> getTagsParams() {
        Map<String,String> maps=new HashMap<>();
        maps.put("method","gettags");
        maps.put("keycode","kuaidi");
        maps.put("mguid",StaticUtil.getMguid());
        maps.put("vtg_type","store");
        return maps;
    }

    /**
     * String fields that were never set go in as null values, except the licence and contract
     * images, which fall back to empty strings.
     */
    @Override
    public Map<String, String> getStoreParams(boolean isEdit) {
        Map<String,String> maps=new HashMap<>();
        maps.put("method","submitstore");
        maps.put("keycode","kuaidi");
        maps.put("userId",StaticUtil.getMb_id());
        // An id that RxDataUtils.isNullString does not flag and that is not "0" makes this an
        // update: vs_id 37 sends vs_id 37 with vs_action update, while "0" sends vs_id 0 with
        // insert.
        if (!RxDataUtils.isNullString(vs_id)&&!vs_id.equals("0")) {
            maps.put("vs_id",vs_id);
            maps.put("vs_action","update");
        }else {
            maps.put("vs_id","0");
            maps.put("vs_action","insert");
        }
        // Only an edit carries vs_status, taken from the state set through setState.
        if (isEdit) {
            maps.put("vs_status", state);
        }
        maps.put("vs_name",storeName);//门店名称
        maps.put("vs_linkman",contacts);//联系人
        maps.put("vs_backgrounds",storeImg);//门店图片
        maps.put("vs_shoptype",workType);//工作时间
        maps.put("vs_tags",tag);//工作内容
        maps.put("vs_business_licence", businessLicenceImg != null ? businessLicenceImg : "");//营业执照
        maps.put("vs_contractimg", contractImg != null ? contractImg : "");//合同图片
        maps.put("vs_tagcodes",tagid);//工作内容标签id
        // With no storeLocation, every location, address and region key is left out of the map,
        // including vs_loction_name and vs_address.
        if (storeLocation != null){
            // A location marked as changed sends its coordinates as stored; any other goes through
            // PositionUtil.gcj_To_Gps84 first and sends the Gps result's WG values.
            if (storeLocation.isChange()){
                maps.put("vs_loction_lng",String.valueOf(storeLocation.getLon()));
                maps.put("vs_loction_lat",String.valueOf(storeLocation.getLat()));
            }else {
                Gps gps = PositionUtil.gcj_To_Gps84(storeLocation.getLat(),storeLocation.getLon());
                maps.put("vs_loction_lng",String.valueOf(gps.getWgLon()));
                maps.put("vs_loction_lat",String.valueOf(gps.getWgLat()));
            }

            maps.put("vs_loction_name",storeAddress);//门店地址
            maps.put("vs_loction_addr",storeLocation.getAddress());
            maps.put("vs_address",detailAddress);
            //省市区
            maps.put("vs_province",storeLocation.getProvince());
            maps.put("vs_city",storeLocation.getCity());
            maps.put("vs_district",storeLocation.getDistrict());
        }
        Log.e("1804","StoreMap: "+transMapToString(maps));
        return maps;
    }

    @Override
    public Map<String, String> getUpdateParams(boolean isEdit) {
        Map<String,String> maps=new HashMap<>();
        maps.put("method","updateStoreInfo");
        maps.put("keycode","kuaidi");
        maps.put("mguid",StaticUtil.getMguid());
        maps.put("vs_backgrounds",storeImg);//门店图片
        maps.put("vs_tags",tag);//工作内容
        maps.put("vs_tagcodes",tagid);//工作内容标签id
        if (storeLocation != null){
            if (storeLocation.isChange()){
                maps.put("vs_loction_lng",String.valueOf(storeLocation.getLon()));
                maps.put("vs_loction_lat",String.valueOf(storeLocation.getLat()));
            }else {
                Gps gps = PositionUtil.gcj_To_Gps84(storeLocation.getLat(),storeLocation.getLon());
                maps.put("vs_loction_lng",String.valueOf(gps.getWgLon()));
                maps.put("vs_loction_lat",String.valueOf(gps.getWgLat()));
            }

            maps.put("vs_loction_addr",storeLocation.getAddress());
            maps.put("vs_address",detailAddress);
            //省市区
            maps.put("vs_province",storeLocation.getProvince());
            maps.put("vs_city",storeLocation.getCity());
            maps.put("vs_district",storeLocation.getDistrict());
        }
        Log.e("1804","StoreMap: "+transMapToString(maps));
        return maps;
    }

    @Override
    public boolean checkVerification() {
        // Only the mobile number is tested; on failure failMsg holds the empty-username string
        // resource.
        if (RxDataUtils.isNullString(mobile)) {
            failMsg = App.getInstance().getString(R.string.tips_username_empty);
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so with both contacts and
     * storeName empty only the contacts message lands in failMsg. failMsg is not cleared when all
     * checks pass, so it can still hold an earlier message.
     */
    @Override
    public boolean checkInfo(boolean isEdit) {

        if (RxDataUtils.isNullString(contacts)) {
            failMsg = App.getInstance().getString(R.string.text_contacts_no_empty);
            return false;
        }
        if (RxDataUtils.isNullString(storeName)) {
            failMsg = App.getInstance().getString(R.string.text_storename_no_empty);
            return false;
        }
        if(RxDataUtils.isNullString(storeAddress)){
            failMsg = "请定位门店地址";
            return false;
        }
        if(RxDataUtils.isNullString(detailAddress)){
            failMsg = "请输入门店详细地址";
            return false;
        }
        // storeLocation is tested with RxDataUtils.isEmpty rather than isNullString because it is
        // an object, not a String.
        if (RxDataUtils.isEmpty(storeLocation)) {
            failMsg = App.getInstance().getString(R.string.text_storeAddress_noLatlnt_empty);
            return false;
        }
        if (RxDataUtils.isNullString(storeImg)) {
            failMsg = App.getInstance().getString(R.string.text_storeImg_empty);
            return false;
        }
        if (RxDataUtils.isNullString(workType)) {
            failMsg = App.getInstance().getString(R.string.text_please_choose_workingType);
            return false;
        }
        if (RxDataUtils.isNullString(tag)) {
            failMsg = App.getInstance().getString(R.string.text_please_choose_workingContent);
            return false;
        }
        return true;
    }

    @Override
    public Map<String, String> getStoreInfoPara() {
        Map<String, String> map = new HashMap<>();
        map.put("method","getstoreinfo");
        map.put("keycode","kuaidi");
        map.put("mguid",StaticUtil.getMguid());
        map.put("vs_id",String.valueOf(0));
        //经纬度
        float mlat = PreferenceUtil.getFloat("lastlat", 26.04769F);
        float mlng = PreferenceUtil.getFloat("lastlng", 119.27345F);
        Gps gps = PositionUtil.gcj_To_Gps84(mlat,mlng);
        if ("0.0".equals(String.valueOf(gps.getWgLat()))){
            map.put("my_lat","26.04769");
        }else {
            map.put("my_lat", String.valueOf(gps.getWgLat()));
        }
        if ("0.0".equals(String.valueOf(gps.getWgLon()))){
            map.put("my_lng","119.27345");
        }else {
            map.put("my_lng", String.valueOf(gps.getWgLon()));
        }
        map.put("gettags",String.valueOf(1));
        return map;
    }

    /**
     * Same advert count map as in StoreManagerModel: addcount goes in as action, and lannerBean
     * must be non-null for its getMca_id.
     */
    @Override
    public Map<String, String> updateadverisingcount(String addcount,LannerBean lannerBean) {
        Map<String, String> map = new HashMap<>();
        map.put("method", "updateadvertisingcount");
        map.put("keycode", "kuaidi");
        map.put("mguid", StaticUtil.getMguid());
        map.put("objtbl", "m_company_advertising");
        map.put("objid", lannerBean.getMca_id());
        map.put("action", addcount);
        return map;
    }
}
