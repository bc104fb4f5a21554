/*
 * Drives the schedule tab for the driver signed in as 13800000001 and checks each outcome both on
 * screen and in the stub server's trip records. Every test opens tab 1 and then polls with
 * waitFor, because the lists fill from server answers that arrive after the call returns. The
 * first two tests change trips, through the tab's rows or by editing the server's records and
 * sending a push, and wait for the lists to grow. The third acts as a passenger over a second
 * WebSocket client and checks that positions pass both ways.
 */
package com.ixnedor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.ixnedor.R;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.TripAppTest;
import com.ixnedor.server.StubServer;
import com.ixnedor.ui.activity.ScheduleDetailActivity;
import com.ixnedor.ui.adapter.NearScheduleAdapter;
import com.ixnedor.util.AppConstant;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The schedule tab: my trips, my orders, nearby trips and the driver's steps.
 */
public class ScheduleFragmentTest extends TripAppTest {

    @Test
    public void driverSeesTripsOrdersAndTakesNearbyTrip() {
        signIn("13800000001");
        ScheduleFragment tab = (ScheduleFragment) openTab(1);
        // Each list below is read only after this button is clicked.
        tab.getView().findViewById(R.id.btn_manager_ma).performClick();
        RecyclerView near = tab.getView().findViewById(R.id.nearRecyclerView);
        RecyclerView orders = tab.getView().findViewById(R.id.myOrderRecyclerView);
        ViewPager trips = tab.getView().findViewById(R.id.vp_mysdl);
        // Both counts are waited on in one condition because the two lists load independently.
        waitFor(() -> near.getAdapter().getItemCount() == 4 && orders.getAdapter().getItemCount() == 2);
        assertEquals(3, trips.getAdapter().getCount());

        // orders newest first: trip 5 (on board), trip 3 (taken): arrive at 王五's start
        confirm(row(orders, 1, R.id.tv_arrival_point));
        // The row's label changes once the confirmation has been answered; only then is trip 3's
        // state in the server's record checked.
        waitFor(() -> "已接到乘客".equals(((TextView) row(orders, 1, R.id.tv_arrival_point)).getText().toString()));
        assertEquals("5", StubServer.str(trip(3), "mi_state"));
        // The list is waited on again so that getItem(2) below reads the list as it is after the
        // confirmation.
        waitFor(() -> near.getAdapter().getItemCount() == 4);

        // take 李四's open trip nearby, the third nearest passenger trip
        assertEquals("1", ((NearScheduleAdapter) near.getAdapter()).getItem(2).getMi_id());
        confirm(row(near, 2, R.id.tv_sdl_state));
        // Taking the trip adds it to the orders (2 to 3) and records member 1, the signed-in
        // driver, on it.
        waitFor(() -> orders.getAdapter().getItemCount() == 3);
        assertEquals("3", StubServer.str(trip(1), "mi_state"));
        assertEquals("1", StubServer.str(trip(1), "mi_driver_mb_id"));
    }

    @Test
    public void schedulestatePushRefreshesTheTab() {
        signIn("13800000001");
        ScheduleFragment tab = (ScheduleFragment) openTab(1);
        tab.getView().findViewById(R.id.btn_manager_ma).performClick();
        RecyclerView orders = tab.getView().findViewById(R.id.myOrderRecyclerView);
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        // 李四's trip 1 is taken for 张三 elsewhere, and the server pushes the state change
        trip(1).addProperty("mi_driver_mb_id", "1");
        trip(1).addProperty("mi_state", "3");
        // deliverNotificationOpened returns false without sending anything when push is stopped,
        // so this assertion also checks that push is still on.
        assertTrue(JPushInterface.deliverNotificationOpened(RuntimeEnvironment.getApplication(), "{\"msgType\":\"schedulestate\"}"));
        waitFor(() -> orders.getAdapter().getItemCount() == 3);
    }

    @Test
    public void positionsRelayBetweenTripMembers() throws Exception {
        DetailInfo detail = new DetailInfo();
        detail.setM_id("1");
        detail.setMb_czrz("1");
        detail.setM_token(signIn("13800000001").getToken());
        detail.save();
        ScheduleFragment tab = (ScheduleFragment) openTab(1);
        // 李四's phone on trip 5 (张三 drives her, she is on board)
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // onMessage runs on OkHttp's own thread, so messages go into a thread-safe queue that the
        // test thread polls.
        WebSocket passenger = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://" + AppConstant.kdpcConfig).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        received.add(text);
                    }
                });
        passenger.send("login:{\"MemberID\":\"2\",\"Token\":\"seed-token-2\"}");
        // the driver's phone sends its place every 3 s once the tab has its trips
        waitFor(() -> received.stream().anyMatch(m -> m.startsWith("s_tripmove_receive:")));
        String move = received.stream().filter(m -> m.startsWith("s_tripmove_receive:")).findFirst().get();
        // The message itself is the failure text, and the latitude must match
        // AppConstant.currentLat written as a string.
        assertTrue(move, move.contains("\"TripID\":5") && move.contains("\"Latitude\":\"" + AppConstant.currentLat + "\""));

        // her place reaches the driver's map of the trip
        tab.getView().findViewById(R.id.btn_manager_ma).performClick();
        RecyclerView trips = tab.getView().findViewById(R.id.mySdlRecyclerView);
        waitFor(() -> trips.getAdapter().getItemCount() == 3);
        row(trips, 0, 0).performClick();
        ScheduleDetailActivity screen = next(ScheduleDetailActivity.class);
        // The detail screen's requests are answered first, so the position sent below arrives at a
        // screen that has already loaded.
        finishRequests();
        passenger.send("tripmove:{\"TripID\":5,\"ToMemberID\":1,\"Latitude\":\"24.47\",\"Longitude\":\"118.09\"}");
        TencentMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        // Coordinates are compared within 1e-4 rather than for equality because they are sent as
        // strings and read back as doubles.
        waitFor(() -> map.getMarkers().stream().anyMatch(m -> Math.abs(m.getPosition().getLatitude() - 24.47) < 1e-4
                && Math.abs(m.getPosition().getLongitude() - 118.09) < 1e-4));
        // 1000 is the WebSocket close code for a normal closure.
        passenger.close(1000, null);
    }
}
