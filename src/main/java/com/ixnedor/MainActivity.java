/*
 * Hosts the app's bottom tab bar and its content fragments, building them from a home menu that is
 * fetched from the server or, failing that, read from the bundled HomeMenu.json asset. On creation
 * it starts periodic location updates into AppConstant, resumes push, and registers for event-bus
 * tags and a local broadcast; it also checks for an app update and loads remote config. Each menu
 * entry yields one tab view in include_layout and one fragment in fragments at the same index, and
 * mBeans, imageViews and textViews share that index too. toggleFragment swaps fragments by that
 * index using lastSelectedPosition, while pushes and event-bus tags refresh the stored user or
 * pick a tab by menu type.
 */
package com.ixnedor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseInfo;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.HomeMenuBean;
import com.ixnedor.bean.KdpcConfig;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UpdateResponse;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.CertificationNewActivity;
import com.ixnedor.ui.activity.MyWebViewActivity;
import com.ixnedor.ui.activity.PersonalInfoActivity;
import com.ixnedor.ui.activity.WebViewNewActivity;
import com.ixnedor.ui.fragment.AccountFragment;
import com.ixnedor.ui.fragment.DiscoveryNewFragment;
import com.ixnedor.ui.fragment.HomeNewFragment;
import com.ixnedor.ui.fragment.ScheduleNewFragment;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.LocalBroadcastManager;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.OSUtil;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StaticUtil;
import com.ixnedor.widget.FrameAnimation;
import com.ixnedor.widget.dialog.Dialog_view;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {

    /**
     * Extra key that MessageReceiver reads the pushed message text from.
     */
    public static final String KEY_MESSAGE = "message";
    /**
     * The only action MessageReceiver reacts to; registerMessageReceiver filters on it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.ixnedor.MESSAGE_RECEIVED_ACTION";

    @BindView(R.id.rbt_main_home)
    RadioButton         rbtMainHome;
    @BindView(R.id.rbt_main_schedule)
    RadioButton         rbtMainSchedule;
    @BindView(R.id.rbt_main_discovery)
    RadioButton         rbtMainDiscovery;
    @BindView(R.id.rbt_main_account)
    RadioButton         rbtMainAccount;
    @BindView(R.id.tb)
    FrameLayout         tb;
    /**
     * Index into fragments of the fragment on screen. It starts at 0, so initFragmentManager shows
     * the first menu entry; toggleFragment hides this one before showing the next, and
     * onBackPressed reads it to find the visible WebView.
     */
    int           lastSelectedPosition         = 0;
    private int currentSelectedPosition =0;
    private static final int HOMEFRAGMENT        = 0;
    private static final int SCHEDULEFRAGMENT    = 1;
    private static final int DISCOVERYFRAGMENT   = 2;
    private static final int ACCOUNTFRAGMENT     = 3;
    /**
     * One fragment per menu entry, appended by initTabAndFragment in menu order, so index i
     * matches tab view i in include_layout and mBeans.get(i).
     */
    private              ArrayList<Fragment> fragments                    = new ArrayList<>();
    /**
     * Set only in initFragmentManager, so toggleFragment can run only after a menu has been built;
     * tab views exist only from that point, so clicks come later.
     */
    private              FragmentManager     fm;
    @BindView(R.id.include_layout)
    LinearLayout        include_layout;
    /**
     * True during the two seconds after the first Back press; a second press while it is set
     * finishes the activity.
     */
    private boolean isExit = false;
    /**
     * Kept as a field so onActivityResult can dismiss the complete-profile dialog when the profile
     * screen returns.
     */
    private RxDialogSure  sure = null;

    private FrameAnimation                 frameAnimation;
    /**
     * Kept so onDestroy unregisters the same receiver instance registered in
     * registerMessageReceiver.
     */
    private MessageReceiver                mMessageReceiver;
    private int                            x;
    private int                            y;
    /**
     * The menu list that built the tabs, from the server or the local asset; null until one loads,
     * which selectTab checks before it searches.
     */
    private List<HomeMenuBean>             mBeans;
    /**
     * Kept as a field so the close button's listener can dismiss the release dialog it belongs to.
     */
    private Dialog_view photo_choose_dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only warns; the location client and the requests below start regardless, and getDetail
        // later falls back to the local menu when offline.
        if (!OSUtil.isNetworkAvailable(this)){
            Toast.makeText(this, "当前无网络链接", Toast.LENGTH_SHORT).show();
        }
        // The listener copies every fix into AppConstant.currentLat and currentLng for other
        // screens; the client runs until onDestroy unregisters the listener and stops it.
        mLocClient = new LocationClient(this);
        //注册监听函数
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);//打开gps
        option.setCoorType("gcj02");//设置坐标类型
        // A scan span of 1000 ms asks for a new fix roughly every second, so the listener fires
        // repeatedly rather than once.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // initTitle registers this activity with EventBus, which the @Subscriber methods need;
        // onDestroy undoes it.
        initTitle();
        //开启极光推送
        initPushStart();
        registerMessageReceiver();
        // The user detail and driver requests start 500 ms after setup. A successful detail
        // response calls initFragment, which builds the tabs, so the tab bar stays empty until
        // that response or the local menu fallback runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDetail();
                getDriverInfo();
            }
        }, 500);

        // Version check: parameters come from getUpdateParam. When the result code is "0",
        // updateType picks the dialog, and any other type shows nothing.
        RxService.createNewApi(APIFunction.class)
                .update(getUpdateParam()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseInfo<UpdateResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseInfo<UpdateResponse> baseEntity) {
                        if ("0".equals(baseEntity.getResultCode())) {
                            Log.e("1805", "verifyCode: " + baseEntity.getResultMessage());
                            if ("0".equals(baseEntity.getResultCode())) {
                                UpdateResponse updateResponse = baseEntity.getmData();
                                    // Type 2 offers an optional update: the dialog can be
                                    // cancelled, and confirming dismisses it and opens the
                                    // returned URL in a browser.
                                    if (2 == updateResponse.getUpdateType()) {
                                        RxDialogSureCancel dialog = new RxDialogSureCancel(MainActivity.this);
                                        dialog.setContent("当前版本" + getVersionCode(MainActivity.this) + "，检查到最新版本" + updateResponse.getVerNum() + "是否更新？");
                                        dialog.getTvSure().setOnClickListener(v -> {
                                            dialog.dismiss();
                                            Intent intent = new Intent();
                                            intent.setData(Uri.parse(updateResponse.getUrl()));//Url 就是你要打开的网址
                                            intent.setAction(Intent.ACTION_VIEW);
                                            startActivity(intent); //启动浏览器
                                        });
                                        dialog.show();
                                    } else {
                                        // Type 1 shows a dialog that Back cannot cancel; its
                                        // button opens the URL but never dismisses the dialog, so
                                        // it stays over the activity on return.
                                        if (1 == updateResponse.getUpdateType()) {
                                            RxDialogSure dialog = new RxDialogSure(MainActivity.this);
                                            dialog.setContent("当前版本" + getVersionCode(MainActivity.this) + "，检查到最新版本" + updateResponse.getVerNum());
                                            dialog.setmTvSure("立即更新");
                                            dialog.setCancelable(false);
                                            dialog.getTvSure().setOnClickListener(v -> {
                                                Intent intent = new Intent();
                                                intent.setData(Uri.parse(updateResponse.getUrl()));//Url 就是你要打开的网址
                                                intent.setAction(Intent.ACTION_VIEW);
                                                startActivity(intent); //启动浏览器
                                            });
                                            dialog.show();
                                        }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed update check only shows the error text in a toast; startup
                        // continues.
                        RxToast.error(e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Loads remote config into static AppConstant fields read elsewhere; when the call fails
        // or returns no data, those fields keep their previous values.
        RxService.createNewApi(APIFunction.class)
                .getConfig(getConfigParam()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseInfo<KdpcConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseInfo<KdpcConfig> baseEntity) {
                        if (baseEntity.isSuccess()){
                            if (null != baseEntity.getmData()){
                                AppConstant.kdpcConfig = baseEntity.getmData().getWscIP();
                                AppConstant.iosPass = baseEntity.getmData().getiOSPass();
                                Log.e("1806", "kdpcConfig: " + AppConstant.kdpcConfig);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RxToast.error(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Reads the first stored NewInfo only to log its avatar; nothing here depends on it.
        NewInfo newInfo = DataSupport.findFirst(NewInfo.class);
        if (null != newInfo){
            Log.e("1807", "" + newInfo.getAvatar());
        }

    }

    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Receives each location fix; a null fix is skipped, so the last stored coordinates remain.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null)
                return;
            AppConstant.currentLat = location.getLatitude();
            AppConstant.currentLng = location.getLongitude();
        }
    }




    /**
     * Builds tab i from its menu entry and appends its fragment; because the tab view, icon, label
     * and fragment are all appended in this one call, indexes stay aligned across include_layout,
     * imageViews, textViews and fragments. It must therefore be called once per entry, in menu
     * order.
     */
    private void initTabAndFragment(final int i, final HomeMenuBean homeMenuBean) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab, null);

        ImageView imageView = view.findViewById(R.id.iv_tab_item);
        imageViews.add(imageView);
        TextView textView = view.findViewById(R.id.tv_tab_item);
        textViews.add(textView);
        textView.setText(homeMenuBean.getTitle());
        // Tab 0 starts highlighted, matching lastSelectedPosition 0 shown by initFragmentManager.
        if (i==0){
            Glide.with(this).load(homeMenuBean.getIconOn()).into(imageView);
            textView.setTextColor(getResources().getColor(R.color.home_green));
        }else{
            textView.setTextColor(getResources().getColor(R.color.color_6e6e6e));
            Glide.with(this).load(homeMenuBean.getIcon()).into(imageView);
        }

        // Weight 1 with wrap_content makes the tabs share the bar's width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tabNew entry opens its URL in MyWebViewActivity and leaves the selected tab
                // and colours unchanged, though it still gets a fragment below so later indexes
                // stay aligned.
                if (homeMenuBean.isTabNew()){
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "");
                    bundle.putString("url", homeMenuBean.getUrl());
                    Router.skipActivity(MainActivity.this, MyWebViewActivity.class, bundle);
                }else {
                    toggleFragment(i);
                    // Recolours every tab from mBeans, so mBeans must be the list that built the
                    // tabs; for example, clicking tab 2 of 4 loads IconOn for index 2 and Icon for
                    // 0, 1 and 3.
                    for (int j = 0; j < imageViews.size(); j++) {
                        if (i==j){
                            Glide.with(MainActivity.this).load(mBeans.get(j).getIconOn()).into(imageViews.get(j));
                            textViews.get(j).setTextColor(getResources().getColor(R.color.home_green));
                        }else {
                            Glide.with(MainActivity.this).load(mBeans.get(j).getIcon()).into(imageViews.get(j));
                            textViews.get(j).setTextColor(getResources().getColor(R.color.color_6e6e6e));
                        }

                    }
                }
            }
        });
        include_layout.addView(view);

        // An entry whose type is "My", in any letter case, gets the account page; every other
        // entry gets a web page fragment configured from the entry serialized to JSON.
        if (homeMenuBean.getType().equalsIgnoreCase("My")) {
            fragments.add(AccountFragment.newInstance());
        } else {
            fragments.add(HomeNewFragment.newInstance(new Gson().toJson(homeMenuBean)));
        }
    }

    /**
     * Puts the fragment at lastSelectedPosition into the tb container with replace; later
     * toggleFragment sees it as added and only hides or shows it.
     */
    private void initFragmentManager() {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
    }


    /**
     * Refreshes the stored driver record: on result code "0" the old record is deleted before the
     * new one is saved, so one copy remains. Errors are ignored.
     */
    private void getDriverInfo() {
        RxService.createNewApi(APIFunction.class)
                .getDriverInfo(getDriver())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<DriverInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<DriverInfo> baseEntity) {
                        if (baseEntity.getResultCode().equals("0")) {
                            DriverInfo driverInfo = baseEntity.getmData();
                            StaticUtil.deleteDriveInfo();
                            driverInfo.save();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Common request parameters plus the login parameters, as filled in by CommonUtil.
     */
    private Map<String, String> getConfigParam() {
        Map<String, String> map = new HashMap<>();
        CommonUtil.getCommonParam(map);
        CommonUtil.getLoginParam(map);
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismisses the complete-profile dialog from completeMaterial when the screen it opened
        // returns result code 301; other results leave it up.
        if (resultCode == 301) {
            if (sure != null) {
                sure.dismiss();
            }
        }
    }

    //页面切换监听
    @Subscriber(tag = "pageListening")
    public void onPageListening(boolean disablePage) {
        // Event tag "pageListening": true hides the tab bar, false shows it again.
        if (disablePage) {
            include_layout.setVisibility(View.GONE);
        } else {
            include_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Event tag "homePageListening": "MyInfo" and "disMyInfo" select the My tab, "business" and
     * "disBusiness" select the Schedule tab, and the dis variants also make the tab bar visible
     * first. Other values do nothing.
     */
    @Subscriber(tag = "homePageListening")
    public void onHomePageListening(String pushtype) {
        if ("MyInfo".equals(pushtype)) {
            mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
            selectTab("My");
        } else if ("business".equals(pushtype)) {
            mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
            selectTab("Schedule");
        } else if("disBusiness".equals(pushtype)){
            include_layout.setVisibility(View.VISIBLE);
            mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
            selectTab("Schedule");
        }else if("disMyInfo".equals(pushtype)){
            include_layout.setVisibility(View.VISIBLE);
            mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
            selectTab("My");
        }
    }

    /**
     * Uses the stored NewInfo to choose a dialog; with none stored it shows nothing. The two
     * nested tests reduce to: Grrz is 0, or real name and nickname are both empty, then prompt to
     * complete the profile; otherwise offer the release dialog. For example Grrz 1, empty real
     * name, nickname "a" gives the release dialog.
     */
    private void completeMaterial() {
        NewInfo info = DataSupport.findFirst(NewInfo.class);
        if (null != info) {
            // Grrz is compared through its string form, so "0" matches whether the getter returns
            // a number or a string.
            if (info.getRealName() == null || "".equals(info.getRealName()) ||
                    "0".equals("" + info.getGrrz()) //非 乘客认证标志 实名认证
            ) {
                if (info.getNickName() == null || "".equals(info.getNickName()) ||
                        "0".equals("" + info.getGrrz()) //非 乘客认证标志 实名认证
                ) {
                    // The dialog cannot be cancelled by Back; it goes away only through
                    // onActivityResult after the profile screen, opened with request code 1,
                    // returns.
                    sure = new RxDialogSure(MainActivity.this);
                    sure.setTitle("请先完善个人信息");
                    sure.setContent("以确保拼车功能的使用");
                    sure.setmTvSure("立即完善");
                    sure.setCancelable(false);
                    sure.getTvSure().setOnClickListener(v -> {
                        Router.skipActivityResultCode(this, PersonalInfoActivity.class, 1);
                    });
                    sure.show();
                }else{
                    showReleaseDialog();
                }
            } else {
                showReleaseDialog();
            }
        }
    }

    /**
     * Parameters for both the update check and the home menu request; Com_Ver carries the
     * installed version code.
     */
    private Map<String, String> getUpdateParam() {
        Map<String, String> map = new HashMap<>();
        map.put("Com_PT", "3");
        map.put("Com_Ver", "" + getVersionCode(this));
        return map;
    }

    /**
     * Reads versionCode from the package manager; if the package is not found it logs the stack
     * trace and returns 0.
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }



    /**
     * 极光推送启动
     */
    private void initPushStart() {
        // Resumes push delivery only when it was stopped; otherwise nothing changes.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }

    }


    /**
     * Releases what initView registered: the location listener and client, the EventBus
     * registration and the local broadcast receiver.
     */
    @Override
    protected void onDestroy() {
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Requests the server menu. A "0" result with entries builds the tabs from it; an empty or
     * null list, any other code, or a request error builds them from the local asset instead. Each
     * call adds a full set of tabs.
     */
    private void initFragment() {


            RxService.createNewApi(APIFunction.class)
                    .GetHomeMenu(getUpdateParam()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseEntity<List<HomeMenuBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseEntity<List<HomeMenuBean>> baseEntity) {
                            if (baseEntity.getResultCode().equals("0")) {
                                List<HomeMenuBean> data = baseEntity.getmData();
                                // Returning after the fallback keeps the empty server list from
                                // reaching the fragment manager.
                                if (data == null || data.size() == 0) {
                                    initLocalHomeMenu();
                                    return;
                                }
                                mBeans = data;
                                for (int i = 0; i < data.size(); i++) {
                                    initTabAndFragment(i, data.get(i));
                                }
                                initFragmentManager();
                            } else {
                                initLocalHomeMenu();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            initLocalHomeMenu();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


    }

    /**
     * Reads HomeMenu.json through CommonUtil.readText and parses it with Gson into the menu list,
     * then builds tabs and the first fragment the same way the server path does.
     */
    private void initLocalHomeMenu() {
        String json = CommonUtil.readText(this,"HomeMenu.json");
        List<HomeMenuBean> data = new Gson().fromJson(json, new TypeToken<List<HomeMenuBean>>() {
        }.getType());
        mBeans = data;
        for (int i = 0; i < data.size(); i++) {
            initTabAndFragment(i, data.get(i));
        }
        initFragmentManager();
    }


    private void initTitle() {
        EventBus.getDefault().register(this);
        mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();


    }


    @Override
    public void onBackPressed() {
        // On a tab of the menu (a web page, or the schedule and discovery pages), Back first steps
        // back through the WebView history of the tab shown, and only then starts the exit check.
        if (!fragments.isEmpty() && fragments.get(lastSelectedPosition) instanceof HomeNewFragment) {
            // Looks up web_base inside the fragment's view, so the fragment must already have
            // created its view.
            WebView web_base = fragments.get(lastSelectedPosition).getView().findViewById(R.id.web_base);
            if (web_base.canGoBack()) {
                web_base.goBack();
                return;
            }
            exit();
        } else {
            exit();
        }
    }
    /**
     * 退出
     */
    private void exit() {
        // First press shows a toast and sets isExit; an RxJava timer clears it two seconds later.
        // Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s each show the toast.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Observable.timer(2, TimeUnit.SECONDS).subscribe(delay -> {
                isExit = false;
            });
        } else {
            finish();
        }
    }

    /**
     * Returns a new list of three new fragments; the local variable shadows the field, so the tab
     * fragments are left untouched.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ScheduleNewFragment.newInstance());
        fragments.add(DiscoveryNewFragment.newInstance());
        fragments.add(AccountFragment.newInstance());
        return fragments;
    }

    /**
     * Only restyles the status bar.
     */
    @Override
    protected void switchAccount() {

        mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();

    }

    /**
     * A tab missing from the menu is ignored, for example when a push arrives before the tabs
     * exist.
     */
    private void selectTab(String type) {
        if (mBeans == null) {
            return;
        }
        // Bounded by both the menu size and the number of tab views, then clicks the first tab
        // whose type matches in any case, which runs that tab's normal click handling.
        for (int i = 0; i < mBeans.size() && i < include_layout.getChildCount(); i++) {
            if (type.equalsIgnoreCase(mBeans.get(i).getType())) {
                include_layout.getChildAt(i).performClick();
                return;
            }
        }
    }

    /**
     * Saves identityType first, so the Schedule page can read it, then clicks every tab whose type
     * is "Schedule", ignoring case.
     */
    public void skipSchedule(String type) {
        PreferenceUtil.put("identityType", type);
        for (int i = 0; i < mBeans.size(); i++) {
            if ("Schedule".equalsIgnoreCase(mBeans.get(i).getType())) {
                include_layout.getChildAt(i).performClick();
            }
        }
    }

    @Override
    public void pushMsg(String data) {
        super.pushMsg(data);
    }

    /**
     * Registers through the app's LocalBroadcastManager for MESSAGE_RECEIVED_ACTION only, with the
     * highest system priority.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Handles pushed messages: an empty message is dropped, otherwise getDetail(message) refreshes
     * the stored user and then forwards the message to pushMsg. Exceptions are caught and printed.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    if (RxDataUtils.isNullString(messge)) {
                        return;
                    }
                    getDetail(messge);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void updatepushInfos(String pushtype) {
        // Translates a push type into an EventBus tag carrying an empty string, so the matching
        // screen refreshes; unknown types are ignored.
        switch (pushtype) {
            case "myrequestroute":
                EventBus.getDefault().post("", "event_action_refreshmessage");
                break;
            case "storelist":
                EventBus.getDefault().post("", "event_action_refresh_store");
                break;
            case "schedulestate":
                EventBus.getDefault().post("", "event_action_refreshschedule");
                break;
        }
    }

    public Map<String, String> getDriver() {
        Map<String, String> map = new HashMap<>();
        CommonUtil.getCommonParam(map);
        CommonUtil.getLoginParam(map);
        return map;
    }

    /**
     * Login parameters only, without the common parameters that getDriver adds.
     */
    public Map<String, String> getDetailInfos() {
        Map<String, String> map = new HashMap<>();
        CommonUtil.getLoginParam(map);
        return map;
    }

        /**
         * 获取用户详情
         */
        public void getDetail() {
            // Offline, the local menu is built at once. Online, result code "0" replaces the
            // stored user records and then requests the server menu; any other code or a failure
            // falls back to the local menu. Every outcome except a crash builds the tabs.
            if (!OSUtil.isNetworkAvailable(this)) {
                initLocalHomeMenu();
                return;
            }else {
                RxService.createNewApi(APIFunction.class)
                        .getDetailInfos(getDetailInfos())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<UserInfo>() {

                            @Override
                            protected void onSuccess(BaseEntity<UserInfo> baseEntity) throws Exception {
                                if (baseEntity.getResultCode().equals("0")) {
                                    UserInfo info = baseEntity.getmData();
                                    Log.e("1807", "" + info.getInfo().getAvatar());
                                    StaticUtil.deleteUserInfo();
                                    // M_Id holds the server ID as a string, set before saving so
                                    // the stored UserInfo carries it.
                                    info.setM_Id("" + baseEntity.getmData().getID());
                                    info.save();
                                    NewInfo newinfo = baseEntity.getmData().getInfo();
                                    // The old NewInfo is deleted before the new one is saved, as
                                    // with UserInfo above, so one record of each remains.
                                    StaticUtil.deleteNewInfo();
                                    newinfo.save();

                                    initFragment();
                                } else {
                                    initLocalHomeMenu();
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                                LogUtils.d("erro", e.toString());
                                initLocalHomeMenu();
                            }
                        });
            }

        }

    /**
     * 获取用户详情
     */
    public void getDetail(final String type) {
        // Same refresh as getDetail() but for a pushed message: after storing the user it passes
        // type to pushMsg instead of building the menu, and failures are only logged.
        RxService.createNewApi(APIFunction.class)
                .getDetailInfos(getDetailInfos())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>() {

                    @Override
                    protected void onSuccess(BaseEntity<UserInfo> baseEntity) throws Exception {
                        if (baseEntity.getResultCode().equals("0")) {
                            UserInfo info = baseEntity.getmData();
                            Log.e("1807", "" + info.getInfo().getAvatar());
                            StaticUtil.deleteUserInfo();
                            info.setM_Id("" + baseEntity.getmData().getID());
                            info.save();
                            NewInfo newinfo = baseEntity.getmData().getInfo();
                            StaticUtil.deleteNewInfo();
                            newinfo.save();
                            pushMsg(type);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        LogUtils.d("erro", e.toString());

                    }
                });

    }


    /**
     * 切换fragment 线性布局  添加节目
     */
    private void toggleFragment(int pos) {
        // Hides the current fragment and shows the target, adding it to tb the first time. From 0
        // to 2 the first time hides 0 and adds 2; from 2 back to 0 hides 2 and shows 0. Clicking
        // the tab already shown hides and re-shows it in one transaction.
        FragmentTransaction beginTransaction = fm.beginTransaction();
        Fragment fragment = fragments.get(pos);

        if (fragment.isAdded()) {
            beginTransaction.hide(fragments.get(lastSelectedPosition)).show(fragment);
        } else {
            beginTransaction.hide(fragments.get(lastSelectedPosition)).add(R.id.tb, fragment);
        }

        // commitAllowingStateLoss lets a tab switch after the activity state is saved go through
        // instead of throwing.
        beginTransaction.commitAllowingStateLoss();

        // Updated after the commit so the next switch hides this fragment.
        lastSelectedPosition = pos;

    }

    /**
     * 获取图片资源
     */
    private static int[] getRes(Context context, int id) {
        // Resolves each entry of the typed array to a resource ID, using -1 for entries that are
        // not resources, and recycles the array before returning.
        TypedArray ar = context.getResources().obtainTypedArray(id);
        int len = ar.length();
        int resIds[] = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, -1);
        }
        ar.recycle();
        return resIds;
    }


    /**
     * Release chooser: the passenger button opens WebViewNewActivity with type "0". The driver
     * button opens it with type "1" only when the stored Czrz is 1, otherwise it asks the user to
     * verify and can open CertificationNewActivity. The chooser stays open after either choice.
     */
    private void showReleaseDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_release, null);
        photo_choose_dialog = new Dialog_view(this, 0, dialogView,
                R.style.ActionSheetDialogStyle);
        ImageView close = dialogView.findViewById(R.id.iv_release_cancel);
        TextView tv_release_passenger = dialogView.findViewById(R.id.tv_release_passenger);
        TextView tv_release_driver = dialogView.findViewById(R.id.tv_release_driver);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo_choose_dialog.dismiss();
            }
        });
        tv_release_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                Router.skipActivity(MainActivity.this, WebViewNewActivity.class,bundle);
            }
        });
        tv_release_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewInfo info = DataSupport.findFirst(NewInfo.class);
                if (info.getCzrz() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    Router.skipActivity(MainActivity.this, WebViewNewActivity.class,bundle);
                } else {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(MainActivity.this);
                    rxDialogSureCancel.setContent(getString(R.string.text_please_choose_auth));
                    rxDialogSureCancel.getTvSure().setOnClickListener(v1 -> {
                        rxDialogSureCancel.dismiss();
                        Router.skipActivity(MainActivity.this, CertificationNewActivity.class);
                    });
                    rxDialogSureCancel.getmTvCancel().setOnClickListener(v1 -> {
                        rxDialogSureCancel.dismiss();
                    });
                    rxDialogSureCancel.show();
                }

            }
        });
        // Touching outside does not close it; only the close icon dismisses it.
        photo_choose_dialog.setCanceledOnTouchOutside(false);
        photo_choose_dialog.show();
    }


    /**
     * Handles the four radio buttons in the layout; each re-applies the status bar style, the
     * account button through switchAccount.
     */
    @OnClick({R.id.rbt_main_home, R.id.rbt_main_schedule, R.id.rbt_main_discovery, R.id.rbt_main_account})
    public void onViewClicked(View view) {
        // Only the discovery and account buttons update currentSelectedPosition.
        switch (view.getId()) {
            case R.id.rbt_main_home:
                mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
                break;
            case R.id.rbt_main_schedule:
                mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
                break;
            case R.id.rbt_main_discovery:
                mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();

                currentSelectedPosition = DISCOVERYFRAGMENT;
                break;
            case R.id.rbt_main_account:
                switchAccount();
                currentSelectedPosition = ACCOUNTFRAGMENT;
                break;

        }
    }

    /**
     * Tab icons and labels in tab order, appended in initTabAndFragment and recoloured on every
     * tab click.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    private List<TextView> textViews = new ArrayList<>();

}
