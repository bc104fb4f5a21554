/*
 * A two-pane car series picker. On open it shows a wait dialog and asks the presenter for all
 * brands, and setCarInfo turns them into CarDetail rows for the brand list. Tapping a brand
 * records its name, empties the series pane and requests that brand's series, which showCarSeries
 * fills into seriesNames. Tapping a series returns RESULT_CAR with the brand and series joined by
 * a space, then finishes.
 */
package com.ixnedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.CarDetail;
import com.ixnedor.bean.CarInfo;
import com.ixnedor.bean.CarSeries;
import com.ixnedor.mvp.contract.CarInfoContract;
import com.ixnedor.mvp.presenter.CarInfoPresenter;
import com.ixnedor.ui.adapter.CarInfoAdapter;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车系：左边是按首字母分组的品牌，点品牌后右边列出它的车系，点车系返回 "品牌 车系"。
 * The result code is 101 with the text under "name", as CertificationNewActivity reads it.
 */
public class CarInfoSelectActivity extends BaseActivity<CarInfoPresenter> implements CarInfoContract.View {

    public static final int RESULT_CAR = 101;

    private ListView lvBrand;
    private ListView lvSeries;
    private CarInfoAdapter brandAdapter;
    private ArrayAdapter<String> seriesAdapter;
    /**
     * Backs seriesAdapter directly and is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    private final List<String> seriesNames = new ArrayList<>();
    /**
     * Name of the last tapped brand, put in front of the chosen series.
     */
    private String brandName;
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_info_select;
    }

    @Override
    protected CarInfoPresenter createPresenter() {
        mPresenter = new CarInfoPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // Created before the first showLoading call below, which shows nothing while this is null.
        mWaitDialog = DialogHelper.getWaitDialog(this, getString(R.string.text_loading));
        lvBrand = findViewById(R.id.lv_brand);
        lvSeries = findViewById(R.id.lv_series);

        seriesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, seriesNames);
        lvSeries.setAdapter(seriesAdapter);

        // Choosing a brand clears the series shown for the previous brand before its own load.
        lvBrand.setOnItemClickListener((parent, view, position, id) -> {
            CarDetail detail = brandAdapter.getItem(position);
            brandName = detail.getBrandName();
            seriesNames.clear();
            seriesAdapter.notifyDataSetChanged();
            showLoading();
            mPresenter.getCarSeries(detail.getId());
        });

        lvSeries.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // For example, brand "X" and series "Y" return "X Y".
            intent.putExtra("name", brandName + " " + seriesNames.get(position));
            setResult(RESULT_CAR, intent);
            finish();
        });

        showLoading();
        mPresenter.getDetailCarInfo();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.text_select_car_series);
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The brands are sorted by their initial letter (the adapter sorts once, when it is made); a
     * brand without an initial goes under "#".
     */
    @Override
    public void setCarInfo(List<CarInfo> infos) {
        ArrayList<CarDetail> details = new ArrayList<>();
        for (CarInfo info : infos) {
            CarDetail detail = new CarDetail();
            detail.setId(info.getId());
            detail.setBrandName(info.getBrandName());
            detail.setBrandLogo(info.getBrandLogo());
            detail.setPinyin(RxDataUtils.isNullString(info.getInitials()) ? "#" : info.getInitials());
            details.add(detail);
        }
        // A new adapter is made on each call, so a repeated load replaces the brand list rather
        // than adding to it.
        brandAdapter = new CarInfoAdapter(lvBrand, details);
        lvBrand.setAdapter(brandAdapter);
    }

    @Override
    public void showCarSeries(List<CarSeries> infos) {
        // Replaces rather than appends, so the pane shows only the series from the latest
        // response.
        seriesNames.clear();
        for (CarSeries series : infos) {
            seriesNames.add(series.getCarModelsName());
        }
        seriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The dialog is not shown on a finishing activity, and the isShowing check keeps repeated
        // calls from showing it again.
        if (mWaitDialog != null && !isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        // Mirrors showLoading, so an extra call while nothing is showing does nothing.
        if (mWaitDialog != null && !isFinishing() && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
