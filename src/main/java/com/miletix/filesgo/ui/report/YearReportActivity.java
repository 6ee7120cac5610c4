package com.miletix.filesgo.ui.report;

import com.ads.sdk.PropertyUtils;
import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import bolts.Task;

import com.ads.sdk.AppContext;
import com.ads.sdk.CloudHttpClient;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.BackgroundHandler;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.ShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 展示年终报告的webview
 */
public class YearReportActivity extends BaseActivity implements View.OnClickListener {


    private WebView webView;
    public String imagePath = "";

    /**
     * -1 means not fetched yet, 0 means unavailable and 1 means available. It is written from a
     * background task in fetchReportStatus and read on other threads, which is why it is volatile.
     */
    public static volatile int reportStatus = -1;


    public static void launch(Context context) {
        Intent intent = new Intent(context, YearReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_report);
        setStatusBarColor2(getResources().getColor(R.color.translucent));
        setLightStatusBar(false);
        initViews();
    }


    private void initViews() {
        webView = findViewById(R.id.webview);
        ImageView backView = findViewById(R.id.iv_back);

        ImageView shareView = findViewById(R.id.iv_share);
        shareView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        initWebSettings();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        // A missing or empty h5_url falls back to the built-in page address.
        String url = PropertyUtils.getStringOrDefault("report_config.prop", "h5_url", "");
        if (TextUtils.isEmpty(url)){
            url = "https://file.report-host.example/annual-report/index.html";
        }
        webView.loadUrl(url);
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setGeolocationEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        // Fixed at 100% so the page layout ignores the system font-size setting.
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Below API 17 the bridge is never registered, so the page has no "client" object to call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //若要执行 Javascript 代码，可调用 addJavascriptInterface() 绑定本地方法，以供 Javascript 调用。（从 Android 4.2（API Level 17）开始，出于安全考虑，所有允许 Javascript 调用的公开方法必须带上标注 @JavascriptInterface。）
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public String getParam() {
                    JSONObject param = new JSONObject();
                    try {
                        String pkg = PropertyUtils.getStringOrDefault("report_config.prop", "pkg", "");
                        String clientId = PropertyUtils.getStringOrDefault("report_config.prop", "cid", "");
                        param.put("package_name", TextUtils.isEmpty(pkg) ? AppContext.getAppContext().getPackageName() : pkg);
                        param.put("client_id", TextUtils.isEmpty(clientId) ? AppContext.getAppId() : clientId);
                        param.put("install_time", AppContext.getLaunchTime() / 1000);
                        // This sends type "2". The status request in fetchReportStatus sends "1"
                        // with the same other fields.
                        param.put("type", "2");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return param.toString();
                }

                @JavascriptInterface
                public void share(final String url) {
                    if (AppStateUtils.isFastClick()) {//防止重复点击
                        return;
                    }
                    BackgroundHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The literal text "null" is rejected in the same way as an empty
                            // value.
                            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                                showShareDialog(url);
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.string_report_share_image_fail, Toast.LENGTH_SHORT).show();
                            }
                            // Counted for every share call that passes the fast-click gate,
                            // whether or not a URL arrived.
                            StatsReporter.reportNameContainerSource("AnnualReport", "Share", "");
                        }
                    });
                }
            }, "client");
        }
    }

    private void showShareDialog(String url) {
        ShareReportDialog dialog = new ShareReportDialog(this, url);
        dialog.show();
    }

    private static String parseJsString(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            return value instanceof String ? (String) value : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_share:
                if (AppStateUtils.isFastClick()) {//防止重复点击
                    return;
                }
                // evaluateJavascript delivers the script result as JSON text, so a null result
                // arrives as the string "null".
                webView.evaluateJavascript("javascript:getShareImageUrl()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        handleShareUrl(parseJsString((String) o));
                    }

                    public void handleShareUrl(final String url) {
                        BackgroundHandler.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                                    showShareDialog(url);
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.string_report_share_image_fail, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                // Recorded as soon as the click passes the gate, before the page answers and
                // regardless of the result.
                StatsReporter.reportNameContainerSource("AnnualReport", "Share", "");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Scripts are disabled and the WebView is detached from its parent before destroy().
        // super.onDestroy runs only after the WebView is gone.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    public static String saveShareImage(Bitmap bitmap, int shareType) {
        // The file name is always the same, so each share overwrites the previous image. Sharing
        // is skipped when saving returns null.
        String path = saveBitmap(bitmap, AppContext.getAppContext().getExternalFilesDir(null).getAbsolutePath() + "/share_temp/", "share_report.jpg");

        if (!TextUtils.isEmpty(path)) {
            ShareUtils.shareImage("title", "tip", path, shareType);
        }

        return path;
    }

    /**
     * 从base64解析bitmap图像
     * 注意image是base64Str经过处理后的字符串，下面是一个示例
     * data:image/jpeg;base64,/9j/4STrRXhpZgAATU0AKgAAAAgADAEAAAMA ...
     **/
    public static Bitmap decodeBase64Bitmap(String image) {
        // Expects a data URI. For "data:image/jpeg;base64,XYZ", the part after the comma, "XYZ",
        // is decoded. BitmapFactory returns null when the bytes are not an image.
        String[] split = image.split(",");
        byte[] decodedByteArr = Base64.decode(split[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByteArr, 0, decodedByteArr.length);
        return bitmap;
    }

    /**
     * Returns the absolute path on success and null on any failure.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        File parentDir = new File(dir);
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        File file = new File(parentDir, name);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so the file size is not reduced.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否展示报告弹窗
     */
    public static boolean tryShowReportDialog(final Activity activity, final boolean isDialog) {
        // The dialog is shown at most once. The flag is set below when the dialog is queued, not
        // when it is actually displayed.
        if (SpStore.getBoolean(activity, "key_is_show_report_dialog_tag", false)) {
            return false;
        }

        // No dialog appears until fetchReportStatus has answered with success. Both -1 (not
        // fetched) and 0 count as unavailable.
        if (reportStatus == -1 || reportStatus == 0) {
            return false;
        }

        // The default of 30 means the dialog can first appear on calendar day 30, which is 29 days
        // after install.
        int reportInstallDay = PropertyUtils.getInt("report_config.prop", "install_day", 30);
        boolean gtReportDay = getInstallDays() >= reportInstallDay;
        if (!gtReportDay) {
            return false;
        }

        BackgroundHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The dialog receives the negation of isDialog.
                new ReportTipDialog(activity, !isDialog).show();
            }
        });

        StatsReporter.reportNameContainerFromSource("Annual_Report_Entrance", "", "Dialog");
        SpStore.putBoolean(activity, "key_is_show_report_dialog_tag", true);
        return true;
    }

    /**
     * Carries no data. The state lives in reportStatus, which is set before each instance is
     * created.
     */
    public static class ReportEvent {
    }

    public static void fetchReportStatus() {
        // Only the value 1 enables the request. Any other value marks the report unavailable
        // without any network access.
        int promotionSwitch = PropertyUtils.getInt("report_config.prop", "switch", 0);
        if (promotionSwitch != 1) {
            reportStatus = 0;
            EventBus.getDefault().post(new ReportEvent());
            return;
        }

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return sendReportRequest();
            }

            private String sendReportRequest() throws Exception {
                try {
                    JSONObject param = new JSONObject();
                    String pkg = PropertyUtils.getStringOrDefault("report_config.prop", "pkg", "");
                    String clientId = PropertyUtils.getStringOrDefault("report_config.prop", "cid", "");
                    String url = PropertyUtils.getStringOrDefault("report_config.prop", "report_url", "");
                    param.put("package_name", TextUtils.isEmpty(pkg) ? AppContext.getAppContext().getPackageName() : pkg);
                    param.put("client_id", TextUtils.isEmpty(clientId) ? AppContext.getAppId() : clientId);
                    param.put("install_time", AppContext.getLaunchTime() / 1000);
                    param.put("type", "1");
                    // report_url is treated as a base address, and the fixed path is always
                    // appended to it.
                    String postUrl = (TextUtils.isEmpty(url) ? "https://api.report-host.example" : url) + "/v4/activity/report2020";
                    String response = CloudHttpClient.getInstance().post(postUrl, param.toString());
                    // An empty response leaves reportStatus unchanged and creates no ReportEvent,
                    // so the status can stay at -1.
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject json = new JSONObject(response);
                        // A missing error_code reads as -1 and is treated like any other failure.
                        // Only 0 sets the status to 1.
                        int status = json.optInt("error_code", -1);
                        if (status != 0) {
                            reportStatus = 0;
                            EventBus.getDefault().post(new ReportEvent());
                        } else {
                            reportStatus = 1;
                            EventBus.getDefault().post(new ReportEvent());
                        }
                    }
                } catch (Throwable e) {
                    // Any exception, including a malformed response, ends with the report marked
                    // unavailable.
                    reportStatus = 0;
                    EventBus.getDefault().post(new ReportEvent());
                }
                return null;
            }
        });
    }

    /**
     * Uses the same gate as the dialog but without the one-shot flag. The status must be 1 and the
     * install-day threshold must be met.
     */
    public static boolean isReportAvailable() {
        if (reportStatus != 1) {
            return false;
        }
        int reportInstallDay = PropertyUtils.getInt("report_config.prop", "install_day", 30);
        return getInstallDays() >= reportInstallDay;
    }

    /**
     * 获取安装第几天
     */
    public static long getInstallDays() {
        // Counts calendar days, with the install day as day 1. An unknown launch time (-1) or a
        // parse failure returns 1.
        long installDays = 1;
        final long launchTime = AppContext.getLaunchTime();
        if (launchTime != -1) {
            try {
                // Formatting and then re-parsing drops the time of day in the default time zone.
                // Installing at 23:00 and checking at 01:00 the next morning therefore gives 1 + 1
                // = 2.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String launchTimeStr = sdf.format(new Date(launchTime));
                Date launchDataTruncate = sdf.parse(launchTimeStr);
                String now = sdf.format(new Date());
                Date nowDataTruncate = sdf.parse(now);
                // A day is 1000 * 60 * 60 * 24 = 86,400,000 ms. Dates three days apart give 3 + 1
                // = 4.
                installDays = (nowDataTruncate.getTime() - launchDataTruncate.getTime()) / (1000 * 60 * 60 * 24) + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return installDays;
    }
}
