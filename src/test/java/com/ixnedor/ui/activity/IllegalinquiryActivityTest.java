/*
 * Drives the traffic violation query screen under Robolectric: each test launches it, picks a
 * province and city through the picker held in the activity's private cityOptions field, fills in
 * the plate and the engine or frame number, and taps commit. A query that passes is followed to
 * IllegalinDetailActivity, whose counts and row texts come from the stub server's data. A refused
 * one is read from the content of the newest RxDialogSure. pickCity has to come before the plate
 * is typed, because choosing a city writes the plate prefix into et_carNumber.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Traffic violations: pick the city, enter the car, query, see the result.
 */
public class IllegalinquiryActivityTest extends AppTest {

    private static IllegalinquiryActivity open() {
        return launch(IllegalinquiryActivity.class, new Intent(RuntimeEnvironment.getApplication(), IllegalinquiryActivity.class));
    }

    /** Picks province p, city c in the picker once the server's city list is in. */
    private static void pickCity(IllegalinquiryActivity query, int p, int c) throws Exception {
        // The picker is read by reflection from the private field, so renaming cityOptions in the
        // activity makes getDeclaredField throw NoSuchFieldException in every test that picks a
        // city.
        Field field = IllegalinquiryActivity.class.getDeclaredField("cityOptions");
        field.setAccessible(true);
        OptionsPickerView<?> picker = (OptionsPickerView<?>) field.get(query);
        // The click is repeated until isShowing turns true, which covers the delay before the city
        // list is loaded; a single early click could leave the picker closed.
        waitFor(() -> {
            query.findViewById(R.id.btn_city).performClick();
            return picker.isShowing();
        });
        // setSelectOptions only moves the wheels to province p and city c; returnData hands those
        // indexes to the picker's select listener, standing in for the confirm button.
        picker.setSelectOptions(p, c);
        picker.returnData();
    }

    private static void type(IllegalinquiryActivity query, int id, String text) {
        ((EditText) query.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The newest dialog is captured before the click so the wait can tell a fresh refusal from the
     * one left by the previous call; without it, the second call in the refusal test would return
     * the old message at once.
     */
    private static String dialogAfterCommit(IllegalinquiryActivity query) {
        Dialog before = ShadowDialog.getLatestDialog();
        query.findViewById(R.id.btn_commit).performClick();
        // Both conditions are required, so any other kind of dialog shown in the meantime is not
        // taken as the answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void queryShowsViolationsWithTotals() throws Exception {
        IllegalinquiryActivity query = open();
        // Indexes 0,0 are the first province and the first city of the loaded list; the asserts
        // show that this city asks for the engine number and hides ll_carJisNumber.
        pickCity(query, 0, 0);
        assertEquals("福建->泉州", text(query, R.id.btn_city));
        assertEquals("闽C", text(query, R.id.et_carNumber));
        assertEquals(View.VISIBLE, query.findViewById(R.id.ll_engine).getVisibility());
        assertEquals(View.GONE, query.findViewById(R.id.ll_carJisNumber).getVisibility());
        type(query, R.id.et_carNumber, "闽C12345");
        type(query, R.id.et_engineNumber, "345678");
        // A valid plate and engine pair finishes the query screen and starts the detail screen,
        // which follow picks up.
        query.findViewById(R.id.btn_commit).performClick();

        IllegalinDetailActivity detail = follow(IllegalinDetailActivity.class);
        assertTrue(query.isFinishing());
        assertEquals("闽C12345", text(detail, R.id.tv_plateNumber));
        // Two violations whose points add up to 3 and fines to 350; the second row shows 150, so
        // the first row accounts for the other 200.
        assertEquals("2", text(detail, R.id.tv_violationRegulation));
        assertEquals("3", text(detail, R.id.tv_totalDeduction));
        assertEquals("350", text(detail, R.id.tv_totalFines));
        View second = StoreListActivityTest.row(detail.findViewById(R.id.recyclerView), 1);
        assertEquals("罚款：150", ((TextView) second.findViewById(R.id.tv_fine)).getText().toString());
    }

    @Test
    public void plateWithoutViolationsShowsEmptyResult() throws Exception {
        IllegalinquiryActivity query = open();
        // City 0,1 asks for the frame number instead; this plate has no violations in the stub
        // data, so the detail shows 0 and makes tv_tips visible.
        pickCity(query, 0, 1);
        type(query, R.id.et_carNumber, "闽A88888");
        type(query, R.id.et_frameNumber, "123456");
        query.findViewById(R.id.btn_commit).performClick();

        IllegalinDetailActivity detail = follow(IllegalinDetailActivity.class);
        assertEquals("0", text(detail, R.id.tv_violationRegulation));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_tips).getVisibility());
    }

    @Test
    public void missingFieldsAndWrongEngineNumberAreRefused() throws Exception {
        IllegalinquiryActivity query = open();
        // With no city chosen, the city check fails first; the checks run city, plate, engine,
        // then the server's verdict, and each step below fixes only the fault found before it.
        assertEquals(query.getString(R.string.text_please_choose_cityh), dialogAfterCommit(query));

        pickCity(query, 0, 0);
        // This clears the prefix that picking the city filled in, so the plate check is the one
        // that fails.
        type(query, R.id.et_carNumber, "");
        assertEquals(query.getString(R.string.text_please_carNumber_), dialogAfterCommit(query));

        type(query, R.id.et_carNumber, "闽C12345");
        assertEquals(query.getString(R.string.text_please_engin), dialogAfterCommit(query));

        // An engine number the server rejects yields text_checkfailer, and the screen stays open
        // instead of moving on to the detail.
        type(query, R.id.et_engineNumber, "000000");
        assertEquals(query.getString(R.string.text_checkfailer), dialogAfterCommit(query));
        assertFalse(query.isFinishing());
    }
}
