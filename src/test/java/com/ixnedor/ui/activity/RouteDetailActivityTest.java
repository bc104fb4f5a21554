/*
 * Opens the first common route of user 1 and checks the passengers shown along it today. The tests
 * take one passenger after confirmation, are refused when another driver has already taken the
 * trip, and call a passenger and open a trip. The route list helpers come from
 * CommonRouterActivityTest. The passengers helper waits on both the header count and the adapter,
 * then lays the list out so rows can be tapped.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.clickItem;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.confirm;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.openRoutes;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.rowsOf;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.signInWithDetail;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.tap;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.server.StubServer;
import com.ixnedor.server.TripApi;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Route detail: the passengers along a common route today, taking one, calling one and
 * opening one's trip.
 */
public class RouteDetailActivityTest extends AppTest {

    private static RouteDetailActivity openFirstRoute() {
        signInWithDetail("13800000001");
        // Waits for the route list to hold 2 rows, then clicks the first.
        clickItem(rowsOf(openRoutes(), 2), 0, 0);
        return follow(RouteDetailActivity.class);
    }

    private static RecyclerView passengers(RouteDetailActivity detail, int count) {
        TextView total = detail.findViewById(R.id.tv_count);
        // The header text and the adapter update separately, so both are awaited before the list
        // is laid out for view-holder access.
        waitFor(() -> (count + "位顺路乘客").equals(total.getText().toString()));
        RecyclerView list = detail.findViewById(R.id.travelRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        laidOut(list);
        return list;
    }

    private static String trip(String id, String field) {
        return StubServer.str(TripApi.findTrip(server, id), field);
    }

    @Test
    public void showsPassengersAlongRouteAndTakesOrderAfterConfirmation() {
        RouteDetailActivity detail = openFirstRoute();
        assertEquals("每天07:30-08:30", text(detail, R.id.tv_schedule_startdate));
        RecyclerView list = passengers(detail, 2);
        TextView action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sdl_state);
        assertEquals("接TA", action.getText().toString());

        // Taking trip 101 after confirmation sets mi_state to "3" and the driver to member 1. The
        // taken passenger then leaves the list, going from 2 to 1.
        tap(action);
        tap(confirm(RxDialogSureCancel.class).findViewById(R.id.tv_sure));
        waitFor(() -> "接单成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("3", trip("101", "mi_state"));
        assertEquals("1", trip("101", "mi_driver_mb_id"));
        passengers(detail, 1);
    }

    @Test
    public void tripTakenMeanwhileIsRefused() {
        RouteDetailActivity detail = openFirstRoute();
        RecyclerView list = passengers(detail, 2);
        // Marks trip 101 as taken on the server before the tap, as if another driver had taken it,
        // so the take is refused and the list stays at 2.
        TripApi.findTrip(server, "101").addProperty("mi_state", "3");
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sdl_state));
        tap(confirm(RxDialogSureCancel.class).findViewById(R.id.tv_sure));
        waitFor(() -> "该行程已被接单".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void callsPassengerAndOpensTrip() {
        RouteDetailActivity detail = openFirstRoute();
        RecyclerView list = passengers(detail, 2);
        // The second passenger is already taken, so the action offers a call. The call is a dial
        // intent to that passenger's number, not a direct call.
        TextView action = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_sdl_state);
        assertEquals("立即呼叫", action.getText().toString());
        tap(action);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        // Tapping the row itself opens that trip, 102, in the owner view of
        // ScheduleDetailActivity.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent open = nextStarted();
        assertEquals(ScheduleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("owner", open.getStringExtra("identityType"));
        assertEquals("102", ((ScheduleDto) open.getSerializableExtra("basebean")).getMi_id());
    }
}
