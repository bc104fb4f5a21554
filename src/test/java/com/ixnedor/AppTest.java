package com.ixnedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.server.StubServer;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.StaticUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: the back-end stand-in runs on this machine for the test class, the app's
 * two base URLs point at it, and its data is reloaded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("ixnedor.api.url", server.url());
        System.setProperty("ixnedor.newapi.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
        // ButterKnife ignores clicks until a runnable it posts has run; one left queued by an
        // earlier test is dropped with that test's looper, so its flag is set again.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps the folders of the test that used it first; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Requests run one at a time in the order the app makes them, so their answers come in
        // that order too, as they mostly do on a phone.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
    }

    /** Lets the test's last requests answer within the test, so none reaches the next one. */
    @After
    public void resetSchedulers() throws Exception {
        finishRequests();
        RxJavaPlugins.reset();
    }

    /** Waits until every request the app has made so far has answered and been handled. */
    protected static void finishRequests() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Schedulers.single().scheduleDirect(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds;
     * requests answer on other threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the user in as the log-in screen does: the answered user and its info are stored. */
    protected static UserInfo signIn(String mobile, String password) {
        Map<String, String> params = new HashMap<>();
        CommonUtil.getCommonParam(params);
        params.put("mobile", mobile);
        params.put("password", password);
        UserInfo user = RxService.createNewApi(APIFunction.class).accountLogin(params).blockingFirst().getmData();
        StaticUtil.deleteUserInfo();
        StaticUtil.deleteNewInfo();
        user.setM_Id("" + user.getID());
        user.save();
        user.getInfo().save();
        return user;
    }

    /**
     * Taps the screen's view, then lets the main looper run as it does between a user's taps (the
     * bindings' click listeners take no second tap before that).
     */
    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Taps the view, then lets the main looper run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the app starts, and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts, the way the app does, the screen that the intent names. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Follows the app to the next of its own screens it starts, which must be of the given type;
     * requests to other apps (such as the permission dialog) are passed over.
     */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        while (intent.getComponent() == null) {
            intent = nextStarted();
        }
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but the app started " + intent.getComponent().getClassName());
        }
        return launch(type, intent);
    }
}
