package com.miletix.filesgo.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenlenix.ui.fragment.BaseFragment;
import com.ads.sdk.GdtPlaceListener;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.gdt.widget.GDTUnionPlaceHolderView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.obvabex.common.net.NetworkUtils;

/**
 * Shows a news feed web page. Once that page has loaded, each link opens in a NewsDetailView
 * layered over the feed, and the feed comes back when that view asks to be removed.
 */
public class BaiduFeedNewsFragment extends BaseFragment implements GdtPlaceListener, NewsDetailView.RemoveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebView webView;
    private LinearLayout mainLayout;
    private FrameLayout detailLayout;
    private GDTUnionPlaceHolderView placeHolderView;
    private Context context;
    private NewsDetailView feedAdView;
    private boolean resumed2;
    // Set once the feed page has fully loaded; links are only intercepted after that
    private boolean pageLoaded = false;
    private String url = "";
    private long resumeTime = 0;
    private boolean feedHidden = true;

    public static BaiduFeedNewsFragment inflateLazyContent() {
        // When a Robust patch is installed for this method, its result replaces the body below;
        // the same guard opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 43403, new Class[0], BaiduFeedNewsFragment.class);
        if (result.isSupported) {
            return (BaiduFeedNewsFragment)result.result;
        } else {
            return new BaiduFeedNewsFragment();
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 43404, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View)result.result;
        } else {
            View rootView = inflater.inflate(R.layout.fragment_baidu_feed_news_view, container, false);
            this.initViews(rootView);
            return rootView;
        }
    }

    private void initViews(View rootView) {
        if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 43405, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.context = this.getContext();
            this.webView = rootView.findViewById(R.id.baidu_feed_web_view);
            this.placeHolderView = rootView.findViewById(R.id.place_holder_view);
            this.placeHolderView.setIGDTPlaceListener(this);
            this.mainLayout = rootView.findViewById(R.id.main_layout);
            this.detailLayout = rootView.findViewById(R.id.detail_layout);
            this.url = FeedConfig.getFeedUrl(this.context);
            // The network check comes first, so an empty URL is reported only when a connection
            // exists. 4004 is shown with no network and 4003 with no configured URL.
            if (!NetworkUtils.isNetworkAvailable(this.context)) {
                this.showErrorState(4004);
            } else if (this.url.isEmpty()) {
                this.showErrorState(4003);
            } else {
                // Shows the web view and hides the placeholder before the page starts loading.
                this.handlePause();
                this.loadWebPage();
            }

        }
    }

    private void handlePause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43406, new Class[0], Void.TYPE).isSupported) {
            this.webView.setVisibility(View.VISIBLE);
            this.placeHolderView.setVisibility(View.GONE);
        }
    }

    private void showErrorState(int errorCode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 43407, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.webView.setVisibility(View.GONE);
            this.placeHolderView.setVisibility(View.VISIBLE);
            this.placeHolderView.showError(errorCode, "");
        }
    }

    private void loadWebPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43408, new Class[0], Void.TYPE).isSupported) {
            this.webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 43125, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        super.onProgressChanged(view, newProgress);
                        // Progress runs from 0 to 100, so only a full 100 counts as loaded; after
                        // that, every navigation the page starts is treated as a tap on a feed
                        // item.
                        if (newProgress > 99) {
                            BaiduFeedNewsFragment.this.pageLoaded = true;
                        }

                    }
                }
            });
            this.webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 43179, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean)result.result;
                    } else if (!BaiduFeedNewsFragment.this.pageLoaded) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        BaiduFeedNewsFragment.this.showNativeAd(url);
                        StatsReporter.reportNameOnly("baidu_feed_news");
                        return true;
                    }
                }
            });
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            // Every call installs fresh clients and reloads the URL. A network change therefore
            // restarts the feed, and pageLoaded is cleared until the reload completes.
            this.pageLoaded = false;
            this.webView.loadUrl(this.url);
        }
    }

    private void showNativeAd(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 43409, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Each intercepted link builds a new detail view. The previous one is released only
            // through onRemove, which clears the container and destroys its web view.
            this.feedAdView = new NewsDetailView(this.context, url);
            this.feedAdView.setIRemoveListener(this);
            // -1 is MATCH_PARENT for both width and height, so the detail view fills the detail
            // container.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            this.detailLayout.addView(this.feedAdView, layoutParams);
            // The feed and the detail view are exclusive: the main layout is hidden while a detail
            // is shown, and onRemove reverses this.
            this.mainLayout.setVisibility(View.GONE);
            this.detailLayout.setVisibility(View.VISIBLE);
            this.feedHidden = false;
        }
    }

    @Override
    public void onShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43410, new Class[0], Void.TYPE).isSupported) {
            super.onShow();
            // Marks the start of the visible period whose length onHide reports.
            this.resumeTime = System.currentTimeMillis();
            this.resumed2 = true;
            if (this.feedAdView != null) {
                this.feedAdView.resumeWebView();
            }

            this.webView.onResume();
            this.beginPage("BaiduFeedNews");
        }
    }

    @Override
    public void onHide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43411, new Class[0], Void.TYPE).isSupported) {
            super.onHide();
            this.resumed2 = false;
            // Assumes onShow ran first. If it did not, resumeTime is still 0 and the duration
            // becomes the whole epoch time.
            long durationTime = System.currentTimeMillis() - this.resumeTime;
            StatsReporter.reportNameDuration("baidu_feed_news", durationTime);
            if (this.feedAdView != null) {
                this.feedAdView.pauseWebView();
            }

            this.webView.onPause();
            this.endPage("BaiduFeedNews");
        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43412, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            // The web view is set in initViews; this check only covers teardown before that ran.
            if (this.webView != null) {
                this.webView.destroy();
            }

        }
    }

    public void handleResume() {
    }

    /**
     * True only while this fragment is shown and a detail view is open over the feed.
     */
    public boolean handleStart() {
        return this.resumed2 && !this.feedHidden;
    }

    public void handleStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43413, new Class[0], Void.TYPE).isSupported) {
            if (this.feedAdView != null) {
                // Passes a back action to the open detail view, if there is one.
                this.feedAdView.goBack();
            }

        }
    }

    @Override
    public void onRemove() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43414, new Class[0], Void.TYPE).isSupported) {
            this.mainLayout.setVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.GONE);
            // Removing the views before destroying the web view means the container never holds a
            // destroyed view.
            this.detailLayout.removeAllViews();
            if (this.feedAdView != null) {
                this.feedAdView.destroyWebView();
            }

            this.feedHidden = true;
        }
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isConnected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43415, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (!NetworkUtils.isNetworkAvailable(this.context)) {
                this.showErrorState(4004);
            } else if (this.url.isEmpty()) {
                this.showErrorState(4003);
            } else {
                this.handlePause();
                this.loadWebPage();
            }

        }
    }
}
