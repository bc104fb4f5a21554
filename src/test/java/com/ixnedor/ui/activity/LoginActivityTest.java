/*
 * Runs the app from the splash screen under Robolectric and follows each activity it starts. With
 * no stored user the splash goes to log-in; a successful log-in or registration lands on
 * MainActivity and leaves a UserInfo row in the LitePal store; a refused one leaves the store
 * empty. logIn chains the cold start, the form filling and the tap, and the auto-login test reuses
 * it to seed the stored user.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.widget.dialog.RxDialogSure;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: splash, log-in, register and the main tab bar.
 */
public class LoginActivityTest extends AppTest {

    /**
     * Every call launches a fresh splash, so where it goes depends only on whether a UserInfo row
     * is stored at that moment.
     */
    private static SplashActivity coldStart() {
        return launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * follow takes the next started activity of the given class, so the steps here (splash, then
     * LoginActivity, the tap, then MainActivity) must match the order in which the app navigates.
     */
    private static MainActivity logIn(String mobile, String password) {
        coldStart();
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return follow(MainActivity.class);
    }

    @Test
    public void coldStartWithoutUserOpensLogIn() {
        coldStart();
        assertNotNull(follow(LoginActivity.class));
    }

    @Test
    public void logInBuildsTabsFromServerMenu() {
        MainActivity main = logIn("13800000001", "123456");
        assertEquals("13800000001", DataSupport.findFirst(UserInfo.class).getPhone());
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.include_layout);
        // The tabs are filled from a menu the server sends after the screen opens, so their count
        // has to be awaited; the fourth tab is read as the last one.
        waitFor(() -> tabs.getChildCount() == 4);
        assertEquals("我的", ((TextView) tabs.getChildAt(3).findViewById(R.id.tv_tab_item)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsRefusal() {
        coldStart();
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A refused log-in shows an RxDialogSure with the server's message, leaves the form open
        // and saves no user.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("密码错误", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(login.isFinishing());
        assertNull(DataSupport.findFirst(UserInfo.class));
    }

    @Test
    public void registerWithIssuedSmsCode() {
        coldStart();
        LoginActivity login = follow(LoginActivity.class);
        // tv_switch_mode turns the form into registration; the SMS code is read back from the stub
        // server once it has recorded the request for this number.
        login.findViewById(R.id.tv_switch_mode).performClick();
        type(login, R.id.et_mobile, "13900000009");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.tv_get_code).performClick();
        waitFor(() -> server.lastSmsCode("13900000009") != null);
        type(login, R.id.et_code, server.lastSmsCode("13900000009"));
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(follow(MainActivity.class));
        assertEquals("13900000009", DataSupport.findFirst(UserInfo.class).getPhone());
    }

    @Test
    public void coldStartWithStoredUserLogsInByItself() {
        // Finishing the main screen keeps the saved user, so the second cold start goes straight
        // to MainActivity without the form.
        logIn("13800000001", "123456").finish();
        coldStart();
        assertNotNull(follow(MainActivity.class));
    }
}
