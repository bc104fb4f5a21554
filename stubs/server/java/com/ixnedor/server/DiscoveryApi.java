// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The native discovery tab, from seed/discovery.json: its banner ("banners", LannerBean's Title,
 * AdvImg, ActionType, ActionUrl, with Order and IsRelease) and its sections of items ("sections",
 * DescoverData's Title, RightItem and ItemList, by Order; an item shows when IsRelease is "1").
 * The tab's head advert (getadvertising, mca_channel "find") and city check are HomeApi's.
 */
public class DiscoveryApi {

    public static void register(StubServer server) {
        server.path("AD/AjaxDiscoverPageAdvList", DiscoveryApi::getBanners);
        server.path("AD/DiscoverPage", DiscoveryApi::getSections);
    }

    /** AD/AjaxDiscoverPageAdvList: the released banners by Order; a web link (type 3) made absolute. */
    static Object getBanners(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject banner : sorted(request.server.data("discovery").getAsJsonArray("banners"))) {
            if (!"1".equals(StubServer.str(banner, "IsRelease"))) {
                continue;
            }
            JsonObject bean = banner.deepCopy();
            bean.addProperty("AdvImg", request.server.absoluteUrl(StubServer.str(banner, "AdvImg")));
            if (StubServer.num(banner, "ActionType") == 3) {
                bean.addProperty("ActionUrl", request.server.absoluteUrl(StubServer.str(banner, "ActionUrl")));
            }
            answer.add(bean);
        }
        return StubServer.ok(answer);
    }

    /**
     * AD/DiscoverPage: the sections by Order, each with its released items (icons and web links
     * made absolute); a section with none is left out.
     */
    static Object getSections(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject section : sorted(request.server.data("discovery").getAsJsonArray("sections"))) {
            JsonArray items = new JsonArray();
            for (JsonElement element : section.getAsJsonArray("ItemList")) {
                JsonObject item = element.getAsJsonObject();
                if ("1".equals(StubServer.str(item, "IsRelease"))) {
                    items.add(item(request, item));
                }
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("Title", StubServer.str(section, "Title"));
            bean.add("RightItem", item(request, section.getAsJsonObject("RightItem")));
            bean.add("ItemList", items);
            answer.add(bean);
        }
        return StubServer.ok(answer);
    }

    private static JsonObject item(Request request, JsonObject item) {
        JsonObject bean = item.deepCopy();
        if (item.has("Icon")) {
            bean.addProperty("Icon", request.server.absoluteUrl(StubServer.str(item, "Icon")));
        }
        if (StubServer.num(item, "ActionType") == 3) {
            bean.addProperty("ActionValue", request.server.absoluteUrl(StubServer.str(item, "ActionValue")));
        }
        return bean;
    }

    private static List<JsonObject> sorted(JsonArray list) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : list) {
            objects.add(element.getAsJsonObject());
        }
        objects.sort(Comparator.comparingInt(object -> StubServer.num(object, "Order")));
        return objects;
    }
}
