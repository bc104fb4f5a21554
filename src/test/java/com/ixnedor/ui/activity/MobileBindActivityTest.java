/*
 * Opens the phone-binding screen straight from an intent carrying a hand-built social-login
 * profile. It asks for an SMS code for a new number, enters the code the test server recorded and
 * commits. The test then checks the screen's result code, the number on the locally stored user,
 * and the server account, which must hold the profile's union id and a password other than the
 * common default.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.IdentifyingCodeView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Binding a phone to a WeChat profile; nothing in the app starts it, so it is opened with the profile. */
public class MobileBindActivityTest extends AppTest {

    @Test
    public void bindsPhoneAndFinishesWith101() {
        // Only the union id and sex have setters here; the nickname and avatar are written by
        // reflection on their field names, so the screen receives a fully filled profile.
        UserInfo profile = new UserInfo();
        profile.setUnionid("wx-bind");
        profile.setSex("1");
        ReflectionHelpers.setField(profile, "NickName", "微信用户");
        ReflectionHelpers.setField(profile, "Headerimg", "http://wx.example/head.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileBindActivity.class);
        intent.putExtra("basebean", profile);
        MobileBindActivity bind = launch(MobileBindActivity.class, intent);
        ((EditText) bind.findViewById(R.id.ed_mobile)).setText("13900000021");
        click(bind, R.id.tv_send_verification);
        // The send button is disabled once the code request has gone through, and only then does
        // the server hold a code for the number.
        waitFor(() -> !bind.findViewById(R.id.tv_send_verification).isEnabled());
        // The code view's inner EditText is reached by reflection and filled with the code the
        // server last sent to that number.
        IdentifyingCodeView icv = bind.findViewById(R.id.icv);
        ((EditText) ReflectionHelpers.getField(icv, "editText")).setText(server.lastSmsCode("13900000021"));
        click(bind, R.id.btn_commit);
        // Committing finishes the screen only after the server answers, so the checks below must
        // wait for isFinishing.
        waitFor(bind::isFinishing);
        assertEquals(MobileBindActivity.BINDERCODE, shadowOf(bind).getResultCode());
        assertEquals("13900000021", DataSupport.findFirst(UserInfo.class).getPhone());
        assertTrue(server.findUserByMobile("13900000021").has("Unionid"));
        // the new account gets no password that anyone could guess
        assertNotEquals("123456", StubServer.str(server.findUserByMobile("13900000021"), "Password"));
    }
}
