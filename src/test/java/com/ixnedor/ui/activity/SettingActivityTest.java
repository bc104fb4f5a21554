/*
 * Tests the settings screen for a seeded account: the push reminder window loaded from and saved
 * to the account's settings row, cache clearing, the password dialog's length rule, and logging
 * out. Each change is checked twice, on the screen and in the stub server's data. The stored value
 * is written by a request after the screen updates, so those checks wait.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogEditText;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import ch.ielse.view.SwitchView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings, opened from the Account tab: the push reminder window, clearing the cache,
 * changing the password and logging out.
 */
public class SettingActivityTest extends AppTest {

    private static SettingActivity openSettings() {
        signIn("13800000001", "123456");
        return launch(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    private static JsonObject setting() {
        return StubServer.find(server.data("account").getAsJsonArray("settings"), "ms_mb_id", "1");
    }

    @Test
    public void pushWindowIsShownAndEachChangeSaved() {
        SettingActivity settings = openSettings();
        TextView start = settings.findViewById(R.id.tv_startTime);
        waitFor(() -> start.getText().length() > 0);
        assertEquals("07:00", start.getText().toString());
        assertEquals("21:30", ((TextView) settings.findViewById(R.id.tv_endTime)).getText().toString());
        SwitchView push = settings.findViewById(R.id.switchView);
        assertTrue(push.isOpened());

        click(settings, R.id.rl_startTime);
        // The picker is a private field, read by reflection; setDate followed by returnData
        // chooses a time and confirms it.
        TimePickerView picker = ReflectionHelpers.getField(settings, "startTimeView");
        assertTrue(picker.isShowing());
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 6);
        time.set(Calendar.MINUTE, 45);
        picker.setDate(time);
        picker.returnData();
        // The screen shows hours and minutes while the stored value has seconds, so 6:45 is
        // checked as 06:45 and as 06:45:00.
        assertEquals("06:45", start.getText().toString());
        waitFor(() -> "06:45:00".equals(StubServer.str(setting(), "ms_starttime")));

        // Turning push off hides the time rows and stores 0 in ms_push.
        click(settings, R.id.switchView);
        assertFalse(push.isOpened());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_layout).getVisibility());
        waitFor(() -> "0".equals(StubServer.str(setting(), "ms_push")));
    }

    @Test
    public void clearCacheEmptiesCacheFolder() throws Exception {
        SettingActivity settings = openSettings();
        File cached = new File(settings.getCacheDir(), "picture.jpg");
        // A 4096-byte file in the cache folder gives the clear something to remove; afterwards the
        // size label reads 0 B.
        Files.write(cached.toPath(), new byte[4096]);
        click(settings, R.id.rl_clean_cash);
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        confirm.getTvSure().performClick();
        assertFalse(cached.exists());
        assertEquals("0 B", ((TextView) settings.findViewById(R.id.tv_clean_cash)).getText().toString());
    }

    private static String changePassword(SettingActivity settings, String password) {
        click(settings, R.id.rl_modify_pwd);
        RxDialogEditText edit = (RxDialogEditText) ShadowDialog.getLatestDialog();
        edit.getEt_content().setText(password);
        edit.getTvSure().performClick();
        // The result dialog appears only after the request, so the helper waits for an
        // RxDialogSure and returns its message for this attempt.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        Dialog shown = ShadowDialog.getLatestDialog();
        return ((TextView) shown.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void passwordUnderSixCharactersIsRefusedThenChanged() {
        SettingActivity settings = openSettings();
        // Five characters are refused and the stored password stays the one used to sign in; eight
        // characters are accepted and stored.
        assertEquals("请输入正确密码长度", changePassword(settings, "12345"));
        assertEquals("123456", StubServer.str(server.findUser(1), "Password"));
        assertEquals("密码修改成功", changePassword(settings, "newpass1"));
        assertEquals("newpass1", StubServer.str(server.findUser(1), "Password"));
    }

    @Test
    public void logOutForgetsUserAndOpensLogIn() {
        SettingActivity settings = openSettings();
        click(settings, R.id.btn_exitLogin);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure().performClick();
        // Logging out starts the log-in screen, finishes settings and deletes the local UserInfo
        // row.
        assertNotNull(follow(LoginActivity.class));
        assertTrue(settings.isFinishing());
        assertNull(DataSupport.findFirst(UserInfo.class));
    }
}
