// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Trips (seed/trip.json), the one store of trip records and ride requests that the home tab
 * (HomeApi) and the common routes (RouteApi) use too: the schedule tab's lists (getinfolist's
 * own-trip infotypes, through HomeApi.infoType), a trip's detail and its state steps, cancel,
 * finish and delete, collections and marks, evaluations with their labels, and the members'
 * positions; the websocket relay (TripRelay) passes positions between a trip's members.
 *
 * A trip is stored with the app's ScheduleDto fields (mi_*). Its state: 1 open, 3 a driver took a
 * passenger's trip, 5 the driver is at the start, 7 under way (on board / set off), 9 at the end,
 * 20 finished, -2 cancelled (mi_isover "1"); a deleted trip has mi_hidden "1". Type "0" is a
 * passenger looking for a car, type "1" a driver looking for passengers. Answers add the poster's
 * and the driver's details and the viewer's collection (mic_id1) and mark (mic_id2).
 *
 * Other areas reach the trip records through trips(server), findTrip, addTrip(...), active(...)
 * and view(...), the ride requests through requests(server).
 */
public class TripApi {

    private static final String[] TEXT_FIELDS = {"mi_name", "mi_mobile", "mi_sex", "mi_person", "mi_acceptprice",
            "mi_car", "mi_remark", "mi_takegoods", "mi_wayaddrs", "mi_departure", "mi_departure_name",
            "mi_departure_addr", "mi_destination", "mi_destination_name", "mi_destination_addr", "mi_startdate",
            "mi_starttime", "mi_finish_time"};
    private static final Map<StubServer, TripRelay> RELAYS = new ConcurrentHashMap<>();

    public static void register(StubServer server) {
        for (String infotype : new String[]{"mylist2", "myorder", "mylist", "mycollect"}) {
            HomeApi.infoType(infotype, TripApi::getInfoList);
        }
        server.action("getnearinfolist", TripApi::getNearInfoList);
        server.action("getTripInfoList", TripApi::getTripInfoList);
        server.action("getinfodetail", TripApi::getInfoDetail);
        server.action("updateinfostate", TripApi::updateInfoState);
        server.action("cancelinfo", TripApi::cancelInfo);
        server.action("finishinfo", TripApi::finishInfo);
        server.action("deleteinfo", TripApi::deleteInfo);
        server.action("submitcollectinfo", TripApi::submitCollectInfo);
        server.action("getrequestcount", TripApi::getRequestCount);
        server.action("getdriverpj", TripApi::getDriverEvaluation);
        server.action("getLabelList", TripApi::getLabelList);
        server.action("submitAnswer", TripApi::submitAnswer);
        server.action("updatememberlocation", TripApi::updateMemberLocation);
        server.action("getmemberlocation", TripApi::getMemberLocation);
        try {
            RELAYS.put(server, TripRelay.start(server));
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the websocket relay", e);
        }
    }

    /** The port of the server's websocket relay (Service/KdpcConfig's WscIP). */
    public static int relayPort(StubServer server) {
        return RELAYS.get(server).port();
    }

    public static void stopRelay(StubServer server) {
        TripRelay relay = RELAYS.remove(server);
        if (relay != null) {
            relay.stop();
        }
    }

    // ---- the records ----

    /** All trip records (data("trip").trips), deleted ones included. */
    public static JsonArray trips(StubServer server) {
        return list(server, "trips");
    }

    /** The ride requests (data("trip").requests): mil_* fields, see HomeApi. */
    public static JsonArray requests(StubServer server) {
        return list(server, "requests");
    }

    public static JsonObject findTrip(StubServer server, String id) {
        return StubServer.find(trips(server), "mi_id", id);
    }

    /**
     * Publishes a trip for the user: the form's mi_* fields, open (state 1), with no driver yet
     * (a driver's own trip has its poster as driver). Returns the new record.
     */
    public static JsonObject addTrip(StubServer server, JsonObject user, Map<String, String> form) {
        JsonObject trip = new JsonObject();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (field.getKey().startsWith("mi_")) {
                trip.addProperty(field.getKey(), field.getValue());
            }
        }
        String me = StubServer.str(user, "ID");
        trip.addProperty("mi_id", String.valueOf(StubServer.nextId(trips(server), "mi_id")));
        trip.addProperty("mi_mb_id", me);
        trip.addProperty("mi_state", "1");
        trip.addProperty("mi_isover", "0");
        trip.addProperty("mi_driver_mb_id", "1".equals(StubServer.str(trip, "mi_type")) ? me : "0");
        trip.addProperty("mi_views", "0");
        trip.addProperty("mi_addtime", now());
        trips(server).add(trip);
        return trip;
    }

    /**
     * The trip as the app's ScheduleDto / ScheduleDetailDto for the viewer (may be null): the
     * record with the poster's and driver's details, the viewer's collection and mark, how long ago
     * it was published, and, when lat/lng are given, its distance from there.
     */
    public static JsonObject view(StubServer server, JsonObject trip, JsonObject viewer, String lat, String lng) {
        JsonObject answer = trip.deepCopy();
        for (String field : TEXT_FIELDS) {
            if (!answer.has(field)) {
                answer.addProperty(field, "");
            }
        }
        for (String flag : new String[]{"mi_taskway", "mi_from", "mi_private_line_id", "mi_hidden"}) {
            if (!answer.has(flag)) {
                answer.addProperty(flag, "0");
            }
        }
        JsonObject poster = server.findUser(StubServer.num(trip, "mi_mb_id"));
        if (poster != null) {
            answer.addProperty("mb_avatar", server.absoluteUrl(StubServer.str(poster, "Avatar")));
            answer.addProperty("mb_nick", StubServer.str(poster, "NickName"));
            answer.addProperty("mb_czrz", StubServer.str(poster, "Czrz"));
            answer.addProperty("mb_grrz", StubServer.str(poster, "Grrz"));
        }
        JsonObject driver = server.findUser(StubServer.num(trip, "mi_driver_mb_id"));
        if (driver != null) {
            answer.addProperty("driver_logo", server.absoluteUrl(StubServer.str(driver, "Avatar")));
            answer.addProperty("driver_sex", StubServer.str(driver, "Sex"));
            answer.addProperty("mdi_realname", StubServer.str(driver, "RealName"));
            answer.addProperty("mdi_mobile", StubServer.str(driver, "Mobile"));
            if (driver.has("DriverInfo") && driver.get("DriverInfo").isJsonObject()) {
                JsonObject car = driver.getAsJsonObject("DriverInfo");
                answer.addProperty("mdi_car_models", StubServer.str(car, "CarBrand"));
                answer.addProperty("mdi_car_color", StubServer.str(car, "CarColor"));
                answer.addProperty("mdi_car_number", StubServer.str(car, "CarNumber"));
            }
        }
        answer.addProperty("mi_showcancel", cancellable(trip) ? "1" : "0");
        String me = viewer == null ? "" : StubServer.str(viewer, "ID");
        answer.addProperty("mic_id1", collectionId(server, me, trip, "0"));
        answer.addProperty("mic_id2", collectionId(server, me, trip, "1"));
        answer.addProperty("timermark", ago(StubServer.str(trip, "mi_addtime")));
        if (!lat.isEmpty() && !lng.isEmpty()) {
            double km = distance(trip, "mi_departure", Double.parseDouble(lat.replace("f", "")),
                    Double.parseDouble(lng.replace("f", ""))) / 1000;
            answer.addProperty("far", String.format(Locale.ROOT, "%.1f", km));
            answer.addProperty("farname", String.format(Locale.ROOT, "起点距您%.1f公里", km));
        }
        return answer;
    }

    // ---- lists ----

    /**
     * getinfolist by infotype: mylist2 my trips under way (posted or driven), myorder the
     * passengers' trips I drive, mylist everything I posted, mycollect the trips I collected;
     * newest first, paged by row and page.
     */
    static Object getInfoList(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        String me = StubServer.str(user, "ID");
        String infotype = request.get("infotype");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : trips(request.server)) {
            JsonObject trip = element.getAsJsonObject();
            if ("1".equals(StubServer.str(trip, "mi_hidden"))) {
                continue;
            }
            boolean posted = me.equals(StubServer.str(trip, "mi_mb_id"));
            boolean driven = me.equals(StubServer.str(trip, "mi_driver_mb_id"));
            boolean matches;
            switch (infotype) {
                case "mylist2":
                    matches = (posted || driven) && active(trip);
                    break;
                case "myorder":
                    matches = driven && !posted && active(trip);
                    break;
                case "mylist":
                    matches = posted;
                    break;
                case "mycollect":
                    matches = !"0".equals(collectionId(request.server, me, trip, "0"));
                    break;
                default:
                    return StubServer.legacyRefuse(1, "未知的行程类型: " + infotype);
            }
            if (matches) {
                found.add(trip);
            }
        }
        return StubServer.legacyOk(page(request.server, found, user, request, request.getInt("row", 15),
                request.getInt("page", 1)));
    }

    /**
     * getnearinfolist: others' open trips within 50 km of lat/lng, nearest first; sex_near "1"/"2"
     * keeps only men / women. With mi_id naming one of my trips, bl tells how much of the way two
     * trips share (percent, -1 when they head apart).
     */
    static Object getNearInfoList(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        String me = StubServer.str(user, "ID");
        double lat = Double.parseDouble(request.get("lat").replace("f", ""));
        double lng = Double.parseDouble(request.get("lng").replace("f", ""));
        String sex = request.get("sex_near");
        JsonObject mine = findTrip(request.server, request.get("mi_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : trips(request.server)) {
            JsonObject trip = element.getAsJsonObject();
            if (!me.equals(StubServer.str(trip, "mi_mb_id")) && "1".equals(StubServer.str(trip, "mi_state"))
                    && active(trip) && (sex.isEmpty() || sex.equals(StubServer.str(trip, "mi_sex")))
                    && distance(trip, "mi_departure", lat, lng) <= 50000) {
                found.add(trip);
            }
        }
        found.sort((a, b) -> Double.compare(distance(a, "mi_departure", lat, lng), distance(b, "mi_departure", lat, lng)));
        JsonArray answer = new JsonArray();
        for (JsonObject trip : found) {
            JsonObject item = view(request.server, trip, user, request.get("lat"), request.get("lng"));
            if (mine != null && me.equals(StubServer.str(mine, "mi_mb_id"))) {
                item.addProperty("bl", sharedWay(mine, trip));
            }
            answer.add(item);
        }
        return StubServer.legacyOk(answer);
    }

    /** getTripInfoList: the trips userId posted of type mi_type, newest first, 10 a Page. */
    static Object getTripInfoList(Request request) {
        String userId = request.get("userId");
        JsonObject user = request.server.findUser(request.getInt("userId", 0));
        if (user == null) {
            return StubServer.legacyRefuse(1, "用户不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : trips(request.server)) {
            JsonObject trip = element.getAsJsonObject();
            if (userId.equals(StubServer.str(trip, "mi_mb_id")) && request.get("mi_type").equals(StubServer.str(trip, "mi_type"))
                    && !"1".equals(StubServer.str(trip, "mi_hidden"))) {
                found.add(trip);
            }
        }
        return StubServer.legacyOk(page(request.server, found, user, request, 10, request.getInt("Page", 1)));
    }

    /** getinfodetail: the trip as a one-item list; nocalcview "0" counts a view. */
    static Object getInfoDetail(Request request) {
        JsonObject trip = findTrip(request.server, request.get("id"));
        if (trip == null || "1".equals(StubServer.str(trip, "mi_hidden"))) {
            return StubServer.legacyRefuse(1, "行程不存在");
        }
        if ("0".equals(request.get("nocalcview"))) {
            trip.addProperty("mi_views", String.valueOf(StubServer.num(trip, "mi_views") + 1));
        }
        JsonArray answer = new JsonArray();
        answer.add(view(request.server, trip, request.server.user(request), "", ""));
        return StubServer.legacyOk(answer);
    }

    // ---- state steps ----

    /**
     * updateinfostate: the step "state" on trip to_mi_id by the caller. 3 a certified driver takes
     * an open passenger trip; 4 a passenger asks to ride an open driver trip (a request to its
     * poster; cur_mi_id names the passenger's own trip); 5 the driver is at the start; 7 the
     * passenger is on board (a passenger trip at 3 or 5, by its passenger or driver) or a driver
     * sets off (own open driver trip); 9 the driver is at the end; 20 the driver ends a trip under
     * way. Any other step is refused.
     */
    static Object updateInfoState(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("to_mi_id"));
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        if (trip == null || "1".equals(StubServer.str(trip, "mi_hidden"))) {
            return StubServer.legacyRefuse(1, "行程不存在");
        }
        if (!active(trip)) {
            return StubServer.legacyRefuse(1, "1".equals(StubServer.str(trip, "mi_isover")) ? "行程已取消" : "行程已结束");
        }
        String me = StubServer.str(user, "ID");
        boolean posted = me.equals(StubServer.str(trip, "mi_mb_id"));
        boolean driven = me.equals(StubServer.str(trip, "mi_driver_mb_id"));
        boolean passengerTrip = "0".equals(StubServer.str(trip, "mi_type"));
        String state = StubServer.str(trip, "mi_state");
        String next = request.get("state");
        switch (next) {
            case "3":
                if (!passengerTrip || posted) {
                    return StubServer.legacyRefuse(1, "只能接别人的乘客行程");
                }
                if (StubServer.num(user, "Czrz") != 1) {
                    return StubServer.legacyRefuse(1, "请先完成车主认证");
                }
                if (!"1".equals(state)) {
                    return StubServer.legacyRefuse(1, driven ? "请不要重复接单" : "该行程已被接单");
                }
                return take(trip, me);
            case "4":
                if (passengerTrip || posted) {
                    return StubServer.legacyRefuse(1, "只能搭乘别人的车主行程");
                }
                if (!"1".equals(state)) {
                    return StubServer.legacyRefuse(1, "该行程已出发");
                }
                JsonArray requests = requests(request.server);
                for (JsonElement element : requests) {
                    JsonObject old = element.getAsJsonObject();
                    if (me.equals(StubServer.str(old, "mil_mb_id")) && StubServer.str(trip, "mi_id").equals(StubServer.str(old, "mil_mi_id"))
                            && "0".equals(StubServer.str(old, "mil_state"))) {
                        return StubServer.legacyRefuse(1, "已发送过请求，请等待车主同意");
                    }
                }
                JsonObject ask = new JsonObject();
                ask.addProperty("mil_id", String.valueOf(StubServer.nextId(requests, "mil_id")));
                ask.addProperty("mil_mb_id", me);
                ask.addProperty("mil_to_mb_id", StubServer.str(trip, "mi_mb_id"));
                ask.addProperty("mil_mi_id", StubServer.str(trip, "mi_id"));
                ask.addProperty("mil_cur_mi_id", request.get("cur_mi_id"));
                ask.addProperty("mil_type", "1");
                ask.addProperty("mil_title", "搭乘请求");
                ask.addProperty("mil_note", StubServer.str(user, "NickName") + "请求搭乘您的行程");
                ask.addProperty("mil_state", "0");
                ask.addProperty("mil_isread", "0");
                ask.addProperty("mil_addtime", now());
                requests.add(ask);
                return StubServer.legacyOk("请求已发送，请等待车主同意", null);
            case "5":
                if (passengerTrip && driven && "3".equals(state)) {
                    return step(trip, "5", "已到达乘客起点");
                }
                break;
            case "7":
                if (passengerTrip && (posted || driven) && ("3".equals(state) || "5".equals(state))) {
                    return step(trip, "7", "乘客已上车");
                }
                if (!passengerTrip && posted && "1".equals(state)) {
                    return step(trip, "7", "已出发");
                }
                break;
            case "9":
                if (passengerTrip && driven && "7".equals(state)) {
                    return step(trip, "9", "已到达终点");
                }
                break;
            case "20":
                if (driven && "7".equals(state)) {
                    trip.addProperty("mi_finish_time", now());
                    return step(trip, "20", "行程已结束");
                }
                break;
            default:
                return StubServer.legacyRefuse(1, "不支持的行程状态: " + next);
        }
        return StubServer.legacyRefuse(1, "当前行程状态不能进行此操作");
    }

    /** finishinfo: its poster or driver ends a trip under way (7) or at its end (9). */
    static Object finishInfo(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("id"));
        Object refusal = refusal(user, trip, false);
        if (refusal != null) {
            return refusal;
        }
        String state = StubServer.str(trip, "mi_state");
        if (!active(trip) || !("7".equals(state) || "9".equals(state))) {
            return StubServer.legacyRefuse(1, "行程未在进行中，不能结束");
        }
        trip.addProperty("mi_finish_time", now());
        return step(trip, "20", "行程已结束");
    }

    /** cancelinfo: the poster cancels a trip that has not set off. */
    static Object cancelInfo(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("id"));
        Object refusal = refusal(user, trip, true);
        if (refusal != null) {
            return refusal;
        }
        if ("1".equals(StubServer.str(trip, "mi_isover"))) {
            return StubServer.legacyRefuse(1, "行程已取消");
        }
        if (!cancellable(trip)) {
            return StubServer.legacyRefuse(1, "行程已出发，不能取消");
        }
        trip.addProperty("mi_isover", "1");
        return step(trip, "-2", "取消成功");
    }

    /** deleteinfo: the poster removes a finished or cancelled trip from the lists. */
    static Object deleteInfo(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("id"));
        Object refusal = refusal(user, trip, true);
        if (refusal != null) {
            return refusal;
        }
        if (active(trip)) {
            return StubServer.legacyRefuse(1, "进行中的行程不能删除");
        }
        trip.addProperty("mi_hidden", "1");
        return StubServer.legacyOk("删除成功", null);
    }

    // ---- collections, requests ----

    /** submitcollectinfo: collects (mictype 0) or marks (1) trip micmiid, or undoes it. */
    static Object submitCollectInfo(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("micmiid"));
        String type = request.get("mictype");
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        if (trip == null) {
            return StubServer.legacyRefuse(1, "行程不存在");
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            return StubServer.legacyRefuse(1, "未知的收藏类型");
        }
        String word = "0".equals(type) ? "收藏" : "标记";
        JsonArray collections = list(request.server, "collections");
        String id = collectionId(request.server, StubServer.str(user, "ID"), trip, type);
        if (!"0".equals(id)) {
            collections.remove(StubServer.find(collections, "mic_id", id));
            return StubServer.legacyOk("已取消" + word, null);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("mic_id", String.valueOf(StubServer.nextId(collections, "mic_id")));
        collection.addProperty("mic_mb_id", StubServer.str(user, "ID"));
        collection.addProperty("mic_mi_id", StubServer.str(trip, "mi_id"));
        collection.addProperty("mic_type", type);
        collection.addProperty("mic_remark", request.get("micremark"));
        collections.add(collection);
        return StubServer.legacyOk(word + "成功", null);
    }

    /** getrequestcount: the number of unread ride requests to me, as the message. */
    static Object getRequestCount(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        int count = 0;
        for (JsonElement element : requests(request.server)) {
            JsonObject ask = element.getAsJsonObject();
            if (StubServer.str(user, "ID").equals(StubServer.str(ask, "mil_to_mb_id")) && "0".equals(StubServer.str(ask, "mil_isread"))) {
                count++;
            }
        }
        return StubServer.legacyOk(String.valueOf(count), null);
    }

    // ---- evaluations ----

    /**
     * getdriverpj: the ratings of trip id's driver: level is the average stars ("" when none), the
     * list counts each label given (EvalueateDto).
     */
    static Object getDriverEvaluation(Request request) {
        JsonObject trip = findTrip(request.server, request.get("id"));
        if (trip == null) {
            return StubServer.legacyRefuse(1, "行程不存在");
        }
        String driver = StubServer.str(trip, "mi_driver_mb_id");
        int sum = 0;
        int count = 0;
        Map<String, Integer> labels = new HashMap<>();
        for (JsonElement element : list(request.server, "evaluations")) {
            JsonObject evaluation = element.getAsJsonObject();
            if (driver.equals(StubServer.str(evaluation, "to_mb_id"))) {
                sum += StubServer.num(evaluation, "level");
                count++;
                for (String id : StubServer.str(evaluation, "ids").split(",")) {
                    if (!id.isEmpty()) {
                        labels.merge(id, 1, Integer::sum);
                    }
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : list(request.server, "labels")) {
            JsonObject label = element.getAsJsonObject();
            Integer times = labels.get(StubServer.str(label, "melb_id"));
            if (times != null) {
                JsonObject item = new JsonObject();
                item.addProperty("mell_label_id", StubServer.str(label, "melb_id"));
                item.addProperty("mell_label_name", StubServer.str(label, "melb_name"));
                item.addProperty("tcount", String.valueOf(times));
                result.add(item);
            }
        }
        JsonObject answer = StubServer.legacyOk(result);
        answer.addProperty("level", count == 0 ? "" : String.format(Locale.ROOT, "%.1f", (double) sum / count));
        return answer;
    }

    /** getLabelList: the labels in use (melb_state "1"); melb_type "0" praise, "1" complaint. */
    static Object getLabelList(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : list(request.server, "labels")) {
            if ("1".equals(StubServer.str(element.getAsJsonObject(), "melb_state"))) {
                answer.add(element);
            }
        }
        return StubServer.legacyOk(answer);
    }

    /**
     * submitAnswer: the passenger of trip mi_id rates its driver (to_mb_id) with level 1..5 and
     * the labels ids, once; the trip is then finished.
     */
    static Object submitAnswer(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("mi_id"));
        Object refusal = refusal(user, trip, true);
        if (refusal != null) {
            return refusal;
        }
        String driver = StubServer.str(trip, "mi_driver_mb_id");
        String state = StubServer.str(trip, "mi_state");
        if (!"0".equals(StubServer.str(trip, "mi_type")) || "0".equals(driver) || !driver.equals(request.get("to_mb_id"))) {
            return StubServer.legacyRefuse(1, "该行程没有可评价的车主");
        }
        if (!("7".equals(state) || "9".equals(state) || "20".equals(state))) {
            return StubServer.legacyRefuse(1, "行程还未开始，不能评价");
        }
        int level = request.getInt("level", 0);
        if (level < 1 || level > 5) {
            return StubServer.legacyRefuse(1, "请选择评分");
        }
        JsonArray evaluations = list(request.server, "evaluations");
        for (JsonElement element : evaluations) {
            if (StubServer.str(trip, "mi_id").equals(StubServer.str(element.getAsJsonObject(), "mi_id"))) {
                return StubServer.legacyRefuse(1, "您已评价过该行程");
            }
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("mi_id", StubServer.str(trip, "mi_id"));
        evaluation.addProperty("mb_id", StubServer.str(user, "ID"));
        evaluation.addProperty("to_mb_id", driver);
        evaluation.addProperty("level", level);
        evaluation.addProperty("ids", request.get("ids"));
        evaluation.addProperty("names", request.get("names"));
        evaluation.addProperty("text", request.get("text"));
        evaluations.add(evaluation);
        if (!"20".equals(state)) {
            trip.addProperty("mi_finish_time", now());
            trip.addProperty("mi_state", "20");
        }
        return StubServer.legacyOk("评价成功", null);
    }

    // ---- positions ----

    /** updatememberlocation: a member's position on trip mi_id, as its driver or its passenger. */
    static Object updateMemberLocation(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("mi_id"));
        if (user == null || trip == null || !isMember(trip, StubServer.str(user, "ID"))) {
            return StubServer.legacyRefuse(1, "不是该行程的成员");
        }
        String who = "driver".equals(request.get("updatetype")) ? "mi_driver" : "mi_member";
        trip.addProperty(who + "_cur_lat", request.get("lat"));
        trip.addProperty(who + "_cur_lng", request.get("lng"));
        if ("mi_driver".equals(who)) {
            trip.addProperty("mi_driver_current_direction", request.get("mCurrentDirection"));
        }
        return StubServer.legacyOk("成功", null);
    }

    /** getmemberlocation: the last positions of trip mi_id's driver and passenger (ScheduleLatlng). */
    static Object getMemberLocation(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject trip = findTrip(request.server, request.get("mi_id"));
        if (user == null || trip == null || !isMember(trip, StubServer.str(user, "ID"))) {
            return StubServer.legacyRefuse(1, "不是该行程的成员");
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"mi_driver_cur_lat", "mi_driver_cur_lng", "mi_member_cur_lat",
                "mi_member_cur_lng", "mi_driver_current_direction"}) {
            answer.addProperty(field, StubServer.str(trip, field));
        }
        return StubServer.legacyOk(answer);
    }

    // ---- helpers ----

    /** Whether the member is the trip's poster or its driver. */
    static boolean isMember(JsonObject trip, String memberId) {
        return memberId.equals(StubServer.str(trip, "mi_mb_id")) || memberId.equals(StubServer.str(trip, "mi_driver_mb_id"));
    }

    /** Neither cancelled nor finished. */
    static boolean active(JsonObject trip) {
        String state = StubServer.str(trip, "mi_state");
        return !"1".equals(StubServer.str(trip, "mi_isover")) && !"20".equals(state) && !"-2".equals(state);
    }

    /** Not set off yet: open, taken, or the driver at the start. */
    private static boolean cancellable(JsonObject trip) {
        String state = StubServer.str(trip, "mi_state");
        return active(trip) && ("1".equals(state) || "3".equals(state) || "5".equals(state));
    }

    /** The driver takes the passenger's open trip (state 3). */
    static JsonObject take(JsonObject trip, String driver) {
        trip.addProperty("mi_driver_mb_id", driver);
        trip.addProperty("mi_driver_updatetime", now());
        return step(trip, "3", "接单成功");
    }

    private static JsonObject step(JsonObject trip, String state, String message) {
        trip.addProperty("mi_state", state);
        trip.addProperty("mi_updatime", now());
        return StubServer.legacyOk(message, null);
    }

    /** The refusal for a call on a trip by a signed-in member (its poster only when posterOnly), or null. */
    private static Object refusal(JsonObject user, JsonObject trip, boolean posterOnly) {
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        if (trip == null || "1".equals(StubServer.str(trip, "mi_hidden"))) {
            return StubServer.legacyRefuse(1, "行程不存在");
        }
        String me = StubServer.str(user, "ID");
        if (posterOnly ? !me.equals(StubServer.str(trip, "mi_mb_id")) : !isMember(trip, me)) {
            return StubServer.legacyRefuse(1, "这不是您的行程");
        }
        return null;
    }

    /** The id of the viewer's collection (type "0") or mark ("1") of the trip, "0" when none. */
    private static String collectionId(StubServer server, String me, JsonObject trip, String type) {
        for (JsonElement element : list(server, "collections")) {
            JsonObject collection = element.getAsJsonObject();
            if (me.equals(StubServer.str(collection, "mic_mb_id")) && type.equals(StubServer.str(collection, "mic_type"))
                    && StubServer.str(trip, "mi_id").equals(StubServer.str(collection, "mic_mi_id"))) {
                return StubServer.str(collection, "mic_id");
            }
        }
        return "0";
    }

    /** One page (1-based) of the trips, newest first, as the viewer sees them. */
    private static JsonArray page(StubServer server, List<JsonObject> trips, JsonObject viewer, Request request,
                                  int rows, int page) {
        trips.sort((a, b) -> StubServer.num(b, "mi_id") - StubServer.num(a, "mi_id"));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * rows; i >= 0 && i < trips.size() && i < page * rows; i++) {
            answer.add(view(server, trips.get(i), viewer, request.get("my_lat"), request.get("my_lng")));
        }
        return answer;
    }

    /**
     * How much of the way two trips share, in percent: 100 less the detours to each other's start
     * and end over the length of my trip; -1 when they lead apart.
     */
    private static String sharedWay(JsonObject mine, JsonObject other) {
        double length = distance(mine, "mi_departure", coordinate(mine, "mi_destination_lat"),
                coordinate(mine, "mi_destination_lng"));
        double detour = distance(mine, "mi_departure", coordinate(other, "mi_departure_lat"),
                coordinate(other, "mi_departure_lng"))
                + distance(mine, "mi_destination", coordinate(other, "mi_destination_lat"),
                coordinate(other, "mi_destination_lng"));
        long share = Math.round(100 - 100 * detour / Math.max(length, 1));
        return String.valueOf(share < 0 ? -1 : share);
    }

    private static double coordinate(JsonObject trip, String field) {
        return Double.parseDouble(StubServer.str(trip, field));
    }

    /** Metres from the trip's point (prefix mi_departure or mi_destination) to lat/lng. */
    private static double distance(JsonObject trip, String point, double lat, double lng) {
        double lat1 = Math.toRadians(coordinate(trip, point + "_lat"));
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - coordinate(trip, point + "_lng"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }

    /** "刚刚", "N分钟前", "N小时前" or "N天前" since the time. */
    private static String ago(String time) {
        try {
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            }
            if (minutes < 60) {
                return minutes + "分钟前";
            }
            return minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
        } catch (ParseException e) {
            return "";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonArray list(StubServer server, String name) {
        JsonObject trip = server.data("trip");
        if (!trip.has(name)) {
            trip.add(name, new JsonArray());
        }
        return trip.getAsJsonArray(name);
    }
}
