// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Green lines, from seed/green.json: the lines ("lines", GreenLineBean's ppl_* fields) owners apply
 * to run, and their applications ("applications", pla_* fields: pla_mm_id the applicant, pla_status
 * 1 under review, 2 approved, 3 taken by another). A green-line trip is a TripApi trip whose
 * mi_private_line_id names its line ("0" or none: not a green trip); the destination counts are
 * computed from the open ones.
 */
public class GreenApi {

    public static void register(StubServer server) {
        server.action("showGPLineEnd_Num", request -> areas(request, true));
        server.action("showGPLineEnd_Num2", request -> areas(request, false));
        server.action("getGreenPrivateLine", GreenApi::openLines);
        server.action("sbumitSavePrivateLine", GreenApi::apply);
        server.action("getApprovalLogList", GreenApi::applications);
    }

    /** Whether the trip runs on a green line. */
    public static boolean isGreen(JsonObject trip) {
        return !StubServer.str(trip, "mi_private_line_id").matches("0?");
    }

    /**
     * getinfolist's green-line filters: with isGreenPLine "1" only green trips, and the trip's
     * start and end city and area must be the start_City, start_Area, end_City, end_Area sent.
     */
    public static boolean matches(Request request, JsonObject trip) {
        if ("1".equals(request.get("isGreenPLine")) && !isGreen(trip)) {
            return false;
        }
        String[][] filters = {{"start_City", "mi_departure_city"}, {"start_Area", "mi_departure_area"},
                {"end_City", "mi_destination_city"}, {"end_Area", "mi_destination_area"}};
        for (String[] filter : filters) {
            if (!request.get(filter[0]).isEmpty() && !request.get(filter[0]).equals(StubServer.str(trip, filter[1]))) {
                return false;
            }
        }
        return true;
    }

    /**
     * showGPLineEnd_Num (urban, the districts "…区": cityPro/cityProNum) and showGPLineEnd_Num2 (the
     * counties and county towns: areaPro/areaNum): the areas of city cityName reached by open green
     * trips from startCity (and startArea when sent), with the number of trips to each; refused
     * when there is none.
     */
    static Object areas(Request request, boolean urban) {
        Map<String, JsonObject> counts = new LinkedHashMap<>();
        String area = request.get("startArea");
        String name = urban ? "cityPro" : "areaPro";
        String number = urban ? "cityProNum" : "areaNum";
        for (JsonElement element : TripApi.trips(request.server)) {
            JsonObject trip = element.getAsJsonObject();
            String end = StubServer.str(trip, "mi_destination_area");
            if (!isGreen(trip) || !TripApi.active(trip) || end.endsWith("区") != urban
                    || !StubServer.str(trip, "mi_departure_city").equals(request.get("startCity"))
                    || !area.isEmpty() && !StubServer.str(trip, "mi_departure_area").equals(area)
                    || !StubServer.str(trip, "mi_destination_city").equals(request.get("cityName"))) {
                continue;
            }
            JsonObject count = counts.get(end);
            if (count == null) {
                count = new JsonObject();
                count.addProperty("mi_destination_province", StubServer.str(trip, "mi_destination_province"));
                count.addProperty("mi_destination_city", StubServer.str(trip, "mi_destination_city"));
                count.addProperty(name, end);
                counts.put(end, count);
            }
            count.addProperty(number, String.valueOf(StubServer.num(count, number) + 1));
        }
        if (counts.isEmpty()) {
            return StubServer.legacyRefuse(1, "暂无专线");
        }
        JsonArray answer = new JsonArray();
        counts.values().forEach(answer::add);
        return StubServer.legacyOk(answer);
    }

    /** getGreenPrivateLine: the lines still open, those no application has been approved for. */
    static Object openLines(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonElement line : list(request.server, "lines")) {
            if (approved(request.server, StubServer.str(line.getAsJsonObject(), "ppl_id")) == null) {
                answer.add(line);
            }
        }
        return StubServer.legacyOk(answer);
    }

    /**
     * sbumitSavePrivateLine: the car owner applicantId applies to run line lineId under the name and
     * mobile given; the application is under review. Refused without a line, for a line taken, for
     * one the owner has applied for already, and for a user who is not a certified owner.
     */
    static Object apply(Request request) {
        JsonObject user = request.server.findUser(request.getInt("applicantId", 0));
        JsonObject line = StubServer.find(list(request.server, "lines"), "ppl_id", request.get("lineId"));
        if (user == null || StubServer.num(user, "Czrz") != 1) {
            return StubServer.legacyRefuse(1, "请先认证车主");
        }
        if (line == null) {
            return StubServer.legacyRefuse(1, "请选择专线");
        }
        if (request.get("applicantName").isEmpty() || request.get("applicantMobile").isEmpty()) {
            return StubServer.legacyRefuse(1, "请填写完整的申请信息");
        }
        JsonArray applications = list(request.server, "applications");
        for (JsonElement element : applications) {
            JsonObject old = element.getAsJsonObject();
            if (request.get("lineId").equals(StubServer.str(old, "pla_line_id"))
                    && request.get("applicantId").equals(StubServer.str(old, "pla_mm_id"))
                    && !"3".equals(StubServer.str(old, "pla_status"))) {
                return StubServer.legacyRefuse(1, "请勿重复申请该专线");
            }
        }
        if (approved(request.server, request.get("lineId")) != null) {
            return StubServer.legacyRefuse(1, "该专线已被他人申请");
        }
        JsonObject application = new JsonObject();
        application.addProperty("pla_id", String.valueOf(StubServer.nextId(applications, "pla_id")));
        application.addProperty("pla_line_id", request.get("lineId"));
        application.addProperty("pla_mm_id", request.get("applicantId"));
        application.addProperty("pla_status", "1");
        application.addProperty("pla_applicant_name", request.get("applicantName"));
        application.addProperty("pla_applicant_mobile", request.get("applicantMobile"));
        application.addProperty("pla_approval_time", java.time.LocalDate.now().toString());
        applications.add(application);
        return StubServer.legacyOk("申请已提交", null);
    }

    /** getApprovalLogList: the applications of member applId, newest first, with their line's fields. */
    static Object applications(Request request) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : list(request.server, "applications")) {
            if (request.get("applId").equals(StubServer.str(element.getAsJsonObject(), "pla_mm_id"))) {
                mine.add(element.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> StubServer.num(b, "pla_id") - StubServer.num(a, "pla_id"));
        JsonArray answer = new JsonArray();
        for (JsonObject application : mine) {
            JsonObject row = StubServer.find(list(request.server, "lines"), "ppl_id",
                    StubServer.str(application, "pla_line_id")).deepCopy();
            application.entrySet().forEach(field -> row.add(field.getKey(), field.getValue()));
            answer.add(row);
        }
        return StubServer.legacyOk(answer);
    }

    /** The approved application of the line, or null. */
    private static JsonObject approved(StubServer server, String lineId) {
        for (JsonElement element : list(server, "applications")) {
            JsonObject application = element.getAsJsonObject();
            if (lineId.equals(StubServer.str(application, "pla_line_id")) && "2".equals(StubServer.str(application, "pla_status"))) {
                return application;
            }
        }
        return null;
    }

    private static JsonArray list(StubServer server, String name) {
        JsonObject green = server.data("green");
        if (!green.has(name)) {
            green.add(name, new JsonArray());
        }
        return green.getAsJsonArray(name);
    }
}
