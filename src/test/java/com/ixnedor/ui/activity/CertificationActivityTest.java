/*
 * Walks the three-step CertificationActivity. Its steps are fragments held in a private list read
 * by reflection, and each step's views are found inside its fragment. Step one needs the SMS code
 * the StubServer sent, a name, an ID and a date; step two needs the car; step three needs the
 * disclaimer and four pictures. After that the driver record is stored on the server and locally
 * with status "0". The second test checks step one's refusals in order and that no driver record
 * is created.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.mvp.model.CertificationModel;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.util.List;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The three-step certification; nothing in the app starts it, so it is opened as a screen
 * without extras, by 李四 whose member record (kept by the home tab) has his phone.
 */
public class CertificationActivityTest extends AppTest {

    /**
     * Set by open. The steps list is the activity's own fragment list, indexed 0 to 2 by step.
     */
    private CertificationActivity cert;
    private List<Fragment> steps;

    private void open() {
        signIn("13800000002", "123456");
        // Step one prefills the phone and district from this saved member record, so it must exist
        // before launch.
        DetailInfo member = new DetailInfo();
        member.setMb_mobile("13800000002");
        member.setMb_grrz("0");
        member.setMb_sex("1");
        member.setMb_province("广东省");
        member.setMb_city("广州市");
        member.setMb_district("天河区");
        member.save();
        cert = launch(CertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class));
        steps = ReflectionHelpers.getField(cert, "fragments");
    }

    private View view(int step, int id) {
        // This only works once the step's fragment has a view, so later steps must be shown before
        // they are touched.
        return steps.get(step).getView().findViewById(id);
    }

    private void type(int step, int id, String text) {
        ((EditText) view(step, id)).setText(text);
    }

    private void tap(int step, int id) {
        view(step, id).performClick();
        // Idling the main looper runs the work posted by the click before the next assertion reads
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText() {
        return ((RxDialogSure) ShadowDialog.getLatestDialog()).getTvContent().getText().toString();
    }

    /** Asks for the SMS code and returns the one the server sent. */
    private String smsCode() {
        tap(0, R.id.tv_getVericode);
        // The get-code button turns disabled once the request is accepted, and only then has the
        // server recorded a code for this phone.
        waitFor(() -> !view(0, R.id.tv_getVericode).isEnabled());
        return server.lastSmsCode("13800000002");
    }

    /** Opens the step's date picker and takes the day it shows (today). */
    private void pickDate(int step, int id) {
        tap(step, id);
        // timePickerView is the step fragment's private picker, read by reflection.
        TimePickerView picker = ReflectionHelpers.getField(steps.get(step), "timePickerView");
        assertTrue(picker.isShowing());
        // returnData takes the date the picker shows, which is today. That is why the final check
        // compares with the button text instead of a fixed date.
        picker.returnData();
    }

    @Test
    public void identityCarAndPicturesAreSentInThreeSteps() throws Exception {
        open();
        assertEquals("13800000002", ((TextView) view(0, R.id.et_phoneNumber)).getText().toString());
        assertEquals("天河区", ((TextView) view(0, R.id.btn_district)).getText().toString());
        type(0, R.id.et_carName, "李四");
        type(0, R.id.et_idcard, "440106199202023456");
        type(0, R.id.et_verificationCode, smsCode());
        pickDate(0, R.id.btn_collectionTime);
        tap(0, R.id.btn_oneStep);
        // Step two only becomes visible when step one's checks and code pass.
        waitFor(() -> steps.get(1).isAdded() && steps.get(1).isVisible());

        tap(1, R.id.btn_nextStep);
        // Step two's first check is the plate.
        assertEquals("请输入车牌号码", dialogText());
        type(1, R.id.et_carNumber, "粤A54321");
        type(1, R.id.et_carColor, "蓝色");
        type(1, R.id.et_carModels, "本田 雅阁");
        type(1, R.id.et_carUser, "李四");
        pickDate(1, R.id.btn_registrationTime);
        tap(1, R.id.btn_nextStep);
        waitFor(() -> steps.get(2).isAdded() && steps.get(2).isVisible());

        CheckBox agree = (CheckBox) view(2, R.id.cb_agree);
        assertTrue(agree.isChecked());
        // The box starts ticked, so it is unticked to reach the disclaimer refusal.
        agree.setChecked(false);
        tap(2, R.id.btn_submit);
        assertEquals("请先阅读并同意免责声明", dialogText());
        tap(2, R.id.tv_agree);
        Intent disclaimer = nextStarted();
        assertEquals(DisclaimerActivity.class.getName(), disclaimer.getComponent().getClassName());
        // Result 201 from the disclaimer screen ticks the box again.
        shadowOf(cert).receiveResult(disclaimer, 201, null);
        assertTrue(agree.isChecked());
        tap(2, R.id.btn_submit);
        assertEquals("请上传驾驶证照片", dialogText());

        CertificationModel model = cert.getModel();
        // The four pictures are uploaded in order, so the fourth becomes upload4 on the server, as
        // checked for mdi_idcard_img2.
        CertificationNewActivityTest.pickPicture(cert, view(2, R.id.im_mydriverLicense), model::getMydriverlicese);
        CertificationNewActivityTest.pickPicture(cert, view(2, R.id.im_myDrivinglicense), model::getMydrivinglicense);
        CertificationNewActivityTest.pickPicture(cert, view(2, R.id.im_idcard_positive), model::getIdcardpositive);
        CertificationNewActivityTest.pickPicture(cert, view(2, R.id.im_idcard_side), model::getIdcardside);
        tap(2, R.id.btn_submit);
        // Submitting stores the driver record locally with status "0". Waiting for that record
        // ensures the server has the data read below.
        waitFor(() -> DataSupport.findFirst(DriverInfo.class) != null
                && "0".equals(DataSupport.findFirst(DriverInfo.class).getMdi_status()));

        JsonObject driver = server.findUser(2).getAsJsonObject("DriverInfo");
        assertEquals("440106199202023456", StubServer.str(driver, "mdi_idcard"));
        assertEquals("粤A54321", StubServer.str(driver, "mdi_car_number"));
        assertEquals("本田 雅阁", StubServer.str(driver, "mdi_car_models"));
        assertTrue(StubServer.str(driver, "mdi_idcard_img2").endsWith("/files/upload4.jpg"));
        assertEquals("13800000002", StubServer.str(driver, "mdi_mobile"));
        assertEquals(((TextView) view(0, R.id.btn_collectionTime)).getText().toString(),
                StubServer.str(driver, "mdi_firstdriverlicensedate"));
    }

    @Test
    public void firstStepNeedsTheSmsCodeNameAndIdCard() {
        open();
        tap(0, R.id.btn_oneStep);
        assertEquals("请输入验证码！", dialogText());
        String code = smsCode();
        // Whatever code was sent, this picks a different one, so the wrong-code refusal is
        // certain.
        type(0, R.id.et_verificationCode, code.equals("000000") ? "111111" : "000000");
        tap(0, R.id.btn_oneStep);
        assertEquals("验证码不正确", dialogText());
        type(0, R.id.et_verificationCode, code);
        tap(0, R.id.btn_oneStep);
        assertEquals("请输入真实姓名", dialogText());
        type(0, R.id.et_carName, "李四");
        tap(0, R.id.btn_oneStep);
        assertEquals("请输入身份证号码", dialogText());
        // None of the refused attempts created a DriverInfo for user 2.
        assertTrue(!server.findUser(2).has("DriverInfo"));
    }
}
