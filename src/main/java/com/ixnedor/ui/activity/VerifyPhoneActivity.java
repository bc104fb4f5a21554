/*
 * Collects a phone number, an SMS code and a password to register the account described by a map
 * passed in the launching intent. A register tap is accepted only when all three fields are
 * filled, the phone starts with 1, and the agreement box is ticked, either by hand or by coming
 * back from UseAgreementActivity with result 201. Both server calls run on the io scheduler and
 * deliver their results on the main thread. A successful registration replaces the locally saved
 * UserInfo and NewInfo, then opens GuideActivity the first time and MainActivity after that. The
 * isRegistering flag, shared by the click handler and the response callbacks, blocks duplicate
 * register requests.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.router.Router;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.CountDownTimerUtils;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxTextUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VerifyPhoneActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_register_cancel)
    ImageView iv_register_cancel;
    @BindView(R.id.iv_register_open)
    ImageView iv_register_open;
    @BindView(R.id.et_register_pwd)
    EditText et_register_pwd;
    @BindView(R.id.tv_register_get_code)
    TextView tv_register_get_code;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.tv_register_agree)
    TextView tv_register_agree;
    @BindView(R.id.cb_register_agree)
    CheckBox cb_register_agree;

    /**
     * Profile values read in initView from the basebean extra; getRegisterParam takes unionid,
     * openid, gender, name and iconurl from it. It stays null when the activity starts without
     * extras.
     */
    private HashMap<String, Object> hashMap;
    /**
     * True from the moment a register request is sent until onNext or onError runs; while it is
     * true, further register taps return early.
     */
    private boolean isRegistering = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // Shows the clear icon only while the password field holds text. Tapping that icon empties
        // the field, which runs afterTextChanged again and hides the icon.
        et_register_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("1804", "i: " + i + " , i1: " + i1);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ("".equals(editable.toString())) {
                    iv_register_cancel.setVisibility(View.GONE);
                } else {
                    iv_register_cancel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Builds the agreement sentence in two segments, with the second one coloured home_green.
        // The whole TextView is the tap target, not just the highlighted part.
        RxTextUtils.getBuilder("")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("我已同意并阅读")
                .setForegroundColor(getResources().getColor(R.color.login_text_default))
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("《用户使用协议》")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .setForegroundColor(getResources().getColor(R.color.home_green))
                .into(tv_register_agree);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // The map arrives serialised under "basebean", and the unchecked cast assumes it is a
            // HashMap with String keys.
            hashMap = (HashMap<String, Object>) bundle.getSerializable("basebean");
            Log.e("1807", "unionId: " + hashMap.get("openid"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 ticks the agreement box; any other result, including
        // RESULT_CANCELED from a back press, leaves it unchanged.
        if (201==resultCode){
            cb_register_agree.setChecked(true);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_verify_phone;
    }


    @OnClick(value = {R.id.tv_register_agree, R.id.iv_register_cancel, R.id.iv_register_open, R.id.tv_register_get_code, R.id.btn_register})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_register_agree:
                //点击《用户使用协议》查看协议
                startActivityForResult(new Intent(this, UseAgreementActivity.class),1);
                break;
            case R.id.iv_register_cancel:
                et_register_pwd.setText("");
                break;
            case R.id.iv_register_open://点击眼睛图片时判断密码明文暗文，切换密码框可见性
                // Compares against the shared PasswordTransformationMethod instance. If the field
                // is masked, it switches to HideReturnsTransformationMethod to show plain text;
                // otherwise it switches back to masking.
                TransformationMethod method = et_register_pwd.getTransformationMethod();
                if (PasswordTransformationMethod.getInstance().equals(method)) {                       //密码不可见
                    et_register_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text after each switch.
                    et_register_pwd.setSelection(et_register_pwd.getText().length());
                } else {                                                                              //密码可见
                    et_register_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_register_pwd.setSelection(et_register_pwd.getText().length());
                }
                break;
            case R.id.tv_register_get_code://获取手机验证码
                // An empty phone number stops here, before the countdown starts or any request is
                // made.
                if (RxDataUtils.isNullString(et_register_phone.getText().toString())) {
                    Toast.makeText(VerifyPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown runs on the same get-code TextView that was tapped, with the 60000
                // and 1000 passed here.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(this, tv_register_get_code, 60000, 1000);
                countDownTimerUtils.start();
                // This replaces the click listener installed by the binding, so later taps are
                // passed back to this handler.
                tv_register_get_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls straight back into onViewClicked without the binding's debouncing,
                        // so later taps take this same get-code branch.
                        onViewClicked(view);
                    }
                });
                //获取验证码
                RxService.createNewApi(APIFunction.class)
                        .sendSmsCode(getVerifyCodeParams(et_register_phone.getText().toString()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseNObserver() {
                            @Override
                            protected void onSuccess(BaseEntity entity) throws Exception {
                                Log.e("1804", "verifyCode: " + entity.getResultMessage());
                                // Result code "0" shows the text_send_succeful string; any other
                                // code shows the server's own message.
                                if (entity.getResultCode().equals("0")) {
                                    RxToast.normal(App.getInstance().getString(R.string.text_send_succeful));
                                } else {
                                    RxToast.normal(entity.getResultMessage());
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            }

                            @Override
                            protected void onCodeError(BaseEntity entity) throws Exception {
                                // The base observer's handling runs first, then the server message
                                // is shown.
                                super.onCodeError(entity);
                                RxToast.normal(entity.getResultMessage());
                            }
                        });
                break;
            case R.id.btn_register://注册，绑定手机号

                if (isRegistering)
                    return;
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one message. The empty check must come before the substring on the next branch,
                // which would throw on an empty string. For example, "13912345678" passes the
                // prefix test and "23912345678" is rejected.
                if (RxDataUtils.isNullString(et_register_phone.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!et_register_phone.getText().toString().substring(0, 1).equals("1")) {
                    Toast.makeText(this, "输入手机号有误", Toast.LENGTH_SHORT).show();
                    return;
                } else if (RxDataUtils.isNullString(et_register_code.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (RxDataUtils.isNullString(et_register_pwd.getText().toString())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!cb_register_agree.isChecked()) {
                    Toast.makeText(this, "请先阅读并同意用户使用协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Set before the request so that a second tap during the call returns at the guard
                // above; onNext and onError both clear it.
                isRegistering = true;
                RxService.createNewApi(APIFunction.class)
                        .wechatRegister(getRegisterParam(et_register_phone.getText().toString(),et_register_pwd.getText().toString(),et_register_code.getText().toString()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseEntity<UserInfo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseEntity<UserInfo> entity) {
                                isRegistering = false;
                                if (entity.getResultCode().equals("0")) {//注册绑定成功
                                    // The previously stored user record is deleted before the new
                                    // one is saved. M_Id is set from ID by string concatenation,
                                    // so an ID of 42 becomes "42".
                                    UserInfo userInfo = entity.getmData();
                                    StaticUtil.deleteUserInfo();
                                    userInfo.setM_Id(entity.getmData().getID()+"");
                                    userInfo.save();

                                    // The nested info object replaces the stored NewInfo in the
                                    // same delete-then-save way.
                                    NewInfo newInfo = entity.getmData().getInfo();
                                    StaticUtil.deleteNewInfo();

                                    newInfo.save();
                                    //保存是否第一次使用app
                                    if (!PreferenceUtil.getBoolean("isFirstLogin",false)) {
                                        PreferenceUtil.put("isFirstLogin", true);
                                        Router.skipActivity(VerifyPhoneActivity.this, GuideActivity.class);
                                    }else{
                                        Router.skipActivity(VerifyPhoneActivity.this, MainActivity.class);
                                    }
                                    finish();
                                } else {//注册未成功
                                    // On a non-zero result code the screen stays open, and since
                                    // isRegistering was already cleared, the user can retry.
                                    Toast.makeText(VerifyPhoneActivity.this, entity.getResultMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Clears the guard so the user can retry after a failed call, and
                                // shows the throwable's text.
                                isRegistering = false;
                                RxToast.error(e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }

    }

    /**
     * 注册接口参数
     * */
    private Map<String, String> getRegisterParam(String phone,String pwd,String smsCode) {
        // Starts from the common parameters filled by CommonUtil and then adds the registration
        // fields; a later put overrides any common key with the same name.
        Map<String, String> param = new HashMap<>();
        CommonUtil.getCommonParam(param);
        try {
            // Password, mobile and SMS code go in as typed, while unionID, openid, nickName and
            // avatar are URL-encoded as UTF-8.
            param.put("password", pwd); //注册账户密码
            param.put("mobile", phone); //注册手机号
            param.put("smsCode", smsCode);  //注册获取的验证码
            param.put("unionID", URLEncoder.encode((String) hashMap.get("unionid"),"utf-8"));  //微信的identity
            param.put("openid",URLEncoder.encode((String) hashMap.get("openid"),"utf-8"));  //微信的identity
            // Gender "男" maps to "0" and "女" maps to "1"; any other value is sent as the
            // URL-encoded form of its String.valueOf text.
            if (hashMap.get("gender").equals("男")) {      //微信性别
                param.put("sex", "0");
            }else if(hashMap.get("gender").equals("女")){
                param.put("sex","1");
            }else{
                param.put("sex", URLEncoder.encode(String.valueOf(hashMap.get("gender")),"utf-8"));
            }
            param.put("nickName", URLEncoder.encode((String) hashMap.get("name"),"utf-8")); //微信的昵称
            param.put("avatar", URLEncoder.encode((String)hashMap.get("iconurl"),"utf-8"));//微信的头像
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Joins the entries as key=value pairs separated by "&", writes a null value as an empty
     * string, and encodes nothing. A map iterating a=1 then b=null gives "a=1&b=", and an empty
     * map gives "". Pair order follows the map's own iteration order.
     */
    public static String transMapToString(Map map) {
        java.util.Map.Entry entry;
        StringBuffer sb = new StringBuffer();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            entry = (Map.Entry) iterator.next();
            sb.append(entry.getKey().toString() + "=" + (null == entry.getValue() ? "" :
                    entry.getValue().toString()) + (iterator.hasNext() ? "&" : ""));
        }
        return sb.toString() + "";
    }

    /**
     * 获取验证码接口参数
     */
    private Map<String, String> getVerifyCodeParams(String phone) {
        // Unlike getRegisterParam, this map carries no common parameters, only the fixed type
        // "wxbinding" and the phone number.
        Map<String, String> map = new HashMap<>();
        map.put("type", "wxbinding");
        map.put("mobile", phone);
        return map;
    }
    /**
     * Sets the title, gives the status bar a white background with dark icons through the base
     * class's mImmersionBar, and makes the navigation icon close the activity.
     */
    private void initToolbar() {
        tvTitle.setText("验证手机");
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

}
