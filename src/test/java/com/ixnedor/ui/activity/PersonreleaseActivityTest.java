/*
 * Publishes a trip from PersonreleaseActivity and checks the checks that stop a bad publish. The
 * first test reaches the screen from the home fragment: it picks an end place, agrees to the
 * disclaimer, fills the private pickers by reflection, then follows the result back until the home
 * car list grows. The second test launches the screen directly with place extras and checks the
 * refusals for a past time and a missing name. Both tests read the stub server's trip list to see
 * whether anything was stored.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.server.TripApi;
import com.ixnedor.ui.fragment.HomeFragment;
import com.ixnedor.ui.fragment.HomeFragmentTest;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a trip natively from the home tab's "find now", with the disclaimer.
 */
public class PersonreleaseActivityTest extends AppTest {

    /**
     * Builds a place in 福建省 whose district is its title. For example ("鼓楼区", "福州市") gives the
     * address "福建省福州市鼓楼区".
     */
    private static LocationAddress place(String title, String city, double lat, double lng) {
        LocationAddress place = new LocationAddress();
        place.setTitle(title);
        place.setAddress("福建省" + city + title);
        place.setProvince("福建省");
        place.setCity(city);
        place.setDistrict(title);
        place.setLat(lat);
        place.setLon(lng);
        return place;
    }

    /** Picks the options of the screen's picker, as the user turns its wheels and submits. */
    private static void pick(PersonreleaseActivity screen, String picker, int... options) throws Exception {
        Field field = PersonreleaseActivity.class.getDeclaredField(picker);
        field.setAccessible(true);
        OptionsPickerView<?> view = (OptionsPickerView<?>) field.get(screen);
        view.setSelectOptions(options[0], options.length > 1 ? options[1] : 0, options.length > 2 ? options[2] : 0);
        view.returnData();
    }

    private static JsonArray trips() {
        return TripApi.trips(server);
    }

    @Test
    public void publishedTripShowsInTheCarList() throws Exception {
        HomeFragment home = HomeFragmentTest.openHome("13800000001");
        click(home.getView().findViewById(R.id.im_iamower));
        click(home.getView().findViewById(R.id.ll_innerhome_end));
        // Hands back the end place as if the place picker started by the end button had returned
        // it under the "basebean" extra.
        shadowOf(home.getActivity()).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("basebean", place("鼓楼区", "福州市", 26.0745, 119.2965)));
        click(home.getView().findViewById(R.id.btn_immedfinder));
        Intent start = nextStarted();
        PersonreleaseActivity screen = launch(PersonreleaseActivity.class, start);

        // Agreeing on the disclaimer is recorded on the server. The test waits until user 1 has
        // AgreeStatement before filling the form.
        DisclaimerActivity disclaimer = follow(DisclaimerActivity.class);
        click(disclaimer.findViewById(R.id.btn_agree));
        shadowOf(screen).receiveResult(disclaimer.getIntent(), shadowOf(disclaimer).getResultCode(), null);
        waitFor(() -> server.findUser(1).has("AgreeStatement"));

        // Time wheels (1, 10, 0) read back as "明天 10:00": the first wheel's index 1 is tomorrow,
        // then hour 10, then minute 0.
        pick(screen, "timePickerView", 1, 10, 0);
        // Passenger wheel index 1 is stored as mi_person "2", as asserted below.
        pick(screen, "personPickerView", 1);
        assertEquals("明天 10:00", ((TextView) screen.findViewById(R.id.tv_gooff)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_allocation)).setText("40");
        click(screen.findViewById(R.id.btn_ReleaseItinerary));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        // The newest trip is the last element of the server's list.
        JsonObject trip = trips().get(trips().size() - 1).getAsJsonObject();
        assertEquals("1", trip.get("mi_mb_id").getAsString());
        assertEquals("鼓楼区", trip.get("mi_destination").getAsString());
        assertEquals("40", trip.get("mi_acceptprice").getAsString());
        assertEquals("2", trip.get("mi_person").getAsString());

        click(((RxDialogSure) ShadowDialog.getLatestDialog()).getTvSure());
        // Confirming the success dialog finishes the screen with code 201. The home activity gets
        // that result by hand and then refreshes its car list, which reaches 6 entries.
        assertEquals(201, shadowOf(screen).getResultCode());
        shadowOf(home.getActivity()).receiveResult(start, 201, shadowOf(screen).getResultIntent());
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        click(home.getView().findViewById(R.id.fl_inner_carinfo));
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void formChecksStopThePublish() throws Exception {
        signIn("13800000002", "123456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonreleaseActivity.class)
                .putExtra("identityType", "passengers")
                .putExtra("startLocation", place("湖里区", "厦门市", 24.5128, 118.1467))
                .putExtra("endLocation", place("鼓楼区", "福州市", 26.0745, 119.2965));
        PersonreleaseActivity screen = launch(PersonreleaseActivity.class, start);
        TextView time = screen.findViewById(R.id.tv_gooff);
        // The test waits for the first dialog the screen shows after launch before turning any
        // wheel.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // Wheels (0, 0, 0) give a time earlier than now, so the choice is refused with a toast and
        // the time field stays empty.
        pick(screen, "timePickerView", 0, 0, 0);
        assertEquals("出发时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", time.getText().toString());

        pick(screen, "timePickerView", 2, 8, 6);
        pick(screen, "personPickerView", 0);
        ((EditText) screen.findViewById(R.id.et_acceptPrice)).setText("30");
        click(screen.findViewById(R.id.btn_ReleaseItinerary));
        RxDialogSure refusal = (RxDialogSure) ShadowDialog.getLatestDialog();
        assertEquals("请输入姓名", refusal.getTvContent().getText().toString());
        // The stub starts with 14 trips, so an unchanged count proves the missing name stopped the
        // publish before anything was posted.
        assertEquals(14, trips().size());
    }
}
