/*
 * Hosts a page from the app's own site in a configured WebView and turns certain in-page
 * navigations into native actions: Alipay payments, QR scanning, sharing, closing the screen, or
 * handing other schemes to other apps. initView reads "type" and "url" from the intent extras,
 * adds login and version query parameters for app-host URLs, and loads the result. After that,
 * loadUrl tracks the last finished page so pull-to-refresh reloads it. A payment fetches an order
 * string with RxJava, runs the blocking pay call on a worker thread and posts the result to
 * mHandler on the main thread.
 */
package com.ixnedor.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.ShareBean;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.router.Router;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.LogUtils;
import com.ixnedor.util.PayResult;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.WaitDialog;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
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

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

public class MyWebViewActivity extends BaseActivity {
    private WebSettings webSettings;
    /**
     * Pending single-Uri upload callback from the older openFileChooser variants; onActivityResult
     * answers and clears it under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback mUploadMessage;
    /**
     * Request code for the older picker; it must differ from REQUEST_SELECT_FILE and from 0, which
     * onActivityResult reads as a scan result.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code for onShowFileChooser, matched against uploadMessage in onActivityResult on
     * Lollipop and newer.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.refreshLayout)
    ScrollSwipeRefreshLayout refreshLayout;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.iv_web_back)
    ImageView iv_web_back;
    @BindView(R.id.rl_webview_title)
    RelativeLayout rl_webview_title;
    @BindView(R.id.tv_web_title)
    TextView tv_web_title;
    @BindView(R.id.tv_web_detail)
    TextView tv_web_detail;
    /**
     * Computed once at class load from getSDPath; the directory is only created when getCachePath
     * is called.
     */
    public static String cachePath = getSDPath() + File.separator + "BrowserCache";
    /**
     * Starts as the built entry URL, then onPageFinished overwrites it with each finished page, so
     * updateFinish reloads the page the user is on rather than the entry page.
     */
    private String loadUrl = "";
    /**
     * Shared with shareListener and onResume: shown when a share starts, and dismissed on every
     * share outcome and whenever the screen resumes.
     */
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.status_bar).init();
        mWaitDialog = DialogHelper.getWaitDialog(this, "加载中");
        mWaitDialog.setCancelable(true);

        // The extras must be present; "type" can select a fixed entry page ("mdgl" or "mdrz"),
        // otherwise "url" is used.
        Bundle bundle = this.getIntent().getExtras();
        String type = bundle.getString("type");
        String url = bundle.getString("url");

        // App-private directory, used only as the geolocation database path below.
        String appCachePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        WebSettings webSettings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(appCachePath);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, HTTP subresources on HTTPS pages get the WebView's
            // compatibility handling instead of all being blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setSaveFormData(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // This is set unconditionally after the guarded call above, so every API level ends up on
        // LOAD_NO_CACHE and pages always come from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only when the requesting origin is https on the app host, per
                // isAppUrl. The false means the decision is not remembered, so the prompt recurs
                // on every request.
                callback.invoke(origin, isAppUrl(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Older WebView versions call openFileChooser instead of onShowFileChooser; every
            // variant stores the callback in mUploadMessage and opens an image-only picker under
            // FILECHOOSER_RESULTCODE, which onActivityResult answers below Lollipop.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MyWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback that is still pending is answered with null first, because each
                // chooser callback must be called once and a new chooser would otherwise orphan
                // it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                // createIntent builds the picker from the page's accept types; if no app can
                // handle it, the callback is cleared and false tells the WebView no chooser was
                // shown.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MyWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MyWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void onReceivedTitle(WebView view, String title) {
                if (tv_web_title != null && !isFinishing()) {
                    // Keeps only the text before the first space, so a title "Store Home Page"
                    // shows as "Store".
                    tv_web_title.setText(title.split(" ")[0]);
                }
                super.onReceivedTitle(view, title);
            }

            public void onProgressChanged(WebView view, int newProgress) {
                if (pbWebBase != null) {
                    // newProgress runs from 0 to 100; onPageStarted shows the bar and
                    // onPageFinished hides it.
                    pbWebBase.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading back on if it was switched off, so images always
                // appear once a page has finished.
                if (webview != null && webview.getSettings() != null && !webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.GONE);
                }
                Log.e("1809", "url: " + url);
                // Remembered so that pull-to-refresh reloads this page.
                loadUrl = url;

                try {
                    // Shows the title bar unless the finished URL is one of the six store pages
                    // listed; this path never hides the bar, which only shouldOverrideUrlLoading
                    // does for those pages.
                    if (!url.contains("storeDetail?") && !url.contains("StoreManage/scancheck")
                            && !url.contains("business/storedetail") && !url.contains("business/StoreDetail")
                            && !url.contains("StoreManage/EditCoupons") && !url.contains("business/DrawCash")) {
                        rl_webview_title.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.VISIBLE);
                }
            }

            // Defers to the default implementation, which on API 24 and newer passes the request
            // URL to the String overload below, so all routing lives there.
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Routes navigations by URL fragment, and the order matters because the app-host
            // checks come before the generic http/https branch. Every branch consumes the
            // navigation (true) except generic http/https, which returns false so the WebView
            // loads it; "//CodeScan" starts the camera flow in getRuntimeRight. Any exception,
            // such as a bad share payload or no app for a scheme, is printed and the navigation is
            // still consumed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("1906", "url: " + url);
                try {
                    // VIP payment needs a stored NewInfo with a real name or nickname and a grrz
                    // other than "0"; the query after the first '?' then becomes the order
                    // request. Example: ".../AjaxPayVip?k=v" passes "k=v" to getOrderInfo. With no
                    // stored NewInfo, nothing happens but the URL is still consumed.
                    if (url.contains("kdpc//AppPay///PayVip/AjaxPayVip")) {
                        NewInfo info = DataSupport.findFirst(NewInfo.class);
                        if (info != null) {
                            if (info.getRealName() != null && !"".equals(info.getRealName()) && !"0".equals(info.getGrrz() + "") ) {
                                String[] urls = url.split("\\?");
                                if (urls.length >= 2) {
                                    Log.e("1906", "params: " + urls[1]);
                                    getOrderInfo(urls[1]);
                                }
                            } else if(info.getNickName() != null && !"".equals(info.getNickName()) && !"0".equals(info.getGrrz() + "")) {
                            	String[] urls = url.split("\\?");
                                if (urls.length >= 2) {
                                    Log.e("1906", "params: " + urls[1]);
                                    getOrderInfo(urls[1]);
                                }
                            } else {
                                // Profile incomplete: a non-cancelable dialog whose button opens
                                // PersonalInfoActivity with request code 1 and then closes itself.
                                RxDialogSure rxDialogSure = new RxDialogSure(MyWebViewActivity.this);
                                rxDialogSure.setTitle("请先完善个人信息");
                                rxDialogSure.setContent("以确保拼车功能的使用");
                                rxDialogSure.setmTvSure("立即完善");
                                rxDialogSure.setCancelable(false);
                                rxDialogSure.getTvSure().setOnClickListener(v -> {
                                    Router.skipActivityResultCode(MyWebViewActivity.this, PersonalInfoActivity.class, 1);
                                    rxDialogSure.dismiss();
                                });
                                rxDialogSure.show();
                            }
                        }

                        return true;
                    } else if(url.contains("kdpc//AppPay///trip2/AjaxPayOrder")) {
                        NewInfo info = DataSupport.findFirst(NewInfo.class);
                        if (info != null) {
                            if (info.getRealName() != null && !"".equals(info.getRealName()) && !"0".equals(info.getGrrz() + "") ) {
                                String[] urls = url.split("\\?");
                                if (urls.length >= 2) {
                                    Log.e("1906", "params: " + urls[1]);
                                    getOrderInfoOfSchedule(urls[1]);
                                }
                            } else if(info.getNickName() != null && !"".equals(info.getNickName()) && !"0".equals(info.getGrrz() + "")) {
                                String[] urls = url.split("\\?");
                                if (urls.length >= 2) {
                                    Log.e("1906", "params: " + urls[1]);
                                    getOrderInfoOfSchedule(urls[1]);
                                }
                            } else {
                                RxDialogSure rxDialogSure = new RxDialogSure(MyWebViewActivity.this);
                                rxDialogSure.setTitle("请先完善个人信息");
                                rxDialogSure.setContent("以确保拼车功能的使用");
                                rxDialogSure.setmTvSure("立即完善");
                                rxDialogSure.setCancelable(false);
                                rxDialogSure.getTvSure().setOnClickListener(v -> {
                                    Router.skipActivityResultCode(MyWebViewActivity.this, PersonalInfoActivity.class, 1);
                                    rxDialogSure.dismiss();
                                });
                                rxDialogSure.show();
                            }
                        }
                        return true;
                    } else if (url.contains("//CodeScan")) {
                        //扫码二维码
                        getRuntimeRight();
                    } else if (url.contains("kdpc//WxShare//")) {
                        // The share payload is the last "//"-separated segment, URL-decoded as
                        // UTF-8 and parsed as JSON into ShareBean; its url is appended to the app
                        // host.
                        String[] strArr = url.split("//");
                        int urlLength = strArr.length;
                        Log.e("1809", "urlLength: " + urlLength);
                        Log.e("1809", "info: " + strArr[urlLength - 1]);
                        String decode = URLDecoder.decode(url.split("//")[urlLength - 1], "utf-8");
                        ShareBean bean = new Gson().fromJson(decode, ShareBean.class);
                        Log.e("1809", "title: " + bean.getTitle());
                        UMWeb web = new UMWeb("https://app.ridehub.example/" + bean.getUrl());
                        web.setTitle(bean.getTitle());//标题
                        web.setThumb(new UMImage(MyWebViewActivity.this, R.mipmap.logo));  //缩略图
                        web.setDescription(bean.getDesc());//描述
                        // Shares the title, the description and the app logo as a web link to
                        // WeChat; shareListener shows and clears mWaitDialog.
                        new ShareAction(MyWebViewActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                    } else if (url.contains("https://app.ridehub.example/business/index")) {
                        //返回商家首页
                        EventBus.getDefault().post("business", "homePageListening");
                        // The event "business" is posted under the tag "homePageListening" before
                        // this screen closes, instead of loading the business index page here.
                        finish();
                    } else if (url.contains("https://app.ridehub.example/user/MyInfo")) {
                        // Navigating to the user info page closes this screen instead of loading
                        // the page.
                        finish();
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        try {
                            // Hides the title bar before loading the six store pages and shows it
                            // for any other http/https page; onPageFinished only ever shows it.
                            if (url.contains("storeDetail?") || url.contains("StoreManage/scancheck")
                                    || url.contains("business/storedetail") || url.contains("business/StoreDetail")
                                    || url.contains("StoreManage/EditCoupons") || url.contains("business/DrawCash")) {
                                rl_webview_title.setVisibility(View.GONE);
                            } else {
                                rl_webview_title.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // false lets the WebView load the URL itself.
                        return false;
                    } else {
                        // Any other scheme goes to whatever app handles ACTION_VIEW; if none does,
                        // the exception is caught below.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

        });

        // Downloads are not handled in the WebView; the URL is opened with ACTION_VIEW so another
        // app handles it.
        webview.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(downloadUrl));
            startActivity(intent);
        });

        // Stored login data that supplies m_id and m_token for app-host URLs and for the typed
        // entry pages.
        UserInfo info = DataSupport.findFirst(UserInfo.class);
        if (isAppUrl(url)) {
            // App-host URLs get login and version parameters after a '?' and an extra '&', so a
            // path p becomes p?&m_id=…&m_token=…&Com_PT=3&Com_Ver=<version code>. Other URLs load
            // unchanged, and a null url loads an empty string.
            loadUrl = url + "?" + "&m_id=" + info.getM_Id()
                    + "&m_token=" + info.getToken() + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(MyWebViewActivity.this);
        } else {
            loadUrl = url != null ? url : "";
        }
        // A recognised type replaces whatever was built from url with a fixed page on the app host
        // that carries the same parameters.
        if ("mdgl".equals(type)) {
            loadUrl = "https://app.ridehub.example/StoreManage/home?"
                    + "&m_id=" + info.getM_Id()
                    + "&m_token=" + info.getToken() + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(MyWebViewActivity.this);
        } else if ("mdrz".equals(type)) {
            loadUrl = "https://app.ridehub.example/business/Storeapply"
                    + "?&m_id=" + info.getM_Id()
                    + "&m_token=" + info.getToken() + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(MyWebViewActivity.this);
        }
        Log.e("1804", "loadUrl type: " + type);
        webview.loadUrl(loadUrl);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_bar));
        refreshLayout.setViewGroup(webview);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateFinish();
            }
        });
    }

    /**
     * True only for an https URL whose host equals the app host, ignoring case. null yields false,
     * and an http URL to the same host is rejected.
     */
    private static boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "app.ridehub.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Starts reloading the last finished page and stops the spinner at once, without waiting for
     * the page to finish.
     */
    private void updateFinish() {
        webview.loadUrl(loadUrl);
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    /**
     * On return from the share target or any other screen, this closes the wait dialog left open
     * by shareListener.onStart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 支付宝支付业务：类型为：2
     */
    private static final int SDK_PAY_FLAG_SCHEDULE = 2;

    /**
     * Sends the schedule order request on an IO thread and handles the reply on the main thread.
     * Only result code "0" starts payment, with the returned data as the Alipay order string.
     * Other codes and errors are only logged, so the page stays as it is.
     */
    private void getOrderInfoOfSchedule(String url) {
        RxService.createNewApi(APIFunction.class).getPayScheduleOrder(getOrderParamOfSchedule(url))
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        Log.e("1906", "onNext: ");
                        if (stringBaseEntity.getResultCode().equals("0")) {
                            startSchedulePayTask(stringBaseEntity.getmData());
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
     * 支付宝支付业务：类型为：1
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Same flow as getOrderInfoOfSchedule, but with the VIP order request and getOrderParam; on
     * success the order string goes to startPayTask.
     */
    private void getOrderInfo(String url) {
        RxService.createNewApi(APIFunction.class).getPayVipOrder(getOrderParam(url))
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new Observer<BaseEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> stringBaseEntity) {
                        Log.e("1906", "onNext: ");
                        if (stringBaseEntity.getResultCode().equals("0")) {
                            startPayTask(stringBaseEntity.getmData());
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
     * payV2 blocks until the payment UI finishes, so it runs on its own thread; the result map
     * returns to the main thread through mHandler, tagged SDK_PAY_FLAG.
     */
    private void startPayTask(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MyWebViewActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same as startPayTask, but the message is tagged SDK_PAY_FLAG_SCHEDULE so that mHandler
     * reloads the current page on success.
     */
    private void startSchedulePayTask(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MyWebViewActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG_SCHEDULE;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * the WebView and show toasts; msg.what tells which payment the result map belongs to.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i(payResult.getMemo() + "______" + payResult.getResult() + "_____" + payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyWebViewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // A successful VIP payment moves the WebView to a fixed page on the app
                        // host.
                        webview.loadUrl("https://app.ridehub.example/PayVip/SafeTK");

                    } else {
                        Toast.makeText(MyWebViewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_PAY_FLAG_SCHEDULE: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i(payResult.getMemo() + "______" + payResult.getResult() + "_____" + payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyWebViewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // A successful schedule payment reloads the current page so that it
                        // reflects the paid order.
                        webview.reload();

                    } else {
                        Toast.makeText(MyWebViewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Takes only the first two '&'-separated pairs of the query and splits each at '='. A pair
     * without '=' is skipped, and a query with fewer than two pairs adds no order fields. Example:
     * "a=1&b=2&c=3" gives {a=1, b=2} before the common and login parameters are added.
     */
    private Map<String, String> getOrderParamOfSchedule(String url) {
        Map<String, String> param = new HashMap<>();
        String[] split = url.split("&");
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

    /**
     * Splits the whole query at '=' and keeps the first two pieces as one key and value. Example:
     * "a=1" gives {a=1}, while "a=1&b=2" gives {a="1&b"}. Common and login parameters are added
     * afterwards in both cases.
     */
    private Map<String, String> getOrderParam(String url) {
        Map<String, String> param = new HashMap<>();
        String[] split = url.split("=");
        if (split.length >= 2) {
            param.put(split[0], split[1]);
        }
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        return param;
    }

    /**
     * Creates the cache directory, including missing parents, on first use and returns the path
     * whether or not creation succeeded.
     */
    public static String getCachePath() {
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return MyWebViewActivity.cachePath;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves only when there is no history.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Returns the root of external storage when it is mounted, otherwise null.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断SD卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            return sdDir.toString();
        } else {
            return null;
        }
    }

    /**
     * Pending Uri[] callback from onShowFileChooser; it is non-null only while a chooser is open.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Uri[] results (Lollipop and newer) and single-Uri results (older versions) use different
        // request codes and callbacks. Each callback is cleared after delivery so it is answered
        // only once, and parseResult gives null for a cancelled pick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or missing data reports null, which still completes the WebView's
            // pending upload.
            Uri result = intent == null || resultCode != MyWebViewActivity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            RxToast.error(getString(R.string.failer_selector));

        // Request code 0 is the QR scanner started by getRuntimeRight; the scanned text in
        // "barCode" opens in HomeWebViewActivity under "basebean".
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = new Bundle();
                bundle.putString("basebean", intent.getStringExtra("barCode"));
                Router.skipActivity(MyWebViewActivity.this, HomeWebViewActivity.class, bundle);
            }
        }
    }

    @OnClick({R.id.iv_web_back, R.id.tv_web_detail})
    public void onViewClicked(View view) {
        // The back icon behaves like the system back key; the detail text opens a fixed app-host
        // page in HomeWebViewActivity.
        switch (view.getId()) {
            case R.id.iv_web_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.tv_web_detail:
                Bundle bundle2 = new Bundle();
                bundle2.putString("basebean", "https://app.ridehub.example/business/KDBeanDetailList");
                Router.skipActivity(this, HomeWebViewActivity.class, bundle2);
                break;
        }
    }


    /**
     * Opens the scanner with request code 0 when camera permission is held. Otherwise it asks for
     * the permission with request code 1, and onRequestPermissionsResult opens the scanner once it
     * is granted.
     */
    private void getRuntimeRight() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//权限还没有授予，需要在这里写申请权限的代码
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            //用户已经授予权限
            startActivityForResult(new Intent(this, CaptureActivity.class), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code 1 is handled; a denial shows a toast and no scanner opens.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用相机
                startActivityForResult(new Intent(this, CaptureActivity.class), 0);
            } else {
                //用户不同意
                Toast.makeText(this, "拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Listener for shares started in shouldOverrideUrlLoading. The wait dialog shown on start is
     * dismissed on success, failure or cancel, and failure and cancel also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            mWaitDialog.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
            Toast.makeText(MyWebViewActivity.this, "服务器开小差了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
            Toast.makeText(MyWebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };


}
