// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The home tab, from seed/home.json: the banner adverts ("adverts" of each mca_channel, with view
 * and click counts) and the open cities ("openCities"). Its trip lists, the publish and the ride
 * requests (mil_* fields, from mil_mb_id to mil_to_mb_id about the trip mil_mi_id, mil_type "1"
 * sent by a passenger, "0" by an owner, mil_state 0 waiting, 1 agreed, 2 refused) work on the trip
 * records and requests TripApi keeps (GreenApi tells the green-line trips). Also the member record
 * (get.member) and the disclaimer consent.
 */
public class HomeApi {

    /** Answers of getinfolist for the infotypes other areas add (see infoType). */
    private static final Map<String, Handler> INFO_TYPES = new HashMap<>();

    public static void register(StubServer server) {
        server.action("get.member", HomeApi::getMember);
        server.path("AD/AjaxHomePageAdvList", HomeApi::getAdverts);
        server.action("updateadvertisingcount", HomeApi::countAdvert);
        server.action("statisAdvClicks", HomeApi::countAdvertClick);
        server.action("getinfolist", HomeApi::getInfoList);
        server.action("getCityAuth", HomeApi::getCityAuth);
        server.action("getGPLineHomePageDataList", HomeApi::getGreenDestinations);
        server.action("submitinfo", HomeApi::submitInfo);
        server.action("agentstatement", HomeApi::agreeStatement);
        server.action("getrequestlist", HomeApi::getRequests);
        server.action("updatelogstate", HomeApi::updateRequest);
    }

    /** Lets another area answer getinfolist for its own infotype (e.g. "mylist"). */
    public static void infoType(String infotype, Handler handler) {
        INFO_TYPES.put(infotype, handler);
    }

    // ---- member ----

    /** get.member: the caller's DetailInfo row, with his points, and, when there is one, the DriverInfo row. */
    static Object getMember(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "用户不存在");
        }
        JsonObject answer = StubServer.legacyOk(null);
        JsonArray members = new JsonArray();
        members.add(detailInfo(request.server, user));
        answer.add("memberinfo", members);
        JsonArray drivers = new JsonArray();
        if (user.has("DriverInfo") && user.get("DriverInfo").isJsonObject()) {
            drivers.add(user.getAsJsonObject("DriverInfo").deepCopy());
        }
        answer.add("driverinfo", drivers);
        return answer;
    }

    private static JsonObject detailInfo(StubServer server, JsonObject user) {
        JsonObject info = new JsonObject();
        String id = StubServer.str(user, "ID");
        info.addProperty("m_id", id);
        info.addProperty("m_token", StubServer.str(user, "Token"));
        info.addProperty("mb_id", id);
        info.addProperty("mb_nick", StubServer.str(user, "NickName"));
        info.addProperty("mb_realname", StubServer.str(user, "RealName"));
        info.addProperty("mb_sex", StubServer.str(user, "Sex"));
        info.addProperty("mb_mobile", StubServer.str(user, "Mobile"));
        info.addProperty("mb_avatar", StubServer.str(user, "Avatar"));
        info.addProperty("mb_province", StubServer.str(user, "Province"));
        info.addProperty("mb_city", StubServer.str(user, "City"));
        info.addProperty("mb_district", StubServer.str(user, "District"));
        info.addProperty("mb_czrz", String.valueOf(StubServer.num(user, "Czrz")));
        info.addProperty("mb_grrz", String.valueOf(StubServer.num(user, "Grrz")));
        info.addProperty("mb_agreestatement", String.valueOf(StubServer.num(user, "AgreeStatement")));
        info.addProperty("mb_addtime", StubServer.str(user, "AddTime"));
        info.addProperty("mb_pay_qrcode_url", StubServer.str(user, "PayQrCode"));
        info.addProperty("mb_integral_tb", String.valueOf(MoneyApi.pointsHeld(server, user)));
        return info;
    }

    /** agentstatement: the caller agrees to the disclaimer. */
    static Object agreeStatement(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        user.addProperty("AgreeStatement", 1);
        return StubServer.legacyOk("已同意免责声明", null);
    }

    // ---- banner, cities, invite ----

    /**
     * AD/AjaxHomePageAdvList: the released adverts of the mca_channel sent ("home" when none) by
     * mca_order, as LannerBean, at most count when sent. A request.ashx-style call (with a
     * "method", from createApi) reads the list as result, a newer one (createNewApi) as Data.
     */
    static Object getAdverts(Request request) {
        String channel = request.get("mca_channel").isEmpty() ? "home" : request.get("mca_channel");
        List<JsonObject> adverts = new ArrayList<>();
        for (JsonElement element : list(request.server, "adverts")) {
            if ("1".equals(StubServer.str(element.getAsJsonObject(), "IsRelease"))
                    && channel.equals(StubServer.str(element.getAsJsonObject(), "mca_channel"))) {
                adverts.add(element.getAsJsonObject());
            }
        }
        adverts.sort(Comparator.comparingInt(advert -> StubServer.num(advert, "mca_order")));
        JsonArray answer = new JsonArray();
        for (JsonObject advert : adverts) {
            JsonObject bean = advert.deepCopy();
            bean.addProperty("AdvImg", request.server.absoluteUrl(StubServer.str(advert, "AdvImg")));
            bean.addProperty("Img", request.server.absoluteUrl(StubServer.str(advert, "Img")));
            bean.addProperty("JumpUrl", request.server.absoluteUrl(StubServer.str(advert, "JumpUrl")));
            if (StubServer.num(advert, "ActionType") != 1) {
                bean.addProperty("ActionUrl", request.server.absoluteUrl(StubServer.str(advert, "ActionUrl")));
            }
            if (advert.has("mca_photo")) {
                bean.addProperty("mca_photo", request.server.absoluteUrl(StubServer.str(advert, "mca_photo")));
            }
            if (StubServer.num(advert, "mca_gototype") >= 2) {
                bean.addProperty("mca_href", request.server.absoluteUrl(StubServer.str(advert, "mca_href")));
            }
            if (answer.size() < request.getInt("count", Integer.MAX_VALUE)) {
                answer.add(bean);
            }
        }
        return request.get("method").isEmpty() ? StubServer.ok(answer) : StubServer.legacyOk(answer);
    }

    /** updateadvertisingcount: one more view or click (action) of the advert objid. */
    static Object countAdvert(Request request) {
        JsonObject advert = StubServer.find(list(request.server, "adverts"), "mca_id", request.get("objid"));
        if (advert == null) {
            return StubServer.legacyRefuse(1, "广告不存在");
        }
        String field = "view".equals(request.get("action")) ? "mca_views"
                : "click".equals(request.get("action")) ? "mca_clicks" : null;
        if (field == null) {
            return StubServer.legacyRefuse(1, "未知的统计类型");
        }
        advert.addProperty(field, StubServer.num(advert, field) + 1);
        return StubServer.legacyOk(null);
    }

    /** statisAdvClicks: one more click of the advert advId. */
    static Object countAdvertClick(Request request) {
        JsonObject advert = StubServer.find(list(request.server, "adverts"), "mca_id", request.get("advId"));
        if (advert == null) {
            return StubServer.legacyRefuse(1, "广告不存在");
        }
        advert.addProperty("mca_clicks", StubServer.num(advert, "mca_clicks") + 1);
        return StubServer.legacyOk(null);
    }

    /** getCityAuth: the message is "1" when the service is open in the city, else "0". */
    static Object getCityAuth(Request request) {
        for (JsonElement city : list(request.server, "openCities")) {
            if (city.getAsString().equals(request.get("city"))) {
                return StubServer.legacyOk("1", null);
            }
        }
        return StubServer.legacyOk("0", null);
    }

    /**
     * getGPLineHomePageDataList: the destination cities of the open green-line trips from
     * startCity (and startArea when sent), with the number of those trips to each (cityNum).
     */
    static Object getGreenDestinations(Request request) {
        Map<String, JsonObject> counts = new LinkedHashMap<>();
        String area = request.get("startArea");
        for (JsonElement element : TripApi.trips(request.server)) {
            JsonObject trip = element.getAsJsonObject();
            if (!GreenApi.isGreen(trip) || !TripApi.active(trip)
                    || !StubServer.str(trip, "mi_departure_city").equals(request.get("startCity"))
                    || !area.isEmpty() && !StubServer.str(trip, "mi_departure_area").equals(area)) {
                continue;
            }
            String city = StubServer.str(trip, "mi_destination_city");
            JsonObject count = counts.get(city);
            if (count == null) {
                count = new JsonObject();
                count.addProperty("mi_destination_province", StubServer.str(trip, "mi_destination_province"));
                count.addProperty("mi_destination_city", city);
                counts.put(city, count);
            }
            count.addProperty("cityNum", String.valueOf(StubServer.num(count, "cityNum") + 1));
        }
        JsonArray answer = new JsonArray();
        counts.values().forEach(answer::add);
        return StubServer.legacyOk(answer);
    }

    // ---- trips ----

    /**
     * getinfolist, paged by page/row: infotype "1" the open owner trips, "2" the open passenger
     * trips, "3" the open trips that take goods, nearest first to the start (dep_lat/dep_lng) and
     * end (des_lat/des_lng) sent, else newest first; the green-line filters of GreenApi.matches
     * apply. Other infotypes go to the areas that added them (TripApi: the caller's own trips).
     */
    static Object getInfoList(Request request) throws Exception {
        String type = request.get("infotype");
        if (INFO_TYPES.containsKey(type)) {
            return INFO_TYPES.get(type).handle(request);
        }
        JsonObject me = request.server.user(request);
        if (me == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        if (!type.matches("[123]")) {
            return StubServer.legacyRefuse(1, "未知的信息类型");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : TripApi.trips(request.server)) {
            JsonObject trip = element.getAsJsonObject();
            // a green line is run by its owner: a green-line list holds its trips whatever the type
            boolean match = "1".equals(request.get("isGreenPLine"))
                    || ("1".equals(type) ? "1".equals(StubServer.str(trip, "mi_type"))
                    : "2".equals(type) ? "0".equals(StubServer.str(trip, "mi_type"))
                    : "可以".equals(StubServer.str(trip, "mi_takegoods")));
            if (match && TripApi.active(trip) && GreenApi.matches(request, trip)) {
                rows.add(trip);
            }
        }
        if (!request.get("dep_lat").isEmpty() || !request.get("des_lat").isEmpty()) {
            rows.sort(Comparator.comparingDouble(trip -> distance(request, "dep", trip, "mi_departure")
                    + distance(request, "des", trip, "mi_destination")));
        } else {
            rows.sort(Comparator.comparing((JsonObject trip) -> StubServer.str(trip, "mi_addtime")).reversed());
        }
        JsonArray answer = new JsonArray();
        for (JsonObject trip : page(rows, request.getInt("page", 1), request.getInt("row", 15))) {
            answer.add(tripRow(request, trip));
        }
        return StubServer.legacyOk(answer);
    }

    /**
     * submitinfo: publishes a trip of the caller with the mi_* fields sent (TripApi.addTrip). Refused
     * without a start, an end, a time in the future or 1 to 8 people, and an owner trip (mi_type 1)
     * of a user without car-owner certification.
     */
    static Object submitInfo(Request request) throws ParseException {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        if (request.get("mi_departure").isEmpty()) {
            return StubServer.legacyRefuse(1, "请选择出发地");
        }
        if (request.get("mi_destination").isEmpty()) {
            return StubServer.legacyRefuse(1, "请选择目的地");
        }
        if (request.get("mi_startdate").isEmpty() || request.get("mi_starttime").isEmpty()) {
            return StubServer.legacyRefuse(1, "请选择出发时间");
        }
        Date start = new SimpleDateFormat("yyyy-M-d H:mm", Locale.ROOT)
                .parse(request.get("mi_startdate") + " " + request.get("mi_starttime"));
        if (start.before(new Date())) {
            return StubServer.legacyRefuse(1, "出发时间不能早于当前时间");
        }
        int person = request.getInt("mi_person", 0);
        if (person < 1 || person > 8) {
            return StubServer.legacyRefuse(1, "请选择人数");
        }
        if ("1".equals(request.get("mi_type")) && StubServer.num(user, "Czrz") != 1) {
            return StubServer.legacyRefuse(1, "请先完成车主认证");
        }
        JsonObject trip = TripApi.addTrip(request.server, user, request.params);
        return StubServer.legacyOk("发布成功", StubServer.str(trip, "mi_id"));
    }

    // ---- ride requests ----

    /** getrequestlist: the ride requests sent to the caller, newest first, paged by page/rows. */
    static Object getRequests(Request request) {
        JsonObject me = request.server.user(request);
        if (me == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : TripApi.requests(request.server)) {
            if (StubServer.str(element.getAsJsonObject(), "mil_to_mb_id").equals(StubServer.str(me, "ID"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> StubServer.str(row, "mil_addtime")).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject row : page(rows, request.getInt("page", 1), request.getInt("rows", 15))) {
            JsonObject trip = TripApi.findTrip(request.server, StubServer.str(row, "mil_mi_id"));
            JsonObject answerRow = trip == null ? new JsonObject() : tripRow(request, trip);
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                answerRow.add(field.getKey(), field.getValue());
            }
            // the other party: the passenger's avatar and name, the owner's car and phone
            JsonObject sender = request.server.findUser(StubServer.num(row, "mil_mb_id"));
            JsonObject passenger = "1".equals(StubServer.str(row, "mil_type")) ? sender : me;
            JsonObject owner = passenger == sender ? me : sender;
            answerRow.addProperty("mb_nick", StubServer.str(passenger, "NickName"));
            answerRow.addProperty("mb_avatar", StubServer.str(passenger, "Avatar"));
            answerRow.addProperty("mi_mobile", StubServer.str(passenger, "Mobile"));
            answerRow.addProperty("driver_logo", StubServer.str(owner, "Avatar"));
            answerRow.addProperty("driver_sex", StubServer.str(owner, "Sex"));
            owner(answerRow, owner);
            answer.add(answerRow);
        }
        return StubServer.legacyOk(answer);
    }

    /**
     * updatelogstate: the receiver agrees (state 1) or refuses (state 2) a waiting request; an
     * agreed request marks the waiting passenger trip as taken by the owner (state 3): the trip
     * an owner invited to, or the asking passenger's own trip (mil_cur_mi_id).
     */
    static Object updateRequest(Request request) {
        JsonObject me = request.server.user(request);
        if (me == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonObject row = StubServer.find(TripApi.requests(request.server), "mil_id", request.get("mil_id"));
        if (row == null || !StubServer.str(row, "mil_to_mb_id").equals(StubServer.str(me, "ID"))) {
            return StubServer.legacyRefuse(1, "请求不存在");
        }
        String state = request.get("state");
        if (!"1".equals(state) && !"2".equals(state)) {
            return StubServer.legacyRefuse(1, "未知的处理方式");
        }
        if (!"0".equals(StubServer.str(row, "mil_state"))) {
            return StubServer.legacyRefuse(1, "该请求已处理");
        }
        JsonObject trip = TripApi.findTrip(request.server, StubServer.str(row, "mil_mi_id"));
        if (trip == null || !TripApi.active(trip)) {
            return StubServer.legacyRefuse(1, "行程已结束");
        }
        row.addProperty("mil_state", state);
        row.addProperty("mil_isread", "1");
        // an owner's invitation names the passenger's trip, a passenger's request its own trip (cur_mi_id)
        boolean invited = "0".equals(StubServer.str(trip, "mi_type"));
        JsonObject taken = invited ? trip : TripApi.findTrip(request.server, StubServer.str(row, "mil_cur_mi_id"));
        if ("1".equals(state) && taken != null && "0".equals(StubServer.str(taken, "mi_type")) && "1".equals(StubServer.str(taken, "mi_state"))) {
            TripApi.take(taken, invited ? StubServer.str(row, "mil_mb_id") : StubServer.str(me, "ID"));
        }
        return StubServer.legacyOk("1".equals(state) ? "已同意" : "已拒绝", null);
    }

    // ---- helpers ----

    /** A trip as a list row, as TripApi shows it to the caller, with its distance from my_lat/my_lng. */
    private static JsonObject tripRow(Request request, JsonObject trip) {
        return TripApi.view(request.server, trip, request.server.user(request), request.get("my_lat"), request.get("my_lng"));
    }

    private static void owner(JsonObject row, JsonObject owner) {
        JsonObject driver = owner != null && owner.has("DriverInfo") && owner.get("DriverInfo").isJsonObject()
                ? owner.getAsJsonObject("DriverInfo") : new JsonObject();
        row.addProperty("mdi_realname", owner == null ? "" : StubServer.str(owner, "RealName"));
        row.addProperty("mdi_mobile", owner == null ? "" : StubServer.str(owner, "Mobile"));
        row.addProperty("mdi_car_models", StubServer.str(driver, "mdi_car_models"));
        row.addProperty("mdi_car_number", StubServer.str(driver, "mdi_car_number"));
        row.addProperty("mdi_car_color", StubServer.str(driver, "mdi_car_color"));
    }

    /** Kilometres between the point PREFIX_lat/PREFIX_lng sent and the trip's FIELD_lat/FIELD_lng; 0 when not sent. */
    private static double distance(Request request, String prefix, JsonObject trip, String field) {
        if (request.get(prefix + "_lat").isEmpty()) {
            return 0;
        }
        double lat1 = Math.toRadians(Double.parseDouble(request.get(prefix + "_lat")));
        double lat2 = Math.toRadians(Double.parseDouble(StubServer.str(trip, field + "_lat")));
        double dLng = Math.toRadians(Double.parseDouble(StubServer.str(trip, field + "_lng"))
                - Double.parseDouble(request.get(prefix + "_lng")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonArray list(StubServer server, String name) {
        JsonObject home = server.data("home");
        if (!home.has(name)) {
            home.add(name, new JsonArray());
        }
        return home.getAsJsonArray(name);
    }
}
