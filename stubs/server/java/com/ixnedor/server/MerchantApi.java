// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The merchant's side of the stores that StoreApi keeps (seed/store.json): settling a store,
 * editing it, verifying its orders, listing, delisting, deleting and editing its goods, and the
 * points its verified orders wrote off. Business cooperation comes from seed/merchant.json:
 * "cooperaTypes" (BusCoopera) and "cooperations" (the applications sent).
 */
public class MerchantApi {

    /** The store fields a settle application sends. */
    private static final String[] STORE_FIELDS = {"vs_name", "vs_linkman", "vs_backgrounds", "vs_shoptype", "vs_tags",
            "vs_tagcodes", "vs_business_licence", "vs_contractimg", "vs_loction_lng", "vs_loction_lat",
            "vs_loction_name", "vs_loction_addr", "vs_address", "vs_province", "vs_city", "vs_district"};
    /** The store fields its manager may change later. */
    private static final String[] EDIT_FIELDS = {"vs_backgrounds", "vs_tags", "vs_tagcodes", "vs_loction_lng",
            "vs_loction_lat", "vs_loction_addr", "vs_address", "vs_province", "vs_city", "vs_district"};

    public static void register(StubServer server) {
        server.action("submitstore", MerchantApi::submitStore);
        server.action("updateStoreInfo", MerchantApi::updateStore);
        server.action("updateorderstate", MerchantApi::updateOrderState);
        server.action("updategoodsstate", MerchantApi::updateGoodsState);
        server.action("updategoodsinfo", MerchantApi::updateGoods);
        server.action("getuserorderinter", MerchantApi::writeOffs);
        server.action("applyBusinessCoopera", MerchantApi::cooperaTypes);
        server.action("submitBusinessCoopera", MerchantApi::submitCoopera);
    }

    /**
     * submitstore: the user userId applies to settle a store (vs_action "insert", one store a
     * user) or sends a refused application again ("update" of the own store vs_id); either way
     * the store waits for review (vs_status 0) with the owner's mobile as its phone.
     */
    static Object submitStore(Request request) {
        JsonObject user = "kuaidi".equals(request.get("keycode"))
                ? StubServer.find(request.server.users(), "ID", request.get("userId")) : null;
        if (user == null) {
            return StubServer.legacyRefuse(1, "请先登录");
        }
        if (request.get("vs_name").isEmpty() || request.get("vs_linkman").isEmpty()) {
            return StubServer.legacyRefuse(1, "请填写门店名称和联系人");
        }
        if (request.get("vs_loction_lat").isEmpty()) {
            return StubServer.legacyRefuse(1, "请定位门店地址");
        }
        JsonArray stores = StoreApi.list(request, "stores");
        String id = StubServer.str(user, "ID");
        JsonObject own = StubServer.find(stores, "vs_mb_id", id);
        JsonObject store;
        if ("update".equals(request.get("vs_action"))) {
            store = StubServer.find(stores, "vs_id", request.get("vs_id"));
            if (store == null || store != own) {
                return StubServer.legacyRefuse(1, "门店不存在");
            }
        } else {
            if (own != null) {
                return StubServer.legacyRefuse(1, "您已提交过门店入驻申请");
            }
            int vsId = StubServer.nextId(stores, "vs_id");
            store = new JsonObject();
            store.addProperty("vs_id", String.valueOf(vsId));
            store.addProperty("vs_mb_id", id);
            store.addProperty("vs_mc_id", "1");
            store.addProperty("vs_code", String.format(Locale.ROOT, "VS%03d", vsId));
            store.addProperty("vs_regdate", now());
            store.addProperty("vs_views", "0");
            store.addProperty("vs_orders", "0");
            store.addProperty("vs_order", String.valueOf(vsId));
            stores.add(store);
        }
        for (String field : STORE_FIELDS) {
            store.addProperty(field, request.get(field));
        }
        store.addProperty("vs_mobile", StubServer.str(user, "Mobile"));
        store.addProperty("vs_status", "0");
        store.addProperty("vs_updatime", now());
        return StubServer.legacyOk("提交成功，请等待审核", null);
    }

    /** updateStoreInfo: the caller changes the photos, tags and place of the own approved store. */
    static Object updateStore(Request request) {
        JsonObject store = ownStore(request);
        if (store == null || !"1".equals(StubServer.str(store, "vs_status"))) {
            return StubServer.legacyRefuse(1, "没有审核通过的门店");
        }
        if (request.get("vs_backgrounds").isEmpty() || request.get("vs_tagcodes").isEmpty()) {
            return StubServer.legacyRefuse(1, "请上传门店照片并选择经营内容");
        }
        for (String field : EDIT_FIELDS) {
            if (request.params.containsKey(field)) {
                store.addProperty(field, request.get(field));
            }
        }
        store.addProperty("vs_updatime", now());
        return StubServer.legacyOk("修改成功", null);
    }

    /**
     * updateorderstate: the manager of the store vs_id moves its order vo_no from oldstate to
     * state (the scan at the counter: 2 waiting to 4 done, noting the time of the write-off).
     */
    static Object updateOrderState(Request request) {
        JsonObject store = ownStore(request);
        if (store == null || !StubServer.str(store, "vs_id").equals(request.get("vs_id"))) {
            return StubServer.legacyRefuse(1, "没有门店");
        }
        JsonObject order = StubServer.find(StoreApi.list(request, "orders"), "vso_no", request.get("vo_no"));
        if (order == null || !StubServer.str(order, "vso_vs_id").equals(request.get("vs_id"))) {
            return StubServer.legacyRefuse(1, "不是本店的订单");
        }
        String state = StubServer.str(order, "vso_state");
        if (!state.equals(request.get("oldstate"))) {
            return StubServer.legacyRefuse(1, "4".equals(state) ? "该订单已验证" : "该订单不能验证");
        }
        order.addProperty("vso_state", request.get("state"));
        order.addProperty("vso_checktime", now());
        return StubServer.legacyOk("验证成功", null);
    }

    /** updategoodsstate: lists (state 1), delists (0) or deletes (-1) the own store's goods gids. */
    static Object updateGoodsState(Request request) {
        JsonObject store = ownStore(request);
        String state = request.get("state");
        if (store == null) {
            return StubServer.legacyRefuse(1, "没有门店");
        }
        if (!state.equals("1") && !state.equals("0") && !state.equals("-1")) {
            return StubServer.legacyRefuse(1, "未知的操作");
        }
        JsonArray goods = StoreApi.list(request, "goods");
        List<JsonObject> chosen = new ArrayList<>();
        for (String gid : request.get("gids").split(",")) {
            if (gid.trim().isEmpty()) {
                continue;
            }
            JsonObject good = StubServer.find(goods, "gi_id", gid.trim());
            if (good == null || !StubServer.str(good, "gi_vs_id").equals(StubServer.str(store, "vs_id"))) {
                return StubServer.legacyRefuse(1, "商品不存在");
            }
            chosen.add(good);
        }
        if (chosen.isEmpty()) {
            return StubServer.legacyRefuse(1, "请选择商品");
        }
        for (Iterator<JsonElement> it = goods.iterator(); it.hasNext(); ) {
            JsonObject good = it.next().getAsJsonObject();
            if (chosen.contains(good)) {
                if (state.equals("-1")) {
                    it.remove();
                } else {
                    good.addProperty("gi_state", state);
                    good.addProperty("gi_uptime", now());
                }
            }
        }
        return StubServer.legacyOk(state.equals("1") ? "上架成功" : state.equals("0") ? "下架成功" : "删除成功", null);
    }

    /**
     * updategoodsinfo: saves the good gi_id of the own store, or adds a new one (gi_id 0), which
     * waits unlisted; the price is needed unless it is sold for points (type 2), the points
     * unless it is sold for money (type 1).
     */
    static Object updateGoods(Request request) {
        JsonObject store = ownStore(request);
        if (store == null) {
            return StubServer.legacyRefuse(1, "没有门店");
        }
        String type = request.get("gi_active_type");
        if (request.get("gi_title").trim().isEmpty()) {
            return StubServer.legacyRefuse(1, "请输入商品名称");
        }
        if (!type.equals("0") && !type.equals("1") && !type.equals("2")) {
            return StubServer.legacyRefuse(1, "请选择活动类型");
        }
        if (!type.equals("2") && !isNumber(request.get("gi_price"))
                || !type.equals("1") && !isNumber(request.get("gi_inter"))) {
            return StubServer.legacyRefuse(1, "请输入正确的价格和积分");
        }
        JsonArray goods = StoreApi.list(request, "goods");
        JsonObject good;
        if ("0".equals(request.get("gi_id"))) {
            good = new JsonObject();
            good.addProperty("gi_id", String.valueOf(StubServer.nextId(goods, "gi_id")));
            good.addProperty("gi_mc_id", StubServer.str(store, "vs_mc_id"));
            good.addProperty("gi_mb_id", StubServer.str(store, "vs_mb_id"));
            good.addProperty("gi_vs_id", StubServer.str(store, "vs_id"));
            good.addProperty("gi_platform", "0");
            good.addProperty("gi_photo", StubServer.str(store, "vs_logo"));
            good.addProperty("gi_state", "0");
            good.addProperty("gi_audit", "1");
            good.addProperty("gi_addtime", now());
            good.addProperty("gi_sales", "0");
            goods.add(good);
        } else {
            good = StubServer.find(goods, "gi_id", request.get("gi_id"));
            if (good == null || !StubServer.str(good, "gi_vs_id").equals(StubServer.str(store, "vs_id"))) {
                return StubServer.legacyRefuse(1, "商品不存在");
            }
        }
        good.addProperty("gi_title", request.get("gi_title").trim());
        good.addProperty("gi_desc", request.get("gi_desc"));
        good.addProperty("gi_content", request.get("gi_desc"));
        good.addProperty("gi_marketprice", request.get("gi_marketprice"));
        good.addProperty("gi_active_type", type);
        good.addProperty("gi_price", type.equals("2") ? "0" : request.get("gi_price"));
        good.addProperty("gi_inter", type.equals("1") ? "0" : request.get("gi_inter"));
        good.addProperty("gi_uptime", now());
        return StubServer.legacyOk("保存成功", null);
    }

    /**
     * getuserorderinter: the verified orders of the caller's store vs_id, latest write-off first,
     * page "page" of "rows" rows, each with its buyer; "totalmoney" and "totalinter" sum them all.
     */
    static Object writeOffs(Request request) {
        JsonObject store = ownStore(request);
        if (store == null || !StubServer.str(store, "vs_id").equals(request.get("vs_id"))) {
            return StubServer.legacyRefuse(1, "没有门店");
        }
        List<JsonObject> rows = new ArrayList<>();
        double money = 0;
        int inter = 0;
        for (JsonElement element : StoreApi.list(request, "orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!request.get("vs_id").equals(StubServer.str(order, "vso_vs_id")) || !"4".equals(StubServer.str(order, "vso_state"))) {
                continue;
            }
            money += Double.parseDouble(StubServer.str(order, "vso_total_money"));
            inter += StubServer.num(order, "vso_total_inter");
            JsonObject row = new JsonObject();
            JsonObject buyer = StubServer.find(request.server.users(), "ID", StubServer.str(order, "vso_mb_id"));
            row.addProperty("mb_nick", buyer == null ? "" : StubServer.str(buyer, "NickName"));
            row.addProperty("mb_avatar", buyer == null ? "" : request.server.absoluteUrl(StubServer.str(buyer, "Avatar")));
            String time = StubServer.str(order, "vso_checktime");
            row.addProperty("daui_addtime", time.isEmpty() ? StubServer.str(order, "vso_addtime") : time);
            row.addProperty("vso_total_money", StubServer.str(order, "vso_total_money"));
            row.addProperty("vso_total_inter", StubServer.str(order, "vso_total_inter"));
            row.addProperty("daui_integral_num", StubServer.str(order, "vso_total_inter"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> StubServer.str(row, "daui_addtime")).reversed());
        int page = request.getInt("page", 1);
        int size = request.getInt("rows", 15);
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            result.add(rows.get(i));
        }
        JsonObject answer = StubServer.legacyOk(result);
        answer.addProperty("totalmoney", String.format(Locale.ROOT, "%.2f", money));
        answer.addProperty("totalinter", String.valueOf(inter));
        return answer;
    }

    /** applyBusinessCoopera: the kinds of cooperation a merchant may apply for. */
    static Object cooperaTypes(Request request) {
        return StubServer.legacyOk(cooperaList(request, "cooperaTypes"));
    }

    /** submitBusinessCoopera: an application for the cooperation bc_type, kept with the caller. */
    static Object submitCoopera(Request request) {
        if (request.get("bc_linkman").isEmpty()) {
            return StubServer.legacyRefuse(1, "请输入联系人");
        }
        if (!request.get("bc_mobile").matches("1\\d{10}")) {
            return StubServer.legacyRefuse(1, "手机号格式不正确");
        }
        if (StubServer.find(cooperaList(request, "cooperaTypes"), "bct_id", request.get("bc_type")) == null) {
            return StubServer.legacyRefuse(1, "请选择合作类型");
        }
        JsonArray applications = cooperaList(request, "cooperations");
        JsonObject application = new JsonObject();
        application.addProperty("bc_id", String.valueOf(StubServer.nextId(applications, "bc_id")));
        application.addProperty("bc_mb_id", request.get("mguid"));
        for (String field : new String[]{"bc_linkman", "bc_mobile", "bc_type", "bc_remark"}) {
            application.addProperty(field, request.get(field));
        }
        application.addProperty("bc_addtime", now());
        applications.add(application);
        return StubServer.legacyOk("提交成功，我们会尽快与您联系", null);
    }

    /** The store of the caller (mguid), or null. */
    private static JsonObject ownStore(Request request) {
        JsonObject user = StoreApi.caller(request);
        return user == null ? null : StubServer.find(StoreApi.list(request, "stores"), "vs_mb_id", StubServer.str(user, "ID"));
    }

    private static boolean isNumber(String value) {
        try {
            return Double.parseDouble(value) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonArray cooperaList(Request request, String name) {
        JsonObject merchant = request.server.data("merchant");
        if (!merchant.has(name)) {
            merchant.add(name, new JsonArray());
        }
        return merchant.getAsJsonArray(name);
    }
}
