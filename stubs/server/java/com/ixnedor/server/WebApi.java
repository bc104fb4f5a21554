// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Payments the web pages ask for: the Alipay order string of a VIP package (PayVip/AjaxPayVip,
 * field VipType) or of the signed-in user's trip order (trip2/AjaxPayOrder, fields schedule_no and
 * isSecurity, "1" adding the safety insurance). Packages and trip orders are the records of
 * seed/web.json "vips" and "tripOrders"; each order string issued is kept in "payments".
 */
public class WebApi {

    public static void register(StubServer server) {
        server.path("PayVip/AjaxPayVip", WebApi::payVip);
        server.path("trip2/AjaxPayOrder", WebApi::payTripOrder);
    }

    static Object payVip(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        JsonObject vip = StubServer.find(list(request, "vips"), "VipType", request.get("VipType"));
        if (vip == null) {
            return StubServer.refuse("1", "没有该会员套餐");
        }
        return StubServer.ok(order(request, user, StubServer.str(vip, "Name"), price(vip, "Price")));
    }

    static Object payTripOrder(Request request) {
        JsonObject user = request.server.user(request);
        if (user == null) {
            return StubServer.refuse("1", "登录已失效，请重新登录");
        }
        JsonObject trip = StubServer.find(list(request, "tripOrders"), "schedule_no", request.get("schedule_no"));
        if (trip == null || !StubServer.str(trip, "M_ID").equals(StubServer.str(user, "ID"))) {
            return StubServer.refuse("1", "行程单不存在");
        }
        double amount = price(trip, "Price");
        if ("1".equals(request.get("isSecurity"))) {
            amount += price(trip, "SafePrice");
        }
        return StubServer.ok(order(request, user, "行程单" + StubServer.str(trip, "schedule_no"), amount));
    }

    /** Keeps a payment of the user and answers its order string. */
    private static String order(Request request, JsonObject user, String subject, double amount) {
        JsonArray payments = list(request, "payments");
        int id = StubServer.nextId(payments, "ID");
        JsonObject payment = new JsonObject();
        payment.addProperty("ID", id);
        payment.addProperty("M_ID", StubServer.str(user, "ID"));
        payment.addProperty("out_trade_no", "KD" + id);
        payment.addProperty("subject", subject);
        payment.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", amount));
        payments.add(payment);
        return "out_trade_no=" + StubServer.str(payment, "out_trade_no") + "&subject=" + subject
                + "&total_amount=" + StubServer.str(payment, "total_amount");
    }

    private static double price(JsonObject item, String field) {
        return Double.parseDouble(StubServer.str(item, field));
    }

    private static JsonArray list(Request request, String name) {
        JsonObject web = request.server.data("web");
        if (!web.has(name)) {
            web.add(name, new JsonArray());
        }
        return web.getAsJsonArray(name);
    }
}
