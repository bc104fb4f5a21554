/*
 * Exercises the trip-record screens reached from the fourth tab, using the trip stub data. Each
 * test signs in the same user, opens one screen, waits for its list to fill from the server, and
 * then acts on rows. It checks both the screen's response and the changed server records. As row
 * is used here, an id of 0 stands for the whole row, and any other id picks a child view.
 * dialogText reads the latest dialog's content and returns an empty string when there is none, so
 * it can be polled.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.R;
import com.ixnedor.TripAppTest;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.server.StubServer;
import com.ixnedor.server.TripApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The trip records: travel record by role, collected trips with the legacy trip-order detail, and
 * the release record.
 */
public class TripRecordsTest extends TripAppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void travelRecordListsTripsByRoleAndOpensDetail() {
        signIn("13800000002");
        openTab(3).getView().findViewById(R.id.btn_releaseRecord).performClick();
        TravelRecordActivity record = next(TravelRecordActivity.class);
        RecyclerView trips = record.findViewById(R.id.nearRecyclerView);
        // In the stub data, the first role's list holds three trips.
        waitFor(() -> trips.getAdapter().getItemCount() == 3);
        assertEquals("中山公园", text(row(trips, 0, 0), R.id.tv_departure));
        // The third row opens the schedule detail and carries the trip as a serialized ScheduleDto
        // under basebean. Its mi_id is 1.
        row(trips, 2, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", ((ScheduleDto) detail.getSerializableExtra("basebean")).getMi_id());
        // as a car owner she has published nothing
        record.findViewById(R.id.rl_travel_owner).performClick();
        // Switching to the owner role reloads the list. With no trips, the empty-data view becomes
        // visible.
        waitFor(() -> record.findViewById(R.id.ll_travel_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void collectedTripsUncollectAndOpenTripOrder() {
        signIn("13800000002");
        openTab(3).getView().findViewById(R.id.btn_collectionRecord).performClick();
        CollectionActivity collection = next(CollectionActivity.class);
        RecyclerView trips = collection.findViewById(R.id.recyclerView);
        waitFor(() -> trips.getAdapter().getItemCount() == 1);
        // The row starts out collected. Tapping its button removes the collection, and the label
        // turns back to the uncollected text.
        assertEquals("已收藏", text(row(trips, 0, 0), R.id.btn_collection));
        row(trips, 0, R.id.btn_collection).performClick();
        waitFor(() -> "收藏".equals(text(row(trips, 0, 0), R.id.btn_collection)));
        // After uncollecting, the server's collections array holds exactly one entry. Marking the
        // trip order below adds an entry at index 1.
        assertEquals(0, server.data("trip").getAsJsonArray("collections").size() - 1);

        // the trip order of 张三's trip shows his ratings; mark it
        row(trips, 0, R.id.tv_shared).performClick();
        CarItineraryDetailActivity order = next(CarItineraryDetailActivity.class);
        // The rating section shows only after the order has loaded. Each label shows its count
        // after a space.
        waitFor(() -> order.findViewById(R.id.ll_eva).getVisibility() == View.VISIBLE);
        RecyclerView labels = order.findViewById(R.id.recyclerView);
        assertEquals("准时守约 1", text(row(labels, 0, 0), R.id.tv_content));
        assertEquals("厦门北站", ((TextView) order.findViewById(R.id.tv_startAddress)).getText().toString());
        order.findViewById(R.id.btn_laber).performClick();
        waitFor(() -> order.findViewById(R.id.tv_laber).getVisibility() == View.VISIBLE);
        // Marking the order stores a new collection record whose mic_type is 1.
        assertEquals("1", StubServer.str(server.data("trip").getAsJsonArray("collections").get(1).getAsJsonObject(), "mic_type"));
    }

    @Test
    public void releaseRecordCancelsOpenTripAndRefusesTripUnderWay() {
        signIn("13800000002");
        ReleaseRecordActivity record = open(ReleaseRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseRecordActivity.class));
        RecyclerView trips = record.findViewById(R.id.recyclerView);
        waitFor(() -> trips.getAdapter().getItemCount() == 3);
        // newest first: 5 (on board), 4 (finished), 1 (open)
        confirm(row(trips, 0, R.id.btn_cancel));
        // Row 0 is already under way, so the cancel is refused with the already-departed message.
        waitFor(() -> "行程已出发，不能取消".equals(dialogText()));
        confirm(row(trips, 2, R.id.btn_cancel));
        waitFor(() -> "取消成功".equals(dialogText()));
        // Only the open trip is marked over. The refused trip keeps mi_isover 0.
        assertEquals("1", StubServer.str(trip(1), "mi_isover"));
        assertEquals("0", StubServer.str(trip(5), "mi_isover"));
        assertTrue(TripApi.trips(server).size() == 14);
    }

    private static String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_content);
        return content == null ? "" : content.getText().toString();
    }
}
