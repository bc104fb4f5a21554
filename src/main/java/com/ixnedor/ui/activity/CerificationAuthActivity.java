/*
 * Read-only screen showing the vehicle owner's certification details from the local LitePal
 * database. initData reads the first stored DriverInfo and the first stored DetailInfo once, when
 * the view is built, and fills each group of views only when its row exists. RxDataUtils partly
 * hides names, the ID number and the plate before display. The four image views get fixed local
 * images when the matching image field is set; the stored image values themselves are not loaded.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.util.RxDataUtils;

import org.litepal.crud.DataSupport;

/**
 * 描述 : 车主认证信息展示页面
 */

public class CerificationAuthActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.et_carName)
    TextView etCarName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_idcard)
    TextView etIdcard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_collectionTime)
    TextView btnCollectionTime;
    @BindView(R.id.tv_carNumber)
    TextView tvCarNumber;
    @BindView(R.id.tv_carModels)
    TextView tvCarModels;
    @BindView(R.id.tv_carColor)
    TextView tvCarColor;
    @BindView(R.id.tv_carUser)
    TextView tvCarUser;
    @BindView(R.id.btn_registrationTime)
    TextView btnRegistrationTime;
    @BindView(R.id.im_mydriverLicense)
    ImageView imMydriverLicense;
    @BindView(R.id.im_myDrivinglicense)
    ImageView imMyDrivinglicense;
    @BindView(R.id.im_idcard_positive)
    ImageView imIdcardPositive;
    @BindView(R.id.im_idcard_side)
    ImageView imIdcardSide;

    @Override
    protected int getLayout() {
        return R.layout.activity_carowner_auth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initToolbar();
        initData();
    }

    private void initData() {
        // findFirst gives the first stored row, or null when the table is empty; each null row
        // leaves its views with their layout text.
        DriverInfo driverinfo = DataSupport.findFirst(DriverInfo.class);
        //车主用户信息
        DetailInfo userinfo = DataSupport.findFirst(DetailInfo.class);
        if (userinfo != null) {
            String mb_province = userinfo.getMb_province();
            String mb_city = userinfo.getMb_city();
            String mb_district = userinfo.getMb_district();
            // The three address parts are joined with single spaces, for example "A", "B" and "C"
            // become "A B C".
            tvAddress.setText(mb_province + " " + mb_city + " " + mb_district);
            String mb_sex = userinfo.getMb_sex();
            // The string "2" shows the woman label; any other value shows the man label.
            tvSex.setText(getString(mb_sex.equals(String.valueOf(2)) ? R.string.text_woman : R.string.text_man));
        }
        if (driverinfo != null) {
            String mdi_realname = driverinfo.getMdi_realname();
            // Names longer than one character are partly hidden; a one-character name is shown as
            // it is.
            if (mdi_realname.length() > 1) {
                etCarName.setText(RxDataUtils.hideName(mdi_realname));
            } else {
                etCarName.setText(mdi_realname);
            }
            String mdi_idcard = driverinfo.getMdi_idcard().trim();
            // Only a trimmed ID of exactly 18 characters is masked; any other length is shown
            // unchanged.
            if (mdi_idcard.length() == 18) {
                etIdcard.setText(RxDataUtils.hideIdCard(mdi_idcard));
            } else {
                etIdcard.setText(mdi_idcard);
            }
            btnCollectionTime.setText(driverinfo.getMdi_firstdriverlicensedate());
            String mdi_status = driverinfo.getMdi_status();
            //审核状态
            if (mdi_status.equals(String.valueOf(2))) {
                // "2" shows the not-passed text and "1" the passed text; any other status leaves
                // tvState as the layout set it.
                tvState.setText(R.string.text_no_pass_commit);
            } else if (mdi_status.equals(String.valueOf(1))) {
                tvState.setText(R.string.text_pass_auth);
            }

            String mdi_car_number = driverinfo.getMdi_car_number().trim();
            // Trimmed plate numbers of 7 or more characters are masked; shorter ones are shown as
            // they are.
            if (mdi_car_number.length() >= 7) {
                tvCarNumber.setText(RxDataUtils.hideCard(mdi_car_number));
            } else {
                tvCarNumber.setText(mdi_car_number);
            }
            tvCarModels.setText(driverinfo.getMdi_car_models());
            tvCarColor.setText(driverinfo.getMdi_car_color());
            String mdi_car_holder = driverinfo.getMdi_car_holder();
            if (mdi_car_holder.length() > 1) {
                tvCarUser.setText(RxDataUtils.hideName(mdi_car_holder));
            } else {
                tvCarUser.setText(mdi_car_holder);
            }
            btnRegistrationTime.setText(driverinfo.getMdi_car_regdate());
            String driverLicense = driverinfo.getMdi_driverlicense_img();//正页
            String dsideLicense = driverinfo.getMdi_driverlicense_img2();//副页
            String mIdcardImg = driverinfo.getMdi_idcard_img();//正页
            String mIdcardImg2 = driverinfo.getMdi_idcard_img2();//副页
            // Only whether each image string is present is checked; the picture shown is a fixed
            // local resource, not the stored image.
            if (!RxDataUtils.isNullString(driverLicense)) {
                imMydriverLicense.setImageResource(R.mipmap.cl1);
            }
            if (!RxDataUtils.isNullString(dsideLicense)) {
                imMyDrivinglicense.setImageResource(R.mipmap.br1);
            }

            if (!RxDataUtils.isNullString(mIdcardImg)) {
                imIdcardPositive.setImageResource(R.mipmap.cl1);
            }
            if (!RxDataUtils.isNullString(mIdcardImg2)) {
                imIdcardSide.setImageResource(R.mipmap.br1);
            }
        }

    }

    private void initToolbar() {
        tvTitle.setText(R.string.owner_certification);
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener((v) -> finish());
    }

}
