/*
 * Shows server pages in a configured WebView and turns marked navigations into native actions. The
 * "type" extra picks the start page, and the member id and token go on as query parameters.
 * shouldOverrideUrlLoading routes marked URLs to different actions: order fetch then Alipay
 * payment, camera permission then QR scan, WeChat share, or closing the screen. Payment runs on a
 * worker thread and its result comes back through mHandler on the main thread. File-chooser
 * callbacks wait in uploadMessage or mUploadMessage until onActivityResult answers them. loadUrl
 * is set at start, replaced on every finished page, and reloaded by pull-to-refresh.
 */
package com.ixnedor.ui.activity;

import android.Manifest;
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
import com.ixnedor.util.AppConstant;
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

public class WebViewNewActivity extends BaseActivity {
    /**
     * Pending multi-file callback from onShowFileChooser; it is held until onActivityResult
     * answers it under REQUEST_SELECT_FILE and is then cleared so it is answered only once.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code for the single-Uri chooser path; it shares the value 2 with
     * SDK_PAY_FLAG_SCHEDULE, but one is an activity request code and the other a Handler message
     * code, so they never meet.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    private WebSettings webSettings;
    /**
     * Raw-typed single-Uri callback stored by the openFileChooser overloads and answered in
     * onActivityResult under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback mUploadMessage;
    private WaitDialog mWaitDialog;
    /**
     * Computed once when the class loads; when external storage is not mounted getSDPath returns
     * null and the concatenation yields "null" followed by the separator and "BrowserCache".
     */
    public static String cachePath = getSDPath() + File.separator + "BrowserCache";
    /**
     * Holds the start URL from initView, then the last finished page from onPageFinished, so a
     * refresh reloads the current page rather than the first.
     */
    private String loadUrl = "";
    /**
     * Message codes telling mHandler which payment flow a result belongs to: membership (1) or
     * trip order (2).
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_PAY_FLAG_SCHEDULE = 2;

    @BindView(R.id.tv_web_detail)
    TextView tv_web_detail;//明细
    @BindView(R.id.iv_web_back)
    ImageView iv_web_back;//返回
    @BindView(R.id.tv_web_title)
    TextView tv_web_title;//标题
    @BindView(R.id.refreshLayout)
    ScrollSwipeRefreshLayout refreshLayout;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.rl_webview_title)//顶部
    RelativeLayout rl_webview_title;

    /**
     * Built by the no-argument constructor while the activity is created, so it is bound to the
     * main looper; pay threads post result maps here so toasts and WebView calls run on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 in startPayTask, wrapped for typed
                    // access to status, result and memo.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.i(payResult.getMemo() + "______" + payResult.getResult() + "_____" + payResult.getResultStatus());
                    // Only status "9000" counts as success; every other status, a cancel included,
                    // shows the failure toast and leaves the page as it is.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(WebViewNewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // After a membership payment the WebView moves to a fixed page on the
                        // app's host instead of reloading the page that started the payment.
                        webview.loadUrl("https://app.carpool.example/PayVip/SafeTK");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(WebViewNewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_PAY_FLAG_SCHEDULE: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i(payResult.getMemo() + "______" + payResult.getResult() + "_____" + payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(WebViewNewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // After a trip-order payment the current page is reloaded so it shows the
                        // paid state.
                        webview.reload();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(WebViewNewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar
                .statusBarColor(R.color.status_bar)
                .init();
        // Cancelable so the user can dismiss it; the share listener shows it, and onResume or the
        // share callbacks dismiss it.
        mWaitDialog = DialogHelper.getWaitDialog(this, "加载中");
        mWaitDialog.setCancelable(true);
        // Precondition: the launching Intent must carry extras with a "type" string, since
        // getExtras() returns null when there are none and getString would then throw.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        // Geolocation data is kept under the app-private "database" directory, passed to
        // setGeolocationDatabasePath below.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings = webview.getSettings();
        // The cache mode is set again unconditionally further down, so every API level ends with
        // LOAD_NO_CACHE and pages are always fetched from the network.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        //缩放图片
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, the compatibility mode lets a secure page load some insecure
            // subresources instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 保存表单数据
        webSettings.setSaveFormData(true);
        // 是否允许访问内容
        webSettings.setAllowContentAccess(true);
        // 是否可以弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes; setAppCacheEnabled(false) above keeps the application
        // cache off.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小， 我设的是8M
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 获取标题,图标等等的接口
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 重写此方法表明点开本站网页里面的地理位置，无需经过用户确认，且不保留授权
                Uri originUri = Uri.parse(origin);
                // Location is granted only to https origins whose host is the app's own host; all
                // other origins are refused. Passing false for retain means the decision is not
                // remembered, so each request is decided again.
                boolean allow = "https".equals(originUri.getScheme()) && "app.carpool.example".equals(originUri.getHost());
                callback.invoke(origin, allow, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            //选择文件
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);

                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("image/*");

                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request still pending from an earlier chooser is answered with null before it
                // is replaced, so no callback is left waiting.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // Clears the callback so onActivityResult cannot deliver to it; returning
                    // false tells the WebView that no chooser was shown.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            //选择文件
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                mUploadMessage = uploadMsg;

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);

                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("image/*");

                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            //选择文件
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                //可以设置Title
                if (tv_web_title != null && !isFinishing())
                    tv_web_title.setText(s.split(" ")[0]);
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pbWebBase != null)
                    pbWebBase.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns automatic image loading back on if it was off, so images load once the
                // page is done.
                if (webview != null && webview.getSettings() != null && !webview.getSettings().getLoadsImagesAutomatically()) {
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }
                if (pbWebBase != null)
                    pbWebBase.setVisibility(View.GONE);
                // 不记录查询参数，其中含有登录令牌
                Log.e("1809", "url: " + (url != null ? url.split("\\?")[0] : null));
                loadUrl = url;
                try {
                    // This callback only shows the header; hiding it for the listed store, coupon
                    // and cash pages happens in shouldOverrideUrlLoading. The try guards against a
                    // null url.
                    if (!url.contains("storeDetail?") && !url.contains("StoreManage/scancheck") &&
                            !url.contains("business/storedetail") && !url.contains("business/StoreDetail") &&
                            !url.contains("StoreManage/EditCoupons") && !url.contains("business/DrawCash")) {
                        rl_webview_title.setVisibility(View.VISIBLE); //显示头部
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pbWebBase != null)
                    pbWebBase.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // 根据URL中的标记进行不同的处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    // Membership payment marker. It goes ahead when the stored NewInfo has a
                    // non-empty real name or nickname and Grrz is not "0"; otherwise it asks the
                    // user to complete their profile. With no NewInfo record, nothing happens.
                    if (url.contains("kdpc//AppPay///PayVip/AjaxPayVip")) {
                        NewInfo info = DataSupport.findFirst(NewInfo.class);
                        if (info != null) {
                            // getGrrz() + "" compares the value as text, so a null Grrz becomes
                            // "null" and passes the "0" check.
                            if (info.getRealName() != null && !"".equals(info.getRealName()) && !"0".equals(info.getGrrz() + "")) {
                                // Only the query after the first "?" is sent; for example
                                // "...AjaxPayVip?a=1" passes "a=1", and a URL with no "?" starts
                                // no request.
                                String[] params = url.split("\\?");
                                if (params.length >= 2) {
                                    Log.e("1906", "params: " + params[1]);
                                    getOrderInfo(params[1]);
                                }
                            } else if (info.getNickName() != null && !"".equals(info.getNickName()) && !"0".equals(info.getGrrz() + "")) {
                                String[] params = url.split("\\?");
                                if (params.length >= 2) {
                                    Log.e("1906", "params: " + params[1]);
                                    getOrderInfo(params[1]);
                                }
                            } else {
                                RxDialogSure mRxDialogSure = new RxDialogSure(WebViewNewActivity.this);
                                mRxDialogSure.setTitle("请先完善个人信息");
                                mRxDialogSure.setContent("以确保拼车功能的使用");
                                mRxDialogSure.setmTvSure("立即完善");
                                mRxDialogSure.setCancelable(false);
                                mRxDialogSure.getTvSure().setOnClickListener(v -> {
                                    // Opens the profile screen with request code 1; the dialog
                                    // can't be cancelled, so this button is its only way out.
                                    Router.skipActivityResultCode(WebViewNewActivity.this, PersonalInfoActivity.class, 1);
                                    mRxDialogSure.dismiss();
                                });
                                mRxDialogSure.show();
                            }
                        }
                    } else if (url.contains("kdpc//AppPay///trip2/AjaxPayOrder")) {
                        NewInfo info = DataSupport.findFirst(NewInfo.class);
                        if (info != null) {
                            if (info.getRealName() != null && !"".equals(info.getRealName()) && !"0".equals(info.getGrrz() + "")) {
                                String[] params = url.split("\\?");
                                if (params.length >= 2) {
                                    Log.e("1906", "params: " + params[1]);
                                    getOrderInfoOfSchedule(params[1]);
                                }
                            } else if (info.getNickName() != null && !"".equals(info.getNickName()) && !"0".equals(info.getGrrz() + "")) {
                                String[] params = url.split("\\?");
                                if (params.length >= 2) {
                                    Log.e("1906", "params: " + params[1]);
                                    getOrderInfoOfSchedule(params[1]);
                                }
                            } else {
                                RxDialogSure mRxDialogSure = new RxDialogSure(WebViewNewActivity.this);
                                mRxDialogSure.setTitle("请先完善个人信息");
                                mRxDialogSure.setContent("以确保拼车功能的使用");
                                mRxDialogSure.setmTvSure("立即完善");
                                mRxDialogSure.setCancelable(false);
                                mRxDialogSure.getTvSure().setOnClickListener(v -> {
                                    Router.skipActivityResultCode(WebViewNewActivity.this, PersonalInfoActivity.class, 1);
                                    mRxDialogSure.dismiss();
                                });
                                mRxDialogSure.show();
                            }
                        }
                    } else if (url.contains("//CodeScan")) {
                        // Scan marker: asks for the camera permission if needed, then opens the
                        // scanner with request code 0.
                        getRuntimeRight();
                    } else if (url.contains("kdpc//WxShare//")) {
                        // The share payload is the last "//"-separated segment of the URL. It is
                        // URL-decoded as UTF-8 and parsed as JSON into ShareBean, whose url is
                        // relative and is appended to the app's host.
                        int urlLength = url.split("//").length;
                        Log.e("1809", "urlLength: " + urlLength);
                        Log.e("1809", "info: " + url.split("//")[urlLength - 1]);
                        String info = URLDecoder.decode(url.split("//")[urlLength - 1], "utf-8");
                        ShareBean shareBean = new Gson().fromJson(info, ShareBean.class);
                        Log.e("1809", "title: " + shareBean.getTitle());
                        UMWeb web = new UMWeb("https://app.carpool.example/" + shareBean.getUrl());
                        web.setTitle(shareBean.getTitle());//标题
                        web.setThumb(new UMImage(WebViewNewActivity.this, R.mipmap.logo));  //缩略图
                        web.setDescription(shareBean.getDesc());//描述
                        new ShareAction(WebViewNewActivity.this)
                                .withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener).share();
                    } else if (url.contains("https://app.carpool.example/business/index")) {
                        // Posts "business" with the tag "homePageListening" on EventBus so a
                        // listener can react before this screen closes.
                        EventBus.getDefault().post("business", "homePageListening");
                        finish();
                    } else if (url.contains("https://app.carpool.example/user/MyInfo")) {
                        finish();
                    } else {
                        // Plain web links stay in the WebView, and the header is hidden or shown
                        // for the target page before it loads.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            try {
                                if (url.contains("storeDetail?") || url.contains("StoreManage/scancheck") ||
                                        url.contains("business/storedetail") || url.contains("business/StoreDetail") ||
                                        url.contains("StoreManage/EditCoupons") || url.contains("business/DrawCash")) {
                                    rl_webview_title.setVisibility(View.GONE); //隐藏头部
                                } else {
                                    rl_webview_title.setVisibility(View.VISIBLE); //显示头部
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                        // Links with other schemes go to the system; if no app can handle one, the
                        // exception is caught below and true is still returned.
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Downloads are not handled here; the URL goes to the system as a view Intent.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url)); // 设置一个URL地址
            startActivity(intent);
        });
        // Needs a stored UserInfo record, since every branch below reads its id and token; a type
        // with no branch leaves loadUrl at its initial value.
        UserInfo info = DataSupport.findFirst(UserInfo.class);
        // Only the two publish pages also receive type and the current coordinates; the other
        // pages add their parameters after "?" starting with "&", which gives "?&m_id=...".
        if ("0".equals(type)){
            loadUrl = "https://app.carpool.example/trip2/publish?type=" + type
                    + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3" + "&Com_Ver=" + CommonUtil.getVersionCode(this)
                    + "&com_lng=" + AppConstant.currentLng + "&com_lat=" + AppConstant.currentLat;
        } else if ("1".equals(type)){
            loadUrl = "https://app.carpool.example/trip2/publishdriver?type=" + type
                    + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3" + "&Com_Ver=" + CommonUtil.getVersionCode(this)
                    + "&com_lng=" + AppConstant.currentLng + "&com_lat=" + AppConstant.currentLat;
        } else if ("tripcollect".equals(type)) {
            loadUrl = "https://app.carpool.example/trip2/tripcollect?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("mytrip".equals(type)) {
            loadUrl = "https://app.carpool.example/trip2/mytrip?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("coupon".equals(type)) {
            loadUrl = "https://app.carpool.example/business/mycoupons?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("StoreCollections".equals(type)) {
            loadUrl = "https://app.carpool.example/business/StoreCollections?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("Storeapply".equals(type)) {
            loadUrl = "https://app.carpool.example/business/Storeapply?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("StoreManage".equals(type)) {
            loadUrl = "https://app.carpool.example/StoreManage/home?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("beans".equals(type)) {
            // Only the "beans" page shows the detail button, which opens the bean detail list.
            tv_web_detail.setVisibility(View.VISIBLE);
            loadUrl = "https://app.carpool.example/business/MyKDBeans?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("unbeans".equals(type)) {
            loadUrl = "https://app.carpool.example/business/KDUnBeanDetailList?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        } else if ("agentmanage".equals(type)) {
            loadUrl = "https://app.carpool.example/agentmanage/home?" + "&m_id=" + info.getM_Id() + "&m_token=" + info.getToken() + "&Com_PT=3"
                    + "&Com_Ver=" + CommonUtil.getVersionCode(this);
        }
        // 不记录查询参数，其中含有登录令牌
        Log.e("1804", "loadUrl: " + loadUrl.split("\\?")[0]);
        webview.loadUrl(loadUrl);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_bar));
        refreshLayout.setViewGroup(webview);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads loadUrl and stops the spinner at once, without waiting for the page to
                // finish.
                updateFinish();
            }
        });
    }

    /**
     * @Description: 拼车支付
     */
    private void getOrderInfoOfSchedule(String params) {
        // Trip-order payment. It sends the parameters built from the URL query, and on result code
        // "0" passes mData as the order string to the pay thread. Errors are only logged, and the
        // Disposable is not kept.
        RxService.createNewApi(APIFunction.class)
                .getPayScheduleOrder(getOrderParamOfSchedule(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        Log.e("1906", "onNext: ");
                        if (baseEntity.getResultCode().equals("0")) {
                            startSchedulePayTask(baseEntity.getmData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("1906", "onError: ");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * @Description: 支付
     */
    private void getOrderInfo(String params) {
        // Membership payment. Same flow as getOrderInfoOfSchedule, but it uses getPayVipOrder,
        // single-pair parameters, and the SDK_PAY_FLAG result path.
        RxService.createNewApi(APIFunction.class)
                .getPayVipOrder(getOrderParam(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<String>>() {

                    @Override
                    public void onNext(BaseEntity<String> baseEntity) {
                        Log.e("1906", "onNext: ");
                        if (baseEntity.getResultCode().equals("0")) {
                            startPayTask(baseEntity.getmData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("1906", "onError: ");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread. Its result map is
     * posted to mHandler with SDK_PAY_FLAG to be handled on the main thread.
     */
    private void startPayTask(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebViewNewActivity.this);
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
     * Same as startPayTask, but tags the result SDK_PAY_FLAG_SCHEDULE so success reloads the page
     * instead of opening the membership page.
     */
    private void startSchedulePayTask(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WebViewNewActivity.this);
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
     * Only the first two "&"-separated pairs are used. For example "no=A1&sec=1&x=2" gives {no=A1,
     * sec=1}. A query with fewer than two pairs adds nothing of its own, and the common and login
     * parameters are always added.
     */
    private Map<String, String> getOrderParamOfSchedule(String params) {
        Map<String, String> map = new HashMap<>();
        String[] schedule = params.split("&");
        if (schedule.length >= 2) {
            // Each pair is split on every "="; for "k=a=b" only "k" and "a" are kept.
            String[] schedule_no = schedule[0].split("=");
            if (schedule_no.length >= 2) {
                map.put(schedule_no[0], schedule_no[1]);
            }

            String[] isSecurity = schedule[1].split("=");
            if (isSecurity.length >= 2) {
                map.put(isSecurity[0], isSecurity[1]);
            }
        }
        CommonUtil.getCommonParam(map);
        CommonUtil.getLoginParam(map);
        return map;
    }

    /**
     * The whole query is split on "=" with no "&" handling. So "a=1" gives {a=1}, while "a=1&b=2"
     * gives key "a" with value "1&b".
     */
    private Map<String, String> getOrderParam(String params) {
        Map<String, String> map = new HashMap<>();
        String[] params_split = params.split("=");
        if (params_split.length >= 2) {
            map.put(params_split[0], params_split[1]);
        }
        CommonUtil.getCommonParam(map);
        CommonUtil.getLoginParam(map);
        return map;
    }

    private void updateFinish() {
        // Uses the shared loadUrl, which after navigation is the last finished page.
        webview.loadUrl(loadUrl);
        if (null != refreshLayout)
            refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any wait dialog left open by a share or by returning from another screen.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Creates the directory on demand; with a null base path it points to a relative "null"
     * directory.
     */
    public static String getCachePath() {
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the screen only when there is
        // none.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * 获得当前手机的内存地址--注意权限*
     */
    public static String getSDPath() {
        // Returns the external storage root only when its state is MEDIA_MOUNTED, and null
        // otherwise.
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            // 获取根目录
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // From API 21 only REQUEST_SELECT_FILE is answered here. Below 21 only
        // FILECHOOSER_RESULTCODE is answered, and any other code, the scanner's 0 included, shows
        // the error toast. The scan check further down runs after either branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                // parseResult gives null on cancel or on no data, which ends the page's pending
                // file request.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = null;
            // A cancelled or empty result delivers null, so the page's pending request still gets
            // an answer.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            RxToast.error(getString(R.string.failer_selector));
        }

        // Request code 0 is the QR scanner. A successful scan passes its "barCode" extra to
        // HomeWebViewActivity under "basebean".
        if (requestCode == 0 && resultCode == RESULT_OK) { //扫码
            Bundle bundle = new Bundle();
            bundle.putString("basebean", intent.getStringExtra("barCode"));
            Router.skipActivity(this, HomeWebViewActivity.class, bundle);
        }
    }

    /**
     * @Description: 分享回调监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shows the wait dialog when sharing starts; every end callback and onResume close it.
            mWaitDialog.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (null != mWaitDialog)
                mWaitDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (null != mWaitDialog)
                mWaitDialog.dismiss();
            Toast.makeText(WebViewNewActivity.this, "服务器开小差了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (null != mWaitDialog)
                mWaitDialog.dismiss();
            Toast.makeText(WebViewNewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * @Description: 获取动态权限
     */
    private void getRuntimeRight() {
        // Permission request code 1 is matched in onRequestPermissionsResult, which opens the
        // scanner once access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent cameraIntent = new Intent(this, CaptureActivity.class);
            startActivityForResult(cameraIntent, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array, as after an interrupted request, is treated as a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(cameraIntent, 0);
            } else {
                Toast.makeText(this, "拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view_new;
    }

    @OnClick({R.id.iv_web_back, R.id.tv_web_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same back behaviour as onBackPressed: WebView history first, then close.
            case R.id.iv_web_back: {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            }
            case R.id.tv_web_detail: {
                Bundle bundle = new Bundle();
                // The detail button opens the bean detail list in HomeWebViewActivity rather than
                // in this WebView.
                bundle.putString("basebean", "https://app.carpool.example/business/KDBeanDetailList");
                Router.skipActivity(this, HomeWebViewActivity.class, bundle);
                break;
            }
        }
    }
}
