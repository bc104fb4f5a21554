/*
 * Settings screen for the carpool push reminder (an on/off switch plus a start and end time),
 * cache size and clearing, password change, and logout. initView builds the toolbar and tip text,
 * wires the switch and two hour-minute pickers, then shows the cache size and asks setingPresenter
 * for the saved settings, which come back through setDatas. Any change to the switch or to either
 * time calls submitSet. submitSet copies the switch state and both time labels into the shared
 * model and sends it through mPresenter. The password change skips the presenter and calls the API
 * directly, showing the server's message in a dialog.
 */
package com.ixnedor.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.TimePickerView;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseNObserver;
import com.ixnedor.bean.SetingInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.mvp.contract.SetingContract;
import com.ixnedor.mvp.model.SetingModel;
import com.ixnedor.mvp.presenter.SetingPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.CleanMessageUtil;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.MyTime;
import com.ixnedor.util.RxTextUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogEditText;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class SettingActivity extends BaseActivity<SetingPresenter> implements SetingContract.View{
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.tv_clean_cash)
    TextView tv_clean_cash;

    private TimePickerView startTimeView;
    private TimePickerView endTimeView;

    /**
     * A second presenter instance, used only to load the saved settings; submitting goes through
     * mPresenter.
     */
    SetingPresenter setingPresenter;

    /**
     * One model object is reused by every submit, and its three fields are overwritten each time.
     */
    SetingModel model;

    @Override
    public void finishRefresh() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initListener must run before initData, because the settings request can reach setDatas,
        // which calls setDate on both pickers.
        initToolbar();
        initListener();
        initData();
    }

    private void initData(){
        try {
            // If reading the cache size fails, the error is printed and the label keeps its layout
            // text.
            tv_clean_cash.setText(CleanMessageUtil.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        model = new SetingModel();
        // mPresenter is the instance submitSet uses, so it must be set before any user change can
        // trigger a submit.
        mPresenter = new SetingPresenter(this);
        setingPresenter = new SetingPresenter(this);
        setingPresenter.getSeting();
    }

    private void initListener(){
        // Both pickers start from this one Calendar, which holds the current date and time.
        Calendar selectedStartDate = Calendar.getInstance();
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Acts only when the switch is not already open, so the time rows are shown and a
                // submit is sent only on a real change.
                if (!switchView.isOpened()){
                    switchView.setOpened(true);
                    ll_layout.setVisibility(View.VISIBLE);
                    submitSet();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Hides the time rows and submits "0" only when the switch was open.
                if (switchView.isOpened()){
                    switchView.setOpened(false);
                    ll_layout.setVisibility(View.GONE);
                    submitSet();
                }
            }
        });
        //时间选择器
        startTimeView = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            // The picked time is formatted, shown in the start label, and sent at once along with
            // the current end label and switch state.
            String dateForTime2 = MyTime.getDateForTime2(date);
            tvStartTime.setText(dateForTime2);
            submitSet();
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .setTitleText(getString(R.string.textchoose_time))
                .setLineSpacingMultiplier(1.8f)
                .setDate(selectedStartDate)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .setDividerColor(Color.LTGRAY)
                .build();
        // Works like the start picker but writes to the end label; both still submit every field.
        endTimeView = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            String dateForTime2 = MyTime.getDateForTime2(date);
            tvEndTime.setText(dateForTime2);
            submitSet();
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .setDate(selectedStartDate)
                .setTitleText(getString(R.string.textchoose_time))
                .setDividerColor(Color.LTGRAY)
                .setSubmitColor(getResources().getColor(R.color.home_green))
                .setCancelColor(getResources().getColor(R.color.home_green))
                .setLineSpacingMultiplier(1.8f)//设置两横线的间距，倍数
                .build();
    }


    /**
     * 初始化状态栏
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // Sets a white status bar with dark icons through the immersion bar provided by the base
        // activity.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();

        // Builds the tip as three appended parts: the middle name in green, with grey text before
        // and after it.
        RxTextUtils.getBuilder("")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("温馨提示：开启拼车提醒前，请先关注“")
                .setForegroundColor(getResources().getColor(R.color.mobile_phone_tips))
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("快滴拼车")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .setForegroundColor(getResources().getColor(R.color.home_green))
                .append("”公共号！有跟您行程相似的拼车信息会及时推送给您！")
                .setForegroundColor(getResources().getColor(R.color.mobile_phone_tips))
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .into(tvTips);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_main;
    }

    /**
     * One handler for the five clickable ids; the binding class wraps each with a debouncing
     * listener.
     */
    @OnClick({R.id.rl_startTime, R.id.rl_endTime, R.id.btn_exitLogin, R.id.rl_clean_cash, R.id.rl_modify_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_startTime:
                // The pickers are built in initListener, and the null checks guard a click that
                // comes before they exist.
                if (startTimeView != null)
                    startTimeView.show();
                break;
            case R.id.rl_endTime:
                if (endTimeView != null)
                    endTimeView.show();
                break;
            case R.id.rl_modify_pwd:
                RxDialogEditText rxDialogEditText = new RxDialogEditText(SettingActivity.this);
                // Sure closes the dialog first, then passes the raw text to modifyPwd, which does
                // the validation.
                rxDialogEditText.getTvSure().setOnClickListener(v -> {
                    rxDialogEditText.dismiss();
                    String et = rxDialogEditText.getEt_content().getText().toString();
                    modifyPwd(et);
                });

                rxDialogEditText.show();
                break;
            case R.id.rl_clean_cash:
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(SettingActivity.this);
                rxDialogSureCancel.setContent("是否清除缓存");
                rxDialogSureCancel.getTvSure().setOnClickListener(v -> {
                    rxDialogSureCancel.dismiss();
                    try {
                        CleanMessageUtil.clearAllCache(SettingActivity.this);
                        // After clearing, the size is read again so the label shows what remains.
                        tv_clean_cash.setText(CleanMessageUtil.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                rxDialogSureCancel.show();
                break;
            case R.id.btn_exitLogin: {
                RxDialogSureCancel rxDialogSureCancel2 = new RxDialogSureCancel(this);
                rxDialogSureCancel2.setContent(getString(R.string.text_isExitAccount));
                rxDialogSureCancel2.show();
                rxDialogSureCancel2.getTvSure().setOnClickListener(v -> {
                    rxDialogSureCancel2.cancel();
                    // The stored personal, driver and user records are deleted before push is
                    // stopped and the login screen opens, so login starts with no saved account.
                    StaticUtil.deleteDetailInfo(); // 清空个人认证信息
                    StaticUtil.deleteDriveInfo(); // 清空司机信息
                    StaticUtil.deleteUserInfo();// 清空用户信息
                    JPushInterface.clearAllNotifications(activity);
                    // stopPush is called only while push is running.
                    if (!JPushInterface.isPushStopped(activity)) {
                        JPushInterface.stopPush(activity);
                    }
                    Router.skipLogin(activity, LoginActivity.class);
                });
                break;
            }
        }
    }

    /**
     * 修改密码
     * @param pwd
     */
    private void modifyPwd(String pwd){
        // Input is checked in order: empty text shows one dialog, and anything shorter than 6
        // characters shows another; for example "12345" is rejected and "123456" is sent.
        if ("".equals(pwd)){
            final RxDialogSure rxDialogSure = new RxDialogSure(SettingActivity.this);
            rxDialogSure.setContent("请输入密码");
            rxDialogSure.show();
            return;
        }
        if (pwd.length() < 6){
            final RxDialogSure rxDialogSure = new RxDialogSure(SettingActivity.this);
            rxDialogSure.setContent("请输入正确密码长度");
            rxDialogSure.show();
            return;
        }
        String phone = DataSupport.findFirst(UserInfo.class).getPhone();

        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // the dialogs below can touch views.
        RxService.createNewApi(APIFunction.class).resetPwd(getResetPwdParam(phone, pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNObserver() {
                    @Override
                    protected void onSuccess(BaseEntity entity) throws Exception {

                        // Both branches show the server's result message, so success ("0") and
                        // other codes look the same to the user.
                        if ("0".equals(entity.getResultCode())){
                            final RxDialogSure rxDialogSure = new RxDialogSure(SettingActivity.this);
                            rxDialogSure.setContent(entity.getResultMessage());
                            rxDialogSure.show();
                        }else {
                            final RxDialogSure rxDialogSure = new RxDialogSure(SettingActivity.this);
                            rxDialogSure.setContent(entity.getResultMessage());
                            rxDialogSure.show();
                        }
                    }

                    // Failures are not shown to the user here.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }


                    @Override
                    protected void onCodeError(BaseEntity entity) throws Exception {
                        // The base handler runs first, then the entity's message is shown as a
                        // toast.
                        super.onCodeError(entity);
                        RxToast.normal(entity.getMessage());
                    }
                });
    }

    /**
     * Starts from the common login parameters filled by CommonUtil, then adds the new password
     * under "password".
     */
    private Map<String, String> getResetPwdParam(String phone, String pwd){
        Map<String, String> params = new HashMap<>();
        CommonUtil.getLoginParam(params);
        params.put("password", pwd);
        return params;
    }

    //显示推送开关和提醒时间
    @Override
    public void setDatas(List<SetingInfo> setingInfo) {
        // Only the first record is read. A push value of "0" closes the switch and hides the time
        // rows; any other value leaves the switch as the layout set it.
        if (setingInfo.get(0).getMs_push().equals("0")) {
            switchView.setOpened(false);
            ll_layout.setVisibility(View.GONE);
        }
        // Keeps the first five characters, for example "08:30:00" becomes "08:30", to match the
        // HH:mm format below.
        final String startTime = setingInfo.get(0).getMs_starttime().substring(0, 5);
        final String endTime = setingInfo.get(0).getMs_endtime().substring(0, 5);
        /**
         * 将开始/结束时间转为Calendar显示在TimePickerView
         */
        // 先将string型的date转化为date类型的类型
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            // Both times are parsed in one try block, so if the start time fails to parse, the end
            // time is not set either.
            Date date = format.parse(startTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            startTimeView.setDate(calendar);
            tvStartTime.setText(startTime);
            //结束时间
            Date date2 = format.parse(endTime);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            endTimeView.setDate(calendar2);
            tvEndTime.setText(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the current local time as HH:mm:ss, for example "14:05:09".
     */
    public static String getTimeShort() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(new Date());
    }


    //设置提交
    private void submitSet(){
        // The switch maps to 1 when open and 0 when closed, matching the "0" that setDatas reads
        // as off.
        int s;
        if (switchView.isOpened()){
            s = 1;
        }else {
            s = 0;
        }
        model.setIsOpen(String.valueOf(s));
        // The times come from the labels, so a submit before setDatas or a picker choice sends
        // whatever text the labels hold.
        model.setStartTime(tvStartTime.getText().toString());
        model.setEndTime(tvEndTime.getText().toString());
        // The model must be handed over before submitSet, which sends it.
        mPresenter.setModel(model);
        mPresenter.submitSet();
    }

}
