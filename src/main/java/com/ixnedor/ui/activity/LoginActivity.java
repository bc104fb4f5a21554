/*
 * Puts the mobile, password and optional SMS code into LoginPresenter's model, then starts login,
 * registration or a code request. The presenter answers through startMainActivity,
 * startBinderLogin, the loading methods and showDialog. registerMode decides what the main button
 * does and whether the code row shows, and only setRegisterMode changes it. For WeChat, the
 * profile map from Umeng goes to the presenter's newLogin.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.mvp.contract.LoginContract;
import com.ixnedor.mvp.presenter.LoginPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Log-in screen: log in with mobile and password, or ask for an SMS code and register with it, or
 * log in with WeChat. In register mode the code row shows and the main button registers.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    private EditText et_mobile;
    private EditText et_password;
    private EditText et_code;
    private View ll_code;
    private Button btn_login;
    private TextView tv_switch_mode;
    private WaitDialog mWaitDialog;
    /**
     * False at start, so the main button logs in until the user switches modes.
     */
    private boolean registerMode;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);
        et_code = findViewById(R.id.et_code);
        ll_code = findViewById(R.id.ll_code);
        btn_login = findViewById(R.id.btn_login);
        tv_switch_mode = findViewById(R.id.tv_switch_mode);
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));

        btn_login.setOnClickListener(v -> submit());
        // Each tap flips between login and register.
        tv_switch_mode.setOnClickListener(v -> setRegisterMode(!registerMode));
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            if (RxDataUtils.isNullString(et_mobile.getText().toString())) {
                RxToast.normal("请输入手机号");
                return;
            }
            // The model carries the number to the presenter, and it is set before the code is
            // requested.
            mPresenter.getModel().setUsername(et_mobile.getText().toString());
            mPresenter.getSmsCode();
        });
        findViewById(R.id.tv_wechat_login).setOnClickListener(v -> wechatLogin());
    }

    private void setRegisterMode(boolean register) {
        registerMode = register;
        ll_code.setVisibility(register ? View.VISIBLE : View.GONE);
        btn_login.setText(register ? "注册" : "登录");
        tv_switch_mode.setText(register ? "已有账号，去登录" : "没有账号，去注册");
    }

    private void submit() {
        String mobile = et_mobile.getText().toString();
        String password = et_password.getText().toString();
        // An empty mobile or password stops both login and registration.
        if (RxDataUtils.isNullString(mobile) || RxDataUtils.isNullString(password)) {
            RxToast.normal("请输入手机号和密码");
            return;
        }
        mPresenter.getModel().setUsername(mobile);
        mPresenter.getModel().setPassword(password);
        if (registerMode) {
            // The code is read only in register mode; in login mode the model's code is left as it
            // was.
            mPresenter.getModel().setCode(et_code.getText().toString());
            mPresenter.register();
        } else {
            mPresenter.accountLogin();
        }
    }

    /** WeChat authorises through Umeng; its profile logs in, or binds a phone when new. */
    private void wechatLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // The dialog shows from the start of authorisation; onError and onCancel hide it
                // here, but onComplete does not.
                showLoading();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The profile map goes to the presenter unchanged.
                mPresenter.newLogin(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                hiddeLoading();
                RxToast.error(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                hiddeLoading();
            }
        });
    }

    @Override
    public void startMainActivity() {
        Router.skipActivityAndFinish(this, MainActivity.class);
    }

    @Override
    public void startBinderLogin(Bundle bundle) {
        Router.skipActivity(this, VerifyPhoneActivity.class, bundle);
    }

    @Override
    public void showLoading() {
        // No dialog appears on a finishing screen, and none a second time while one is up, since
        // both the WeChat listener and the presenter call this.
        if (!isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // Only a showing dialog is dismissed, so repeated calls do nothing further.
        if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void showDialog(String message) {
        RxDialogSure dialog = new RxDialogSure(this);
        dialog.setContent(message);
        dialog.show();
    }
}
