/*
 * Lets the user apply for a green special line on a route chosen in SelectRouteActivity, adding a
 * name and phone number and ticking an agreement. The route's lineId and its start and end texts
 * come back through onActivityResult, which also shows the address block. Submitting checks the
 * agreement box, then the fields, then asks for confirmation, and lineId is checked again before
 * the presenter submits. The result arrives in returnMsg: success opens ApplyInfoActivity and
 * closes this screen, and failure shows a toast. showLoading and hiddeLoading show and hide a
 * single WaitDialog.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.mvp.contract.ApplyGreenLineContract;
import com.ixnedor.mvp.presenter.ApplyGreenLinePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.SelectRouteAdapter;
import com.ixnedor.util.RxTextUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.util.StringUtils;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogShowLongMsg;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;

/**
 * 申请绿色专线页面
 */
public class ApplyGreenActivity extends BaseActivity<ApplyGreenLinePresenter> implements ApplyGreenLineContract.View {
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.comfirm_guild)
    TextView comfirm_guild;
    @BindView(R.id.et_telphone)
    EditText et_telphone;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_select_route)
    TextView tv_select_route;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.im_switch)
    FrameLayout im_switch;
    @BindView(R.id.et_startAddress)
    TextView et_startAddress;//起点
    @BindView(R.id.et_endAddress)
    TextView et_endAddress;//到达地
    private SelectRouteAdapter selectRouteAdapter;//路线列表适配器
    /**
     * Stays empty until a route is returned, and submission is refused while it is empty.
     */
    private String lineId;
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_green;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created once here and reused by showLoading and hiddeLoading.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        initToolBar();
    }

    @Override
    protected ApplyGreenLinePresenter createPresenter() {
        mPresenter = new ApplyGreenLinePresenter(this);
        return mPresenter;
    }

    private void initToolBar() {
        tv_title.setText("申请绿色专线");
        // The phone number is filled in from StaticUtil.getPhone() but can still be edited.
        et_telphone.setText(StaticUtil.getPhone());
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // The agreement label is made of two appended segments with different colours, rendered
        // into comfirm_guild. Tapping it opens the guide dialog.
        RxTextUtils.getBuilder("")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("我已详细阅读")
                .setForegroundColor(getResources().getColor(R.color.login_text_default))
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("《绿色专线申请须知》")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .setForegroundColor(getResources().getColor(R.color.home_green))
                .into(comfirm_guild);
    }

    @OnClick({R.id.comfirm_guild, R.id.tv_record, R.id.tv_select_route, R.id.bt_commit, R.id.im_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comfirm_guild:
                confirmDialog();
                break;
            case R.id.tv_record:
                Router.skipActivity(this, ApplyInfoActivity.class);
                break;

            // The route prompt and the switch button both open route selection with request code
            // 1.
            case R.id.tv_select_route:
            case R.id.im_switch:
                Router.skipActivityResultCode(this, SelectRouteActivity.class, 1);
                break;
            case R.id.bt_commit:
                // The agreement is checked first, so an unticked box gets its own message before
                // the general empty-field message.
                if (!cb_agree.isChecked()) {
                    showInfoDialog(getString(R.string.text_apply_info2));
                } else {
                    if (isEmpty()) {
                        showInfoDialog(getString(R.string.text_apply_info4));
                    } else {
                        commitDialog(getString(R.string.text_apply_info3));
                    }
                }

                break;
        }
    }


    private void confirmDialog() {
        RxDialogShowLongMsg dialogShowLongMsg = new RxDialogShowLongMsg(this);
        dialogShowLongMsg.setTitle(getString(R.string.text_apply_guide));
        dialogShowLongMsg.setSure(getString(R.string.text_confirm));
        dialogShowLongMsg.setContentGravity(Gravity.LEFT);
        dialogShowLongMsg.setContentLineSpacingExtra(1, 1.5f);
        dialogShowLongMsg.setContent(getString(R.string.text_read_detail));
        dialogShowLongMsg.show();
    }

    private void showInfoDialog(String msg) {
        RxDialogSure sure = new RxDialogSure(this);
        sure.setTitleShow(false);
        sure.setSure(getString(R.string.text_confirm));
        sure.setContent(msg);
        sure.show();
    }

    /**
     * A modal confirmation: tapping outside does not close it. Confirming submits lineId, name and
     * phone when a route is chosen, shows a toast otherwise, and closes the dialog in both cases.
     */
    private void commitDialog(String msg) {
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setTitleShow(false);
        dialogSure.setCancleShow(true);
        dialogSure.setSure(getString(R.string.text_confirm));
        dialogSure.setOnConfirmButtion(new RxDialogSure.ConfirmDialogListener() {
            @Override
            public void onClick() {
                if (!StringUtils.isEmpty(lineId)) {
                    mPresenter.sbumitSavePrivateLine(lineId, et_username.getText().toString(), et_telphone.getText().toString());
                } else {
                    RxToast.error("路线不能为空");
                }
                dialogSure.dismiss();
            }
        });
        dialogSure.setCanceledOnTouchOutside(false);
        dialogSure.setContent(msg);
        dialogSure.show();
    }

    /**
     * Returns true if the start, end, phone or name text is empty, or the agreement box is not
     * ticked.
     */
    private boolean isEmpty() {
        return StringUtils.isEmpty(et_startAddress.getText().toString()) ||
                StringUtils.isEmpty(et_endAddress.getText().toString()) ||
                StringUtils.isEmpty(et_telphone.getText().toString()) ||
                StringUtils.isEmpty(et_username.getText().toString())
                || !cb_agree.isChecked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked; any reply with data is handled and a reply
        // without data is ignored.
        if (data != null) {
            // lineId is overwritten before the check, so an empty reply also clears a route chosen
            // earlier.
            this.lineId = data.getStringExtra("lineId");
            if (!StringUtils.isEmpty(lineId)) {
                showRoute();
                et_startAddress.setText(data.getStringExtra("start"));
                et_endAddress.setText(data.getStringExtra("end"));
            } else {
                RxToast.error("重新获取");
            }
        }
    }


    /**
     * Replaces the route prompt with the start and end address block.
     */
    private void showRoute() {
        tv_select_route.setVisibility(View.GONE);
        findViewById(R.id.include_select_address).setVisibility(View.VISIBLE);
    }

    /**
     * 申请绿色专线结果
     */
    @Override
    public void returnMsg(boolean isSuccess, String msg) {
        // On success the record screen replaces this one. On failure the screen stays open so the
        // user can try again.
        if (isSuccess) {
            Router.skipActivity(this, ApplyInfoActivity.class);
            finish();
        } else
            RxToast.error(msg);
    }


    @Override
    public void showLoading() {
        // Skips the dialog if it is already showing or the activity is finishing, so no dialog is
        // put on a closing window.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.show();
        }
    }


    @Override
    public void hiddeLoading() {
        // Dismisses only a dialog that is showing, and not while the activity is finishing.
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
            mWaitDialog.dismiss();
        }
    }

}
