/*
 * Drives the map point picker with a fixed location that the test hooks of TencentLocationManager
 * supply. The nearby list follows the camera: ten places around the fix at start, three after a
 * drag, and a chosen search suggestion moves both the camera and the list. Tapping a row ends the
 * screen with result code 100 and two serialized LocationAddress extras: the chosen place under
 * "basebean" and the device's own place under "mylocation".
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.tap;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.LocationAddress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Map point picker: the map centred on my position, a drag, a search, and the pick returned.
 */
public class MapLocationActivityTest extends AppTest {

    /**
     * The test fix is cleared after each test so a later test does not start from this position.
     */
    @After
    public void forgetFix() {
        TencentLocationManager.reset();
    }

    /**
     * laidOut forces a layout first, because findViewHolderForAdapterPosition returns null for
     * rows that have not been laid out yet.
     */
    private static String title(RecyclerView list, int position) {
        return text(laidOut(list).findViewHolderForAdapterPosition(position).itemView, R.id.tv_addressName);
    }

    @Test
    public void dragSearchAndPickReturnChosenAndMyLocation() {
        TencentLocationManager.setTestLocation(24.4798, 118.0894, "白鹭洲公园", "福建省厦门市思明区白鹭洲路",
                "福建省", "厦门市", "思明区");
        MapLocationActivity screen = launch(MapLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapLocationActivity.class));
        TencentMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Ten nearby places load for the fix; the camera sits on it, one marker is placed, and the
        // first row is the fix's own place name.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(24.4798, map.getCameraTarget().getLatitude(), 1e-6);
        assertEquals(1, map.getMarkers().size());
        assertEquals("白鹭洲公园", title(list, 0));

        // dragTo moves the camera as a user's drag would, and the list is reloaded for the new
        // centre, here with three places.
        map.dragTo(new LatLng(24.5757, 118.1035));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("集美学村", title(list, 0));

        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // Opening search through the toolbar action shows fl_layout, which holds the suggestion
        // list over the map.
        MaterialSearchView search = screen.findViewById(R.id.search_view);
        assertTrue(search.isSearchOpen());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_layout).getVisibility());
        // The false flag types the query without submitting it, so the suggestions come from the
        // text change alone.
        search.setQuery("机场", false);
        RecyclerView suggestions = screen.findViewById(R.id.searchRecyclerView);
        waitFor(() -> suggestions.getAdapter().getItemCount() == 1);
        assertEquals("厦门高崎国际机场", title(suggestions, 0));
        // Picking a suggestion closes the search, recentres the camera on that place and puts it
        // first in the nearby list; its latitude is only checked to within 1e-4.
        tap(suggestions.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(search.isSearchOpen());
        waitFor(() -> "厦门高崎国际机场".equals(title(list, 0)));
        assertEquals(24.5370, map.getCameraTarget().getLatitude(), 1e-4);

        // Tapping the first row returns the chosen place together with its district, and the
        // original fix, then finishes the screen.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(100, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        LocationAddress chosen = (LocationAddress) result.getSerializableExtra("basebean");
        LocationAddress mine = (LocationAddress) result.getSerializableExtra("mylocation");
        assertEquals("厦门高崎国际机场", chosen.getTitle());
        assertEquals("湖里区", chosen.getDistrict());
        assertEquals("白鹭洲公园", mine.getTitle());
        assertTrue(screen.isFinishing());
    }
}
