/*
 * Shows the discover page as a web page inside a fragment, with a progress bar and
 * pull-to-refresh. init configures the web view and installs a chrome client for location prompts,
 * file choosing and progress. It also installs a view client that routes tapped links: share links
 * go to the share library, phone links to the dialer, a few pages reload the discover page or stay
 * inline, and every other link opens in WebViewActivity. loadUrl holds the page a refresh reloads;
 * it starts as the discover page built from the stored user and then follows each page that
 * finishes loading. File choices come back through onActivityResult, which answers whichever
 * pending callback its request code names.
 */
package com.ixnedor.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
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

import com.ixnedor.R;
import com.ixnedor.base.BaseFragment;
import com.ixnedor.bean.ShareBean;
import com.ixnedor.bean.UserInfo;
import com.ixnedor.router.Router;
import com.ixnedor.ui.activity.WebViewActivity;
import com.ixnedor.util.CommonUtil;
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

import java.net.URLDecoder;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

public class DiscoveryNewFragment extends BaseFragment {

    @BindView(R.id.web_base)
    MyWebView webBase;

    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;

    @BindView(R.id.refreshLayout)
    ScrollSwipeRefreshLayout refreshLayout;

    /**
     * Page reloaded by pull-to-refresh. It is set to the discover page in init and in the redirect
     * branches, and is replaced by every URL whose load finishes.
     */
    private String loadUrl = "";  //加载的web地址
    /**
     * The two request codes tell onActivityResult which pending callback to answer: 100 for the
     * Uri[] callback from onShowFileChooser, and 2 for the single-Uri callback from the
     * openFileChooser variants.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Each callback is nulled once it is answered, so every page request is resolved only once.
     */
    public ValueCallback<Uri[]> uploadMessage;//回调参数
    private ValueCallback mUploadMessage;
    private WaitDialog mWaitDialog;
    /**
     * Set when the business index link is tapped and cleared by other routed links. While it is
     * true, onPageFinished skips posting false to "pageListening".
     */
    private boolean isDisToBusiness = false; //当前是否点击商家


    public static DiscoveryNewFragment newInstance() {
        return new DiscoveryNewFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_new;
    }


    @Override
    public void finishCreateView(Bundle state) {
        init();
    }

    /**
     * Must run after the views are bound, since it uses webBase and refreshLayout. Both clients
     * are installed before the first loadUrl, so that first load already reports progress and
     * routes its links.
     */
    private void init() {
        EventBus.getDefault().register(this);
        mWaitDialog = DialogHelper.getWaitDialog(getActivity(), "加载中");
        mWaitDialog.setCancelable(true);

        // Private app directory, passed below as the geolocation database path.
        String databasePathUrl = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        WebSettings ws = webBase.getSettings();//获取设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        ws.setJavaScriptEnabled(true); //支持js
        ws.setDatabaseEnabled(true);//启用数据库
        ws.setLoadWithOverviewMode(true);//将图片调整到适合当前手机
        ws.setSavePassword(true);//设置webview保存密码
        ws.setSupportZoom(true);//支持缩放，默认为true，是下面那个的前提
        ws.setGeolocationEnabled(true);//启用地理定位
        ws.setGeolocationDatabasePath(databasePathUrl);//设置定位的数据库路径
        ws.setBuiltInZoomControls(true);//设置支持缩放
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webBase.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to an https origin on the same host the fragment loads its
                // pages from. The third argument keeps the decision beyond the current page, so a
                // denied origin also stays denied without a new prompt.
                Uri originUri = Uri.parse(origin);
                boolean allow = "https".equalsIgnoreCase(originUri.getScheme())
                        && "pro.carpool.example".equalsIgnoreCase(originUri.getHost());
                callback.invoke(origin, allow, allow);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            // The openFileChooser variants share one path: keep the single-Uri callback in
            // mUploadMessage and open a chooser limited to images, using request code 2.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("image/*");

                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);


            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback is answered with null before it is replaced, so the
                // page's earlier request is not left waiting.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // This intent is built from the page's own file-input parameters, unlike the
                // image-only intents of the openFileChooser variants.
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
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            //For Android 3.0-
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null checks here and below cover callbacks that arrive after unbind has
                // cleared the view fields.
                if (pbWebBase != null) {
                    pbWebBase.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
        webBase.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // Turns automatic image loading back on if it is off, so images on the finished
                // page are fetched.
                if (webBase != null && webBase.getSettings() != null) {
                    boolean aBoolean = webBase.getSettings().getLoadsImagesAutomatically();
                    if (!aBoolean) {
                        webBase.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.GONE);
                }
                // path only, the query carries the user token
                Log.e("1808", "onPageFinishedUrl: " + Uri.parse(s).getPath());
                // Remembering the finished URL makes a refresh reload the current page rather than
                // the starting one.
                loadUrl = s;
                //page_listening yes  开启点击事件 no 关闭点击事件
                if (s.contains("Business/StoreList?")|| s.contains("business/storeDetail") || isDisToBusiness) {
                    //打开
                } else {
                    //关闭
                    EventBus.getDefault().post(false, "pageListening");
                }


            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pbWebBase != null) {
                    pbWebBase.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Returning true stops the web view from loading s itself; returning false lets it
                // continue with s. Any exception, such as a malformed share payload or no stored
                // user row, lands in the catch and ends with true, so that link is ignored.
                try {
                    if (s.contains("kdpc//WxShare//")) {
                        // The share payload is the last "//" segment, URL-decoded as UTF-8 JSON.
                        // For example, "a//kdpc//WxShare//%7B%22title%22%3A%22T%22%7D" splits into
                        // four pieces, and the last decodes to {"title":"T"}.
                        int urlLength = s.split("//").length;
                        Log.e("1809", "urlLength: " + urlLength);
                        String info = s.split("//")[urlLength - 1];
                        Log.e("1809", "info: " + info);
                        info = URLDecoder.decode(s.split("//")[urlLength - 1], "utf-8");
                        Gson gson = new Gson();
                        ShareBean shareBean = gson.fromJson(info, ShareBean.class);
                        Log.e("1809", "title: " + shareBean.getTitle());
                        // The bean's url is a path appended to the site root, then shared to the
                        // WEIXIN platform with the app logo as thumbnail.
                        String url = "https://pro.carpool.example/" + shareBean.getUrl();
                        UMWeb umWeb = new UMWeb(url);
                        umWeb.setTitle(shareBean.getTitle());//标题
                        umWeb.setThumb(new UMImage(getActivity(), R.mipmap.logo));  //缩略图
                        umWeb.setDescription(shareBean.getDesc());//描述
                        new ShareAction(getActivity())
                                .withMedia(umWeb)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .share();
                        return true;
                    } else {
                        Log.e("1809", "url: " + s);
                    }
                    // Any URL containing "tel:" anywhere is handed to the dialer through
                    // ACTION_VIEW.
                    if (s.contains("tel:")) {//拨打电话
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                        return true;
                    } else if(s.contains("https://pro.carpool.example/business/index")){
                        // Sets the business flag, reloads the discover page with fresh user
                        // credentials and posts "disBusiness" on "homePageListening". The MyInfo
                        // branch below does the same with "disMyInfo", but with the flag cleared.
                        isDisToBusiness = true;
                        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
                        loadUrl = "https://pro.carpool.example/AD/DiscoverPage?m_id=" + userInfo.getM_Id() + "&m_token=" + userInfo.getToken()
                                + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(getContext());
                        webBase.loadUrl(loadUrl);
                        EventBus.getDefault().post("disBusiness", "homePageListening");
                        return false;

                    }else {
                        isDisToBusiness = false;
                        if (s.contains("https://pro.carpool.example/user/MyInfo")) {
                            UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
                            loadUrl = "https://pro.carpool.example/AD/DiscoverPage?m_id=" + userInfo.getM_Id() + "&m_token=" + userInfo.getToken()
                                    + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(getContext());
                            webBase.loadUrl(loadUrl);
                            EventBus.getDefault().post("disMyInfo", "homePageListening");
                            return false;
                        }
                        // Store list and store detail pages load inline and post true to
                        // "pageListening". Every other link opens in WebViewActivity with the URL
                        // stored under "basebean", leaving this page unchanged.
                        if (s.contains("Business/StoreList?") || s.contains("business/storeDetail")) {
                            EventBus.getDefault().post(true, "pageListening");
                            return false;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("basebean", s);
                            Router.skipActivity(getContext(), WebViewActivity.class, bundle);
                            return true;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        //用于处理下载相关
        webBase.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    //系统浏览器下载
                    Intent intent = new Intent();
                    // Downloads are handed to whichever app handles ACTION_VIEW for the download
                    // URL.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
        );


        // Reads m_id and token from the first stored UserInfo row; Com_PT is fixed at 3 and
        // Com_Ver is the app's version code.
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        loadUrl = "https://pro.carpool.example/AD/DiscoverPage?m_id=" + userInfo.getM_Id() + "&m_token=" + userInfo.getToken()
                + "&Com_PT=3&Com_Ver=" + CommonUtil.getVersionCode(getContext());
        webBase.loadUrl(loadUrl);
        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.status_bar));
        refreshLayout.setViewGroup(webBase);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateFinish();
            }
        });

    }

    /**
     * Reloads loadUrl and hides the spinner at once, without waiting for the page to finish.
     */
    private void updateFinish() {
        webBase.loadUrl(loadUrl);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
    /**
     * Drives the wait dialog around a share: it is shown when the share starts and dismissed on
     * any outcome, with a toast on error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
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
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "服务器开小差了", Toast.LENGTH_SHORT).show();
            if(mWaitDialog != null) {
                mWaitDialog.dismiss();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消取消", Toast.LENGTH_SHORT).show();
            if(mWaitDialog != null) {
                mWaitDialog.dismiss();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage != null) {
                // parseResult turns the activity result into the Uri[] the page expects, or null
                // when the pick was cancelled.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage != null) {
                // The page gets a Uri only on RESULT_OK with data; otherwise it gets null, so the
                // page still receives an answer.
                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses a wait dialog left over from a share once the user is back on this screen.
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }
}
