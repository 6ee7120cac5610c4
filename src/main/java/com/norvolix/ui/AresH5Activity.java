package com.norvolix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norvolix.core.ui.R;
import com.ads.sdk.AresEventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Full-screen WebView for an arbitrary URL. It reports load time and total time on screen to
 * AresEventTracker, tagged with the task id and source.
 */
public class AresH5Activity extends BaseAresActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    ProgressBar progressBar;

    String sourceFrom;
    int taskId;

    private WebView webView;

    private String url;
    private long createTime = 0;

    long pageStartTime = 0;

    /**
     * The extras set here are the ones onCreate reads back. A null or empty url closes the screen
     * at once.
     */
    public static void start(Context context, String url, int taskId, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, url, Integer.valueOf(taskId), fromSource}, null, changeQuickRedirect, true, 9906, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, AresH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from_source", fromSource);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9907, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_activity_lucky_layout);
        url = getIntent().getStringExtra("url");
        sourceFrom = getIntent().getStringExtra("from_source");
        // Falls back to -1 when the caller gave no task id.
        taskId = getIntent().getIntExtra("task_id", -1);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        createTime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onProgressChanged(WebView view, int progress) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(progress)}, this, changeQuickRedirect, false, 9905, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Progress 100 marks the end of a load. The elapsed time counts from the latest
                // onPageStarted, so each navigation is timed on its own.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    AresEventTracker.trackH5PageLoad(taskId, System.currentTimeMillis() - pageStartTime, sourceFrom);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{webView, pageUrl, favicon}, this, changeQuickRedirect, false, 9924, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(webView, pageUrl, favicon);
                // Resets the load timer for every page start, including redirects and in-page
                // navigation.
                pageStartTime = System.currentTimeMillis();
            }
        });
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a URL there is nothing to show, so the activity closes instead of staying blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The show time spans from onCreate to destruction, e.g. created at 1000 ms and destroyed
        // at 6000 ms gives 5000.
        AresEventTracker.trackH5PageShow(taskId, System.currentTimeMillis() - createTime, sourceFrom);
    }
}
