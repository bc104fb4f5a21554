/*
 * initView builds the wait dialog, gives the presenter a fresh model, wires the four entries, sets
 * up the banner (which also requests the ads) and then asks for the own store. The model is
 * shared: the presenter stores the loaded store in it, and the entry handler reads it back. A
 * scanned code travels from the scanner through onActivityResult, where it is rewritten into the
 * form the presenter reads, and on to showOrderVerification. Only the manager's confirmation sends
 * the code to the server.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.mvp.contract.StoreManagerContract;
import com.ixnedor.mvp.model.StoreManagerModel;
import com.ixnedor.mvp.presenter.StoreManagerPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import java.util.List;

/**
 * Store management screen of a store manager: the store-manage banner ads, and entries to edit the
 * store, manage its goods, see the points written off at the store and verify an order by scanning
 * its code. The entries need the own store, which the presenter loads on start and again on every
 * return to this screen.
 */
public class StoreManagerActivity extends BaseActivity<StoreManagerPresenter> implements StoreManagerContract.View {

    /** Request code of the scanner; the presenter treats this code's result as an order code. */
    private static final int SCANCODE = 111;

    private BGABanner banner;
    /**
     * Shared with the presenter, which fills in the store; a null store means it has not loaded
     * yet.
     */
    private StoreManagerModel model;
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_store_manager;
    }

    @Override
    protected StoreManagerPresenter createPresenter() {
        mPresenter = new StoreManagerPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Sets a white status bar with dark icons; 0.2f is the ImmersionBar darkening alpha used
        // where dark icons are not supported.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText("门店管理");
        // Built once and reused by showLoading and hiddeLoaing.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));

        // The model must be set before any request, since the presenter reads it in every call.
        model = new StoreManagerModel();
        mPresenter.setModel(model);

        // One listener serves all four entries, and onEntryClicked tells them apart by view id.
        View.OnClickListener entryListener = this::onEntryClicked;
        findViewById(R.id.tv_storeInfo).setOnClickListener(entryListener);
        findViewById(R.id.tv_productManager).setOnClickListener(entryListener);
        findViewById(R.id.tv_writePoint).setOnClickListener(entryListener);
        findViewById(R.id.tv_scanOrder).setOnClickListener(entryListener);

        initBanner();
        mPresenter.updateStore();
    }

    private void initBanner() {
        banner = findViewById(R.id.banner);
        // The banner passes each item as Object, so it is cast back to LannerBean. Each page view
        // is cast to ImageView, which the view_image layout given to setData must provide.
        banner.setAdapter((banner, view, model, position) -> {
            LannerBean lannerBean = (LannerBean) model;
            Glide.with(banner.getContext())
                    .load(lannerBean.getMca_photo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_9C9A9C)
                    .dontAnimate()
                    .into((ImageView) view);
        });
        banner.setDelegate((banner, view, model, position) -> {
            LannerBean lannerBean = (LannerBean) model;
            // Every tap is counted as a click first, whatever the goto type.
            mPresenter.updateadvertisingcount(lannerBean, "click");
            // Web links (goto types 2 and 3) open in the web view.
            String gotoType = lannerBean.getMca_gototype();
            // Any other goto type, null included, only records the click and opens nothing.
            if ("2".equals(gotoType) || "3".equals(gotoType)) {
                Bundle bundle = new Bundle();
                // The link goes to WebViewActivity under the key "basebean".
                bundle.putString("basebean", lannerBean.getMca_href());
                Router.skipActivity(this, WebViewActivity.class, bundle);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for auto-play as well as for swipes, so each page shown is counted by its
                // position.
                mPresenter.updateadvertisingcount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mPresenter.getAdvertising();
    }

    private void onEntryClicked(View view) {
        // Every entry works on the own store, so nothing opens until it has been loaded.
        if (model.getStoreInfo() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_storeInfo:
                // The numbers 1 and 2 come back unchanged as storeId in startStore.
                mPresenter.startStore(1);
                break;
            case R.id.tv_productManager:
                mPresenter.startStore(2);
                break;
            case R.id.tv_writePoint: {
                Bundle bundle = new Bundle();
                // The store id is sent as a Serializable extra under "vs_id".
                bundle.putSerializable("vs_id", model.getStoreInfo().getVs_id());
                Router.skipActivity(this, WritePointActivity.class, bundle);
                break;
            }
            case R.id.tv_scanOrder:
                // The scanner opens only through the camera permission helper, and it uses
                // SCANCODE so its result is recognised below.
                RxPermissionsUtils.requestCamera(activity,
                        () -> startActivityForResult(new Intent(activity, CaptureActivity.class), SCANCODE));
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner hands back its code as "barCode"; the presenter reads a scan as result_type
        // 599 with the code in result_string.
        if (requestCode == SCANCODE && resultCode == RESULT_OK && data != null && data.hasExtra("barCode")) {
            Intent scan = new Intent();
            scan.putExtra("result_type", 599);
            scan.putExtra("result_string", data.getStringExtra("barCode"));
            data = scan;
        }
        // The presenter reloads the store on every return and checks a scanned order code.
        mPresenter.onActivityResult(requestCode, data);
    }

    @Override
    public void startStore(Bundle bundle, int storeId) {
        // Store settings open with request code 1, so their return comes back through
        // onActivityResult; any other id, normally 2, opens the product manager.
        if (storeId == 1) {
            Router.skipActivityResultCode(this, StoreSettingActivity.class, bundle, 1);
        } else {
            Router.skipActivity(this, ProductManagerActivity.class, bundle);
        }
    }

    @Override
    public void setAdvertisingList(List<LannerBean> lannerList) {
        // A single ad is not auto-played, so the banner does not scroll one page onto itself.
        if (lannerList.size() == 1) {
            banner.setAutoPlayAble(false);
        }
        // The null tips argument means no caption is shown on any page.
        banner.setData(R.layout.view_image, lannerList, null);
    }

    @Override
    public void showDialog(String message) {
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        rxDialogSure.setContent(message);
        rxDialogSure.show();
    }

    /**
     * Asks the manager to confirm the scanned order code before it is written off on the server.
     */
    @Override
    public void showOrderVerification(String message) {
        RxDialogSureCancel dialog = new RxDialogSureCancel(this);
        dialog.setContent("确认验证订单 " + message + " ?");
        // Only the confirm button is wired; cancelling leaves the order unverified.
        dialog.getTvSure().setOnClickListener(v -> {
            dialog.dismiss();
            mPresenter.uploadOrderVerification(message);
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Skips the call when the dialog is already up or the activity is finishing, so a late
        // request cannot show it on a closing window.
        if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
            mWaitDialog.show();
    }

    @Override
    public void hiddeLoaing() {
        // Mirrors showLoading: it dismisses only a visible dialog, and only while the activity is
        // not finishing.
        if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing())
            mWaitDialog.dismiss();
    }
}
