/*
 * Binds a mobile number by verification code through BinderPresenter. The send button passes the
 * typed number to the presenter, which drives the countdown shown by refreshCountDownView. The
 * code view recolours the commit button as digits are entered or deleted. Commit submits the code
 * only when every digit is filled. On success showCompeleteDialog returns BINDERCODE and closes.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.mvp.contract.BinderContract;
import com.ixnedor.mvp.presenter.BinderPresenter;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.LogUtils;
import com.ixnedor.widget.IdentifyingCodeView;
import com.ixnedor.widget.dialog.RxDialogSure;

public class MobileBindActivity extends BaseActivity<BinderPresenter> implements BinderContract.View {

    public static final int BINDERCODE = 101;

    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.icv)
    IdentifyingCodeView icv;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_send_verification)
    TextView tvSendVerification;
    @BindView(R.id.tv_vericode_tips)
    TextView tvVericodeTips;

    @Override
    protected int getLayout() {
        return R.layout.activity_mobile_bind;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setListener();
        initProvince();
    }


    /**
     * Starts a location request with no callback, so nothing on this screen reads its result.
     */
    private void initProvince() {
        LocationHelper helper = new LocationHelper(this);
        helper.start(null);
    }

    private void setListener() {
        icv.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                LogUtils.d("tag","tag\n" + icv.getTextCount()+"\n" + icv.getTextContent());
                // The button is highlighted only when the entered length equals the expected
                // count. For example, with a count of 4, "123" keeps the default colour.
                if (icv.getTextContent().length() == icv.getTextCount()) {
                    btnCommit.setBackgroundResource(R.color.btn_commit_select);
                } else {
                    btnCommit.setBackgroundResource(R.color.btn_commit_default);
                }
            }

            @Override
            public void deleteContent() {
                LogUtils.d("tag","delete");
                btnCommit.setBackgroundResource(R.color.btn_commit_default);
            }
        });
    }

    @Override
    protected BinderPresenter createPresenter() {
        return mPresenter = new BinderPresenter(this);
    }

    private void initToolbar() {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        // The presenter receives the launching intent here, before any click can reach it.
        mPresenter.initIntent(getIntent());
    }


    @Override
    public void showCompeleteDialog() {
        setResult(BINDERCODE);
        finish();
    }


    @OnClick({R.id.tv_send_verification, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verification:
                mPresenter.sendVerification(edMobile.getText().toString());
                break;
            case R.id.btn_commit:
                // An incomplete code makes the tap do nothing, with no message shown.
                if (icv.getTextContent().length() == icv.getTextCount()) {
                    mPresenter.login(icv.getTextContent());
                }
                break;

        }
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }


    @Override
    public void refreshCountDownView(int time) {
        // A positive time disables the send button and shows the formatted countdown, for example
        // 60. Zero or less re-enables it and restores the original label.
        if (0 < time) {
            if (tvSendVerification.isEnabled()) {
                tvSendVerification.setEnabled(false);
            }
            tvSendVerification.setText(String.format(getString(R.string.countdown_enable_getcheckcode), time));
        } else {
            tvSendVerification.setEnabled(true);
            tvSendVerification.setText(R.string.text_getVerificationCode);
        }
    }

}
