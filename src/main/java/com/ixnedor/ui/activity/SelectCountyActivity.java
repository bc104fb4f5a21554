/*
 * Bare screen that only supplies its layout resource; initView adds no views, listeners or data.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;

public class SelectCountyActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_select_county;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
