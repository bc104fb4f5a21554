// Stand-in for Umeng's WeChat callback activity (com.umeng.socialize.weixin.view, not served): with
// no WeChat app to answer, it finishes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Umeng's activity hands the incoming intent to its WeChat handler; here it only closes.
        finish();
    }
}
