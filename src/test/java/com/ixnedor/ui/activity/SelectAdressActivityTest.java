/*
 * Tests the address picker with a fixed device location. The located place and its city show
 * first. The city can be changed through an indexed list held in a fragment tagged city, and
 * typing a keyword swaps the list for suggestions. A pick ends the screen with
 * SELECTCITYRESULTCODE and the chosen LocationAddress as basebean.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.tap;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.LocationAddress;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Address or city picker: my location, the indexed city list and keyword suggestions.
 */
public class SelectAdressActivityTest extends AppTest {

    @After
    public void forgetFix() {
        // The test location is held by the location manager itself, so it is cleared after each
        // test to keep it out of the next one.
        TencentLocationManager.reset();
    }

    private SelectAdressActivity screen;

    @Before
    public void open() {
        // The fix is set before launch, so the screen's first location request already gets it.
        TencentLocationManager.setTestLocation(24.4798, 118.0894, "白鹭洲公园", "福建省厦门市思明区白鹭洲路",
                "福建省", "厦门市", "思明区");
        screen = launch(SelectAdressActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectAdressActivity.class));
    }

    /** The row of the list whose text view id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        // Laying the list out first binds a view holder for each position. An unbound position
        // would make findViewHolderForAdapterPosition return null here.
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView view = row.findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private LocationAddress result() {
        // Fails unless the screen set the picker's result code before handing back the address.
        assertEquals(SelectAdressActivity.SELECTCITYRESULTCODE, shadowOf(screen).getResultCode());
        return (LocationAddress) shadowOf(screen).getResultIntent().getSerializableExtra("basebean");
    }

    @Test
    public void myLocationIsReturned() {
        TextView name = screen.findViewById(R.id.tv_addressName);
        waitFor(() -> "白鹭洲公园".equals(name.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("厦门市", text(screen, R.id.tv_city));

        tap(screen.findViewById(R.id.ll_myLocation));
        LocationAddress picked = result();
        assertEquals("白鹭洲公园", picked.getTitle());
        assertEquals("厦门市", picked.getCity());
    }

    @Test
    public void cityFromIndexedListThenKeywordSuggestion() {
        TextView city = screen.findViewById(R.id.tv_city);
        waitFor(() -> "厦门市".equals(city.getText().toString()));
        // The tap sits inside the wait, so it is retried until the fragment tagged city shows up.
        waitFor(() -> {
            tap(city);
            return screen.getSupportFragmentManager().findFragmentByTag("city") != null;
        });
        View picker = screen.getSupportFragmentManager().findFragmentByTag("city").getView();
        RecyclerView cities = picker.findViewById(R.id.recyclerView);
        tap(row(cities, R.id.tvCity, "泉州市"));
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("city") == null);
        assertEquals("泉州市", city.getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Once the city is picked, the fragment is removed and the list reloads for that city,
        // here to a single place.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, R.id.tv_addressName, "开元寺");

        ((EditText) screen.findViewById(R.id.edt_popSearch)).setText("泉州");
        // Typing the keyword replaces the list with four suggestions. The picked one carries its
        // full address and district, and the city fragment stays closed.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tap(row(list, R.id.tv_addressName, "清源山"));
        LocationAddress picked = result();
        assertEquals("福建省泉州市丰泽区清源山", picked.getAddress());
        assertEquals("丰泽区", picked.getDistrict());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("city"));
    }
}
