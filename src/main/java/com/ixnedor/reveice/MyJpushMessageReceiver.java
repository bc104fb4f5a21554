/*
 * Receives JPush results for tag, tag-check and alias operations, runs the base receiver's
 * handling first in each case, then logs the message's check-tag value under "Jpush".
 */
package com.ixnedor.reveice;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixnedor.util.LogUtils;

public class MyJpushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The base implementation runs before the log line, keeping JPush's default handling of
        // the result.
        super.onTagOperatorResult(context, jPushMessage);
        LogUtils.d("Jpush",jPushMessage.getCheckTag());

    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        LogUtils.d("Jpush",jPushMessage.getCheckTag());

    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtils.d("Jpush",jPushMessage.getCheckTag());
    }
}
