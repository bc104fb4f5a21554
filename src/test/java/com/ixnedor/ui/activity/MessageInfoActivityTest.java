/*
 * Signs in and opens the ride request list, then accepts the first request through its agree
 * button and the confirm dialog. It checks the change in the stub server's records and in the
 * row's state text. It then appends a copy of that request with a new id to the server's list and
 * posts the refresh event on the activity's EventBus tag, expecting a reload to three entries.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.server.TripApi;
import com.ixnedor.ui.fragment.HomeFragmentTest;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

/**
 * The ride requests for my trips: agree to one, and the push refresh event reloads the list.
 */
public class MessageInfoActivityTest extends AppTest {

    @Test
    public void agreeToARequestThenAPushReloads() {
        signIn("13800000001", "123456");
        MessageInfoActivity screen = launch(MessageInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The wait needs both the adapter count and laid-out children, since getChildAt(0)
        // requires a row on screen.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_agree).getVisibility());

        click(first.findViewById(R.id.tv_agree));
        // The agree button only opens an RxDialogSureCancel; the request is accepted only when its
        // sure button is tapped.
        click(((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure());
        // request is the server's live record, so the wait sees mil_state change to 1 once the
        // acceptance has been stored.
        JsonObject request = TripApi.requests(server).get(0).getAsJsonObject();
        waitFor(() -> "1".equals(request.get("mil_state").getAsString()));
        waitFor(() -> "已确认同行".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
        // 李四's own trip is now among 张三's orders
        JsonObject passengerTrip = TripApi.findTrip(server, "1");
        // Accepting also sets driver 1 on the passenger's trip with id 1 and moves that trip to
        // state 3.
        assertEquals("1", passengerTrip.get("mi_driver_mb_id").getAsString());
        assertEquals("3", passengerTrip.get("mi_state").getAsString());

        // deepCopy leaves the accepted record as it is; the copy differs only in id, state 0 and
        // add time.
        JsonObject pushed = request.deepCopy();
        pushed.addProperty("mil_id", "9");
        pushed.addProperty("mil_state", "0");
        pushed.addProperty("mil_addtime", "2026-12-06 08:00:00");
        TripApi.requests(server).add(pushed);
        // The payload is empty and only the EVENT_ACTION_REFRESHMESSAGE tag matters; the reload
        // picks up the appended record as the third item.
        EventBus.getDefault().post("", MessageInfoActivity.EVENT_ACTION_REFRESHMESSAGE);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }
}
