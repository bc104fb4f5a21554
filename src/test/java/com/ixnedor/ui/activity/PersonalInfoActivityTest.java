/*
 * Drives the personal-info screen against the test server as the seeded user with id 2, signed in
 * through the shared helper before the screen opens. Each test changes one area: the district,
 * sex, name and gallery avatar; an avatar from the camera; a social account bound; or the phone
 * number. It then checks the server's user record and, where the app keeps it, the locally stored
 * NewInfo. Pickers, dialogs and results are reached through Robolectric shadows and reflection on
 * the activity's fields. Each wait runs the main looper until the asynchronous answer has been
 * handled.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.mvp.presenter.PersonalInfoPresenter;
import com.ixnedor.server.StubServer;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Personal info, opened from the Account tab: region, sex, name and avatar saved; WeChat
 * bound; the phone changed.
 */
public class PersonalInfoActivityTest extends AppTest {

    /**
     * Clears the profile that bindWechat sets, so no later test logs in with it.
     */
    @After
    public void noProfile() {
        UMShareAPI.setTestProfile(null);
    }

    /** 李四 (广东省 广州市 天河区, no WeChat) opens his personal info; the region lists load. */
    private static PersonalInfoActivity openPersonalInfo() {
        signIn("13800000002", "123456");
        PersonalInfoActivity info = launch(PersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        PersonalInfoPresenter presenter = ReflectionHelpers.getField(info, "mPresenter");
        // The district picker has nothing to show until the presenter's model holds the list
        // fetched from the server.
        waitFor(() -> presenter.getModel().getdList() != null);
        return info;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void editedProfileIsSaved() throws Exception {
        PersonalInfoActivity info = openPersonalInfo();
        assertEquals("广州市", text(info, R.id.btn_city));

        // district from the server's list for 广州市
        click(info, R.id.btn_district);
        // The picker is read from the activity's districtOptions field. Option 1 is the second
        // district in the server's list, and returnData hands it back as if the user had confirmed
        // it.
        OptionsPickerView<?> districts = ReflectionHelpers.getField(info, "districtOptions");
        assertTrue(districts.isShowing());
        districts.setSelectOptions(1);
        districts.returnData();
        assertEquals("越秀区", text(info, R.id.btn_district));
        click(info, R.id.rbt_woman);
        ((EditText) info.findViewById(R.id.tv_name)).setText("李小四");

        // avatar from the gallery, compressed and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 400×300 PNG written to the cache dir is what the gallery result points at through its
        // file Uri.
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the avatar row opens a two-choice dialog; its second option starts the gallery
        // pick, which shows up as the next started intent.
        click(info, R.id.rl_person_head);
        ((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two().performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the pick to the activity's result handler; a loading dialog then
        // stays up until the upload has answered.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());

        // Saving brings up a confirm dialog once the server answers, and confirming it sets result
        // code 301.
        click(info, R.id.btn_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        ((RxDialogSure) ShadowDialog.getLatestDialog()).getTvSure().performClick();
        assertEquals(301, shadowOf(info).getResultCode());
        JsonObject user = server.findUser(2);
        assertEquals("李小四", StubServer.str(user, "RealName"));
        // Sex 2 matches the woman button tapped above. The avatar path names the first file the
        // server stored.
        assertEquals(2, StubServer.num(user, "Sex"));
        assertEquals("越秀区", StubServer.str(user, "District"));
        assertTrue(StubServer.str(user, "Avatar").endsWith("/files/upload1.jpg"));
        assertEquals("越秀区", DataSupport.findFirst(NewInfo.class).getDistrict());
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        PersonalInfoActivity info = openPersonalInfo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as the system does for an app that targets Android 7 or later
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure()
                .penaltyDeathOnFileUriExposure().build());
        // Under this policy, handing the camera a file Uri would kill the process, so the tap gets
        // through only because the intent carries a FileProvider content Uri. The finally block
        // puts back the lax policy for later tests.
        try {
            click(info, R.id.rl_person_head);
            ((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_one().performClick();
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its picture to the file
        try (OutputStream out = new FileOutputStream(RxPhotoUtils.imageUriFromCamera.getPath())) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result has no data Intent, so the screen must read the picture from
        // RxPhotoUtils.imageUriFromCamera, the file the test wrote above.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> server.file("upload1.jpg") != null);
    }

    /**
     * Sets the profile UMShareAPI returns in tests, then taps the account row to start binding
     * with it.
     */
    private static void bindWechat(PersonalInfoActivity info, String unionId) {
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", unionId);
        profile.put("openid", "open-" + unionId);
        profile.put("name", "微信李四");
        profile.put("iconurl", "http://wx.example/lisi.png");
        profile.put("gender", "男");
        UMShareAPI.setTestProfile(profile);
        click(info, R.id.tv_wechat);
    }

    @Test
    public void wechatIsBoundUnlessAnotherAccountHasIt() {
        PersonalInfoActivity info = openPersonalInfo();
        assertEquals("未绑定", text(info, R.id.tv_wechat));

        // This union id already belongs to another seeded account, so the server refuses and the
        // row stays unbound. A fresh id then binds and is saved on user 2.
        bindWechat(info, "wx-union-zhangsan");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        assertEquals("该微信已绑定其他账号", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        assertEquals("未绑定", text(info, R.id.tv_wechat));

        bindWechat(info, "wx-lisi");
        waitFor(() -> "已绑定".equals(text(info, R.id.tv_wechat)));
        assertEquals("wx-lisi", StubServer.str(server.findUser(2), "WxUnionID"));
    }

    @Test
    public void phoneIsChangedWithItsSmsCode() {
        PersonalInfoActivity info = openPersonalInfo();
        click(info, R.id.rl_person_phone);
        Intent change = nextStarted();
        ChangePhoneNoActivity phone = launch(ChangePhoneNoActivity.class, change);
        assertEquals("当前手机号：13800000002", text(phone, R.id.tv_old_phone));
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13900000022");
        click(phone, R.id.tv_get_code);
        waitFor(() -> server.lastSmsCode("13900000022") != null);
        String code = server.lastSmsCode("13900000022");

        ((EditText) phone.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000002", StubServer.str(server.findUser(2), "Mobile"));

        ((EditText) phone.findViewById(R.id.et_code)).setText(code);
        click(phone, R.id.btn_submit);
        waitFor(phone::isFinishing);
        assertEquals("13900000022", StubServer.str(server.findUser(2), "Mobile"));
        assertEquals(301, shadowOf(phone).getResultCode());

        // back on personal info the user is read again
        shadowOf(info).receiveResult(change, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        waitFor(() -> "13900000022".equals(text(info, R.id.tv_mobile)));
    }

    @Test
    public void wechatWithoutUnionIdIsNotBoundAndCanBeBound() {
        // Skips openPersonalInfo so the stored union id can be cleared before the screen reads it.
        // A null id must show as unbound and still allow binding.
        signIn("13800000002", "123456");
        NewInfo stored = DataSupport.findFirst(NewInfo.class);
        stored.setWxUnionID(null);
        stored.save();
        PersonalInfoActivity info = launch(PersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        assertEquals("未绑定", text(info, R.id.tv_wechat));

        bindWechat(info, "wx-lisi");
        waitFor(() -> "已绑定".equals(text(info, R.id.tv_wechat)));
        assertEquals("wx-lisi", StubServer.str(server.findUser(2), "WxUnionID"));
        // the stored user keeps what binding does not change
        assertEquals("李四", DataSupport.findFirst(NewInfo.class).getRealName());
    }
}
