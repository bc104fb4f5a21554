// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stores, their goods and the store orders, from seed/store.json: "stores" (StoreInfo fields,
 * vs_status 0 waiting, 1 approved, 2 refused), "goods" (ProductInfo fields, gi_state 1 on sale),
 * "orders" (OrderInfo fields, their goods in "goods" as OrderProductInfo; vso_state 2 waiting,
 * 4 done, -1 cancelled), "storeTypes" and "tags" (WorkContentInfo) and "insurances"
 * (InsuranceDto). The caller is the user whose ID the mguid field names.
 */
public class StoreApi {

    private static final String[] LINKS = {"vs_logo", "vs_background", "vs_payqrcode", "vs_business_licence",
            "vs_contractimg", "gi_photo", "logo", "link", "vso_exurl"};

    public static void register(StubServer server) {
        server.action("gettags", StoreApi::getTags);
        server.action("getstoretype", StoreApi::getStoreTypes);
        server.action("getstorelist", StoreApi::getStoreList);
        server.action("getstoreinfo", StoreApi::getStoreInfo);
        server.action("getstoreinsurance", StoreApi::getInsurance);
        server.action("getgoodslist", StoreApi::getGoodsList);
        server.action("getgoodsinfo", StoreApi::getGoodsInfo);
        server.action("submitstoreorder", StoreApi::submitOrder);
        server.action("getorderlist", StoreApi::getOrderList);
        server.action("getstoreorderinfo", StoreApi::getOrderInfo);
        server.action("cancleorder", StoreApi::cancelOrder);
    }

    /** gettags: the service tags of the vtg_type asked for. */
    static Object getTags(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonElement tag : list(request, "tags")) {
            if (StubServer.str(tag.getAsJsonObject(), "vtg_type").equals(request.get("vtg_type"))) {
                answer.add(tag);
            }
        }
        return StubServer.legacyOk(answer);
    }

    /** getstoretype: the store types. */
    static Object getStoreTypes(Request request) {
        return StubServer.legacyOk(list(request, "storeTypes"));
    }

    /**
     * getstorelist: approved stores in to_city (when sent), of the vs_shoptype (when sent) and
     * holding every tag code of vs_tags, sorted by vs_orderby (附近优先 nearest first, 累计服务
     * most orders first, else by vs_order), page "page" of "row" rows; "far" is the distance in
     * km from my_lat/my_lng.
     */
    static Object getStoreList(Request request) {
        String city = request.get("to_city");
        String type = request.get("vs_shoptype");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : list(request, "stores")) {
            JsonObject store = element.getAsJsonObject();
            if ("1".equals(StubServer.str(store, "vs_status"))
                    && (city.isEmpty() || city.equals(StubServer.str(store, "vs_city")))
                    && (type.isEmpty() || type.equals(StubServer.str(store, "vs_shoptype")))
                    && hasTags(store, request.get("vs_tags"))) {
                stores.add(storeView(request, store));
            }
        }
        String order = request.get("vs_orderby");
        if ("附近优先".equals(order)) {
            stores.sort(Comparator.comparingDouble(s -> far(s)));
        } else if ("累计服务".equals(order)) {
            stores.sort(Comparator.comparingInt((JsonObject s) -> StubServer.num(s, "vs_orders")).reversed());
        } else {
            stores.sort(Comparator.comparingInt(s -> StubServer.num(s, "vs_order")));
        }
        return StubServer.legacyOk(page(stores, request.getInt("page", 1), request.getInt("row", 15)));
    }

    /**
     * getstoreinfo: the store vs_id (vs_id 0: the caller's own store, whatever its state; none
     * gives an empty result) with "far" from my_lat/my_lng, and its goods on sale in "goods".
     */
    static Object getStoreInfo(Request request) {
        JsonObject store;
        if ("0".equals(request.get("vs_id"))) {
            JsonObject user = caller(request);
            if (user == null) {
                return StubServer.legacyRefuse(1, "请先登录");
            }
            store = StubServer.find(list(request, "stores"), "vs_mb_id", StubServer.str(user, "ID"));
        } else {
            store = StubServer.find(list(request, "stores"), "vs_id", request.get("vs_id"));
            if (store == null) {
                return StubServer.legacyRefuse(1, "门店不存在");
            }
        }
        JsonArray result = new JsonArray();
        JsonArray goods = new JsonArray();
        if (store != null) {
            result.add(storeView(request, store));
            for (JsonElement good : list(request, "goods")) {
                JsonObject item = good.getAsJsonObject();
                if (StubServer.str(item, "gi_vs_id").equals(StubServer.str(store, "vs_id"))
                        && "1".equals(StubServer.str(item, "gi_state"))) {
                    goods.add(links(request, item));
                }
            }
        }
        JsonObject answer = StubServer.legacyOk(result);
        answer.add("goods", goods);
        return answer;
    }

    /** getstoreinsurance: the insurance offers shown on the page of the store vs_id. */
    static Object getInsurance(Request request) {
        if (StubServer.find(list(request, "stores"), "vs_id", request.get("vs_id")) == null) {
            return StubServer.legacyRefuse(1, "门店不存在");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement insurance : list(request, "insurances")) {
            answer.add(links(request, insurance.getAsJsonObject()));
        }
        return StubServer.legacyOk(answer);
    }

    /** getgoodslist: the goods of the ids in gids ("1,2,"), or else every good of the store vs_id. */
    static Object getGoodsList(Request request) {
        JsonArray answer = new JsonArray();
        if (!request.get("gids").isEmpty()) {
            for (String id : request.get("gids").split(",")) {
                JsonObject good = StubServer.find(list(request, "goods"), "gi_id", id.trim());
                if (good != null) {
                    answer.add(links(request, good));
                }
            }
        } else if (!request.get("vs_id").isEmpty()) {
            for (JsonElement good : list(request, "goods")) {
                if (StubServer.str(good.getAsJsonObject(), "gi_vs_id").equals(request.get("vs_id"))) {
                    answer.add(links(request, good.getAsJsonObject()));
                }
            }
        } else {
            return StubServer.legacyRefuse(1, "请选择商品");
        }
        return StubServer.legacyOk(answer);
    }

    /** getgoodsinfo: the good gid, as a list of one. */
    static Object getGoodsInfo(Request request) {
        JsonObject good = StubServer.find(list(request, "goods"), "gi_id", request.get("gid"));
        if (good == null) {
            return StubServer.legacyRefuse(1, "商品不存在");
        }
        JsonArray answer = new JsonArray();
        answer.add(links(request, good));
        return StubServer.legacyOk(answer);
    }

    /**
     * submitstoreorder: the caller orders one of each good of gids at the approved store vs_id
     * (goods of that store, on sale) with the note; the new order waits for service (shipped
     * when a good is a shipped one, gi_platform 1) and is answered with its number in "orderno".
     */
    static Object submitOrder(Request request) {
        JsonObject user = caller(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        JsonObject store = StubServer.find(list(request, "stores"), "vs_id", request.get("vs_id"));
        if (store == null || !"1".equals(StubServer.str(store, "vs_status"))) {
            return StubServer.legacyRefuse(1, "门店不存在");
        }
        JsonArray orders = list(request, "orders");
        int id = StubServer.nextId(orders, "vso_id");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        String no = "SO" + now.replaceAll("\\D", "") + String.format(Locale.ROOT, "%04d", id);
        JsonArray goods = new JsonArray();
        double money = 0;
        int inter = 0;
        String platform = "0";
        for (String gid : request.get("gids").split(",")) {
            if (gid.trim().isEmpty()) {
                continue;
            }
            JsonObject good = StubServer.find(list(request, "goods"), "gi_id", gid.trim());
            if (good == null || !StubServer.str(good, "gi_vs_id").equals(StubServer.str(store, "vs_id"))
                    || !"1".equals(StubServer.str(good, "gi_state"))) {
                return StubServer.legacyRefuse(1, "商品已下架");
            }
            String type = StubServer.str(good, "gi_active_type");
            money += "2".equals(type) ? 0 : Double.parseDouble(StubServer.str(good, "gi_price"));
            inter += "1".equals(type) ? 0 : StubServer.num(good, "gi_inter");
            if ("1".equals(StubServer.str(good, "gi_platform"))) {
                platform = "1";
            }
            JsonObject item = new JsonObject();
            item.addProperty("vsog_id", String.valueOf(id * 10 + goods.size() + 1));
            item.addProperty("vso_id", String.valueOf(id));
            item.addProperty("vso_no", no);
            item.addProperty("vsog_gi_id", StubServer.str(good, "gi_id"));
            item.addProperty("vsog_gi_title", StubServer.str(good, "gi_title"));
            item.addProperty("vsog_gi_price", "2".equals(type) ? "0" : StubServer.str(good, "gi_price"));
            item.addProperty("vsog_gi_inter", "1".equals(type) ? "0" : StubServer.str(good, "gi_inter"));
            item.addProperty("vsog_num", "1");
            item.addProperty("vsog_marketprice", StubServer.str(good, "gi_marketprice"));
            item.addProperty("gi_desc", StubServer.str(good, "gi_desc"));
            goods.add(item);
        }
        if (goods.size() == 0) {
            return StubServer.legacyRefuse(1, "请选择商品");
        }
        JsonObject order = new JsonObject();
        order.addProperty("vso_id", String.valueOf(id));
        order.addProperty("vso_no", no);
        order.addProperty("vso_vs_id", StubServer.str(store, "vs_id"));
        order.addProperty("vso_mb_id", StubServer.str(user, "ID"));
        order.addProperty("vso_total_money", String.format(Locale.ROOT, "%.2f", money));
        order.addProperty("vso_total_inter", String.valueOf(inter));
        order.addProperty("vso_state", "2");
        order.addProperty("vso_platform", platform);
        order.addProperty("vso_addtime", now);
        order.addProperty("vso_note", request.get("note"));
        order.addProperty("vso_paytype", "0");
        order.addProperty("vso_mc_id", "1");
        order.add("goods", goods);
        orders.add(order);
        JsonObject answer = orderView(request, order);
        answer.addProperty("orderno", no);
        JsonArray result = new JsonArray();
        result.add(answer);
        return StubServer.legacyOk("提交成功", result);
    }

    /**
     * getorderlist: the caller's orders (isshop 1: the orders of the caller's store vs_id, or of
     * the caller's own store when vs_id is not one) in the state asked for, newest first, page
     * "page" of "rows" rows.
     */
    static Object getOrderList(Request request) {
        JsonObject user = caller(request);
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        String field = "vso_mb_id";
        String owner = StubServer.str(user, "ID");
        if ("1".equals(request.get("isshop"))) {
            JsonObject store = StubServer.find(list(request, "stores"), "vs_id", request.get("vs_id"));
            if (store == null) {
                store = StubServer.find(list(request, "stores"), "vs_mb_id", owner);
            }
            if (store == null || !owner.equals(StubServer.str(store, "vs_mb_id"))) {
                return StubServer.legacyRefuse(1, "没有门店");
            }
            field = "vso_vs_id";
            owner = StubServer.str(store, "vs_id");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : list(request, "orders")) {
            JsonObject order = element.getAsJsonObject();
            if (owner.equals(StubServer.str(order, field))
                    && (request.get("state").isEmpty() || request.get("state").equals(StubServer.str(order, "vso_state")))) {
                orders.add(orderView(request, order));
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> StubServer.str(o, "vso_addtime"))
                .thenComparingInt(o -> StubServer.num(o, "vso_id")).reversed());
        return StubServer.legacyOk(page(orders, request.getInt("page", 1), request.getInt("rows", 15)));
    }

    /** getstoreorderinfo: the order vo_no, for its buyer or its store's owner, with "goodsinfo". */
    static Object getOrderInfo(Request request) {
        JsonObject order = StubServer.find(list(request, "orders"), "vso_no", request.get("vo_no"));
        JsonObject user = caller(request);
        if (order == null || user == null || !canSee(request, user, order)) {
            return StubServer.legacyRefuse(1, "订单不存在");
        }
        JsonObject answer = orderView(request, order);
        answer.add("goodsinfo", answer.get("goods"));
        JsonArray result = new JsonArray();
        result.add(answer);
        return StubServer.legacyOk(result);
    }

    /** cancleorder: the buyer cancels the order orderno while it waits for service in the store. */
    static Object cancelOrder(Request request) {
        JsonObject order = StubServer.find(list(request, "orders"), "vso_no", request.get("orderno"));
        JsonObject user = caller(request);
        if (order == null || user == null || !StubServer.str(order, "vso_mb_id").equals(StubServer.str(user, "ID"))) {
            return StubServer.legacyRefuse(1, "订单不存在");
        }
        if (!"2".equals(StubServer.str(order, "vso_state")) || !"0".equals(StubServer.str(order, "vso_platform"))) {
            return StubServer.legacyRefuse(1, "该订单不能取消");
        }
        order.addProperty("vso_state", "-1");
        return StubServer.legacyOk("取消成功", null);
    }

    /** The user whose ID the mguid field names (some calls send no keycode), or null. */
    static JsonObject caller(Request request) {
        String mguid = request.get("mguid");
        return mguid.isEmpty() ? null : StubServer.find(request.server.users(), "ID", mguid);
    }

    private static boolean canSee(Request request, JsonObject user, JsonObject order) {
        String id = StubServer.str(user, "ID");
        JsonObject store = StubServer.find(list(request, "stores"), "vs_id", StubServer.str(order, "vso_vs_id"));
        return id.equals(StubServer.str(order, "vso_mb_id")) || store != null && id.equals(StubServer.str(store, "vs_mb_id"));
    }

    private static boolean hasTags(JsonObject store, String tags) {
        List<String> codes = Arrays.asList(StubServer.str(store, "vs_tagcodes").split(","));
        for (String tag : tags.split(",")) {
            if (!tag.trim().isEmpty() && !codes.contains(tag.trim())) {
                return false;
            }
        }
        return true;
    }

    /** A store as answered: links made URLs of this server and "far" from my_lat/my_lng. */
    private static JsonObject storeView(Request request, JsonObject store) {
        JsonObject view = links(request, store);
        StringBuilder backgrounds = new StringBuilder();
        for (String link : StubServer.str(store, "vs_backgrounds").split("[$]")) {
            if (!link.isEmpty()) {
                backgrounds.append(backgrounds.length() > 0 ? "$" : "").append(request.server.absoluteUrl(link));
            }
        }
        view.addProperty("vs_backgrounds", backgrounds.toString());
        String far = "";
        try {
            far = String.format(Locale.ROOT, "%.2f", distance(Double.parseDouble(request.get("my_lat")),
                    Double.parseDouble(request.get("my_lng")), Double.parseDouble(StubServer.str(store, "vs_loction_lat")),
                    Double.parseDouble(StubServer.str(store, "vs_loction_lng"))));
        } catch (NumberFormatException e) {
            // no position sent
        }
        view.addProperty("far", far);
        return view;
    }

    /** An order as answered, with its buyer's and its store's fields, its state's name and its QR code. */
    private static JsonObject orderView(Request request, JsonObject order) {
        JsonObject view = links(request, order);
        JsonObject buyer = StubServer.find(request.server.users(), "ID", StubServer.str(order, "vso_mb_id"));
        if (buyer != null) {
            view.addProperty("mb_nick", StubServer.str(buyer, "NickName"));
            view.addProperty("mb_mobile", StubServer.str(buyer, "Mobile"));
            view.addProperty("mb_avatar", request.server.absoluteUrl(StubServer.str(buyer, "Avatar")));
        }
        JsonObject store = StubServer.find(list(request, "stores"), "vs_id", StubServer.str(order, "vso_vs_id"));
        if (store != null) {
            for (String field : new String[]{"vs_name", "vs_mobile", "vs_loction_addr", "vs_loction_lat", "vs_loction_lng"}) {
                view.addProperty(field, StubServer.str(store, field));
            }
            view.addProperty("vs_logo", request.server.absoluteUrl(StubServer.str(store, "vs_logo")));
        }
        String state = StubServer.str(order, "vso_state");
        view.addProperty("vso_statename", "-1".equals(state) ? "已取消" : "4".equals(state) ? "已完成"
                : "1".equals(StubServer.str(order, "vso_platform")) ? "待发货" : "待服务");
        String no = StubServer.str(order, "vso_no");
        view.addProperty("qrcodeurl", request.server.qrCode("order" + no + ".png", no));
        return view;
    }

    private static JsonObject links(Request request, JsonObject item) {
        item = item.deepCopy();
        for (String link : LINKS) {
            if (item.has(link)) {
                item.addProperty(link, request.server.absoluteUrl(StubServer.str(item, link)));
            }
        }
        return item;
    }

    private static double far(JsonObject store) {
        try {
            return Double.parseDouble(StubServer.str(store, "far"));
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray answer = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            answer.add(rows.get(i));
        }
        return answer;
    }

    static JsonArray list(Request request, String name) {
        JsonObject store = request.server.data("store");
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }
}
