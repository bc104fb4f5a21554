// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide settings from seed/app.json: the splash advert, the tab menu, the "My" page menus,
 * the latest version and the config. Relative links in the seed ("files/x.png") are answered
 * as URLs of this server.
 */
public class AppApi {

    private static final String[] LINKS = {"Icon", "IconOn", "Url", "mca_photo", "mca_href"};

    public static void register(StubServer server) {
        server.action("getFirstScreenAdv", AppApi::getFirstAd);
        server.path("service/GetHomeMenu", AppApi::getHomeMenu);
        server.path("service/GetMyPageMenu", AppApi::getMyPageMenu);
        server.path("Service/GetVersion", AppApi::getVersion);
        server.path("Service/KdpcConfig", AppApi::getConfig);
    }

    /** getFirstScreenAdv: the first-screen adverts whose Start..End span holds now, as FirstAd. */
    static Object getFirstAd(Request request) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        JsonArray answer = new JsonArray();
        for (JsonElement element : list(request, "firstScreenAdverts")) {
            JsonObject advert = element.getAsJsonObject();
            if (StubServer.str(advert, "Start").compareTo(now) <= 0 && now.compareTo(StubServer.str(advert, "End")) <= 0) {
                JsonObject ad = new JsonObject();
                ad.addProperty("mca_id", StubServer.str(advert, "mca_id"));
                ad.addProperty("mca_photo", StubServer.str(advert, "mca_photo"));
                ad.addProperty("mca_href", StubServer.str(advert, "mca_href"));
                answer.add(links(request.server, ad));
            }
        }
        return StubServer.legacyOk(answer);
    }

    /** service/GetHomeMenu: the tab bar, a list of HomeMenuBean. */
    static Object getHomeMenu(Request request) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : list(request, "homeMenu")) {
            answer.add(links(request.server, element.getAsJsonObject()));
        }
        return StubServer.ok(answer);
    }

    /** service/GetMyPageMenu: the two menus of the "My" tab, a MyPageMenu. */
    static Object getMyPageMenu(Request request) {
        JsonObject menu = request.server.data("app").getAsJsonObject("myPageMenu");
        JsonObject answer = new JsonObject();
        answer.addProperty("Menu1Name", StubServer.str(menu, "Menu1Name"));
        answer.addProperty("Menu2Name", StubServer.str(menu, "Menu2Name"));
        for (String name : new String[]{"Menu1", "Menu2"}) {
            JsonArray items = new JsonArray();
            for (JsonElement item : menu.getAsJsonArray(name)) {
                items.add(links(request.server, item.getAsJsonObject()));
            }
            answer.add(name, items);
        }
        return StubServer.ok(answer);
    }

    /**
     * Service/GetVersion: an UpdateResponse for the Com_Ver sent. UpdateType 0 when it is the
     * latest VerNum, otherwise the seed's UpdateType (2 optional, 1 forced).
     */
    static Object getVersion(Request request) {
        JsonObject version = request.server.data("app").getAsJsonObject("version");
        int latest = StubServer.num(version, "VerNum");
        JsonObject answer = new JsonObject();
        answer.addProperty("VerNum", latest);
        answer.addProperty("UpdateType", request.getInt("Com_Ver", 0) < latest ? StubServer.num(version, "UpdateType") : 0);
        answer.addProperty("Url", request.server.absoluteUrl(StubServer.str(version, "Url")));
        answer.addProperty("Content", StubServer.str(version, "Content"));
        return StubServer.ok(answer);
    }

    /** Service/KdpcConfig: the websocket relay's host:port (TripRelay's) and iOSPass. */
    static Object getConfig(Request request) {
        JsonObject config = request.server.data("app").getAsJsonObject("config");
        JsonObject answer = new JsonObject();
        answer.addProperty("WscIP", "127.0.0.1:" + TripApi.relayPort(request.server));
        answer.addProperty("iOSPass", StubServer.num(config, "iOSPass"));
        return StubServer.ok(answer);
    }

    private static JsonArray list(Request request, String name) {
        JsonArray list = request.server.data("app").getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }

    /** A copy of the item with its relative links made URLs of this server. */
    private static JsonObject links(StubServer server, JsonObject item) {
        item = item.deepCopy();
        for (String link : LINKS) {
            if (item.has(link)) {
                item.addProperty(link, server.absoluteUrl(StubServer.str(item, link)));
            }
        }
        return item;
    }
}
