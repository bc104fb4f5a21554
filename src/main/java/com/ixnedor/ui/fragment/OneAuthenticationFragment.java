/*
 * Collects the first certification step: name, ID number, first licence date, sex,
 * province/city/district and, when the member is not yet personally certified, a phone number
 * confirmed by an SMS code. init fills the form from the first locally stored DriverInfo and
 * DetailInfo rows and from saved preferences, then getProvince starts a chain of region requests
 * that fills the three pickers. Each level's reply looks up the current area name and requests the
 * level below it. The submit click validates the fields, and nextStep hands an OneAuthentication
 * to the hosting CertificationActivity. The activity can also post messages to mHandler to
 * re-submit or to open an authorization dialog.
 */
package com.ixnedor.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.ixnedor.R;
import com.ixnedor.application.App;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.bean.AlipayAuth;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.OneAuthentication;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.bean.ProvinceModel;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.ui.activity.CertificationActivity;
import com.ixnedor.util.MyTime;
import com.ixnedor.util.OSUtil;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.ProvinceUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

public class OneAuthenticationFragment extends BaseFragment {

    @BindView(R.id.et_carName)
    EditText et_carName;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.btn_collectionTime)
    TextView btnCollectionTime;
    @BindView(R.id.btn_province)
    TextView btnProvince;
    @BindView(R.id.btn_city)
    TextView btnCity;
    @BindView(R.id.btn_district)
    TextView btnDistrict;
    @BindView(R.id.rbt_man)
    RadioButton rbtMan;
    @BindView(R.id.rbt_woman)
    RadioButton rbtWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_verificationCode)
    EditText et_verificationCode;
    @BindView(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @BindView(R.id.verificationCode)
    TextView verificationCode;
    @BindView(R.id.tv_getVericode)
    TextView tvGetVericode;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    /**
     * Current form values that nextStep packs. province, city and district hold area names, which
     * the region callbacks compare with equals against PcdInfo.getAreaName() to drive the cascade.
     */
    private String name;
    /**
     * Holds "1" or "2" when set by the radio listener; init may also copy any other value straight
     * from DetailInfo. nextStep sends "0" when it is empty.
     */
    private String sex;
    private String idcard;
    private String province;
    private String city;
    private String district;
    /**
     * Text produced by MyTime.getDateForTime; init parses it back with MyTime.SimpleToCalendar, so
     * both must agree on the format.
     */
    private String time;

    /**
     * All four pickers are built once in initListener. The region callbacks still null-check them
     * before calling setPicker.
     */
    private TimePickerView timePickerView;
    private OptionsPickerView provinceOptions;
    private OptionsPickerView cityOptions;
    private OptionsPickerView districtOptions;

    private CertificationActivity activity;
    /**
     * True only when DetailInfo.getMb_grrz() is "1". In that case the submit step skips the phone
     * and code checks.
     */
    private boolean isAuth;
    /**
     * Written only by initProvince. The province picker's listener indexes pList, not this list.
     */
    private List<ProvinceModel> provinceList;
    /**
     * Holds only the initProvince subscription, which onDestroy disposes. The region, SMS and
     * countdown subscriptions are not stored here.
     */
    Disposable subscribe;
    /**
     * Set from the message of a successful send-code reply. Submit requires the typed code to
     * equal it exactly, so every code is rejected until a send has succeeded.
     */
    private String verifyCode;
    /**
     * Written by checkVerifyCode and shown by sendVerifyCode when that check fails.
     */
    private String failMsg;
    /**
     * Seconds left on the resend countdown, kept between 0 and 60.
     */
    private int duration;

    /**
     * Order matters here. activity must be set before initListener, because the city and district
     * pickers are built with it and the sex listener finds views through it. initListener must run
     * before init, which calls timePickerView.setDate.
     */
    @Override
    public void finishCreateView(Bundle state) {
        this.activity = (CertificationActivity) getActivity();
        // Lets the activity post what==2 or what==3 messages back to this fragment.
        activity.setHandler(mHandler);
        initListener();
        init();
    }

    /**
     * Reads the list through ProvinceUtils on an io thread and applies it on the main thread. The
     * emitter never completes, so the subscription ends only when it is disposed.
     */
    private void initProvince() {
        final ProvinceUtils provinceUtils = new ProvinceUtils(getContext());
        subscribe = Observable.create(new ObservableOnSubscribe<List<ProvinceModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceModel>> observableEmitter) throws Exception {
                List<ProvinceModel> provinceList = provinceUtils.getProvinceList();
                observableEmitter.onNext(provinceList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ProvinceModel>>() {
            @Override
            public void accept(List<ProvinceModel> provinceList) throws Exception {
                OneAuthenticationFragment.this.provinceList = provinceList;
                provinceOptions.setPicker(provinceList);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    private void initListener() {
        // Maps the checked button's label to a code: text equal to R.string.text_man gives "1",
        // and any other checked button gives "2". The id is looked up on the activity, so it must
        // resolve in the activity's view tree.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rbtn_sex = activity.findViewById(checkedId);
                String sex = rbtn_sex.getText().toString();
                if (sex.equals(getString(R.string.text_man))) {
                    OneAuthenticationFragment.this.sex = "1";
                } else {
                    OneAuthenticationFragment.this.sex = "2";
                }
            }
        });

        // Date-only picker: the type flags show year, month and day and hide hour, minute and
        // second.
        timePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = MyTime.getDateForTime(date);
                btnCollectionTime.setText(time);
            }
        })
                .setTitleText(getString(R.string.textchoose_time))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.LTGRAY)
                .setLineSpacingMultiplier(1.8f)
                .build();

        // The selected index points into pList, the list getProvince last set on this picker.
        provinceOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                PcdInfo p = pList.get(options1);
                province = p.getAreaName();
                btnProvince.setText(province);
                //判断省份，获取城市
                getCity(p);
                // Clearing city and district stops a city from a different province being
                // submitted; the submit checks then require both to be chosen again.
                city = "";
                district = "";
                btnCity.setText("");
                btnDistrict.setText("");
            }
        })
                .setTitleText(getString(R.string.text_province_select))
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0, 1)
                .build();

        // Same pattern one level down: the index points into cList, the name is stored, districts
        // are requested, and the district is cleared.
        cityOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PcdInfo p = cList.get(options1);
                city = p.getAreaName();
                btnCity.setText(city);
                getDistrict(p);
                district = "";
                btnDistrict.setText("");
            }
        })
                .setTitleText(getString(R.string.text_city_select))
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0, 1)
                .build();
        // Leaf level: it only stores the district name, and nothing further is requested.
        districtOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                PcdInfo p = dList.get(options1);
                district = p.getAreaName();
                btnDistrict.setText(district);
            }
        })
                .setTitleText(getString(R.string.text_district_select))
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0, 1)
                .build();
    }

    /**
     * For each region level, a non-empty DetailInfo value wins over the saved
     * lastProvince/lastCity/lastDistrict preference, which falls back to its fixed default. For
     * example, an empty mb_city with no saved lastCity gives the default city name passed to
     * PreferenceUtil.getString.
     */
    private void init() {
        // The phone row is hidden by default; only the two DetailInfo branches for members who are
        // not personally certified show it.
        llPhone.setVisibility(View.GONE);
        DriverInfo driverInfo = DataSupport.findFirst(DriverInfo.class);
        if (driverInfo != null) {
            name = driverInfo.getMdi_realname();
            idcard = driverInfo.getMdi_idcard();
            time = driverInfo.getMdi_firstdriverlicensedate();
            // A value of "1" locks the name and ID fields. They are still filled in below, so the
            // stored values are submitted unchanged.
            if (driverInfo.getMdi_zmxy_isverify().equals(String.valueOf(1))) {
                et_carName.setEnabled(false);
                et_idcard.setEnabled(false);
            }
            et_carName.setText(name);
            et_idcard.setText(idcard);
            btnCollectionTime.setText(time);
            // The date is parsed back into the picker only when one is stored; otherwise the
            // picker keeps its own default.
            if (!RxDataUtils.isNullString(time)) {
                timePickerView.setDate(MyTime.SimpleToCalendar(time));
            }
        }
        DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
        String lastProvince = PreferenceUtil.getString("lastProvince", "福建省");
        String lastCity = PreferenceUtil.getString("lastCity", "泉州市");
        String lastDistrict = PreferenceUtil.getString("lastDistrict", "丰泽区");
        if (detailInfo != null) {
            // There are three phone cases. Certified members get a locked number and no code row.
            // A stored number stays locked but still needs a code. With no number the field is
            // editable and needs a code.
            if (detailInfo.getMb_grrz().equals(String.valueOf(1))) {//已个人认证，手机号不可编辑
                isAuth = true;
                et_phoneNumber.setText(detailInfo.getMb_mobile());
                et_phoneNumber.setEnabled(false);
                llPhone.setVisibility(View.GONE);
            } else if (!RxDataUtils.isNullString(detailInfo.getMb_mobile())) {
                et_phoneNumber.setText(detailInfo.getMb_mobile());
                et_phoneNumber.setEnabled(false);
                llPhone.setVisibility(View.VISIBLE);
            } else {
                et_phoneNumber.setEnabled(true);//手机号可以编辑
                llPhone.setVisibility(View.VISIBLE);
            }
            String dbProvince = detailInfo.getMb_province();
            String dbCity = detailInfo.getMb_city();
            String dbDistrict = detailInfo.getMb_district();
            if (RxDataUtils.isNullString(dbProvince)) {
                province = lastProvince;
            } else {
                province = dbProvince;
            }
            if (RxDataUtils.isNullString(dbCity)) {
                city = lastCity;
            } else {
                city = dbCity;
            }
            if (RxDataUtils.isNullString(dbDistrict)) {
                district = lastDistrict;
            } else {
                district = dbDistrict;
            }
            // The buttons are null-checked here only; the else branch below sets them directly.
            if (btnProvince != null) {
                btnProvince.setText(province);
            }
            if (btnCity != null) {
                btnCity.setText(city);
            }
            if (btnDistrict != null) {
                btnDistrict.setText(district);
            }
            // Calling setChecked fires the group listener, which rewrites sex from the button
            // label. A stored value other than "1" or "2" leaves both radios untouched and stays
            // in sex as it is.
            sex = detailInfo.getMb_sex();
            if (sex.equals(String.valueOf(2))) {
                rbtWoman.setChecked(true);
                rbtMan.setChecked(false);
            } else if (sex.equals(String.valueOf(1))) {
                rbtWoman.setChecked(false);
                rbtMan.setChecked(true);
            }
        } else {
            llPhone.setVisibility(View.GONE);
            province = lastProvince;
            city = lastCity;
            district = lastDistrict;
            btnProvince.setText(lastProvince);
            btnCity.setText(city);
            btnDistrict.setText(district);
        }
        // Runs in both branches, so the region cascade always starts from the names chosen above.
        getProvince();
    }

    /**
     * Validates the number, requests an SMS and, on success, stores the returned code and starts
     * the resend countdown. An empty number shows failMsg in a dialog instead.
     */
    private void sendVerifyCode(String username) {
        if (checkVerifyCode(username)) {
            RxService.createApi(APIFunction.class).sendVericode(getVerifyCodeParams(username))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseNObserver() {
                        @Override
                        protected void onSuccess(BaseEntity data) throws Exception {
                            verifyCode = data.getMessage();
                            RxToast.normal(App.getInstance().getString(R.string.text_send_succeful));
                            // The countdown is computed from this app-level timestamp, not from a
                            // counter kept in the fragment.
                            App.setLastCheckCodeTime(System.currentTimeMillis());
                            refreshDuration();
                        }

                        @Override
                        protected void onCodeError(BaseEntity data) throws Exception {
                            super.onCodeError(data);
                            RxToast.normal(data.getMessage());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        }
                    });
        } else {
            showTipsDialog(failMsg);
        }
    }

    /**
     * Rejects only a null or empty number; no format is checked.
     */
    private boolean checkVerifyCode(String username) {
        if (RxDataUtils.isNullString(username)) {
            failMsg = App.getInstance().getString(R.string.tips_username_empty);
            return false;
        }
        return true;
    }

    /**
     * Turns the time since the last send into the seconds left. For example, a send 15 s ago gives
     * interval 15 and duration 45. At exactly 60 s, or after more than 60 s, duration is 0 and no
     * countdown runs. Straight after a send it gives 60.
     */
    private void refreshDuration() {
        long interval = (System.currentTimeMillis() - App.getLastCheckCodeTime()) / 1000;
        if (interval > 60) {
            interval = 0;
        } else {
            interval = 60 - interval;
        }
        duration = (int) interval;
        if (duration > 0 && duration <= 60) {
            refreshCountDownDuration();
        } else {
            duration = 0;
        }
    }

    //持续刷新界面上的倒计时秒数
    private void refreshCountDownDuration() {
        if (duration <= 0 || getView() == null) {
            return;
        }
        duration--;
        refreshCountDownView(duration);
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    refreshCountDownDuration();
                });
    }

    private void refreshCountDownView(int duration) {
        // The button stays disabled while seconds remain, and the format string receives the
        // remaining count.
        if (duration > 0) {
            if (tvGetVericode.isEnabled()) {
                tvGetVericode.setEnabled(false);
            }
            tvGetVericode.setText(String.format(getString(R.string.countdown_enable_getcheckcode), duration));
        } else {//重新设置向服务器请求验证码的按钮样式
            tvGetVericode.setEnabled(true);
            tvGetVericode.setText(R.string.text_getVerificationCode);
        }
    }

    /**
     * Parameter map for the SMS request; the fixed values are sent as they are, with the number as
     * mstymobile.
     */
    private Map<String, String> getVerifyCodeParams(String username) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "sendsms");
        params.put("keycode", "kuaidi");
        params.put("mstycode", "verifycode");
        params.put("mstymobile", username);
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_one;
    }

    @OnClick({R.id.btn_collectionTime, R.id.btn_province, R.id.btn_city, R.id.btn_district, R.id.btn_oneStep, R.id.tv_getVericode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collectionTime://时间
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.btn_province:
                // Each picker refuses to open until its list has arrived, showing a loading toast
                // instead.
                if (pList == null || pList.size() == 0) {
                    RxToast.normal(getString(R.string.text_loading));
                    return;
                }
                if (provinceOptions != null) {
                    provinceOptions.show();
                }
                break;
            case R.id.btn_city:
                // cList stays null until a province reply matches the current name or the user
                // picks a province.
                if (cList == null || cList.size() == 0) {
                    RxToast.normal(getString(R.string.text_loading));
                    return;
                }
                if (cityOptions != null) {
                    cityOptions.show();
                }
                break;
            case R.id.btn_district:
                if (dList == null || dList.size() == 0) {
                    RxToast.normal(getString(R.string.text_loading));
                    return;
                }
                if (districtOptions != null) {
                    districtOptions.show();
                }
                break;
            case R.id.tv_getVericode:
                // Sends whatever the phone field holds, including a locked, prefilled number.
                sendVerifyCode(et_phoneNumber.getText().toString());
                break;
            case R.id.btn_oneStep:
                // Checks run in this order: phone and code (only when not isAuth), then name, ID,
                // province, city and district; the first failure stops the submit. Time and sex
                // are not checked here.
                name = et_carName.getText().toString().trim();
                idcard = et_idcard.getText().toString().trim();
                if (!isAuth) {
                    if (RxDataUtils.isNullString(et_phoneNumber.getText().toString())) {
                        showTipsDialog("请输入手机号");
                        return;
                    }
                    if (RxDataUtils.isNullString(et_verificationCode.getText().toString())) {
                        showTipsDialog("请输入验证码！");
                        return;
                    }
                    // Case-sensitive exact comparison with the code stored from the send reply.
                    if (!et_verificationCode.getText().toString().equals(verifyCode)) {
                        showTipsDialog(getString(R.string.text_verifycode_noconfir));
                        return;
                    }
                }
                if (RxDataUtils.isNullString(name)) {
                    showTipsDialog(getString(R.string.text_please_carName));
                    return;
                }
                if (RxDataUtils.isNullString(idcard)) {
                    showTipsDialog(getString(R.string.text_please_idcard));
                    return;
                }
                if (RxDataUtils.isNullString(province)) {
                    showTipsDialog(getString(R.string.text_please_choose_province));
                    return;
                }
                if (RxDataUtils.isNullString(city)) {
                    showTipsDialog(getString(R.string.text_please_choose_cityh));
                    return;
                }
                if (RxDataUtils.isNullString(district)) {
                    showTipsDialog(getString(R.string.text_please_choose_disctri));
                    return;
                }
                nextStep(false);
                break;
        }
    }

    /**
     * Messages from the activity: what==2 re-submits the current values, and what==3 opens the
     * authorization dialog when activity.getModel() holds an AlipayAuth. Other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                nextStep(false);
            } else if (msg.what == 3) {
                AlipayAuth alipayAuth = activity.getModel().getmAuth();
                if (alipayAuth != null) {
                    showAuthDialog(alipayAuth.getUrl());
                }
            }
        }
    };

    /**
     * Two-button dialog. The cancel side is relabelled to continue and submits via nextStep; the
     * sure side passes authUrl to doVerify.
     */
    private void showAuthDialog(final String authUrl) {
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getContext());
        rxDialogSureCancel.setContent(getString(R.string.text_zhima_auth_tips));
        rxDialogSureCancel.setCancel("下一步");
        rxDialogSureCancel.setSure("去认证");
        rxDialogSureCancel.getmTvCancel().setOnClickListener(v -> {
            rxDialogSureCancel.dismiss();
            nextStep(false);
        });
        rxDialogSureCancel.show();
        rxDialogSureCancel.getTvSure().setOnClickListener(v -> {
            rxDialogSureCancel.dismiss();
            doVerify(authUrl);
        });
    }

    /**
     * Builds the payload from the fields and the phone text at call time. isClear picks
     * setOneDatasNotNext over setOneInfo(1, info); every call shown passes false.
     */
    private void nextStep(boolean isClear) {
        OneAuthentication info = new OneAuthentication();
        info.setName(name);
        info.setSex(RxDataUtils.isNullString(sex) ? "0" : sex);
        info.setIdcard(idcard);
        info.setProvince(province);
        info.setCity(city);
        info.setDistrict(district);
        info.setTime(time);
        info.setMobile(et_phoneNumber.getText().toString());
        if (isClear) {
            activity.setOneDatasNotNext(info);
        } else {
            activity.setOneInfo(1, info);
        }
    }

    /**
     * 进行芝麻信用认证
     **/
    private void doVerify(String authUrl) {
        // When OSUtil.hasAliApplication() is true, a deep-link intent carries authUrl URL-encoded
        // as a query parameter. Otherwise a dialog offers a download page or a plain continue
        // through nextStep.
        if (OSUtil.hasAliApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(authUrl)));
            startActivity(intent);
        } else {
            final RxDialogSureCancel sureCancel = new RxDialogSureCancel(getContext());
            sureCancel.setContent(getString(R.string.text_isdownloadalipay_verify));
            sureCancel.getTvSure().setOnClickListener(v -> {
                sureCancel.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://m.alipay.com");
                intent.setData(content_url);
                startActivity(intent);
            });
            sureCancel.setCancel("下一步");
            sureCancel.getmTvCancel().setOnClickListener(v -> {
                sureCancel.dismiss();
                nextStep(false);
            });
            sureCancel.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("tag", "tag");
    }

    /**
     * Single-button dialog used for every validation message.
     */
    private void showTipsDialog(String msg) {
        RxDialogSure rxDialogSure = new RxDialogSure(getContext());
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }

    /**
     * Province list from the server; provinceOptions indexes into it.
     */
    private List<PcdInfo> pList;

    /**
     * Requests level "0" with an empty value. On success it requests cities for the entry whose
     * name equals province. If no entry matches, cList stays unset and the city button keeps
     * showing the loading toast.
     */
    public void getProvince() {
        RxService.createNewApi(APIFunction.class).getPcdInfo(getRegion(String.valueOf(0), ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {

                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> data) throws Exception {
                        pList = data.getmData();
                        if (province != null) {
                            for (final PcdInfo pcdInfo : pList) {
                                if (pcdInfo.getAreaName().equals(province)) {
                                    getCity(pcdInfo);
                                    break;
                                }
                            }
                        }
                        if (provinceOptions != null) {
                            provinceOptions.setPicker(pList);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * City list for the last requested province; cityOptions indexes into it and it is replaced on
     * every getCity reply.
     */
    private List<PcdInfo> cList;

    /**
     * Requests level "1" with the parent's ID as value; for example, an ID of 12 sends value "12".
     * On success it requests districts for the city whose name equals city.
     */
    public void getCity(final PcdInfo pcdInfo) {
        RxService.createNewApi(APIFunction.class).getCityList(getRegion(String.valueOf(1), pcdInfo.getID() + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> data) throws Exception {
                        cList = data.getmData();
                        if (city != null) {
                            for (final PcdInfo pcdInfo : cList) {
                                if (pcdInfo.getAreaName().equals(city)) {
                                    getDistrict(pcdInfo);
                                    break;
                                }
                            }
                        }
                        if (cityOptions != null) {
                            cityOptions.setPicker(cList);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * District list for the last requested city; districtOptions indexes into it.
     */
    private List<PcdInfo> dList;

    /**
     * Requests level "2" for the city's ID. This is the last level, so the reply only fills dList
     * and the picker.
     */
    public void getDistrict(final PcdInfo pcdInfo) {
        RxService.createNewApi(APIFunction.class).getDistrictList(getRegion(String.valueOf(2), pcdInfo.getID() + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PcdInfo>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<PcdInfo>> data) throws Exception {
                        dList = data.getmData();
                        if (districtOptions != null) {
                            districtOptions.setPicker(dList);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * Shared parameters for all three region requests: level selects the tier, and value is the
     * parent area's ID, or empty for the top level.
     */
    public Map<String, String> getRegion(String level, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getRegion");
        params.put("keycode", "kuaidi");
        params.put("mguid", StaticUtil.getMguid());
        params.put("level", level);
        params.put("value", value);
        return params;
    }
}
