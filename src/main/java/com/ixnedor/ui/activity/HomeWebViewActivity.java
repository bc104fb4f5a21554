/*
 * Loads the page named by the launching intent's "basebean" extra into a configured WebView.
 * Before the first load it appends the first stored user's id and token, a platform code and the
 * app version code as query parameters. initView wires everything: a chrome client drives the
 * title bar, progress bar, location prompts and file pickers, and a view client routes each link
 * to the share flow, the WebView or another app. Picker callbacks wait in mUploadMessage or
 * uploadMessage until onActivityResult answers them. The wait dialog is shared by onResume and the
 * share listener, and back navigation walks page history before finishing.
 */
package com.ixnedor.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.ShareBean;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.util.CommonUtil;
import com.ixnedor.util.RxToast;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;
import com.ixnedor.widget.dialog.DialogHelper;
import com.ixnedor.widget.dialog.WaitDialog;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class HomeWebViewActivity extends BaseActivity {
    @BindView(R.id.web_base)
    MyWebView webBase;
    @BindView(R.id.iv_web_back)
    ImageView iv_web_back;
    @BindView(R.id.tv_web_title)
    TextView tv_web_title;
    @BindView(R.id.rl_homeview_title)
    RelativeLayout rl_homeview_title;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.refreshLayout)
    ScrollSwipeRefreshLayout refreshLayout;

    private WebSettings webSettings;
    /**
     * Last URL worth reloading: initView sets it to the built URL with user parameters,
     * onPageFinished overwrites it with each finished page, and pull-to-refresh reloads whatever
     * it holds at that moment.
     */
    private String loadUrl = "";
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Shown by shareListener.onStart and dismissed by every share outcome and by onResume; it is
     * created at the top of initView, before the early returns.
     */
    private WaitDialog mWaitDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        mWaitDialog = DialogHelper.getWaitDialog(this, "加载中");
        mWaitDialog.setCancelable(true);
        Bundle bundle = this.getIntent().getExtras();
        // With no extras or no "basebean" string, setup stops here, so the WebView gets no
        // settings or clients, nothing loads and the refresh listener is never set.
        if (bundle == null) {
            return;
        }
        String basebean = bundle.getString("basebean");
        if(basebean == null){
            return;
        }
        // getDir opens or creates an app-private directory; only its path is used, as the
        // geolocation database path below.
        File filesDir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE);
        String databasePath = filesDir.getPath();
        WebSettings settings = webBase.getSettings();
        // The cache mode is set again unconditionally further down, so that later call decides the
        // mode on every SDK level.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true); // 开启数据库
        settings.setLoadWithOverviewMode(true); // 页面自适应屏幕大小
        settings.setSavePassword(true); // 保存密码
        settings.setSupportZoom(true); // 页面是否可以缩放，默认true
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(databasePath); // 设置定位详细数据库
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setSaveFormData(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webBase.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {

                super.onReceivedIcon(view,icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location prompts are delegated to WebViewActivity.askForLocation, which gets the
                // requesting origin and the callback that grants or refuses it.
                WebViewActivity.askForLocation(HomeWebViewActivity.this, origin, callback);
            }

            // 旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // These openFileChooser overloads carry no @Override; each stores a single-Uri
                // callback in mUploadMessage and opens an image picker whose result returns under
                // FILECHOOSER_RESULTCODE.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                HomeWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                // Only one array request is kept: a callback still pending is answered with null
                // first, so the page's earlier request ends instead of waiting forever.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;

                }

                uploadMessage = filePath;
                // createIntent builds the picker intent from the accept types and options the page
                // asked for.
                Intent intent = fileChooserParams.createIntent();
                try {
                    HomeWebViewActivity.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // With no app to handle the intent, the callback is dropped and false tells
                    // the WebView that no chooser was shown.
                    uploadMessage = null;
                    Toast.makeText(HomeWebViewActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                // true promises the WebView that uploadMessage will be answered later, in
                // onActivityResult.
                return true;
            }

            protected void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                HomeWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                HomeWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (tv_web_title != null && !isFinishing()) {
                    // Only the text before the first space is shown; a title "Order List Page"
                    // shows "Order".
                    tv_web_title.setText(title.split(" ")[0]);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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
        // These headers go only with the first load at the end of initView; followed links build
        // their own copy below, and refreshes through updateFinish send none.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "https://msdev.czb365.com/?xxxxx");
        webBase.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a page has finished, automatic image loading is switched back on if it is
                // off; the check skips the setter when it is already on.
                if (webBase != null && webBase.getSettings() != null) {
                    if (!webBase.getSettings().getLoadsImagesAutomatically()) {
                        webBase.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
                // Hidden when a page finishes and shown again in onPageStarted, so it is visible
                // only while a page loads.
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.GONE);
                }

                // Recording each finished URL makes a refresh reload the current page rather than
                // the first one.
                loadUrl = url;
                // Navigating to this one exact address closes the activity instead of showing the
                // page.
                if(url.equals("https://pro.carpool.example/")){
                    finish();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.VISIBLE);
                }

                super.onPageStarted(view, url, favicon);

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default implementation passes the request's URL string to the String
                // overload below, so on newer SDKs the same routing applies.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // A link carrying the share marker holds URL-encoded JSON as its last
                    // "//"-separated piece; for a link ending in WxShare//X, X is decoded, parsed
                    // into a ShareBean, and its url field is appended to a fixed base address to
                    // form the shared link.
                    if (url.contains("kdpc//WxShare//")) {

                        // urlLength counts the pieces, so index urlLength-1 is the last one, the
                        // encoded JSON.
                        int urlLength = url.split("//").length;
                        Log.e("1809","urlLength: "+urlLength);
                        Log.e("1809","info: "+url.split("//")[urlLength-1]);

                        // A malformed value or unparsable JSON throws, lands in the catch below,
                        // and the method returns true, so nothing is loaded or shared.
                        String info = URLDecoder.decode(url.split("//")[urlLength-1],"utf-8");

                        Gson gson = new Gson();
                        ShareBean shareBean = gson.fromJson(info, ShareBean.class);
                        Log.e("1809","title: "+shareBean.getTitle());

                        UMWeb web = new UMWeb("https://pro.carpool.example/"+shareBean.getUrl());
                        web.setTitle(shareBean.getTitle());//标题
                        UMImage image = new UMImage(HomeWebViewActivity.this,R.mipmap.logo);
                        web.setThumb(image);  //缩略图
                        web.setDescription(shareBean.getDesc());//描述

                        // Sharing runs asynchronously; shareListener reports start, success, error
                        // and cancel back to this screen.
                        new ShareAction(HomeWebViewActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener).share();
                        // true keeps the WebView from loading the share link as a page.
                        return true;
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        // Web links are reloaded by hand so each request carries the Referer
                        // header.
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "https://msdev.czb365.com/?xxxxx");
                        view.loadUrl(url, extraHeaders); // 附带Referer请求头
                        return false;
                    } else {
                        // Any other scheme is handed to the system; if no app accepts it, the
                        // exception is caught and true is returned, so the WebView does not try to
                        // load it.
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(in);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }
        });

        // Downloads go to whichever app handles ACTION_VIEW for the URL; user agent, disposition,
        // MIME type and length are not used.
        webBase.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        });

        // LitePal's findFirst returns the first stored UserInfo row; its id and token go into the
        // query string.
        UserInfo userInfo= DataSupport.findFirst(UserInfo.class);
        // The joiner depends on an existing query: "page?a=1" becomes
        // "page?a=1&m_id=7&m_token=T&Com_PT=3&Com_Ver=N", while "page" becomes
        // "page?&m_id=7&m_token=T&Com_PT=3&Com_Ver=N".
        if(basebean.contains("?")){
            loadUrl = basebean + "&m_id=" + userInfo.getM_Id() + "&m_token=" + userInfo.getToken() + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(this);
        }else{
            loadUrl = basebean + "?&m_id=" + userInfo.getM_Id() + "&m_token=" + userInfo.getToken() + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(this);
        }

        Log.e("1804", "url: " + basebean);
        webBase.loadUrl(loadUrl, extraHeaders); // 附带Referer请求头
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.status_bar));
        refreshLayout.setViewGroup(webBase);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateFinish();
            }
        });
    }
    /**
     * 刷新成功后的处理
     */
    private void updateFinish() {
        // Reloads without the Referer header and stops the spinner at once rather than when the
        // page finishes; the progress bar tracks the actual load.
        webBase.loadUrl(loadUrl);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen always hides the wait dialog, including one a share left
        // showing.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }

    }

    /**
     * Computed once when the class loads; if storage is not mounted getSDPath returns null and
     * string concatenation yields "null" followed by the separator and "BrowserCache".
     */
    public static String cachePath = HomeWebViewActivity.getSDPath() + File.separator + "BrowserCache";

    /**
     * Creates the directory and any missing parents on first use, and returns the path whether or
     * not mkdirs succeeded.
     */
    public static String getCachePath() {
        File f = new File(cachePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return cachePath;
    }

    /**
     * 获取SD卡路径
     */
    public static String getSDPath() {
        File sdDir = null;
        // Only the MEDIA_MOUNTED state counts; read-only, removed or unmounted storage all give
        // null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            return sdDir.toString();
        }
        return null;
    }

    /**
     * Request code 2 marks the single-Uri picker flow, while REQUEST_SELECT_FILE marks the
     * Uri-array flow from onShowFileChooser.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback mUploadMessage;
    public final static int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is picked by SDK level first: on Lollipop and later only REQUEST_SELECT_FILE
        // is handled and other codes are ignored, while earlier levels handle
        // FILECHOOSER_RESULTCODE and show a failure toast for any other code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult yields the chosen Uris, or null when the pick was cancelled;
                // clearing the field lets the next request start without an old callback.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or missing data still answers the callback, with null, so the
            // page's file input is not left waiting.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            RxToast.error(getString(R.string.failer_selector));
    }

    /**
     * 初始化状态栏
     */
    private void initToolbar() {
        mImmersionBar.statusBarColor(R.color.status_bar).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.iv_web_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:

                // The back icon and the system back key follow one rule: step back through page
                // history, and finish only when none is left.
                if (webBase.canGoBack()) {
                    webBase.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {

        if (webBase.canGoBack()) {
            webBase.goBack();
        } else {
            finish();
        }
    }
    /**
     * Every outcome but onStart closes the wait dialog; errors and cancels also show a short
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            mWaitDialog.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if(mWaitDialog!=null){
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeWebViewActivity.this, "服务器开小差了", Toast.LENGTH_SHORT).show();
            if(mWaitDialog!=null){
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HomeWebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            if(mWaitDialog!=null){
                mWaitDialog.dismiss();
            }
        }
    };

}
