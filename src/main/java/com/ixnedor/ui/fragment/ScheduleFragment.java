/*
 * Runs the carpool schedule screen. It shows the user's own trips in a swipeable pager with
 * indicator dots and in a list, the orders the user has accepted, and nearby trips that can be
 * filtered by sex. Taps on rows open confirmation dialogs whose actions go to SchedulePresenter,
 * which answers through the ScheduleContract.View callbacks implemented here. The current role is
 * kept in the presenter's model and mirrored into the "scheduleIdentiType" preference, and a
 * one-shot "identityType" preference can choose the role the next time the screen is built or
 * shown. Two location sources run together: LocationClient fixes are written to
 * AppConstant.currentLat and currentLng, and TencentLocationManager fixes are handed to the model.
 * When the presenter supplies all trips, setAllSchedule opens one WebSocket, logs in, and then
 * sends the current position for each active trip every three seconds, re-posting positions it
 * receives on the EventBus tag "websocket".
 */
package com.ixnedor.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dhh.rxlifecycle.RxLifecycle;
import com.dhh.websocket.Config;
import com.dhh.websocket.RxWebSocket;
import com.dhh.websocket.WebSocketSubscriber;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.bean.ScheduleMessage;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.bean.WebSocketLogin;
import com.ixnedor.bean.WebSocketResponse;
import com.ixnedor.bean.WebSocketTripMove;
import com.ixnedor.bean.WebSocketTripResponse;
import com.ixnedor.mvp.contract.ScheduleContract;
import com.ixnedor.mvp.presenter.SchedulePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.CertificationNewActivity;
import com.ixnedor.ui.activity.CommonRouterActivity;
import com.ixnedor.ui.activity.EvaluateActivity;
import com.ixnedor.ui.activity.MapNavigationActivity;
import com.ixnedor.ui.activity.MessageInfoActivity;
import com.ixnedor.ui.activity.PersonalInfoActivity;
import com.ixnedor.ui.activity.PersonreleaseActivity;
import com.ixnedor.ui.activity.ScheduleDetailActivity;
import com.ixnedor.ui.activity.TravelRecordActivity;
import com.ixnedor.ui.adapter.MyOrderScheduleAdapter;
import com.ixnedor.ui.adapter.MyScheduleAdapter;
import com.ixnedor.ui.adapter.MySdlAdapter;
import com.ixnedor.ui.adapter.NearScheduleAdapter;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxTextUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.WebSocket;

import okio.ByteString;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Subscription;

/**
 * View side of the schedule screen's MVP pair; it also receives Tencent location fixes itself,
 * while LocationClient fixes arrive through the inner MyLocationListenner.
 */
public class ScheduleFragment extends BaseFragment<SchedulePresenter> implements ScheduleContract.View, TencentLocationListener {
    /**
     * Takes no arguments, because all initial state comes from preferences and from presenter
     * calls made in finishCreateView.
     */
    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_main;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_ownerOrpassenger)
    TextView tvOwnerOrpassenger;
    @BindView(R.id.iv_identity)
    ImageView iv_identity;
    @BindView(R.id.rl_carpool_information)
    RelativeLayout rl_carpool_information;
    @BindView(R.id.cardView_Schedule)
    RelativeLayout cardView_Schedule;
    @BindView(R.id.tv_common_route)
    TextView tv_common_route;
    //暂无行程
    @BindView(R.id.rl_no_travel)
    RelativeLayout rl_no_travel;
    @BindView(R.id.rl_my_travel)
    RelativeLayout rl_my_travel;
    //顺风车信息默认
    @BindView(R.id.im_carpool_information)
    ImageView imCarpoolInformation;
    @BindView(R.id.tv_no_travel)
    TextView tv_no_travel;
    //我的行程
    @BindView(R.id.mySdlRecyclerView)
    RecyclerView mySdlRecyclerView;
    @BindView(R.id.myOrderRecyclerView)
    RecyclerView myOrderRecyclerView;
    //附近的
    @BindView(R.id.nearRecyclerView)
    RecyclerView nearRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_schedule_msg)
    ImageView iv_schedule_msg;
    @BindView(R.id.tv_schedule_nearby)
    TextView tv_schedule_nearby;
    @BindView(R.id.tv_schedule_select_sex)
    TextView tv_schedule_select_sex;
    @BindView(R.id.tv_schedule_message_count)
    TextView tvScheduleMessageCount;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    //我的订单
    @BindView(R.id.ll_myOrder)
    LinearLayout llMyOrder;

    //我的行程
    @BindView(R.id.vp_mysdl)
    ViewPager vp_mysdl;
    //小红点指引
    @BindView(R.id.ll_point_group)
    LinearLayout ll_point_group;
    /**
     * Shared loading dialog: showLoading and hiddeLoading check isShowing, so repeated calls
     * neither stack dialogs nor dismiss one that is not shown.
     */
    private WaitDialog mWaitDialog;
    //定位
    private LocationHelper mLocationHelper;
    /**
     * Asked for together on API 23 and later, but only the first entry, coarse location, is
     * checked before asking and after the answer, so the other two never decide whether location
     * starts.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MyScheduleAdapter myScheduleAdapter;
    private MyOrderScheduleAdapter orderScheduleAdapter;
    private NearScheduleAdapter nearScheduleAdapter;
    private MySdlAdapter mySdlAdapter;
    //定位
    private TencentLocationManager locationManager;
    //maps
    LocationClient mLocClient;
    /**
     * Index of the indicator dot that is currently enabled; setMySdlInfos resets it to 0 whenever
     * it rebuilds the dots, so onPageSelected always disables a dot that exists.
     */
    private int prePosition = 0;          //表示没有滑动之前的位置

    /**
     * Subscription of the single WebSocket opened in setAllSchedule; RxLifecycle also binds it to
     * this fragment's onDestroy, and it is dropped early when the server sends the kick message.
     */
    private Subscription mSubscription;//socket连接

    /**
     * Latest full trip list from the presenter; the position timer reads this field on every tick,
     * so replacing it in setAllSchedule changes what later ticks send without restarting the
     * timer.
     */
    private List<ScheduleDto> allSchedules = new ArrayList<>();//所有行程
    /**
     * Created only after a successful WebSocket login reply; cancelled on the kick message and in
     * onDestroy.
     */
    private Timer timer = null;
    /**
     * Registered with mLocClient in init and unregistered in onDestroyView.
     */
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Order matters: init builds the dialog and location sources, the three initRecyclerView
     * methods create the adapters, and only then does initData call clearInfoList and ask the
     * presenter for data, whose callbacks write into those adapters.
     */
    @Override
    public void finishCreateView(Bundle state) {
        init();
        initRecyclerViewMe();
        initRecyclerViewOrder();
        initRecyclerViewNear();
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {
        //先清空附近行程
        clearInfoList();
        // The one-shot "identityType" preference is removed right after it is read, so only the
        // first build after another screen sets it switches role; "owner" gets the driver texts
        // and common-route entry, and any other non-empty value gets the passenger UI but is still
        // passed to the presenter unchanged.
        String identityType = PreferenceUtil.getString("identityType", "");
        if (!RxDataUtils.isNullString(identityType)) {
            PreferenceUtil.remove("identityType");
            if (identityType.equals("owner")) {
                //司机
                tv_schedule_nearby.setText("附近人找车");
                // Mirrored role: setmyCardView reads it later to choose the empty-state image, and
                // setTopImg and the role buttons keep it in step.
                PreferenceUtil.put("scheduleIdentiType", "owner");
                tv_common_route.setVisibility(View.VISIBLE);
            } else {
                //乘客
                tv_schedule_nearby.setText("附近车找人");
                PreferenceUtil.put("scheduleIdentiType", "passengers");
                tv_common_route.setVisibility(View.GONE);
            }
            mPresenter.getmySdlInfoList(identityType, false);
        } else {
            // With no pending role the screen always starts as passengers: presenter load, icon,
            // nearby label, mirrored role and a hidden common-route entry.
            mPresenter.getmySdlInfoList("passengers", false);
            iv_identity.setImageResource(R.mipmap.image_identity_passenger);
            tv_schedule_nearby.setText("附近车找人");
            PreferenceUtil.put("scheduleIdentiType", "passengers");
            tv_common_route.setVisibility(View.GONE);
        }
        // The unread count comes back through setMessageCount.
        mPresenter.getMessageCount();

    }

    //发送数据
    public void send(String command, String body) {
        Log.e("1806", "command: " + command);
        try {
            // Each command goes out as one text frame, the prefix followed by the JSON body (for
            // example "login:" then the login JSON), to the URL built from AppConstant.kdpcConfig;
            // exceptions are only printed, so callers get no failure signal.
            RxWebSocket.asyncSend("ws://" + AppConstant.kdpcConfig, command + body);
            // An empty binary frame follows every command on the same URL.
            RxWebSocket.asyncSend("ws://" + AppConstant.kdpcConfig, ByteString.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the analytics event "schedule" each time the screen resumes, not only on first
        // display.
        MobclickAgent.onEvent(getContext(), "schedule");
    }

    private void init() {
        // Registered here and unregistered in onDestroyView, so the @Subscriber methods only get
        // events while the view exists.
        EventBus.getDefault().register(this);
        // Global RxWebSocket settings with logging turned on; applied before setAllSchedule can
        // open a connection.
        Config webSocketSetting = new Config.Builder()
                .setShowLog(true)//show  log
                .build();
        RxWebSocket.setConfig(webSocketSetting);
        tv_title.setText(R.string.bottom_schedule);
        mWaitDialog = DialogHelper.getWaitDialog(getContext(), getContext().getString(R.string.text_loading));
        //获取经纬度
        mLocationHelper = new LocationHelper(getContext());
        // Seeds the shared coordinates from the last known fix so the position timer has values
        // before a live update arrives; any exception is printed and the coordinates keep their
        // previous values.
        try {
            AppConstant.currentLat = mLocationHelper.getLastLocation().getLatitude();
            AppConstant.currentLng = mLocationHelper.getLastLocation().getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Before API 23 the permission check is skipped and location starts at once; from 23 on it
        // starts here only if coarse location is already granted, otherwise after
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = getContext().checkSelfPermission(permissions[0]);
            if (checkPermission == PackageManager.PERMISSION_DENIED) {
                requestPermissions(permissions, 0);
            } else {
                mPresenter.initLocation(mLocationHelper);
            }
        } else {
            mPresenter.initLocation(mLocationHelper);
        }
        // Builds the empty-trip prompt from three coloured spans, with the middle one in the
        // highlight colour, all left-aligned.
        RxTextUtils.getBuilder("").setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("您还没有发布行程哦！快去").setForegroundColor(getResources().getColor(R.color.text_release)).setAlign(Layout.Alignment.ALIGN_NORMAL)
                .append("发布").setAlign(Layout.Alignment.ALIGN_NORMAL).setForegroundColor(getResources().getColor(R.color.home_green)).append("吧！").setAlign(Layout.Alignment.ALIGN_NORMAL).setForegroundColor(getResources().getColor(R.color.text_release))
                .into(tv_no_travel);
        // Tencent updates are requested every 3000 ms at request level 3; each one reaches
        // onLocationChanged.
        TencentLocationRequest request = TencentLocationRequest.create()
                .setInterval(3000)
                .setRequestLevel(3);
        locationManager = TencentLocationManager.getInstance(getContext());
        // This fragment is the listener, so onDestroyView removes updates by passing the same
        // object.
        locationManager.requestLocationUpdates(request, this);
        // 声明LocationClient类
        mLocClient = new LocationClient(getContext());
        // 注册监听函数
        mLocClient.registerLocationListener(myListener);
        // LocationClient set up with GPS on, gcj02 coordinates and a 1000 ms scan span; its fixes
        // land in MyLocationListenner, which writes the coordinates that the WebSocket timer
        // sends.
        LocationClientOption option = new LocationClientOption();
        // 打开GPS
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("gcj02");
        // 设置扫描间隔，单位毫秒
        option.setScanSpan(1000);

        mLocClient.setLocOption(option);
        // 开启定位
        mLocClient.start();
    }

    @Subscriber(tag = "event_action_getlatlng")
    public void getLatlngs(ScheduleMessage value) {
        if (!value.getTag().equals(ScheduleFragment.class.getSimpleName()))
            return;
    }

    /**
     * Other screens post on this tag to have every list reloaded; the string payload is ignored.
     */
    @Subscriber(tag = ScheduleDetailActivity.EVENT_ACTION_REFRESHMESSAGE)
    public void refreshSchedule(String str) {
        mPresenter.refreshList();
    }

    @Override
    protected SchedulePresenter createPresenter() {
        // Assigns mPresenter directly as well as returning it.
        mPresenter = new SchedulePresenter(this);
        return mPresenter;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request (another one was showing) answers with no permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            // Reads the live permission state of the first permission in the answer rather than
            // grantResults: granted starts location, denied only shows a toast and asks nothing
            // again. The length check skips answers that carry no permissions.
            int checkPermission = getContext().checkSelfPermission(permissions[0]);
            if (checkPermission == PackageManager.PERMISSION_DENIED) {
                RxToast.normal(getString(R.string.text_suggest_open_location));
            } else {
                mPresenter.initLocation(mLocationHelper);
            }
        }
    }

    /**
     * Nearby-trips list. As with the other two lists, its layout manager refuses vertical
     * scrolling, which leaves all scrolling to the enclosing layout.
     */
    private void initRecyclerViewNear() {
        //设置布局
        this.nearRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.nearRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        this.nearRecyclerView.setAdapter(nearScheduleAdapter = new NearScheduleAdapter(nearRecyclerView));
        //设置RecyclerView某项view被点击事件
        nearScheduleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Row buttons: the switch maps each child view id to an action for that row's trip.
            ScheduleDto scheduleDto = nearScheduleAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_contacts:
                    MobclickAgent.onEvent(getContext(), "callPhone");
                    Router.call(this, scheduleDto.getMi_mobile());
                    break;
                case R.id.tv_navigation:
                    showRouterMapDialog(scheduleDto);
                    break;
                case R.id.tv_sdl_state:
                    // Rows whose mi_from is not "0" can only be phoned; only rows with mi_from "0"
                    // offer taking the order or joining the trip.
                    if (!"0".equals(scheduleDto.getMi_from())) {
                        MobclickAgent.onEvent(getContext(), "callPhone");
                        Router.call(this, scheduleDto.getMi_mobile());
                    } else {
                        // mi_type "0" marks a leave-now trip, which is taken directly after
                        // confirmation; any other type goes through the join request path.
                        if (scheduleDto.getMi_type().equals(String.valueOf(0))) {
                            //马上出发
                            RxDialogSureCancel dialog = new RxDialogSureCancel(getContext());
                            dialog.setContent(getString(R.string.text_imme_receive_order_tips));
                            dialog.getTvSure().setOnClickListener((view1) -> {
                                dialog.dismiss();
                                MobclickAgent.onEvent(getContext(), "scheduleReciveOrder");
                                mPresenter.orderTaking(scheduleDto);
                            });
                            dialog.show();

                        } else {
                            // togetherRequest is the count of the passenger's own trips in state
                            // "1", computed in setMySdlInfos. With zero such trips, a join is
                            // replaced by a prompt to publish first; with two, the join
                            // confirmation dialog is shown.
                            if (AppConstant.togetherRequest == 0) {
                                RxDialogSure sure = new RxDialogSure(getContext());
                                sure.setContent("请先发布新的行程!");
                                sure.getTvSure().setOnClickListener((view1) -> {
                                    sure.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("identityType", "passengers");
                                    // Both auth flags are passed as true, so startRelease goes
                                    // straight to the publish screen without the certification
                                    // dialogs.
                                    startRelease(bundle, "passengers", true, true);
                                });
                                sure.show();
                            } else {
                                RxDialogSureCancel dialog = new RxDialogSureCancel(getContext());
                                dialog.setContent(getString(R.string.text_toggether_quest_tips));
                                dialog.getTvSure().setOnClickListener((view1) -> {
                                    dialog.dismiss();
                                    MobclickAgent.onEvent(getContext(), "scheduleTogether");
                                    mPresenter.togetherSchedule(scheduleDto);
                                });
                                dialog.show();
                            }

                        }
                    }
                    break;
                case R.id.tv_iamreviceOrder:
                    // Same take-or-join choice as tv_sdl_state, but without the mi_from and
                    // togetherRequest checks.
                    if (scheduleDto.getMi_type().equals(String.valueOf(0))) {
                        //马上出发
                        RxDialogSureCancel dialog = new RxDialogSureCancel(getContext());
                        dialog.setContent(getString(R.string.text_imme_receive_order_tips));
                        dialog.getTvSure().setOnClickListener((view1) -> {
                            dialog.dismiss();
                            MobclickAgent.onEvent(getContext(), "scheduleReciveOrder");
                            mPresenter.orderTaking(scheduleDto);
                        });
                        dialog.show();
                    } else {
                        RxDialogSureCancel dialog = new RxDialogSureCancel(getContext());
                        dialog.setContent(getString(R.string.text_toggether_quest_tips));
                        dialog.getTvSure().setOnClickListener((view1) -> {
                            dialog.dismiss();
                            MobclickAgent.onEvent(getContext(), "scheduleTogether");
                            mPresenter.togetherSchedule(scheduleDto);
                        });
                        dialog.show();
                    }
                    break;
            }
        });
        //设置RecyclerView某项Itemce点击事件
        nearScheduleAdapter.setOnRVItemClickListener((adapter, view, position) -> {
            // Tapping the row body opens the detail screen through startDetail with request code
            // 301.
            ScheduleDto scheduleDto = nearScheduleAdapter.getItem(position);
            startDetail(scheduleDto);
        });
        //刷新
        refreshLayout.setOnRefreshListener((v) -> {
            // Pull-to-refresh, and every autoRefresh call in this class, reloads through the
            // presenter; finishRefresh stops the spinner.
            mPresenter.refreshList();
        });
    }

    /**
     * 选择导航软件
     */
    private void showRouterMapDialog(ScheduleDto scheduleDto) {
        RxDialogChoose choose = new RxDialogChoose(getContext());
        choose.setTv_one(getString(R.string.text_navigation_start));
        choose.setTv_two(getString(R.string.text_navigation_end));
        choose.setTv_three(getString(R.string.text_cancel));
        choose.getTv_one().setOnClickListener((view) -> {
            choose.dismiss();
            // Mode 1 goes with the start-point option and mode 2 with the end-point option; the
            // third button gets no listener here.
            mPresenter.routerMap(1, scheduleDto);
        });
        choose.getTv_two().setOnClickListener((view) -> {
            choose.dismiss();
            mPresenter.routerMap(2, scheduleDto);
        });
        choose.show();
    }

    /**
     * Orders list; setMyOrderInfos fills it and hides its section when it is empty.
     */
    private void initRecyclerViewOrder() {
        //设置布局
        this.myOrderRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.myOrderRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        this.myOrderRecyclerView.setAdapter(orderScheduleAdapter = new MyOrderScheduleAdapter(myOrderRecyclerView));
        //设置RecyclerView某项view被点击事件……
        orderScheduleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ScheduleDto scheduleDto = orderScheduleAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_navigation:
                    showRouterMapDialog(scheduleDto);
                    break;
                case R.id.tv_contacts:
                    MobclickAgent.onEvent(getContext(), "callPhone");
                    Router.call(this, scheduleDto.getMi_mobile());
                    break;
                case R.id.tv_arrival_point:
                    // The arrival button advances an order by its mi_state: "3" confirms reaching
                    // the start, "5" confirms the pickup with the passenger's mobile shown, and
                    // "7" confirms arriving at the end. Any other state ignores the tap.
                    switch (scheduleDto.getMi_state()) {
                        case "3":
                            RxDialogSureCancel dialogSureCancelImme = new RxDialogSureCancel(getContext());
                            dialogSureCancelImme.setContent(getString(R.string.text_sure_arrive_passer_positon_tips));
                            dialogSureCancelImme.getTvSure().setOnClickListener((View) -> {
                                dialogSureCancelImme.dismiss();
                                mPresenter.arriveStartSchedule(scheduleDto);
                            });
                            dialogSureCancelImme.show();
                            break;
                        case "5":
                            //接到乘客
                            RxDialogSureCancel dialogSureCancelRepay = new RxDialogSureCancel(getContext());
                            dialogSureCancelRepay.setContent("接到乘客" + scheduleDto.getMi_mobile() + "?");
                            dialogSureCancelRepay.getTvSure().setOnClickListener((View) -> {
                                dialogSureCancelRepay.dismiss();
                                mPresenter.revicePasserSchedule(scheduleDto);
                            });
                            dialogSureCancelRepay.show();
                            break;
                        case "7":
                            //到达终点
                            RxDialogSureCancel dialogSureCancelPayed = new RxDialogSureCancel(getContext());
                            dialogSureCancelPayed.setContent(getString(R.string.text_sure_arrival_end_tips));
                            dialogSureCancelPayed.getTvSure().setOnClickListener((View) -> {
                                dialogSureCancelPayed.dismiss();
                                mPresenter.arrivalendSchedule(scheduleDto);
                            });
                            dialogSureCancelPayed.show();
                            break;
                    }
                    break;
            }
        });
        //设置RecyclerView某项Itemce点击事件
        orderScheduleAdapter.setOnRVItemClickListener((adapter, view, position) -> {
            ScheduleDto scheduleDto = orderScheduleAdapter.getItem(position);
            // The role is read at tap time so the detail screen opens in the current role; isOrder
            // is true here and false for rows of the own-trip list.
            String identityType = mPresenter.getModel().getIdentityType();
            Bundle bundle = new Bundle();
            bundle.putSerializable("basebean", scheduleDto);
            bundle.putString("identityType", identityType);
            bundle.putBoolean("isOrder", true);
            // All detail launches use request code 301, but onActivityResult refreshes only when
            // the detail screen returns result code 301, not for this request code alone.
            Router.skipActivityResultCode(this, this.getContext(), ScheduleDetailActivity.class, bundle, 301);
        });
    }

    /**
     * Used for nearby rows; unlike the other detail launches it adds pass_id from the model and
     * sets no isOrder flag.
     */
    private void startDetail(ScheduleDto scheduleDto) {
        String identityType = mPresenter.getModel().getIdentityType();
        Bundle bundle = new Bundle();
        bundle.putSerializable("basebean", scheduleDto);
        bundle.putString("identityType", identityType);
        bundle.putString("pass_id", mPresenter.getModel().getPasser_id());
        Router.skipActivityResultCode(this, this.getContext(), ScheduleDetailActivity.class, bundle, 301);
    }

    /**
     * Own-trip list; the same data also feeds the pager adapter in setMySdlInfos.
     */
    private void initRecyclerViewMe() {
        //设置布局
        this.mySdlRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.mySdlRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        this.mySdlRecyclerView.setAdapter(myScheduleAdapter = new MyScheduleAdapter(mySdlRecyclerView));
        //设置RecyclerView某项view被点击事件......
        myScheduleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ScheduleDto scheduleDto = myScheduleAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_cancelSchedule:
                    RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(getContext());
                    dialogSureCancel.setContent(getString(R.string.text_cancel_schedule_tips));
                    dialogSureCancel.getTvSure().setOnClickListener((View) -> {
                        dialogSureCancel.dismiss();
                        // Cancels by mi_id only after the user confirms.
                        mPresenter.cancelSchedule(scheduleDto.getMi_id());
                    });
                    dialogSureCancel.show();
                    break;
                case R.id.tv_contactOwner:
                    ScheduleDto dto = myScheduleAdapter.getItem(position);
                    MobclickAgent.onEvent(getContext(), "callPhone");
                    // Uses mdi_mobile, a different field from the mi_mobile dialled in the other
                    // two lists.
                    Router.call(this, dto.getMdi_mobile());
                    break;
                case R.id.tv_imm_go:
                    // The same button follows different state rules for leave-now trips (mi_type
                    // "0") and booked trips. For leave-now trips, "3" or "5" moves the trip to
                    // state 7 after confirmation, while "7" and "9" open the evaluation screen.
                    if (scheduleDto.getMi_type().equals(String.valueOf(0))) {//马上出发
                        switch (scheduleDto.getMi_state()) {
                            case "3":
                            case "5":
                                RxDialogSureCancel dialogSureCancelImme = new RxDialogSureCancel(getContext());
                                dialogSureCancelImme.setContent(getString(R.string.text_sure_go_car_tips));
                                dialogSureCancelImme.getTvSure().setOnClickListener((View) -> {
                                    dialogSureCancelImme.dismiss();
                                    mPresenter.updatestateSchedule(scheduleDto, 7);
                                });
                                dialogSureCancelImme.show();
                                break;
                            case "9":
                                //乘客评价
                                MobclickAgent.onEvent(getContext(), "immediateEvaluation");
                                Bundle bundleEvaluat = new Bundle();
                                bundleEvaluat.putSerializable("basebean", scheduleDto);
                                // Evaluation is started with request code 203; onActivityResult
                                // does not refresh for it and only forwards it to the presenter.
                                Router.skipActivityResultCode(this, this.getContext(), EvaluateActivity.class, bundleEvaluat, 203);
                                break;
                            case "7":
                                //乘客评价
                                MobclickAgent.onEvent(getContext(), "immediateEvaluation");
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("basebean", scheduleDto);
                                Router.skipActivityResultCode(this, this.getContext(), EvaluateActivity.class, bundle2, 203);
                                break;
                        }
                    }else {//预约行程
                        // Booked trips: "7" ends the trip by mi_id and "1" calls immegoSchedule,
                        // each after confirmation; other states ignore the tap.
                        switch (scheduleDto.getMi_state()) {
                            case "7":
                                RxDialogSureCancel dialogSureCancelRepay = new RxDialogSureCancel(getContext());
                                dialogSureCancelRepay.setContent(getString(R.string.text_imme_endSchedule));
                                dialogSureCancelRepay.getTvSure().setOnClickListener((View) -> {
                                    dialogSureCancelRepay.dismiss();
                                    mPresenter.endSchedule(scheduleDto.getMi_id());
                                });
                                dialogSureCancelRepay.show();
                                break;
                            case "1":
                                RxDialogSureCancel dialogSureCancelDepature = new RxDialogSureCancel(getContext());
                                dialogSureCancelDepature.setContent(getString(R.string.text_stop_order_tips_imme));
                                dialogSureCancelDepature.getTvSure().setOnClickListener((View) -> {
                                    dialogSureCancelDepature.dismiss();
                                    mPresenter.immegoSchedule(scheduleDto);
                                });
                                dialogSureCancelDepature.show();
                                break;
                        }
                    }

                    break;
            }
        });
        //设置RecyclerView某项Itemce点击事件
        myScheduleAdapter.setOnRVItemClickListener((adapter, view, position) -> {
            ScheduleDto scheduleDto = myScheduleAdapter.getItem(position);
            String identityType = mPresenter.getModel().getIdentityType();
            Bundle bundle = new Bundle();
            bundle.putSerializable("basebean", scheduleDto);
            bundle.putString("identityType", identityType);
            bundle.putBoolean("isOrder", false);
            Router.skipActivityResultCode(this, this.getContext(), ScheduleDetailActivity.class, bundle, 301);
        });
    }


    @Override
    public void showRequestSccessDialog(String message) {
        RxDialogSure sure = new RxDialogSure(getContext());
        sure.setContent(message);
        sure.show();
    }

    /**
     * One handler for all header and button clicks. The role bundle and the first DetailInfo row
     * from the local LitePal table are prepared before the switch, so every click does that
     * database read even when its branch does not use it.
     */
    @OnClick({R.id.tv_common_route, R.id.iv_schedule_msg, R.id.rl_no_travel, R.id.tv_travel_record, R.id.tv_schedule_select_sex, R.id.tv_ownerOrpassenger, R.id.fl_schedule_message, R.id.btn_manager_ma, R.id.btn_manager_flow})
    public void onViewClicked(View view) {
        String identityType = mPresenter.getModel().getIdentityType();
        Bundle bundle = new Bundle();
        bundle.putString("identityType", identityType);
        DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
        switch (view.getId()) {
            case R.id.tv_common_route:
                // Common routes, travel records and publishing all share request code 201, so
                // returning from any of them, whatever the result, triggers the refresh in
                // onActivityResult.
                Router.skipActivityResultCode(this, this.getContext(), CommonRouterActivity.class, 201);
                break;
            case R.id.fl_schedule_message:
            case R.id.iv_schedule_msg:
                //消息中心
                Router.skipActivityResultCode(this, this.getContext(), MessageInfoActivity.class, 102);
                break;
            case R.id.rl_no_travel:
                // The flags are true only when the stored string is exactly "1"; with no
                // DetailInfo row both are false, so startRelease always shows an auth dialog.
                if (detailInfo != null) {
                    startRelease(bundle, identityType, detailInfo.getMb_czrz().equals(String.valueOf(1)),
                            detailInfo.getMb_grrz().equals(String.valueOf(1)));
                } else {
                    startRelease(bundle, identityType, false, false);
                }
                break;
            case R.id.tv_travel_record:
                Router.skipActivityResultCode(this, this.getContext(), TravelRecordActivity.class, 201);
                break;
            case R.id.tv_ownerOrpassenger:
                RxDialogChoose choose = new RxDialogChoose(this.getContext());
                choose.setTv_one(getString(R.string.text_iamower));
                choose.setTv_two(getString(R.string.text_iampassenger));
                choose.setTv_three(getString(R.string.text_cancel));
                // Choosing owner shows the loading dialog, which hiddeLoading later dismisses;
                // choosing passenger shows no dialog but hides the order section right away.
                choose.getTv_one().setOnClickListener((View) -> {
                    showLoading();
                    mPresenter.toggleIdentityType("owner");
                    choose.dismiss();
                });
                choose.getTv_two().setOnClickListener((View) -> {
                    llMyOrder.setVisibility(View.GONE);
                    mPresenter.toggleIdentityType("passengers");
                    choose.dismiss();
                });
                choose.show();
                break;
            case R.id.tv_schedule_select_sex:
                RxDialogChoose sexChoose = new RxDialogChoose(getActivity());
                sexChoose.setTv_one("男女不限");
                sexChoose.setTv_two("只看男生");
                sexChoose.setTv_three("只看女生");
                sexChoose.getTv_one().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_schedule_select_sex.setText(sexChoose.getTv_one().getText().toString());
                        // The sex filter is stored in the model as "" for no filter, "1" for the
                        // second choice and "2" for the third; each choice reloads only the nearby
                        // list.
                        mPresenter.getModel().setSex("");
                        mPresenter.getnearInfoList();
                        sexChoose.cancel();
                    }
                });
                sexChoose.getTv_two().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        tv_schedule_select_sex.setText(sexChoose.getTv_two().getText().toString());
                        mPresenter.getModel().setSex("1");
                        mPresenter.getnearInfoList();
                        sexChoose.cancel();
                    }
                });
                sexChoose.getTv_three().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_schedule_select_sex.setText(sexChoose.getTv_three().getText().toString());
                        mPresenter.getModel().setSex("2");
                        mPresenter.getnearInfoList();
                        sexChoose.cancel();
                    }
                });
                sexChoose.show();

                break;
            case R.id.btn_manager_ma:
                //车主
                if (detailInfo != null) {
                    // When a DetailInfo row exists, switching to owner needs a stored owner flag
                    // of "1"; when there is no row, the switch goes ahead without a check.
                    if (!detailInfo.getMb_czrz().equals(String.valueOf(1))) {
                        RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(getContext());
                        dialogSureCancel.setTitle("您还未认证");
                        dialogSureCancel.setContent(getString(R.string.text_please_choose_auth));
                        dialogSureCancel.getTvSure().setOnClickListener((View) -> {
                            dialogSureCancel.dismiss();
                            Router.skipActivity(getContext(), CertificationNewActivity.class);
                        });
                        dialogSureCancel.getmTvCancel().setOnClickListener((View) -> {
                            dialogSureCancel.dismiss();
                        });
                        dialogSureCancel.show();
                    } else {
                        // Repeats the UI steps of setTopImg's owner branch here instead of waiting
                        // for a presenter callback.
                        iv_identity.setImageResource(R.mipmap.image_identity_driver);
                        mPresenter.toggleIdentityType("owner");
                        tv_schedule_nearby.setText("附近人找车");
                        PreferenceUtil.put("scheduleIdentiType", "owner");
                        tv_common_route.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_identity.setImageResource(R.mipmap.image_identity_driver);
                    mPresenter.toggleIdentityType("owner");
                    tv_schedule_nearby.setText("附近人找车");
                    PreferenceUtil.put("scheduleIdentiType", "owner");
                    tv_common_route.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_manager_flow:
                //乘客
                iv_identity.setImageResource(R.mipmap.image_identity_passenger);
                // Switching to passenger needs no check and updates the UI immediately.
                mPresenter.toggleIdentityType("passengers");
                tv_schedule_nearby.setText("附近车找人");
                PreferenceUtil.put("scheduleIdentiType", "passengers");
                tv_common_route.setVisibility(View.GONE);
                break;
        }
    }

    //发布前先判断认证状态
    public void startRelease(Bundle bundle, String identityType, boolean mb_czrz, boolean mb_grrz) {
        // Publishing gate: owners need mb_czrz and every other role needs mb_grrz. On failure the
        // dialog leads to CertificationNewActivity or PersonalInfoActivity instead; for example
        // "passengers" with mb_grrz false gets the personal-info prompt. A successful publish uses
        // request code 201, so returning refreshes the lists.
        if (identityType.equals("owner")) {//车主
            if (mb_czrz) {
                MobclickAgent.onEvent(getContext(), "homeFindCount");
                Router.skipActivityResultCode(this, this.getContext(), PersonreleaseActivity.class, bundle, 201);
            } else {
                RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(getContext());
                dialogSureCancel.setContent(getString(R.string.text_please_choose_auth));
                dialogSureCancel.getTvSure().setOnClickListener((View) -> {
                    dialogSureCancel.dismiss();
                    Router.skipActivity(getContext(), CertificationNewActivity.class);
                });
                dialogSureCancel.getmTvCancel().setOnClickListener((View) -> {
                    dialogSureCancel.dismiss();
                });
                dialogSureCancel.show();
            }
        } else {
            if (mb_grrz) {
                MobclickAgent.onEvent(getContext(), "homeFindCount");
                Router.skipActivityResultCode(this, this.getContext(), PersonreleaseActivity.class, bundle, 201);
            } else {
                RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(getContext());
                dialogSureCancel.setContent(getString(R.string.text_please_personAuth));
                dialogSureCancel.getTvSure().setOnClickListener((View) -> {
                    dialogSureCancel.dismiss();
                    Router.skipActivity(getContext(), PersonalInfoActivity.class);
                });
                dialogSureCancel.getmTvCancel().setOnClickListener((View) -> {
                    dialogSureCancel.dismiss();
                });
                dialogSureCancel.show();
            }

        }
    }

    /**
     * Rebuilds the own-trip list, the pager adapter and the dot row from scratch on every call.
     */
    @Override
    public void setMySdlInfos(List<ScheduleDto> scheduleDtos) {
        ll_point_group.removeAllViews();                  //移除所有的view
        // Reset together with the dots, because the first dot is created enabled.
        prePosition = 0;
        myScheduleAdapter.setData(scheduleDtos);

        mySdlAdapter = new MySdlAdapter(mPresenter, scheduleDtos, getActivity(), this);          //装载适配器
        vp_mysdl.setAdapter(mySdlAdapter);

        //找人的刷新
        if ("passengers".equals(mPresenter.getModel().getIdentityType())) {
            // The count restarts at 0 only in the passenger role; in the owner role it keeps its
            // old value and is not incremented below.
            AppConstant.togetherRequest = 0;
        }
        //添加指引小圆点
        for (int i = 0; i < scheduleDtos.size(); i++) {
            // Counts trips in state "1" for the nearby join check; trips with states "1", "3", "1"
            // give togetherRequest 2.
            if ("passengers".equals(mPresenter.getModel().getIdentityType()) && "1".equals(scheduleDtos.get(i).getMi_state())) {
                AppConstant.togetherRequest++;
            }
            // One dot per trip; point_selector draws the enabled and disabled states differently.
            ImageView view_point = new ImageView(getActivity());
            view_point.setBackgroundResource(R.drawable.point_selector);              //利用状态选择器文件设置样式

            //--------------------------设置小圆点的大小和左边边距----------------------
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(22, 22);
            // Sizes are raw pixels: 22 by 22, a 12 px left gap for every dot after the first, and
            // 10 px below; only dot 0 starts enabled, matching pager page 0.
            if (i == 0) {
                view_point.setEnabled(true);                                          //创建布局后，初始化第一个view的状态为enabled
            } else {
                view_point.setEnabled(false);
                lp.leftMargin = 12;
            }

            lp.bottomMargin = 10;                     //设置小圆点的下边距
            view_point.setLayoutParams(lp);

            ll_point_group.addView(view_point);
        }

        // The row is hidden for one trip or none; for example size 1 hides it and size 2 shows two
        // dots.
        if (scheduleDtos.size() <= 1) {
            ll_point_group.setVisibility(View.GONE);
        } else {
            ll_point_group.setVisibility(View.VISIBLE);
        }
        vp_mysdl.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the enabled state from the previous dot to the selected one: going from
                // page 0 to 1 disables child 0, enables child 1 and stores 1 for the next swipe.
                // This relies on the dot count matching the page count.
                ll_point_group.getChildAt(prePosition).setEnabled(false);         //取消前一个点的选中状态
                ll_point_group.getChildAt(position).setEnabled(true);             //选中当前位置的点
                prePosition = position;                                           //把现在的位置赋值给pre留存到下一轮
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setMyOrderInfos(List<ScheduleDto> scheduleDtos) {
        orderScheduleAdapter.setData(scheduleDtos);
        // Only hides the section when the list is empty; showing it again is left to
        // setOrderCardView.
        if (scheduleDtos.size() <= 0) {
            llMyOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void setnearInfos(List<ScheduleDto> scheduleDtos) {
        nearScheduleAdapter.setData(scheduleDtos);
    }

    @Override
    public void setNearCardView(int visible) {
        // Receives a View visibility constant directly.
        rl_carpool_information.setVisibility(visible);
    }

    /**
     * initData calls this first, so nearby rows from an earlier role are never shown while the new
     * load runs.
     */
    @Override
    public void clearInfoList() {
        nearScheduleAdapter.clear();
    }

    @Override
    public void finishRefresh() {
        // The null check covers a callback that arrives after the views are unbound; the loading
        // dialog is dismissed in either case.
        if (null != refreshLayout) refreshLayout.finishRefresh();
        hiddeLoading();
    }

    @Override
    public void setOrderCardView(int visible) {
        llMyOrder.setVisibility(visible);
    }

    @Override
    public void setmyCardView(int visible) {
        // 0 equals View.VISIBLE, so 0 shows the trip card and any other value shows the empty
        // state. The empty image follows the mirrored role: "passengers" gets the passenger
        // picture, and any other value, including none, gets the owner picture.
        if (visible == 0) {
            rl_my_travel.setVisibility(View.VISIBLE);
            rl_no_travel.setVisibility(View.GONE);
        } else {
            rl_my_travel.setVisibility(View.GONE);
            if (PreferenceUtil.getString("scheduleIdentiType", "").equals("passengers")) {
                iv_no_data.setImageResource(R.mipmap.bg_ckwfbxc);

            } else {
                iv_no_data.setImageResource(R.mipmap.bg_czwfbxc);

            }
            rl_no_travel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // The null and isShowing checks turn repeated calls into no-ops.
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void setTopImg(String idenType) {
        // Any value other than "passengers" is treated as owner.
        if (idenType.equals("passengers")) {
            iv_identity.setImageResource(R.mipmap.image_identity_passenger);
            tv_schedule_nearby.setText("附近车找人");
            PreferenceUtil.put("scheduleIdentiType", "passengers");
            tv_common_route.setVisibility(View.GONE);
        } else {
            iv_identity.setImageResource(R.mipmap.image_identity_driver);
            tv_schedule_nearby.setText("附近人找车");
            PreferenceUtil.put("scheduleIdentiType", "owner");
            tv_common_route.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the screen becomes visible again, a pending one-shot role is removed from the
        // preferences and toggled through the presenter; otherwise the lists are just
        // auto-refreshed. Hiding the screen does nothing.
        if (!hidden) {
            //刷新数据
            String identityType = PreferenceUtil.getString("identityType", "");
            if (!RxDataUtils.isNullString(identityType)) {
                PreferenceUtil.remove("identityType");
                mPresenter.toggleIdentityType(identityType);
            } else {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void skipNavigationMap(Bundle bundle) {
        // The navigation screen gets the bundle unchanged and is started without a request code.
        Router.skipActivity(getContext(), MapNavigationActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes when a screen returns result code 301, or for request code 201 whatever the
        // result, for example after backing out of publishing. Every result is then also passed to
        // the presenter.
        super.onActivityResult(requestCode, resultCode, data);
        //详情页返回或发布页返回时刷新数据
        if (resultCode == 301 || requestCode == 201)
            refreshLayout.autoRefresh();
        mPresenter.onActivityResult(requestCode, resultCode);

    }

    @Override
    public void setIdentityType(String idenType) {
        // Values other than "passengers" and "owner" leave the label unchanged.
        switch (idenType) {
            case "passengers":
                tvOwnerOrpassenger.setText(R.string.text_iampassenger);
                break;
            case "owner":
                tvOwnerOrpassenger.setText(R.string.text_iamower);
                break;
        }
    }

    @Override
    public void setMessageCount(int messageCount) {
        // The badge caps at 99: a count of 150 shows "99+", 5 shows "5", and 0 or a negative count
        // hides the badge and switches to the empty icon.
        if (messageCount > 0) {
            iv_schedule_msg.setImageResource(R.mipmap.icon_message);
            tvScheduleMessageCount.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                tvScheduleMessageCount.setText("99+");
            } else {
                tvScheduleMessageCount.setText(String.valueOf(messageCount));
            }
        } else {
            tvScheduleMessageCount.setVisibility(View.GONE);
            iv_schedule_msg.setImageResource(R.mipmap.icon_message_none);
        }
    }

    @Override
    public void onDestroyView() {
        // EventBus and both location sources are released with the view; the null checks cover a
        // view destroyed before init created them.
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer outlives the view and is stopped only here; clearing isConnect lets a later
        // setAllSchedule open a new socket.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        AppConstant.isConnect = false;
    }

    @Override
    public void setAllSchedule(List<ScheduleDto> list) {
        // Always replaces the list, even when a socket is already open, so the running timer picks
        // up the new trips.
        allSchedules = list;//所有行程
        // Opens at most one connection: skipped while isConnect is true or when the list is empty.
        if (!AppConstant.isConnect && allSchedules.size() != 0) {
            // Both rows are read once here and captured by the callbacks below, so later changes
            // to these tables are not seen by this connection.
            DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
            UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
            // bindOnDestroy ends the subscription when this fragment is destroyed.
            mSubscription = RxWebSocket.get("ws://" + AppConstant.kdpcConfig)
                    .compose(RxLifecycle.with(this).bindOnDestroy())
                    .subscribe(new WebSocketSubscriber() {
                        @Override
                        public void onOpen(WebSocket webSocket) {
                            Log.d("MainActivity", "onOpen1:");
                            // Set when the socket opens, before login succeeds, so a second
                            // setAllSchedule call does not open another socket.
                            AppConstant.isConnect = true;
                            // Without a DetailInfo row no login is sent, so no s_login reply
                            // arrives and the position timer never starts.
                            if (detailInfo != null) {
                                WebSocketLogin webSocketLogin = new WebSocketLogin();
                                webSocketLogin.setMemberID(detailInfo.getM_id());
                                webSocketLogin.setToken(detailInfo.getM_token());
                                // The login body is the JSON of WebSocketLogin with the member id
                                // and token.
                                send("login:", new Gson().toJson(webSocketLogin));
                            }
                        }

                        @Override
                        public void onMessage(String response) {
                            Log.d("MainActivity", "返回数据:" + response);
                            //登录
                            if (response.contains("s_login:")) {
                                // Drops the 8-character "s_login:" prefix; contains() matches
                                // anywhere, so this assumes the prefix starts the message.
                                String loginResult = response.substring(8, response.length());
                                Log.e("1806", "loginResult: " + loginResult);
                                WebSocketResponse websocketResponse = new Gson().fromJson(loginResult, WebSocketResponse.class);
                                // Only code 0 starts position sending; any other code leaves the
                                // socket open with nothing sent.
                                if (websocketResponse.getCode() == 0) {
                                    timer = new Timer();
                                    // First send after 500 ms, then every 3000 ms on the Timer's
                                    // own background thread, reading allSchedules and the shared
                                    // coordinates afresh each time.
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            Log.e("1806", "=====timerSend=====");
                                            for (int i = 0; i < allSchedules.size(); i++) {
                                                // Trips in states "1", "-2" and "20" are skipped;
                                                // every other trip gets one tripmove per tick.
                                                if (!allSchedules.get(i).getMi_state().equals("1")
                                                        && !allSchedules.get(i).getMi_state().equals("-2")
                                                        && !allSchedules.get(i).getMi_state().equals("20")) {
                                                    // If the current user did not publish the trip, the
                                                    // position goes to the publisher, mi_mb_id; if they
                                                    // did, it goes to mi_driver_mb_id. User 7 on a trip
                                                    // published by 9 sends to 9, and on their own trip
                                                    // with driver 4 sends to 4.
                                                    if (!userInfo.getMb_id().equals(allSchedules.get(i).getMi_mb_id())) {//发给行程发布者
                                                        WebSocketTripMove webSocketTripMove = new WebSocketTripMove();
                                                        // Trip and member ids must be integer strings for
                                                        // Integer.parseInt.
                                                        webSocketTripMove.setTripID(Integer.parseInt(allSchedules.get(i).getMi_id()));
                                                        webSocketTripMove.setToMemberID(Integer.parseInt(allSchedules.get(i).getMi_mb_id()));
                                                        // Coordinates are sent as decimal strings made by
                                                        // string concatenation.
                                                        webSocketTripMove.setLatitude(AppConstant.currentLat + "");
                                                        webSocketTripMove.setLongitude(AppConstant.currentLng + "");
                                                        Log.d("webSocket", new Gson().toJson(webSocketTripMove));
                                                        send("tripmove:", new Gson().toJson(webSocketTripMove));
                                                    } else {//发给司机
                                                        WebSocketTripMove webSocketTripMove = new WebSocketTripMove();
                                                        webSocketTripMove.setTripID(Integer.parseInt(allSchedules.get(i).getMi_id()));
                                                        // Same message as the branch above, but addressed to
                                                        // the trip's driver.
                                                        webSocketTripMove.setToMemberID(Integer.parseInt(allSchedules.get(i).getMi_driver_mb_id()));
                                                        webSocketTripMove.setLatitude(AppConstant.currentLat + "");
                                                        webSocketTripMove.setLongitude(AppConstant.currentLng + "");
                                                        Log.d("webSocket", new Gson().toJson(webSocketTripMove));
                                                        send("tripmove:", new Gson().toJson(webSocketTripMove));
                                                    }
                                                }
                                            }
                                        }
                                    }, 500, 3000);
                                }
                                //接收位置
                            } else if (response.contains("s_tripmove_receive")) {
                                // Drops a 19-character prefix, one more than the length of
                                // "s_tripmove_receive", before parsing the JSON.
                                String tripmoveResult = response.substring(19, response.length());
                                Log.e("1806", "tripmoveResult: " + tripmoveResult);
                                WebSocketTripResponse websocketTripResponse = new Gson().fromJson(tripmoveResult, WebSocketTripResponse.class);
                                Log.e("1806", "latTrip: " + websocketTripResponse.getData().getLatitude());
                                // Received positions are re-posted on the EventBus tag "websocket"
                                // for whichever subscriber draws them.
                                EventBus.getDefault().post(websocketTripResponse, "websocket");

                            } else if (response.contains("s_kick:")) {
                                // Drops the 7-character "s_kick:" prefix.
                                String kickResult = response.substring(7, response.length());
                                WebSocketResponse websocketResponse = new Gson().fromJson(kickResult, WebSocketResponse.class);
                                // Only a kick with this exact message tears down the subscription
                                // and the timer and clears isConnect; other kick messages are
                                // ignored.
                                if ("在别处登录".equals(websocketResponse.getMessage())) {//自动退出
                                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                        mSubscription.unsubscribe();
                                        mSubscription = null;
                                    }
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    AppConstant.isConnect = false;
                                }
                            }
                        }

                        @Override
                        protected void onReconnect() {
                            // The flag is cleared while reconnecting; onOpen sets it again once
                            // the socket is back.
                            AppConstant.isConnect = false;
                            Log.d("MainActivity", "重连:");
                        }

                        // Failures go to the base subscriber with no extra handling here.
                        @Override
                        public void onError(Throwable e) {//连接失败
                            super.onError(e);
                        }

                        // Binary frames from the server are ignored.
                        @Override
                        public void onMessage(ByteString bytes) {
                        }
                    });
        }
    }

    /**
     * Keeps only the latest latitude and longitude in AppConstant, where the WebSocket timer reads
     * them.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is dropped and the previous coordinates stay.
            if (location == null)
                return;
            //获取经纬度
            AppConstant.currentLat = location.getLatitude();
            AppConstant.currentLng = location.getLongitude();
            //获取精度信息
            float radius = location.getRadius();
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only fixes with error 0 are kept, and the others are dropped without notice. Fixes go to
        // the model, not to AppConstant, so the two location sources feed different consumers.
        if (error == 0) {
            Log.e("1805", "location Success:" + reason);
            mPresenter.getModel().setMyLocation(tencentLocation);
        }
    }

    /**
     * Required by TencentLocationListener; provider status changes are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
