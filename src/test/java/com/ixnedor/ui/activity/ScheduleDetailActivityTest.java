/*
 * Opens the trip-detail screen for seeded trips, as driver or passenger, passing in the intent the
 * trip JSON the server would send. Each test walks the screen's steps against the test server's
 * trip data and checks the server state afterwards. The tests cover the map's markers and route,
 * advancing the trip state, cancelling, and collecting and sharing from the share menu. They also
 * cover opening the evaluation, polling that survives a failed request, and steps that are refused
 * by role or by earlier requests.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnedor.R;
import com.ixnedor.TripAppTest;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.server.StubServer;
import com.ixnedor.server.TripApi;
import com.ixnedor.util.AppConstant;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The trip detail: map, state steps by role, cancel, collect from the share menu, evaluation, and
 * the rules the steps rest on.
 */
public class ScheduleDetailActivityTest extends TripAppTest {

    /** Opens trip id the way the schedule tab's trip cards do, for the role. */
    private ScheduleDetailActivity detail(int id, String identityType) {
        Bundle extras = new Bundle();
        // The basebean extra is parsed from the same JSON that TripApi.view returns for the trip,
        // so the screen starts with what the schedule list would have handed it. Only the owner
        // role also gets isDriver "1".
        extras.putSerializable("basebean", new Gson().fromJson(TripApi.view(server, trip(id), null, "", ""), ScheduleDto.class));
        extras.putString("identityType", identityType);
        extras.putBoolean("isOrder", false);
        if ("owner".equals(identityType)) {
            extras.putString("isDriver", "1");
        }
        ScheduleDetailActivity screen = open(ScheduleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleDetailActivity.class).putExtras(extras));
        // The state label stays empty until the screen's own first request answers.
        waitFor(() -> !"".equals(text(screen, R.id.tv_itinerary_state)));
        return screen;
    }

    private static String text(ScheduleDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void driverStepsThroughPassengerTrip() {
        signIn("13800000001");
        ScheduleDetailActivity screen = detail(3, "owner");
        TencentMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        // The map is ready once it holds two markers and one route line.
        waitFor(() -> map.getMarkers().size() == 2 && map.getPolylines().size() == 1);
        assertEquals("已接单", text(screen, R.id.tv_itinerary_state));
        assertEquals("到达起点", text(screen, R.id.btn_itinerary_owner));
        // confirm taps the button and accepts its dialog. The server then moves trip 3 to mi_state
        // 5, and the button offers the next step.
        confirm(screen.findViewById(R.id.btn_itinerary_owner));
        waitFor(() -> "接到乘客".equals(text(screen, R.id.btn_itinerary_owner)));
        assertEquals("5", StubServer.str(trip(3), "mi_state"));
        // navigate to the trip's end
        screen.findViewById(R.id.iv_itinerary_gps).performClick();
        ((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two().performClick();
        // The navigation dialog's second option leads to the navigation screen, whose address is
        // the trip's end.
        MapNavigationActivity navigation = next(MapNavigationActivity.class);
        assertEquals("SM城市广场", ((TextView) navigation.findViewById(R.id.tv_adress)).getText().toString());
    }

    @Test
    public void passengerCancelsOpenTrip() {
        signIn("13800000002");
        ScheduleDetailActivity screen = detail(1, "passengers");
        confirm(screen.findViewById(R.id.btn_cancelOrder));
        waitFor(() -> "已取消".equals(text(screen, R.id.tv_itinerary_state)));
        // Cancelling marks the trip as over on the server and hides the cancel button.
        assertEquals("1", StubServer.str(trip(1), "mi_isover"));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_cancelOrder).getVisibility());
    }

    @Test
    public void shareMenuCollectsTrip() {
        signIn("13800000003");
        ScheduleDetailActivity screen = detail(2, "passengers");
        screen.findViewById(R.id.iv_itinerary_share).performClick();
        // The menu's first option collects the trip and its second shares it. The collection is
        // found by the signed-in member's id, 3, in the server's collections array.
        RxDialogChoose menu = (RxDialogChoose) ShadowDialog.getLatestDialog();
        assertEquals("分享", menu.getTv_two().getText().toString());
        menu.getTv_one().performClick();
        waitFor(() -> screen.findViewById(R.id.tv_collection).getVisibility() == View.VISIBLE);
        JsonObject collection = null;
        for (JsonElement element : server.data("trip").getAsJsonArray("collections")) {
            if ("3".equals(StubServer.str(element.getAsJsonObject(), "mic_mb_id"))) {
                collection = element.getAsJsonObject();
            }
        }
        assertEquals("2", StubServer.str(collection, "mic_mi_id"));
        assertEquals("0", StubServer.str(collection, "mic_type"));
        // sharing hands the trip's text to WeChat and counts the share
        MobclickAgent.clearRecordedEvents();
        screen.findViewById(R.id.iv_itinerary_share).performClick();
        ((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two().performClick();
        assertTrue(MobclickAgent.getRecordedEvents().contains("sharedWechat"));
        List<String> shared = ShareAction.getSharedTexts();
        // Only the last shared text is checked, so texts shared earlier in the run don't affect
        // the result.
        assertEquals("【车找人】 日期 2026-12-11 10:00:00 起点:厦门北站 终点:中山路步行街", shared.get(shared.size() - 1));
    }

    @Test
    public void passengerOpensRatingAfterBoarding() {
        signIn("13800000002");
        ScheduleDetailActivity screen = detail(5, "passengers");
        assertEquals("已上车", text(screen, R.id.tv_itinerary_state));
        screen.findViewById(R.id.btn_itinerary_owner).performClick();
        EvaluateActivity evaluate = next(EvaluateActivity.class);
        assertEquals("张三", ((TextView) evaluate.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("中山公园 → 白城沙滩", ((TextView) evaluate.findViewById(R.id.tv_route)).getText().toString());
    }

    @Test
    public void pollingGoesOnAfterAFailedRequest() throws Exception {
        signIn("13800000001");
        ScheduleDetailActivity screen = detail(3, "owner");
        String api = System.getProperty("ixnedor.api.url");
        int closed;
        // Binding port 0 and closing the socket leaves a local port with nothing listening, so a
        // poll sent there fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // the next poll, 3 s after the first answer, finds no server
        System.setProperty("ixnedor.api.url", "http://localhost:" + closed + "/");
        // Waiting 4 s of real time, past the 3 s poll interval, makes at least one poll hit the
        // closed port. The URL is then restored and the trip's state is changed on the server; the
        // button catching up shows that polling kept going.
        long failed = System.currentTimeMillis() + 4000;
        waitFor(() -> System.currentTimeMillis() > failed);
        System.setProperty("ixnedor.api.url", api);
        trip(3).addProperty("mi_state", "5");
        waitFor(() -> "接到乘客".equals(text(screen, R.id.btn_itinerary_owner)));
    }

    @Test
    public void stepsRefusedByTheirRules() {
        // 王五 is no certified driver: taking a passenger's trip is refused
        signIn("13800000003");
        ScheduleDetailActivity passengerTrip = detail(1, "owner");
        confirm(passengerTrip.findViewById(R.id.btn_itinerary_owner));
        waitFor(() -> "请先完成车主认证".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves trip 1's state on the server unchanged.
        assertEquals("1", StubServer.str(trip(1), "mi_state"));
        // a ride request needs an open trip of one's own, and is sent once
        AppConstant.togetherRequest = 0;
        AppConstant.stateNum = 0;
        // These app-wide statics decide the outcome. With togetherRequest 0 a tap only shows a
        // dialog asking for a trip to be posted first, and sends nothing.
        View ask = detail(2, "passengers").findViewById(R.id.btn_itinerary_owner);
        ask.performClick();
        assertEquals("请先发布新的行程!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // With togetherRequest 1 the request goes out, and a second confirm is answered as already
        // sent.
        AppConstant.togetherRequest = 1;
        confirm(ask);
        waitFor(() -> "请求已发送，请等待车主同意".equals(ShadowToast.getTextOfLatestToast()));
        confirm(ask);
        waitFor(() -> "已发送过请求，请等待车主同意".equals(ShadowToast.getTextOfLatestToast()));
        // The repeated confirm stored no second request.
        assertEquals(4, TripApi.requests(server).size()); // the seed's three and this one
    }
}
