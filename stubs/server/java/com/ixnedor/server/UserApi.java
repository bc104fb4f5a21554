// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Accounts: log-in, SMS codes, registration, the user's details and driver record. Users are the
 * records of seed/user.json "users"; the answers have the app's UserInfo / DriverInfo fields.
 */
public class UserApi {

    public static void register(StubServer server) {
        server.path("AjaxLogin", UserApi::login);
        server.path("user/AjaxLogin", UserApi::accountLogin);
        server.path("user/AjaxSendSmsCode", UserApi::sendSmsCode);
        server.path("user/AjaxRegist", UserApi::register);
        server.path("user/AjaxGetUserInfo", UserApi::getUserInfo);
        server.path("User/AjaxGetDriverInfo", UserApi::getDriverInfo);
    }

    /**
     * AjaxLogin: the splash screen's auto-login with M_ID/M_Token, the WeChat binding
     * (method binding.member) and a log-in with mobile + password.
     */
    static Object login(Request request) {
        if ("binding.member".equals(request.get("method"))) {
            return bindMember(request);
        }
        if (!request.get("mobile").isEmpty()) {
            return accountLogin(request);
        }
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        return StubServer.ok("登录成功", userInfo(user));
    }

    /** user/AjaxLogin: mobile + password. */
    static Object accountLogin(Request request) {
        String mobile = request.get("mobile");
        if (mobile.isEmpty()) {
            return StubServer.refuse("1", "请输入手机号");
        }
        JsonObject user = request.server.findUserByMobile(mobile);
        if (user == null) {
            return StubServer.refuse("1", "该手机号未注册");
        }
        if (!StubServer.str(user, "Password").equals(request.get("password"))) {
            return StubServer.refuse("1", "密码错误");
        }
        user.addProperty("Token", request.server.newToken());
        return StubServer.ok("登录成功", userInfo(user));
    }

    /** user/AjaxSendSmsCode: mobile + type; a "regist" code only for a mobile not registered yet. */
    static Object sendSmsCode(Request request) {
        String mobile = request.get("mobile");
        String type = request.get("type");
        if (!isMobile(mobile)) {
            return StubServer.refuse("1", "手机号格式不正确");
        }
        if ("regist".equals(type) && request.server.findUserByMobile(mobile) != null) {
            return StubServer.refuse("1", "该手机号已注册");
        }
        request.server.sendSmsCode(mobile, type);
        return StubServer.ok("发送成功", null);
    }

    /** user/AjaxRegist: mobile, password and the "regist" SMS code; answers the new user like log-in. */
    static Object register(Request request) {
        String mobile = request.get("mobile");
        String password = request.get("password");
        if (!isMobile(mobile)) {
            return StubServer.refuse("1", "手机号格式不正确");
        }
        if (password.length() < 6) {
            return StubServer.refuse("1", "密码至少6位");
        }
        if (!request.server.checkSmsCode(mobile, "regist", request.get("smsCode"))) {
            return StubServer.refuse("1", "验证码错误");
        }
        if (request.server.findUserByMobile(mobile) != null) {
            return StubServer.refuse("1", "该手机号已注册");
        }
        JsonObject user = addUser(request.server, mobile, password);
        user.addProperty("Token", request.server.newToken());
        return StubServer.ok("注册成功", userInfo(user));
    }

    /** user/AjaxGetUserInfo: the signed-in user. */
    static Object getUserInfo(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        return StubServer.ok(userInfo(user));
    }

    /** User/AjaxGetDriverInfo: the signed-in user's driver record, refused when there is none. */
    static Object getDriverInfo(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        if (!user.has("DriverInfo") || !user.get("DriverInfo").isJsonObject()) {
            return StubServer.refuse("1", "未提交车主认证信息");
        }
        JsonObject driver = user.getAsJsonObject("DriverInfo").deepCopy();
        driver.addProperty("UserId", StubServer.num(user, "ID"));
        return StubServer.ok(driver);
    }

    /**
     * binding.member (on AjaxLogin): binds the WeChat unionid to the user of that phone, or
     * registers the phone with the profile sent.
     */
    private static Object bindMember(Request request) {
        String phone = request.get("phone");
        if (!isMobile(phone)) {
            return StubServer.refuse("1", "手机号格式不正确");
        }
        JsonObject user = request.server.findUserByMobile(phone);
        if (user == null) {
            user = addUser(request.server, phone, request.get("pwd"));
            if (!request.get("nickname").isEmpty()) {
                user.addProperty("NickName", request.get("nickname"));
            }
            user.addProperty("Avatar", request.get("headerimg"));
            user.addProperty("Sex", request.getInt("sex", 0));
            user.addProperty("Province", request.get("province"));
            user.addProperty("City", request.get("city"));
            user.addProperty("District", request.get("district"));
        }
        if (!request.get("unionid").isEmpty()) {
            user.addProperty("Unionid", request.get("unionid"));
        }
        user.addProperty("Token", request.server.newToken());
        return StubServer.ok("绑定成功", userInfo(user));
    }

    /** Adds a user record with the next id and default profile, and returns it. */
    public static JsonObject addUser(StubServer server, String mobile, String password) {
        int id = StubServer.nextId(server.users(), "ID");
        JsonObject user = new JsonObject();
        user.addProperty("ID", id);
        user.addProperty("Mobile", mobile);
        user.addProperty("Password", password);
        user.addProperty("Unionid", "u" + id);
        user.addProperty("NickName", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("RealName", "");
        user.addProperty("Avatar", "");
        user.addProperty("Sex", 0);
        user.addProperty("Province", "");
        user.addProperty("City", "");
        user.addProperty("District", "");
        user.addProperty("Grrz", 0);
        user.addProperty("Czrz", 0);
        user.addProperty("IsPartner", 0);
        user.addProperty("Bean", 0);
        user.addProperty("UnBean", 0);
        user.addProperty("StoreManager", false);
        user.addProperty("Agent", false);
        user.addProperty("AddTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        server.users().add(user);
        return user;
    }

    /** A user record as the app's UserInfo bean (with its NewInfo "Info"). */
    public static JsonObject userInfo(JsonObject user) {
        int id = StubServer.num(user, "ID");
        JsonObject info = new JsonObject();
        info.addProperty("ID", id);
        info.addProperty("NickName", StubServer.str(user, "NickName"));
        info.addProperty("RealName", StubServer.str(user, "RealName"));
        info.addProperty("Mobile", StubServer.str(user, "Mobile"));
        info.addProperty("WxUnionID", StubServer.str(user, "WxUnionID"));
        info.addProperty("Avatar", StubServer.str(user, "Avatar"));
        info.addProperty("Sex", StubServer.num(user, "Sex"));
        info.addProperty("Province", StubServer.str(user, "Province"));
        info.addProperty("City", StubServer.str(user, "City"));
        info.addProperty("District", StubServer.str(user, "District"));
        info.addProperty("Grrz", StubServer.num(user, "Grrz"));
        info.addProperty("Czrz", StubServer.num(user, "Czrz"));
        info.addProperty("AddTime", StubServer.str(user, "AddTime"));
        info.addProperty("IsPartner", StubServer.num(user, "IsPartner"));

        JsonObject answer = new JsonObject();
        answer.addProperty("ID", id);
        answer.addProperty("Token", StubServer.str(user, "Token"));
        answer.addProperty("Mb_id", String.valueOf(id));
        answer.addProperty("Unionid", StubServer.str(user, "Unionid"));
        answer.addProperty("Phone", StubServer.str(user, "Mobile"));
        answer.addProperty("Sex", String.valueOf(StubServer.num(user, "Sex")));
        answer.addProperty("Headerimg", StubServer.str(user, "Avatar"));
        answer.addProperty("Province", StubServer.str(user, "Province"));
        answer.addProperty("City", StubServer.str(user, "City"));
        answer.addProperty("Country", StubServer.str(user, "District"));
        answer.add("Bean", user.get("Bean"));
        answer.add("UnBean", user.get("UnBean"));
        answer.addProperty("StoreManager", user.has("StoreManager") && user.get("StoreManager").getAsBoolean());
        answer.addProperty("Agent", user.has("Agent") && user.get("Agent").getAsBoolean());
        answer.add("Info", info);
        return answer;
    }

    private static boolean isMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }
}
