/*
 * Lists schedule messages in a pull-to-refresh list backed by MessagePresenter. Page 1 is loaded
 * on open, on pull and when an event arrives on EVENT_ACTION_REFRESHMESSAGE. The presenter answers
 * through setData and hiddeLoading. Row buttons call a phone number, choose a navigation start or
 * end point, or agree to or refuse a signup through the presenter. The presenter's routerMap leads
 * back to skipNavigationMap, which opens MapNavigationActivity. Tapping a row opens
 * ScheduleDetailActivity for result unless the item has ended. The EventBus registration made in
 * initToolbar is released in onDestroy.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.MessageContract;
import com.ixnedor.mvp.presenter.MessagePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.MessageAdapter;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MessageInfoActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {

    /**
     * Tag that other screens post to so this list reloads itself.
     */
    public static final String EVENT_ACTION_REFRESHMESSAGE = "event_action_refreshmessage";
    public static final int MESSAGERESULTCODE = 102;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private WaitDialog mWaitDialog;

    private MessageAdapter messageAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    @Override
    public void onBackPressed() {
        // Back always returns result 301 before finishing, unlike the toolbar tap, which finishes
        // with no result set.
        setResult(301);
        finish();
    }

    private void initRecyclerView() {
        // The wait dialog must exist before showLoading at the end of this method, because
        // showLoading skips a null dialog.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(recyclerView, this);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemChildClickListener((view, position, holder) -> {
            ScheduleDto item = messageAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_contacts:
                    String mi_mobile = item.getMi_mobile();
                    Router.call(activity, mi_mobile);
                    break;
                case R.id.tv_callphone:
                    String mdi_mobile = item.getMdi_mobile();
                    Router.call(activity, mdi_mobile);
                    break;
                case R.id.tv_navigation:
                    RxDialogChoose rxDialogChoose = new RxDialogChoose(activity);
                    rxDialogChoose.setTv_one(getString(R.string.text_navigation_start));
                    rxDialogChoose.setTv_two(getString(R.string.text_navigation_end));
                    rxDialogChoose.setTv_three(getString(R.string.text_cancel));
                    // The first option plans from the item as the start (type 1), the second as
                    // the end (type 2). The third option gets no listener here.
                    rxDialogChoose.getTv_one().setOnClickListener(v -> {
                        rxDialogChoose.dismiss();
                        mPresenter.routerMap(1, item);
                    });
                    rxDialogChoose.getTv_two().setOnClickListener(v -> {
                        rxDialogChoose.dismiss();
                        mPresenter.routerMap(2, item);
                    });
                    rxDialogChoose.show();
                    break;
                //同意用户报名
                case R.id.tv_agree:
                    final RxDialogSureCancel rxDialogSureCancel1 = new RxDialogSureCancel(this);
                    rxDialogSureCancel1.setContent(getString(R.string.text_comfir_agree_user_quest));
                    rxDialogSureCancel1.show();
                    rxDialogSureCancel1.getTvSure().setOnClickListener(v1 -> {
                        rxDialogSureCancel1.dismiss();
                        // State 1 agrees and state 2 refuses, both keyed by the item's mil_id.
                        mPresenter.updatelogstate(1, item.getMil_id());
                    });
                    break;
                //拒绝用户报名
                case R.id.tv_refuse:
                    final RxDialogSureCancel rxDialogSureCancel2 = new RxDialogSureCancel(this);
                    rxDialogSureCancel2.setContent(getString(R.string.text_confir_user_jujue));
                    rxDialogSureCancel2.show();
                    rxDialogSureCancel2.getTvSure().setOnClickListener(v -> {
                        rxDialogSureCancel2.dismiss();
                        mPresenter.updatelogstate(2, item.getMil_id());
                    });
                    break;
                default:
                    break;
            }
        });
        messageAdapter.setOnItemClickListener((position, holder) -> {
            // Any exception here, such as a null mi_isover, is printed and the tap is ignored.
            try {
                ScheduleDto item = messageAdapter.getItem(position);
                // An item with mi_isover "1" counts as ended unless its mi_state is "-2". For
                // example, isover "1" with state "-2" still opens the detail screen.
                if (item.getMi_isover().equals("1") && !item.getMi_state().equals("-2")) { //已结束
                    return;
                }
                if (item.getMil_title().contains("结束")) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("basebean", item);
                bundle.putString("isDriver", "2");
                // The identity type comes from preferences and is "" when nothing was stored.
                bundle.putSerializable("identityType", PreferenceUtil.getString("scheduleIdentiType", ""));
                Router.skipActivityResultCode(activity, ScheduleDetailActivity.class, bundle, 301);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        showLoading();
        mPresenter.getMessageInfo(1);
        // A pull reloads page 1. With load-more disabled, addData is reached only if the presenter
        // calls it itself.
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getMessageInfo(1));
        refreshLayout.setEnableLoadmore(false); //设置禁止加载
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected MessagePresenter createPresenter() {
        // Assigns mPresenter as well as returning it, so the field is set even if the caller
        // ignores the return value.
        return mPresenter = new MessagePresenter(this);
    }

    private void initToolbar() {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.text_message_infos);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setOnClickListener(v -> finish());
    }

    @Subscriber(tag = EVENT_ACTION_REFRESHMESSAGE, mode = ThreadMode.MAIN)
    public void refreshData(String str) {
        // autoRefresh fires the refresh listener, which reloads page 1 through the presenter.
        refreshLayout.autoRefresh();
    }


    @Override
    public void setData(List<ScheduleDto> forumReplyBeans) {
        // Replaces the whole list, then stops the pull indicator.
        messageAdapter.setData(forumReplyBeans);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void addData(List<ScheduleDto> forumReplyBeans) {
        messageAdapter.addMoreList(forumReplyBeans);
    }

    @Override
    public void skipNavigationMap(Bundle bundle) {
        Router.skipActivity(activity, MapNavigationActivity.class, bundle);
    }

    @Override
    public void showLoading() {
        // Showing is skipped while the activity is finishing, which avoids showing a dialog on a
        // closing window.
        if (mWaitDialog != null && !isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // The dialog is hidden rather than dismissed, so showLoading can show it again. The pull
        // indicator is also stopped here.
        if (mWaitDialog != null && !isFinishing() && mWaitDialog.isShowing()) {
            mWaitDialog.hide();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


}
