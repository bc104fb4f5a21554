/*
 * Runs the traffic-violation query screen. The presenter loads province and city lists and hands
 * them to setSeletedList, which fills the picker. Picking a city writes that city's code, plate
 * prefix and engine/frame requirements into the presenter's model, and shows or hides the matching
 * input rows with fitting hints. Commit copies the trimmed inputs into the same model and asks the
 * presenter to query. The presenter then drives showLoading/hiddeLoading, showDialog or
 * startDetail.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CityDto;
import com.ixnedor.bean.ResultCity;
import com.ixnedor.mvp.contract.IllegalinContract;
import com.ixnedor.mvp.model.IllegalinModel;
import com.ixnedor.mvp.presenter.IllegalinPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.OSUtil;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;

import java.util.List;

/**
 * 违章查询
 */
public class IllegalinquiryActivity extends BaseActivity<IllegalinPresenter> implements IllegalinContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.btn_city)
    TextView     btnCity;
    @BindView(R.id.et_carNumber)
    EditText     etCarNumber;
    @BindView(R.id.et_frameNumber)
    EditText     etFrameNumber;
    @BindView(R.id.et_engineNumber)
    EditText     etEngineNumber;
    @BindView(R.id.ll_carJisNumber)
    LinearLayout ll_carJisNumber;
    @BindView(R.id.ll_engine)
    LinearLayout llEngine;

    /**
     * Built once in initCitys and filled later by setSeletedList. Its callback indexes the model's
     * lists, so those lists must be the same ones passed to setPicker.
     */
    private OptionsPickerView cityOptions;
    private WaitDialog        mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_illegalin_mian;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initCitys();
    }


    /**
     * Creates the wait dialog and the city picker, then requests city data. The callback turns a
     * province/city pick into model state and visible form rows.
     */
    private void initCitys() {
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        cityOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            IllegalinModel model = mPresenter.getModel();
            List<List<CityDto>> cityDtos = model.getCityDtos();
            // options1 picks the province and options2 the city inside it, matching the two-level
            // lists given to setPicker.
            String province = model.getResult().get(options1).getProvince();//得到省
            CityDto cityDto = cityDtos.get(options1).get(options2);  //得到cityDto
            String city = cityDto.getCity_name();
            btnCity.setText(province + "->" + city);
            etCarNumber.setText(cityDto.getAbbr());//填充车牌号
            // The city code is kept in the model for the later violation query.
            model.setCityCode(cityDto.getCity_code());//城市和城市代码对应绑定
            //发动机号需要输入的位数（0 表示全部）
            String engineno = cityDto.getEngineno();
            //查询需要【发动机号】
            String engine = cityDto.getEngine();
            //需要输入【车身架】
            String classa = cityDto.getClassa();
            //需要【车身架】长度
            String classno = cityDto.getClassno();
            //需要输发动机后几位
            if (engine.equals(String.valueOf(1))) {
                // For example, engine "1" with engineno "6" shows the row with hint 输入发动机号后6位.
                // Engineno "0" uses the whole-number hint instead.
                model.setEngine(true);
                llEngine.setVisibility(View.VISIBLE);
                if (engineno.equals(String.valueOf(0))) {
                    etEngineNumber.setHint(R.string.text_input_engine_all);
                } else {
                    etEngineNumber.setHint("输入发动机号后" + engineno + "位");
                }
            } else {
                model.setEngine(false);
                llEngine.setVisibility(View.GONE);
            }

            //需要输入车身架后几位
            if (classa.equals(String.valueOf(1))) {
                // Same rule for the frame number: classa "1" shows the row, and classno gives the
                // digit count in the hint, with "0" meaning the full number.
                model.setVin(true);
                ll_carJisNumber.setVisibility(View.VISIBLE);
                if (classno.equals(String.valueOf(0))) {
                    etFrameNumber.setHint(R.string.text_input_vin_all);
                } else {
                    etFrameNumber.setHint("输入车架号后" + classno + "位");
                }
            } else {
                model.setVin(false);
                ll_carJisNumber.setVisibility(View.GONE);
            }


        })
                .setTitleText(getString(R.string.text_city_select))
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setLineSpacingMultiplier(1.8f)//间距
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .setSelectOptions(0, 1)
                .build();
        // Must follow the picker's construction, since setSeletedList calls cityOptions without a
        // null check.
        mPresenter.getCityInfoList();
    }

    @Override
    protected IllegalinPresenter createPresenter() {
        mPresenter = new IllegalinPresenter(this);
        return mPresenter;
    }


    /***
     * 初始化标题栏
     */
    private void initToolbar() {
        tvTitle.setText(R.string.text_violationInquiry);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    @OnClick({R.id.btn_city, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_city: {
                List<ResultCity> result = mPresenter.getModel().getResult();
                // Until the city list has arrived, a toast is shown instead of an empty picker.
                if (result == null || result.size() == 0) {
                    RxToast.normal(getString(R.string.text_cityMessage_getInfos));
                    return;
                }
                //隐藏软键盘
                OSUtil.hideSoftInput(this, view);
                if (cityOptions != null) {
                    cityOptions.show();
                }
                break;
            }
            case R.id.btn_commit: {

                IllegalinModel model = mPresenter.getModel();
                // All three fields are read even when their rows are hidden, so hidden ones
                // usually pass empty strings.
                model.setPlatenumber(etCarNumber.getText().toString().trim());      //车牌号
                model.setVin(etFrameNumber.getText().toString().trim());            //车架号
                model.setEngineno(etEngineNumber.getText().toString().trim());         //发动机号
                mPresenter.getViolationInfos();
                break;
            }
        }
    }


    @Override
    public void setSeletedList(List<ResultCity> resultList, List<List<CityDto>> resultCity) {
        // Fills the picker with provinces and, per province, its cities. Later picks index into
        // these lists.
        cityOptions.setPicker(resultList, resultCity);
    }

    @Override
    public void startDetail(Bundle bundle) {
        Router.skipActivity(this, IllegalinDetailActivity.class, bundle);
        // Finishing here means pressing back from the detail screen skips this form.
        finish();
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure sureDialog = new RxDialogSure(this);
        sureDialog.setContent(msg);
        sureDialog.show();
    }

    @Override
    public void showLoading() {
        // Skips a second show and avoids showing a dialog on an activity that is finishing.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !this.isFinishing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing() && !this.isFinishing()) {
            mWaitDialog.dismiss();
        }
    }

}
