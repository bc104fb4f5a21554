/*
 * Keeps every activity a test opens in a list and tears them down, newest first, after the test,
 * so no screen lingers into the next test. openTab clears the app's config flags and starts
 * MainActivity. It waits until both the tab bar and the config loaded from the server are there,
 * then clicks a tab, and shown finds the fragment that tab put up. Other helpers follow started
 * screens, reach list rows and confirm dialogs.
 */
package com.ixnedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.server.TripApi;
import com.ixnedor.ui.fragment.HomeNewFragment;
import com.ixnedor.util.AppConstant;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the trip tests: signs a seed user in, opens a tab of the main screen, and reads the
 * stand-in's trip records.
 */
public abstract class TripAppTest extends AppTest {

    /**
     * Set by openTab and read by shown, so shown works only after openTab.
     */
    private ActivityController<MainActivity> main;
    /** Every screen a test opened, closed after it (so none stays registered for events). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Signs the seed user in (AppTest.signIn) with the seed password of that mobile. */
    protected static UserInfo signIn(String mobile) {
        // One seed mobile has its own password; every other mobile uses the common one.
        return signIn(mobile, "13800000003".equals(mobile) ? "654321" : "123456");
    }

    /** Starts the main screen, waits for its tab bar and the server's config, and opens tab i. */
    protected Fragment openTab(int i) {
        // Granted before the screen starts, so a check for this permission passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Cleared so the wait below sees the config loaded by this start, not one left over from
        // an earlier test.
        AppConstant.kdpcConfig = null;
        AppConstant.isConnect = false;
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        opened.add(main);
        LinearLayout tabs = main.get().findViewById(R.id.include_layout);
        // Four children means the tab bar has been filled.
        waitFor(() -> tabs.getChildCount() == 4 && AppConstant.kdpcConfig != null);
        tabs.getChildAt(i).performClick();
        Fragment[] tab = new Fragment[1];
        waitFor(() -> (tab[0] = shown()) != null);
        return tab[0];
    }

    /** The fragment of the tab shown last, once it is there (a native tab inside HomeNewFragment). */
    private Fragment shown() {
        List<Fragment> added = main.get().getSupportFragmentManager().getFragments();
        // The most recently added fragment is taken as the tab just shown.
        Fragment tab = added.get(added.size() - 1);
        if (tab instanceof HomeNewFragment) {
            List<Fragment> inner = tab.getChildFragmentManager().getFragments();
            // Returns null until the inner fragment exists and has made its view, which keeps
            // waitFor polling.
            return inner.isEmpty() || inner.get(0).getView() == null ? null : inner.get(0);
        }
        return tab.getView() == null ? null : tab;
    }

    /** Opens the screen the intent names, as the app starts it. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Follows the app to the next screen it starts, which must be of the given type. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Closes the screens the test opened, once the last posted work has run (ButterKnife enables clicks again through a post). */
    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, so screens opened on top are destroyed before the ones beneath them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Each controller goes through pause, stop and destroy, the order the platform uses.
            opened.get(i).pause().stop().destroy();
        }
    }

    protected static JsonObject trip(int id) {
        return TripApi.findTrip(server, String.valueOf(id));
    }

    /** The list's row's view id (the row itself for 0), once the row is there. */
    protected static View row(RecyclerView list, int row, int id) {
        // Scrolling first gets the row bound, since a RecyclerView holds view holders only for
        // rows near the visible area.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Clicks the view and confirms the dialog the click opens. */
    protected static void confirm(View view) {
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        // Comparing with the dialog seen before the click makes sure a new dialog opened, not one
        // left by an earlier step.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure().performClick();
    }
}
