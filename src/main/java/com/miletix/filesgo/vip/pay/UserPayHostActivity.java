package com.miletix.filesgo.vip.pay;

import android.app.Activity;
import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.valnerix.AutoCleanManager;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.DialogUtils;
import com.ads.sdk.ConfirmPaidHolder;
import com.ads.sdk.CustomDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import com.ads.sdk.InterstitialAdHelper;
import kotlin.Lazy;
import com.ads.sdk.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.PayBean;
import kotlin.jvm.internal.Reflection;
import com.ads.sdk.Resource;
import com.ads.sdk.ResourceStatus;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.RubbishCleanedResultActivity;
import com.miletix.filesgo.utils.ShareUtils;
import com.miletix.filesgo.vip.pay.fragments.PayFragmentV1;
import com.miletix.filesgo.vip.pay.fragments.PayFragmentV2;
import com.miletix.filesgo.vip.pay.fragments.PayFragmentV3;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.wxapi.VipChecker;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts one of three pay fragments, starts WeChat payment through IAPViewModel, shows the result
 * dialogs and, on exit, may show an interstitial or open the cleaned-result page.
 */
public final class UserPayHostActivity extends BaseActivity implements InterstitialAdHelper.AdCallback, PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean debugMode = false;
    public static final Companion Companion = new Companion(null);
    /**
     * Wall-clock millis of the last accepted purchase click. It starts at 0, so the first click
     * always passes the debounce.
     */
    private long lastPurchaseClickTime;
    private final Handler mainHandler;
    private int payEnterType;
    /**
     * -1 means the intent set no page type. Only a positive value overrides the configured
     * payType.
     */
    private int payPageType;
    private boolean payToResult;
    /**
     * 1, 2 or 3 choose the fragment. The constructor's 2 is always replaced by loadPayTypeConfig
     * before addPayFragment reads it.
     */
    private int payType;
    private CustomDialog paySuccessDialog;
    private CustomDialog loadingDialog;
    private CustomDialog payErrorDialog;
    private PayBean selectedProduct;
    /**
     * Set when an interstitial was requested. onResume then delivers the result.
     */
    private boolean interAdPending;
    /**
     * Limits the interstitial to one attempt per activity instance.
     */
    private boolean interAdShown;
    private boolean subscriptionReported;
    /**
     * Stays "null" only until parseIntent runs. A missing extra becomes "unknown".
     */
    private String payFromSource = "null";

    public static final boolean isDebug() {
        return debugMode;
    }

    /**
     * The view model lives in this activity's ViewModelStore and is created lazily with the
     * activity's default factory.
     */
    private final Lazy viewModel$delegate =
            new ViewModelLazy(Reflection.getOrCreateKotlinClass(IAPViewModel.class),
                    new ViewModelStoreProvider(this),
                    (Function0) new DefaultViewModelFactoryProvider(this));

    public UserPayHostActivity() {
        this.payPageType = -1;
        // Bound to the main looper so the delayed finish from onDelay runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.payType = 2;
    }

    /**
     * Static bridge so the LiveData observer can reach the private error dialog.
     */
    public static final void notifyPayFailed(UserPayHostActivity userPayHostActivity) {
        if (PatchProxy.proxy(new Object[]{userPayHostActivity}, null, changeQuickRedirect, true, 45742,
                new Class[]{UserPayHostActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        userPayHostActivity.showPayErrorDialog();
    }

    /**
     * Static bridge so the success dialog listener can reach the private exitPage.
     */
    public static final void closePayPage(UserPayHostActivity userPayHostActivity) {
        if (PatchProxy.proxy(new Object[]{userPayHostActivity}, null, changeQuickRedirect, true, 45743,
                new Class[]{UserPayHostActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        userPayHostActivity.exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the rest of the method is skipped. The
        // same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 45720, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // parseIntent must run before addPayFragment, because the page type and enter type it
        // reads decide which fragment is built.
        parseIntent();
        // Sets payType from config first, so a positive intent page type can then override it in
        // addPayFragment.
        loadPayTypeConfig();
        // Registered before any purchase can start, so no ConfirmPaidHolder event is missed.
        EventBus.getDefault().register(this);
        observePayState();
        addPayFragment();
        // Allows the one-time page report in onFailure again for this instance.
        this.subscriptionReported = false;
        getViewModel().requestGoods();
    }

    private final void addPayFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: config gives 1 and the intent gives 3, so PayFragmentV3 is shown. A page type
        // of 0 or below keeps the config value.
        if (this.payPageType > 0) {
            this.payType = this.payPageType;
        }
        Fragment createFragment;
        switch (this.payType) {
            case 1:
                createFragment = PayFragmentV1.Companion.newInstance(this.payEnterType);
                break;
            case 2:
                createFragment = PayFragmentV2.Factory.newInstance();
                break;
            case 3:
                createFragment = PayFragmentV3.FACTORY.newInstance();
                break;
            // An unknown type shows V1, but payType keeps the raw value, so for 7 getPayTypeName
            // reports "unknown type = 7".
            default:
                createFragment = PayFragmentV1.Companion.newInstance(this.payEnterType);
                break;
        }
        // commitNow attaches the fragment synchronously before onCreate returns. The tag is
        // "fragment#" plus the type.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container_1, createFragment, getFragmentTag(this.payType))
                .show(createFragment)
                .setMaxLifecycle(createFragment, Lifecycle.State.RESUMED)
                .commitNow();
    }

    private final void observePayState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Bound to this activity's lifecycle, so updates arrive only while it is started and the
        // observer goes away on destroy.
        getViewModel().getPayLiveData().observe((LifecycleOwner) this, new Observer() {

            @Override
            public void onChanged(Object t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 45590,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onPayStateChanged((Resource) t);
            }

            public final void onPayStateChanged(Resource<? extends PayReq> resource) {
                if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 45591,
                        new Class[]{Resource.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResourceStatus status = resource.getStatus();
                switch (status) {
                    case LOADING:
                    case ERROR:
                        if (Companion.isDebugEnabled()) {
                            Log.e("UserPayActivity", "商品购买失败, " + resource.getMessage());
                        }
                        UserPayHostActivity.notifyPayFailed(UserPayHostActivity.this);
                        return;
                    // A SUCCESS resource must carry a PayReq. A null one throws before anything is
                    // sent.
                    case SUCCESS:
                        if (Companion.isDebugEnabled()) {
                            Log.d("UserPayActivity", "商品购买流程正常, message = " + resource.getMessage() + ", 发送请求消息到 WXPayEntryActivity");
                        }
                        IWXAPI wxApi = ShareUtils.getWxApi();
                        PayReq data = (PayReq) resource.getData();
                        if (data == null) {
                            Intrinsics.throwNpe();
                        }
                        wxApi.sendReq(data);
                        return;
                    default:
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Sent on every destroy. The price is null when no product was ever selected.
        StatsReporter.reportTypeStyle("SubscriptionPageExitButton", null, this.payFromSource, getPayTypeName(), this.selectedProduct != null ? this.selectedProduct.getGoodsPrice() : null);
        EventBus.getDefault().unregister(this);
        // Listeners are cleared so the dialogs stop referring back to this activity.
        if (this.paySuccessDialog != null) {
            CustomDialog customDialog = this.paySuccessDialog;
            if (customDialog == null) {
                Intrinsics.throwNpe();
            }
            customDialog.setListener(null);
            this.paySuccessDialog = null;
        }
        if (this.loadingDialog != null) {
            CustomDialog customDialog2 = this.loadingDialog;
            if (customDialog2 == null) {
                Intrinsics.throwNpe();
            }
            customDialog2.setListener(null);
            this.loadingDialog = null;
        }
        // Drops a pending delayed finish posted by onDelay.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    /** Opens the VIP purchase page; source names the entry for the purchase reports. */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, UserPayHostActivity.class);
        intent.putExtra("pay_from_source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Defaults when an extra is absent: source "unknown", payToResult false, enter type 1001,
        // page type -1.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("pay_from_source");
            this.payFromSource = stringExtra == null ? "unknown" : stringExtra;
            this.payToResult = getIntent().getBooleanExtra("pay_to_result", false);
            this.payEnterType = getIntent().getIntExtra("pay_enter_type", 1001);
            this.payPageType = getIntent().getIntExtra("pay_page_type", -1);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportNameContainerSource("IAPTestPurchaseExit", "", "");
        exitPage();
    }

    /**
     * Delivered on the main thread so dialogs can be shown directly. A null holder and a null data
     * field both count as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void showPayResult(ConfirmPaidHolder confirmPaidHolder) {
        if (PatchProxy.proxy(new Object[]{confirmPaidHolder}, this,
                changeQuickRedirect, false, 45732, new Class[]{ConfirmPaidHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if ((confirmPaidHolder != null ? confirmPaidHolder.data : null) == null) {
            showPayErrorDialog();
        } else {
            StatsReporter.reportNameContainerFromSource("IAPTestPurchaseSuccess", null, null);
            showPaySuccessDialog();
        }
    }

    @Override
    public void onFailure(PayBean payBean) {
        if (PatchProxy.proxy(new Object[]{payBean}, this, changeQuickRedirect,
                false, 45726, new Class[]{PayBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The subscription page report goes out at most once per activity instance. Later calls
        // only keep the flag set.
        if (!this.subscriptionReported) {
            StatsReporter.reportTextTypeDestination(this.payFromSource, "SubscriptionPage", "", "", getPayTypeName(), payBean != null ? payBean.getGoodsPrice() : null, "");
        }
        this.subscriptionReported = true;
    }

    private final String getFragmentTag(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 45727, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "fragment#" + i;
    }

    private final void loadPayTypeConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads key "i_p_t" from iap.prop and falls back to 1.
        this.payType = PropertyUtils.getInt("iap.prop", "i_p_t", 1);
    }

    /**
     * Returns false with a toast when offline, or when WeChat is not installed or is below the
     * required API level.
     */
    public boolean checkPayAvailable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45729, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Context context = (Context) this;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // The toast needs a looper on the calling thread. Without one, the offline result is
            // returned silently.
            if (Looper.myLooper() != null) {
                Toast.makeText(context, R.string.applock_gp_error_no_network, 0).show();
            }
            return false;
        }
        IWXAPI wxApi = ShareUtils.getWxApi();
        Intrinsics.checkNotNullExpressionValue(wxApi, "WXUtil.getWxApi()");
        // minimum WeChat API level that supports payment
        boolean supportsPay = wxApi.getWXAppSupportAPI() >= 570425345;
        if (AppLabelUtils.isAppInstalled(context, "com.tencent.mm") && supportsPay) {
            return true;
        }
        Toast.makeText(context, getString(R.string.not_support_wx_pay), 0).show();
        return false;
    }

    private final boolean shouldProceedPurchase() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45730, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Debounce example: after a click is accepted at 5000 ms, a click at 5800 is rejected and
        // one at 6001 passes. Only accepted clicks move the window.
        if (System.currentTimeMillis() - this.lastPurchaseClickTime <= 1000) {
            return false;
        }
        this.lastPurchaseClickTime = System.currentTimeMillis();
        StatsReporter.reportTypeStyle("SubscriptionPagePurchaseButton", null, this.payFromSource, getPayTypeName(), this.selectedProduct != null ? this.selectedProduct.getGoodsPrice() : null);
        return true;
    }

    private final IAPViewModel getViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45719, new Class[0], IAPViewModel.class);
        if (proxy.isSupported) {
            return (IAPViewModel) proxy.result;
        }
        return (IAPViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onSuccess(PayBean payBean) {
        if (PatchProxy.proxy(new Object[]{payBean}, this, changeQuickRedirect, false, 45731, new Class[]{PayBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null product is ignored. Otherwise it is stored before the checks, so later reports
        // use the latest choice even when this click is dropped.
        if (payBean != null) {
            this.selectedProduct = payBean;
            if (!shouldProceedPurchase()) {
                return;
            }
            // The debounce runs first, so a failed availability check still uses up the one-second
            // window.
            if (!checkPayAvailable()) {
                return;
            }
            // An empty price is reported as "unknown price".
            StatsReporter.reportTypeSourceEvent("IAPTestPurchaseRevenue", "", this.payFromSource, TextUtils.isEmpty(payBean.getGoodsPrice()) ? "unknown price" : payBean.getGoodsPrice());
            getViewModel().goodsPay(payBean.getGoodsId());
        }
    }

    private final void showPaySuccessDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built once and reused on later successes.
        if (this.paySuccessDialog == null) {
            this.paySuccessDialog = new CustomDialog((Context) this, R.layout.dialog_pay_success);
            String string = getString(R.string.pay_success_tips, new Object[]{"会员"});
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pay_success_tips, payTypeStr)");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
            // Colours the two characters of "会员" in the formatted text. This relies on
            // pay_success_tips containing its argument; otherwise indexOf gives -1. The flag value
            // 18 is SPAN_INCLUSIVE_INCLUSIVE.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), kotlin.text.StringsKt.indexOf((CharSequence) string, "会员", 0, false), kotlin.text.StringsKt.indexOf((CharSequence) string, "会员", 0, false) + 2, 18);
            CustomDialog customDialog = this.paySuccessDialog;
            if (customDialog == null) {
                Intrinsics.throwNpe();
            }
            customDialog.setMessage(spannableStringBuilder);
            CustomDialog customDialog2 = this.paySuccessDialog;
            if (customDialog2 == null) {
                Intrinsics.throwNpe();
            }
            customDialog2.setListener(new CustomDialog.CustomClickListener() {

                @Override
                public void onLeftClick(CustomDialog customDialog) {
                    if (PatchProxy.proxy(new Object[]{customDialog}, this, changeQuickRedirect, false, 45758,
                            new Class[]{CustomDialog.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intrinsics.checkNotNullParameter(customDialog, "dialog");
                    DialogUtils.dismissDialogSafely(customDialog);
                    UserPayHostActivity.closePayPage(UserPayHostActivity.this);
                }

                @Override
                public void onRightClick(CustomDialog customDialog) {
                    if (PatchProxy.proxy(new Object[]{customDialog}, this, changeQuickRedirect, false, 45759,
                            new Class[]{CustomDialog.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intrinsics.checkNotNullParameter(customDialog, "dialog");
                    UserPayHostActivity.closePayPage(UserPayHostActivity.this);
                }
            });
        }
        // The report, the dialog and the alarm scheduling run on every success, not only when the
        // dialog is first built.
        StatsReporter.reportTypeStyle("SubscriptionPagePurchaseSuccess", null, this.payFromSource, getPayTypeName(), this.selectedProduct != null ? this.selectedProduct.getGoodsPrice() : null);
        UiUtils.showDialog(this.paySuccessDialog);
        AutoCleanManager.getInstance().scheduleAlarms();
    }

    private final String getPayTypeName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45734, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Maps 1 to "type:default", 2 to "white" and 3 to "animation". Any other value is reported
        // with its number.
        int i = this.payType;
        if (i == 1) {
            return "type:default";
        }
        if (i == 2) {
            return "white";
        }
        if (i != 3) {
            return "unknown type = " + this.payType;
        }
        return "animation";
    }

    private final void showPayErrorDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built once. Later failures show the same dialog again.
        if (this.payErrorDialog == null) {
            CustomDialog customDialog = new CustomDialog((Context) this, R.layout.dialog_pay_error);
            this.payErrorDialog = customDialog;
            if (customDialog == null) {
                Intrinsics.throwNpe();
            }
            customDialog.setListener(new PayDialogListener());
        }
        UiUtils.showDialog(this.payErrorDialog);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Returning after a requested interstitial completes the exit and finishes the page.
        if (this.interAdPending) {
            onResult(true);
        }
    }

    private final void exitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A second exit request during finishing does nothing.
        if (isFinishing()) {
            return;
        }
        // Checks run in order: forwarding to the result page, then the VIP check, then the ad
        // switch, then the single interstitial attempt.
        if (this.payToResult) {
            onResult(true);
            return;
        }
        VipChecker vipChecker = VipChecker.getInstance();
        Intrinsics.checkNotNullExpressionValue(vipChecker, "PayViewModel.getInstance()");
        if (vipChecker.hasAd()) {
            onResult(true);
            return;
        }
        // The ad switch defaults to 1, so the interstitial is attempted unless config sets another
        // value.
        if (PropertyUtils.getInt("juhe_inter_ads_on.prop", "show_inter_ads_before_result", 1) != 1) {
            onResult(true);
        } else if (this.interAdShown) {
            onResult(true);
        } else {
            this.interAdShown = true;
            this.interAdPending = InterstitialAdHelper.showInterstitial((Context) this, (InterstitialAdHelper.AdCallback) this);
        }
    }

    @Override
    public void onResult(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false, 45739, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With payToResult set, the result page is opened with a copy of every extra from this
        // intent. This page finishes only when z is true.
        if (this.payToResult) {
            Context context = (Context) this;
            Intent intent = new Intent(context, RubbishCleanedResultActivity.class);
            if (!(getIntent() == null || getIntent().getExtras() == null)) {
                Intent intent2 = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "getIntent()");
                Bundle extras = intent2.getExtras();
                if (extras == null) {
                    Intrinsics.throwNpe();
                }
                intent.putExtras(extras);
            }
            // Put after the copied extras, so it overrides any AD_FROM_SOURCE they carried.
            intent.putExtra("AD_FROM_SOURCE", "JunkFilesResultPage");
            startActivity(intent);
            if (z) {
                finish();
                return;
            }
            return;
        }
        // Without payToResult the page always finishes, whatever z is.
        finish();
    }

    @Override
    public boolean isCanceled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45740, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The page counts as canceled once it is finishing.
        return isFinishing();
    }

    @Override
    public void onDelay(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this,
                changeQuickRedirect, false, 45741, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Finishes after j milliseconds. onDestroy removes the callback if the page is destroyed
        // first.
        this.mainHandler.postDelayed(new Runnable() {

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45751, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                UserPayHostActivity.this.finish();
            }
        }, j);
    }

    public static final void launch(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, null,
                changeQuickRedirect, true, 45746, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context must be non-null; showWxPayIcon checks it.
        Companion.showWxPayIcon(context, str);
    }

    /**
     * Static helpers reachable as UserPayHostActivity.Companion.
     */
    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        /**
         * The marker argument is ignored. The instance is created once with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isDebugEnabled() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45748, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // debugMode is a constant false, so the observer's log calls only run if that constant
            // is changed.
            return UserPayHostActivity.isDebug();
        }

        public final void showWxPayIcon(Context context, String str) {
            if (PatchProxy.proxy(new Object[]{context, str}, this,
                    changeQuickRedirect, false, 45749, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            PropertyUtils.getInt("wx_pay_icon_show.prop", "main_top_crown", 0);
        }
    }
}
