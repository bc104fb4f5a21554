// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Common routes, the passengers along a route, and the regions, from seed/route.json: "routes"
 * (CommonRouter rows, UserId the owner) and "regions" (ID, AreaName, ParentID; 0 for a province).
 * The passengers are TripApi's trip records (mi_type "0" a passenger looking for a car, mi_state
 * "1" not taken yet, mi_taskway "1" every day at mi_starttime); taking one is TripApi's
 * updateinfostate.
 */
public class RouteApi {

    /** How far (km) a passenger's start and end may be from the route's. */
    private static final double NEAR_KM = 10;
    private static final String TIME = "\\d{2}:\\d{2}";

    public static void register(StubServer server) {
        server.path("Tirp/GetOftenTripList", RouteApi::list);
        server.path("Tirp/OftenTripAdd", RouteApi::add);
        server.path("Tirp/OftenTripDelete", RouteApi::delete);
        server.path("Tirp/OftenTripEdit", RouteApi::edit);
        server.path("Tirp/OftenTripEditSave", RouteApi::editSave);
        server.path("Info/GetInfoListByTrip", RouteApi::nearby);
        server.action("getRegion", RouteApi::region);
        server.path("Service/AjaxGetProvinceList", RouteApi::provinces);
        server.path("Service/AjaxGetCityList", RouteApi::cities);
        server.path("Service/AjaxGetDistrictList", RouteApi::districts);
    }

    /** Tirp/GetOftenTripList: the user's routes; no Data when there are none. */
    static Object list(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement route : list(request, "routes")) {
            if (StubServer.str(user, "ID").equals(StubServer.str(route.getAsJsonObject(), "UserId"))) {
                mine.add(route);
            }
        }
        return mine.size() == 0 ? StubServer.refuse("1", "暂无常用路线") : StubServer.ok(mine);
    }

    /** Tirp/OftenTripAdd: a new route of the user from the form's fields. */
    static Object add(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        String refusal = check(request);
        if (refusal != null) {
            return StubServer.refuse("1", refusal);
        }
        JsonArray routes = list(request, "routes");
        JsonObject route = new JsonObject();
        int id = StubServer.nextId(routes, "Id");
        route.addProperty("Id", id);
        route.addProperty("UserId", StubServer.str(user, "ID"));
        route.addProperty("Guid", "route-" + id);
        route.addProperty("CreateTime", now());
        fill(route, request);
        routes.add(route);
        return StubServer.ok("添加成功", null);
    }

    /** Tirp/OftenTripDelete: otId, a route of the user. */
    static Object delete(Request request) {
        JsonObject route = ownRoute(request);
        if (route == null) {
            return StubServer.refuse("1", request.server.user(request) == null ? "登录已失效，请重新登录" : "该路线不存在");
        }
        list(request, "routes").remove(route);
        return StubServer.ok("删除成功", null);
    }

    /** Tirp/OftenTripEdit: the route otId, to fill the edit form. */
    static Object edit(Request request) {
        JsonObject route = ownRoute(request);
        if (route == null) {
            return StubServer.refuse("1", request.server.user(request) == null ? "登录已失效，请重新登录" : "该路线不存在");
        }
        return StubServer.ok(route);
    }

    /** Tirp/OftenTripEditSave: the route otId with the form's fields. */
    static Object editSave(Request request) {
        JsonObject route = ownRoute(request);
        if (route == null) {
            return StubServer.refuse("1", request.server.user(request) == null ? "登录已失效，请重新登录" : "该路线不存在");
        }
        String refusal = check(request);
        if (refusal != null) {
            return StubServer.refuse("1", refusal);
        }
        fill(route, request);
        return StubServer.ok("修改成功", route);
    }

    /**
     * Info/GetInfoListByTrip: the passengers not taken yet, not the user's own, who start within
     * NEAR_KM of the route's start and end within NEAR_KM of its end, on the day of startTime
     * between its time and endTime's ("yyyy-MM-dd HH:mm"). far is the km from the route's start,
     * bl how much (%) of the detour through the passenger's trip is the route itself.
     */
    static Object nearby(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        String start = request.get("startTime");
        String end = request.get("endTime");
        double[] route;
        try {
            route = new double[]{Double.parseDouble(request.get("depLat")), Double.parseDouble(request.get("depLng")),
                    Double.parseDouble(request.get("desLat")), Double.parseDouble(request.get("desLng"))};
        } catch (NumberFormatException e) {
            return StubServer.refuse("1", "路线坐标不正确");
        }
        if (!start.matches("\\d{4}-\\d{2}-\\d{2} " + TIME) || !end.matches("\\d{4}-\\d{2}-\\d{2} " + TIME)) {
            return StubServer.refuse("1", "出发时间不正确");
        }
        String day = start.substring(0, 10);
        double length = km(route[0], route[1], route[2], route[3]);
        JsonArray found = new JsonArray();
        for (JsonElement element : TripApi.trips(request.server)) {
            JsonObject trip = element.getAsJsonObject();
            String time = StubServer.str(trip, "mi_starttime");
            boolean onDay = "1".equals(StubServer.str(trip, "mi_taskway")) || day.equals(StubServer.str(trip, "mi_startdate"));
            if (!"0".equals(StubServer.str(trip, "mi_type")) || !"1".equals(StubServer.str(trip, "mi_state"))
                    || StubServer.str(user, "ID").equals(StubServer.str(trip, "mi_mb_id")) || !onDay
                    || time.compareTo(start.substring(11)) < 0 || time.compareTo(end.substring(11)) > 0) {
                continue;
            }
            double[] p = {dbl(trip, "mi_departure_lat"), dbl(trip, "mi_departure_lng"),
                    dbl(trip, "mi_destination_lat"), dbl(trip, "mi_destination_lng")};
            double toStart = km(route[0], route[1], p[0], p[1]);
            double toEnd = km(p[2], p[3], route[2], route[3]);
            if (toStart > NEAR_KM || toEnd > NEAR_KM) {
                continue;
            }
            double detour = toStart + km(p[0], p[1], p[2], p[3]) + toEnd;
            JsonObject row = trip.deepCopy();
            row.addProperty("far", String.format(Locale.ROOT, "%.1f", toStart));
            row.addProperty("bl", String.valueOf(Math.round(100 * Math.min(1, length / detour))));
            row.addProperty("timermark", "今天" + time);
            found.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Total", found.size());
        answer.add("List", found);
        return StubServer.ok(answer);
    }

    /** getRegion: level 0 the provinces, else the regions under the id in value, as CityRegionBean. */
    static Object region(Request request) {
        String parent = "0".equals(request.get("level")) ? "0" : request.get("value");
        if (parent.isEmpty()) {
            return StubServer.legacyRefuse(1, "请选择上级区域");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject region : children(request, parent)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", StubServer.str(region, "ID"));
            bean.addProperty("name", StubServer.str(region, "AreaName"));
            answer.add(bean);
        }
        return StubServer.legacyOk(answer);
    }

    /** Service/AjaxGetProvinceList: the provinces as PcdInfo. */
    static Object provinces(Request request) {
        return pcd(request, "0");
    }

    /** Service/AjaxGetCityList: the cities of the province pId (or value). */
    static Object cities(Request request) {
        return pcd(request, request.get("pId").isEmpty() ? request.get("value") : request.get("pId"));
    }

    /** Service/AjaxGetDistrictList: the districts of the city cId (or value). */
    static Object districts(Request request) {
        return pcd(request, request.get("cId").isEmpty() ? request.get("value") : request.get("cId"));
    }

    private static Object pcd(Request request, String parent) {
        if (parent.isEmpty()) {
            return StubServer.refuse("1", "请选择上级区域");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject region : children(request, parent)) {
            JsonObject info = new JsonObject();
            info.addProperty("ID", StubServer.num(region, "ID"));
            info.addProperty("AreaName", StubServer.str(region, "AreaName"));
            answer.add(info);
        }
        return StubServer.ok(answer);
    }

    private static List<JsonObject> children(Request request, String parent) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(request, "regions")) {
            if (parent.equals(StubServer.str(element.getAsJsonObject(), "ParentID"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The refusal of a route form, or null: both ends and both times, the latest not before the earliest. */
    private static String check(Request request) {
        if (request.get("depLat").isEmpty() || request.get("depLng").isEmpty()) {
            return "请选择出发地";
        }
        if (request.get("desLat").isEmpty() || request.get("desLng").isEmpty()) {
            return "请选择目的地";
        }
        String earliest = request.get("eStartTime");
        String latest = request.get("aStartTime");
        if (!earliest.matches(TIME)) {
            return "请选择最早出发时间";
        }
        if (!latest.matches(TIME)) {
            return "请选择最晚出发时间";
        }
        if (latest.compareTo(earliest) < 0) {
            return "最晚出发时间不能早于最早出发时间";
        }
        return null;
    }

    private static void fill(JsonObject route, Request request) {
        String[][] fields = {{"depAb", "DepAb"}, {"depDetailAddr", "DepDetailAddr"}, {"depLng", "DepLng"},
                {"depLat", "DepLat"}, {"depProvince", "DepProvince"}, {"depCity", "DepCity"}, {"depArea", "DepArea"},
                {"desAb", "DesAb"}, {"desDetailAddr", "DesDetailAddr"}, {"desLng", "DesLng"}, {"desLat", "DesLat"},
                {"desProvince", "DesProvince"}, {"desCity", "DesCity"}, {"desArea", "DesArea"},
                {"eStartTime", "EStartTime"}, {"aStartTime", "AStartTime"},
                {"eStartTime", "EarliestStartTime"}, {"aStartTime", "AtLatestStartTime"}};
        for (String[] field : fields) {
            route.addProperty(field[1], request.get(field[0]));
        }
        route.addProperty("UpdateTime", now());
    }

    /** The user's route otId, or null. */
    private static JsonObject ownRoute(Request request) {
        JsonObject user = request.server.user(request);
        JsonObject route = StubServer.find(list(request, "routes"), "Id", request.get("otId"));
        return user == null || route == null || !StubServer.str(user, "ID").equals(StubServer.str(route, "UserId"))
                ? null : route;
    }

    private static JsonArray list(Request request, String name) {
        JsonObject data = request.server.data("route");
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static double dbl(JsonObject object, String field) {
        try {
            return Double.parseDouble(StubServer.str(object, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
