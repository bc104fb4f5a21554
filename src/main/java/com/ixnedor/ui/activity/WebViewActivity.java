/*
 * Hosts a web page inside the app and turns the page's special links into native actions. initView
 * reads the start URL from the intent, configures the WebView and wires three handlers: the chrome
 * client feeds the title, progress bar, location prompt and file picker; the view client tracks
 * the current URL and routes link clicks through handleLink; the download listener hands files to
 * another app. Payment links pass through handleLink, payIfProfileComplete, getOrder and pay in
 * that order, and each step can end the flow. Two values are shared between callbacks: loadUrl,
 * which pull-to-refresh reloads, and uploadMessage, the pending file-picker answer that
 * onActivityResult delivers.
 */
package com.ixnedor.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.base.BaseEntity;
import com.ixnedor.base.BaseObserver;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.ShareBean;
import com.ixnedor.http.APIFunction;
import com.ixnedor.http.RxService;
import com.ixnedor.router.Router;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.PayResult;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Generic web page screen: loads the URL given as "basebean" unchanged, shows the page title and
 * load progress, pulls to reload, and steps back through the page history. Links the pages use to
 * talk to the app are caught: Alipay payments, QR scan, WeChat share; other schemes go to the
 * system, downloads to the browser, and a page's file input opens the system's file picker.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Request code for the scanner activity, matched in onActivityResult; REQUEST_CAMERA is used
     * only for the permission request, so the two codes are never compared against each other.
     */
    private static final int REQUEST_SCAN = 0;
    private static final int REQUEST_CAMERA = 1;
    /**
     * Request code for the system file picker opened from onShowFileChooser; onActivityResult uses
     * it to send the result to uploadMessage instead of the scan branch.
     */
    private static final int REQUEST_SELECT_FILE = 100;

    private MyWebView webview;
    private TextView tv_web_title;
    private ProgressBar pbWebBase;
    private ScrollSwipeRefreshLayout refreshLayout;
    /**
     * Starts as the intent's URL and is replaced by each finished page's URL, so pull-to-refresh
     * reloads the page the user is on rather than the first one.
     */
    private String loadUrl;
    /**
     * The page's pending file-upload callback; it is non-null only between onShowFileChooser and
     * the matching onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessage;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
        webview = findViewById(R.id.webview);
        tv_web_title = findViewById(R.id.tv_web_title);
        pbWebBase = findViewById(R.id.pb_web_base);
        refreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.iv_web_back).setOnClickListener(v -> onBackPressed());
        // Without a "basebean" extra the screen stays blank: no settings, clients or refresh
        // listener are installed and nothing is loaded, though the back button still works.
        loadUrl = getIntent().getStringExtra("basebean");
        if (loadUrl == null) {
            return;
        }

        // Settings are applied before the first loadUrl at the end of initView; LOAD_NO_CACHE
        // makes every load, pull-to-refresh included, fetch from the network instead of the cache.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The answer goes back through callback, so the page's location request waits
                // until the user taps a button.
                askForLocation(WebViewActivity.this, origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!isFinishing()) {
                    // Only the text before the first space is shown: for the title "Trip details -
                    // Home" the bar shows "Trip". The isFinishing check skips titles that arrive
                    // while the screen is closing.
                    tv_web_title.setText(title.split(" ")[0]);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebBase.setProgress(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A new picker request replaces any one still pending, and the old callback is
                // answered with null first so that the earlier request is closed before it is
                // dropped.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = callback;
                // createIntent builds the picker intent from the page's file input; returning true
                // tells the WebView that the app will answer through uploadMessage.
                startActivityForResult(params.createIntent(), REQUEST_SELECT_FILE);
                return true;
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is visible from page start to page finish, and onProgressChanged fills
                // it in between.
                pbWebBase.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbWebBase.setVisibility(View.GONE);
                // Records the final URL after any redirects, so a refresh returns here.
                loadUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself; handleLink
                // returns false only for ordinary http(s) links.
                return handleLink(url);
            }
        });
        // Downloads are not handled in the WebView; the URL is opened with ACTION_VIEW, so the
        // system picks an app to take the file.
        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_bar));
        refreshLayout.setViewGroup(webview);
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped at once, and the page's own progress bar then shows the
            // reload.
            webview.loadUrl(loadUrl);
            refreshLayout.setRefreshing(false);
        });
        // The first load comes after the clients are set, so the start page's title, progress and
        // links are already handled.
        webview.loadUrl(loadUrl);
    }

    /**
     * Returns false for plain http(s) pages, which the WebView loads itself; every other link is
     * handled here.
     */
    private boolean handleLink(String url) {
        // The checks run in order and use contains, so a link with one of the special paths
        // anywhere in it is caught even when it is an http(s) link. The VIP path is tested before
        // the trip-order path. Any exception, such as a bad share payload, is printed and the link
        // is still reported as handled, so the WebView never loads it.
        try {
            if (url.contains("kdpc//AppPay///PayVip/AjaxPayVip")) {
                payIfProfileComplete(url, true);
            } else if (url.contains("kdpc//AppPay///trip2/AjaxPayOrder")) {
                payIfProfileComplete(url, false);
            } else if (url.contains("//CodeScan")) {
                scan();
            } else if (url.contains("kdpc//WxShare//")) {
                // For a link ending in "kdpc//WxShare//%7B%22title%22%3A%22Hi%22%7D", splitting on
                // "//" leaves the encoded JSON as the last part. That part is decoded to
                // {"title":"Hi"} and read into a ShareBean.
                String[] parts = url.split("//");
                share(new Gson().fromJson(URLDecoder.decode(parts[parts.length - 1], "utf-8"), ShareBean.class));
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            } else {
                // Any other scheme goes to the system; if no app can open it, the exception is
                // caught below and the link is dropped.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Paying needs a real name or nickname and the personal certification; otherwise the user is
     * asked to complete the profile first.
     */
    private void payIfProfileComplete(String url, boolean vip) {
        // The profile is the first NewInfo row in the LitePal database; with no row saved, the tap
        // does nothing at all.
        NewInfo info = DataSupport.findFirst(NewInfo.class);
        if (info == null) {
            return;
        }
        boolean named = !TextUtils.isEmpty(info.getRealName()) || !TextUtils.isEmpty(info.getNickName());
        // Both checks must pass: a real name or a nickname, and getGrrz not 0. For
        // "…/AjaxPayVip?id=7&money=30" the part after '?' is "id=7&money=30"; a link without '?'
        // is dropped without a message.
        if (named && info.getGrrz() != 0) {
            int query = url.indexOf('?');
            if (query >= 0) {
                getOrder(url.substring(query + 1), vip);
            }
            return;
        }
        RxDialogSure dialog = new RxDialogSure(this);
        dialog.setTitle("请先完善个人信息");
        dialog.setContent("以确保拼车功能的使用");
        dialog.setmTvSure("立即完善");
        // Not cancellable, so the dialog closes only through its confirm button.
        dialog.setCancelable(false);
        dialog.getTvSure().setOnClickListener(v -> {
            // The profile screen is started for a result with code 1; onActivityResult has no
            // branch for 1, so coming back from it does not retry the payment.
            Router.skipActivityResultCode(this, PersonalInfoActivity.class, 1);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Asks the server for the Alipay order string of the link's query pairs, then pays it.
     */
    private void getOrder(String query, boolean vip) {
        Map<String, String> param = new HashMap<>();
        // Pairs without a value are skipped and extra '=' parts are cut off. "id=7&note=&x=a=b"
        // gives id→7 and x→a, because split drops the empty trailing part of "note=" and only the
        // first two parts of "x=a=b" are used. Values are passed as they appear in the link,
        // without URL decoding.
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=");
            if (kv.length >= 2) {
                param.put(kv[0], kv[1]);
            }
        }
        // The link's pairs go in first and the two CommonUtil helpers get the same map afterwards,
        // so any key they put replaces one from the link.
        CommonUtil.getCommonParam(param);
        CommonUtil.getLoginParam(param);
        APIFunction api = RxService.createNewApi(APIFunction.class);
        Observable<BaseEntity<String>> order = vip ? api.getPayVipOrder(param) : api.getPayScheduleOrder(param);
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // pay starts its own worker thread.
        order.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> entity) {
                        // Only result code "0" leads to payment; any other code ends the flow
                        // without a message.
                        if ("0".equals(entity.getResultCode())) {
                            pay(entity.getmData(), vip);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                    }
                });
    }

    /**
     * Runs the Alipay payment off the main thread. When paid, a VIP purchase shows the insurance
     * terms page and a trip order reloads its page.
     */
    private void pay(String orderInfo, boolean vip) {
        new Thread(() -> {
            // The PayTask result is wrapped in PayResult to read its status. The UI work that
            // follows is posted back with runOnUiThread, because toasts and WebView calls belong
            // on the main thread.
            PayResult result = new PayResult(new PayTask(this).payV2(orderInfo, true));
            runOnUiThread(() -> {
                // Only status "9000" counts as paid; every other status shows the failure toast.
                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    if (vip) {
                        webview.loadUrl("https://app.carpool.example/PayVip/SafeTK");
                    } else {
                        webview.reload();
                    }
                } else {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void share(ShareBean bean) {
        // The share link is the bean's url appended to a fixed base, so ShareBean's url is a path
        // relative to that base. The app logo is the thumbnail and WeChat is the only target.
        UMWeb web = new UMWeb("https://pro.carpool.example/" + bean.getUrl());
        web.setTitle(bean.getTitle());
        web.setThumb(new UMImage(this, R.mipmap.logo));
        web.setDescription(bean.getDesc());
        new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    /**
     * Only an error or a cancel gives feedback; a successful share shows nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewActivity.this, "服务器开小差了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void scan() {
        // Without camera permission the scan waits for the permission answer, and
        // onRequestPermissionsResult then opens the scanner. A tap therefore ends in either the
        // scanner or a refusal toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults counts as refused, the same as an explicit denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
            } else {
                Toast.makeText(this, "拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is parsed into the Uri array the page expects, and the callback is
        // then cleared so a later chooser does not answer it a second time.
        if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        } else if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putString("basebean", data.getStringExtra("barCode"));
            Router.skipActivity(this, HomeWebViewActivity.class, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when no history is
        // left; the title bar's back icon uses the same path.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /** Asks the user before a page gets the location; the answer is not remembered. */
    static void askForLocation(Context context, String origin, GeolocationPermissions.Callback callback) {
        // Not cancellable, so the callback is always invoked with allow or deny and the page's
        // request never waits forever.
        new AlertDialog.Builder(context)
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton("允许", (d, w) -> callback.invoke(origin, true, false))
                .setNegativeButton("拒绝", (d, w) -> callback.invoke(origin, false, false))
                .setCancelable(false)
                .show();
    }
}
