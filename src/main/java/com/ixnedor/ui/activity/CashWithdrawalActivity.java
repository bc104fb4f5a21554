/*
 * Withdrawal screen that lists the user's bank cards, shows the balance and submits an amount
 * through CashWithPresenter. initView first sets up the toolbar, then hands the launching Intent
 * to the presenter, builds the card list and asks the presenter for bank info. The presenter
 * answers through the View callbacks: setBankInfo, setUserDto, showDialog and showSuccDialog. Both
 * card-screen paths open BinderCardActivity with request code 102, and onActivityResult reloads
 * bank info whenever that screen returns.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.BankInfo;
import com.ixnedor.bean.UserMoneyDto;
import com.ixnedor.mvp.contract.CashWithContract;
import com.ixnedor.mvp.presenter.CashWithPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.BankAdapter;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.util.List;

/**
 * 描述 :提现
 */

public class CashWithdrawalActivity extends BaseActivity<CashWithPresenter> implements CashWithContract.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_myBalance)
    TextView tvMyBalance;
    /**
     * Prompt to bind a card; setBankInfo shows it only when there is no card, and tapping it opens
     * the card screen with no card attached.
     */
    @BindView(R.id.ll_binder)
    RelativeLayout llBinder;
    @BindView(R.id.et_cashMoney)
    EditText etCashMoney;
    @BindView(R.id.tv_poundage)
    TextView tvPoundage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Container of the card list; setBankInfo makes it visible only when at least one card exists,
     * the opposite of llBinder.
     */
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    public static final int CASHWITHRESULTCODE = 101;
    /**
     * Created in init and reused by setBankInfo, so bank info has to be requested after the
     * adapter exists, which init's order ensures.
     */
    private BankAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        init();
    }

    private void init() {
        // The presenter reads the Intent before the first bank-info request, so anything it takes
        // from the launch extras is in place for that request.
        mPresenter.initIntent(getIntent());
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off, so the card list never scrolls by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        mAdapter = new BankAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
        // A tapped card is passed under the key "basebean" as a Serializable, with the same
        // request code 102 used by the llBinder path.
        mAdapter.setOnRVItemClickListener((parent, v, pos) -> {
            BankInfo baseBean = mAdapter.getItem(pos);
            Bundle bundle = new Bundle();
            bundle.putSerializable("basebean", baseBean);
            Router.skipActivityResultCode(CashWithdrawalActivity.this, BinderCardActivity.class, bundle, 102);
        });

        // First load; the cards come back through setBankInfo, which also picks which of the two
        // layouts is visible.
        mPresenter.getmybankinfo();
    }

    @Override
    protected CashWithPresenter createPresenter() {
        mPresenter = new CashWithPresenter(this);
        return mPresenter;
    }

    private void initToolbar() {
        tvTitle.setText(R.string.text_i_want_tixian);
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener((v) -> finish());
    }


    @OnClick({R.id.ll_binder, R.id.btn_ImmediateCash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_binder:
                Router.skipActivityResultCode(this, BinderCardActivity.class, 102);
                break;
            case R.id.btn_ImmediateCash:
                // 立即提现按钮
                mPresenter.getModel().setApplymoney(etCashMoney.getText().toString());
                mPresenter.commit();
                break;
        }
    }

    /**
     * Bank info is reloaded for every request and result code, a cancelled return included, so the
     * list always reflects the card screen's last state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.getmybankinfo();
    }

    @Override
    public void setUserDto(UserMoneyDto dto) {
        // The balance gets a yuan sign prefix, for example a money value of 100.00 displays as
        // "￥100.00".
        tvMyBalance.setText("￥" + dto.getMoney());
    }

    @Override
    public void showDialog(String msg) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(msg);
        rxDialogSure.show();
    }

    @Override
    public void showSuccDialog() {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(getString(R.string.text_commit_succefult));
        rxDialogSure.show();
        // The confirm button's listener is replaced so that tapping it sets result 102 on this
        // screen and then closes it.
        rxDialogSure.getTvSure().setOnClickListener(v -> {
            setResult(102);
            finish();
        });
    }

    @Override
    public void setBankInfo(List<BankInfo> items) {
        mAdapter.setData(items);
        // A null or empty list shows the bind prompt; any non-empty list shows the cards instead.
        if (items != null && items.size() > 0) {
            rl_layout.setVisibility(View.VISIBLE);
            llBinder.setVisibility(View.GONE);
        } else {
            rl_layout.setVisibility(View.GONE);
            llBinder.setVisibility(View.VISIBLE);
        }
    }
}
