/*
 * Holds a flat set of public static final String constants, each a fixed identifier string paired
 * with a short description of a member, trip, order, store, payment, insurance or green-line
 * operation. The class has no mutable state and no methods, so code reads the fields directly as
 * ApiConstatnt.NAME without creating an instance. Because every field is a String initialised from
 * a literal, each is a compile-time constant that the Java compiler copies into any class that
 * references it, so a changed value only reaches those callers once they are recompiled. Values
 * are case-sensitive and mix styles (all lowercase, camelCase, dotted and underscored), so each
 * must be kept exactly as written rather than normalised to one style.
 */
package com.ixnedor.http;

/**
 * 约定与接口交互的标识
 */

public class ApiConstatnt {
    // 12.第三方登录
    public static final String LOGINAUTH = "loginAuth";
    // 11.微信登录
    public static final String WINXINAUTH = "winxinAuth";
    // 13.微信绑定会员
    public static final String BINDLOGIN = "binding.member";
    // 1.登录
    public static final String LOGIN = "check.login";
    // 2.发送验证码
    public static final String SENDSMS = "sendsms";
    // 3.检验验证码
    public static final String CHECKLOGINN = "checkloginN";
    // 4.获取会员信息
    public static final String GETMEMBER = "getmember";
    /**
     * Kept distinct from GETMEMBER: the two values differ only by the dot, so under String.equals
     * or a switch on strings they are two separate keys, and swapping one field for the other
     * changes which identifier is sent or matched. The dotted form follows the same pattern as
     * LOGIN, BINDLOGIN and UPDATEMETHOD.
     */
    public static final String GETMEMBER2 = "get.member";
    // 5.获取发布信息列表
    public static final String GETTRPINFOLIST = "getTripInfoList";
    /**
     * Shares the heading above with GETTRPINFOLIST, but the two values are different strings,
     * "getinfolist" in lower case and "getTripInfoList" in camel case. Since String comparison is
     * case-sensitive, re-casing either value turns it into a different key rather than making it
     * equal to the other.
     */
    public static final String GETINFOLIST = "getinfolist";
    // 6.获取发布信息详情
    public static final String GETINFODETAIL = "getinfodetail";
    // 7.更新会员信息
    public static final String UPDATEMETHOD = "update.member";
    /**
     * Sits under the member-update heading yet holds a separate value from UPDATEMETHOD. Its value
     * ends in the same "memberlocation" as GETMEMBERLOCATION further down, so the two form an
     * update/get pair that differs only in the leading verb.
     */
    public static final String UPDATEMEMBERLOCATION = "updatememberlocation";
    /**
     * Counterpart of GETSETING further down: "updatememberset" and "getmemberset" differ only in
     * the leading verb. Both field names are spelled SETING, so search for that exact spelling
     * when tracing where the pair is used.
     */
    public static final String UPDATESETING = "updatememberset";
    // 8.获取会员接单列表
    public static final String GETREQUESTLIST = "getrequestlist";
    // 9.提交发布信息
    public static final String SUBMITINFO = "submitinfo";
    // 10.收藏信息
    public static final String SUBMITCOLLECTINFO = "submitcollectinfo";
    // 11.获取保险协议
    public static final String GETAGREEMENT = "getagreement";
    // 12.分享信息
    public static final String UPDATE = "update";
    // 13.提交银行信息
    public static final String SUBMITBANKINFO = "submitbankinfo";
    // 14.获取银行卡类型
    public static final String GETBANKTYPE = "getbanktype";
    // 15.提交发起提现
    public static final String APPLYMONEY = "applymoney";
    // 16.获取收入报表
    public static final String GETINCOMEREPORT = "getincomereport";
    // 15.取明细报表数据
    public static final String GETINCOMEREPORTDATA = "getincomereportdata";
    // 16.获取粉丝列表
    public static final String GETFANSLIST = "getfanslist";
    // 17.获取会员设置
    public static final String GETSETING = "getmemberset";
    // 18.订单通知（拼车,快运）
    public static final String GETREQUESTCOUNT = "getrequestcount";
    // 取消接单信息
    public static final String CANCELSCHEDULE = "cancelinfo";
    //获取快运订单
    public static final String GETORDERLIST = "getorderlist";
    //取消订单
    public static final String CANCLEORDER = "cancleorder";
    // 完成接单信息
    public static final String ENDSCHEDULE = "finishinfo";
    // 删除接单信息
    public static final String DELETESCHEDULE = "deleteinfo";
    // 订单核验
    public static final String ORDERVERIFICATION = "updateorderstate";
    // 19.获取会员定位信息
    public static final String GETMEMBERLOCATION = "getmemberlocation";
    // 20.获取推广商家类型
    public static final String GETSTORETYPE = "getstoretype";
    // 21.上传品牌商家
    public static final String SUBMITSTORE = "submitstore";
    // 22.获取商家列表
    public static final String GETSTORELIST = "getstorelist";
    // 23获取商家详情
    public static final String GETSTOREINFO = "getstoreinfo";
    // 24 获取商家优惠活动
    public static final String GETADVERTISING = "getadvertising";
    //25 更新活动统计
    public static final String UPDATEADVERISINGCOUNT = "updateadvertisingcount";

    // 26修改用户基本资料
    public static final String UPDATEUSERINFO = "updateUserInfo";
    // 27修改密码
    public static final String UPDATEPWD = "updatepwd";

    // 28重置密码
    public static final String RESETPWD = "resetpwd";
    // 29办理保险
    public static final String SUBMITSTOREORDER = "submitstoreorder";

    // 29办理保险摩托车
    public static final String UPDATEGOODSINFO = "updategoodsinfo";

    //30 获取用户订单积分
    public static final String GETSTOREUSERINTER = "getuserorderinter";

    //31 更新商家信息
    public static final String UPDATESTOREINFO = "updateStoreInfo";

    // 32更新版本
    public static final String UPDATEVERSION = "checkversion";
    // 33微信小程序二维码
    public static final String GETWXAQRCODE = "getwxaqrcode";

    // 34生成支付宝授权字符串
    public static final String ALIPAYAUTH = "alipayAuth";

    // 35验证支付宝授权
    public static final String VALIDALIPAYAUTH = "validalipayAuth";

    // 36根据图片id更新状态
    public static final String UPDATEGOOSSTATE = "updategoodsstate";

    // 37获取摩托车货贷详情
    public static final String GETGOODSINFO = "getgoodsinfo";
    // 38商家查看提醒
    public static final String UPDATEINFOSTATE = "updateinfostate";

    //39商家查看投保历史列表
    public static final String GETSTOREINSURANCE = "getstoreinsurance";
    //账户信息
    public static final String GETMYBANKINFO = "getmybankinfo";
    //行业资讯列表
    public static final String GETNEARINFOLIST = "getnearinfolist";

    //查询车辆所在城市违章代表接口
    public static final String VIOLATIONCITYQUERY_JUHEAPI = "violationcityquery_juheapi";
    //车辆违章查询
    public static final String VIOLATIONQUERY_JUHEAPI = "violationquery_juheapi";
    // 40提交邀请商家
    public static final String SUBMITBUSINESSCOOPERA = "submitBusinessCoopera";
    // 41申请加入
    public static final String APPLYBUSINESSCOOPERA = "applyBusinessCoopera";
    // 42获取我的积分
    public static final String GETINTERLIST = "getmyintegral";
    // 43获取我的油卡
    public static final String GETMYOILCARD = "getmyoilcard";
    // 44绿色专线获取首页数据
    public static final String GETGPLINEHOMEPAGEDATALIST = "getGPLineHomePageDataList";
    //45 获取待审核的申请记录列表
    public static final String GETAPPROVALLOGLIST = "getApprovalLogList";
    //46 修改申请记录状态（审批通过或审批驳回）
    public static final String UPDATELOGSTATE = "updatelogstate";
    //47 指定线路匹配司机
    public static final String GETDRIVERPJ = "getdriverpj";
    //48我要成为司机时提交司机信息
    public static final String SUBMITDRIVERINFO = "submitDriverInfo";
    //49更换手机号
    public static final String CHANGEPHONE = "changePhone";
    //50手机号校验
    public static final String VERIFYPHONE = "verifyPhone";
    //51 获取服务商信息及市场费用
    public static final String GETSTOREORDERINFO = "getstoreorderinfo";
    //57 拼车订单列表
    public static final String GETGOODSLIST = "getgoodslist";
    //58 获取发现页数据
    public static final String DISCOVERPAGE = "discoverPage";
    //59 获取广告列表
    public static final String GETADVLIST = "getAdvList";
    //获取标签
    public static final String GETTAGS = "gettags";
    //高端定制获取标签列表
    public static final String GETLABELLIST = "getLabelList";
    //高端定制获取地域列表
    public static final String GETREGION = "getRegion";
    //高端定制提交答案
    public static final String SUBMITANSWER = "submitAnswer";
    //首页广告资讯
    public static final String GETFIRSTSCREENADV = "getFirstScreenAdv";
    //商家审核用户协议
    public static final String AGENTSTATEMENT = "agentstatement";
    //上传收款码
    public static final String UPLOADPAYQRCODE = "uploadpayqrcode";
    //绿色专线获取城市
    public static final String GETGPLENDCITY = "getGPLEndCity";
    //绿色专线获取省份
    public static final String GETGPLINEPROVENCEDATALIST = "getGPLineProvenceDataList";
    //绿色专线获取发现页
    public static final String GETGREENPRIVATELINE = "getGreenPrivateLine";
    //绿色专线获取发现页广告
    public static final String DISCOVERPAGEADV = "discoverPageAdv";
    //绿色专线统计发现页广告
    public static final String STATISADVCLICKS = "statisAdvClicks";
    //绿色专线获取会员认证信息
    public static final String GETCITYAUTH = "getCityAuth";
    //绿色专线计算城市间公里数并创建集拼记录
    public static final String SBUMITSAVEPRIVATELINE = "sbumitSavePrivateLine";
    //绿色专线发现页城市数量
    public static final String SHOWGPLINEEND_NUM = "showGPLineEnd_Num";
    //绿色专线发现页城市数量
    public static final String SHOWGPLINEEND_NUM2 = "showGPLineEnd_Num2";
    //绿色专线修改车辆信息、创建车型和获取车型
    public static final String SELECTCARBRAND = "selectCarBrand";
    //绿色专线修改车辆信息、创建车型和获取车型
    public static final String SELECTCARCOLOR = "selectCarColor";
    //绿色专线修改车辆信息、创建车型和获取车型
    public static final String SELECTCARMODEL = "selectCarModel";
}
