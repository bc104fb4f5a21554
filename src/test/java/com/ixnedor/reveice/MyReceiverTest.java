/*
 * Checks that opening a push while a signed-in user has the main screen running makes the app
 * fetch the user info again, save the message type, post the store-list event and start the splash
 * screen. It also checks that an alias result reaches a receiver that logs it. The StoreList
 * subscriber is registered on the default EventBus only around the wait, so it never outlives the
 * test.
 */
package com.ixnedor.reveice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.ui.activity.SplashActivity;
import com.ixnedor.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Pushes from JPush: an opened notification (MyReceiver) and the tag and alias results
 * (MyJpushMessageReceiver), both declared in the manifest.
 */
public class MyReceiverTest extends AppTest {

    /** Takes the store list's refresh event, as StoreListActivity does. */
    public static class StoreList {
        /**
         * Collects each event's payload; the test polls it until it is no longer empty.
         */
        final List<String> refreshes = new ArrayList<>();

        @Subscriber(tag = "event_action_refresh_store")
        void refresh(String event) {
            refreshes.add(event);
        }
    }

    @Test
    public void pushOpenedWhileTheAppRunsRefreshesTheUserAndPostsItsEvent() {
        Application app = RuntimeEnvironment.getApplication();
        signIn("13800000001", "123456");
        launch(MainActivity.class, new Intent(app, MainActivity.class));
        // Changed on the server after sign-in, so the nickname check below proves the app fetched
        // the user again.
        server.findUserByMobile("13800000001").addProperty("NickName", "张老三");
        StoreList storeList = new StoreList();
        EventBus.getDefault().register(storeList);
        try {
            assertTrue(JPushInterface.deliverNotificationOpened(app, "{\"msgType\":\"storelist\"}"));
            waitFor(() -> !storeList.refreshes.isEmpty());
        } finally {
            EventBus.getDefault().unregister(storeList);
        }
        assertEquals("张老三", DataSupport.findFirst(NewInfo.class).getNickName());
        assertEquals("storelist", PreferenceUtil.getString("pushmsg", ""));
        follow(SplashActivity.class);
    }

    @Test
    public void tagAndAliasResultsReachTheirReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.deliverOperatorResult(app, JPushInterface.OPERATION_ALIAS, "alias-13800000001");
        // The result arrives on its own schedule, so the test polls the log under the Jpush tag
        // until an entry appears.
        waitFor(() -> !ShadowLog.getLogsForTag("Jpush").isEmpty());
        assertEquals("alias-13800000001", ShadowLog.getLogsForTag("Jpush").get(0).msg);
    }
}
