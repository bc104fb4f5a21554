/*
 * Covers the car-owner certification form reached from the Account tab. The brand and series are
 * picked in CarInfoSelectActivity and handed back as a "brand series" name under result 101; the
 * colour comes from a dialog; the pictures come from the gallery and are uploaded before
 * submitting. The stored driver record decides the form's state: with none it is editable, pending
 * or approved makes it read-only, and refused makes it editable again. Helpers here are also used
 * by the other certification tests.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.mvp.model.CertificationModel;
import com.ixnedor.mvp.presenter.CertificationPresenter;
import com.ixnedor.server.StubServer;
import com.ixnedor.ui.fragment.AccountFragment;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Car-owner certification from the Account tab, with the car's brand and series picked in
 * CarInfoSelectActivity.
 */
public class CertificationNewActivityTest extends AppTest {

    /** Signs in, opens the Account tab and taps its certification entry (which stores the driver record first). */
    static Intent openFromAccountTab(String mobile, String password) {
        signIn(mobile, password);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LinearLayout tabs = main.findViewById(R.id.include_layout);
        // The bottom bar is filled in after launch, and it has four tabs once it is ready.
        waitFor(() -> tabs.getChildCount() == 4);
        // The fourth tab is the Account tab; idling lets its fragment be added before the search
        // below.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment account = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                account = (AccountFragment) fragment;
            }
        }
        View tab = account.getView();
        // The tab stores the driver record locally only when the server has one. The wait demands
        // the local record just in that case, so users without a record do not hang.
        boolean hasRecord = server.findUserByMobile(mobile).has("DriverInfo");
        waitFor(() -> ((TextView) tab.findViewById(R.id.tv_nickName)).length() > 0
                && (!hasRecord || DataSupport.findFirst(DriverInfo.class) != null));
        // The entry opens a different screen depending on the stored record, so callers check
        // which one was started.
        tab.findViewById(R.id.ll_owner_certification).performClick();
        return nextStarted();
    }

    private static CertificationNewActivity openForm(String mobile) {
        Intent intent = openFromAccountTab(mobile, "123456");
        assertEquals(CertificationNewActivity.class.getName(), intent.getComponent().getClassName());
        return launch(CertificationNewActivity.class, intent);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        return ((RxDialogSure) ShadowDialog.getLatestDialog()).getTvContent().getText().toString();
    }

    /** Picks a picture from the gallery for the slot (a view of the screen) and waits for its upload. */
    static void pickPicture(Activity screen, View slot, Supplier<String> url) throws Exception {
        // Picking from the gallery needs storage permission, which is granted directly instead of
        // through a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each slot writes its own file, named after the view id, so successive picks do not
        // overwrite each other.
        File picture = new File(screen.getCacheDir(), "picked" + slot.getId() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        slot.performClick();
        ((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two().performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The supplier reads the model's uploaded URL, which stays null until the upload answers.
        waitFor(() -> url.get() != null);
    }

    /** Taps the brands row, picks the brand and the series at those places, and hands the result back. */
    private static void pickBrand(CertificationNewActivity form, int brand, int series) {
        click(form, R.id.rl_select_brands);
        Intent start = nextStarted();
        CarInfoSelectActivity select = launch(CarInfoSelectActivity.class, start);
        ListView brands = select.findViewById(R.id.lv_brand);
        ListView seriesList = select.findViewById(R.id.lv_series);
        waitFor(() -> brands.getAdapter() != null);
        brands.performItemClick(null, brand, brand);
        // The series list is filled only after a brand is tapped.
        waitFor(() -> seriesList.getAdapter().getCount() > 0);
        seriesList.performItemClick(null, series, series);
        assertTrue(select.isFinishing());
        // The select screen's result code and intent are handed to the form by hand, with the
        // intent it started.
        shadowOf(form).receiveResult(start, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void passengerAppliesAndLaterSeesItPending() throws Exception {
        // Member 2 has no driver record, so the entry opens the editable form.
        CertificationNewActivity form = openForm("13800000002");
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_submit).getVisibility());

        ((EditText) form.findViewById(R.id.et_carNo)).setText("粤A12345");
        // Brand place 3 with series place 0 gives the name checked next.
        pickBrand(form, 3, 0);
        assertEquals("大众 朗逸", text(form, R.id.tv_select_car_brands));
        click(form, R.id.rl_select_colors);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_car_color) != null);
        Dialog colors = ShadowDialog.getLatestDialog();
        ((ListView) colors.findViewById(R.id.lv_car_color)).performItemClick(null, 1, 1);
        colors.findViewById(R.id.tv_color_sure).performClick();
        assertEquals("黑色", text(form, R.id.tv_select_car_color));
        CertificationModel model = ((CertificationPresenter) ReflectionHelpers.getField(form, "mPresenter")).getModel();
        pickPicture(form, form.findViewById(R.id.im_mydriverLicense), model::getMydriverlicese);
        pickPicture(form, form.findViewById(R.id.im_myDrivinglicense), model::getMydrivinglicense);
        CheckBox agree = form.findViewById(R.id.cb_agree);
        agree.setChecked(false);
        click(form, R.id.tv_agree);
        Intent terms = nextStarted();
        UseAgreementActivity agreement = launch(UseAgreementActivity.class, terms);
        click(agreement, R.id.btn_agree);
        // Passing the agreement screen's own result back ticks the box on the form.
        shadowOf(form).receiveResult(terms, shadowOf(agreement).getResultCode(), null);
        assertTrue(agree.isChecked());

        click(form, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        assertEquals("提交成功，请等待审核", dialogText());
        JsonObject driver = server.findUser(2).getAsJsonObject("DriverInfo");
        assertEquals("粤A12345", StubServer.str(driver, "CarNumber"));
        assertEquals("大众 朗逸", StubServer.str(driver, "CarBrand"));
        assertEquals("黑色", StubServer.str(driver, "CarColor"));
        // The two uploads here were the server's first and second, hence upload1 and upload2.
        assertTrue(StubServer.str(driver, "DriverLicenseImg").endsWith("/files/upload1.jpg"));
        assertTrue(StubServer.str(driver, "DrivingLicenseImg").endsWith("/files/upload2.jpg"));
        waitFor(() -> DataSupport.findFirst(DriverInfo.class) != null);
        ((RxDialogSure) ShadowDialog.getLatestDialog()).getTvSure().performClick();
        assertTrue(form.isFinishing());

        // opened again, the stored application is pending and read-only
        CertificationNewActivity again = launch(CertificationNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationNewActivity.class));
        assertEquals("您的申请正在审核中，请您耐心等待", text(again, R.id.tv_state));
        assertEquals("粤A12345", text(again, R.id.et_carNo));
        assertEquals(View.GONE, again.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void brandsAreGroupedAndTheSeriesFollowTheBrandPicked() {
        signIn("13800000002", "123456");
        CertificationNewActivity form = launch(CertificationNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationNewActivity.class));
        click(form, R.id.rl_select_brands);
        CarInfoSelectActivity select = launch(CarInfoSelectActivity.class, nextStarted());
        ListView brands = select.findViewById(R.id.lv_brand);
        ListView series = select.findViewById(R.id.lv_series);
        waitFor(() -> brands.getAdapter() != null);
        String[] headers = new String[brands.getAdapter().getCount()];
        for (int i = 0; i < headers.length; i++) {
            // Each brand row's catalog letter is visible only on the first brand of its letter.
            // The empty entry is a third brand sharing B.
            TextView catalog = brands.getAdapter().getView(i, null, brands).findViewById(R.id.contact_catalog);
            headers[i] = catalog.getVisibility() == View.VISIBLE ? catalog.getText().toString() : "";
        }
        assertArrayEquals(new String[]{"A", "B", "", "D", "F"}, headers);

        brands.performItemClick(null, 1, 1);
        // Tapping another brand replaces the series list; the first series changes with the brand.
        waitFor(() -> series.getAdapter().getCount() == 2 && "雅阁".equals(series.getAdapter().getItem(0)));
        brands.performItemClick(null, 0, 0);
        waitFor(() -> series.getAdapter().getCount() == 2 && "A4L".equals(series.getAdapter().getItem(0)));
        series.performItemClick(null, 1, 1);
        // A series tap finishes the selector with 101 and the brand and series joined by a space.
        assertEquals(101, shadowOf(select).getResultCode());
        assertEquals("奥迪 Q5L", shadowOf(select).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void formIsCheckedBeforeItIsSent() throws Exception {
        signIn("13800000002", "123456");
        CertificationNewActivity form = launch(CertificationNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationNewActivity.class));
        EditText plate = form.findViewById(R.id.et_carNo);
        // Refused plates: an empty one, one whose last character is the letter O, and one with no
        // letter after the province.
        String[] plates = {"", "粤A1234O", "粤12345"};
        for (String wrong : plates) {
            plate.setText(wrong);
            click(form, R.id.btn_submit);
            assertEquals("请输入合法车牌号", dialogText());
        }
        plate.setText("粤A12345");
        click(form, R.id.btn_submit);
        assertEquals("请选择车系名称", dialogText());
        click(form, R.id.rl_select_brands);
        // The selector is not launched; a result with the name extra is handed back directly.
        shadowOf(form).receiveResult(nextStarted(), 101, new Intent().putExtra("name", "丰田 卡罗拉"));
        click(form, R.id.btn_submit);
        assertEquals("请选择车辆颜色", dialogText());
        click(form, R.id.rl_select_colors);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_color_sure) != null);
        // Confirming without choosing keeps the default colour, white.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_color_sure).performClick();
        assertEquals("白色", text(form, R.id.tv_select_car_color));
        click(form, R.id.btn_submit);
        assertEquals("请上传驾驶证照片", dialogText());
        CertificationModel model = ((CertificationPresenter) ReflectionHelpers.getField(form, "mPresenter")).getModel();
        pickPicture(form, form.findViewById(R.id.im_mydriverLicense), model::getMydriverlicese);
        click(form, R.id.btn_submit);
        assertEquals("请上传行驶证照片", dialogText());
        // None of the refused submits created a driver record on the server.
        assertFalse(server.findUser(2).has("DriverInfo"));
    }

    @Test
    public void approvedOwnerSeesHisApplicationReadOnly() {
        signIn("13800000001", "123456");
        // Launching the main screen stores member 1's approved record locally, which the form then
        // reads.
        launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> DataSupport.findFirst(DriverInfo.class) != null);
        CertificationNewActivity form = launch(CertificationNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationNewActivity.class));
        assertEquals("已通过认证", text(form, R.id.tv_state));
        assertEquals("粤B12345", text(form, R.id.et_carNo));
        // Approved records make the plate and the pickers inert and hide submit and the agreement
        // row.
        assertFalse(form.findViewById(R.id.et_carNo).isFocusable());
        assertEquals("大众 朗逸", text(form, R.id.tv_select_car_brands));
        assertFalse(form.findViewById(R.id.rl_select_brands).isClickable());
        assertFalse(form.findViewById(R.id.rl_select_colors).isClickable());
        assertEquals(View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_agree).getVisibility());
    }

    @Test
    public void refusedApplicationIsEditedAndSentAgain() {
        // The copy of member 1's record is marked refused (State 2, status "2"). Its picture URLs
        // point to files the server already has, so resubmitting needs no new upload.
        JsonObject refused = server.findUser(1).getAsJsonObject("DriverInfo").deepCopy();
        refused.addProperty("State", 2);
        refused.addProperty("mdi_status", "2");
        refused.addProperty("DriverLicenseImg", server.url() + "files/ad1.png");
        refused.addProperty("DrivingLicenseImg", server.url() + "files/menu.png");
        server.findUser(2).add("DriverInfo", refused);
        CertificationNewActivity form = openForm("13800000002");
        assertEquals("未通过，请重新提交", text(form, R.id.tv_state));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_submit).getVisibility());

        ((EditText) form.findViewById(R.id.et_carNo)).setText("粤B54321");
        click(form, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        assertEquals("提交成功，请等待审核", dialogText());
        JsonObject driver = server.findUser(2).getAsJsonObject("DriverInfo");
        // Resubmitting resets State to 0, saves the new plate and keeps the earlier
        // driving-licence picture.
        assertEquals(0, StubServer.num(driver, "State"));
        assertEquals("粤B54321", StubServer.str(driver, "CarNumber"));
        assertEquals(server.url() + "files/menu.png", StubServer.str(driver, "DrivingLicenseImg"));
    }
}
