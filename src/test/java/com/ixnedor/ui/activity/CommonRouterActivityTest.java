/*
 * Drives the common-routes list and its add and edit form, and checks both what the screens show
 * and what the server's "route" data holds afterwards. Each test first signs in and stores a
 * detail row, then opens the list. The static helpers wait for an adapter to reach an expected row
 * count, force a layout so that row holders exist, tap views while idling the main looper, and
 * wait for a given dialog type to be on screen. Map and time picks are answered by sending the
 * form an activity result or by setting the picker's wheels directly. Several helpers are
 * package-visible and static so that other screen tests reuse them.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Common routes: the list, delete, add and edit.
 */
public class CommonRouterActivityTest extends AppTest {

    /** Signs in as the app's log-in does, with the detail row get.member would store. */
    static void signInWithDetail(String mobile) {
        // The password is always "123456". The saved row carries only the member id and token
        // copied from the returned user.
        UserInfo user = signIn(mobile, "123456");
        DetailInfo detail = new DetailInfo();
        detail.setM_id(user.getM_Id());
        detail.setM_token(user.getToken());
        detail.save();
    }

    static CommonRouterActivity openRoutes() {
        // Launches the list with an explicit intent that has no extras.
        return launch(CommonRouterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommonRouterActivity.class));
    }

    /**
     * Polls until the adapter reports exactly count items, then lays the list out. Without that
     * layout, findViewHolderForAdapterPosition finds no bound holder for a row.
     */
    static RecyclerView rowsOf(CommonRouterActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return laidOut(list);
    }

    /**
     * measure(0, 0) passes unspecified measure specs. The layout box is 1080 by 8000 pixels, tall
     * enough that every row these tests use is bound at once.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /**
     * An id of 0 means the row itself; any other id means the child view with that id inside the
     * row. The position must already be laid out, or itemView is read from a null holder.
     */
    static void clickItem(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        tap(id == 0 ? row : row.findViewById(id));
    }

    /** Clicks the view and lets the main looper run (ButterKnife ignores a click until it has). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both checks read the latest dialog, so an older dialog of another type that is still showing
     * does not satisfy the wait. The method returns that same latest dialog.
     */
    static Dialog confirm(Class<? extends Dialog> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String content(Dialog dialog) {
        // Every dialog type used here shows its message in tv_content, so one lookup serves them
        // all.
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    private static JsonArray routes() {
        // Re-reads the server's data on every call, so assertions see changes made by the app's
        // requests.
        return server.data("route").getAsJsonArray("routes");
    }

    /**
     * Only the title and coordinates differ between calls. The title is also appended to the fixed
     * province and city prefix to form the full address.
     */
    private static LocationAddress place(String title, double lat, double lon) {
        LocationAddress address = new LocationAddress();
        address.setTitle(title);
        address.setAddress("福建省厦门市" + title);
        address.setLat(lat);
        address.setLon(lon);
        address.setProvince("福建省");
        address.setCity("厦门市");
        address.setDistrict("思明区");
        return address;
    }

    /** Answers the map picker the way MapLocationActivity does (result 100). */
    private static void pickOnMap(AddRouterActivity form, int id, LocationAddress address) {
        tap(form.findViewById(id));
        Intent started = nextStarted();
        // Checks that the tap really started the map picker before answering the intent it
        // started.
        assertEquals(MapLocationActivity.class.getName(), started.getComponent().getClassName());
        // receiveResult matches the request code the form used when it started this intent, so the
        // form treats the address as the answer for this field.
        shadowOf(form).receiveResult(started, 100, new Intent().putExtra("basebean", address));
    }

    /** Opens the time field's picker (bar: cancel, title, submit; then hour and minute wheels), picks and submits. */
    private static void pickTime(AddRouterActivity form, int id, int hour, int minute) {
        tap(form.findViewById(id));
        // Walks the dialog's content: child 0 is the picker, whose child 0 is the button bar and
        // child 1 the row of wheels.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) content.getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        // Each pair is a wheel index and its value: wheel 0 takes the hour and wheel 2 the minute,
        // so wheel 1 is never touched.
        for (int[] turn : new int[][]{{0, hour}, {2, minute}}) {
            // Sets the wheel through its non-public setValueInternal method by reflection, so no
            // scroll gesture has to be simulated.
            ReflectionHelpers.callInstanceMethod(wheels.getChildAt(turn[0]), "setValueInternal",
                    ClassParameter.from(int.class, turn[1]), ClassParameter.from(boolean.class, true));
        }
        // Child 2 of the bar is the submit button, the third item in the bar order that the
        // javadoc gives.
        tap(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
    }

    static String text(Activity screen, int id) {
        // Searching from the decor view finds any view in the activity's window.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRoutesAndDeletesOneAfterConfirmation() {
        // This user has two routes on the server. After the first is deleted, the one departing
        // from 厦门大学(思明校区) is left.
        signInWithDetail("13800000001");
        CommonRouterActivity screen = openRoutes();
        RecyclerView list = rowsOf(screen, 2);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("厦门站", text(row, R.id.tv_departure));
        // The schedule text is the daily prefix followed by the earliest and latest start times
        // joined by a dash.
        assertEquals("每天07:30-08:30", text(row, R.id.tv_schedule_startdate));

        // Deleting asks for confirmation first. Only after the success dialog is dismissed does
        // the test wait for the list to drop to one row.
        clickItem(list, 0, R.id.tv_deleteRouter);
        tap(confirm(RxDialogSureCancel.class).findViewById(R.id.tv_sure));
        Dialog done = confirm(RxDialogSure.class);
        assertEquals("删除成功", content(done));
        tap(done.findViewById(R.id.tv_sure));
        rowsOf(screen, 1);
        assertEquals(1, routes().size());
        assertEquals("厦门大学(思明校区)", StubServer.str(routes().get(0).getAsJsonObject(), "DepAb"));
    }

    @Test
    public void userWithoutRoutesSeesPlaceholder() {
        // This user has no routes, so the placeholder shows and the refresh layout is hidden.
        signInWithDetail("13800000002");
        CommonRouterActivity screen = openRoutes();
        View placeholder = screen.findViewById(R.id.rl_no_common_router);
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void addsRouteFromMapPicksAndListReloadsOn201() {
        signInWithDetail("13800000002");
        CommonRouterActivity screen = openRoutes();
        tap(screen.findViewById(R.id.tv_router_add));
        // The form is launched from the intent the list started, so the list can later be answered
        // with that same intent.
        Intent started = nextStarted();
        AddRouterActivity form = launch(AddRouterActivity.class, started);
        pickOnMap(form, R.id.ll_innerhome_start, place("中山公园", 24.4617, 118.0955));
        pickOnMap(form, R.id.ll_innerhome_end, place("厦门北站", 24.6378, 118.0750));
        // Swapping start and end means the saved route departs from the second place picked, which
        // is checked below.
        tap(form.findViewById(R.id.im_switch));
        assertEquals("厦门北站", text(form, R.id.et_startAddress));
        pickTime(form, R.id.tv_left, 7, 5);
        pickTime(form, R.id.tv_right, 8, 0);
        // Single-digit hours and minutes are shown zero-padded: 7 and 5 become "07:05".
        assertEquals("07:05", text(form, R.id.tv_left));
        tap(form.findViewById(R.id.btn_sure));

        Dialog saved = confirm(RxDialogSure.class);
        assertEquals("添加成功", content(saved));
        tap(saved.findViewById(R.id.tv_sure));
        // The form sets result 201 once the success dialog is confirmed.
        assertEquals(201, shadowOf(form).getResultCode());
        // The new route is the last element of the server list.
        JsonObject route = routes().get(routes().size() - 1).getAsJsonObject();
        assertEquals("2", StubServer.str(route, "UserId"));
        assertEquals("厦门北站", StubServer.str(route, "DepAb"));
        assertEquals("中山公园", StubServer.str(route, "DesAb"));
        assertEquals("08:00", StubServer.str(route, "AtLatestStartTime"));

        // Sending 201 back to the list makes it reload. The user's single new route replaces the
        // placeholder, and the refresh layout becomes visible.
        shadowOf(screen).receiveResult(started, 201, null);
        RecyclerView list = rowsOf(screen, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refreshLayout).getVisibility());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每天07:05-08:00", text(row, R.id.tv_schedule_startdate));
    }

    @Test
    public void routeWithLatestTimeBeforeEarliestIsRefused() {
        signInWithDetail("13800000002");
        // Opened directly, with no routes screen behind it, to check the form's checks in order.
        AddRouterActivity form = launch(AddRouterActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddRouterActivity.class));
        // The first refusal comes before any place or time has been picked.
        tap(form.findViewById(R.id.btn_sure));
        assertEquals(form.getString(R.string.text_please_startTime_tips), content(confirm(RxDialogSure.class)));

        pickOnMap(form, R.id.ll_innerhome_start, place("中山公园", 24.4617, 118.0955));
        pickOnMap(form, R.id.ll_innerhome_end, place("厦门北站", 24.6378, 118.0750));
        pickTime(form, R.id.tv_left, 9, 0);
        tap(form.findViewById(R.id.btn_sure));
        // With an earliest time but no latest time, submitting is refused with this message.
        assertEquals("请选择最晚出发时间", content(confirm(RxDialogSure.class)));

        // 08:30 is earlier than the 09:00 picked for the earliest time, so this submit must be
        // refused.
        pickTime(form, R.id.tv_right, 8, 30);
        tap(form.findViewById(R.id.btn_sure));
        // A waitFor on the message is needed here, because an RxDialogSure from the previous
        // refusal is still the latest dialog and confirm would return it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure
                && "最晚出发时间不能早于最早出发时间".equals(content(ShadowDialog.getLatestDialog())));
        // The refused submit leaves the server with its two routes and keeps the form open.
        assertEquals(2, routes().size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editFillsFormFromServerAndSaves() {
        signInWithDetail("13800000001");
        CommonRouterActivity screen = openRoutes();
        // Row 1 is the user's route with Id 2, and its tv_releaSchedule opens the form in edit
        // mode.
        clickItem(rowsOf(screen, 2), 1, R.id.tv_releaSchedule);
        AddRouterActivity form = follow(AddRouterActivity.class);
        TextView latest = form.findViewById(R.id.tv_right);
        // Waiting for the loaded latest time of 18:00 shows that the form has filled in from the
        // server.
        waitFor(() -> "18:00".equals(latest.getText().toString()));
        assertEquals("厦门大学(思明校区)", text(form, R.id.et_startAddress));

        pickTime(form, R.id.tv_right, 18, 45);
        tap(form.findViewById(R.id.btn_sure));
        assertEquals("修改成功", content(confirm(RxDialogSure.class)));
        // Only the latest time was changed. The earliest time, destination and departure latitude
        // keep the values the form loaded.
        JsonObject route = StubServer.find(routes(), "Id", "2");
        assertEquals("18:45", StubServer.str(route, "AtLatestStartTime"));
        assertEquals("17:00", StubServer.str(route, "EStartTime"));
        assertEquals("厦门高崎国际机场", StubServer.str(route, "DesAb"));
        assertTrue(StubServer.str(route, "DepLat").startsWith("24.43"));
    }
}
