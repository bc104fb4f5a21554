/*
 * Tests the three-level region picker with a fixed location. The province list loads and the
 * located province is offered in tv_location. Tapping it leads through its cities to a county,
 * after which the screen finishes with province, city and county extras.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.tap;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Region picker: from the located province through its cities to a county.
 */
public class SelectCityActivityTest extends AppTest {

    @After
    public void forgetFix() {
        // Clears the static test location so it does not carry into other tests.
        TencentLocationManager.reset();
    }

    /** Waits for the list to show and taps the row with the name. */
    private static void pick(SelectCityActivity screen, int listId, String name) {
        RecyclerView list = screen.findViewById(listId);
        // Each level's list shows only after the level above is picked, so the wait covers both
        // its visibility and its data before rows are searched.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(text(row, R.id.tv_address))) {
                tap(row);
                return;
            }
        }
        // Reaching here means no bound row carried the name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void picksCountyFromLocatedProvince() {
        TencentLocationManager.setTestLocation(24.4798, 118.0894, "思明区", "福建省厦门市思明区", "福建省", "厦门市", "思明区");
        SelectCityActivity screen = launch(SelectCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
        RecyclerView provinces = screen.findViewById(R.id.provinceRecyclerView);
        // Three provinces are seeded; the located text ends with the province from the test fix.
        waitFor(() -> provinces.getAdapter().getItemCount() == 3);
        TextView located = screen.findViewById(R.id.tv_location);
        assertTrue(located.getText().toString().endsWith("福建省"));

        // Tapping the located province opens its city list directly.
        tap(located);
        pick(screen, R.id.cityRecyclerView, "厦门市");
        pick(screen, R.id.countyRecyclerView, "思明区");
        assertTrue(screen.isFinishing());
        assertEquals(SelectCityActivity.SELECTCITYRESULTCODE, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("福建省", result.getStringExtra("province"));
        assertEquals("厦门市", result.getStringExtra("city"));
        assertEquals("思明区", result.getStringExtra("county"));
    }
}
