/*
 * Fills in and sends the business-cooperation form. The cooperation types come from a list the
 * server returns; the form shows them in an AlertDialog, and the chosen position becomes the type
 * id stored in the merchant data's cooperations array. The second test walks the form's checks in
 * their fixed order (contact, type, then phone format) and confirms that none of the refused
 * submits reached the server.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.confirm;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Business cooperation, opened from the discovery tab: a cooperation type of the server's
 * list chosen and the application sent; what the form and the server refuse.
 */
public class BusinessCooperationActivityTest extends AppTest {

    private static BusinessCooperationActivity open() {
        signIn("13800000001", "123456");
        return launch(BusinessCooperationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCooperationActivity.class));
    }

    /** Chooses the type at the position of the server's list, once it has come. */
    private static void chooseType(BusinessCooperationActivity form, int position) {
        // types is a private field read by reflection. Clicking the row before its three entries
        // arrive would show an empty or partial list.
        waitFor(() -> ReflectionHelpers.<List<?>>getField(form, "types").size() == 3);
        click(form, R.id.tv_type);
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick with a null view still runs the dialog's item listener for that
        // position, which sets the row text and the chosen type.
        types.performItemClick(null, position, position);
    }

    @Test
    public void applicationIsSent() {
        BusinessCooperationActivity form = open();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_remark)).setText("想投放门店广告");
        chooseType(form, 1);
        assertEquals("广告投放", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());
        click(form, R.id.btn_submit);
        RxDialogSure done = (RxDialogSure) confirm(RxDialogSure.class);
        assertEquals("提交成功，我们会尽快与您联系", content(done));
        click(done.getTvSure());
        // Confirming the success dialog closes the form.
        assertTrue(form.isFinishing());
        JsonArray sent = server.data("merchant").getAsJsonArray("cooperations");
        JsonObject application = sent.get(0).getAsJsonObject();
        // List position 1 was sent as type "2", and the signed-in member as bc_mb_id "1".
        assertEquals("2", StubServer.str(application, "bc_type"));
        assertEquals("1", StubServer.str(application, "bc_mb_id"));
        assertEquals("想投放门店广告", StubServer.str(application, "bc_remark"));
    }

    @Test
    public void incompleteOrWrongApplicationIsRefused() {
        BusinessCooperationActivity form = open();
        click(form, R.id.btn_submit);
        // The contact check runs first, so a fully empty form fails on it.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000");
        click(form, R.id.btn_submit);
        // The too-short phone is not checked yet, because the type check comes before it.
        assertEquals("请选择合作类型", ShadowToast.getTextOfLatestToast());
        chooseType(form, 0);
        click(form, R.id.btn_submit);
        // The phone format refusal comes as an RxDialogSure, while the earlier two came as toasts.
        assertEquals("手机号格式不正确", content(confirm(RxDialogSure.class)));
        // The cooperations array is still empty, so no refused submit was sent.
        assertEquals(0, server.data("merchant").getAsJsonArray("cooperations").size());
    }
}
