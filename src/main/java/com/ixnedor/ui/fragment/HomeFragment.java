/*
 * Drives the home screen: switching between owner and passenger, start and end addresses, the list
 * of pending trips, a paged info list with four inner tabs, an ad banner and a tab strip of
 * green-channel destinations. init binds the adapters and listeners and asks HomePresenter for
 * user info, pending trips, location and ads. The presenter answers through the HomeContract.View
 * callbacks, which update the views. addPendingInfos and setLocationStart set the shared flags
 * isGotoGreen, isGreenNoDate and the static AppConstant.stateNum, which the green-channel click
 * handlers then read. Screens opened for a result report back through onActivityResult, which
 * hands the request code to the presenter.
 */
package com.ixnedor.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.GreenProvinceCount;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.bean.ScheduleDto;
import com.ixnedor.mvp.contract.HomeContract;
import com.ixnedor.mvp.model.HomeModel;
import com.ixnedor.mvp.presenter.HomePresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.ApplyGreenActivity;
import com.ixnedor.ui.activity.CarItineraryDetailActivity;
import com.ixnedor.ui.activity.CertificationNewActivity;
import com.ixnedor.ui.activity.CommonRouterActivity;
import com.ixnedor.ui.activity.GreenTravelLineActivity;
import com.ixnedor.ui.activity.IllegalinquiryActivity;
import com.ixnedor.ui.activity.PersonalInfoActivity;
import com.ixnedor.ui.activity.PersonreleaseActivity;
import com.ixnedor.ui.activity.ScheduleDetailActivity;
import com.ixnedor.ui.activity.StoreListActivity;
import com.ixnedor.ui.activity.WebViewActivity;
import com.ixnedor.ui.adapter.HomeScheduleAdapter;
import com.ixnedor.ui.adapter.UnsolveScheduleAdapter;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.LocationHelper;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.PreferenceUtil;
import com.ixnedor.util.RxDataUtils;
import com.ixnedor.util.RxImageUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.util.RxToast;
import com.ixnedor.util.StringUtils;
import com.ixnedor.util.UpdateManager;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.Dialog_view;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.et_startAddress)
    TextView et_startAddress;

    @BindView(R.id.et_endAddress)
    TextView et_endAddress;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Title text, set once in init to the home label.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * =====================内层主页===============
     */
    @BindView(R.id.ll_innerhome)
    LinearLayout llInnerhome;

    @BindView(R.id.ll_innerother)
    LinearLayout llInnerother;

    @BindView(R.id.tv_inner_home)
    TextView tvInnerHome;

    @BindView(R.id.tv_inner_carinfo)
    TextView tvInnerCarinfo;

    @BindView(R.id.tv_inner_passengerinfo)
    TextView tvInnerPassengerinfo;

    @BindView(R.id.tv_inner_sales)
    TextView tvInnerSales;

    @BindView(R.id.view_inner_home)
    View viewInnerHome;

    @BindView(R.id.view_inner_carinfo)
    View viewInnerCarinfo;

    @BindView(R.id.view_inner_passengerinfo)
    View viewInnerPassengerinfo;

    @BindView(R.id.view_inner_sales)
    View viewInnerSales;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//上拉刷新下拉加载

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.im_iamower)
    ImageView im_iamower;

    @BindView(R.id.ll_green)
    LinearLayout ll_green;

    @BindView(R.id.fl_green)
    FrameLayout fl_green;

    @BindView(R.id.im_iampasser)
    ImageView im_iampasser;


    @BindView(R.id.btn_immedfinder)
    Button btn_immedfinder;


    /**
     * --------------------以下车主身份标签----------------------
     */

    @BindView(R.id.im_owner)
    ImageView im_owner;

    @BindView(R.id.tv_imower)
    TextView tv_imower;

    @BindView(R.id.fl_becomeOwner)
    FrameLayout fl_becomeOwner;

    @BindView(R.id.fl_apply)
    FrameLayout fl_apply;

    @BindView(R.id.btn_manager_flow)
    RadioButton btn_manager_flow;

    @BindView(R.id.btn_manager_ma)
    RadioButton btn_manager_ma;

    @BindView(R.id.iv_identity)
    ImageView iv_identity;
    /**
     * ------------------以上车主身份标签--------------------
     */


    /**
     * --------------------以下乘客身份标签----------------------
     */
    @BindView(R.id.tv_iampassenger)
    TextView tv_iampassenger;

    @BindView(R.id.im_passenger)
    ImageView im_passenger;
    /**
     * ------------------以上乘客身份标签--------------------
     */

    @BindView(R.id.rl_no_schedule)
    RelativeLayout rl_no_schedule;

    @BindView(R.id.rl_show_schedule)
    RelativeLayout rl_show_schedule;

    @BindView(R.id.tv_schedule_startAddress)
    TextView tv_schedule_startAddress;

    @BindView(R.id.tv_schedule_endAddress)
    TextView tv_schedule_endAddress;

    /**
     * Pending-trip list. A tap goes either to ScheduleDetailActivity or to the schedule tab of
     * MainActivity, depending on the trip's type and state.
     */
    @BindView(R.id.unsolveRecyclerView)
    RecyclerView unsolveRecyclerView;

    @BindView(R.id.cardView_unSolve)
    LinearLayout cardView_unSolve;

    @BindView(R.id.cardView_ower)
    CardView cardView_ower;

    @BindView(R.id.cardView_passenger)
    CardView cardView_passenger;

    @BindView(R.id.ll_location_startend)//起点和终点的
    LinearLayout ll_location_startend;

    @BindView(R.id.im_auth)
    ImageView im_auth;



    @BindView(R.id.banner)
    BGABanner banner;


    /**
     * One tab per green-channel destination, filled by setGreenProviceCount. Selecting or
     * reselecting a tab opens GreenTravelLineActivity for that city.
     */
    @BindView(R.id.tl_green)
    XTabLayout tl_green;

    /**
     * Loading dialog created in init. showDialog and hiddeDialog check its state first, so
     * repeated calls don't show or dismiss it twice.
     */
    private WaitDialog mWaitDialog;

    /**
     * Passed to the presenter's initLocation. The start address later comes back through
     * setLocationStart.
     */
    private LocationHelper  mLocationHelper;

    private HomeScheduleAdapter homeScheduleAdapter;

    private UnsolveScheduleAdapter unScheduleAdapter;

    /**
     * Host activity, cast in init. skipPushMsg needs init to have run, or this is still null.
     */
    private MainActivity activity;

    private Dialog_view photo_choose_dialog;

    /**
     * Sent as the "isNoDate" extra to GreenTravelLineActivity. Set true when the start city has no
     * green data or the green tab strip is empty, and false when setGreenProviceCount receives
     * entries.
     */
    private boolean isGreenNoDate=false;

    /**
     * True only while the last pending list from addPendingInfos was non-empty. The green-channel
     * click opens the destination screen only when this is true.
     */
    private boolean isGotoGreen=false;


    /**
     * Plain factory. The fragment carries no arguments, so setup relies on init and the presenter.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // All view setup and the first data requests happen in init.
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code, a context and the permission names go to the presenter. The grant
        // results are not passed on.
        mPresenter.onRequestPermissionsResult(requestCode, getContext(), permissions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the "home" analytics event on every resume, not only the first.
        MobclickAgent.onEvent(getContext(), "home");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again after being hidden. Hiding it requests
        // nothing.
        if (!hidden) {
            //页面重新回来被显示后获取行程状态信息
            mPresenter.getPendingData();
            mPresenter.getDetailUserInfo();
        }

    }

    /**
     * 初始化，
     */
    private void init() {
        // The host must be a MainActivity, or this cast throws.
        activity = (MainActivity) getActivity();

        // Requests user info before the views are set up. The answer arrives through the View
        // callbacks.
        mPresenter.getDetailUserInfo();

        tv_title.setText(R.string.bottom_home);

        // Passenger is the starting identity, so both passenger images start selected.
        im_iampasser.setSelected(true);
        mLocationHelper = new LocationHelper(getContext());

        im_passenger.setSelected(true);

        mWaitDialog = DialogHelper.getWaitDialog(getContext(), getString(R.string.text_loading));

        //初始化行程adapter
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Vertical scrolling is turned off for this list's layout manager, so the list does not
        // scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(homeScheduleAdapter = new HomeScheduleAdapter(recyclerView));

        //行程未出发信息
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        unsolveRecyclerView.setHasFixedSize(true);
        unsolveRecyclerView.setItemAnimator(new DefaultItemAnimator());
        unsolveRecyclerView.setLayoutManager(linearLayoutManager1);
        unsolveRecyclerView.setAdapter(unScheduleAdapter = new UnsolveScheduleAdapter(unsolveRecyclerView));
        //未出发列表点击事件
        unScheduleAdapter.setOnRVItemClickListener(((parent, view, position) -> {
            // mi_type "1" is handled as the owner side; any other type as the passenger side.
            // Within each side, mi_state "1" switches MainActivity to its schedule tab, and any
            // other state opens ScheduleDetailActivity with request code 301. For example, type
            // "1" with state "2" opens the detail screen with identityType "owner" and isDriver
            // "1".
            ScheduleDto scheduleDto = unScheduleAdapter.getItem(position);
            String mi_type = scheduleDto.getMi_type();
            MobclickAgent.onEvent(getContext(), "homeDetailMessage");
            if (mi_type.equals(String.valueOf(1))) {
                if (!scheduleDto.getMi_state().equals(String.valueOf(1))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("basebean", scheduleDto);
                    bundle.putString("identityType", "owner");
                    bundle.putBoolean("isOrder", false);
                    // Only the owner branch adds the isDriver extra. The passenger branch leaves
                    // it unset.
                    bundle.putString("isDriver", "1");
                    Router.skipActivityResultCode(this,getContext(), ScheduleDetailActivity.class,bundle,301);
                } else {
                    skipScheduleFragment("owner");
                }
            } else {
                if (!scheduleDto.getMi_state().equals(String.valueOf(1))) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("basebean", scheduleDto);
                    bundle.putString("identityType", "passengers");
                    bundle.putBoolean("isOrder", false);
                    Router.skipActivityResultCode(this,getContext(), ScheduleDetailActivity.class,bundle,301);
                } else {
                    skipScheduleFragment("passengers");
                }
            }
        }));


        //这个用来判断是否有行程待完成
        mPresenter.getPendingData();


        //拨打电话
        homeScheduleAdapter.setOnItemChildClickListener((clickView, position, holder) -> {
            // Only the call button inside a row reacts. The call starts after the phone permission
            // is granted, and only if the row has a non-empty mobile number.
            if (clickView.getId() == R.id.tv_callphone) {
                ScheduleDto scheduleDto = homeScheduleAdapter.getItem(position);
                String mi_mobile = scheduleDto.getMi_mobile();
                if (!RxDataUtils.isNullString(mi_mobile)) {
                    RxPermissionsUtils.requestCallPhone(getContext(), this, () -> {
                        MobclickAgent.onEvent(getContext(), "callPhone");
                        Router.call(this, scheduleDto.getMi_mobile()); });
                }
            }
        });

        //行程点击事件
        homeScheduleAdapter.setOnItemClickListener((position, holder) -> {
            MobclickAgent.onEvent(getContext(), "homeDetailMessage");
            ScheduleDto itemData = homeScheduleAdapter.getItem(position);
            // The row's data and position go to the presenter, which decides what to open.
            mPresenter.startItinearyDetail(itemData, position);
        });

        //刷新功能
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh sends an empty type string. The inner tabs send "1", "2" or "3"
            // instead (see onViewClicked).
            mPresenter.getInfoList("");
        });

        //上拉加载
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            mPresenter.getMoreInfoList();
        });


        //定位
        mPresenter.initLocation(getContext(), mLocationHelper);

        //获取轮播banber
        mPresenter.getAdvertising();


        // Load-more starts off because the home inner tab comes first. changeRefreshModel(true)
        // turns it back on for the other tabs.
        refreshLayout.setEnableLoadmore(false);

        initBanner();

        //首次启动或距上次记录时间超过间隔时检查更新
        long currentTime = PreferenceUtil.getLong("currentTimeMillis", -1);

        long l = System.currentTimeMillis();

        if (currentTime==-1){

            RxPermissionsUtils.requestWriteExternalStorage(getContext(), () ->
                    new UpdateManager(getContext(), false).checkUpdate());

        }else{

            // Elapsed milliseconds since the stored time are compared with 259200. For example,
            // stored 1,000,000 and now 1,300,000 gives 300,000, which is greater, so the check
            // runs. This method does not write the preference.
            boolean timeInterval = (l - currentTime) > 259200L;

            if (timeInterval ){
                RxPermissionsUtils.requestWriteExternalStorage(getContext(), () ->
                        new UpdateManager(getContext(), false).checkUpdate());
            }

        }




        //绿色通道的tabLayout
        tl_green.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab text comes from setGreenProviceCount as "City" + line break + "(count)".
                // Splitting at "(" and trimming keeps only the city. For example, "City\n(3)"
                // becomes "City".
                String name =tab.getText().toString();
                if(name!=null && name.length()>0){
                    Bundle bundle=new Bundle();
                    bundle.putBoolean("isNoDate",isGreenNoDate);
                    // Start-location fields are added only when the model has a start location. A
                    // NullPointerException while reading them is caught, and the screen still
                    // opens without those extras.
                    try {
                        if(mPresenter.getModel().getStartLocation()!=null){
                            bundle.putString("startProvince",mPresenter.getModel().getStartLocation().getProvince());
                            bundle.putString("startCity",mPresenter.getModel().getStartLocation().getCity());
                            bundle.putString("startCounty",mPresenter.getModel().getStartLocation().getDistrict());
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                    bundle.putString("endAddress",name.split("\\(")[0].trim());
                    Router.skipActivity(getContext(), GreenTravelLineActivity.class,bundle);
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Same extras as onTabSelected, so tapping the already-selected tab opens the
                // destination screen again.
                String name =tab.getText().toString();
                if(name!=null && name.length()>0){
                    Bundle bundle=new Bundle();
                    try {
                        if(mPresenter.getModel().getStartLocation()!=null){
                            bundle.putString("startProvince",mPresenter.getModel().getStartLocation().getProvince());
                            bundle.putString("startCity",mPresenter.getModel().getStartLocation().getCity());
                            bundle.putString("startCounty",mPresenter.getModel().getStartLocation().getDistrict());
                        }
                        }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                    bundle.putString("endAddress",name.split("\\(")[0].trim());
                    bundle.putBoolean("isNoDate",isGreenNoDate);
                    Router.skipActivity(getContext(), GreenTravelLineActivity.class,bundle);
                }

            }
        });
    }


    /**
     * 首页banner
     */
    private void initBanner() {
        //设置适配器
        banner.setAdapter((banner, itemView, model, position) -> {
            // Glide loads each ad image, keeps it in the disk cache and shows a gray placeholder
            // while loading. dontAnimate skips the fade, so pages don't flash while the banner
            // slides.
            LannerBean lannerBean=(LannerBean)model;
            Glide.with(banner.getContext())
                    .load(lannerBean.getAdvImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_9C9A9C)
                    .dontAnimate()
                    .into((ImageView) itemView);
        });

        //设置点击事件的监听器

        banner.setDelegate((banner, itemView, banner1, position) -> {
            LannerBean lanner=(LannerBean) banner1;

             // The click is reported to the server and to analytics before the ad's action runs.
             mPresenter.updateadvertisingcount(lanner,"click");
            MobclickAgent.onEvent(getContext(), "homeAd");
            startDetail(lanner);
        });


        // The model is read once here, and the page listener keeps that same instance for every
        // page change.
        HomeModel homeModel = mPresenter.getModel();

        //设置滑动事件的监听器
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
               List<LannerBean> lanners =homeModel.getLannerBeanList();


                // Guards against a missing or empty list. Otherwise the page at this position is
                // reported as a "view".
                if(lanners!=null){
                    if( lanners.size()!=0){
                        LannerBean lannerBean=lanners.get(position);

                        mPresenter.updateadvertisingcount(lannerBean,"view");
                        // 上传轮播图浏览量
                    }
                }

            }



            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Decides what an ad click opens from its actionType. Types 2 and 3 open the URL in
     * WebViewActivity. Type 1 matches the URL against two in-app paths. A null ad, any other type
     * or any other path opens nothing.
     */
    private void startDetail(LannerBean lanner) {


        if(lanner==null){
            return;
        }

        int actiontype=lanner.getActionType();
        String url=lanner.getActionUrl();

        if(actiontype==3 || actiontype==2 ){
            Bundle bundle=new Bundle();
            bundle.putString("basebean",url);
            Router.skipActivity(getContext(), WebViewActivity.class,bundle);
        }else if(actiontype==1){

            // Both checks run one after the other; the two paths are different strings, so at most
            // one matches.
            if(url.equals("/pages/find/weizhang")){
                Router.skipActivity(getContext(), IllegalinquiryActivity.class);
            }

            if(url.equals("/pages/store/index")){
                // An empty string is passed, so the store list opens with an empty "basebean".
                startStoreList("");
            }

        }
    }


    /**
     * 首页埋点，定位信息
     */
    @Override
    public void mob() {
        // Analytics event for the home location.
        MobclickAgent.onEvent(getContext(), "homeLocation");
    }


    /**
     * 设置绿色通道目的地
     *
     * @param greenProvinceCountList
     */
    @Override
    public void setGreenProviceCount(List<GreenProvinceCount> greenProvinceCountList) {

        // An empty list changes nothing: the tab strip keeps its earlier tabs and visibility, and
        // isGreenNoDate keeps its value.
        if (greenProvinceCountList.size() > 0) {

            tl_green.setVisibility(View.VISIBLE);
            isGreenNoDate=false;
            // Old tabs are removed first, so repeated calls don't pile up duplicates.
            tl_green.removeAllTabs();

            for (int i = 0; i < greenProvinceCountList.size(); i++) {

                // The count goes under the city in a smaller font. For example, city "A" with
                // count 4 gives "A<br>" followed by "(4)" inside the small-font tags. The "(" here
                // is what the tab listeners split on.
                String textDesition = greenProvinceCountList.get(i).getMi_destination_city() + "<br>" +
                        "<font><small><small>(" + greenProvinceCountList.get(i).getCityNum() + ")" + "</small></small></font >";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // addTab with false leaves every tab unselected, so the user's first tap on
                    // any tab fires onTabSelected.
                    tl_green.addTab(tl_green.newTab().setText(Html.fromHtml(textDesition, Html.FROM_HTML_MODE_LEGACY)), false);
                } else {
                    tl_green.addTab(tl_green.newTab().setText(Html.fromHtml(textDesition)), false);
                }
            }

        }

    }

    private void startStoreList(String bean) {
        Bundle bundle=new Bundle();
        bundle.putString("basebean",bean);
        Router.skipActivity(getContext(), StoreListActivity.class,bundle);
    }

    @Override
    public void startDetail(Bundle bundle, String identityType) {

        // identityType is not used. The result comes back to onActivityResult under request code
        // 301.
        Router.skipActivityResultCode(this,getContext(), CarItineraryDetailActivity.class,bundle,301);

    }

    /**
    * @Desc: 回调方法
    */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and data go to the presenter. The result code is not passed on.
        mPresenter.onActivityResult(requestCode, data);
    }

    @Override
    public void requestPermissions(String[] permissions) {
        // Permission requests from the presenter use request code 0, and their results arrive in
        // onRequestPermissionsResult.
        requestPermissions(permissions, 0);
    }


    @OnClick({R.id.fl_inviteOwner
            , R.id.fl_green
            , R.id.fl_commonroute
            , R.id.im_iampasser
            , R.id.btn_immedfinder
            , R.id.ll_innerhome_start
            , R.id.ll_innerhome_end
            , R.id.im_iamower
            , R.id.fl_becomeOwner
            , R.id.btn_manager_flow
            , R.id.btn_manager_ma
            , R.id.fl_apply
            , R.id.im_switch
            , R.id.tv_schedule_startAddress
            , R.id.tv_schedule_endAddress
            , R.id.fl_inner_home
            , R.id.fl_inner_carinfo
            , R.id.fl_inner_passengerinfo
            , R.id.fl_inner_sales
            , 2131296417
            , 2131296418
            , 2131296685})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_green://绿色通道
                // stateNum counts pending trips in state "1" (see addPendingInfos). With none, a
                // dialog asks the user to publish a trip first.
                if (AppConstant.stateNum == 0) {
                    RxDialogSure rxDialogSure = new RxDialogSure(getActivity());
                    rxDialogSure.setContent("请先发布您的行程!");
                    rxDialogSure.show();
                    return;
                }

                if (isGotoGreen) {
                    // Checks the tab layout's child views. If there are some, the current
                    // isGreenNoDate is sent unchanged.
                    if (tl_green.getChildCount() > 0) {//绿色通道分类不为空时,直接跳进去

                        Bundle bundle=new Bundle();


                        try {
                            if(mPresenter.getModel().getStartLocation()!=null){
                                bundle.putString("startProvince",mPresenter.getModel().getStartLocation().getProvince());
                                bundle.putString("startCity",mPresenter.getModel().getStartLocation().getCity());
                                bundle.putString("startCounty",mPresenter.getModel().getStartLocation().getDistrict());
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }


                        bundle.putBoolean("isNoDate",isGreenNoDate);
                        Router.skipActivity(getContext(), GreenTravelLineActivity.class,bundle);

                    } else {//为空，进去之前先设置标识变量
                        // With no child views, the flag is forced to true before the screen opens.
                        // It stays true until setGreenProviceCount receives entries.
                        isGreenNoDate=true;
                        Bundle bundle=new Bundle();

                        try {
                            if(mPresenter.getModel().getStartLocation()!=null){
                                bundle.putString("startProvince",mPresenter.getModel().getStartLocation().getProvince());
                                bundle.putString("startCity",mPresenter.getModel().getStartLocation().getCity());
                                bundle.putString("startCounty",mPresenter.getModel().getStartLocation().getDistrict());
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }


                        bundle.putBoolean("isNoDate",isGreenNoDate);
                        Router.skipActivity(getContext(), GreenTravelLineActivity.class,bundle);

                    }

                } else {

                    // isGotoGreen is false when the last pending list was empty, which gets the
                    // same dialog as the stateNum check.
                    RxDialogSure rxDialogSure = new RxDialogSure(getActivity());
                    rxDialogSure.setContent("请先发布您的行程!");
                    rxDialogSure.show();

                }
                break;
            case R.id.fl_commonroute:
                // Request code 201, the same code the release screen uses.
                Router.skipActivityResultCode(this,getContext(), CommonRouterActivity.class, 201);
                break;
            case R.id.btn_immedfinder:
                mPresenter.routerRelease();
                break;
            case R.id.ll_innerhome_start:
                // Request codes 102 and 103 mark the start and the end address. Tapping the
                // address text in the schedule card uses the same codes.
                Router.startMapLocation(this, getContext(), 102);
                break;
            case R.id.ll_innerhome_end:
                Router.startMapLocation(this, getContext(), 103);
                break;
            case R.id.im_iamower://切换为车主身份
                mPresenter.switchIdentity("owner");
                break;
            case R.id.im_iampasser://切换为乘客身份
                mPresenter.switchIdentity("passengers");
                break;
            case R.id.fl_becomeOwner://成为车主
                Router.skipActivity(getContext(), CertificationNewActivity.class);
                break;
            case R.id.btn_manager_flow://切换乘客
                // The identity picture changes here at once. The rest of the style changes in
                // switchIdentityStyle once the presenter calls back.
                iv_identity.setImageResource(R.mipmap.image_identity_passenger);
                mPresenter.switchIdentity("passengers");
                break;
            case R.id.btn_manager_ma://切换车主
                iv_identity.setImageResource(R.mipmap.image_identity_driver);
                mPresenter.switchIdentity("owner");
                break;
            case R.id.fl_apply://车主申请

                //1.判断是否认证车主
                DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
                //如果车主认证了，则跳到车主申请页面，否则提示去认证车主，并跳入到车主认证页面
                if (detailInfo != null && "1".equals(detailInfo.getMb_czrz())) {
                    Router.skipActivity(getContext(), ApplyGreenActivity.class);
                } else {
                    //生成dialog
                    RxDialogSure rxDialogSure = new RxDialogSure(getContext());
                    rxDialogSure.setTitleShow(false);
                    rxDialogSure.setCancleShow(true);
                    rxDialogSure.setSure(getString(R.string.text_confirm));
                    rxDialogSure.setOnConfirmButtion(new RxDialogSure.ConfirmDialogListener() {
                        @Override
                        public void onClick() {
                            rxDialogSure.dismiss();
                            Router.skipActivity(getContext(), CertificationNewActivity.class);
                        }
                    });
                    rxDialogSure.setContent("请先认证车主");
                    rxDialogSure.show();
                }

                break;
            case R.id.fl_inviteOwner://邀请车主
                MobclickAgent.onEvent(getContext(), "invitingOwner");
                // Shows the wait dialog state through the presenter. The image comes back in
                // setImageUrl, which hides the dialog first.
                mPresenter.requestwxaqrcode(1);
                break;
            case R.id.im_switch://切换起点和终点
                mPresenter.switchAddress();
                break;
            case R.id.tv_schedule_startAddress://展示行程点击起点
                Router.startMapLocation(this, getContext(), 102);
                break;
            case R.id.tv_schedule_endAddress://展示行程点击终点
                Router.startMapLocation(this, getContext(), 103);
                break;
            case R.id.fl_inner_home://首页
                // The home inner tab turns off refresh and load-more and requests no list. The
                // other three tabs turn them on and ask for types "1", "2" and "3". The state
                // strings are the cases toggleTopColor handles.
                changeRefreshModel(false);
                mPresenter.toggleState("homestate");
                break;
            case R.id.fl_inner_carinfo://车主信息
                changeRefreshModel(true);
                mPresenter.toggleState("carstate");
                //改变信息
                mPresenter.getInfoList("1");
                break;
            case R.id.fl_inner_passengerinfo://乘客信息
                changeRefreshModel(true);
                mPresenter.toggleState("passengerstate");
                //改变信息
                mPresenter.getInfoList("2");
                break;
            case R.id.fl_inner_sales://代销
                changeRefreshModel(true);
                mPresenter.toggleState("salesstate");
                //改变信息
                mPresenter.getInfoList("3");
                break;
            default:
                break;
        }
    }

    /**
     * 更改刷新模式
     *
     * @param isContainer
     */
    @Override
    public void changeRefreshModel(boolean isContainer) {
        // Refresh and load-more always follow the same flag together.
        refreshLayout.setEnableRefresh(isContainer);
        refreshLayout.setEnableLoadmore(isContainer);
    }

    /**
     * 分享微信二维码
     *
     * @param netImageAdd
     */
    @Override
    public void setImageUrl(String netImageAdd) {

        // The wait dialog shown for the request is closed before the image dialog opens.
        hiddeDialog();
        final Dialog dlg = new Dialog(getContext(), R.style.Transparent);

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.image, null);

        ImageView image = layout.findViewById(R.id.page_item);

        Glide.with(this.requireActivity())
                .load(netImageAdd)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

        // A tap anywhere on the image closes the dialog.
        image.setOnClickListener(v -> dlg.cancel());

        //图片上长按弹出开始编辑框
        image.setOnLongClickListener(v -> {

            RxDialogChoose rxDialogChoose = new RxDialogChoose(getContext());
            rxDialogChoose.setTv_one(getString(R.string.text_sendFriend));
            rxDialogChoose.setTv_two(getString(R.string.text_savePhoto));
            rxDialogChoose.setTv_three(getString(R.string.text_cancel));
            rxDialogChoose.show();

            // The first option only closes the chooser. The third option has no listener here.
            rxDialogChoose.getTv_one().setOnClickListener(v1 ->
                    rxDialogChoose.dismiss());

            // The image is fetched as a bitmap on the io scheduler. The storage permission request
            // and the save run on the main thread. An error closes the chooser and prints the
            // stack trace.
            rxDialogChoose.getTv_two().setOnClickListener(v1 ->
                    Observable.just(netImageAdd)
                            .subscribeOn(Schedulers.io())
                            .map(RxImageUtils::GetLocalOrNetBitmap)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmap ->
                                    RxPermissionsUtils.requestWriteExternalStorage(getContext(), () -> {

                                        rxDialogChoose.dismiss();

                                        // The current time in milliseconds is used as the file
                                        // name, so each save writes a new file.
                                        String fileName = System.currentTimeMillis() + ".jpeg";
                                        File phoneDir = new File(AppConstant.IMAGESAVE2);
                                        RxPhotoUtils.savePhotoToSDCard(bitmap,
                                                phoneDir.getAbsolutePath(),
                                                fileName);

                                        // The bitmap is recycled only after savePhotoToSDCard has
                                        // used it. Moving this above the save would hand the saver
                                        // a recycled bitmap.
                                        if (bitmap != null) {
                                            bitmap.recycle();//释放bitmap资源
                                        }

                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                                        // The media-scan broadcast names the folder, not the saved
                                        // file.
                                        intent.setData(Uri.fromFile(phoneDir));

                                        getContext().sendBroadcast(intent);

                                    }), throwable -> {
                                        rxDialogChoose.dismiss();
                                        throwable.printStackTrace();
                                    }));
            // Returning true consumes the long press, so the tap listener doesn't also close the
            // dialog.
            return true;
        });

        dlg.setContentView(layout);
        dlg.show();


    }

    /**
     * 跳转拉起推送消息
     */
    @Override
    public void skipPushMsg() {
        // The stored "pushmsg" value, or null if none is stored, goes to MainActivity.
        String pushmsg = PreferenceUtil.getString("pushmsg", null);
        activity.pushMsg(pushmsg);
    }

    /**
     * 按钮切换效果
     *
     * @param state
     */
    @Override
    public void toggleTopColor(String state) {
        // Every label is reset first, so only the chosen tab stays highlighted. An unknown state
        // leaves all four reset and the layouts unchanged.
        clearOtherColor();

        switch (state) {
            case "homestate":
                tvInnerHome.setTextColor(getResources().getColor(R.color.tv_inner_color_select));
                viewInnerHome.setVisibility(View.VISIBLE);
                llInnerhome.setVisibility(View.VISIBLE);
                llInnerother.setVisibility(View.GONE);
                // The home tab hides the info list and the start/end row. The other three tabs
                // show both, together with llInnerother.
                recyclerView.setVisibility(View.GONE);
                ll_location_startend.setVisibility(View.GONE);
                break;
            case "carstate":
                tvInnerCarinfo.setTextColor(getResources().getColor(R.color.tv_inner_color_select));
                viewInnerCarinfo.setVisibility(View.VISIBLE);
                llInnerhome.setVisibility(View.GONE);
                llInnerother.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                ll_location_startend.setVisibility(View.VISIBLE);
                break;
            case "passengerstate":
                tvInnerPassengerinfo.setTextColor(getResources().getColor(R.color.tv_inner_color_select));
                viewInnerPassengerinfo.setVisibility(View.VISIBLE);
                llInnerhome.setVisibility(View.GONE);
                llInnerother.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                ll_location_startend.setVisibility(View.VISIBLE);
                break;
            case "salesstate":
                tvInnerSales.setTextColor(getResources().getColor(R.color.tv_inner_color_select));
                viewInnerSales.setVisibility(View.VISIBLE);
                llInnerhome.setVisibility(View.GONE);
                llInnerother.setVisibility(View.VISIBLE);
                //这部分展示加载的数据
                recyclerView.setVisibility(View.VISIBLE);
                ll_location_startend.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }


    }

    /**
     * 设置起点
     */
    @Override
    public void setLocationStart(String address) {

        try {
            // An empty address changes nothing. Otherwise both start-address views are updated
            // before the model is read, so the text stays even if the catch below runs.
            if (!StringUtils.isEmpty(address)) {
                et_startAddress.setText(address);
                tv_schedule_startAddress.setText(address);

                LogUtils.e("district : "+mPresenter.getModel().getStartLocation().getDistrict());
                LogUtils.e("City : "+mPresenter.getModel().getStartLocation().getCity() );

                // Only a start city containing "厦门" requests green-channel counts from the server,
                // using the city and district. Any other city sets isGreenNoDate and hides the tab
                // strip.
                if(mPresenter.getModel().getStartLocation().getCity().contains("厦门")){//含有厦门，则访问服务器

                    mPresenter.getGreenProviceCount(mPresenter.getModel().getStartLocation().getCity(),mPresenter.getModel().getStartLocation().getDistrict());

                            }else{//不含有厦门
                    isGreenNoDate=true;
                    tl_green.setVisibility(View.GONE);
                }



            }
        }catch(NullPointerException e){

            e.printStackTrace();;
        }

    }

    /**
     * 设置终点
     */
    @Override
    public void setLocationEnd(String address) {
        // Both end-address views show the same text.
        et_endAddress.setText(address);
        tv_schedule_endAddress.setText(address);
    }

    /**
     * 展示轮播图
     */
    @Override
    public void setAdvertisingList(List<LannerBean> advertisingList) {

        // With a single ad, autoplay is turned off. Nothing here turns it back on, so a later
        // longer list keeps it off.
        if(advertisingList.size()==1){
            banner.setAutoPlayAble(false);
        }


        // Each ad is shown in the view_image layout, and null means no tip texts.
        banner.setData(R.layout.view_image,advertisingList,null);

    }

    /**
     * 初始化行程信息
     *
     * @param all
     */
    @Override
    public void setInfoList(List<ScheduleDto> all) {
        // Replaces the list. Used for the first page and for refresh, while addInfoList appends
        // the next pages.
        homeScheduleAdapter.setData(all);
    }

    /**
     * 初始化列表行程
     *
     * @param pending
     */
    @Override
    public void addPendingInfos(List<ScheduleDto> pending) {
        // The static counter is reset on every call, so it reflects only this list. For example,
        // states ["1","2","1"] give stateNum 2 and isGotoGreen true. An empty list gives 0 and
        // false.
        AppConstant.stateNum = 0;
        if (pending.size() > 0) {
            //如果待执行有数据，则显示未完成的行程
            for (int i = 0; i < pending.size(); i++) {
                String mi_state = pending.get(i).getMi_state();
                //待执行状态为1
                if ("1".equals(mi_state)) {
                    AppConstant.stateNum++;
                }
            }
            isGotoGreen = true;
            rl_show_schedule.setVisibility(View.VISIBLE);
            rl_no_schedule.setVisibility(View.GONE);
        } else {
            //如果待执行没有数据，则显示通行证的样式
            rl_show_schedule.setVisibility(View.GONE);
            rl_no_schedule.setVisibility(View.VISIBLE);
            isGotoGreen = false;
        }
        // The adapter gets the list in both branches, so an empty list also clears the old rows.
        unScheduleAdapter.setData(pending);
    }

    /**
     * 加载更多行程信息
     *
     * @param pending
     */
    @Override
    public void addInfoList(List<ScheduleDto> pending) {
        // Appends the load-more page. finishLoadMore ends the loading indicator.
        homeScheduleAdapter.addMoreList(pending);
    }

    /**
     * 行程发布判断
     */
    @Override
    public void startRelease(Bundle mBundle, String identity, boolean volidIndentity, boolean
            volidPersonal) {
        // The owner side is gated by volidIndentity and every other identity by volidPersonal. On
        // success, PersonreleaseActivity opens with request code 201. On failure, a dialog offers
        // owner certification or personal info.
        if (identity.equals("owner")) {
            if (volidIndentity) {
                MobclickAgent.onEvent(getContext(), "homeFindCount");
                //车主认证和个人认证都通过了可以跳转到发布界面
                Router.skipActivityResultCode(this,getContext(), PersonreleaseActivity.class,mBundle,201);
            } else {
                //生成dialog
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getContext());
                rxDialogSureCancel.setContent(getString(R.string.text_please_choose_auth));
                rxDialogSureCancel.getTvSure().setOnClickListener(v -> {
                    rxDialogSureCancel.dismiss();
                    Router.skipActivity(getContext(), CertificationNewActivity.class);
                });
                rxDialogSureCancel.getmTvCancel().setOnClickListener(v -> rxDialogSureCancel.dismiss());
                rxDialogSureCancel.show();
            }
        } else {
            if (volidPersonal) {
                MobclickAgent.onEvent(getContext(), "homeFindCount");
                //车主认证和个人认证都通过了可以跳转到发布界面
                Router.skipActivityResultCode(this,getContext(), PersonreleaseActivity.class,mBundle,201);
            } else {
                //生成dialog
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getContext());
                rxDialogSureCancel.setContent(getString(R.string.text_please_personAuth));
                rxDialogSureCancel.getTvSure().setOnClickListener(v -> {
                    rxDialogSureCancel.dismiss();
                    Router.skipActivity(getContext(), PersonalInfoActivity.class);
                });
                rxDialogSureCancel.getmTvCancel().setOnClickListener(v -> rxDialogSureCancel.dismiss());
                rxDialogSureCancel.show();
            }
        }
    }

    /**
     * 跳转到行程页面
     *
     * @param identity
     */
    @Override
    public void skipScheduleFragment(String identity) {

        ((MainActivity) getActivity()).skipSchedule(identity);

    }


    @Override
    protected HomePresenter createPresenter() {
        // The field is assigned and returned as the same instance, so mPresenter can be used as
        // soon as this returns.
        mPresenter = new HomePresenter(this);
        return (HomePresenter) mPresenter;
    }

    /**
     * 切换乘客或者车主获取行程首页，同时改变按钮时间信息
     *
     * @param identityType
     */
    @Override
    public void switchIdentityStyle(String identityType) {
        // The owner branch hides fl_becomeOwner only through initVisi, when the user is certified;
        // otherwise its visibility is left as it was. The passenger branch always hides it. Any
        // other identity string changes nothing.
        switch (identityType) {
            case "owner":
                im_iamower.setSelected(true);
                im_iampasser.setSelected(false);
                ll_green.setVisibility(View.GONE);
                fl_apply.setVisibility(View.VISIBLE);

                initVisi();

                btn_immedfinder.setText(R.string.text_immedfindsomeone);
                break;
            case "passengers":
                im_iampasser.setSelected(true);
                im_iamower.setSelected(false);
                fl_becomeOwner.setVisibility(View.GONE);
                ll_green.setVisibility(View.VISIBLE);
                fl_apply.setVisibility(View.GONE);
                btn_immedfinder.setText(R.string.text_immedfindcar);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the "become owner" entry only for a certified owner. A missing record, an empty value
     * or a non-number leaves the view as it is.
     */
    private void initVisi() {

        DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);

        if (detailInfo==null){
            return ;
        }

        String czrz =detailInfo.getMb_czrz();//车主认证有个判断的转变

        if (!RxDataUtils.isNullString(czrz)){

            // Parsing errors are caught and leave isAuth at 0. For example, "1" hides the view,
            // while "0" or "abc" do nothing.
            int isAuth=0;
            try {
                 isAuth= Integer.valueOf(czrz);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (isAuth==1){
                fl_becomeOwner.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    @Override
    public void hiddeDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void finishLoadMore() {
        // The null check covers calls made before the view is bound or after it is gone.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showToast(String message) {
        RxToast.normal(message);
    }


    private void clearOtherColor() {
        // toggleTopColor calls this before highlighting one tab. It resets all four labels to the
        // default color and hides all four underline views.
        tvInnerHome.setTextColor(getResources().getColor(R.color.tv_inner_color_default));
        tvInnerCarinfo.setTextColor(getResources().getColor(R.color.tv_inner_color_default));
        tvInnerPassengerinfo.setTextColor(getResources().getColor(R.color.tv_inner_color_default));
        tvInnerSales.setTextColor(getResources().getColor(R.color.tv_inner_color_default));
        viewInnerHome.setVisibility(View.GONE);
        viewInnerCarinfo.setVisibility(View.GONE);
        viewInnerPassengerinfo.setVisibility(View.GONE);
        viewInnerSales.setVisibility(View.GONE);

    }

}
