/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each abstract method maps to
 * one POST request, and a Retrofit instance built elsewhere generates the implementation and
 * resolves each relative path against its base URL. Almost every call is form-encoded and sends
 * the caller's string map as fields; one upload call is multipart. Every method returns an RxJava
 * Observable, so nothing is sent until subscription, and each new subscription repeats the
 * request. Many methods share the path request.ashx, so whatever selects the server operation must
 * be put into the params map by the caller.
 */
package com.ixnedor.http;

import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseInfo;
import com.ixnedor.bean.Agreement;
import com.ixnedor.bean.AlipayAuth;
import com.ixnedor.bean.ApkInfo;
import com.ixnedor.bean.BankInfo;
import com.ixnedor.bean.BankTypeInfo;
import com.ixnedor.bean.BusCoopera;
import com.ixnedor.bean.CarColor;
import com.ixnedor.bean.CarInfo;
import com.ixnedor.bean.CarSeries;
import com.ixnedor.bean.CityRegionBean;
import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.Copyright;
import com.ixnedor.bean.DescoverData;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.EvaluateInfo;
import com.ixnedor.bean.EvalueateDto;
import com.ixnedor.bean.FirstAd;
import com.ixnedor.bean.GreenApplyInfoBean;
import com.ixnedor.bean.GreenLineBean;
import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.bean.HomeMenuBean;
import com.ixnedor.bean.Info;
import com.ixnedor.bean.InsuranceDto;
import com.ixnedor.bean.InterInfo;
import com.ixnedor.bean.KdpcConfig;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.MyInvite;
import com.ixnedor.bean.MyPageMenu;
import com.ixnedor.bean.NearByTrip;
import com.ixnedor.bean.OilInfo;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.bean.ProfitDetailInfo;
import com.ixnedor.bean.ResultCity;
import com.ixnedor.bean.ScheduleDetailDto;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.ScheduleLatlng;
import com.ixnedor.bean.SetingInfo;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.bean.StoreResultInfo;
import com.ixnedor.bean.StoreTags;
import com.ixnedor.bean.UpdateResponse;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.bean.UserMoneyDto;
import com.ixnedor.bean.ViolationResult;
import com.ixnedor.bean.WorkContentInfo;
import com.ixnedor.bean.WritePointInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The interface holds no state. The generic return type of each method is what the configured
 * converter turns the response body into, so changing a type parameter changes how the reply is
 * parsed, not what is sent. Returning Observable needs an RxJava 2 call adapter registered on the
 * Retrofit builder, or the call cannot be created.
 */
public interface APIFunction {

    /**
     * Retrofit rejects a null key or a null value in a FieldMap with IllegalArgumentException
     * while building the request, so callers must drop or replace missing values before calling
     * any form-encoded method here.
     */
    @FormUrlEncoded
    @POST("user/AjaxLogin")
        Observable<BaseEntity<UserInfo>> accountLogin(
        @FieldMap Map<String, String> params);

    /**
     * The path has no user/ prefix, so it resolves directly under the base URL rather than beside
     * accountLogin, although both parse the same UserInfo envelope.
     */
    @FormUrlEncoded
    @POST("AjaxLogin")
        Observable<BaseEntity<UserInfo>> login(
        @FieldMap Map<String, String> params);

    /**
     * A raw BaseEntity is parsed without a typed payload, so callers can rely only on the
     * envelope's own fields.
     */
    @FormUrlEncoded
    @POST("user/AjaxSendSmsCode")
        Observable<BaseEntity> sendSmsCode(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxCheckSmsCode")
        Observable<BaseEntity> verifyPhone(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxWeixinLogin")
        Observable<BaseEntity<UserInfo>> wechatLogin(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxRegist")
        Observable<BaseEntity<UserInfo>> register(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxForget")
        Observable<BaseEntity> forgetPwd(
        @FieldMap Map<String, String> params);

    /**
     * This returns BaseInfo instead of BaseEntity, a different envelope type, so result handling
     * written for the BaseEntity calls does not apply here.
     */
    @FormUrlEncoded
    @POST("user/AjaxBindingWexin")
        Observable<BaseInfo> wechatAuth(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxWeixinRegist")
        Observable<BaseEntity<UserInfo>> wechatRegister(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxUpdatePwd")
        Observable<BaseEntity> resetPwd(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxGetUserInfo")
        Observable<BaseEntity<UserInfo>> getDetailInfos(
        @FieldMap Map<String, String> params);

    /**
     * These Service paths start with an upper-case letter while the upload and app-info paths
     * start with a lower-case one; each path is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("Service/AjaxCarBrand")
        Observable<BaseEntity<List<CarInfo>>> getDetailCarInfo(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service/AjaxCarColor")
        Observable<BaseEntity<List<CarColor>>> getCarColor(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service/AjaxCarType1")
        Observable<BaseEntity<List<CarSeries>>> getCarSeries(
        @FieldMap Map<String, String> params);

    /**
     * The province, city and district calls all parse into List<PcdInfo>, so a change to PcdInfo
     * affects all three levels at once.
     */
    @FormUrlEncoded
    @POST("Service/AjaxGetProvinceList")
        Observable<BaseEntity<List<PcdInfo>>> getPcdInfo(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service/AjaxGetCityList")
        Observable<BaseEntity<List<PcdInfo>>> getCityList(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service/AjaxGetDistrictList")
        Observable<BaseEntity<List<PcdInfo>>> getDistrictList(
        @FieldMap Map<String, String> params);

    /**
     * BaseInfo<UpdateResponse> is also the result type of addCommonRouter, so changing
     * UpdateResponse affects both calls.
     */
    @FormUrlEncoded
    @POST("Service/GetVersion")
        Observable<BaseInfo<UpdateResponse>> update(
        @FieldMap Map<String, String> params);

    /**
     * Each map entry becomes one part named by its key, and each RequestBody supplies its own
     * media type. Null keys or values are rejected just as they are for the field maps.
     */
    @Multipart
    @POST("service/AjaxUpload")
        Observable<BaseEntity> upload(
        @PartMap Map<String, RequestBody> files);

    @FormUrlEncoded
    @POST("service/GetAppInfo")
        Observable<BaseEntity<Copyright>> getCopyrightInfo(
        @FieldMap Map<String, String> params);

    /**
     * This call and submitBusinessCoopera post to the same path with the same argument type; only
     * the fields the caller supplies tell the server which one is meant.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<BusCoopera>>> getBusinessCoopera(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> submitBusinessCoopera(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("user/AjaxAgreement")
        Observable<BaseEntity<List<Agreement>>> getAgreement(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/AjaxGetDriverInfo")
        Observable<BaseEntity<DriverInfo>> getDriverInfo(
        @FieldMap Map<String, String> params);

    /**
     * This submission returns a bare BaseInfo envelope, like updatePersonInfo and updateMember,
     * while most other submissions return BaseEntity.
     */
    @FormUrlEncoded
    @POST("User/AjaxSubmitDriverInfo")
        Observable<BaseInfo> submitDriverInfo(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("User/AjaxUpdateUserInfo")
        Observable<BaseInfo> updatePersonInfo(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxUpdateMobile")
        Observable<BaseEntity> updateMobile(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<OilInfo>> getOilInfo(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> submitSeting(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> submitcollectinfo(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<BankInfo>>> getMyBankInfo(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<BankTypeInfo>>> getBankType(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<SetingInfo>>> getSetting(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<EvaluateInfo>>> getLaberList(
        @FieldMap Map<String, String> params);

    /**
     * This posts to the shared path and only reports through the untyped envelope; the operation
     * it performs is chosen by the caller's fields alone.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> pjkc(
        @FieldMap Map<String, String> params);




    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<ApkInfo>> updateVersion(
        @FieldMap Map<String, String> params);


    /**
     * Returns the product list; submitProdectInfos below submits products to the same path.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<ProductInfo>>> getProdectInfos(
        @FieldMap Map<String, String> params);//商品列表



    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<CityRegionBean>>> getRegion(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> submitProdectInfos(
        @FieldMap Map<String, String> params);//商品提交

    /**
     * This call, getTripInfoList and getinfolist all parse into List<ScheduleDto>, so that element
     * type must fit every one of those replies.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<ScheduleDto>>> messageInfos(
        @FieldMap Map<String, String> params);//查询消息

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<StoreInfo>>> getStoreList(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> sendVericode(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<WorkContentInfo>>> getTagsInfos(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseInfo> updateMember(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<InsuranceDto>>> getInsuranceDto(
        @FieldMap Map<String, String> params);//保险


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<StoreTags>>> getStoreTags(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<WorkContentInfo>>> getStoreListTags(
        @FieldMap Map<String, String> params);


    /**
     * The reply is parsed straight into StoreResultInfo with no BaseEntity wrapper, so envelope
     * checks used elsewhere cannot be applied to it. The same holds for getMember and
     * getViolationResult.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<StoreResultInfo> getStoreInfo(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<AlipayAuth>>> checkAlipayAuth(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<AlipayAuth>> getAlipayAuth(
        @FieldMap Map<String, String> params);


    /**
     * Submitting an order yields the same List<OrderInfo> shape that getOrderInfo returns for
     * queries.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<OrderInfo>>> submitStoreOrder(
        @FieldMap Map<String, String> params);//提交订单


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<Info> getMember(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<OrderInfo>>> getOrderInfo(
        @FieldMap Map<String, String> params);

    /**
     * The element type WritePointInfo differs from the InterInfo elements of getInterList,
     * although both calls post to the shared path.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<WritePointInfo>>> getStoreUserInter(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<InterInfo>>> getInterList(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<ViolationResult> getViolationResult(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<ResultCity>>> getResultCitys(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<ScheduleDto>>> getTripInfoList(
        @FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<EvalueateDto>>> getEvalueateDto(
        @FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<ScheduleDto>>> getinfolist(
        @FieldMap Map<String, String> params);//行程查询
    /**
     * Returns trip details as a list of ScheduleDetailDto, while getLatlngInfo below returns a
     * single ScheduleLatlng object rather than a list.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<ScheduleDetailDto>>> getinfodetail(
        @FieldMap Map<String, String> params);//详情
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<ScheduleLatlng>> getLatlngInfo(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> sbumitSavePrivateLine(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<GreenLineBean>>> getGreenPrivateLine(
        @FieldMap Map<String, String> params);

    /**
     * This method and showGPLineEnd_Num2 have identical paths, argument types and result types, so
     * they differ only in the fields their callers build.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<GreenProvinceCount>>> showGPLineEnd_Num(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<GreenProvinceCount>>> showGPLineEnd_Num2(
        @FieldMap Map<String, String> params);



    /**
     * This and the two calls after it also parse into List<GreenProvinceCount>, so five endpoints
     * depend on that one element type.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<GreenProvinceCount>>> getGreenProviceCount(
        @FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<GreenProvinceCount>>> getGPLineProvenceDataList(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<GreenProvinceCount>>> getGPLEndCity(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<GreenApplyInfoBean>>> getApprovalLogList(
        @FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<FirstAd>>> getFirstAd(
        @FieldMap Map<String, String> params);


    /**
     * The result is the untyped envelope, so the caller learns only the envelope's status fields.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity> updateadverisingcount(
        @FieldMap Map<String, String> params);


    /**
     * This sits under user/ but returns a raw BaseEntity, so whatever the reply holds is not
     * converted into a typed payload.
     */
    @FormUrlEncoded
    @POST("user/AjaxGetShareImage")
        Observable<BaseEntity> getwxaqrcode(
        @FieldMap Map<String, String> params);


    /**
     * The payload is converted to a String rather than a bean; the Vip payment call below does the
     * same, so callers read the returned data as a string.
     */
    @FormUrlEncoded
    @POST("trip2/AjaxPayOrder")
        Observable<BaseEntity<String>> getPayScheduleOrder(
        @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("PayVip/AjaxPayVip")
        Observable<BaseEntity<String>> getPayVipOrder(
        @FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<ProfitDetailInfo>>> getincomereport(
        @FieldMap Map<String, String> params);




    /**
     * Same shared path as getincomereport but parsed into UserMoneyDto elements, so the caller's
     * fields must pick the matching operation.
     */
    @FormUrlEncoded
    @POST("request.ashx")
        Observable<BaseEntity<List<UserMoneyDto>>> getincomereportdata(
        @FieldMap Map<String, String> params);

    /**
     * The home and discover banner calls both parse into List<LannerBean>, so one element type
     * serves both lists.
     */
    @FormUrlEncoded
    @POST("AD/AjaxHomePageAdvList")
        Observable<BaseEntity<List<LannerBean>>> getadvertising(
        @FieldMap Map<String, String> params);





    @FormUrlEncoded
    @POST("AD/AjaxDiscoverPageAdvList")
        Observable<BaseEntity<List<LannerBean>>> getDescoverBanner(
        @FieldMap Map<String, String> params);


    /**
     * Returns a list of DescoverData, separate from the discover banner list fetched by
     * getDescoverBanner.
     */
    @FormUrlEncoded
    @POST("AD/DiscoverPage")
        Observable<BaseEntity<List<DescoverData>>> getDescoverData(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/AjaxMyInvite")
        Observable<BaseEntity<MyInvite>> getMyInvite(
        @FieldMap Map<String, String> params);
    /**
     * Parses a single NearByTrip object, not a list, even though the path names an info list.
     */
    @FormUrlEncoded
    @POST("Info/GetInfoListByTrip")
        Observable<BaseEntity<NearByTrip>> getNearbyInfoListData(
        @FieldMap Map<String, String> params);


    /**
     * The config is wrapped in BaseInfo like the version check, not in BaseEntity.
     */
    @FormUrlEncoded
    @POST("Service/KdpcConfig")
        Observable<BaseInfo<KdpcConfig>> getConfig(
        @FieldMap Map<String, String> params);


    /**
     * The Tirp paths form one group. The list call returns many CommonRouter items, while delete,
     * edit and edit-save each return one CommonRouter.
     */
    @FormUrlEncoded
    @POST("Tirp/GetOftenTripList")
        Observable<BaseEntity<List<CommonRouter>>> getOftenListData(
        @FieldMap Map<String, String> params);

    /**
     * Adding a route is parsed as BaseInfo<UpdateResponse>, unlike the other Tirp calls, so its
     * result is read through a different envelope.
     */
    @FormUrlEncoded
    @POST("Tirp/OftenTripAdd")
        Observable<BaseInfo<UpdateResponse>> addCommonRouter(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Tirp/OftenTripDelete")
        Observable<BaseEntity<CommonRouter>> deleteOftenData(
        @FieldMap Map<String, String> params);

    /**
     * Loads a single CommonRouter for editing; oftenEditSave below saves it with the same result
     * type.
     */
    @FormUrlEncoded
    @POST("Tirp/OftenTripEdit")
        Observable<BaseEntity<CommonRouter>> getOftenEdit(
        @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Tirp/OftenTripEditSave")
        Observable<BaseEntity<CommonRouter>> oftenEditSave(
        @FieldMap Map<String, String> params);


    /**
     * The my-page menu arrives as one MyPageMenu object, while GetHomeMenu returns a list of
     * HomeMenuBean.
     */
    @FormUrlEncoded
    @POST("service/GetMyPageMenu")
        Observable<BaseEntity<MyPageMenu>> getMyPageMenu(
        @FieldMap Map<String, String> params);

    /**
     * Retrofit ignores Java method names and uses only the annotations, so the capitalized name
     * has no effect on the request.
     */
    @FormUrlEncoded
    @POST("service/GetHomeMenu")
        Observable<BaseEntity<List<HomeMenuBean>>> GetHomeMenu(
        @FieldMap Map<String, String> params);
}
