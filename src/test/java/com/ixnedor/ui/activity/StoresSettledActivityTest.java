/*
 * Drives the store-settlement form end to end against the stub server. openForm signs in a user
 * who has no store, launches the form, and waits until the presenter's model holds both its store
 * tags and its lannerBeanList, so later steps can select by position. pickPlace answers the map
 * screen's request with a fixed place. One test fills every field, uploads a generated photo,
 * submits, and checks both the stored record and the reopened form. The other test walks the
 * form's checks in their fixed order and confirms that nothing was stored.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.confirm;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.content;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.LocationAddress;
import com.ixnedor.mvp.presenter.StoreSettlePresenter;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settling a store: 李四 opens the form from the Account tab, fills it in, picks the place on
 * the map, the type, the work content and a photo, and applies; the form's own checks.
 */
public class StoresSettledActivityTest extends AppTest {

    /** The form of 李四, who has no store yet, once its types and tags have loaded. */
    private static StoresSettledActivity openForm() {
        signIn("13800000002", "123456");
        StoresSettledActivity form = launch(StoresSettledActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoresSettledActivity.class));
        StoreSettlePresenter presenter = ReflectionHelpers.getField(form, "mPresenter");
        // Both model fields load asynchronously. The type picker and the work-content popup below
        // select entries by index, so both fields must be non-null before anything is clicked.
        waitFor(() -> presenter.getModel().getStoreTags() != null
                && ReflectionHelpers.<Object>getField(presenter.getModel(), "lannerBeanList") != null);
        return form;
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static void pickPlace(StoresSettledActivity form) {
        click(form, R.id.tv_mapLocation);
        // The map screen must be the next started activity. Its intent is kept so the result below
        // can be delivered against it.
        Intent map = nextStarted();
        assertEquals(MapLocationActivity.class.getName(), map.getComponent().getClassName());
        LocationAddress place = new LocationAddress();
        place.setTitle("泉秀街口");
        place.setAddress("福建省泉州市丰泽区泉秀路");
        place.setProvince("福建省");
        place.setCity("泉州市");
        place.setDistrict("丰泽区");
        place.setLat(24.8905);
        place.setLon(118.6102);
        // Delivers the place as if the map screen had finished with request code 100, with the
        // place under the basebean extra. The first test shows the form filling its address field
        // from the title.
        shadowOf(form).receiveResult(map, 100, new Intent().putExtra("basebean", place));
    }

    @Test
    public void storeIsAppliedFor() throws Exception {
        StoresSettledActivity form = openForm();
        type(form, R.id.et_storeName, "泉秀洗车");
        type(form, R.id.et_contacts, "李四");
        pickPlace(form);
        assertEquals("泉秀街口", text(form, R.id.et_storeAddress));
        type(form, R.id.et_detailAddress, "泉秀路66号");

        click(form, R.id.rl_workType);
        OptionsPickerView<?> types = ReflectionHelpers.getField(form, "workTypeOptions");
        // Selects option index 1, and returnData hands it back to the form as if confirmed. The
        // next line asserts the label for that index.
        types.setSelectOptions(1);
        types.returnData();
        assertEquals("修车店", text(form, R.id.tv_workingType));
        click(form, R.id.rl_workContent);
        // The work-content chooser is a popup window rather than a dialog, so it is read through
        // the application shadow. As used here, child 1 holds the tag list and child 2 confirms
        // the choice.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // laidOut forces a layout pass so view holders exist for positions 0 and 1 before they are
        // clicked.
        RecyclerView tags = laidOut((RecyclerView) pop.getChildAt(1));
        click(tags.findViewHolderForAdapterPosition(0).itemView);
        click(tags.findViewHolderForAdapterPosition(1).itemView);
        click(pop.getChildAt(2));
        // The two tapped tags come back comma-joined in tap order. The server later stores their
        // codes in the same order.
        assertEquals("洗车,美容", text(form, R.id.tv_workingContent));

        // a store photo from the gallery, compressed and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A real 400x300 PNG is written to the cache directory so the gallery result can point at
        // an existing file URI.
        File picture = new File(form.getCacheDir(), "store.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView photos = form.findViewById(R.id.gridView);
        // Clicking grid position 0 opens a chooser, and its second option starts the gallery pick
        // whose intent is taken next.
        photos.performItemClick(null, 0, 0);
        click(((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two());
        Intent pick = nextStarted();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The dialog that is latest right after the result is treated as the compress-and-upload
        // progress dialog. Once it closes, the upload has finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // A single uploaded photo gives an adapter count of 2, so the grid keeps one cell beyond
        // its photos.
        assertEquals(2, photos.getAdapter().getCount());

        click(form, R.id.btn_commit);
        RxDialogSure done = (RxDialogSure) confirm(RxDialogSure.class);
        assertEquals("提交成功，请等待审核", content(done));
        click(done.getTvSure());
        // Confirming the success dialog finishes the form with result code 1.
        assertEquals(1, shadowOf(form).getResultCode());
        JsonObject store = StubServer.find(server.data("store").getAsJsonArray("stores"), "vs_mb_id", "2");
        assertEquals("泉秀洗车", StubServer.str(store, "vs_name"));
        assertEquals("0", StubServer.str(store, "vs_status"));
        assertEquals("修车店", StubServer.str(store, "vs_shoptype"));
        // The server stores the tags' codes, not the labels the form displays.
        assertEquals("xiche,meirong", StubServer.str(store, "vs_tagcodes"));
        // The latitude is parsed and compared within 0.01, so the stored string's format does not
        // matter.
        assertEquals(24.8905, Double.parseDouble(StubServer.str(store, "vs_loction_lat")), 0.01);
        assertEquals("13800000002", StubServer.str(store, "vs_mobile"));
        // Only the suffix of the photo URL is checked, so the host part may vary.
        assertTrue(StubServer.str(store, "vs_backgrounds").endsWith("/files/upload1.jpg"));

        // opened again, the form shows the application waiting for review
        StoresSettledActivity again = launch(StoresSettledActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoresSettledActivity.class));
        // Once the pending application has loaded, the submit button is gone, and the name field
        // shows the stored name.
        waitFor(() -> again.findViewById(R.id.btn_commit).getVisibility() == View.GONE);
        assertEquals("泉秀洗车", text(again, R.id.et_storeName));
    }

    @Test
    public void incompleteFormIsNotSent() {
        StoresSettledActivity form = openForm();
        click(form, R.id.tv_send_verification);
        // Asking for a verification code with the phone field empty fails first, with the
        // empty-phone message.
        assertEquals("手机号码不能为空", content(confirm(RxDialogSure.class)));
        // Each step types into the field in its first cell (0 types nothing), submits, and expects
        // the message for the next missing item. The table therefore fixes the order of the
        // checks: contacts, name, located address, detail address, then a map pick.
        Object[][] steps = {{0, "联系人不能为空"}, {R.id.et_contacts, "门店名称不能为空"}, {R.id.et_storeName, "请定位门店地址"},
                {R.id.et_storeAddress, "请输入门店详细地址"}, {R.id.et_detailAddress, "请选择门店地址"}};
        for (Object[] step : steps) {
            if ((Integer) step[0] != 0) {
                type(form, (Integer) step[0], "泉秀");
            }
            click(form, R.id.btn_commit);
            assertEquals(step[1], content(confirm(RxDialogSure.class)));
        }
        // Typed address text did not satisfy the address check, but the map pick does. The next
        // missing item is the store photo.
        pickPlace(form);
        click(form, R.id.btn_commit);
        assertEquals("请上传门店照片", content(confirm(RxDialogSure.class)));
        // The store list still holds 4 entries after every refused submit.
        assertEquals(4, server.data("store").getAsJsonArray("stores").size());
    }
}
