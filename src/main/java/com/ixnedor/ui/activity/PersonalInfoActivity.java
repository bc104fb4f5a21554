/*
 * Lets the user view and edit a profile (avatar, real name, sex, province, city, district, mobile
 * and WeChat binding) and submit it through PersonalInfoPresenter. initView fills the form from
 * the first stored NewInfo row, or from the "lastProvince"/"lastCity"/"lastDistrict" preferences,
 * and copies each shown value into the presenter with setMode so the presenter holds what
 * setPersonInfo sends. The three cascading pickers read rows from the presenter's model lists by
 * index, and each choice requests the next level and clears the lower ones. Avatar photos come
 * back through onActivityResult, WeChat binding runs through the UMeng auth listener into
 * setAuthState, and the presenter calls the View methods at the bottom to update dialogs, pickers,
 * the countdown and the avatar.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.PcdInfo;
import com.ixnedor.bean.ProvinceModel;
import com.ixnedor.mvp.contract.PersonalInfoContract;
import com.ixnedor.mvp.model.PersonalInfoModel;
import com.ixnedor.mvp.presenter.PersonalInfoPresenter;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.ProvinceUtils;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParserException;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_personImg)
    ImageView imPersonImg;
    @BindView(R.id.rbt_man)
    RadioButton rbtMan;
    @BindView(R.id.rbt_woman)
    RadioButton rbtWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.btn_province)
    TextView btnProvince;
    @BindView(R.id.btn_city)
    TextView btnCity;
    @BindView(R.id.btn_district)
    TextView btnDistrict;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.tv_mobile)
    EditText tv_mobile;
    @BindView(R.id.tv_send_verification)
    TextView tv_send_verification;
    @BindView(R.id.et_vericode)
    EditText et_vericode;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;

    @BindView(R.id.ll_verifyCode)
    LinearLayout ll_verifyCode;

    @BindView(R.id.iv_province_more)
    ImageView iv_province_more;

    @BindView(R.id.iv_wechat_more)
    ImageView iv_wechat_more;

    @BindView(R.id.iv_city_more)
    ImageView iv_city_more;
    @BindView(R.id.iv_area_more)
    ImageView iv_area_more;

    /**
     * Holds the stored avatar URL after initUserInfo, then the local file path of a newly taken or
     * picked photo, which is handed to lubanImg.
     */
    private String headerimg = "";

    private List<ProvinceModel> provinceList;
    /**
     * The pickers are built in initListener and are null until then, which is why setProvinceList
     * and the click handlers check for null before using them.
     */
    private OptionsPickerView provinceOptions;
    private OptionsPickerView cityOptions;
    private OptionsPickerView districtOptions;

    /**
     * Created in initToolbar, so initToolbar must run before showLoading, hiddeLoading or the
     * WeChat auth callbacks touch it.
     */
    private WaitDialog mWaitDialog;
    /**
     * Set to true only when the stored record's getGrrz() returns 1.
     */
    private boolean isAuth;

    /**
     * The order matters: initToolbar creates the wait dialog, initUserInfo pushes stored values
     * into the presenter, and initListener builds the pickers before it requests the province
     * list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initToolbar();

        initUserInfo();

        initListener();

    }

    private void initUserInfo() {
        // Sets a default sex label so the presenter holds a value even when no record exists or
        // the stored sex is neither 1 nor 2.
        mPresenter.setMode(1, "男");
        // LitePal returns the first NewInfo row or null. This method also runs again from
        // refreshInfo to refill the form.
        NewInfo userInfo = DataSupport.findFirst(NewInfo.class);

        // The default avatar is used when there is no record or the record's avatar string is
        // empty.
        String imgurl = "http://web.example/images/defaultimg.jpeg";
        if (userInfo != null) {


            // When getGrrz() is 1, the address is locked: the three location buttons are made
            // unclickable and their arrow icons are hidden.
            if ("1".equals("" + userInfo.getGrrz())) {
                btnProvince.setClickable(false);
                btnCity.setClickable(false);
                btnDistrict.setClickable(false);
                //省 市 区 箭头图标
                iv_province_more.setVisibility(View.INVISIBLE);
                iv_city_more.setVisibility(View.INVISIBLE);
                iv_area_more.setVisibility(View.INVISIBLE);
            }


            headerimg = userInfo.getAvatar();
            if (!RxDataUtils.isNullString(headerimg)) {
                imgurl = headerimg;
            }
            // Passes the avatar URL that is about to be displayed, so the presenter holds the same
            // URL that Glide loads below.
            mPresenter.setMode(9, imgurl);

            if (userInfo != null) {
                // A non-empty union ID means WeChat is already bound. The label shows the bound
                // text and the arrow is hidden, and the tv_wechat click only starts auth when the
                // label reads the unbound text.
                if (!RxDataUtils.isNullString(userInfo.getWxUnionID())) {
                    tv_wechat.setText("已绑定");
                    iv_wechat_more.setVisibility(View.INVISIBLE);
                    tv_wechat.setFocusable(false);


                } else {
                    tv_wechat.setText("未绑定");

                }
            }
            tvNickName.setText(userInfo.getNickName());
            // A non-empty real name is shown. An empty one falls back to the nickname, so the name
            // field is usually prefilled before the save check.
            if (!"".equals(userInfo.getRealName())) {
                tvName.setText(userInfo.getRealName());
            } else {
                tvName.setText(userInfo.getNickName());
            }
            // The mobile field is locked whenever a number is known, either because getGrrz() is 1
            // or because a mobile is stored. Only a record with another getGrrz() and an empty
            // mobile leaves it editable.
            if (userInfo.getGrrz() == 1) {
                isAuth = true;
                tv_mobile.setText(userInfo.getMobile());
                tv_mobile.setEnabled(false);
                mPresenter.setMode(7, userInfo.getMobile());
            } else if (!RxDataUtils.isNullString(userInfo.getMobile())) {
                tv_mobile.setText(userInfo.getMobile());
                tv_mobile.setEnabled(false);
                mPresenter.setMode(7, userInfo.getMobile());
            } else {
                tv_mobile.setEnabled(true);
            }
            // A stored sex of 2 checks the woman button and 1 checks the man button. Any other
            // value keeps the default label set at the top of this method.
            int setSex = userInfo.getSex();
            if (setSex == 2) {
                mPresenter.setMode(1, "女");
                rbtMan.setChecked(false);
                rbtWoman.setChecked(true);
            } else if (setSex == 1) {
                mPresenter.setMode(1, "男");
                rbtMan.setChecked(true);
                rbtWoman.setChecked(false);
            }

            // Each location level prefers the stored record and falls back to the last saved
            // preference. A level with neither keeps its current text and presenter value.
            String provinceStr = userInfo.getProvince();
            if (!RxDataUtils.isNullString(provinceStr)) {
                btnProvince.setText(provinceStr);
                mPresenter.setMode(2, provinceStr);
            } else {

                provinceStr = PreferenceUtil.getString("lastProvince", null);
                if (!RxDataUtils.isNullString(provinceStr)) {
                    btnProvince.setText(provinceStr);
                    mPresenter.setMode(2, provinceStr);
                }
            }

            String cityStr = userInfo.getCity();
            if (!RxDataUtils.isNullString(cityStr)) {
                btnCity.setText(cityStr);
                mPresenter.setMode(3, cityStr);
            } else {
                cityStr = PreferenceUtil.getString("lastCity", null);
                if (!RxDataUtils.isNullString(cityStr)) {
                    btnCity.setText(cityStr);
                    mPresenter.setMode(3, cityStr);
                }
            }
            String districtStr = userInfo.getDistrict();
            if (!RxDataUtils.isNullString(districtStr)) {
                btnDistrict.setText(userInfo.getDistrict());
                mPresenter.setMode(4, districtStr);
            } else {
                districtStr = PreferenceUtil.getString("lastDistrict", null);
                if (!RxDataUtils.isNullString(districtStr)) {
                    btnDistrict.setText(districtStr);
                    mPresenter.setMode(4, districtStr);
                }
            }
        } else {
            // With no stored record, only the preferences can fill in the location.
            String provinceStr = PreferenceUtil.getString("lastProvince", null);
            if (!RxDataUtils.isNullString(provinceStr)) {
                btnProvince.setText(provinceStr);
                mPresenter.setMode(2, provinceStr);
            }

            String cityStr = PreferenceUtil.getString("lastCity", null);
            if (!RxDataUtils.isNullString(cityStr)) {
                btnCity.setText(cityStr);
                mPresenter.setMode(3, cityStr);
            }
            String districtStr = PreferenceUtil.getString("lastDistrict", null);
            if (!RxDataUtils.isNullString(districtStr)) {
                btnDistrict.setText(districtStr);
                mPresenter.setMode(4, districtStr);
            }
        }

        // Loads the chosen avatar cropped to a circle, caching both the source and the transformed
        // image on disk.
        Glide.with(this)
                .load(imgurl)
                .bitmapTransform(new CropCircleTransformation(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imPersonImg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 301 result from any launched activity makes the presenter reload details, whatever the
        // request code. This check runs before the request-code switch.
        if (301 == resultCode) {

            mPresenter.getDetailInfo();

        }
        switch (requestCode) {
            // Camera capture: the photo is written to the URI RxPhotoUtils stored when it opened
            // the camera, so the returned intent is not read. A result other than OK drops the
            // photo.
            case 401:
                if (resultCode != RESULT_OK) return;
                headerimg = StaticUtil.getFilePath(RxPhotoUtils.imageUriFromCamera);
                mPresenter.lubanImg(headerimg, 401);
                break;
            case 402:
                // Gallery pick: the chosen image URI arrives in the returned intent, and a null
                // intent drops the pick.
                if (null == data) return;
                headerimg = StaticUtil.getFilePath(data.getData());
                mPresenter.lubanImg(headerimg, 402);
                break;
            default:break;
        }
    }

    @Override
    public void setHeadImg(String url) {
        Glide.with(this)
                .load(url)
                .bitmapTransform(new CropCircleTransformation(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imPersonImg);
    }

    private void initListener() {



        // The checked button's label is sent as the sex value, so the presenter gets the same text
        // labels that initUserInfo uses.
        rgSex.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = (RadioButton) activity.findViewById(i);
            String sex = radioButton.getText().toString();
            mPresenter.setMode(1, sex);
        });

        // options1 is the selected row, and the same index is looked up in model.getpList(), so
        // the picker rows and that list must stay in the same order. Choosing a province requests
        // its cities and clears city and district on screen and in the presenter, so the old lower
        // levels are not saved with the new province.
        provinceOptions = new OptionsPickerView
                .Builder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    PcdInfo info = mPresenter.getModel().getpList().get(options1);
                    mPresenter.setMode(2, info.getAreaName());
                    btnProvince.setText(info.getAreaName());
                    //获取城市数据
                    mPresenter.getCity(info);
                    //清空后面两个城市数据
                    btnCity.setText("");
                    mPresenter.setMode(3, "");
                    btnDistrict.setText("");
                    mPresenter.setMode(4, "");
                }).setTitleText(getString(R.string.text_province_select))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 1)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .build();

        // Same index lookup as the province picker, against getcList(). Choosing a city requests
        // its districts and clears only the district.
        cityOptions = new OptionsPickerView
                .Builder(activity, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    //获取市数据
                    PcdInfo info = mPresenter.getModel().getcList().get(options1);
                    btnCity.setText(info.getAreaName());
                    mPresenter.setMode(3, info.getAreaName());
                    //获取区数据
                    mPresenter.getDistrict(info);
                    //清空区数据
                    btnDistrict.setText("");
                    mPresenter.setMode(4, "");
                }).setTitleText(getString(R.string.text_city_select))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 1)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .build();

        // District is the last level, so a choice here only records the name and shows it.
        districtOptions = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            //获取区数据
            PcdInfo info = mPresenter.getModel().getdList().get(options1);
            mPresenter.setMode(4, info.getAreaName());
            btnDistrict.setText(info.getAreaName());
        }).setTitleText(getString(R.string.text_district_select))
                .setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 1)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .build();

        // Requested only after all three pickers exist, because setProvinceList ignores the list
        // while provinceOptions is null.
        mPresenter.getProvince();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        mPresenter = new PersonalInfoPresenter(this);
        return mPresenter;
    }

    private void showTipsDialog(String str) {
        RxDialogSure rxDialogSure = new RxDialogSure(activity);
        rxDialogSure.setContent(str);
        rxDialogSure.show();
    }

    private void initProvince() {
        ProvinceUtils provinceUtils = new ProvinceUtils(this);
        try {
            provinceList = provinceUtils.getProvinceList();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        // The wait dialog is created here because initView calls this method first and later
        // callbacks assume the dialog exists.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        tvTitle.setText(R.string.text_personinfo);
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The navigation icon closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @OnClick({R.id.btn_save, R.id.rl_person_head, R.id.btn_province, R.id.btn_city, R.id.btn_district, R.id.tv_send_verification, R.id.rl_person_phone, R.id.tv_wechat})
    public void onViewClicked(View view) {
        // The model is read once. Its province, city and district lists decide whether a picker
        // can open.
        PersonalInfoModel model = mPresenter.getModel();
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_save:
                // Save checks run in this order: province, city, district, then name. The first
                // empty one shows a dialog and stops the save, with emptiness decided by
                // RxDataUtils.isNullString.
                String province = btnProvince.getText().toString();
                if (RxDataUtils.isNullString(province)) {
                    RxDialogSure rxDialogSure = new RxDialogSure(this);
                    rxDialogSure.setContent("请输入所在省份");
                    rxDialogSure.show();
                    return;
                }

                String city = btnCity.getText().toString();
                if (RxDataUtils.isNullString(city)) {
                    RxDialogSure rxDialogSure = new RxDialogSure(this);
                    rxDialogSure.setContent("请输入所在城市");
                    rxDialogSure.show();
                    return;
                }

                String disctrict = btnDistrict.getText().toString();
                if (RxDataUtils.isNullString(disctrict)) {
                    RxDialogSure rxDialogSure = new RxDialogSure(this);
                    rxDialogSure.setContent("请输入所在区域");
                    rxDialogSure.show();
                    return;
                }
                String name = tvName.getText().toString();
                String wechat = tv_wechat.getText().toString();
                String verifyCode = et_vericode.getText().toString();
                if (RxDataUtils.isNullString(name)) {
                    RxDialogSure rxDialogSure = new RxDialogSure(this);
                    rxDialogSure.setContent("请输入姓名");
                    rxDialogSure.show();
                    return;
                }

                // Re-reads every text field from the screen just before saving, overwriting the
                // values pushed earlier by initUserInfo and the pickers. Sex and avatar are not
                // re-read and keep their last setMode values. The WeChat label text goes in as
                // value 6.
                mPresenter.setMode(5, name);
                mPresenter.setMode(6, wechat);
                mPresenter.setMode(7, tv_mobile.getText().toString());
                mPresenter.setMode(2, btnProvince.getText().toString());
                mPresenter.setMode(3, btnCity.getText().toString());
                mPresenter.setMode(4, btnDistrict.getText().toString());
                mPresenter.setPersonInfo();
                break;
            case R.id.rl_person_head:
                //选择头像
                RxDialogChoose rxDialogChoose = new RxDialogChoose(this);
                rxDialogChoose.setTv_one(getString(R.string.text_takePhoto));
                rxDialogChoose.setTv_two(getString(R.string.text_gallery));
                rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                rxDialogChoose.getTv_one().setOnClickListener(view1 -> {
                    RxPermissionsUtils.requestCamera(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openCameraImage(this, 401);
                    });
                });
                rxDialogChoose.getTv_two().setOnClickListener(view1 -> {
                    RxPermissionsUtils.requestWriteExternalStorage(activity, () -> {
                        rxDialogChoose.cancel();
                        RxPhotoUtils.openLocalImage(this, 402);
                    });
                });
                rxDialogChoose.show();
                break;
            case R.id.btn_province:

                // A null or empty list means rows have not arrived yet, so a loading toast is
                // shown instead of an empty picker. The city and district buttons work the same
                // way, and their lists are requested from the province and city picker callbacks.
                List<PcdInfo> pList = model.getpList();
                if (pList == null || pList.size() == 0) {
                    RxToast.normal(getString(R.string.text_loading));
                    return;
                }
                if (provinceOptions != null)
                    provinceOptions.show();
                break;
            case R.id.btn_city:

                List<PcdInfo> cList = model.getcList();
                if (cList == null || cList.size() == 0) {
                    RxToast.normal(getString(R.string.text_loading));
                    return;
                }
                if (cityOptions != null)
                    cityOptions.show();
                break;
            case R.id.btn_district:
                List<PcdInfo> dList = model.getdList();
                if (dList == null || dList.size() == 0) {
                    RxToast.normal(getString(R.string.text_loading));
                    return;
                }
                if (districtOptions != null)
                    districtOptions.show();
                break;

            case R.id.tv_send_verification:
                // Sends whatever text is currently in the mobile field.
                mPresenter.sendVerification(tv_mobile.getText().toString());
                break;

            case R.id.rl_person_phone:
                // Request code 1 has no case in onActivityResult's switch, so only the 301 result
                // check applies when this screen returns.
                intent = new Intent(this, ChangePhoneNoActivity.class);
                intent.putExtra("phoneNo", tv_mobile.getText().toString());
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_wechat:
                // Auth starts only while the label shows the unbound text, which initUserInfo sets
                // and setAuthState replaces.
                if ("未绑定".equals(tv_wechat.getText().toString())) {
                    UMShareAPI.get(this).doOauthVerify(PersonalInfoActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            default:break;
        }

    }

    /**
     * One listener serves both UMeng steps: doOauthVerify and getPlatformInfo both report here.
     * onStart shows the wait dialog for each step, and each step's completion, error or cancel
     * path closes it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            mWaitDialog.show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // 0: authorization done, fetch the profile; 2: profile received
            if (action == 0) {
                // Requests the WeChat profile with this same listener. Its action-2 completion
                // closes the dialog and hands the profile map to bandWechat.
                UMShareAPI.get(PersonalInfoActivity.this).getPlatformInfo(PersonalInfoActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
            if (action == 2) {
                mWaitDialog.dismiss();
                mPresenter.bandWechat(data);


            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // An error or cancel in either step closes the wait dialog and shows a short toast.
            mWaitDialog.dismiss();
            Toast.makeText(PersonalInfoActivity.this, "登录异常", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mWaitDialog.dismiss();
            Toast.makeText(PersonalInfoActivity.this, "登录取消", Toast.LENGTH_SHORT).show();


        }
    };

    @Override
    public void showSuccefulDialog() {
        // On confirm, the dialog returns 301 to the activity that started this one, the same code
        // this activity's onActivityResult treats as a reload request.
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(getString(R.string.text_save_succ));
        rxDialogSure.getTvSure().setOnClickListener(view -> {
            rxDialogSure.dismiss();
            setResult(301);
            finish();
        });
        rxDialogSure.show();

    }

    @Override
    public void refreshCountDownView(int time) {
        // For example, time 30 disables the button and shows the countdown format filled with 30,
        // while 0 or less re-enables it with the request label. The isEnabled check avoids calling
        // setEnabled again on every tick.
        if (time > 0) {
            if (tv_send_verification.isEnabled()) {
                tv_send_verification.setEnabled(false);
            }
            tv_send_verification.setText(String.format(getString(R.string.countdown_enable_getcheckcode), time));
        } else {
            tv_send_verification.setEnabled(true);
            tv_send_verification.setText(R.string.text_getVerificationCode);
        }
    }

    @Override
    public void showDialog(String mess) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(mess);
        rxDialogSure.show();
    }

    @Override
    public void refreshInfo() {
        // Re-reads the stored record and refills the whole form, including the presenter values.
        Log.e("1805", "========refreshInfo========");
        initUserInfo();
    }

    @Override
    public void showLoading() {
        // The isFinishing check keeps the dialog off a closing window, and the isShowing check
        // prevents showing it twice. hiddeLoading hides the dialog rather than dismissing it, so
        // the same instance can be shown again.
        if (mWaitDialog != null && !isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && !isFinishing() && mWaitDialog.isShowing()) {
            mWaitDialog.hide();
        }
    }

    @Override
    public void setProvinceList(List<PcdInfo> pcdInfos) {
        if (provinceOptions != null)
            provinceOptions.setPicker(pcdInfos);
    }

    @Override
    public void setCityList(List<PcdInfo> pcdInfos) {
        if (cityOptions != null)
            cityOptions.setPicker(pcdInfos);
    }

    @Override
    public void setDistrctList(List<PcdInfo> pcdInfos) {
        if (districtOptions != null)
            districtOptions.setPicker(pcdInfos);
    }

    @Override
    public void setAuthState(Map<String, String> data) {
        tv_wechat.setText("已绑定");
        iv_wechat_more.setVisibility(View.INVISIBLE);
        // The stored NewInfo is updated in place, so its other fields (real name, sex, address,
        // certification) are kept.
        NewInfo newInfo = DataSupport.findFirst(NewInfo.class);
        // newInfo comes from findFirst, which returns null when no row is stored, so this path
        // expects a saved record.
        newInfo.setAvatar(data.get("iconurl"));
        newInfo.setNickName(data.get("name"));
        newInfo.setWxUnionID(data.get("unionid"));
        newInfo.save();
        mPresenter.setMode(9, data.get("iconurl"));
        // 先设置头像
        Glide.with(this)
                .load(data.get("iconurl"))
                .bitmapTransform(new CropCircleTransformation(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imPersonImg);
        String name = tvName.getText().toString();
        String wechat = tv_wechat.getText().toString();

        mPresenter.setMode(5, name);
        mPresenter.setMode(6, wechat);

        mPresenter.setMode(7, tv_mobile.getText().toString());
        // Province and city come from the profile map when the key is present and non-empty, and
        // otherwise from the on-screen text. District always comes from the screen.
        if (data.get("prvinice") == null || "".equals(data.get("prvinice"))) {
            mPresenter.setMode(2, btnProvince.getText().toString());
        } else
            mPresenter.setMode(2, data.get("prvinice"));
        if (data.get("city") == null || "".equals(data.get("city"))) {
            mPresenter.setMode(3, btnCity.getText().toString());
        } else
            mPresenter.setMode(3, data.get("city"));
        mPresenter.setMode(4, btnDistrict.getText().toString());

        // Numeric gender: "1" selects woman and "0" selects man. String.valueOf turns a missing
        // value into "null", which matches neither.
        if ("1".equals(String.valueOf(data.get("gender")))) {
            mPresenter.setMode(1, "女");
            rbtMan.setChecked(false);
            rbtWoman.setChecked(true);
        } else if ("0".equals(String.valueOf(data.get("gender")))) {
            mPresenter.setMode(1, "男");
            rbtMan.setChecked(true);
            rbtWoman.setChecked(false);
        }

        // Also accepts gender given as the text labels. When both checks match, this later block
        // wins, since it sets the same mode and buttons.
        if (data.get("gender").equals("男")) {
            mPresenter.setMode(1, "男");
            rbtMan.setChecked(true);
            rbtWoman.setChecked(false);
        } else if (data.get("gender").equals("女")) {
            mPresenter.setMode(1, "女");
            rbtMan.setChecked(false);
            rbtWoman.setChecked(true);
        }
    }
}
