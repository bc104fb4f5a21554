/*
 * Opens the navigation screen with a fixed location and a RouterLatLngInfo destination passed as
 * "basebean", and waits until both markers are on the map. The navigation button checks the shadow
 * package manager. With no known map app it only shows a toast; with one installed it opens a
 * popup that lists the app, and a tap starts that app with a route URI running from the fix to the
 * destination. The second test installs the package before opening the screen.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.tap;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.base.RouterLatLngInfo;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Navigate: the destination and my position on the map, then an installed map app.
 */
public class MapNavigationActivityTest extends AppTest {

    /**
     * The fix is dropped after each test so every test sets its own.
     */
    @After
    public void forgetFix() {
        TencentLocationManager.reset();
    }

    /**
     * The destination coordinates are given as strings through RouterLatLngInfo's setters; the two
     * markers awaited below are the fix and the destination.
     */
    private static MapNavigationActivity open() {
        TencentLocationManager.setTestLocation(24.4798, 118.0894, "白鹭洲公园", "福建省厦门市思明区白鹭洲路",
                "福建省", "厦门市", "思明区");
        RouterLatLngInfo info = new RouterLatLngInfo();
        info.setElat("24.5340");
        info.setElng("118.1310");
        info.setEaddress("厦门高崎国际机场");
        info.setEdetailAdress("福建省厦门市湖里区翔云一路");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapNavigationActivity.class);
        intent.putExtra("basebean", info);
        MapNavigationActivity screen = launch(MapNavigationActivity.class, intent);
        TencentMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getMarkers().size() == 2);
        return screen;
    }

    @Test
    public void withoutMapAppAsksToInstallOne() {
        MapNavigationActivity screen = open();
        assertEquals("厦门高崎国际机场", text(screen, R.id.tv_adress));
        // With no map app installed, the button shows text_install_app as a toast and opens no
        // popup window.
        tap(screen.findViewById(R.id.btn_navigation));
        assertEquals(screen.getString(R.string.text_install_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void installedMapAppIsListedAndOpensTheRoute() {
        // A bare PackageInfo with only the package name is enough for the shadow package manager
        // to report that package as installed.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        MapNavigationActivity screen = open();
        TencentMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        // The camera centres on the destination latitude, 24.5340, not on the fix.
        assertEquals(24.5340, map.getCameraTarget().getLatitude(), 1e-4);

        tap(screen.findViewById(R.id.btn_navigation));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup's content is a group whose first child is the app list; laidOut makes its row
        // holder available.
        RecyclerView apps = (RecyclerView) ((ViewGroup) pop.getContentView()).getChildAt(0);
        laidOut(apps);
        assertEquals(1, apps.getAdapter().getItemCount());
        TextView row = apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_map);
        assertEquals("高德地图", row.getText().toString());

        tap(apps.findViewHolderForAdapterPosition(0).itemView);
        // nextStarted returns the intent that the tap launched. It targets the installed package,
        // and its URI begins with the route scheme, carrying the fix as slat/slon and the
        // destination as dlat.
        Intent route = nextStarted();
        assertEquals("com.autonavi.minimap", route.getPackage());
        String uri = route.getDataString();
        // dlat is matched only up to 24.53, so the check does not depend on how many digits the
        // app writes.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("slat=24.4798&slon=118.0894")
                && uri.contains("dlat=24.53"));
        // The popup closes once the route has been handed over.
        assertTrue(!pop.isShowing());
    }
}
