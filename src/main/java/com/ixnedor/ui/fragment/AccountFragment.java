/*
 * Builds the account page: it fills avatar, display name and certification label from LitePal rows
 * (NewInfo, UserInfo, DetailInfo), then asks AccountPresenter for fresh user, driver, store, menu
 * and income data. Results come back through the AccountContract.View callbacks, chiefly
 * setMyPageMenu, setStore, setStoreStation, setBeans and setImageUrl. updateUi copies czrz,
 * mIsPartner and isStore from the database into fields that setMyPageMenu and the click handlers
 * read later. Fixed views are handled by the ButterKnife onViewClicked switch, and
 * server-configured rows by two MyPageMenuAdapter lists; most targets open a web view keyed by a
 * "type" string. Data is reloaded on creation, when the fragment is shown again and after any
 * activity returns a result.
 */
package com.ixnedor.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.MyPageMenu;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.mvp.contract.AccountContract;
import com.ixnedor.mvp.presenter.AccountPresenter;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.AboutActivity;
import com.ixnedor.ui.activity.CerificationAuthActivity;
import com.ixnedor.ui.activity.CertificationNewActivity;
import com.ixnedor.ui.activity.CollectionActivity;
import com.ixnedor.ui.activity.DimensionalCodeActivity;
import com.ixnedor.ui.activity.MyFansActivity;
import com.ixnedor.ui.activity.MyWebViewActivity;
import com.ixnedor.ui.activity.OrderActivity;
import com.ixnedor.ui.activity.PersonalInfoActivity;
import com.ixnedor.ui.activity.SettingActivity;
import com.ixnedor.ui.activity.StoreManagerActivity;
import com.ixnedor.ui.activity.StoresSettledActivity;
import com.ixnedor.ui.activity.TravelRecordActivity;
import com.ixnedor.ui.activity.WebViewNewActivity;
import com.ixnedor.ui.adapter.MyPageMenuAdapter;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.RxImageUtils;
import com.ixnedor.util.RxPermissionsUtils;
import com.ixnedor.util.RxPhotoUtils;
import com.ixnedor.widget.CircleImageView;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.litepal.crud.DataSupport;

public class AccountFragment extends BaseFragment<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_headImage)
    CircleImageView imHeadImage;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;


    @BindView(R.id.tv_account_is_certification)
    TextView tv_account_is_certification;
    @BindView(R.id.rc_menu_travel)
    RecyclerView rc_menu_travel;
    @BindView(R.id.rc_menu_business)
    RecyclerView rc_menu_business;
    /**
     * Adapter for the first menu list; setMyPageMenu gives it menu1 together with the czrz and
     * partner values held in this fragment.
     */
    private MyPageMenuAdapter myPageMenuAdapter;
    /**
     * Adapter for the second menu list; it receives menu2 and a store-station flag of 1 or -1
     * derived from isStore.
     */
    private MyPageMenuAdapter myBusinessPageMenuAdapter;

    /**
     * Created once in finishCreateView and reused for every QR code request; showDialog and
     * hiddeDialog guard against showing or dismissing it twice.
     */
    private WaitDialog mWaitDialog;
    //是否是门店
    private boolean isStore = false;

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {  //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {  //分享成功的回调
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {  //分享失败的回调
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) { //分享取消的回调
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    //车主认证状态
    private int czrz = -2;
    /**
     * czrz starts at -2 and mIsPartner at -1, and they keep these values until updateUi copies
     * them from a NewInfo row. A menu built before that copy passes these initial values to the
     * adapter.
     */
    private int mIsPartner = -1;
    @BindView(R.id.rl_agent_manager)
    RelativeLayout rl_agent_manager;
    @BindView(R.id.rl_mine_beans)
    RelativeLayout rl_mine_beans;
    @BindView(R.id.tv_mine_bean)
    TextView tv_mine_bean;
    @BindView(R.id.tv_mine_unbean)
    TextView tv_mine_unbean;
    @BindView(R.id.tv_mine_store_station)
    TextView tv_mine_store_station;
    @BindView(R.id.tv_mine_travel)
    TextView tv_mine_travel;
    @BindView(R.id.tv_mine_business)
    TextView tv_mine_business;
    @BindView(R.id.ll_receivedCode)
    LinearLayout ll_receivedCode;

    //获取Fragment
    public static AccountFragment newInstance() {
        return new AccountFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_main_new;
    }

    @Override
    protected AccountPresenter createPresenter() {
        // Stores the presenter in the field as well as returning it, so mPresenter can be used
        // directly by this fragment's methods.
        mPresenter = new AccountPresenter(AccountFragment.this);
        return mPresenter;
    }

    @Override
    public void finishCreateView(Bundle state) {
        tvTitle.setText(R.string.bottom_account);
        // The wait dialog's text is fixed here, so it always describes QR code generation
        // whichever request shows it.
        mWaitDialog = DialogHelper.getWaitDialog(getContext(), "正在生成二维码");
        // Loads the cached profile and starts the first presenter requests; the two RecyclerViews
        // get their adapters further down in this same method.
        initUser();

        // The layout manager refuses vertical scrolling, so the list does not scroll by itself and
        // only the page around it scrolls.
        rc_menu_travel.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //强制去除滑动冲突（影响流畅度）
        rc_menu_travel.setNestedScrollingEnabled(false);
        // The list's size is declared independent of adapter changes, and it cannot take focus,
        // which keeps focus changes from moving the page.
        rc_menu_travel.setHasFixedSize(true);
        rc_menu_travel.setFocusable(false);
        rc_menu_travel.setAdapter(myPageMenuAdapter = new MyPageMenuAdapter(getActivity(), rc_menu_travel));
        // Menu rows are dispatched by type: "" and "vip" open MyWebViewActivity with type and url,
        // "czrz" goes through the certification check, "wdyq" opens fans, "yqzc" requests a QR
        // code, and "gywm" opens About. Any other type, including null, falls through every equals
        // test and does nothing.
        myPageMenuAdapter.setOnItemChildClickListener((parent, view, position) -> {
            MyPageMenu.Menu item = myPageMenuAdapter.getItem(position);
            Log.e("1906", "title: " + item.getTitle());
            if ("".equals(item.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("type", item.getType());
                bundle.putString("url", item.getUrl());
                Router.skipActivity(getContext(), MyWebViewActivity.class, bundle);
            } else if ("vip".equals(item.getType())) {
                //VIP
                Bundle bundle = new Bundle();
                bundle.putString("type", item.getType());
                bundle.putString("url", item.getUrl());
                Router.skipActivity(getContext(), MyWebViewActivity.class, bundle);
            } else if ("czrz".equals(item.getType())) {
                //车主认证
                DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
                if (detailInfo != null) {
                    if (detailInfo.getMb_czrz().equals(String.valueOf(1))) {
                        startCertification(1);
                    } else {
                        startCertification(0);
                    }
                } else {
                    startCertification(0);
                }

            } else if ("wdyq".equals(item.getType())) {
                //我的粉丝
                Router.skipActivity(getContext(), MyFansActivity.class);
            } else if ("yqzc".equals(item.getType())) {
                //邀请
                MobclickAgent.onEvent(getContext(), "invitingOwner");
                // Requests the invitation QR code with argument 1. The image appears through
                // setImageUrl, which closes the wait dialog first.
                mPresenter.requestwxaqrcode(1);
            } else if ("gywm".equals(item.getType())) {
                //关于我们
                Router.skipActivity(getContext(), AboutActivity.class);
            }
        });

        rc_menu_business.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rc_menu_business.setAdapter(myBusinessPageMenuAdapter = new MyPageMenuAdapter(getActivity(), rc_menu_business));
        // A row with a null type is ignored. "mdgl" becomes type "mdgl" for a store manager and
        // "mdrz" otherwise, both with the row's url; every other type is passed through with its
        // url unchanged.
        myBusinessPageMenuAdapter.setOnItemChildClickListener((parent, view, position) -> {
            MyPageMenu.Menu item = myBusinessPageMenuAdapter.getItem(position);
            Log.e("1906", "title: " + item.getTitle());
            if (item.getType() != null) {
                if ("mdgl".equals(item.getType())) {
                    // isStore holds the value that updateUi last read from UserInfo, so this
                    // choice reflects the database at that moment.
                    if (isStore) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "mdgl");
                        bundle.putString("url", item.getUrl());
                        Router.skipActivity(getContext(), MyWebViewActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "mdrz");
                        bundle.putString("url", item.getUrl());
                        Router.skipActivity(getContext(), MyWebViewActivity.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", item.getType());
                    bundle.putString("url", item.getUrl());
                    Router.skipActivity(getContext(), MyWebViewActivity.class, bundle);
                }
            }
        });
        //强制去除滑动冲突（影响流畅度）
        rc_menu_business.setNestedScrollingEnabled(false);
        rc_menu_business.setHasFixedSize(true);
        rc_menu_business.setFocusable(false);
    }

    /**
     * Runs when the fragment is shown or hidden in place. Only the change to visible triggers a
     * reload; unlike initUser, this path also fetches income data and skips the oil card query.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.updateStore();
            mPresenter.getUserInfo();
            mPresenter.getDriverInfo();
            mPresenter.getMyPageMenu();
            mPresenter.getIncomereportdata();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the "my" analytics event on every resume, not only on the first display.
        MobclickAgent.onEvent(getContext(), "my");
    }

    //获取用户信息
    private void initUser() {

        // The store status is requested before anything is read from the database.
        mPresenter.updateStore();
        NewInfo newInfo = DataSupport.findFirst(NewInfo.class);
        if (newInfo != null) {
            // The avatar is cached on disk in all forms and cropped to a circle before it reaches
            // the head image view.
            Glide.with(getContext()).load(newInfo.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(imHeadImage);
            // realName wins when it is neither empty nor null, otherwise nickName is shown. Either
            // name is cut to 9 characters plus "...", so an 11-character "abcdefghijk" shows as
            // "abcdefghi...", while exactly 9 characters are shown unchanged.
            String realName = newInfo.getRealName();
            if ("".equals(realName) || realName == null) {
                String nickName = newInfo.getNickName();
                if (nickName.length() > 9) {
                    tvNickName.setText(nickName.substring(0, 9) + "...");
                } else {
                    tvNickName.setText(nickName);
                }
            } else {
                if (realName.length() > 9) {
                    tvNickName.setText(realName.substring(0, 9) + "...");
                } else {
                    tvNickName.setText(realName);
                }

            }

        }


        // updateUi repeats the avatar and name work, then also copies the certification, partner
        // and store flags into fields, so it must run before any menu is shown for those fields to
        // be current.
        updateUi();
        //获取用户信息
        mPresenter.getUserInfo();
        //获取车主信息
        mPresenter.getDriverInfo();
        //获取我的页面配置的菜单接口
        mPresenter.getMyPageMenu();
        //获取油惠卡是否可用
        mPresenter.getOilcardInfo();
    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.btn_collectionRecord, R.id.btn_myFans, R.id.btn_releaseRecord, R.id.im_setting, R.id.fl_storeSettled,
            R.id.im_headImage, R.id.tv_nickName, R.id.ll_receivedCode, R.id.ll_updateVersion, R.id.ll_myOilCard, R.id.ll_myOrder, R.id.ll_evaluation,
             R.id.ll_owner_certification, R.id.ll_contacts, R.id.ll_inviteOwner,R.id.tv_mine_unbean,R.id.rl_mine_coupon,R.id.rl_mine_travel,R.id.rl_mine_tripcollect,R.id.rl_store_collection,R.id.tv_mine_bean,R.id.rl_store_station,R.id.rl_agent_manager})
    public void onViewClicked(View view) {
        // A single bundle per click; only the WebViewNewActivity branches fill it, each with one
        // "type" key that selects the page.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_collectionRecord:
                //收藏记录
                Router.skipActivity(getContext(), CollectionActivity.class);
                break;
            case R.id.btn_myFans:
                //我的粉丝
                Router.skipActivity(getContext(), MyFansActivity.class);
                break;
            case R.id.btn_releaseRecord:
                //发布记录
                Router.skipActivity(getActivity(), TravelRecordActivity.class);
                break;
            // The store-settled view and the settings icon share one branch and both open
            // SettingActivity.
            case R.id.fl_storeSettled:
            case R.id.im_setting:
                //跳转到设置页面
                Router.skipActivity(getContext(), SettingActivity.class);
                break;
            // The avatar and the name both open personal info for a result with request code 1, so
            // returning from it reloads the page through onActivityResult.
            case R.id.im_headImage:
            case R.id.tv_nickName:
                //跳转到个人信息
                Router.skipActivityResultCode(this, getContext(), PersonalInfoActivity.class, 1);
                break;
            case R.id.ll_contacts:
                // Two analytics events are recorded before the dialer is started for the service
                // number.
                MobclickAgent.onEvent(getContext(), "callPhone");
                MobclickAgent.onEvent(getContext(), "contactCustomerService");
                Router.call(this, "4000000000");
                break;
            case R.id.ll_evaluation:
                // The branch depends on the label text that setStore last wrote: the storeManager
                // string opens StoreManagerActivity for a result, and any other text opens
                // StoresSettledActivity.
                String merchant = tv_evaluation.getText().toString();
                if (merchant.equals(getString(R.string.text_storeManager))) {
                    //去门店管理
                    Router.skipActivityResultCode(this, getContext(), StoreManagerActivity.class, 1);
                } else {
                    //去门店入驻
                    Router.skipActivity(getContext(), StoresSettledActivity.class);
                }

                break;
            case R.id.ll_inviteOwner:
                MobclickAgent.onEvent(getContext(), "invitingOwner");
                mPresenter.requestwxaqrcode(1);
                break;
            case R.id.ll_myOilCard:
                // The presenter decides how the oil card page is opened and is given a context for
                // it.
                mPresenter.startWebView(getContext());
                break;
            case R.id.ll_myOrder:
                mPresenter.startOrder();
                break;
            case R.id.ll_owner_certification:

                // Same check on the first DetailInfo row as the menu's "czrz" item: "1" goes to
                // the certified page, anything else or no row to the new certification flow.
                DetailInfo detailInfo = DataSupport.findFirst(DetailInfo.class);
                if (detailInfo != null) {
                    if (detailInfo.getMb_czrz().equals(String.valueOf(1))) {
                        startCertification(1);
                    } else {
                        startCertification(0);
                    }
                } else {
                    startCertification(0);
                }
                break;

            case R.id.ll_receivedCode:
                //收款码
                Router.skipActivity(this, getContext(), DimensionalCodeActivity.class);
                break;
            case R.id.ll_updateVersion:
                //检查更新
                Router.skipActivity(getContext(), AboutActivity.class);
                break;
            // The two bean labels open the same web view with different types, "beans" and
            // "unbeans".
            case R.id.tv_mine_bean://我的快滴豆
                bundle.putString("type","beans");
                Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                break;
            case R.id.tv_mine_unbean://冻结快滴豆
                bundle.putString("type","unbeans");
                Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                break;
            case R.id.rl_mine_travel://我的行程
                bundle.putString("type","mytrip");
                Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                break;
            case R.id.rl_mine_tripcollect://行程收藏
                bundle.putString("type","tripcollect");
                Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                break;
            case R.id.rl_store_collection://门店收藏
                bundle.putString("type","StoreCollections");
                Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                break;
            case R.id.rl_store_station://门店管理或门店入驻
                // Uses the isStore field from updateUi, not the text that setStoreStation wrote,
                // to choose between "StoreManage" and "Storeapply".
                if (isStore) {
                    bundle.putString("type","StoreManage");
                    Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                } else {
                    bundle.putString("type","Storeapply");
                    Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                }
                break;

            case R.id.rl_agent_manager://代理管理
                bundle.putString("type","agentmanage");
                Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                break;
            case R.id.rl_mine_coupon://优惠券

                bundle.putString("type","coupon");
                Router.skipActivity(getContext(),WebViewNewActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity triggers this reload, whatever the request code, result code or
        // data, so any screen started for a result refreshes user, driver, income and store data.
        mPresenter.getUserInfo();
        //获取车主信息
        mPresenter.getDriverInfo();

        mPresenter.getIncomereportdata();
        mPresenter.updateStore();
    }

    /**
     * These contract callbacks are empty here, so the presenter's earning, oil card and partner
     * updates have no visible effect on this page.
     */
    @Override
    public void setEarningText(String earningText) {

    }

    @Override
    public void setEarningVisi(int visible) {

    }

    @Override
    public void setVisibleOil(int visible) {

    }

    @Override
    public void setPartner(boolean isPartner) {

    }

    @Override
    public void startStore(Bundle bundle, int requestCode) {
        // Request code 1 opens store settlement and 2 opens orders, both for a result with code 1
        // so their return reloads the page; any other code does nothing.
        if (requestCode == 1) {
            Router.skipActivityResultCode(this, getContext(), StoresSettledActivity.class, bundle, 1);
        } else if (requestCode == 2) {
            Router.skipActivityResultCode(this, getContext(), OrderActivity.class, bundle, 1);
        }
    }


    @Override
    public void setMyPageMenu(MyPageMenu myPageMenu) {
        Log.e("1906", "czrz: " + czrz +
                " ,text: " + tv_mine_store_station.getText().toString());
        // The certification and partner values are handed to the adapter before setData, so the
        // new rows are built with them.
        myPageMenuAdapter.setCzrz(czrz);
        myPageMenuAdapter.setPartner(mIsPartner);
        myPageMenuAdapter.setData(myPageMenu.getMenu1());
        // The two conditions cover both values of isStore: 1 marks a store manager and -1 marks
        // everyone else.
        if (isStore) {
            myBusinessPageMenuAdapter.setStoreStation(1);
        } else if (!isStore) {
            myBusinessPageMenuAdapter.setStoreStation(-1);
        }

        // Section titles are replaced only by non-empty names; a null or empty name keeps the
        // current header text.
        if (!TextUtils.isEmpty(myPageMenu.getMenu1Name())) {
            tv_mine_travel.setText(myPageMenu.getMenu1Name());
        }
        if (!TextUtils.isEmpty(myPageMenu.getMenu2Name())) {
            tv_mine_business.setText(myPageMenu.getMenu2Name());
        }
        // The first header is hidden when menu1 is null or empty. Its rows were already passed to
        // the adapter above, whatever their size.
        if (myPageMenu.getMenu1() == null || myPageMenu.getMenu1().size()==0){
            tv_mine_travel.setVisibility(View.GONE);
        }

        // menu2 reaches the business adapter only when it has items; otherwise its header is
        // hidden and the adapter keeps its previous rows.
        if (myPageMenu.getMenu2() == null || myPageMenu.getMenu2().size()==0){
            tv_mine_business.setVisibility(View.GONE);
        } else {
            myBusinessPageMenuAdapter.setData(myPageMenu.getMenu2());
        }
    }



    //跳转到车主认证页面
    public void startCertification(int czrz) {
        // Only the value 1 opens the certified page; 0 and every other value open the new
        // certification flow.
        if (czrz == 1) {
            //已经认证
            Router.skipActivity(getContext(), CerificationAuthActivity.class);
        } else {
            Router.skipActivity(getContext(), CertificationNewActivity.class);
        }
    }

    @Override
    public void showDialog() {
        // Shows the wait dialog only if it exists and is not already showing, so repeated calls do
        // not stack it.
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }

    }

    @Override
    public void hiddeDialog() {
        // Dismisses only a dialog that exists and is showing, which lets setImageUrl call this
        // without checking first.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();

        }

    }

    //显示二维码图片
    @Override
    public void setImageUrl(String url) {
        // The wait dialog is closed before the QR dialog opens so the two are never on screen
        // together.
        hiddeDialog();
        // A transparent dialog holding the image layout; a tap on the image cancels it, and a long
        // press opens a three-choice menu.
        Dialog dialog = new Dialog(getContext(), R.style.Transparent);
        //填充对话框的布局
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.image, null);
        //初始化控件
        ImageView imageView = (ImageView) inflate.findViewById(R.id.page_item);
        Glide.with(requireActivity()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        imageView.setOnClickListener(v -> dialog.cancel());
        imageView.setOnLongClickListener(v -> {
            RxDialogChoose rxDialogChoose = new RxDialogChoose(getContext());
            rxDialogChoose.setTv_one(getString(R.string.text_sendFriend));
            rxDialogChoose.setTv_two(getString(R.string.text_savePhoto));
            rxDialogChoose.setTv_three(getString(R.string.text_cancel));
            rxDialogChoose.show();
            rxDialogChoose.getTv_one().setOnClickListener(v1 -> {
                rxDialogChoose.dismiss();
            });
            // Saving loads the bitmap with GetLocalOrNetBitmap on the io scheduler and continues
            // on the main thread, where it asks for storage write permission. A load error closes
            // the menu and logs the message.
            rxDialogChoose.getTv_two().setOnClickListener(v12 -> {
                //保存图片
                Observable.just(url).subscribeOn(Schedulers.io()).map(RxImageUtils::GetLocalOrNetBitmap).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> RxPermissionsUtils.requestWriteExternalStorage(getContext(), () -> {
                            rxDialogChoose.dismiss();
                            // The file name is the current time in milliseconds, for example
                            // "1234567890123.jpeg", placed in the IMAGESAVE2 directory.
                            String imageName = System.currentTimeMillis() + ".jpeg";
                            File appDir = new File(AppConstant.IMAGESAVE2);

                            RxPhotoUtils.savePhotoToSDCard(bitmap, appDir.getAbsolutePath(), imageName);
                            // The bitmap is recycled right after saving and is not touched again;
                            // the null check skips recycling when no bitmap was produced.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            // 最后通知图库更新，刷新图库界面
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // The scan request is built from the directory's URI, not from the
                            // saved file's path.
                            Uri uri = Uri.fromFile(appDir);
                            intent.setData(uri);
                            getContext().sendBroadcast(intent);
                        }), throwable -> {
                            rxDialogChoose.dismiss();
                            Log.e("1906", "save photo: " + throwable.getMessage());
                        });
            });

            return true;
        });
        dialog.setContentView(inflate);
        dialog.show();

    }

    @Override
    public void setStore(boolean isStore) {
        // The label written here is the one the ll_evaluation click compares against the
        // storeManager string.
        if (isStore) {
            tv_evaluation.setText(R.string.text_storeManager);
        } else {
            tv_evaluation.setText(R.string.text_storeSettled);
        }

    }

    @Override
    public void setStoreStation(boolean isStoreStation) {
        // Only changes the label text; the rl_store_station click still decides with isStore.
        if (isStoreStation) {
            tv_mine_store_station.setText("门店管理");
        } else {
            tv_mine_store_station.setText("门店入驻");
        }

    }

    @Override
    public void setBeans(double beans, double freezeBeans) {
        // Both numbers use Java's default double text, so 12 beans shows as "快滴豆：12.0".
        tv_mine_bean.setText("快滴豆："+beans);
        tv_mine_unbean.setText("*冻结中："+freezeBeans);
    }

    @Override
    public void updateUi() {
        // An iosPass of 0 hides the beans row, and any other value shows it.
        if (AppConstant.iosPass == 0) {
            rl_mine_beans.setVisibility(View.GONE);
        } else {
            rl_mine_beans.setVisibility(View.VISIBLE);
        }
        // 更新UI，首先从数据库中查询个人信息数据
        NewInfo newInfo = DataSupport.findFirst(NewInfo.class);
        if (newInfo != null) {
            Glide.with(getContext()).load(newInfo.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(imHeadImage);
            if ("".equals(newInfo.getRealName()) || newInfo.getRealName() == null) {
                //从数据库中的NewInfo的数据表中查询用户昵称
                String nickName = newInfo.getNickName();
                //判断用户昵称的字符串长度(9个字符以上显示前9个字符，其余用省略号显示)
                if (nickName.length() > 9) {
                    tvNickName.setText(nickName.substring(0, 9) + "...");
                } else {
                    tvNickName.setText(nickName);
                }
            } else {
                //从数据库中的NewInfo的数据表中查询用户真实姓名
                String realName = newInfo.getRealName();
                //判断用户姓名的字符串长度(9个字符以上显示前9个字符，其余用省略号显示)
                if (realName.length() > 9) {
                    tvNickName.setText(realName.substring(0, 9) + "...");
                } else {
                    tvNickName.setText(realName);
                }
            }
            // Copies the certification, partner and store flags into the fields that setMyPageMenu
            // and the click handlers read. isStore is taken from the first UserInfo row.
            int auth = newInfo.getCzrz();
            czrz = auth;
            mIsPartner = newInfo.getIsPartner();
            UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
            isStore = userInfo.isStoreManager();
            newInfo.getGrrz();

            // Only an auth value of 1 shows "已认证" in the default login text color; every other
            // value shows "未认证" in the not-certified color.
            if (auth == 1) {
                tv_account_is_certification.setText("已认证");
                tv_account_is_certification.setTextColor(getActivity().getResources().getColor(R.color.login_text_default));
            } else {
                tv_account_is_certification.setText("未认证");
                tv_account_is_certification.setTextColor(getActivity().getResources().getColor(R.color.owner_not_certification));
            }

        }
    }

}
