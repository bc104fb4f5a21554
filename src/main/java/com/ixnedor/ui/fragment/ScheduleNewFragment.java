/*
 * Shows the carpool web pages in a WebView and turns certain links those pages open into native
 * actions: payment, WeChat sharing, coupon and map screens, and hand-off to other apps. init
 * configures the WebView and its chrome and navigation clients, then loads a start URL built from
 * the stored user's id, token, app version and location. loadUrl tracks the last page so
 * pull-to-refresh can reload it. A payment link fetches an order string over the network and runs
 * the payment SDK on a worker thread, and mHandler brings the result back to reload or redirect
 * the page. File pickers park their callback in a field until onActivityResult answers it.
 */
package com.ixnedor.ui.fragment;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.ixnedor.R;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.ShareBean;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.HomeWebViewActivity;
import com.ixnedor.ui.activity.PersonalInfoActivity;
import com.ixnedor.ui.activity.WebViewNewActivity;
import com.ixnedor.util.AppConstant;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.PayResult;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

public class ScheduleNewFragment extends BaseFragment {

    @BindView(R.id.web_base)
    MyWebView webBase;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.refreshLayout)
    ScrollSwipeRefreshLayout refreshLayout;
    /**
     * Shown when a share starts; shareListener and onResume dismiss it.
     */
    private WaitDialog mWaitDialog;

    /**
     * The what codes tell mHandler which payment flow a result belongs to: 1 for the VIP purchase
     * started by startPayTask, 2 for the carpool order started by startSchedulePayTask.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_PAY_FLAG_SCHEDULE = 2;
    /**
     * Receives the payV2 result maps posted from the payment worker threads, so the toast and
     * WebView calls below run on this handler's thread rather than the worker.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i(payResult.getMemo() + "______" + payResult.getResult() + "_____" + payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // A successful VIP payment moves the page to a fixed result page, while a
                        // carpool payment at the second case only reloads the current page.
                        webBase.loadUrl("https://app.carpool.example/PayVip/SafeTK");
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case SDK_PAY_FLAG_SCHEDULE: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i(payResult.getMemo() + "______" + payResult.getResult() + "_____" + payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        webBase.reload();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private boolean isExit = false;
    public static ScheduleNewFragment newInstance() {
        return new ScheduleNewFragment();
    }

    /**
     * Request code used by the older openFileChooser overloads; the Lollipop path uses
     * REQUEST_SELECT_FILE instead.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;//表单的结果回调
    /**
     * Callback stored by the older openFileChooser overloads while the picker is open.
     */
    private ValueCallback mUploadMessage;
    /**
     * Last URL navigated to or finished loading, which pull-to-refresh reloads; it stays empty
     * until init builds the start URL.
     */
    private String loadUrl="";

    @Override
    public void finishCreateView(Bundle state) {
        init();
    }

    private void init(){
        mWaitDialog = DialogHelper.getWaitDialog(getActivity(), "加载中");//创建
        mWaitDialog.setCancelable(true);
        EventBus.getDefault().register(this);
        // Private app directory, passed below as the geolocation database path.
        String dir = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings settings = webBase.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(true);
        //设置定位的数据库路径
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);
        // 加载进来，支持放大缩小
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        //设置加载https	http 都可以
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, lets an https page load http subresources under the platform's
            // compatibility rules.
            webBase.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setSaveFormData(true);//保存表单数据
        settings.setAllowContentAccess(true);
        webBase.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小，我设的是8M
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only to https origins on the app's own host and denied to
                // all others; retain is false, so the answer is not remembered and the prompt runs
                // again next time.
                Uri originUri = Uri.parse(origin);
                boolean allow = "https".equals(originUri.getScheme()) && "app.carpool.example".equals(originUri.getHost());
                callback.invoke(origin, allow, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // These three overloads carry no @Override because the public WebChromeClient does not
            // declare them; each limits the picker to images and keeps its callback in
            // mUploadMessage.
            @TargetApi(3)
            @SuppressWarnings("unused")
            protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);

            }


            @TargetApi(11)
            @SuppressWarnings("unused")
            protected void openFileChooser(ValueCallback valueCallback) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);

            }

            @TargetApi(11)
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            // For Lollipop 5.0+ Devices
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]>
                    filePathCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null so that
                // request completes before it is replaced.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The picker intent is built from what the page asked for, such as its accept
                // types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);


            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bound views become null after unbind, so the progress bar is checked before
                // use.
                if (pbWebBase != null) {
                    pbWebBase.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webBase.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.GONE);
                }
                //图片默认进行加载
                if(webBase!=null && webBase.getSettings() != null && !webBase.getSettings().getLoadsImagesAutomatically()){
                    webBase.getSettings().setLoadsImagesAutomatically(true);
                }
                // 只记录不带参数的地址，避免把登录凭证写进日志
                Log.e("1809", "onPageFinishedUrl: " + url.split("\\?")[0] );
                // Remembered so pull-to-refresh reloads the page that last finished.
                loadUrl = url;
                // Reaching the personal info page posts "MyInfo" to listeners of the tag
                // homePageListening.
                if(url.contains("https://app.carpool.example/user/MyInfo")){
                    EventBus.getDefault().post("MyInfo","homePageListening");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);

            }

            // The base implementation forwards to the String overload below, so the interception
            // there covers both callbacks.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }

            // Returning true stops the WebView from loading the URL itself, and false lets it
            // load. The checks run in order and the first match wins. Any exception is caught and
            // falls through to return true, so the page stays where it was.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // VIP payment link. The stored NewInfo must have a non-empty real name or
                    // nickname, and grrz other than "0"; grrz is turned into a string first, so a
                    // null grrz becomes "null" and passes. With no NewInfo stored, nothing
                    // happens, but the link is still consumed.
                    if (url.contains("kdpc//AppPay///PayVip/AjaxPayVip")) {
                        NewInfo login = DataSupport.findFirst(NewInfo.class);
                        if (login != null) {
                            if (login.getRealName() != null && !"".equals(login.getRealName()) && !"0".equals(login.getGrrz() + "")) {
                                // For "...AjaxPayVip?a=1" the split gives two parts and "a=1" goes
                                // to getOrderInfo; a URL without '?' gives one part and no order
                                // request.
                                String[] split = url.split("\\?");
                                if (split.length >= 2) {
                                    Log.e("1906", "params: " + split[1]);
                                    getOrderInfo(split[1]);
                                }
                            }else {
                                if(login.getNickName() != null && !"".equals(login.getNickName()) && !"0".equals(login.getGrrz() + "")) {
                                    String[] split = url.split("\\?");
                                    if (split.length >= 2) {
                                        Log.e("1906", "params: " + split[1]);
                                        getOrderInfo(split[1]);
                                    }
                                }else {
                                    // Profile incomplete: a dialog that cannot be cancelled sends
                                    // the user to PersonalInfoActivity with request code 1.
                                    final RxDialogSure rxDialogSure = new RxDialogSure(getActivity());
                                    rxDialogSure.setTitle("请先完善个人信息");
                                    rxDialogSure.setContent("以确保拼车功能的使用");
                                    rxDialogSure.setmTvSure("立即完善");
                                    rxDialogSure.setCancelable(false);
                                    rxDialogSure.getTvSure().setOnClickListener((v) -> {
                                        Router.skipActivityResultCode(getActivity(), PersonalInfoActivity.class,1);
                                        rxDialogSure.dismiss();
                                    });
                                    rxDialogSure.show();
                                }
                            }
                        }
                        return true;
                    }
                    // Carpool payment link: the same profile gate as the VIP link, but the query
                    // goes to getOrderInfoOfSchedule.
                    if (url.contains("kdpc//AppPay///trip2/AjaxPayOrder")) {
                        NewInfo login = DataSupport.findFirst(NewInfo.class);
                        if (login != null) {
                            if (login.getRealName() != null && !"".equals(login.getRealName()) && !"0".equals(login.getGrrz() + "")) {
                                String[] split = url.split("\\?");
                                if (split.length >= 2) {
                                    Log.e("1906", "params: " + split[1]);
                                    getOrderInfoOfSchedule(split[1]);
                                }
                            }else {
                                if(login.getNickName() != null && !"".equals(login.getNickName()) && !"0".equals(login.getGrrz() + "")) {
                                    String[] split = url.split("\\?");
                                    if (split.length >= 2) {
                                        Log.e("1906", "params: " + split[1]);
                                        getOrderInfoOfSchedule(split[1]);
                                    }
                                }else {
                                    final RxDialogSure rxDialogSure = new RxDialogSure(getActivity());
                                    rxDialogSure.setTitle("请先完善个人信息");
                                    rxDialogSure.setContent("以确保拼车功能的使用");
                                    rxDialogSure.setmTvSure("立即完善");
                                    rxDialogSure.setCancelable(false);
                                    rxDialogSure.getTvSure().setOnClickListener((v) -> {
                                        Router.skipActivityResultCode(getActivity(), PersonalInfoActivity.class,1);
                                        rxDialogSure.dismiss();
                                    });
                                    rxDialogSure.show();
                                }
                            }
                        }
                        return true;
                    }
                    //分享拦截
                    String shareTag = "kdpc//WxShare//";
                    if (url.contains(shareTag)) {
                        //截取Url
                        int urlLength = url.split("//").length;
                        Log.e("1809", "urlLength: " + urlLength);
                        Log.e("1809", "info: " + url.split("//")[urlLength - 1]);
                        String decode = URLDecoder.decode(url.split("//")[urlLength - 1], "utf-8");
                        ShareBean shareInfo = new Gson().fromJson(decode, ShareBean.class);
                        Log.e("1809", "title: " + shareInfo.getTitle());
                        // The shared link is the bean's url appended to the site root, with the
                        // app logo as thumbnail; the share's progress and outcome go to
                        // shareListener.
                        UMWeb web = new UMWeb("https://app.carpool.example/" + shareInfo.getUrl());
                        web.setTitle(shareInfo.getTitle());
                        //分享的缩略图
                        UMImage image = new UMImage(getActivity(), R.mipmap.logo);
                        web.setThumb(image);

                        //描述
                        web.setDescription(shareInfo.getDesc());

                        //分享
                        new ShareAction(getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                        return true;
                    }
                    //优惠券拦截跳转
                    if (url.contains("business/MyCoupons")||url.contains("business/mycoupons")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "coupon");
                        Router.skipActivity(getContext(), WebViewNewActivity.class, bundle);
                        return true;
                    }
                    // 地图链接跳转
                    if (url.contains("https://m.amap.com/")||url.contains("https://3gimg.qq.com/")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("basebean", url);
                        Router.skipActivity(getContext(), HomeWebViewActivity.class, bundle);
                        return true;
                    }
                    // This page is not loaded here: the event is posted and the navigation is
                    // consumed.
                    if(url.contains("https://app.carpool.example/user/MyInfo")){
                        EventBus.getDefault().post("MyInfo","homePageListening");
                        return true;
                    }
                    // Recorded as the pull-to-refresh target before the scheme check.
                    loadUrl = url;
                    // Any scheme other than http or https goes to another app as a browsable VIEW
                    // intent, with component and selector cleared so the link cannot name a
                    // specific component. If no app matches, startActivity throws, and the catch
                    // below returns true.
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Downloads are not handled inside the WebView; the URL goes to whichever app handles a
        // VIEW intent for it.
        webBase.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        });
        // Expects a UserInfo row to be stored already. Its id and token go into the start URL's
        // query, along with Com_PT=3, the app version code and the coordinates held in
        // AppConstant.
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        loadUrl = "https://app.carpool.example/business?m_id=" + userInfo.getM_Id() + "&m_token=" + userInfo.getToken() + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(getContext()) + "&com_lng=" + AppConstant.currentLng + "&com_lat=" + AppConstant.currentLat + "";
        webBase.loadUrl(loadUrl);

        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.status_bar));
        refreshLayout.setViewGroup(webBase);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads loadUrl through updateFinish.
                updateFinish();
            }
        });
    }

    /**
     * 下拉刷新或者更新结束
     */
    private void updateFinish() {
        // Loads the stored URL instead of calling reload, and stops the refresh spinner at once
        // without waiting for the page.
        webBase.loadUrl(loadUrl);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 获取拼车订单号
     */
    private void getOrderInfoOfSchedule(String info) {
        // Sends the carpool order parameters taken from the page link. When the result code is
        // "0", the returned data string goes to startSchedulePayTask as the order info; other
        // codes and errors are only logged.
        APIFunction apiFunction = RxService.createNewApi(APIFunction.class);
        Map<String, String> param = getOrderParamOfSchedule(info);
        apiFunction.getPayScheduleOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> info) {
                        Log.e("1906", "onNext: ");
                        if (info.getResultCode().equals("0")) {
                            startSchedulePayTask(info.getmData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("1906", "onError: ");

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取订单号
     */
    private void getOrderInfo(String info) {
        // Same flow as getOrderInfoOfSchedule for the VIP purchase, using getOrderParam and
        // startPayTask.
        APIFunction apiFunction = RxService.createNewApi(APIFunction.class);
        Map<String, String> param = getOrderParam(info);
        apiFunction.getPayVipOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> info) {
                        Log.e("1906", "onNext: ");
                        if (info.getResultCode().equals("0")) {
                            startPayTask(info.getmData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("1906", "onError: ");

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread; the result map comes
     * back through mHandler tagged SDK_PAY_FLAG.
     */
    private void startPayTask(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 开始拼车支付
     */
    private void startSchedulePayTask(final String orderInfo) {
        // Same as startPayTask, but tagged SDK_PAY_FLAG_SCHEDULE so that the handler reloads the
        // current page on success.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG_SCHEDULE;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 拼车参数
     */
    private Map<String, String> getOrderParamOfSchedule(String info) {
        // Reads only the first two key=value pairs of the query. "a=1&b=2&c=3" gives a→1 and b→2,
        // and c is dropped; a lone "a=1" adds nothing from the query. The CommonUtil calls then
        // add common and login parameters to the same map.
        Map<String, String> param = new HashMap<>();
        String[] split = info.split("&");
        if (split.length >= 2) {
            String[] split1 = split[0].split("=");
            if (split1.length >= 2) {
                param.put(split1[0], split1[1]);
            }
            String[] split2 = split[1].split("=");
            if (split2.length >= 2) {
                param.put(split2[0], split2[1]);
            }
        }
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        return param;
    }
    private Map<String, String> getOrderParam(String info) {
        // Splits the whole query on '=', so "a=1" gives a→1. With fewer than two pieces, only the
        // CommonUtil parameters are sent.
        Map<String, String> param = new HashMap<>();
        String[] split = info.split("=");
        if (split.length >= 2) {
            param.put(split[0], split[1]);
        }
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        return param;
    }

    /**
     * Shows the wait dialog when a share starts; every outcome closes it, and error and cancel
     * also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            mWaitDialog.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_SHORT).show();
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
        }
    };

    /**
     * Request code for the Lollipop chooser; uploadMessage holds its callback until
     * onActivityResult answers it.
     */
    public final static int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onResume() {
        super.onResume();
        // Closes the share wait dialog if it is still showing when the fragment resumes.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SELECT_FILE results are delivered here. parseResult turns the result code
        // and intent into the Uri array, and clearing the field makes sure the callback is
        // answered only once.
        if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_new;
    }



}
