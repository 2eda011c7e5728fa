/*
 * Shows one web page in a WebView that is built in code and added to the bound llcontent
 * container, with the address taken from the intent extra "h5_url". Pull-to-refresh reloads that
 * same address. While a page loads, the page-start, progress, finish and error callbacks drive the
 * swipe spinner and a percent label in toolbarRightTv. The lifecycle methods pause and resume the
 * WebView with the activity, the back key walks back through web history, and onDestroy takes the
 * view down and sets the field to null.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.utils.DeviceInformation;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.view.NestedScrollWebView;

public class UserFeedbackActivity extends BaseActivity {



    /**
     * These fields are package-private because UserFeedbackActivity$$ViewBinder, in the same
     * package, assigns them directly.
     */
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    LinearLayout llcontent;
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    SwipeRefreshLayout swipeLayout;


    @Override
    public int getLayoutId() {
        // The layout has to contain every id the binder requires, llcontent included, or binding
        // fails.
        return R.layout.moudle_activity_userfeedback_layout;
    }



    /**
     * Null until initView creates it and again after onDestroy, which is why onResume and onPause
     * check for null first.
     */
    private NestedScrollWebView webView;
    /**
     * Null when the intent carries no "h5_url" extra; the refresh listener reuses it.
     */
    private String url;

    @Override
    protected void initView() {
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, getString(R.string.moudle_78), getString(R.string.moudle_57));
        url = getIntent().getStringExtra("h5_url");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than the activity, while the error toast
        // further down is given the activity explicitly.
        webView = new NestedScrollWebView(getApplicationContext());

        webView.setLayoutParams(params);
        // onDestroy later removes the view from whatever parent it has at that point, which is
        // this container.
        llcontent.addView(webView);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_28D6AF));
        // Refresh always loads the intent's address, not the page on screen, so after following
        // links a refresh returns to the first page.
        swipeLayout.setOnRefreshListener(() -> webView.loadUrl(this.url));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); // supports the meta viewport tag
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // No separator is inserted, so a files directory of /data/x/files yields
        // /data/x/filescache/.
        String appCachePath = getFilesDir().getAbsolutePath() + "cache/";
        webSettings.setAppCachePath(appCachePath);
        // 1024 * 1024 * 10 = 10,485,760 bytes, that is 10 MiB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true); //DOM Storage
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }



        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);



        // Sets image loading on whatever the version check above chose, so this later value is the
        // one the WebView uses.
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");



        webSettings.setSavePassword(false);

        // Replaces the earlier true, so file access ends up disabled.
        webSettings.setAllowFileAccess(false);

        webSettings.setAllowFileAccessFromFileURLs(false);

        // With both file-URL switches off, a page loaded from a file URL can read neither other
        // file URLs nor content from any other origin.
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        String webUserAgent = webSettings.getUserAgentString();


        // Appends a fixed app marker and the app's version name to the platform user agent, so the
        // server can tell requests from this app apart.
        webSettings.setUserAgentString(webUserAgent + "; 驾呗_Android_" + DeviceInformation.get(this).getVersionName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Writes back the current mixed content mode, so the platform default stays in force.
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }


        webView.loadUrl(url);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page starts the spinner and resets the label to "0%" until progress
                // reports arrive.
                swipeLayout.setRefreshing(true);

                toolbarRightTv.setText("0%");
                toolbarRightTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                KLog.d("网页加载 onPageFinished");


                // Turns image loading back on if it is off when a page finishes.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
                swipeLayout.setRefreshing(false);
                toolbarRightTv.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                KLog.d("网页加载 onLoadResource");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                KLog.d("网页加载 onReceivedError");
                swipeLayout.setRefreshing(false);
                toolbarRightTv.setVisibility(View.GONE);
                new DialogUtil().showToastNormal(UserFeedbackActivity.this, getString(R.string.moudle_87));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                KLog.d("网页加载 onReceivedSslError");
                // Cancelling makes any certificate error end the load rather than continue; the
                // spinner and label are cleared because onPageFinished is not relied on here.
                handler.cancel();
                swipeLayout.setRefreshing(false);
                toolbarRightTv.setVisibility(View.GONE);
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                KLog.d("网页加载 onProgressChanged 进度 = " + newProgress + "%");
                toolbarRightTv.setText(newProgress + "%");
                if (newProgress >= 100) {
                    swipeLayout.setRefreshing(false);
                    toolbarRightTv.setVisibility(View.GONE);
                }


            }

        });

    }


    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }


    @Override
    protected void onResume() {
        if (null != webView) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != webView) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Steps run in order: blank content replaces the page, history is cleared, the view is
        // detached from its parent, then destroyed, and the field is nulled so the null checks in
        // onResume and onPause skip it.
        if (null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
