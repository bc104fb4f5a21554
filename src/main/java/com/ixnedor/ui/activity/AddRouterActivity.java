/*
 * Lets the user add a frequently used route, or edit a saved one: a start and an end address
 * picked on a map screen, and an earliest and a latest departure time picked on an hour-minute
 * wheel. The activity keeps no route data of its own. It passes each pick to ReleasePresenter,
 * either through setModel or by forwarding onActivityResult, and its contract callbacks such as
 * setLocationStart, setTime and showSuccessDialog fill the screen. Edit mode is fixed once in
 * initView, from whether the launching intent carries extras. That flag decides which save call
 * the confirm button makes.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CommonRouter;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.TimeDayInfo;
import com.ixnedor.mvp.contract.ReleaseContract;
import com.ixnedor.mvp.presenter.ReleasePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加常用路线页面
 */
public class AddRouterActivity extends BaseActivity<ReleasePresenter> implements ReleaseContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.toolbar)
    Toolbar toolbar;//toolbar
    @BindView(R.id.et_startAddress)
    TextView etStartAddress;//起点
    @BindView(R.id.et_endAddress)
    TextView etEndAddress;//终点
    @BindView(R.id.tv_left)
    TextView tv_left;//左边时间
    @BindView(R.id.tv_right)
    TextView tv_right;//右边时间
    /**
     * Records which label opened the time wheel, 0 for the left (earliest) one and 1 for the right
     * (latest) one. The shared picker callback and setGoff both read it to choose their target.
     */
    private int time = 0;
    private OptionsPickerView timePickerView;//时间滚轮
    /**
     * Set only in initView, when the intent has extras. Chooses between oftenEditSave and
     * uploadAdd on confirm.
     */
    private boolean isEdit = false;//是否编辑

    @Override
    protected int getLayout() {
        return R.layout.activity_add_router;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("添加常用路线");
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // Any extras bundle switches the screen to edit mode. It must hold a serializable
        // CommonRouter under "basebean", whose id is written into the presenter's model before
        // getOftenEdit runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEdit = true;
            CommonRouter commonRouter = (CommonRouter) bundle.getSerializable("basebean");
            mPresenter.getModel().setId("" + commonRouter.getId());
            mPresenter.getOftenEdit();
        }
        mPresenter.getModel();
    }

    @Override
    protected ReleasePresenter createPresenter() {
        mPresenter = new ReleasePresenter(this);
        return mPresenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the presenter can handle the map-picking screens opened with
        // request codes 102 (start) and 103 (end).
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void identityTypeText(String basePassengerType, boolean basePersonalAuthStatus) {

    }

    @Override
    public void setInfoDto(ScheduleDto scheduleDto) {

    }

    @Override
    public void setDriveModel(String sendType) {

    }

    @Override
    public void setIsUpload() {

    }

    @Override
    public void setAdress(String startAdress, String endAdress) {

    }

    @OnClick({R.id.im_switch, R.id.ll_innerhome_start, R.id.ll_innerhome_end, R.id.tv_left,
            R.id.btn_sure, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_switch:
                mPresenter.switchAddress();
                break;
            case R.id.tv_left:
                // The field must be set before the wheel opens, because the one selection callback
                // writes wherever it points.
                time = 0;
                showDataPop();
                break;
            case R.id.tv_right:
                time = 1;
                showDataPop();
                break;
            case R.id.ll_innerhome_start:
                // Request code 102 marks the start address and 103 the end address. The result
                // returns through onActivityResult to the presenter.
                Router.startMapLocation(this, 102);//跳转地图选址
                break;
            case R.id.ll_innerhome_end:
                Router.startMapLocation(this, 103);//跳转地图选址
                break;
            case R.id.btn_sure:
                // The same button saves changes to an existing route in edit mode, or creates a
                // new one otherwise.
                if (isEdit) {
                    mPresenter.oftenEditSave();
                } else {
                    mPresenter.uploadAdd();
                }
                break;
        }
    }

    /**
     * Builds a new wheel on every tap with only hours and minutes enabled (indexes 3 and 4 of the
     * type array) and cyclic scrolling. It opens at the current time. The chosen time is written
     * to the matching label and stored in the model under key 14 (left) or 15 (right).
     */
    private void showDataPop() {
        TimePickerView dataPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // This local variable hides the field, so the field is read as
                // AddRouterActivity.this.time.
                String time = getTime(date);
                if (AddRouterActivity.this.time == 0) {
                    tv_left.setText(time);
                    // Recolours the label in the same way setTime does for values loaded from a
                    // saved route.
                    tv_left.setTextColor(getResources().getColor(R.color.gray_15));
                    mPresenter.setModel(14, time);
                } else {
                    tv_right.setText(time);
                    tv_right.setTextColor(getResources().getColor(R.color.gray_15));
                    mPresenter.setModel(15, time);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setLabel("", "", "", "点", "分", "")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .isCenterLabel(false)
                .build();
        Calendar calendar = Calendar.getInstance();

        dataPickerView.setDate(calendar);
        dataPickerView.show();
    }


    /**
     * Formats in 24-hour, zero-padded form with the default time zone, so 9:05 pm gives "21:05"
     * and 8:03 am gives "08:03". Each call creates its own formatter.
     */
    public static String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }


    @Override
    public void setLocationStart(String startAdress) {
        etStartAddress.setText(startAdress);
    }

    @Override
    public void setLocationEnd(String endAdress) {
        etEndAddress.setText(endAdress);
    }


    /**
     * Only msg is shown; the title and the success flag are ignored.
     */
    @Override
    public void succuDialog(String titile, String msg, boolean isSuccule) {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setContent(msg);
        sure.show();
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setContent(msg);
        sure.show();
    }

    /**
     * Confirming closes the dialog and finishes with result code 201, which tells the caller that
     * a route was saved.
     */
    @Override
    public void showSuccessDialog(String msg) {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setContent(msg);
        sure.getTvSure().setOnClickListener(view -> {
            sure.dismiss();
            setResult(201);
            finish();
        });
        sure.show();
    }


    @Override
    public void showPersountView() {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setContent("请选择最晚出发时间");
        sure.show();
    }

    @Override
    public void showDateTime() {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setContent("请选择最早出发时间");
        sure.show();
    }

    /**
     * When canClick is false, the earliest-departure prompt appears after the options are passed
     * on.
     */
    @Override
    public void setTimerPicker(List<TimeDayInfo> mOption1item, List<String> mOption2items, List<String> mOption3items, boolean canClick) {
        if (timePickerView != null)
            timePickerView.setNPicker(mOption1item, mOption2items, mOption3items);
        if (!canClick) {
            showDateTime();
        }
    }

    /**
     * Writes to whichever label last opened the time wheel, according to the time field.
     */
    @Override
    public void setGoff(String goff) {
        if (time == 0) {
            tv_left.setText(goff);
        } else {
            tv_right.setText(goff);
        }
    }

    /**
     * Fills both addresses and both times from a saved route and colours the time labels as chosen
     * values.
     */
    @Override
    public void setTime(CommonRouter commonRouter) {
        etStartAddress.setText(commonRouter.getDepAb());
        etEndAddress.setText(commonRouter.getDesAb());
        tv_left.setText(commonRouter.getEarliestStartTime());
        tv_right.setText(commonRouter.getAtLatestStartTime());
        tv_left.setTextColor(getResources().getColor(R.color.gray_15));
        tv_right.setTextColor(getResources().getColor(R.color.gray_15));
    }
}
