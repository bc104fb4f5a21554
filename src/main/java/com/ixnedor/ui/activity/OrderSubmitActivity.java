/*
 * Lets the user review items and place an order. initRecyclerView creates the presenter, passes it
 * the intent and asks for the product list and the user's profile. Those two answers arrive
 * through setDatas and setPersoninfo in any order, and each one calls caclInter, so the payable
 * amount is worked out again from whatever totals and point balance are known so far. The submit
 * button sends the presenter's model with the buyer's note. On success it opens
 * OrderDetailActivity for the new order number.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.mvp.contract.OrderSubmitContract;
import com.ixnedor.mvp.model.OrderSubmitModel;
import com.ixnedor.mvp.presenter.OrderSubmitPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.OrderSubmitAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单提交页面
 * V层实现
 */
public class OrderSubmitActivity extends BaseActivity<OrderSubmitPresenter> implements OrderSubmitContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.outPocket)
    TextView outPocket;
    @BindView(R.id.tv_newPrice2)
    TextView tvNewPrice2;
    @BindView(R.id.buyermessage)
    TextView buyermessage;
    @BindView(R.id.tv_buyermessage)
    EditText tvBuyermessage;
    @BindView(R.id.tv_total_goods_money)
    TextView tvTotalGoodsMoney;
    @BindView(R.id.tv_myinter)
    TextView tvMyinter;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_submit_tip)
    TextView tvSubmitTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Assigned in initRecyclerView, which runs from initView, so every later callback and click
     * expects it to be set.
     */
    OrderSubmitPresenter mPresenter;
    OrderSubmitModel model;
    OrderSubmitAdapter mAdapter;
    //总价格
    Double totalMoney = 0.0;
    /**
     * Sum of market prices for all items, charged when the user has too few points.
     */
    Double totalMarketMoney = 0.0;
    /**
     * Display text for the discounted price; it stays empty when both money and points total zero.
     */
    String priceStr = "";
    /**
     * Points needed, summed over items of active type "0" or "2".
     */
    int totalInter = 0;
    /**
     * The user's point balance; it is 0 until setPersoninfo runs.
     */
    int myInter = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        model = new OrderSubmitModel();
        mPresenter = new OrderSubmitPresenter(this);
        mAdapter = new OrderSubmitAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPresenter.initIntent(getIntent());
        //获取商品信息
        mPresenter.getGoodsList();
        //获取个人详细信息
        mPresenter.getDetailUserInfo();
    }


    private void initToolbar() {
        tvTitle.setText("提交订单");
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }


    @Override
    public void setDatas(List<ProductInfo> list) {
        mAdapter.setData(list);
        //计算价格
        ProductInfo info = null;
        // Each item adds its market price, adds its price for active type "0" or "1", and adds its
        // points for type "0" or "2". Sums go through BigDecimal so decimal prices add without
        // drift, e.g. 0.1+0.2 gives 0.3. Example: item A type "1", price 10, market 12, and item B
        // type "2", 50 points, market 20 give totalMoney 10.0, totalInter 50 and totalMarketMoney
        // 32.0.
        for (int i = 0; i < list.size(); i++) {
            info = list.get(i);
            totalMarketMoney = BigDecimal.valueOf(totalMarketMoney)
                    .add(BigDecimal.valueOf(Double.parseDouble(info.getGi_marketprice()))).doubleValue();
            if (info.getGi_active_type().equals("0") || info.getGi_active_type().equals("1")) {
                totalMoney = BigDecimal.valueOf(totalMoney)
                        .add(BigDecimal.valueOf(Double.parseDouble(info.getGi_price()))).doubleValue();
            }
            if (info.getGi_active_type().equals("0") || info.getGi_active_type().equals("2")) {
                totalInter += Integer.parseInt(info.getGi_inter());
            }
        }
        // With the example totals this yields "￥10.0+50积分"; points only gives "50积分", and an empty
        // list leaves it "".
        if (totalMoney > 0) {
            priceStr = "￥" + totalMoney;
        }
        if (totalInter > 0) {
            if (priceStr.equals("")) {
                priceStr = totalInter + "积分";
            } else {
                priceStr = priceStr + "+" + totalInter + "积分";
            }
        }
        tvTotalGoodsMoney.setText("共" + list.size() + "件商品 小计：" + priceStr);
        tvTotalMoney.setText(priceStr);
        tvNewPrice2.setText(priceStr);
        caclInter();
    }

    @Override
    public void setPersoninfo(DetailInfo info) {
        // The balance is parsed as an int, so a non-numeric value throws here.
        myInter = Integer.parseInt(info.getMb_integral_tb());
        tvName.setText(info.getMb_nick());
        tvMobile.setText(info.getMb_mobile());
        caclInter();
    }

    @Override
    public void submitOrderSuccess(OrderInfo info) {
        // 进入订单详情页面
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setVso_no(info.getOrderno());
        Bundle bundle = new Bundle();
        // Only the order number is filled in; it is passed under the "basebean" key for the detail
        // page to read.
        bundle.putSerializable("basebean", orderInfo);
        Router.skipActivity(activity, OrderDetailActivity.class, bundle);
        // Finishing removes the submit page from the back stack, so going back does not lead to
        // submitting again.
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {
        // Messages from the presenter are shown as a long toast; hideLoading has nothing to
        // dismiss.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }


    private void caclInter() {
        tvMyinter.setText("我的积分：" + myInter + "积分");
        // With too few points the whole market total is charged, e.g. 30 points against 50 needed
        // shows "￥32.0" and the note. The subtotal and tvNewPrice2 keep the discounted text.
        if (myInter < totalInter) {
            //积分不足
            tvTotalMoney.setText("￥" + totalMarketMoney);
            tvSubmitTip.setText("(积分不足,全额购买)");

        } else {
            //可以支付
            tvTotalMoney.setText(priceStr);
            tvSubmitTip.setText("");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            // The model is taken fresh from the presenter and the note is read at click time, so
            // edits made up to the tap are sent.
            model = mPresenter.getModel();
            model.setNote(tvBuyermessage.getText().toString());
            mPresenter.submitOrder(model);
        }
    }
}
