/*
 * A fragment that shows one feed page in a WebView, with a back button and a title taken from the
 * page. onCreateView inflates the layout and calls initViews, which wires the views and calls
 * setupWebView to read the URL from the arguments and load it. http and https links stay in the
 * WebView, other schemes become dial or view intents, and page downloads go to
 * DownloadCompleteReceiver.startDownload. The fragment never removes itself. The back button, a
 * missing URL, back with no history and onStop all call notifyClosed, which leaves closing to the
 * CloseListener set by the host. Static helpers let the anonymous inner classes reach private
 * members.
 */
package com.galmera.locker.sdk;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LockerFeedDetailFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the main_feed_url_extra_t argument in setupWebView.
     */
    public String feedUrl;
    public WebView webView;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Set by the host through setCloseListener. While it is null, close requests have no effect.
     */
    public CloseListener closeListener;

    public Context context;
    public View rootView;

    public interface CloseListener {
        void onClose();
    }

    /**
     * Static bridge that lets the back button's listener reach the private notifyClosed.
     */
    public static void finishFragment(LockerFeedDetailFragment lockerFeedDetailFragment) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lockerFeedDetailFragment}, null, changeQuickRedirect, true, 10740, new Class[]{LockerFeedDetailFragment.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        lockerFeedDetailFragment.notifyClosed();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when context is not an Activity, because starting an
     * activity from any other context requires it. Any exception, such as no matching activity, is
     * reported as false.
     */
    private boolean startIntentSafely(Context context, Intent intent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 10737, new Class[]{Context.class, Intent.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A tel: URL becomes ACTION_DIAL and any other scheme becomes ACTION_VIEW. For example,
     * tel:123 opens the dialer with 123, while a geo: URL is sent as a view intent.
     */
    private boolean handleUri(Context context, String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 10736, new Class[]{Context.class, String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Intent intent = new Intent();
        if ("tel".equals(Uri.parse(url).getScheme())) {
            intent.setAction(Intent.ACTION_DIAL);
        } else {
            intent.setAction(Intent.ACTION_VIEW);
        }
        intent.setData(Uri.parse(url));
        // resolveActivity picks the target component now. If nothing matches, it returns null, and
        // startIntentSafely then reports the failed start as false.
        intent.setComponent(intent.resolveActivity(context.getPackageManager()));
        // After a successful start, the active SLPowerActivity, if there is one, has its
        // isDismissed flag set to true.
        if (startIntentSafely(context, intent)) {
            SLPowerActivity powerActivity = SLPowerActivity.activeInstance;
            if (powerActivity != null) {
                powerActivity.isDismissed = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Static bridge used by the WebViewClient to reach the private handleUri.
     */
    public static boolean handleUriFor(LockerFeedDetailFragment lockerFeedDetailFragment, Context context, String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lockerFeedDetailFragment, context, url}, null, changeQuickRedirect, true, 10742, new Class[]{LockerFeedDetailFragment.class, Context.class, String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return lockerFeedDetailFragment.handleUri(context, url);
    }

    /**
     * Static bridge used by the WebViewClient to reach the private isWebUrl.
     */
    public static boolean isWebUrlFor(LockerFeedDetailFragment lockerFeedDetailFragment, String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lockerFeedDetailFragment, url}, null, changeQuickRedirect, true, 10741, new Class[]{LockerFeedDetailFragment.class, String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return lockerFeedDetailFragment.isWebUrl(url);
    }

    private boolean isWebUrl(String url) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10739, new Class[]{String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return (TextUtils.isEmpty(scheme) || (!scheme.toLowerCase().equals("http") && !scheme.toLowerCase().equals("https"))) ? false : true;
    }

    public static WebView getWebView(LockerFeedDetailFragment lockerFeedDetailFragment) {
        return lockerFeedDetailFragment.webView;
    }

    /**
     * Needs rootView to be set, which is why onCreateView inflates the layout before calling this.
     */
    private void initViews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10734, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        this.webView = (WebView) this.rootView.findViewById(R.id.detail_web_view);
        this.backButton = (ImageView) this.rootView.findViewById(R.id.detail_back);
        this.titleView = (TextView) this.rootView.findViewById(R.id.detail_title);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10730, new Class[]{View.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                LockerFeedDetailFragment.finishFragment(LockerFeedDetailFragment.this);
            }
        });
        setupWebView();
    }

    public static TextView getTitleView(LockerFeedDetailFragment lockerFeedDetailFragment) {
        return lockerFeedDetailFragment.titleView;
    }

    private void setupWebView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10735, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        Bundle arguments = getArguments();
        // The assignment inside the condition stores the URL in feedUrl while it is tested. With
        // no arguments or an empty URL, the fragment asks to be closed, and no settings, clients
        // or page load are applied.
        if (arguments == null || TextUtils.isEmpty(this.feedUrl = arguments.getString("main_feed_url_extra_t"))) {
            notifyClosed();
            return;
        }
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 10731, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                }
                // Non-web URLs go to handleUri and are always reported as handled (true), even if
                // no app opens them, so the WebView never tries to load them itself. Web URLs fall
                // through to the default behaviour.
                if (!LockerFeedDetailFragment.isWebUrlFor(LockerFeedDetailFragment.this, url)) {
                    LockerFeedDetailFragment.handleUriFor(LockerFeedDetailFragment.this, LockerFeedDetailFragment.this.getContext(), url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 10732, new Class[]{WebView.class, String.class}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                super.onReceivedTitle(view, title);
                // The text shown is the WebView's getTitle(), not the title argument. An empty
                // title leaves the previous text in place.
                if (!TextUtils.isEmpty(title)) {
                    LockerFeedDetailFragment.getTitleView(LockerFeedDetailFragment.this).setText(LockerFeedDetailFragment.getWebView(LockerFeedDetailFragment.this).getTitle());
                }
            }
        });
        this.webView.setDownloadListener(new DownloadListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, userAgent, contentDisposition, mimeType, new Long(contentLength)}, this, changeQuickRedirect, false, 10733, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // Every download request starts a system download. The receiver later installs it
                // only when its MIME type is the APK type.
                Toast.makeText(LockerFeedDetailFragment.this.getContext(), "开始下载", Toast.LENGTH_SHORT).show();
                DownloadCompleteReceiver.startDownload(LockerFeedDetailFragment.this.getContext(), url, contentDisposition, mimeType);
            }
        });
        // The page is loaded last, after the clients are attached, so the first navigation already
        // passes through them.
        this.webView.loadUrl(this.feedUrl);
    }

    /**
     * Only notifies the listener. The fragment is not removed here.
     */
    private void notifyClosed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10738, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    /**
     * Not a framework callback, so the host must call it. It goes back in WebView history when
     * possible and otherwise asks to be closed.
     */
    public void onBackPressed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10746, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (this.webView == null || !this.webView.canGoBack()) {
            notifyClosed();
        } else {
            this.webView.goBack();
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10743, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        this.context = getContext();
        this.rootView = inflater.inflate(R.layout.activity_feed_detail, container, false);
        initViews();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10745, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // destroy releases the WebView, and it is not used again after this.
        super.onDestroy();
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10744, new Class[0], Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // Every stop also raises a close request, in addition to any from the back button or from
        // navigating back past the first page.
        super.onStop();
        notifyClosed();
    }
}
