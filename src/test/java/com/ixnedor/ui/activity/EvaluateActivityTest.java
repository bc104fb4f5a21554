/*
 * Covers a passenger rating a trip's driver. The test signs in as user 13800000002, opens schedule
 * tab 1, waits for her two trips and taps the go button on the second row to open
 * EvaluateActivity. It sets five stars by touch, is refused while no praise label is chosen, picks
 * the first label and submits. It then checks the result code, the new evaluation record on the
 * server and the trip's new state.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnedor.R;
import com.ixnedor.TripAppTest;
import com.ixnedor.server.StubServer;
import com.ixnedor.ui.fragment.ScheduleFragment;
import com.ixnedor.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rating a trip's driver, from the passenger's trip on the schedule tab.
 */
public class EvaluateActivityTest extends TripAppTest {

    @Test
    public void passengerRatesDriverFromScheduleTab() {
        signIn("13800000002");
        ScheduleFragment tab = (ScheduleFragment) openTab(1);
        RecyclerView trips = tab.getView().findViewById(R.id.mySdlRecyclerView);
        waitFor(() -> trips.getAdapter().getItemCount() == 2);
        // her trips oldest first: trip 1 (open), trip 5 (on board): rate it
        row(trips, 1, R.id.tv_imm_go).performClick();
        EvaluateActivity evaluate = next(EvaluateActivity.class);
        assertEquals("张三", ((TextView) evaluate.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView tags = evaluate.findViewById(R.id.recyclerView);
        RatingBar stars = evaluate.findViewById(R.id.ratingBar);
        // five stars offer the praise labels, once they have loaded; a submit needs one of them
        waitFor(() -> {
            // Touching star 1 and then star 5 on every pass makes each pass change the rating. The
            // wait repeats until the three labels for five stars have loaded.
            touch(stars, 1);
            touch(stars, 5);
            return tags.getAdapter().getItemCount() == 3;
        });
        evaluate.findViewById(R.id.btn_commit).performClick();
        assertEquals("请至少选择一项评价",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        row(tags, 0, 0).performClick();
        evaluate.findViewById(R.id.btn_commit).performClick();
        waitFor(evaluate::isFinishing);
        assertEquals(EvaluateActivity.EVALUATE_RESULT_CODE, shadowOf(evaluate).getResultCode());
        // The new rating is element 1 of the server's evaluations, after the one record already
        // there.
        JsonObject rating = server.data("trip").getAsJsonArray("evaluations").get(1).getAsJsonObject();
        assertEquals("5", StubServer.str(rating, "mi_id"));
        assertEquals("1", StubServer.str(rating, "to_mb_id"));
        assertEquals(5, StubServer.num(rating, "level"));
        // The chosen label names are stored joined with a trailing comma.
        assertEquals("准时守约,", StubServer.str(rating, "names"));
        // After rating, trip 5's state on the server is 20.
        assertEquals("20", StubServer.str(trip(5), "mi_state"));
    }

    /** Touches the star (1..5) of the bar. */
    private static void touch(RatingBar bar, int star) {
        // x is the centre of the star-th fifth of the width between the paddings. For example, a
        // width of 500 with no padding and star 5 gives 4.5 × 100 = 450. Only ACTION_DOWN is
        // dispatched, at y = 1.
        float x = bar.getPaddingLeft() + (star - 0.5f) * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
    }
}
