/*
 * Shows a URL in a full-screen WebView with a back icon and an optional download button. A caller
 * starts it through launch, which puts the URL and a from-app-list flag into the intent extras.
 * onCreate inflates the layout, and initViews wires the buttons, fetches the download listener,
 * configures the WebView and then loads the URL or finishes. Link clicks pass through a
 * WebViewClient that lets web-style URLs load in place and turns every other scheme into an
 * Android intent, falling back to a market page for the intent's package. Back presses walk the
 * page history before closing, and onDestroy detaches and tears down the WebView.
 */
package org.lorvaria.ssplib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URISyntaxException;
import java.util.regex.Pattern;

public class WebViewUtilActivity extends Activity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebView webView;
    public ImageView backButton;
    public TextView downloadButton;
    /**
     * Read from the FROM_APP_LIST extra in initViews, and when true the download button is made
     * visible; it stays false when the activity has no intent.
     */
    public boolean fromAppList = false;
    /**
     * Looked up under the key LISTENER when the views are set up; if it is null, tapping the
     * download button does nothing.
     */
    public DownloadClickListener listener;


    public String defaultText = "";

    /**
     * The two extras written here, url and FROM_APP_LIST, are the ones initViews reads back. When
     * the patch proxy reports the call as supported, the method returns without starting anything.
     */
    public static void launch(Context context, String url, boolean isFromAppList) {
        if (PatchProxy.proxy(new Object[]{context, url, new Byte(isFromAppList ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1374, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WebViewUtilActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("FROM_APP_LIST", isFromAppList);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the activity_web
     * layout. configureWebView runs before the first loadUrl so that the settings and URL routing
     * already apply to the initial page.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView = findViewById(R.id.webview);
        backButton = findViewById(R.id.iv_back);
        downloadButton = findViewById(R.id.download_pop_button);
        backButton.setOnClickListener(this);
        if (downloadButton != null) {
            downloadButton.setOnClickListener(this);
        }

        listener = ListenerProvider.getListener("LISTENER");

        configureWebView();

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            fromAppList = intent.getBooleanExtra("FROM_APP_LIST", false);
            if (url == null) {
                url = intent.getData().getQueryParameter("url");
            }
            // An empty or missing URL closes the activity instead of showing a blank page.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            } else {
                finish();
            }
        }

        // Unless the activity came from the app list, the download button keeps whatever
        // visibility the layout gives it.
        if (fromAppList) {
            downloadButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Enables JavaScript, DOM storage, the database and the app cache, multiple windows, and file
     * and content access, and fixes text zoom at 100 percent. It then installs the URL-routing
     * client and a default chrome client.
     */
    private void configureWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setGeolocationEnabled(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        // Only on releases newer than JELLY_BEAN_MR1 does media playback wait for a user gesture.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        // Mixed content mode exists from LOLLIPOP on; with ALWAYS_ALLOW, HTTPS pages may load HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            private final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|ftp|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

            private boolean tryHandleByMarket(Intent intent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1371, new Class[]{Intent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                String packageName = intent.getPackage();

                if (packageName != null) {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(marketIntent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Log.e("WebViewUtilActivity", new StringBuilder("tryHandleByMarket ActivityNotFoundException: ").append(e.getLocalizedMessage()).toString());
                    }
                }
                return false;
            }

            // Returns false for web URLs so the WebView loads them. Any other scheme is parsed as
            // an intent URI and handed to another app. An unparsable URL returns true, so the
            // WebView neither loads it nor shows an error page.
            private boolean handleUrl(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1370, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (isWebUrl(url)) {
                    return false;
                }

                Intent intent;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    Log.e("WebViewUtilActivity", new StringBuilder("URISyntaxException: ").append(e.getLocalizedMessage()).toString());
                    return true;
                }

                // The intent is limited to browsable activities, and any component or selector
                // carried in the URI is cleared, so the target is picked only by resolving against
                // the package manager.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // resolveActivity can return null and leave no explicit component; the check below
                // then sends an unresolvable intent to the market fallback.
                intent.setComponent(intent.resolveActivity(getPackageManager()));
                if (getPackageManager().resolveActivity(intent, 0) == null) {
                    return tryHandleByMarket(intent);
                }

                // If startActivity still throws, false is returned and the WebView tries to load
                // the URL.
                try {
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.e("WebViewUtilActivity", new StringBuilder("ActivityNotFoundException: ").append(e.getLocalizedMessage()).toString());
                }

                return false;
            }

            private boolean isWebUrl(String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1372, new Class[]{String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                url = url.toLowerCase();
                return urlPattern.matcher(url).matches();
            }

            // Returns true when handleUrl started another app or swallowed the URL; otherwise the
            // default result lets the WebView load it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1373, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (handleUrl(view, url)) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Back steps through the WebView history first and leaves the activity only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back icon closes the activity at once, unlike the system back key, which first walks
     * page history.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1378, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.download_pop_button) {
            if (listener != null) {
                listener.onDownloadClick();
            }
        }
    }

    /**
     * The layout is set before initViews, because initViews looks up its views in that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1377, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tears down in order: detach the WebView from its parent, stop loading, turn off
        // JavaScript, clear history and display, drop child views, then destroy; super.onDestroy
        // runs last.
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

}
