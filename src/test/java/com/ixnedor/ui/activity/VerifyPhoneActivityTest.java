/*
 * Tests WeChat sign-in through the share SDK's test profile. wechatSignIn installs a fixed profile
 * for a union id, launches the log-in screen, and taps its WeChat button. What follows depends on
 * whether the stub server knows that union id. A known id goes straight to the main screen. An
 * unknown id leads to phone binding: the code comes from the stub's SMS record, the agreement
 * screen's result ticks the agreement box, and registering stores the profile on the new user. The
 * @After method clears the profile, which is set through a static call, so it cannot carry into
 * later tests.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.server.StubServer;
import com.ixnedor.wxapi.WXEntryActivity;
import com.umeng.socialize.UMShareAPI;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat sign-in from the log-in screen: a known WeChat logs in, a new one binds a phone
 * after the agreement and goes through the guide.
 */
public class VerifyPhoneActivityTest extends AppTest {

    @After
    public void noProfile() {
        UMShareAPI.setTestProfile(null);
    }

    /** Signs in with a WeChat profile from the log-in screen's WeChat button. */
    private static void wechatSignIn(String unionId) {
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", unionId);
        profile.put("openid", "open-" + unionId);
        profile.put("name", "微信用户");
        profile.put("iconurl", "http://wx.example/head.png");
        // This gender text ends up as Sex 2 on the created user, as the binding test asserts.
        profile.put("gender", "女");
        UMShareAPI.setTestProfile(profile);
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        click(login, R.id.tv_wechat_login);
    }

    private static void type(VerifyPhoneActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void boundWechatLogsIn() throws Exception {
        wechatSignIn("wx-union-zhangsan");
        assertNotNull(follow(MainActivity.class));
        // The local UserInfo row carries the phone of the account already bound to this union id.
        assertEquals("13800000001", DataSupport.findFirst(UserInfo.class).getPhone());
        // the WeChat SDK's callback entry is declared
        Application app = RuntimeEnvironment.getApplication();
        // A non-null activity info shows that the callback activity is registered with the package
        // manager.
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0));
    }

    @Test
    public void newWechatBindsPhoneAfterAgreement() {
        wechatSignIn("wx-new");
        VerifyPhoneActivity verify = follow(VerifyPhoneActivity.class);
        type(verify, R.id.et_register_phone, "13900000011");
        click(verify, R.id.tv_register_get_code);
        // The code is sent asynchronously. The stub records it per phone, and the test reads it
        // back from there.
        waitFor(() -> server.lastSmsCode("13900000011") != null);
        type(verify, R.id.et_register_code, server.lastSmsCode("13900000011"));
        type(verify, R.id.et_register_pwd, "abc123");

        click(verify, R.id.tv_register_agree);
        Intent agreementIntent = nextStarted();
        // The agreement screen is launched by hand from the started intent, and its result is
        // passed back below.
        UseAgreementActivity agreement = launch(UseAgreementActivity.class, agreementIntent);
        TextView title = agreement.findViewById(R.id.tv_agreement_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("快滴拼车用户使用协议", title.getText().toString());
        click(agreement, R.id.btn_agree);
        assertTrue(agreement.isFinishing());
        // Returning the agreement screen's result code to the verify screen is what ticks the
        // agreement box. No result data is needed.
        shadowOf(verify).receiveResult(agreementIntent, shadowOf(agreement).getResultCode(), null);
        assertTrue(((CheckBox) verify.findViewById(R.id.cb_register_agree)).isChecked());

        click(verify, R.id.btn_register);
        // For a new account, registering opens the guide rather than the main screen.
        GuideActivity guide = follow(GuideActivity.class);
        com.google.gson.JsonObject user = server.findUserByMobile("13900000011");
        assertEquals("wx-new", StubServer.str(user, "WxUnionID"));
        assertEquals("微信用户", StubServer.str(user, "NickName"));
        assertEquals(2, StubServer.num(user, "Sex"));
        assertEquals("13900000011", DataSupport.findFirst(UserInfo.class).getPhone());

        // the guide's enter button shows on its last page and opens the main screen
        BGABanner banner = guide.findViewById(R.id.banner_guide_foreground);
        View enter = guide.findViewById(R.id.skip);
        assertEquals(View.GONE, enter.getVisibility());
        // The enter button stays hidden until page index 3 is shown.
        banner.setCurrentItem(3);
        waitFor(() -> enter.getVisibility() == View.VISIBLE);
        enter.performClick();
        assertNotNull(follow(MainActivity.class));
    }

    @Test
    public void registerNeedsAgreementAndRightCode() {
        wechatSignIn("wx-new");
        VerifyPhoneActivity verify = follow(VerifyPhoneActivity.class);
        type(verify, R.id.et_register_phone, "13900000012");
        click(verify, R.id.tv_register_get_code);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that cannot match the one sent: 000000, or 111111 if 000000 happens to be
        // the real code.
        String wrong = server.lastSmsCode("13900000012").equals("000000") ? "111111" : "000000";
        type(verify, R.id.et_register_code, wrong);
        type(verify, R.id.et_register_pwd, "abc123");

        // With the box unticked, registering stops at the agreement toast.
        click(verify, R.id.btn_register);
        assertEquals("请先阅读并同意用户使用协议", ShadowToast.getTextOfLatestToast());

        // Clicking the checkbox directly also ticks it, without going through the agreement
        // screen.
        click(verify, R.id.cb_register_agree);
        click(verify, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open and creates no user on the server.
        assertFalse(verify.isFinishing());
        assertNull(server.findUserByMobile("13900000012"));
    }
}
