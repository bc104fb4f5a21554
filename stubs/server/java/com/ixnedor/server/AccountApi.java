// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The "My" tab and its screens, from seed/account.json: WeChat log-in, registration and binding,
 * the user agreement, password, push settings, profile and regions, phone change, fans, the
 * invite image, the about text, and the tab's earnings, oil card and store. A user's WeChat is
 * the user record's WxUnionID.
 */
public class AccountApi {

    private static final int FANS_PAGE_SIZE = 15;

    public static void register(StubServer server) {
        server.path("user/AjaxWeixinLogin", AccountApi::wechatLogin);
        server.path("user/AjaxWeixinRegist", AccountApi::wechatRegister);
        server.path("user/AjaxBindingWexin", AccountApi::wechatBind);
        server.path("user/AjaxAgreement", AccountApi::agreement);
        server.path("user/AjaxUpdatePwd", AccountApi::updatePassword);
        server.path("user/AjaxCheckSmsCode", AccountApi::checkSmsCode);
        server.path("user/AjaxUpdateMobile", AccountApi::updateMobile);
        server.path("User/AjaxUpdateUserInfo", AccountApi::updateUserInfo);
        server.path("user/AjaxMyInvite", AccountApi::myInvite);
        server.path("user/AjaxGetShareImage", AccountApi::shareImage);
        server.path("service/GetAppInfo", AccountApi::appInfo);
        server.action("sendsms", AccountApi::sendSms);
        server.action("getmemberset", AccountApi::getSetting);
        server.action("updatememberset", AccountApi::updateSetting);
        server.action("getincomereportdata", AccountApi::incomeReport);
        server.action("getmyoilcard", AccountApi::oilCard);
    }

    /** user/AjaxWeixinLogin: the user whose WeChat is unionID; "1001" when no user has it yet. */
    static Object wechatLogin(Request request) {
        String unionId = decoded(request, "unionID");
        if (unionId.isEmpty()) {
            return StubServer.refuse("1", "微信授权失败");
        }
        JsonObject user = StubServer.find(request.server.users(), "WxUnionID", unionId);
        if (user == null) {
            return StubServer.refuse("1001", "该微信未绑定手机号");
        }
        user.addProperty("Token", request.server.newToken());
        return StubServer.ok("登录成功", UserApi.userInfo(user));
    }

    /**
     * user/AjaxWeixinRegist: binds the WeChat to the mobile (with its "wxbinding" SMS code),
     * registering the mobile with the password and the WeChat profile when it is new.
     */
    static Object wechatRegister(Request request) {
        String mobile = request.get("mobile");
        String unionId = decoded(request, "unionID");
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.refuse("1", "手机号格式不正确");
        }
        if (!request.server.checkSmsCode(mobile, "wxbinding", request.get("smsCode"))) {
            return StubServer.refuse("1", "验证码错误");
        }
        if (unionId.isEmpty() || StubServer.find(request.server.users(), "WxUnionID", unionId) != null) {
            return StubServer.refuse("1", "该微信已绑定其他手机号");
        }
        JsonObject user = request.server.findUserByMobile(mobile);
        if (user == null) {
            if (request.get("password").length() < 6) {
                return StubServer.refuse("1", "密码至少6位");
            }
            user = UserApi.addUser(request.server, mobile, request.get("password"));
            String nickName = decoded(request, "nickName");
            if (!nickName.isEmpty()) {
                user.addProperty("NickName", nickName);
            }
            user.addProperty("Avatar", decoded(request, "avatar"));
            // the app sends 0 for a man and 1 for a woman; the records keep 1 and 2
            String sex = decoded(request, "sex");
            user.addProperty("Sex", "0".equals(sex) ? 1 : "1".equals(sex) ? 2 : 0);
        } else if (!StubServer.str(user, "WxUnionID").isEmpty()) {
            return StubServer.refuse("1", "该手机号已绑定其他微信");
        }
        user.addProperty("WxUnionID", unionId);
        user.addProperty("Token", request.server.newToken());
        return StubServer.ok("注册成功", UserApi.userInfo(user));
    }

    /** user/AjaxBindingWexin: binds the WeChat profile sent to the signed-in user. */
    static Object wechatBind(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        String unionId = decoded(request, "unionID");
        JsonObject owner = StubServer.find(request.server.users(), "WxUnionID", unionId);
        if (unionId.isEmpty() || owner != null && owner != user) {
            return StubServer.refuse("1", "该微信已绑定其他账号");
        }
        user.addProperty("WxUnionID", unionId);
        return StubServer.ok("绑定成功", null);
    }

    /** user/AjaxAgreement: the agreements, each a title and its sections. */
    static Object agreement(Request request) {
        return StubServer.ok(request.server.data("account").getAsJsonArray("agreements"));
    }

    /** user/AjaxUpdatePwd: the signed-in user's new password, at least 6 characters. */
    static Object updatePassword(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        String password = request.get("password");
        if (password.length() < 6) {
            return StubServer.refuse("1", "密码至少6位");
        }
        user.addProperty("Password", password);
        return StubServer.ok("密码修改成功", null);
    }

    /** user/AjaxCheckSmsCode: whether smsCode is the code last sent to mobile for type. */
    static Object checkSmsCode(Request request) {
        if (!request.server.checkSmsCode(request.get("mobile"), request.get("type"), request.get("smsCode"))) {
            return StubServer.refuse("1", "验证码错误");
        }
        return StubServer.ok("验证成功", null);
    }

    /** user/AjaxUpdateMobile: the signed-in user's new mobile, with its "changePhone" code. */
    static Object updateMobile(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        String mobile = request.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.refuse("1", "手机号格式不正确");
        }
        if (!request.server.checkSmsCode(mobile, "changePhone", request.get("smsCode"))) {
            return StubServer.refuse("1", "验证码错误");
        }
        if (request.server.findUserByMobile(mobile) != null) {
            return StubServer.refuse("1", "该手机号已注册");
        }
        user.addProperty("Mobile", mobile);
        return StubServer.ok("手机号更换成功", null);
    }

    /** User/AjaxUpdateUserInfo: the signed-in user's real name, sex (男/女), region and avatar. */
    static Object updateUserInfo(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        if (request.get("realName").isEmpty()) {
            return StubServer.refuse("1", "请输入姓名");
        }
        user.addProperty("RealName", request.get("realName"));
        user.addProperty("Province", request.get("province"));
        user.addProperty("City", request.get("city"));
        user.addProperty("District", request.get("district"));
        String sex = request.get("sex");
        if ("男".equals(sex) || "女".equals(sex)) {
            user.addProperty("Sex", "男".equals(sex) ? 1 : 2);
        }
        if (!request.get("avatar").isEmpty()) {
            user.addProperty("Avatar", request.get("avatar"));
        }
        return StubServer.ok("保存成功", null);
    }

    /**
     * user/AjaxMyInvite: a page of the users the signed-in user invited (driver 0) or of those
     * among them who are certified car owners (driver 1), with the total.
     */
    static Object myInvite(Request request) {
        JsonObject me = request.server.user(request);
        if (me == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        boolean drivers = request.getInt("driver", 0) == 1;
        JsonArray all = new JsonArray();
        for (JsonElement element : request.server.data("account").getAsJsonArray("invites")) {
            JsonObject invite = element.getAsJsonObject();
            JsonObject user = request.server.findUser(StubServer.num(invite, "UserID"));
            if (StubServer.num(invite, "InviterID") == StubServer.num(me, "ID") && user != null
                    && (!drivers || StubServer.num(user, "Czrz") == 1)) {
                all.add(UserApi.userInfo(user).get("Info"));
            }
        }
        int page = Math.max(1, request.getInt("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * FANS_PAGE_SIZE; i < Math.min(all.size(), page * FANS_PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Total", all.size());
        answer.addProperty("IsNext", page * FANS_PAGE_SIZE < all.size());
        answer.add("List", list);
        return StubServer.ok(answer);
    }

    /** user/AjaxGetShareImage: the URL of a QR code of the signed-in user's invite, "scene=" his ID. */
    static Object shareImage(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        int id = StubServer.num(user, "ID");
        return StubServer.ok(request.server.qrCode("invite" + id + ".png", "scene=" + id));
    }

    /** service/GetAppInfo: the copyright text, a Copyright. */
    static Object appInfo(Request request) {
        return StubServer.ok(request.server.data("account").getAsJsonObject("appInfo"));
    }

    /** sendsms: sends a code of type mstycode to mstymobile; the legacy answer gives it in message. */
    static Object sendSms(Request request) {
        String mobile = request.get("mstymobile");
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.legacyRefuse(1, "手机号格式不正确");
        }
        return StubServer.legacyOk(request.server.sendSmsCode(mobile, request.get("mstycode")), null);
    }

    /** getmemberset: the user's push setting, a list of one SetingInfo (push on 08:00-20:00 by default). */
    static Object getSetting(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonArray answer = new JsonArray();
        answer.add(setting(request.server, user));
        return StubServer.legacyOk(answer);
    }

    /** updatememberset: the push switch (isopen 0/1) and its window (HH:mm). */
    static Object updateSetting(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        String isOpen = request.get("isopen");
        if (!"0".equals(isOpen) && !"1".equals(isOpen)) {
            return StubServer.legacyRefuse(1, "参数错误");
        }
        JsonObject setting = setting(request.server, user);
        setting.addProperty("ms_push", isOpen);
        if (request.get("starttime").matches("\\d\\d:\\d\\d")) {
            setting.addProperty("ms_starttime", request.get("starttime") + ":00");
        }
        if (request.get("endtime").matches("\\d\\d:\\d\\d")) {
            setting.addProperty("ms_endtime", request.get("endtime") + ":00");
        }
        return StubServer.legacyOk("保存成功", null);
    }

    private static JsonObject setting(StubServer server, JsonObject user) {
        JsonArray settings = server.data("account").getAsJsonArray("settings");
        String id = StubServer.str(user, "ID");
        JsonObject setting = StubServer.find(settings, "ms_mb_id", id);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("ms_id", String.valueOf(StubServer.nextId(settings, "ms_id")));
            setting.addProperty("ms_mb_id", id);
            setting.addProperty("ms_push", "1");
            setting.addProperty("ms_starttime", "08:00:00");
            setting.addProperty("ms_endtime", "20:00:00");
            settings.add(setting);
        }
        return setting;
    }

    /** getincomereportdata: the user's income report, a list of one UserMoneyDto (see MoneyApi). */
    static Object incomeReport(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonArray answer = new JsonArray();
        answer.add(MoneyApi.report(request.server, user));
        return StubServer.legacyOk(answer);
    }

    /** getmyoilcard: the user's oil card (OilInfo), refused when there is none. */
    static Object oilCard(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonObject card = StubServer.find(request.server.data("account").getAsJsonArray("oilCards"),
                "UserID", StubServer.str(user, "ID"));
        if (card == null) {
            return StubServer.legacyRefuse(1, "未办理油卡");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("oilcardno", StubServer.str(card, "oilcardno"));
        answer.addProperty("oilcardrechargeurl", request.server.absoluteUrl(StubServer.str(card, "oilcardrechargeurl")));
        return StubServer.legacyOk(answer);
    }

    /** A field the app sends URL-encoded a second time, decoded. */
    private static String decoded(Request request, String name) {
        try {
            return URLDecoder.decode(request.get(name), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return request.get(name);
        }
    }
}
