// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Traffic violations, from seed/violation.json: "provinces" (ResultCity with its CityDto list:
 * engine/classa "1" when the city asks for the engine or frame number, engineno/classno how
 * many last characters, "0" all of it), "cars" (plate hphm with its engine number and VIN) and
 * "violations" (ListsBean fields with the plate and the city_code of the city that recorded it).
 */
public class ViolationApi {

    private static final String[] FIELDS = {"date", "area", "act", "fen", "money", "handled"};

    public static void register(StubServer server) {
        server.action("violationcityquery_juheapi", ViolationApi::getCities);
        server.action("violationquery_juheapi", ViolationApi::query);
    }

    /** violationcityquery_juheapi: the provinces and their cities where the query works. */
    static Object getCities(Request request) {
        return StubServer.legacyOk(list(request, "provinces"));
    }

    /**
     * violationquery_juheapi: a ViolationResult (resultcode "200") with the violations that the
     * city cityCode recorded for the plate; the engine number and VIN the city asks for must be
     * sent and, for a car on record, match its own.
     */
    static Object query(Request request) {
        JsonObject city = null;
        for (JsonElement province : list(request, "provinces")) {
            JsonObject found = StubServer.find(province.getAsJsonObject().getAsJsonArray("citys"), "city_code", request.get("cityCode"));
            city = found != null ? found : city;
        }
        if (city == null) {
            return answer("201", "城市代码错误", null);
        }
        String plate = request.get("platenumber").toUpperCase(Locale.ROOT);
        if (plate.isEmpty()) {
            return answer("202", "车牌号不能为空", null);
        }
        JsonObject car = StubServer.find(list(request, "cars"), "hphm", plate);
        String engine = checkNumber(city, "engine", "engineno", car, "engineno", request.get("engineno"));
        if (engine != null) {
            return answer("203", "发动机号" + engine, null);
        }
        String vin = checkNumber(city, "classa", "classno", car, "vin", request.get("vin"));
        if (vin != null) {
            return answer("203", "车架号" + vin, null);
        }
        JsonArray lists = new JsonArray();
        for (JsonElement element : list(request, "violations")) {
            JsonObject violation = element.getAsJsonObject();
            if (plate.equals(StubServer.str(violation, "hphm"))
                    && StubServer.str(violation, "city_code").equals(StubServer.str(city, "city_code"))) {
                JsonObject item = new JsonObject();
                for (String field : FIELDS) {
                    item.addProperty(field, StubServer.str(violation, field));
                }
                lists.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("hphm", plate);
        result.add("lists", lists);
        return answer("200", "查询成功", result);
    }

    /** Why the number sent does not do for the city ("不能为空", "错误"), or null when it does. */
    private static String checkNumber(JsonObject city, String asks, String digits, JsonObject car, String field, String sent) {
        if (!"1".equals(StubServer.str(city, asks))) {
            return null;
        }
        if (sent.isEmpty()) {
            return "不能为空";
        }
        if (car == null) {
            return null;
        }
        String own = StubServer.str(car, field);
        int count = StubServer.num(city, digits);
        String expected = count == 0 || count >= own.length() ? own : own.substring(own.length() - count);
        return expected.equalsIgnoreCase(sent) ? null : "错误";
    }

    private static JsonObject answer(String code, String reason, JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultcode", code);
        answer.addProperty("reason", reason);
        answer.add("result", result);
        return answer;
    }

    private static JsonArray list(Request request, String name) {
        JsonObject violation = request.server.data("violation");
        if (!violation.has(name)) {
            violation.add(name, new JsonArray());
        }
        return violation.getAsJsonArray(name);
    }
}
