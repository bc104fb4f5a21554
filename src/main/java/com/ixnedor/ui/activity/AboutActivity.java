package com.ixnedor.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.base.BasePresenter;
import com.ixnedor.bean.Copyright;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.UpdateManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * About us: the app's version, the copyright text from the server (service/GetAppInfo) and a row
 * that checks for a newer version.
 */
public class AboutActivity extends BaseActivity<BasePresenter> {

    private TextView tv_copyright;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tv_version = findViewById(R.id.tv_version);
        tv_copyright = findViewById(R.id.tv_copyright);

        tvTitle.setText("关于我们");
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());

        // Reads like "Name v1.2.0（15）": the version name from the package manager, then the code
        // from CommonUtil inside full-width parentheses; a failed lookup gives "Name v（15）".
        tv_version.setText(getString(R.string.app_name) + " v" + getVersionName()
                + "（" + CommonUtil.getVersionCode(this) + "）");
        // Each tap builds a fresh UpdateManager, so nothing from an earlier check's object carries
        // over.
        findViewById(R.id.tv_check_update).setOnClickListener(v ->
                new UpdateManager(this, true).checkUpdate());
        getCopyright();
    }

    /**
     * Returns an empty string instead of throwing when the lookup fails, so the version line is
     * still built.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The request carries the shared common and login parameters; it is fetched off the main
     * thread and observed on it, because the success branch writes to a view.
     */
    private void getCopyright() {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        CommonUtil.getLoginParam(params);
        RxService.createNewApi(APIFunction.class)
                .getCopyrightInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Copyright>() {
                    @Override
                    protected void onSuccess(BaseEntity<Copyright> entity) throws Exception {
                        // Text is set only when the result code is "0" and data is present;
                        // otherwise the view keeps its layout text.
                        if ("0".equals(entity.getResultCode()) && entity.getmData() != null) {
                            tv_copyright.setText(entity.getmData().getCopyright());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        LogUtils.d("erro", e.toString());
                    }
                });
    }
}
