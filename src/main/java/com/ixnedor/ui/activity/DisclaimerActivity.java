/*
 * Shows a disclaimer; the agree button returns result code 201 to the caller and closes the
 * screen, while the toolbar's back navigation closes it without setting a result.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;

public class DisclaimerActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.text_disclaimer);
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_disclaimer_main;
    }

    @OnClick(R.id.btn_agree)
    public void onViewClicked() {
        // 201 is the result code CommonRouterActivity reloads on, and the result is delivered to
        // the caller once finish completes.
        setResult(201);
        finish();
    }
}
