/*
 * Replaces the bound mobile number through a chain of network calls. sendCode asks for an SMS code
 * of type CHANGEPHONE, and submit checks that code. On a "0" answer updateMobile changes the
 * number, then refreshUser reloads the user record, and finishWithPhone hands the new number back.
 * Any other answer or an error stops the chain with a toast. The wait dialog is shown once in
 * submit and shared by every later step, and each way out of the chain dismisses it.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.ApiConstatnt;
import com.ixnedor.http.RxService;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.CountDownTimerUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the bound phone number: shows the current one, sends an SMS code to the new one, checks
 * the code, changes the number, refreshes the stored user and returns 301 with the new number
 * ("phoneNo").
 */
public class ChangePhoneNoActivity extends BaseActivity<BasePresenter> {

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    /**
     * Shown in submit and left up across verifyPhone, updateMobile and refreshUser; every failure
     * branch and finishWithPhone dismiss it.
     */
    private WaitDialog mWaitDialog;
    /**
     * Created anew on each code request and null until the first one, which is why onDestroy
     * checks it before cancelling.
     */
    private CountDownTimerUtils countDownTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tv_old_phone = findViewById(R.id.tv_old_phone);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);

        tvTitle.setText("更换手机号");
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));

        // The caller passes the current number under "phoneNo"; a missing extra is shown as
        // nothing rather than the text "null".
        String phoneNo = getIntent().getStringExtra("phoneNo");
        tv_old_phone.setText("当前手机号：" + (phoneNo == null ? "" : phoneNo));

        tv_get_code.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        String phone = et_phone.getText().toString().trim();
        // The number is checked before the timer starts, so a rejected input neither starts the
        // countdown nor sends a request.
        if (RxDataUtils.isNullString(phone)) {
            RxToast.normal(getString(R.string.text_please_phone_number));
            return;
        }
        // 60000 ms in all with 1000 ms ticks makes a 60-second countdown on the code button,
        // updated once a second. It starts when the request goes out, not when the server answers.
        countDownTimer = new CountDownTimerUtils(this, tv_get_code, 60000, 1000);
        countDownTimer.start();
        Map<String, String> params = new HashMap<>();
        // The shared and login parameters go in first and the step's own keys after them, so if a
        // key clashes the later put wins.
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        params.put("mobile", phone);
        // The same type value is sent again when submit checks the code.
        params.put("type", ApiConstatnt.CHANGEPHONE);
        RxService.createNewApi(APIFunction.class)
                .sendSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        // The server reports success with result code "0"; any other code shows
                        // the server's message instead.
                        if ("0".equals(entity.getResultCode())) {
                            RxToast.normal(getString(R.string.text_send_succeful));
                        } else {
                            RxToast.normal(entity.getResultMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A network or parsing error shows the throwable's text, and the countdown
                        // keeps running.
                        RxToast.error(e.toString());
                    }
                });
    }

    /**
     * Checks the code first (user/AjaxCheckSmsCode) and changes the number only when it is right.
     */
    private void submit() {
        final String phone = et_phone.getText().toString().trim();
        final String code = et_code.getText().toString().trim();
        if (RxDataUtils.isNullString(phone)) {
            RxToast.normal(getString(R.string.text_please_phone_number));
            return;
        }
        if (RxDataUtils.isNullString(code)) {
            RxToast.normal("请输入验证码");
            return;
        }
        // From here on the dialog stays up until the chain ends, whichever step it ends in.
        mWaitDialog.show();
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        params.put("mobile", phone);
        params.put("smsCode", code);
        params.put("type", ApiConstatnt.CHANGEPHONE);
        RxService.createNewApi(APIFunction.class)
                .verifyPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        if ("0".equals(entity.getResultCode())) {
                            // The dialog is not dismissed here because the chain goes on; the
                            // phone and code are passed on exactly as entered.
                            updateMobile(phone, code);
                        } else {
                            mWaitDialog.dismiss();
                            RxToast.normal(entity.getResultMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        mWaitDialog.dismiss();
                        RxToast.error(e.toString());
                    }
                });
    }

    private void updateMobile(final String phone, String code) {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        params.put("mobile", phone);
        // The code that passed the check is sent again with the new number; this step sends no
        // type.
        params.put("smsCode", code);
        RxService.createNewApi(APIFunction.class)
                .updateMobile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {
                        if ("0".equals(entity.getResultCode())) {
                            // The local user is reloaded only after the server has accepted the
                            // new number.
                            refreshUser(phone);
                        } else {
                            mWaitDialog.dismiss();
                            RxToast.normal(entity.getResultMessage());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        mWaitDialog.dismiss();
                        RxToast.error(e.toString());
                    }
                });
    }

    /**
     * Stores the user again as the server now has it (with the new number), then returns.
     */
    private void refreshUser(final String phone) {
        Map<String, String> params = new HashMap<>();
        // Only the login parameters are sent here, unlike the earlier steps, which also add the
        // common ones.
        CommonUtil.getLoginParam(params);
        RxService.createNewApi(APIFunction.class)
                .getDetailInfos(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfo> baseEntity) throws Exception {
                        if ("0".equals(baseEntity.getResultCode())) {
                            UserInfo info = baseEntity.getmData();
                            // The stored user is deleted before the fresh record is saved in its
                            // place.
                            StaticUtil.deleteUserInfo();
                            // M_Id holds the numeric ID as a string; for example, ID 42 becomes
                            // "42".
                            info.setM_Id("" + info.getID());
                            info.save();
                            // The nested NewInfo is replaced the same way: the old record is
                            // removed and the new one saved.
                            NewInfo newInfo = info.getInfo();
                            StaticUtil.deleteNewInfo();
                            newInfo.save();
                        }
                        // The server already holds the new number, so the screen finishes with it
                        // whether or not the reload returned "0".
                        finishWithPhone(phone);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // A failed reload still ends as a success for the same reason; the stored
                        // user then keeps its old data.
                        finishWithPhone(phone);
                    }
                });
    }

    private void finishWithPhone(String phone) {
        mWaitDialog.dismiss();
        RxToast.success("手机号更换成功");
        Intent data = new Intent();
        // The caller reads the new number back under the same "phoneNo" key it passed in.
        data.putExtra("phoneNo", phone);
        // 301 makes PersonalInfoActivity reload the user.
        setResult(301, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The field is null when no code was ever requested; cancelling stops further ticks from
        // updating the button of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
