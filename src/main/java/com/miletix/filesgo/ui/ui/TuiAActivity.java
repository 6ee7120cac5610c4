/*
 * Shows one ad page in a TercelWebView and reports whether its load succeeded. onCreate reads the
 * URL, the ad type and a placement flag from the launching Intent. It then turns JavaScript on and
 * caching off, exposes the activity to page script as "android" and starts the load.
 * WebViewCallback receives the browser events. The overload taking a Bitmap clears the failure
 * flag, the one taking an int and two strings sets it, and the two-argument one chooses between
 * the page and the error text. The isFirst flag, set in onCreate, limits the success report to one
 * per activity instance.
 */
package com.miletix.filesgo.ui.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.AdEventReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.tercel.libexportedwebview.webview.TercelWebView;

/**
 * 推啊广告详情页。
 */
public class TuiAActivity extends BaseActivity {

    private TercelWebView webView;
    private TextView errorView;
    /**
     * Set by the int-code callback and cleared by the Bitmap callback. The two-argument callback
     * reads it to decide whether the page or the error text is shown.
     */
    private boolean loadFailed = false;
    /**
     * Gates the load report. The success path clears it after reporting, while the failure path
     * leaves it set.
     */
    private boolean isFirst = false;
    /**
     * 广告类型
     */
    private String type;
    /**
     * 是否在money_cat位置
     */
    private boolean isMoney = false;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ( PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39935, new Class[]{Bundle.class}, Void.TYPE).isSupported  ) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tui_a_layout);
        setStatusBarColor2(getResources().getColor(R.color.white));
        setLightStatusBar(true);

        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);

        title.setText(R.string.tui_a_title_hint);

        Intent intent = getIntent();
        String adUrl = intent.getStringExtra("TUI_A_AD_URL");
        type = intent.getStringExtra("ad_type");
        // Defaults to false when the extra is absent. It is sent in the report as "up" when true
        // and "down" when false.
        isMoney = intent.getBooleanExtra("money_cat_location", false);

        if (TextUtils.isEmpty(adUrl)) {
            finish();
        }
        isFirst = true;

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39940, new Class[]{View.class}, Void.TYPE).isSupported  ) {
                    return;
                }
                finish();
            }
        });

        webView = (TercelWebView) findViewById(R.id.tui_wv);
        errorView = (TextView) findViewById(R.id.error_tv);

        webView.setWebViewClient(webView.getTercelWebViewCient());
        webView.setWebChromeClient(webView.getTercelWebChromeClient());
        webView.setBrowserCallback(new WebViewCallback());
        // Page script reaches this activity under the name "android". On API 17 and later, only
        // methods annotated with @JavascriptInterface are callable this way.
        webView.addJavascriptInterface(TuiAActivity.this, "android");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network, so a reload never shows a stale
        // cached copy of the ad page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(adUrl);
    }

    public class WebViewCallback extends org.tercel.libexportedwebview.webview.b {

        private WebViewCallback() {
        }

        @Override
        public boolean a(WebView webView, String s, String s1, JsResult jsResult) {
            // Answers the JsResult it receives with confirm(), giving the waiting script a
            // positive reply without showing anything, and returns true.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, s, s1, jsResult}, this, changeQuickRedirect, false, 39975, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            jsResult.confirm();
            return true;
        }

        @Override
        public void a(WebView webView, String s, Bitmap bitmap) {
            if ( PatchProxy.proxy(new Object[]{webView, s, bitmap}, this, changeQuickRedirect, false, 39976, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported  ) {
                return;
            }
            super.a(webView, s, bitmap);

            // Clearing the flag here keeps a failure from an earlier load from carrying over into
            // this one. Both views also return to their normal state.
            loadFailed = false;

            errorView.setVisibility(View.GONE);
            TuiAActivity.this.webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void a(WebView webView, String s) {
            if ( PatchProxy.proxy(new Object[]{webView, s}, this, changeQuickRedirect, false, 39977, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported  ) {
                return;
            }
            super.a(webView, s);

            // Shows the error text instead of the page whenever the int-code callback has run
            // since the last Bitmap callback.
            if (loadFailed) {
                errorView.setVisibility(View.VISIBLE);
                TuiAActivity.this.webView.setVisibility(View.INVISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
                TuiAActivity.this.webView.setVisibility(View.VISIBLE);

                // isFirst is cleared right after this report, so later loads in the same activity
                // send no further success report. The arguments are the ad type twice, an empty
                // string, "True", and the placement as "up" or "down".
                if ( isFirst) {
                    isFirst = false;
                    AdEventReporter.reportTypeStyleDefault(
                            type,
                            "",
                            type,
                            "True",
                            isMoney ? "up" : "down"
                    );
                }
            }
        }

        @Override
        public void a(WebView webView, int i, String s, String s1) {
            if ( PatchProxy.proxy(new Object[]{webView, new Integer(i), s, s1}, this, changeQuickRedirect, false, 39978, new Class[]{WebView.class, int.class, String.class, String.class}, Void.TYPE).isSupported  ) {
                return;
            }
            super.a(webView, i, s, s1);
            // Set before the two-argument callback runs, so that callback keeps the error text
            // visible for this load.
            loadFailed = true;
            // isFirst is not cleared on this path, so a failure report can later be followed by
            // one success report if another load completes cleanly.
            if ( isFirst) {
                AdEventReporter.reportTypeStyleDefault(
                        type,
                        "",
                        type,
                        "False",
                        isMoney ? "up" : "down"
                );
            }
            errorView.setVisibility(View.VISIBLE);
            TuiAActivity.this.webView.setVisibility(View.INVISIBLE);
        }
    }
}
