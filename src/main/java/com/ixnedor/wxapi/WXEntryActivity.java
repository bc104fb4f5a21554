/*
 * Adds nothing; all behavior is inherited from WXCallbackActivity.
 */
package com.ixnedor.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
