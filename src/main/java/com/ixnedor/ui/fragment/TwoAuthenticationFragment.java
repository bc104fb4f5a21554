/*
 * Collects the vehicle step: four text fields and a registration date, prefilled from the first
 * stored DriverInfo. finishCreateView builds the date picker before init so that init can move the
 * picker to the stored date. The time field is shared by init, the picker callback and the
 * next-step handler. On next step the text fields are checked in order and a TwoAuthentication
 * goes to activity.setOneInfo(2, ...).
 */
package com.ixnedor.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.TwoAuthentication;
import com.ixnedor.ui.activity.CertificationActivity;
import com.ixnedor.util.MyTime;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.util.Calendar;

import org.litepal.crud.DataSupport;

public class TwoAuthenticationFragment extends BaseFragment {
    @BindView(R.id.et_carNumber)
    EditText etCarNumber;
    @BindView(R.id.et_carColor)
    EditText etCarColor;
    @BindView(R.id.btn_registrationTime)
    TextView btn_registrationTime;
    @BindView(R.id.et_carModels)
    EditText etCarModels;
    @BindView(R.id.et_carUser)
    EditText etCarUser;

    /**
     * Built once in initLisenter. time holds the formatted date, taken from storage or from the
     * last pick.
     */
    private TimePickerView timePickerView;
    private String time;
    private CertificationActivity activity;

    @OnClick({R.id.btn_registrationTime, R.id.btn_preStep, R.id.btn_nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_registrationTime:
                // The null check matters only if a click arrives before finishCreateView has built
                // the picker.
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.btn_preStep:
                activity.updateTwoPreStep();
                break;
            case R.id.btn_nextStep:
                String carNumber = etCarNumber.getText().toString();
                String carColor = etCarColor.getText().toString();
                String carModels = etCarModels.getText().toString();
                String carUser = etCarUser.getText().toString();
                // Checks run in the order number, color, models, user. The first blank field shows
                // its own prompt and stops the step.
                if (RxDataUtils.isNullString(carNumber)) {
                    showTipsDialog(getString(R.string.text_please_carNumber));
                    return;
                }
                if (RxDataUtils.isNullString(carColor)) {
                    showTipsDialog(getString(R.string.text_please_carColor));
                    return;
                }
                if (RxDataUtils.isNullString(carModels)) {
                    showTipsDialog(getString(R.string.text_please_carModels));
                    return;
                }
                if (RxDataUtils.isNullString(carUser)) {
                    showTipsDialog(getString(R.string.text_please_input_carUser));
                    return;
                }
                TwoAuthentication twoAuthentication=new TwoAuthentication();
                twoAuthentication.setCarColor(carColor);
                twoAuthentication.setCarModels(carModels);
                twoAuthentication.setCarNumber(carNumber);
                twoAuthentication.setCarUser(carUser);
                // time is not checked, so it carries the stored or picked value, or null when
                // neither exists.
                twoAuthentication.setRegisterTime(time);

                activity.setOneInfo(2,twoAuthentication);
                break;


        }
    }

    private void showTipsDialog(String content) {
        RxDialogSure sure = new RxDialogSure(getContext());
        sure.setContent(content);
        sure.show();
    }
    @Override
    public void finishCreateView(Bundle state) {
        // The host must be CertificationActivity. initLisenter runs first because init calls
        // timePickerView.setDate, which the null check would otherwise skip.
        activity = (CertificationActivity) getActivity();
        initLisenter();
        init();
    }

    private void init() {
        DriverInfo driverInfo = DataSupport.findFirst(DriverInfo.class);
        if (driverInfo!=null){
            String mdi_car_number = driverInfo.getMdi_car_number();
            String mdi_car_models = driverInfo.getMdi_car_models();
            String mdi_car_color = driverInfo.getMdi_car_color();
            String mdi_car_holder = driverInfo.getMdi_car_holder();
            // The text fields and the date label take the stored values as they are, even when
            // null or blank.
            time = driverInfo.getMdi_car_regdate();
            etCarNumber.setText(mdi_car_number);
            etCarColor.setText(mdi_car_color);
            etCarUser.setText(mdi_car_holder);
            etCarModels.setText(mdi_car_models);
            btn_registrationTime.setText(time);
            if (!RxDataUtils.isNullString(time)){
                // MyTime.SimpleToCalendar turns the stored string into a Calendar so the picker
                // opens on that date.
                Calendar calendar = MyTime.SimpleToCalendar(time);
                if (timePickerView!=null){
                    timePickerView.setDate(calendar);
                }
            }
        }
    }

    private void initLisenter() {
        // The selection callback formats the date with MyTime.getDateForTime, keeps it in time for
        // the next step and shows it on the button. setType shows only the year, month and day
        // wheels.
        timePickerView = new TimePickerView.Builder(getContext(), (date, v) -> {
            time = MyTime.getDateForTime(date);
            btn_registrationTime.setText(time);
        })
                .setTitleText(getString(R.string.textchoose_time))
                .setLineSpacingMultiplier(1.8f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDividerColor(Color.LTGRAY)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication_two;
    }
}
