package com.miletix.filesgo.ui.web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.ActivityCallbackHolder;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebActivity extends BaseActivity {

    private final boolean enabled = false;
    private WebView webView;
    private String fromSource;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40551, new Class[]{Bundle.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        // Below API 23 the light status bar flag is unavailable, so a dark gray bar keeps white
        // icons readable; from 23 on a white bar with dark icons is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.darker_gray));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_web);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40581, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                onBackPressed();
            }
        });

        // The client must be set before any load so links opened inside the page stay in this
        // WebView.
        webView = (WebView) findViewById(R.id.webview);
        setupWebViewClient();
        // With no intent the page stays blank and the activity is not finished.
        if (getIntent() == null) {
            return;
        }
        String url = getIntent().getStringExtra("url");
        fromSource = getIntent().getStringExtra("from_source");
        // An empty or missing url closes the activity at once.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40552, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Only visits started from the app return to MainActivity, which gets the same source tag;
        // every other path simply finishes.
        if (!TextUtils.isEmpty(fromSource) && "from_app".equals(fromSource)) {

            Intent lIntent = new Intent(this, MainActivity.class);
            lIntent.putExtra("from_source", "from_app");
            startActivity(lIntent);
        }
        finish();
    }

    @Override
    public void onStart() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40553, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        super.onStart();
        // Ends the previous screen's callback before registering this activity.
        ActivityCallbackHolder.getCallback().onExit();
        ActivityCallbackHolder.getCallback().onEnter(this);
    }

    private void setupWebViewClient() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40554, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 40575, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }

                // Loads every navigated url in this WebView and returns true to stop the system
                // from opening another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
