/*
 * Screen that only inflates the select-town layout; initView does nothing else.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;

public class SelectTownActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_town;
    }
}
