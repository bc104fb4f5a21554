/*
 * Exercises the green-line application against StubServer. One test fills the form from the home
 * tab, picking a route in a second screen whose result is handed back by hand. Another checks the
 * refusals of an unfinished or repeated application. A third checks the record list, whose rows
 * open a screen showing each review step. Submissions are verified by reading the server's stored
 * applications.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.ui.fragment.HomeFragment;
import com.ixnedor.ui.fragment.HomeFragmentTest;
import com.ixnedor.widget.dialog.RxDialogShowLongMsg;
import com.ixnedor.widget.dialog.RxDialogSure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Applying to run a green line and the application records with their review steps.
 */
public class ApplyGreenActivityTest extends AppTest {

    private static ApplyGreenActivity openApply() {
        signIn("13800000001", "123456");
        return launch(ApplyGreenActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplyGreenActivity.class));
    }

    /** Picks the route at the position in the route picker and hands the pick back to the form. */
    private static void pickRoute(ApplyGreenActivity form, int position) {
        click(form, R.id.tv_select_route);
        // The picker is built from the same intent the form started, so its result can be
        // delivered back for that request.
        Intent intent = nextStarted();
        SelectRouteActivity picker = launch(SelectRouteActivity.class, intent);
        RecyclerView routes = picker.findViewById(R.id.routeRecyclerView);
        // Waiting for the two routes in the server's data means the list has loaded.
        waitFor(() -> routes.getAdapter().getItemCount() == 2);
        click(laidOut(routes).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_select));
        // Robolectric does not pass results back on its own, so the picker's result code and
        // intent are handed to the form as if the picker had finished.
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void submit(ApplyGreenActivity form) {
        click(form, R.id.bt_commit);
        // The form asks for confirmation first, and the submission goes through only after its
        // confirm button.
        click(((RxDialogSure) ShadowDialog.getLatestDialog()).getTvSure());
    }

    private static String dialogText() {
        return ((RxDialogSure) ShadowDialog.getLatestDialog()).getTvContent().getText().toString();
    }

    private static JsonArray applications() {
        return server.data("green").getAsJsonArray("applications");
    }

    @Test
    public void certifiedOwnerAppliesFromTheHomeTab() {
        HomeFragment home = HomeFragmentTest.openHome("13800000001");
        click(home.getView().findViewById(R.id.im_iamower));
        click(home.getView().findViewById(R.id.fl_apply));
        ApplyGreenActivity form = follow(ApplyGreenActivity.class);
        // The phone field starts out filled with the signed-in user's mobile.
        assertEquals("13800000001", text(form, R.id.et_telphone));
        // Position 1 is the route whose two ends are checked next.
        pickRoute(form, 1);
        assertEquals("福建省 厦门市 集美区", text(form, R.id.et_startAddress));
        assertEquals("福建省 泉州市 晋江市", text(form, R.id.et_endAddress));
        ((EditText) form.findViewById(R.id.et_username)).setText("张三");
        click(form, R.id.comfirm_guild);
        assertEquals("申请须知", ((RxDialogShowLongMsg) ShadowDialog.getLatestDialog()).getTvTitle().getText().toString());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        submit(form);

        ApplyInfoActivity records = follow(ApplyInfoActivity.class);
        // The newest application is the last one in the stored array.
        JsonObject stored = applications().get(applications().size() - 1).getAsJsonObject();
        assertEquals("5", stored.get("pla_line_id").getAsString());
        assertEquals("1", stored.get("pla_mm_id").getAsString());
        RecyclerView list = records.findViewById(R.id.applyRecyclerView);
        // Four rows, one more than the three the records test sees before any new application.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        View first = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("福建省 泉州市 晋江市", text(first, R.id.tv_end_location));
        assertEquals("审核中", text(first, R.id.tv_result));
    }

    @Test
    public void incompleteOrRepeatedApplicationsAreRefused() {
        ApplyGreenActivity form = openApply();
        ((EditText) form.findViewById(R.id.et_username)).setText("张三");
        click(form, R.id.bt_commit);
        // The agreement check comes before the field check, so it is the first refusal.
        assertEquals("请先阅读并同意申请须知", dialogText());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        click(form, R.id.bt_commit);
        assertEquals("请填写完整的申请信息", dialogText());

        // Route 0 already has an application in the server's data, so the server refuses this one.
        pickRoute(form, 0);
        submit(form);
        waitFor(() -> "请勿重复申请该专线".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submission adds nothing to the stored applications.
        assertEquals(5, applications().size());
    }

    @Test
    public void recordsShowEachApplicationsReviewStep() {
        click(openApply(), R.id.tv_record);
        ApplyInfoActivity records = follow(ApplyInfoActivity.class);
        RecyclerView list = records.findViewById(R.id.applyRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        laidOut(list);
        // Each row holds the audit label, the result text, and the reason text, or null where the
        // reason is hidden.
        String[][] steps = {{"审核中", "审核结果", null}, {"审核未通过", "审核未通过", "(您申请的专线已被他人申请）"},
                {"审核通过", "审核通过", "(3~5工作日内会有绿色大使与您联系，请保持电话畅通）"}};
        for (int i = 0; i < steps.length; i++) {
            // Rows are clicked in order; each click opens a new process screen, which is followed
            // from the started intent.
            click(list.findViewHolderForAdapterPosition(i).itemView);
            ApplyProcessActivity process = follow(ApplyProcessActivity.class);
            assertEquals(steps[i][0], text(process, R.id.tv_audit));
            assertEquals(steps[i][1], text(process, R.id.tv_result));
            if (steps[i][2] == null) {
                assertEquals(View.GONE, process.findViewById(R.id.tv_reason).getVisibility());
            } else {
                assertEquals(steps[i][2], text(process, R.id.tv_reason));
            }
        }
    }
}
