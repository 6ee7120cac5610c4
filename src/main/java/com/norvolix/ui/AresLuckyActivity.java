package com.norvolix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norvolix.core.ui.R;
import com.ads.sdk.RewardDialogType;
import com.ads.sdk.AppContext;
import com.ads.sdk.ConfigKey;
import com.ads.sdk.RewardLoader;
import com.ads.sdk.LuckySpinBridge;
import com.ads.sdk.AccountHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import org.n.account.core.model.Account;

import java.util.Locale;

/**
 * Hosts the lucky-spin web page. The page calls back into the app through the "browserluckyspin"
 * JavaScript bridge, and the app answers by running platform.* functions in the page.
 */
public class AresLuckyActivity extends BaseAresActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int taskId;
    private String fromSource;

    private WebView webView;
    private ProgressBar progressBar;

    private long createTime = 0;
    private long pageStartTime = 0;

    public static void start(Context context, int taskId, String fromSource) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(taskId), fromSource}, null, changeQuickRedirect, true, 9831, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, AresLuckyActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from_source", fromSource);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9832, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_activity_lucky_layout);
        fromSource = getIntent().getStringExtra("from_source");
        taskId = getIntent().getIntExtra("task_id", -1);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        createTime = System.currentTimeMillis();

        // The interstitial ad starts loading before the page setup begins.
        showInterstitialAd();
        setupWebView();
    }

    private void showInterstitialAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RewardLoader adDialogFragment = new RewardLoader(this);
        adDialogFragment.load(RewardDialogType.LUCKY_ENTER_INTERSTITIAL);
    }

    private void setupWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onProgressChanged(WebView view, int progress) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(progress)}, this, changeQuickRedirect, false, 9914, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    long loadTime = System.currentTimeMillis() - pageStartTime;
                    Bundle eventParams = new Bundle();
                    eventParams.putString("name_s", "ares_lucky_page_load");
                    eventParams.putLong("duration_l", loadTime);
                    AppContext.sendEvent("Ares", 67240565, eventParams);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{webView, url, favicon}, this, changeQuickRedirect, false, 9880, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(webView, url, favicon);
                pageStartTime = System.currentTimeMillis();
            }
        });
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under this name, so renaming it breaks the page's calls.
        webView.addJavascriptInterface(new LuckySpinBridge(this), "browserluckyspin");
        loadLuckyUrl();
    }

    /**
     * Reads the URL and cookie domain from cloud config. A user who is not logged in gets no page,
     * and the activity closes.
     */
    private void loadLuckyUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = ConfigKey.CLOUD_KEY_LUCKY_URL.getValue();
        String cookieDomain = ConfigKey.CLOUD_KEY_LUCKY_URL_DOMAIN.getValue();
        // Return right after finish() so the account lookup below never runs without a login.
        if (!AccountHelper.isLoggedIn(this)) {
            finish();
            return;
        }
        Account account = AccountHelper.queryLoginAccount(this);

        // The page identifies the logged-in account through these cookies
        String vToken = "psu=" + account.sid;
        String sid = "psf=" + account.vToken;

        // Cookies must be set before loadUrl so the first request carries them.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(cookieDomain, sid);
        cookieManager.setCookie(cookieDomain, vToken);
        webView.loadUrl(url);
    }

    /**
     * Passes the spin result to the page. %s prints the boolean as true or false, so a success of
     * 50 coins runs platform.receiveReward(true,50).
     */
    public void sendReward(boolean isSuccess, int coinCount) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSuccess ? (byte) 1 : 0), Integer.valueOf(coinCount)}, this, changeQuickRedirect, false, 9836, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String callbackMethodName = String.format(Locale.getDefault(), "javascript:platform.receiveReward(%s,%d)", Boolean.valueOf(isSuccess), Integer.valueOf(coinCount));
        webView.loadUrl(callbackMethodName);
    }

    /**
     * Runs platform.receiveGiftBox with the coin count, e.g. 30 becomes receiveGiftBox(30).
     */
    public void sendGiftBox(int coinCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(coinCount)}, this, changeQuickRedirect, false, 9837, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String callbackMethodName = String.format(Locale.getDefault(), "javascript:platform.receiveGiftBox(%d)", Integer.valueOf(coinCount));
        webView.loadUrl(callbackMethodName);
    }

    /**
     * Shows or hides the page's animation mask through platform.toggleAnimationMask(true or
     * false).
     */
    public void setAnimationMask(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9838, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String callbackMethodName = String.format(Locale.getDefault(), "javascript:platform.toggleAnimationMask(%s)", Boolean.valueOf(show));
        webView.loadUrl(callbackMethodName);
    }

    /**
     * Tells the page to resume spinning.
     */
    public void continueSpin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9839, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.loadUrl("javascript:platform.continueSpin()");
    }

    public String getFromSource() {
        return fromSource;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Time on screen from onCreate to destruction, sent under the same event id as the
        // load-time event and told apart by name_s.
        long duration = System.currentTimeMillis() - createTime;
        Bundle eventParams = new Bundle();
        eventParams.putString("name_s", "ares_lucky_page_show");
        eventParams.putLong("duration_l", duration);
        AppContext.sendEvent("Ares", 67240565, eventParams);
    }
}
