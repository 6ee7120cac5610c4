package com.miletix.filesgo.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Full-screen view that shows one news page in a WebView with a back button and a title taken from
 * the page. It never removes itself; it only asks its RemoveListener to do so.
 */
public class NewsDetailView extends FrameLayout {
    private Context context;
    private WebView webView;
    private ImageView backButton;
    private TextView titleView;
    private String url;
    private RemoveListener removeListener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public NewsDetailView(Context context, String url) {
        super(context);
        this.initView(url);
    }

    private void initView(String url) {

        // Every method starts with a PatchProxy check. When a patch claims the call, the patch's
        // result is used and the body below is skipped, so keep each check first.
        if (PatchProxy.proxy(new Object[]{url}, (Object) this, changeQuickRedirect, false, 43334, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = getContext();
        this.url = url;
        // Inflation must come before the findViewById calls, which look up children of this
        // layout.
        inflate(context, R.layout.baidu_feed_news_detail, this);
        webView = findViewById(R.id.detail_web_view);
        backButton = findViewById(R.id.detail_back);
        titleView = findViewById(R.id.detail_title);

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, (Object) this, changeQuickRedirect, false, 43391, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        // This runs last because it uses webView and may call dismiss(), which needs the listener.
        // The constructor has not set a listener yet, so an empty url dismisses no one.
        setupWebView();
    }

    private void setupWebView() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 43335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty or null url means no page loads and dismiss() runs right away.
        if (!TextUtils.isEmpty(url)) {

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String string) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{webView, string}, this, changeQuickRedirect, false, 43348, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        return (boolean) patchProxyResult.result;
                    }

                    // Non-http(s) links are handed to other apps instead of the web view
                    if (!isHttpUrl(string)) {
                        // If no app can take the link, startIntent returns false. That result is
                        // ignored here, and the link is still consumed.
                        launchUrl(getContext(), string);
                        return true;
                    }

                    return super.shouldOverrideUrlLoading(webView, string);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    if (PatchProxy.proxy(new Object[]{webView, s}, (Object) this, changeQuickRedirect, false, 43390, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onReceivedTitle(webView, s);
                    if (!TextUtils.isEmpty(s)) {
                        titleView.setText(s);
                    }
                }
            });
            webView.loadUrl(url);
        } else {
            dismiss();
        }
    }

    /**
     * "tel" links open the dialer and do not call the number. Other schemes are sent as browsable
     * VIEW intents. Returns false when the activity can't be started.
     */
    private boolean launchUrl(Context context, String s) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, s}, this, changeQuickRedirect, false, 43336, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        Intent intent = new Intent();
        Uri uri = Uri.parse(s);
        if ("tel".equals(uri.getScheme())) {
            intent.setAction("android.intent.action.DIAL");
        } else {
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        intent.setData(uri);
        // If no activity resolves, the component becomes null and the implicit intent is left for
        // startActivity to resolve or reject.
        intent.setComponent(intent.resolveActivity(context.getPackageManager()));
        return startIntent(context, intent);
    }

    private boolean startIntent(Context context, Intent intent) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 43337, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isHttpUrl(String url) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 43338, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // The scheme test ignores case. A url with no scheme, such as a relative path, counts as
        // not http.
        String scheme = Uri.parse(url).getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            return (scheme.toLowerCase().equals("http") || scheme.toLowerCase().equals("https")) ? true : false;
        }
        return false;
    }

    private void dismiss() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 43339, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (removeListener != null) {
            removeListener.onRemove();
        }
    }

    public void setIRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void destroyWebView() {

        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 43340, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (webView != null) {
            webView.destroy();
        }
    }

    public void goBack() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 43341, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Goes back through the page history first and dismisses the view only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            dismiss();
        }
    }

    public void resumeWebView() {

        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 43342, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {

        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 43343, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Told when the view wants to close. The owner removes the view and should call
     * destroyWebView.
     */
    public interface RemoveListener {
        void onRemove();
    }
}
