// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Car-owner certification: the car colours, brands and series of seed/cert.json ("colors",
 * "brands", "series" with the BrandId they belong to), the application of the current form
 * (User/AjaxSubmitDriverInfo), the three steps of the older one (update.member) and its Zhima
 * credit check (alipayAuth / validalipayAuth). An application is the user's "DriverInfo" record
 * in seed/user.json, which User/AjaxGetDriverInfo answers; it holds both of the DriverInfo bean's
 * field sets, State / mdi_status 0 pending, 1 approved, 2 rejected (a draft of the older form: -1 / "").
 */
public class CertApi {

    public static void register(StubServer server) {
        server.path("Service/AjaxCarColor", CertApi::colors);
        server.path("Service/AjaxCarBrand", CertApi::brands);
        server.path("Service/AjaxCarType1", CertApi::series);
        server.path("User/AjaxSubmitDriverInfo", CertApi::submit);
        server.action("update.member", CertApi::updateMember);
        server.action("alipayAuth", CertApi::alipayAuth);
        server.action("validalipayAuth", CertApi::validAlipayAuth);
    }

    /** Service/AjaxCarColor: the colours, as CarColor. */
    static Object colors(Request request) {
        return StubServer.ok(list(request, "colors"));
    }

    /** Service/AjaxCarBrand: the brands, as CarInfo. */
    static Object brands(Request request) {
        return StubServer.ok(list(request, "brands"));
    }

    /** Service/AjaxCarType1: the series of the brand pId, as CarSeries. */
    static Object series(Request request) {
        if (StubServer.find(list(request, "brands"), "Id", request.get("pId")) == null) {
            return StubServer.refuse("1", "该品牌不存在");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : list(request, "series")) {
            JsonObject series = element.getAsJsonObject();
            if (request.get("pId").equals(StubServer.str(series, "BrandId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("CarModelsName", StubServer.str(series, "CarModelsName"));
                answer.add(bean);
            }
        }
        return StubServer.ok(answer);
    }

    /**
     * User/AjaxSubmitDriverInfo: plate, brand, colour and the two licence pictures; the
     * application waits for review. Refused while one waits or once approved.
     */
    static Object submit(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        JsonObject old = user.has("DriverInfo") ? user.getAsJsonObject("DriverInfo") : null;
        if (old != null && StubServer.num(old, "State") == 1) {
            return StubServer.refuse("1", "您已通过车主认证");
        }
        if (old != null && "0".equals(StubServer.str(old, "mdi_status"))) {
            return StubServer.refuse("1", "您的申请正在审核中，请您耐心等待");
        }
        String[] fields = {request.get("carNumber"), request.get("carBrand"), request.get("carColor")};
        for (String field : fields) {
            if (field.isEmpty()) {
                return StubServer.refuse("1", "请完善车辆信息");
            }
        }
        if (request.get("driverLicenseImg").isEmpty() || request.get("drivingLicenseImg").isEmpty()) {
            return StubServer.refuse("1", "请上传驾驶证和行驶证");
        }
        JsonObject driver = driver(user);
        set(driver, request.get("carNumber"), "CarNumber", "mdi_car_number");
        set(driver, request.get("carBrand"), "CarBrand", "mdi_car_models");
        set(driver, request.get("carColor"), "CarColor", "mdi_car_color");
        set(driver, request.get("driverLicenseImg"), "DriverLicenseImg", "mdi_driverlicense_img");
        set(driver, request.get("drivingLicenseImg"), "DrivingLicenseImg", "mdi_driverlicense_img2");
        apply(driver);
        return StubServer.ok("提交成功，请等待审核", null);
    }

    /**
     * update.member (type 1): step 0 the name, ID card, sex, region, first licence date and phone;
     * step 1 also the car; step 2 also the four pictures, which makes it an application.
     */
    static Object updateMember(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        int step = request.getInt("step", -1);
        if (!"1".equals(request.get("type")) || step < 0 || step > 2) {
            return StubServer.legacyRefuse(1, "参数错误");
        }
        if (request.get("realname").isEmpty() || request.get("idcard").isEmpty()) {
            return StubServer.legacyRefuse(1, "请填写姓名和身份证号");
        }
        if (step >= 1 && request.get("carnumber").isEmpty()) {
            return StubServer.legacyRefuse(1, "请填写车辆信息");
        }
        String[] pictures = {"driverlicense_img", "driverlicense_img2", "idcard_img", "idcard_img2"};
        if (step == 2) {
            for (String picture : pictures) {
                if (request.get(picture).isEmpty()) {
                    return StubServer.legacyRefuse(1, "请上传证件照片");
                }
            }
        }
        JsonObject driver = driver(user);
        set(driver, request.get("realname"), "mdi_realname");
        set(driver, request.get("idcard"), "mdi_idcard");
        set(driver, request.get("firstdriverlicensedate"), "mdi_firstdriverlicensedate");
        set(driver, request.get("phone"), "mdi_mobile");
        set(user, request.get("realname"), "RealName");
        user.addProperty("Sex", request.getInt("sex", 0));
        set(user, request.get("province"), "Province");
        set(user, request.get("city"), "City");
        set(user, request.get("district"), "District");
        if (step >= 1) {
            set(driver, request.get("carnumber"), "CarNumber", "mdi_car_number");
            set(driver, request.get("carmodels"), "CarBrand", "mdi_car_models");
            set(driver, request.get("carcolor"), "CarColor", "mdi_car_color");
            set(driver, request.get("carholder"), "mdi_car_holder");
            set(driver, request.get("carregdate"), "mdi_car_regdate");
        }
        if (step == 2) {
            set(driver, request.get("driverlicense_img"), "DriverLicenseImg", "mdi_driverlicense_img");
            set(driver, request.get("driverlicense_img2"), "DrivingLicenseImg", "mdi_driverlicense_img2");
            set(driver, request.get("idcard_img"), "mdi_idcard_img");
            set(driver, request.get("idcard_img2"), "mdi_idcard_img2");
            apply(driver);
        }
        return StubServer.legacyOk("提交成功", null);
    }

    /** alipayAuth: a new Zhima certification (biz_no and the page that takes it) for the name and ID given. */
    static Object alipayAuth(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonObject driver = user.has("DriverInfo") ? user.getAsJsonObject("DriverInfo") : new JsonObject();
        if (StubServer.str(driver, "mdi_realname").isEmpty() || StubServer.str(driver, "mdi_idcard").isEmpty()) {
            return StubServer.legacyRefuse(1, "请先填写姓名和身份证号");
        }
        String bizNo = "ZM" + StubServer.str(user, "ID") + "-" + request.server.newToken().substring(0, 12);
        auths(request).addProperty(StubServer.str(user, "ID"), bizNo);
        JsonObject auth = new JsonObject();
        auth.addProperty("biz_no", bizNo);
        auth.addProperty("url", request.server.url() + "zhima/certify?biz_no=" + bizNo);
        return StubServer.legacyOk(auth);
    }

    /**
     * validalipayAuth: whether the certification bizno issued to the user has passed; Zhima's
     * answer is the driver record's mdi_zmxy_isverify ("1" passed), which nothing here sets.
     */
    static Object validAlipayAuth(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        String bizNo = request.get("bizno");
        if (bizNo.isEmpty() || !bizNo.equals(StubServer.str(auths(request), StubServer.str(user, "ID")))) {
            return StubServer.legacyRefuse(1, "认证记录不存在");
        }
        JsonObject driver = user.has("DriverInfo") ? user.getAsJsonObject("DriverInfo") : new JsonObject();
        if (!"1".equals(StubServer.str(driver, "mdi_zmxy_isverify"))) {
            return StubServer.legacyRefuse(1, "芝麻信用认证未通过");
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("biz_no", bizNo);
        auth.addProperty("url", request.server.url() + "zhima/certify?biz_no=" + bizNo);
        JsonArray answer = new JsonArray();
        answer.add(auth);
        return StubServer.legacyOk(answer);
    }

    /** The user's driver record, made when missing: a draft (State -1) until it is applied with. */
    private static JsonObject driver(JsonObject user) {
        if (!user.has("DriverInfo") || !user.get("DriverInfo").isJsonObject()) {
            JsonObject driver = new JsonObject();
            driver.addProperty("State", -1);
            driver.addProperty("mdi_status", "");
            driver.addProperty("mdi_id", StubServer.str(user, "ID"));
            driver.addProperty("mdi_mb_id", StubServer.str(user, "ID"));
            driver.addProperty("mdi_realname", StubServer.str(user, "RealName"));
            driver.addProperty("mdi_idcard", "");
            driver.addProperty("mdi_car_number", "");
            driver.addProperty("mdi_car_holder", "");
            driver.addProperty("mdi_mobile", StubServer.str(user, "Mobile"));
            driver.addProperty("mdi_isdel", "0");
            driver.addProperty("mdi_reason", "");
            driver.addProperty("mdi_zmxy_isverify", "0");
            user.add("DriverInfo", driver);
        }
        return user.getAsJsonObject("DriverInfo");
    }

    /** The record becomes an application waiting for review. */
    private static void apply(JsonObject driver) {
        driver.addProperty("State", 0);
        driver.addProperty("mdi_status", "0");
        driver.addProperty("mdi_reason", "");
        driver.addProperty("mdi_addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
    }

    private static void set(JsonObject object, String value, String... fields) {
        for (String field : fields) {
            object.addProperty(field, value);
        }
    }

    /** The biz_no issued to each user (by id). */
    private static JsonObject auths(Request request) {
        JsonObject data = request.server.data("cert");
        if (!data.has("alipayAuths")) {
            data.add("alipayAuths", new JsonObject());
        }
        return data.getAsJsonObject("alipayAuths");
    }

    private static JsonArray list(Request request, String name) {
        JsonObject data = request.server.data("cert");
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }
}
