/*
 * Shows one store's details and lets the user pick products before ordering. initView sets up the
 * toolbar and both lists, passes the launching intent to the presenter, reads the "vs_id" extra
 * and asks the presenter for the store. The presenter then fills the screen through setStoreInfo,
 * setGoodsListInfo, setTags and setStoreInsuranceInfos. Tapping a product flips its selected flag,
 * and unproAlpha rebuilds the price total, the points total and the id string that the submit
 * button sends to the order screen. An insurance tile opens its link in a web view, or shows an
 * error toast and asks the presenter to reload insurance data when the link is empty.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.InsuranceDto;
import com.ixnedor.bean.ProductInfo;
import com.ixnedor.bean.StoreInfo;
import com.ixnedor.mvp.contract.StoreDetailContract;
import com.ixnedor.mvp.model.StoreDetailModel;
import com.ixnedor.mvp.presenter.StoreDetailPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.adapter.ProductManagerAdapter;
import com.ixnedor.ui.adapter.StoreInsuranceAdapter;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.GlideImageLoader;
import com.ixnedor.widget.GridSpacingItemDecoration;
import com.ixnedor.widget.WrapLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商户详情界面
 */
public class StoreDetailActivity extends BaseActivity<StoreDetailPresenter> implements StoreDetailContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned in createPresenter and used from initRecyclerView onward, so it must be set before
     * initView runs.
     */
    StoreDetailPresenter mPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_storeType)
    TextView tvStoreType;
    @BindView(R.id.tv_totalOrderCount)
    TextView tvTotalOrderCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ProductManagerAdapter managerAdapter;
    StoreDetailModel model;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.wrapContent)
    WrapLayout wrapContent;
    @BindView(R.id.tv_emptyTips)
    TextView tv_emptyTips;
    private StoreInsuranceAdapter insuranceAdapter;
    @BindView(R.id.inRecyclerView)
    RecyclerView inRecyclerView;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Banner image URLs taken from vs_backgrounds in setStoreInfo; each call appends to this list
     * without clearing it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Two-column insurance grid; turning nested scrolling off lets the parent view handle
        // scrolling.
        inRecyclerView.setHasFixedSize(true);
        inRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        inRecyclerView.setNestedScrollingEnabled(false);
        int paddingSize = 2;
        inRecyclerView.addItemDecoration(new GridSpacingItemDecoration(paddingSize, paddingSize, true, getResources().getColor(R.color.gray_10)));
        inRecyclerView.setAdapter(insuranceAdapter = new StoreInsuranceAdapter(inRecyclerView));
        // Clicks on a tile with an empty link show an error and re-request insurance data;
        // otherwise the link goes to WebViewActivity under the "basebean" key.
        insuranceAdapter.setOnRVItemClickListener((holder, view, position) -> {
            InsuranceDto insuranceDto = insuranceAdapter.getItem(position);
            if (RxDataUtils.isNullString(insuranceDto.getLink())) {
                RxToast.error(getString(R.string.text_reset_tips));
                mPresenter.getInsuranceInfo();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("basebean", insuranceDto.getLink());
                Router.skipActivity(activity, WebViewActivity.class, bundle);
            }
        });

        // getExtras() must be non-null here: an intent started without extras throws a
        // NullPointerException on the next line.
        mPresenter.initIntent(getIntent());
        vs_id = getIntent().getExtras().getString("vs_id");
        model = new StoreDetailModel();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(managerAdapter = new ProductManagerAdapter(recyclerView));
        //获取商户详情
        mPresenter.getStoreInfo();
        // Any child click toggles that product, redraws the whole list and recomputes the totals
        // and ids.
        managerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProductInfo productInfo = managerAdapter.getItem(position);
            productInfo.setSelected(!productInfo.isSelected());
            managerAdapter.notifyDataSetChanged();
            unproAlpha();
        });
    }

    @Override
    protected StoreDetailPresenter createPresenter() {
        return mPresenter = new StoreDetailPresenter(this);
    }

    /**
     * Running totals and ids rebuilt from scratch by unproAlpha; vs_id and gi_ids are what the
     * submit button forwards.
     */
    float totalMoney = 0;
    int totalInter = 0;
    String gi_ids = "";
    String vs_id;

    /**
     * Each price is added through BigDecimal, built from the running total's string form, to keep
     * decimal addition exact before converting back to float. Only positive prices and points are
     * added, and gi_price and gi_inter must parse as numbers or this throws. Example: selected
     * items priced "9.9" and "0.2" with points "0" and "50" give totalMoney 10.1, totalInter 50
     * and a label "￥10.1+50积分". gi_ids ends with a comma, such as "3,7,".
     */
    private void unproAlpha() {
        totalMoney = 0;
        totalInter = 0;
        gi_ids = "";
        boolean isSelected = false;
        List<ProductInfo> list = managerAdapter.getData();
        for (ProductInfo productInfo : list) {
            if (productInfo.isSelected()) {
                if (Float.parseFloat(productInfo.getGi_price()) > 0) {
                    totalMoney = new BigDecimal(Float.toString(totalMoney)).add(new BigDecimal(productInfo.getGi_price())).floatValue();
                }
                if (Integer.parseInt(productInfo.getGi_inter()) > 0) {
                    totalInter += Integer.parseInt(productInfo.getGi_inter());
                }
                gi_ids = gi_ids + productInfo.getGi_id() + ",";
                isSelected = true;
            }
        }

        // The bottom bar shows only while at least one product is selected.
        if (isSelected) {
            llBottomBar.setVisibility(View.VISIBLE);
        } else {
            llBottomBar.setVisibility(View.GONE);
        }
        // The label is "￥price" alone, "n积分" alone, both joined by "+", or empty when both totals
        // are zero.
        String str = "";
        if (totalMoney > 0) {
            str = "￥" + totalMoney;
        }
        if (totalInter > 0) {
            if (str.equals("")) {
                str = totalInter + "积分";
            } else {
                str = str + "+" + totalInter + "积分";
            }
        }
        tvTotalMoney.setText(str);
    }

    private void initToolbar() {
        tvTitle.setText(R.string.text_storeDetail);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();// 白色状态栏，深色字体
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void setStoreInfo(StoreInfo storeInfo) {
        // Names longer than 12 characters are split onto two lines at index 12. For example, a
        // 15-character name shows 12 characters, then a newline, then the last 3.
        tvStoreName.setText(storeInfo.getVs_name());
        if (storeInfo.getVs_name().length() > 12) {
            tvStoreName.setText(storeInfo.getVs_name().substring(0, 12) + "\n" + storeInfo.getVs_name().substring(12, storeInfo.getVs_name().length()));
        }
        // "1.5" is shown as "1.50Km"; a value that can't be parsed falls back to the raw string
        // followed by "Km".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        try {
            tvDistance.setText(df.format(Float.parseFloat(storeInfo.getFar())) + "Km");
        } catch (Exception e) {
            e.printStackTrace();
            tvDistance.setText(storeInfo.getFar() + "Km");
        }
        tvTitle.setText(storeInfo.getVs_name());
        tvStoreType.setText(storeInfo.getVs_shoptype());
        tvTotalOrderCount.setText("总订单数:" + storeInfo.getVs_orders());
        Glide.with(this).load(storeInfo.getVs_background()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBackground);

        if (!"".equals(storeInfo.getVs_backgrounds())) {
            // Splits on a literal '$' (the character class stops it acting as an end-of-input
            // anchor). Empty pieces are dropped, so "a$$b" yields a and b.
            String[] imgUrls = storeInfo.getVs_backgrounds().split("[$]");
            for (int i = 0; i < imgUrls.length; i++) {
                if (imgUrls[i] != null && !("".equals(imgUrls[i]))) {
                    imagePaths.add(imgUrls[i]);
                }
            }
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imagePaths);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public void setGoodsListInfo(List<ProductInfo> products) {
        // Replaces the product list; the empty-state tip shows only when the new list has no
        // items.
        managerAdapter.setData(products);
        if (products.size() > 0) {
            tv_emptyTips.setVisibility(View.GONE);
        } else {
            tv_emptyTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTags(List<String> tags) {
        // One inflated TextView is added per tag; views added by earlier calls stay in place.
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_store_tag, null, false);
            textView.setText(tags.get(i));
            wrapContent.addView(textView);
        }
    }

    @OnClick({R.id.btn_submit, R.id.ll_navigation, R.id.btn_callPhone})
    public void onViewClicked(View view) {
        // Calling and navigation are delegated to the presenter; submit opens the order screen.
        switch (view.getId()) {
            case R.id.btn_callPhone:
                mPresenter.callPhone(activity);
                break;
            case R.id.ll_navigation:
                mPresenter.startLocation();
                break;
            case R.id.btn_submit:
                Bundle bundle = new Bundle();
                // Both values travel as strings, and gi_ids keeps its trailing comma.
                bundle.putSerializable("vs_id", vs_id);
                bundle.putSerializable("gi_ids", gi_ids);
                Router.skipActivity(this, OrderSubmitActivity.class, bundle);
                break;
        }
    }


    @Override
    public void startNavigation(Bundle bundle) {
        // Opens the map screen with whatever bundle the caller supplies.
        Router.skipActivity(this, MapNavigationActivity.class, bundle);
    }

    @Override
    public void setStoreInsuranceInfos(List<InsuranceDto> insuranceDtos) {
        insuranceAdapter.setData(insuranceDtos);
        // The insurance grid is hidden entirely when there are no items.
        if (insuranceDtos.size() > 0) {
            inRecyclerView.setVisibility(View.VISIBLE);
        } else {
            inRecyclerView.setVisibility(View.GONE);
        }
    }
}
