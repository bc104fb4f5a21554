/*
 * Drives a three-step owner certification screen: a three-column RecyclerView shows step
 * indicators, and a FragmentManager swaps three step fragments inside R.id.tb. Public methods here
 * forward step data, image uploads and commits to CertificationPresenter. The presenter answers
 * through the contract callbacks, which move the indicator and the fragment forward or back
 * together. lastSelectedPosition records the visible fragment so each switch can hide it. A
 * Handler given to setHandler receives message codes from nextStep and shownextStep, and a
 * DriverInfo record read through LitePal sets the review status line.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CarColor;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.mvp.contract.CertificationContract;
import com.ixnedor.mvp.model.BaseStep;
import com.ixnedor.mvp.model.CertificationModel;
import com.ixnedor.mvp.presenter.CertificationPresenter;
import com.ixnedor.ui.adapter.CertificationAdapter;
import com.ixnedor.ui.fragment.OneAuthenticationFragment;
import com.ixnedor.ui.fragment.ThreeAuthenticationFragment;
import com.ixnedor.ui.fragment.TwoAuthenticationFragment;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CertificationActivity extends BaseActivity<CertificationPresenter> implements CertificationContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shaftRecyclerView)
    RecyclerView shaftRecyclerView;
    private CertificationAdapter certificationAdapter;
    private FragmentManager fm;
    /**
     * Step fragments in order; an index into this list is the position updateFragment takes.
     */
    private List<Fragment> fragments;
    /**
     * Index of the fragment currently visible in R.id.tb; it starts at 0 because initFragments
     * places the first fragment there, and updateFragment hides this one before showing the next.
     */
    private int lastSelectedPosition = 0;
    private WaitDialog mWaitDialog;

    @Override
    public void showColors(List<CarColor> carColors) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_carowner_certification;
    }

    /**
     * Set only through setHandler; while it is null, onNewIntent skips the auth recheck and
     * nextStep and shownextStep send nothing.
     */
    private Handler mHandler;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // Also creates mWaitDialog and the step adapter, which showLoading and updateAdapter rely
        // on.
        initRecyclerView();
        initFragments();
        init();
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mHandler != null) {
            mPresenter.checkAlipayAuth(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity starts, passing false, unlike the onNewIntent path which
        // passes true.
        mPresenter.checkAlipayAuth(false);
    }

    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * Reads the first stored DriverInfo: status "2" shows the not-passed text, "1" the passed
     * text, and any other status or no record hides the status line.
     */
    private void init() {
        DriverInfo info = DataSupport.findFirst(DriverInfo.class);
        if (info != null) {
            String mdi_status = info.getMdi_status();
            //1已审核 2审核不通过
            if (mdi_status.equals(String.valueOf(2))) {
                tvState.setText(R.string.text_no_pass_commit);
            } else if (mdi_status.equals(String.valueOf(1))) {
                tvState.setText(R.string.text_pass_auth);
            } else {
                tvState.setVisibility(View.GONE);
            }
        } else {
            tvState.setVisibility(View.GONE);
        }
    }

    private void initFragments() {
        fm = getSupportFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new OneAuthenticationFragment());
        fragments.add(new TwoAuthenticationFragment());
        fragments.add(new ThreeAuthenticationFragment());
        FragmentTransaction transaction = fm.beginTransaction();
        // Only the first fragment goes in with replace; later switches in updateFragment hide and
        // add or show, so the other fragments keep their state.
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
    }

    public CertificationModel getModel() {
        return mPresenter.getModel();
    }

    /**
     * setOneInfo and setOneDatasNotNext both call setOneMode and differ in the step and final
     * flag: the caller's step with false, or step 1 with true.
     */
    public void setOneInfo(int step, BaseStep data) {
        mPresenter.setOneMode(step, data, false);
    }

    public void setOneDatasNotNext(BaseStep data) {
        mPresenter.setOneMode(1, data, true);
    }

    @Override
    protected CertificationPresenter createPresenter() {
        // Assigns the field here as well as returning it.
        mPresenter = new CertificationPresenter(this);
        return mPresenter;
    }

    /**
     * Marks indicator 1 selected and shows fragment 1, the second step; updateTwoStep does the
     * same for index 2.
     */
    @Override
    public void updateOneStep() {
        updateAdapter(1, true);
        updateFragment(1);
    }

    @Override
    public void updateTwoStep() {
        updateAdapter(2, true);
        updateFragment(2);
    }

    @Override
    public void showLoading() {
        // Skips when the dialog does not exist yet, the activity is finishing, or the dialog is
        // already showing, so repeated calls do not stack.
        if (mWaitDialog != null && !CertificationActivity.this.isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && !CertificationActivity.this.isFinishing() && mWaitDialog.isShowing()) {
            // Hides rather than dismisses, so showLoading can show the same dialog instance again.
            mWaitDialog.hide();
        }
    }

    @Override
    public void showContentDialog(String msg) {
        RxDialogSure dialogSure = new RxDialogSure(CertificationActivity.this);
        dialogSure.setContent(msg);
        // Confirming this dialog closes the activity; showTipsDialog below leaves the activity
        // open.
        dialogSure.getTvSure().setOnClickListener(view -> CertificationActivity.this.finish());
        dialogSure.show();
    }

    @Override
    public void showTipsDialog(String msg) {
        RxDialogSure dialogSure = new RxDialogSure(CertificationActivity.this);
        dialogSure.setContent(msg);
        dialogSure.show();
    }

    /**
     * nextStep and shownextStep relay presenter callbacks to the registered handler as empty
     * messages 2 and 3; without a handler they are dropped.
     */
    @Override
    public void nextStep() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void shownextStep() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(3);
        }
    }

    public void setImageUrl(int position, String result) {
        mPresenter.setImageUrl(position, result);
    }

    /**
     * Steps back from the second step: clears indicator 1 and shows fragment 0; updateThPreStep
     * does the same from the third step.
     */
    public void updateTwoPreStep() {
        updateAdapter(1, false);
        updateFragment(0);
    }

    public void commitThStep() {
        mPresenter.uploadThStep();
    }

    public void uploadImg(String url, int type) {
        mPresenter.lubanImg(url, type);
    }

    public void updateThPreStep() {
        updateAdapter(2, false);
        updateFragment(1);
    }


    public CertificationPresenter getPresenter() {
        return mPresenter;
    }


    private void updateFragment(int position) {
        // Positions past the last fragment are ignored and leave lastSelectedPosition unchanged.
        if (position > fragments.size() - 1) {
            return;
        }
        FragmentTransaction beginTransaction = fm.beginTransaction();
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Fragment to = fragments.get(position);
        if (to == null) {
            return;
        }
        if (!to.isAdded()) {    // 先判断是否被add过
            beginTransaction.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, to); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            beginTransaction.hide(fragments.get(lastSelectedPosition)).show(to); // 隐藏当前的fragment，显示下一个
        }
        // commitAllowingStateLoss lets the switch proceed even after the activity state is saved,
        // at the cost of the change possibly being lost on restore.
        beginTransaction.commitAllowingStateLoss();
        // Updated after the commit so the next switch hides this fragment. Example: going 0 to 1
        // hides fragment 0, adds fragment 1 and sets the index to 1; going back to 0 then hides 1
        // and shows 0, which is already added.
        lastSelectedPosition = position;
    }

    private void initToolbar() {
        tvTitle.setText(R.string.owner_certification);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(view -> CertificationActivity.this.finish());
    }

    private void initRecyclerView() {
        // The shared loading dialog is created here despite the method name; showLoading and
        // hiddeLoading reuse this one instance.
        mWaitDialog = DialogHelper.getWaitDialog(CertificationActivity.this, getString(R.string.text_loading));
        shaftRecyclerView.setHasFixedSize(true);
        // Three columns, one per certification step.
        shaftRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        certificationAdapter = new CertificationAdapter(shaftRecyclerView);
        shaftRecyclerView.setAdapter(certificationAdapter);
    }

    private void updateAdapter(int position, boolean isSelected) {
        // Changes only one indicator's selection flag, so moving forward to 2 leaves 1 selected
        // and moving back clears only the later item; notifyDataSetChanged then redraws every
        // item.
        certificationAdapter.getItem(position).setSelected(isSelected);
        certificationAdapter.notifyDataSetChanged();
    }
}
