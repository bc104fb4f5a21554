/*
 * Shows a fixed screen whose only behaviour is in the toolbar. initView sets the title, a white
 * status bar with dark icons, and a navigation button that closes the activity.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;

public class SavingMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayout() {
        return R.layout.activity_saving_money;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    private void initToolbar() {

        tvTitle.setText(R.string.text_saving_money);
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
        //点击左键关闭界面
        toolbar.setNavigationOnClickListener(v -> finish());
    }

}
