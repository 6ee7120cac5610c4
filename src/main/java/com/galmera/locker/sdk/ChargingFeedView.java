/*
 * Builds a lock-screen feed page from a WebView showing a configured URL, a clock with a date
 * label, an optional settings button and a performance ad card created from the ad config. Every
 * constructor runs initView. It wires the WebView callbacks, appends an A/B test suffix to the URL
 * (at once, or later through a callback), and loads the page. Lifecycle hooks then drive the
 * state: onResume may reload the page, either by elapsed time or by the needReload flag, and the
 * WebView and ad card are resumed and paused together. Link navigations after the first full load
 * are handed to feedClickListener rather than the WebView.
 */
package com.galmera.locker.sdk;

import com.telbetec.newera.feed.TextClock;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.zenbeno.alexcommonproxy.AlexReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChargingFeedView extends AbstractChargingView {

    public Context context;
    public TextView dateView;
    public TextClock clockView;
    public WebView webView;
    public WebSettings webSettings;
    public String url;
    public PerformanceAdCard feedController;
    /**
     * Becomes true once progress passes 99. Until then shouldOverrideUrlLoading leaves every
     * navigation to the WebView, so redirects during the first load are not treated as clicks.
     */
    public boolean pageLoaded = false;
    /**
     * Set by the A/B callback when the test suffix arrives after the first load. onResume reads it
     * when useTimeParam is false, and the next link navigation consumes it.
     */
    public boolean needReload;
    public ImageView settingButton;
    
    /**
     * Chooses the time-based reload in onResume instead of the needReload flag.
     */
    public boolean useTimeParam = false;
    /**
     * Compared against the time since lastLoadTime. With 0, any positive elapsed time triggers a
     * reload on each resume.
     */
    public long reloadIntervalMs = 0;
    /**
     * Elapsed-realtime milliseconds of the load, set only in initView. The reload in onResume does
     * not update it, so once the interval has passed, every later resume reloads again.
     */
    public long lastLoadTime = 0;
    /**
     * All three constructors call initView, so the layout, WebView and ad card exist whichever
     * inflation path creates the view.
     */
    public ChargingFeedView(Context context) {
        super(context);
        initView();
    }

    public ChargingFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChargingFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Both settings are read before the first load so that onResume can decide how to reload.
        useTimeParam = LockerControl.isLockerWebviewScreenOnFlashEnabled();
        reloadIntervalMs = LockerControl.getLockerWebviewReflashMillis();
        context = getContext();
        // Inflates the layout into this view. Every findViewById below depends on this step.
        RelativeLayout.inflate(context,R.layout.layout_feed_baidu_view,this);
        webView = findViewById(R.id.feed_webview);
        clockView = findViewById(R.id.feed_top_clock);
        LinearLayout performanceCenterLayout = findViewById(R.id.performance_center_layout);
        // The ad card is placed inside the center layout. The lifecycle hooks drive it, and
        // onDestroy sets it to null.
        feedController = LockerSettings.getAdConfig().createFeedCard(getContext(), performanceCenterLayout);
        
        // The button is shown and wired only when both checks pass; otherwise settingButton stays
        // null.
        if (LockerControl.isFeedSettingUiEnabled() && DeviceChecker.shouldShowAd()) {
            settingButton = findViewById(R.id.iv_setting);
            settingButton.setVisibility(VISIBLE);
            settingButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the Context captured in initView. The 1 is passed as is.
                    SettingsNavigator.getInstance().openSettings(getHostContext(ChargingFeedView.this), 1);
                }
            });
        }
        
        dateView = findViewById(R.id.time_date);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs 0 to 100, so this fires only at 100.
                if (newProgress > 99) {
                    // 页面加载完毕后才可以做链接的跳转
                    pageLoaded = true;
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Before the first full load, default handling keeps in-page redirects from
                // reaching the click listener.
                if (!pageLoaded) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // A pending reload lets this one navigation go through normally and clears the
                // flag, so later links are routed again.
                if (isNeedReload(ChargingFeedView.this)) {
                    setNeedReload(ChargingFeedView.this, false);
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // 百度推广链接和apk下载交给WebView自身处理，其余链接交给点击监听
                if (!url.startsWith("https://m.baidu.com/baidu.php") && !url.endsWith(".apk")) {
                    if (feedClickListener != null) {
                        AlexReporter.reportLegacyEvent("smart_locker", "locker_feed_case_click_detail");
                        feedClickListener.onFeedClick(url);
                        getFeedController(ChargingFeedView.this).onAdShown();
                    }
                    // Returns true even when no listener is set, so the WebView stays on the
                    // current page.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Toast.makeText(getContext(), "开始下载", Toast.LENGTH_SHORT).show();
                // The toast is shown first, then the URL, content disposition and MIME type are
                // handed to DownloadCompleteReceiver.
                DownloadCompleteReceiver.startDownload(getContext(), url, contentDisposition, mimetype);
            }
        });
        webSettings = webView.getSettings();
        // 让WebView能够执行javascript
        webSettings.setJavaScriptEnabled(true);
        // DOM storage and database are enabled alongside JavaScript for the page's scripts.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        url = LockerConfig.getUrl(getContext());
        // If the test value is already known, it is appended verbatim with no separator before the
        // load. Otherwise it is fetched asynchronously, and the callback appends it and flags a
        // reload.
        if (!TextUtils.isEmpty(AbBase.testValue)) {
            url += AbBase.testValue;
        } else {
            AbBase.load(getContext(), new AbBase.Callback() {
                @Override
                public void onResult(String groupId) {
                    // An empty result leaves the URL as it is and requests no reload.
                    if (TextUtils.isEmpty(AbBase.testValue)) {
                        return;
                    }
                    url += AbBase.testValue;
                    setNeedReload(ChargingFeedView.this, true);
                }
            });
        }
        // Taken just before loadUrl, so that onResume measures from this load.
        lastLoadTime = SystemClock.elapsedRealtime();
        webView.loadUrl(url);
        clockView.setOnTimeChangeListener(new TextClock.OnTimeChangeListener() {
            @Override
            public void onTimeTick(Date time) {
                // Formats the month, the day and the full weekday name in Chinese. A new formatter
                // is built on every tick.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
                dateView.setText(dateFormat.format(time));
            }

            @Override
            public void onTimeZoneChanged(String s) {

            }

            @Override
            public void onLocaleChanged(Locale locale) {

            }
        });
        // The bottom ad container is shown or hidden once, at setup.
        if (LockerConfig.isShowBottomEnabled()) {
            feedController.showAdContainer();
        } else {
            feedController.hideAdContainer();
        }
    }

    @Override
    public void onDetach() {
        
    }

    /**
     * feedController is set to null so that later hooks skip it through their null checks.
     */
    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.destroy();
        }
        if (feedController != null) {
            feedController.destroy();
            feedController = null;
        }
    }

    @Override
    public void onAttach() {

    }

    /**
     * Resumes the WebView, then decides on a reload, then asks the ad card to load.
     */
    @Override
    public void onResume() {
        if (null != webView) {
            webView.onResume();
        }


        if (useTimeParam) {
            // 如果距离上次加载时间已经超过了设定的间隔，就强制刷新
            if (SystemClock.elapsedRealtime() - lastLoadTime > reloadIntervalMs) {
                if (webView != null) {
                    // Rebuilds the URL from config without the A/B suffix and adds the current
                    // elapsed time, so each reload URL differs. The field is replaced, so later
                    // loads use this URL.
                    url = LockerConfig.getUrl(getContext());
                    url += "&time=" + SystemClock.elapsedRealtime();
                    webView.loadUrl(url);
                }
            }
        } else {
            // The flag is not cleared here, so it stays set until the next link navigation clears
            // it.
            if (needReload) {
                webView.loadUrl(url);
            }
        }


        if (null != feedController) {
            feedController.loadAd();
        }
    }

    /**
     * Pauses the WebView and cancels any ad load in progress.
     */
    @Override
    public void onPause() {
        if (null != webView) {
            webView.onPause();
        }
        if (null != feedController) {
            feedController.cancelLoadTask();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Reads the field once into a local, so the check and the calls use the same object.
        PerformanceAdCard controller = feedController;
        if (null != controller) {
            controller.cancelPendingRefresh();
            controller.clearPendingHide();
        }
    }

    @Override
    public void onShow() {
        // super runs first, then a pending hide is cancelled before a fresh ad load.
        super.onShow();
        PerformanceAdCard controller = feedController;
        if (null != controller) {
            controller.cancelPendingHide();
            controller.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back in the WebView history when possible; otherwise the press does nothing here.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * These static accessors read or write this view's public fields for the anonymous callbacks.
     * The setters return the value they assigned.
     */
    public static Context getHostContext(ChargingFeedView dv) { 
        return dv.context; 
    } 
     
    public static String setUrl(ChargingFeedView dv, String s) { 
        return dv.url = s; 
    } 
     
    public static boolean setPageLoaded(ChargingFeedView dv, boolean v) { 
        return dv.pageLoaded = v; 
    } 
     
    public static boolean isPageLoaded(ChargingFeedView dv) { 
        return dv.pageLoaded; 
    } 
     
    public static boolean setNeedReload(ChargingFeedView dv, boolean v) { 
        return dv.needReload = v; 
    } 
     
    public static boolean isNeedReload(ChargingFeedView dv) { 
        return dv.needReload; 
    } 
     
    public static PerformanceAdCard getFeedController(ChargingFeedView dv) { 
        return dv.feedController; 
    } 
     
    public static String getUrl(ChargingFeedView dv) { 
        return dv.url; 
    } 
     
    public static TextView getDateView(ChargingFeedView dv) { 
        return dv.dateView; 
    } 
}
