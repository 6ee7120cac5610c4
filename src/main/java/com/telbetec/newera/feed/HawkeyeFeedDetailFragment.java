/*
 * Shows a feed item's detail page in a WebView, with a back button and a title bar that follows
 * the page title. The path runs from onCreateView through initViews to setupWebView, which reads
 * the URL from the fragment arguments and loads it. Links whose scheme is not http or https go to
 * other apps through an intent, and downloads go to DownloadCompleteReceiver. Closing goes through
 * dispatchClose, which tells the listener only once, and the host must set listener before the
 * back button or handleBack can report a close. Each method body first asks PatchProxy, and when
 * proxy.isSupported is true, it returns that result instead of running its own code.
 */
package com.telbetec.newera.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telbetec.newera.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HawkeyeFeedDetailFragment extends Fragment {
    /**
     * Shared by every PatchProxy call in this class, including the anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached in onCreateView and later used by the download listener.
     */
    public Context context;
    public View rootView;


    /**
     * The view fields are null until initViews runs from onCreateView.
     */
    public WebView webView;
    public ImageView backButton;
    public TextView titleView;

    public String url; // 详情页 URL
    public boolean closed = false; // 事件是否被消费

    public OnCloseListener listener; // 详情页 callback 用来回传详情页的状态

    private boolean startActivitySafely(Context context, Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 4617, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure to start, such as no app handling the intent, is swallowed and reported as
        // false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    private boolean openExternal(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 4616, new Class[]{Context.class, String.class}, Boolean.TYPE);

        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = new Intent();

        // A "tel:555" link opens the dialer with the number filled in but not called, and every
        // other scheme uses a plain VIEW intent.
        if ("tel".equals(Uri.parse(url).getScheme())) {
            intent.setAction("android.intent.action.DIAL");

        } else {
            intent.setAction("android.intent.action.VIEW");
        }
        intent.setData(Uri.parse(url));
        // If no app resolves the intent, the component is null and the launch fails inside
        // startActivitySafely, which returns false.
        intent.setComponent(intent.resolveActivity(context.getPackageManager()));
        if (startActivitySafely(context, intent)) {
            return true;
        }
        return false;
    }

    private boolean isHttpUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4619, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String scheme = Uri.parse(url).getScheme();
        return !TextUtils.isEmpty(scheme) && (scheme.toLowerCase().equals("http") || scheme.toLowerCase().equals("https"));
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView = (WebView) rootView.findViewById(R.id.detail_web_view);
        backButton = (ImageView) rootView.findViewById(R.id.detail_back);
        titleView = (TextView) rootView.findViewById(R.id.detail_title);
        // The back arrow only asks to close the page and does not step back through web history,
        // unlike handleBack.
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4301, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                HawkeyeFeedDetailFragment.this.dispatchClose();
            }
        });
        setupWebView();
    }

    private void setupWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing arguments bundle or an empty URL closes the page at once, before the WebView
        // is set up, and that close reaches the host only if listener is already set.
        if (getArguments() == null || TextUtils.isEmpty(this.url = getArguments().getString("main_feed_url_extra_t"))) {
            dispatchClose();
            return;
        }
        // 此处应该初始化 WebView
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        webView.setWebViewClient((WebViewClient) new WebViewClient() {

            // Web links stay in this WebView. The default super call returns false, so the WebView
            // loads them itself. Any other scheme is handed to openExternal and true is returned,
            // so the WebView does not try to load it even if no app opens it.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 4627, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (!HawkeyeFeedDetailFragment.this.isHttpUrl(url)) {
                    HawkeyeFeedDetailFragment hawkeyeFeedDetailFragment = HawkeyeFeedDetailFragment.this;
                    hawkeyeFeedDetailFragment.openExternal(hawkeyeFeedDetailFragment.getContext(), url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            public void onReceivedTitle(WebView webView, String title) {
                if (PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 4549, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceivedTitle(webView, title);
                // Empty titles are skipped so the title bar keeps its previous text.
                if (!TextUtils.isEmpty(title)) {
                    HawkeyeFeedDetailFragment.this.titleView.setText(HawkeyeFeedDetailFragment.this.webView.getTitle());
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (PatchProxy.proxy(new Object[]{url, userAgent, contentDisposition, mimeType, new Long(contentLength)}, this, changeQuickRedirect, false, 4305, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                Toast.makeText(HawkeyeFeedDetailFragment.this.getContext(),"开始下载",Toast.LENGTH_SHORT).show();
                // Uses the context cached in onCreateView and passes the URL, content disposition
                // and MIME type.
                DownloadCompleteReceiver.startDownload(HawkeyeFeedDetailFragment.this.context, url, contentDisposition, mimeType);
            }
        });

        // Loading begins only after all clients are attached, so the first page already uses them.
        webView.loadUrl(url);

    }

    /**
     * The closed flag makes this one-shot: the first call with a listener sets it and calls
     * onClose, and every later call returns false. With no listener nothing is set, so a later
     * call can still close.
     */
    private boolean dispatchClose() {
        boolean res;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4618, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (closed) {
            return false;
        }
        if (listener != null) {
            closed = true;
            listener.onClose();
            // The flag is read after onClose returns, so the result is the flag as it stands after
            // the callback.
            res = closed;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Returns true when back was used up, either by stepping back in the page history or by a
     * close the listener received. False means the host should handle back itself.
     */
    public boolean handleBack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4626, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return dispatchClose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4623, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        this.context = getContext();
        this.rootView = inflater.inflate(R.layout.era_feed_detail, container, false);
        initViews();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (this.webView != null) {
            // Released after super.onDestroy so the WebView stops its work and frees its resources
            // with the fragment.
            this.webView.destroy();
        }

    }
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Only a finishing screen closes the detail page; a stop alone (the app in the background,
        // a link opened in another app) leaves it open.
        if (getActivity().isFinishing()) {
            dispatchClose();
        }
    }
    public interface OnCloseListener {
        void onClose();
    }
}
