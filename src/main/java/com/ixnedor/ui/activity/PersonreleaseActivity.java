/*
 * Screen for publishing a trip or adding a common route, where the form's contents depend on the
 * identity and mode the launching intent carries. The view gathers input and pushes each value
 * into the presenter's model through numbered setModel slots. The presenter calls back through
 * ReleaseContract.View to fill pickers, addresses and labels, to show dialogs and to re-enable
 * submission. initView must run initIntent before the pickers are built, because picker setup
 * reads model.isCommonrouter(). After a successful submit, the activity returns the launching
 * intent with result code RELEASERESULTCODE and finishes.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.TimeDayInfo;
import com.ixnedor.mvp.contract.ReleaseContract;
import com.ixnedor.mvp.model.ReleaseModel;
import com.ixnedor.mvp.presenter.ReleasePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxDateUtils;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.shihao.library.XRadioGroup;

public class PersonreleaseActivity extends BaseActivity<ReleasePresenter> implements ReleaseContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_ReleaseItinerary)
    Button btn_ReleaseItinerary;
    @BindView(R.id.cardView_releaseCarpool)
    LinearLayout cardView_releaseCarpool;
    @BindView(R.id.cardView_carpoolType)
    LinearLayout cardViewCarpoolType;
    @BindView(R.id.cardView_personInfo)
    LinearLayout cardViewPersonInfo;
    @BindView(R.id.cardView_acceptPrice)
    LinearLayout cardViewAcceptPrice;
    @BindView(R.id.cardView_allocation)
    LinearLayout cardViewAllocation;
    @BindView(R.id.cardView_models)
    LinearLayout cardViewModels;
    @BindView(R.id.cardView_way)
    LinearLayout cardViewWay;

    @BindView(R.id.tv_gooff)
    TextView tvGooff;
    @BindView(R.id.et_startAddress)
    TextView etStartAddress;
    @BindView(R.id.et_endAddress)
    TextView etEndAddress;
    @BindView(R.id.tv_personCount)
    TextView tvPersonCount;
    @BindView(R.id.et_acceptPrice)
    EditText etAcceptPrice;
    @BindView(R.id.et_allocation)
    EditText etAllocation;
    @BindView(R.id.rg_cm_type)
    RadioGroup rgCmType;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rg_goods)
    RadioGroup rgGoods;
    @BindView(R.id.rg_carpool)
    XRadioGroup rgCarpool;
    @BindView(R.id.edt_introduction)
    EditText edtIntroduction;
    @BindView(R.id.et_models)
    EditText etModels;
    /**
     * Intent extra key; it shares this block with the other string keys the screen and its callers
     * exchange.
     */
    public static final String MYLOCATION = "myLocation";
    @BindView(R.id.et_way)
    EditText etWay;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    private OptionsPickerView personPickerView;
    private OptionsPickerView timePickerView;
    /**
     * Result code that succuDialog sets before finishing, so the caller can recognise a completed
     * publish.
     */
    public static final int RELEASERESULTCODE = 201;
    /**
     * Set true by initData when the profile flag equals "1"; passed to upload so the presenter
     * knows whether the contact card was hidden.
     */
    boolean isAuth;
    public static final String ENDLOCATION = "endLocation";
    public static final String STARTLOCATION = "startLocation";
    /**
     * Submission guard: set on the first tap of the publish button and cleared only when the
     * presenter calls setIsUpload, so repeated taps during an upload are ignored.
     */
    private boolean isUpload = false;
    public static final String IDENTITYTYPE = "identityType";
    public static final String RELEASECOMMONROUTER = "releasecommonrouter";
    public static final String COMMONROUTER = "commonrouter";

    @Override
    protected int getLayout() {
        return R.layout.activity_lookperson_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // Must come before initPickerView, which branches on the model state this sets up.
        mPresenter.initIntent(getIntent(), this);
        initRGListener();
        initPickerView();

    }

    private void initPickerView() {
        ReleaseModel model = mPresenter.getModel();
        // In common-route mode the count defaults to 1 in slot 1, and the hint shows it, so the
        // user need not open the picker.
        if (model.isCommonrouter()) {
            mPresenter.setModel(1, String.valueOf(1));
            tvPersonCount.setHint("1人");
        }
        //创建人数的选择器
        List<String> options1Items = new ArrayList<>();
        // Builds the entries "1" to "8", so picker index options1 maps to a count of options1 + 1;
        // for example, index 3 gives "4".
        for (int i = 1; i <= 8; i++) {
            options1Items.add(String.valueOf(i));
        }
        personPickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1);
            tvPersonCount.setText(tx + "人");
            mPresenter.setModel(1, options1Items.get(options1));
            //设置人数后如果没有设置出行时间就弹出选择出行时间
            if (RxDataUtils.isNullString(mPresenter.getModel().getStartdate())) {
                showDateTime();
            }

        }).setTitleText(getString(R.string.text_person_selector)).setContentTextSize(20)
                .setLabels("人", "", "")
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 3)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .build();
        personPickerView.setPicker(options1Items);//添加数据


        //创建时间的选择器
        String date = RxDateUtils.getOldDate(0);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Calendar calendar = Calendar.getInstance();
        // The default departure is one hour from now, rounded down to the hour. At 14:20 on the
        // 5th this gives 15:20 on the 5th, so the label is 今天 and the time 15:00. At 23:30 on the
        // 5th it gives 00:30 on the 6th, so the day differs and the label is 明天, with a
        // "year-month-6" date and 0:00.
        calendar.add(Calendar.MINUTE, 60);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int getDay = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        String tx = "";
        // Only the day of the month is compared, which is enough because adding 60 minutes moves
        // the date by at most one day.
        if (day == getDay) {
            tx = "今天";
            if (model.isCommonrouter()) {
                mPresenter.setModel(2, date);
            }
        } else {
            date = year + "-" + month + "-" + getDay;
            tx = "明天";
            if (model.isCommonrouter()) {
                mPresenter.setModel(2, date);
            }
        }
        // The hour-ahead default is written into the model and the label only in common-route
        // mode; otherwise the time stays unset until the user picks one.
        if (model.isCommonrouter()) {
            mPresenter.setModel(3, hours + ":00");
            tvGooff.setText(tx + " " + hours + ":00");
        }

        // The selected indices go straight to the presenter, which owns the day, hour and minute
        // lists and turns the indices into a date and time.
        timePickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mPresenter.setTimerPickerInfo(options1, options2, options3);
        })
                .setTitleText(getString(R.string.text_time_select)).setContentTextSize(20)
                .setLineSpacingMultiplier(1.8f)
                .setLabels("", "点", "分").setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, hours)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .build();
        // Runs after timePickerView is built, so setTimerPicker, if it is called, has a picker to
        // fill; initData then applies the profile-dependent parts of the form.
        mPresenter.initTimeData();
        initData();


    }

    @Override
    public void setTimerPicker(List<TimeDayInfo> newTimeDayInfo, List<String> newHoursInfo, List<String> newMinsInfo, boolean isLoop) {
        // Guards against a presenter callback arriving before the picker has been built.
        if (timePickerView != null) {
            timePickerView.setNPicker(newTimeDayInfo, newHoursInfo, newMinsInfo);
        }
        // When isLoop is false, the refreshed lists are shown to the user right away.
        if (!isLoop) {
            showDateTime();
        }
    }

    @Override
    public void setGoff(String msg) {
        tvGooff.setText(msg);
    }

    @Override
    public void setIsUpload() {
        // Called by the presenter to re-open the publish button after an upload attempt; without
        // it, every later tap returns early.
        isUpload = false;
    }

    //  设置默认联系方式，并判断用户是否已个人认证及同意免责声明
    private void initData() {
        DetailInfo detailInfo = StaticUtil.getDetailInfo();
        if (detailInfo != null) {
            // A profile flag of "1" marks the user as authenticated and hides the contact card.
            // Otherwise the card is shown and the profile phone number, if present, is pre-filled
            // and locked.
            if (detailInfo.getMb_grrz().equals(String.valueOf(1))) {
                isAuth = true;
                cardViewPersonInfo.setVisibility(View.GONE);
            } else {
                String phoneNumber = detailInfo.getMb_mobile();
                if (!RxDataUtils.isNullString(phoneNumber)) {
                    etPhoneNumber.setText(phoneNumber);
                    etPhoneNumber.setEnabled(false);
                }
                cardViewPersonInfo.setVisibility(View.VISIBLE);
            }
            String disclaimer = detailInfo.getMb_agreestatement();
            // Any value other than "1" opens the disclaimer screen with request code 10; its
            // result reaches the presenter through onActivityResult.
            if (!disclaimer.equals(String.valueOf(1))) {
                Router.skipActivityResultCode(this, DisclaimerActivity.class, 10);
            }
        } else {
            // With no cached profile, the contact card stays visible with empty fields.
            cardViewPersonInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ReleasePresenter createPresenter() {
        // Assigns the field as well as returning it, so mPresenter is usable however the base
        // class stores the result.
        mPresenter = new ReleasePresenter(this);
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    //    初始化radioGroup监听
    private void initRGListener() {
        DetailInfo detailInfo = StaticUtil.getDetailInfo();
        if (detailInfo != null) {
            String mb_sex = detailInfo.getMb_sex();
            // Seeds the model's sex from the profile, so a value exists even if the user never
            // touches the group.
            mPresenter.getModel().setSex(mb_sex);
        }
        rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = activity.findViewById(checkedId);
            String text = rb.getText().toString();
            // A button with empty text maps to "1" in slot 11; any other button's label is stored
            // as-is.
            if ("".equals(text)) {
                mPresenter.setModel(11, "1");
            } else {
                mPresenter.setModel(11, text);
            }
        });

        rgGoods.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = activity.findViewById(checkedId);
            String text = rb.getText().toString();
            mPresenter.setModel(4, text);
        });
        // XRadioGroup reports the checked id as its second argument; the label text goes into slot
        // 5.
        rgCarpool.setOnCheckedChangeListener((xRadioGroup, i) -> {
            RadioButton rb = activity.findViewById(i);
            String text = rb.getText().toString();
            mPresenter.setModel(5, text);
        });
        // The label of the checked identity button is handed to the presenter, which decides how
        // the form changes.
        rgCmType.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = activity.findViewById(checkedId);
            String identityType = rb.getText().toString();
            mPresenter.toggleIdentity(identityType);
        });
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // Sets a white status bar with dark icons.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.ll_personCount, R.id.ll_gooff, R.id.ll_innerhome_start, R.id.ll_innerhome_end, R.id.im_switch,
            R.id.btn_ReleaseItinerary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_personCount:
                if (personPickerView != null) {
                    personPickerView.show();
                }

                break;
            case R.id.ll_gooff:
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.ll_innerhome_start:
                // Request codes 102 and 103 tell the start and end map pickers apart when results
                // come back through onActivityResult.
                Router.startMapLocation(this, 102);
                break;
            case R.id.ll_innerhome_end:
                Router.startMapLocation(this, 103);
                break;
            case R.id.im_switch:
                mPresenter.switchAddress();
                break;
            case R.id.btn_ReleaseItinerary:
                // Drops repeated taps while an upload is in progress; see setIsUpload.
                if (isUpload) {
                    return;
                }
                isUpload = true;
                String acceptPrice = etAcceptPrice.getText().toString();
                String allocation = etAllocation.getText().toString();
                String models = etModels.getText().toString();
                String remark = edtIntroduction.getText().toString();
                String way = etWay.getText().toString();
                String name = etName.getText().toString();
                String phoneNumber = etPhoneNumber.getText().toString();
                // Text fields are read only at submit time and written into slots 6 to 13; slot 11
                // is skipped because the sex listener fills it.
                mPresenter.setModel(6, acceptPrice);
                mPresenter.setModel(7, allocation);
                mPresenter.setModel(8, models);
                mPresenter.setModel(9, remark);
                mPresenter.setModel(10, way);
                mPresenter.setModel(12, name);
                mPresenter.setModel(13, phoneNumber);
                mPresenter.upload(isAuth);
                break;

        }
    }

    @Override
    public void showDialog(String message) {
        final RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(message);
        rxDialogSure.show();
    }

    @Override
    public void showPersountView() {
        if (personPickerView != null) {
            personPickerView.show();
        }

    }

    @Override
    public void showDateTime() {
        if (timePickerView != null) {
            timePickerView.show();
        }
    }

    @Override
    public void setDriveModel(String models) {
        etModels.setText(models);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the map picks (102, 103) and the disclaimer (10), is handled by
        // the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void identityTypeText(String identity, boolean isCommonrouter) {
        // Common-route mode relabels the button and title and swaps the carpool card for the
        // carpool-type card; the identity branch below may then overwrite the title.
        if (isCommonrouter) {
            btn_ReleaseItinerary.setText(R.string.text_add_shcedule);
            tvTitle.setText(R.string.text_add_common_router);
            cardViewCarpoolType.setVisibility(View.VISIBLE);
            cardView_releaseCarpool.setVisibility(View.GONE);
        } else {
            cardViewCarpoolType.setVisibility(View.GONE);
        }
        // Only "passengers" and "owner" change the cards; any other identity leaves the layout as
        // set above.
        if (identity.equals("passengers")) {
            tvTitle.setText(R.string.text_peopleforcar);
            cardViewPersonInfo.setVisibility(View.GONE);
            cardViewAllocation.setVisibility(View.GONE);
            cardViewModels.setVisibility(View.GONE);
            cardViewWay.setVisibility(View.GONE);
            cardViewAcceptPrice.setVisibility(View.VISIBLE);
        } else if (identity.equals("owner")) {
            tvTitle.setText(R.string.text_carforpeople);
            cardViewPersonInfo.setVisibility(View.GONE);
            cardViewAcceptPrice.setVisibility(View.GONE);
            cardViewAllocation.setVisibility(View.VISIBLE);
            DetailInfo detailInfo = StaticUtil.getDetailInfo();
            // The vehicle-model card is hidden only when this profile flag equals "1"; otherwise
            // its visibility stays as it was.
            if (detailInfo != null && detailInfo.getMb_czrz().equals(String.valueOf(1))) {
                cardViewModels.setVisibility(View.GONE);
            }
            cardViewWay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdress(String startAddress, String endAddress) {
        etStartAddress.setText(startAddress);
        etEndAddress.setText(endAddress);
    }

    @Override
    public void setInfoDto(ScheduleDto scheduleDto) {
        // Fills the form from an existing schedule, with the addresses going through setAdress.
        setAdress(scheduleDto.getMi_departure(), scheduleDto.getMi_destination());
        etAcceptPrice.setText(scheduleDto.getMi_acceptprice());
        etAllocation.setText(scheduleDto.getMi_acceptprice());
        etModels.setText(scheduleDto.getMi_car());
        etWay.setText(scheduleDto.getMi_wayaddrs());
        edtIntroduction.setText(scheduleDto.getMi_remark());


    }

    @Override
    public void setLocationStart(String name) {
        etStartAddress.setText(name);
    }

    @Override
    public void setLocationEnd(String name) {
        etEndAddress.setText(name);
    }

    @Override
    public void setTime(CommonRouter commonRouter) {

    }

    @Override
    public void showSuccessDialog(String message) {
    }

    @Override
    public void succuDialog(String identityType, String message, boolean releasecommonrouter) {
        // The analytics event is sent only for a trip publish, not for a common route.
        if (!releasecommonrouter) {
            MobclickAgent.onEvent(this, "scheduleRelease");
        }
        final RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(message);
        // On confirm, the flags are written into the launching intent and returned with
        // RELEASERESULTCODE before the screen closes, so the caller can tell a common route from a
        // trip and knows which identity was used.
        rxDialogSure.getTvSure().setOnClickListener(v -> {
            Intent intent = getIntent();
            intent.putExtra(RELEASECOMMONROUTER, releasecommonrouter);
            intent.putExtra(IDENTITYTYPE, identityType);
            setResult(RELEASERESULTCODE, intent);
            this.finish();
        });
        rxDialogSure.show();
    }

}
