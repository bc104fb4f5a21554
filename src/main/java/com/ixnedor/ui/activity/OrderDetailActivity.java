/*
 * Shows one order's details: buyer, store, the priced list of products, status, a QR code and, for
 * platform "1" orders, receiver and shipping data. initView sets up the toolbar and a product list
 * that does not scroll, then hands the launch intent to OrderDetailPresenter. The presenter calls
 * back setDatas with the product rows and initDatas with the order. initDatas fills every text
 * view and picks which sections to show from the order's state, platform and store id. Clicks go
 * to the presenter or to Router; the contact button dials the store phone saved by initDatas.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.bean.OrderProductInfo;
import com.ixnedor.mvp.contract.OrderDetailContract;
import com.ixnedor.mvp.presenter.OrderDetailPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.OrderDetailAdapter;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxTextUtils;

import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.im_stopImage)
    ImageView imStopImage;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_newPrice2)
    TextView tvNewPrice2;
    @BindView(R.id.tv_buyermessage)
    TextView tvBuyermessage;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_orderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_orderState)
    TextView tvOrderState;
    @BindView(R.id.im_QRCode)
    ImageView imQRCode;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_reveLocation)
    TextView tv_reveLocation;
    @BindView(R.id.tv_logistics_single_number)
    TextView tvLogisticsSingleNumber;
    @BindView(R.id.ll_harvestInformation)
    LinearLayout llHarvestInformation;
    @BindView(R.id.ll_storeInfo)
    LinearLayout ll_storeInfo;
    @BindView(R.id.btn_online)
    Button btn_online;


    /**
     * Created in init before the presenter runs, so the setDatas callback always finds it ready.
     */
    private OrderDetailAdapter detailAdapter;
    /**
     * Store phone taken from the last initDatas call; it stays empty until then, and btn_online
     * dials it.
     */
    private String vs_mobile = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        init();
    }

    private void init() {
        recyclerView.setHasFixedSize(true);

        // Vertical scrolling is switched off on the layout manager, so drags never scroll the
        // product list itself and all rows stay laid out as part of the page.
        LinearLayoutManager manager = new LinearLayoutManager(OrderDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        detailAdapter = new OrderDetailAdapter(recyclerView);
        recyclerView.setAdapter(detailAdapter);
        // Runs last, after the adapter is attached, because the presenter's callbacks write into
        // detailAdapter and the bound views.
        mPresenter.initIntent(getIntent());
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        // The presenter is both stored in mPresenter and returned, so init can use mPresenter
        // directly.
        mPresenter = new OrderDetailPresenter(this);
        return mPresenter;
    }


    private void initToolbar() {
        // White status bar with dark icons at 0.2 darkening; the toolbar's navigation button just
        // closes the page.
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        tvTitle.setText(R.string.text_orderDetail);
    }

    @Override
    public void setDatas(List<OrderProductInfo> list) {
        detailAdapter.setData(list);
    }

    @Override
    public void initDatas(OrderInfo info) {
        vs_mobile = info.getVs_mobile();
        // The contact button appears only when the store phone is non-null and non-empty, which
        // keeps Router.call from getting an empty number.
        if (vs_mobile != null && !vs_mobile.equals("")) {
            btn_online.setVisibility(View.VISIBLE);
        } else {
            btn_online.setVisibility(View.GONE);
        }
        tvName.setText(info.getMb_nick());

        tvMobile.setText(info.getMb_mobile());

        Glide.with(this).load(info.getVs_logo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imStopImage);
        tvStoreName.setText(info.getVs_name());
        tvAddress.setText(info.getVs_loction_addr());
        // Money and points share one line, e.g. total 12.5 and 100 points give "￥ 12.5+100积分".
        tvNewPrice2.setText("￥ " + info.getVso_total_money() + "+" + info.getVso_total_inter() + "积分");
        tvBuyermessage.setText(info.getVso_note());

        tvOrderNumber.setText("订单编号:" + info.getVso_no());
        tvOrderTime.setText("订单时间:" + info.getVso_addtime());
        String vso_state = info.getVso_state();
        String vso_platform = info.getVso_platform();
        // The QR section is made visible only for state "2" with platform "0"; nothing here hides
        // it, so in other cases it keeps the visibility set by the layout.
        if (vso_state.equals(String.valueOf(2)) && vso_platform.equals(String.valueOf(0))) {
            llQrcode.setVisibility(View.VISIBLE);
        }

        if (vso_platform.equals(String.valueOf(1))) {
            String vso_linkphone = info.getVso_linkphone();
            if (!RxDataUtils.isNullString(vso_linkphone)) {
                try {
                    // Hides the middle four digits, e.g. 12345678901 becomes 123****8901; a number
                    // shorter than 7 characters makes substring throw, and the catch shows the
                    // number unmasked instead.
                    vso_linkphone = vso_linkphone.substring(0, 3) + "****" + vso_linkphone.substring(7, vso_linkphone.length());
                } catch (Exception e) {
                    e.printStackTrace();
                    vso_linkphone = info.getVso_linkphone();
                }
            }
            tvReceiver.setText("收货人：" + info.getVso_linkname() + "  " + vso_linkphone);
            // Province, city, area and street are joined with single spaces into one address line.
            String location = info.getVso_province() + " " + info.getVso_city() + " " + info.getVso_area() + " " + info.getVso_address();
            tv_reveLocation.setText(location);
            tvLogisticsCompany.setText(info.getVso_exname());
            tvLogisticsSingleNumber.setText(info.getVso_exno());
            llHarvestInformation.setVisibility(View.VISIBLE);
        }
        String vso_vs_id = info.getVso_vs_id();

        // The store block is hidden when the store id is null, empty or "0"; any other id leaves
        // it as the layout set it.
        if (!RxDataUtils.isNullString(vso_vs_id)) {
            if (vso_vs_id.equals(String.valueOf(0))) {
                ll_storeInfo.setVisibility(View.GONE);
            }
        } else {
            ll_storeInfo.setVisibility(View.GONE);
        }


        // Builds the status line in pieces so that only the status name after the "订单状态:" label
        // takes the home_green color.
        RxTextUtils.getBuilder("")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("订单状态:")
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append(info.getVso_statename())
                .setForegroundColor(getResources().getColor(R.color.home_green))
                .setAlign(Layout.Alignment.ALIGN_NORMAL)
                .into(tvOrderState);

        // The QR image is loaded even when its section stays hidden; DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk.
        Glide.with(this).load(info.getQrcodeurl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imQRCode);
    }

    @Override
    public void startNavigation(Bundle bundle) {
        Router.skipActivity(this, MapNavigationActivity.class, bundle);
    }

    /**
     * One handler serves three views; each case is picked by the clicked view's id.
     */
    @OnClick({R.id.im_navition, R.id.btn_check_logistics, R.id.btn_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_navition:
                mPresenter.startNavigation();
                break;
            case R.id.btn_check_logistics:
                mPresenter.startWebView(this);
                break;
            case R.id.btn_online:
                Router.call(this, vs_mobile);
                break;
        }
    }
}
