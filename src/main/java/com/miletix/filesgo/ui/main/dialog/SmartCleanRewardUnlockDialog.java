package com.miletix.filesgo.ui.main.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.zenlenix.ui.dialog.BaseDialogFragment;
import com.zenlenix.utils.AppStateUtils;
import com.zenlenix.utils.ToastUtils;
import com.ads.sdk.AdDisplayListener;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AdSource;
import com.ads.sdk.AppContext;
import com.ads.sdk.ConfigProxy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import com.ads.sdk.RewardAdCallback;
import com.ads.sdk.RewardAdHelper;
import com.ads.sdk.RewardUnlockEvent;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.StatReporter;
import kotlin.jvm.internal.StringCompanionObject;
import com.miletix.filesgo.R;
import com.miletix.filesgo.vip.pay.IAPViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.wxapi.VipChecker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.lorvaria.mediation.openapi.RewardItem;
import org.lorvaria.mediation.openapi.RewardAd;

/**
 * 广告 解锁 智能清理
 */
public final class SmartCleanRewardUnlockDialog extends BaseDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView videoDescText;
    private TextView videoNumText;
    private TextView unlockTimeText;
    private ImageView videoIconView;
    private ImageView loadingIconView;
    private TextView priceText;
    private TextView countDownText;

    private ForegroundColorSpan highlightSpan;
    private CountDownTimer countDownTimer;
    private int adNumLimit;
    private boolean adLoading;
    private boolean adShowing;
    private long openTime;

    private final Lazy payViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(IAPViewModel.class),
            new ActivityStoreProvider(this),
            new ActivityFactoryProvider(this));

    private HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, bundle}, this, changeQuickRedirect, false, 45470, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, bundle);
        setCancelOnTouchOutside(false);
        setFixedSize(-1, -1);
        return inflateView(R.layout.dialog_home_reward_unlock, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 45471, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        videoNumText = view.findViewById(R.id.home_reward_unlock_video_num_tv);
        videoDescText = view.findViewById(R.id.home_reward_unlock_video_desc_tv);
        unlockTimeText = view.findViewById(R.id.home_reward_unlock_time);
        videoIconView = view.findViewById(R.id.home_reward_unlock_video_icon_iv);
        loadingIconView = view.findViewById(R.id.home_reward_unlock_video_loading_icon_iv);
        priceText = view.findViewById(R.id.home_reward_unlock_video_price_tv);
        countDownText = view.findViewById(R.id.time_count_down);
        view.findViewById(R.id.home_reward_unlock_close_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 45505, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                SmartCleanRewardUnlockDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.home_reward_unlock_video_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 45512, new Class[]{View.class}, Void.TYPE).isSupported || AppStateUtils.isFastClick()) {
                    return;
                }
                SmartCleanRewardUnlockDialog.access$showRewardAd(SmartCleanRewardUnlockDialog.this);
                AdEventReporter.reportNameContainerSource("Intelligence_Clear", "Ad_Button", "");
            }
        });
        highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_button_normal));
        // The ad limit is read from the same config key and default that onResume and isShowReward
        // use, so all three agree on when unlocking is done.
        adNumLimit = ConfigProxy.getInt("home_reward_unlock.prop", "smart_clean_reward_unlock_ad_num", 1);
        updateViews();
        if (priceText != null) {
            TextPaint paint = priceText.getPaint();
            if (paint != null) {
                // 17 is STRIKE_THRU_TEXT_FLAG (16) plus ANTI_ALIAS_FLAG (1), so the price is drawn
                // struck through.
                paint.setFlags(17);
            }
        }
        AdEventReporter.reportEvent("Ad_Window", "", "Intelligence_Clear");
        openTime = SystemClock.elapsedRealtime();
    }

    private final void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adShowing = false;
        int totalAdNum = SharedPrefsUtil.getInt(getContext(), "sp_key_smart_clean_reward_remain_ad_num", 0);
        if (countDownText != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            String string = getString(R.string.string_time_count_down);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.string_time_count_down)");
            String format = String.format(locale, string, Arrays.copyOf(new Object[]{"3"}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
            countDownText.setText(format);
        }
        // Remaining ads to watch is the limit minus the watched count. For example, a limit of 3
        // with 1 watched shows 2. A negative value becomes 1, so the text never shows a negative
        // number.
        int adNum = adNumLimit - totalAdNum;
        if (adNum < 0) {
            adNum = 1;
        }
        if (videoNumText != null) {
            videoNumText.setText(String.valueOf(adNum));
        }
        SpannableString spannableString = new SpannableString(
                context.getString(R.string.smart_clean_reward_unlock_ad_num, adNum));
        // Highlights characters 1 to 3 of the formatted string. This assumes the resource text is
        // at least 3 characters long, or setSpan throws.
        spannableString.setSpan(highlightSpan, 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (videoDescText != null) {
            videoDescText.setText(spannableString);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (videoIconView != null) {
            videoIconView.setVisibility(View.VISIBLE);
        }
        if (loadingIconView != null) {
            loadingIconView.setVisibility(View.GONE);
        }
        boolean alreadySell = false;
        updateViews();
        int totalAdNum = ConfigProxy.getInt("home_reward_unlock.prop", "smart_clean_reward_unlock_ad_num", 1);
        // The reward callback has already raised the count while the ad played. Once it reaches
        // the limit, resuming closes the dialog as unlocked instead of loading another ad.
        if (SharedPrefsUtil.getInt(getContext(), "sp_key_smart_clean_reward_remain_ad_num", 0) >= totalAdNum) {
            alreadySell = true;
        }
        if (alreadySell) {
            ToastUtils.showCustomToast(AppContext.getAppContext(), "智能清理解锁成功",
                    1);
            EventBus.getDefault().post(new RewardUnlockEvent());
            dismiss();
            AdEventReporter.reportEvent("Ad_Success", "", "Intelligence_Clear");
        } else {
            requestRewardAd();
        }
        // A new timer is built on every resume; onPause cancels the previous one. 3500 ms with
        // 1000 ms ticks shows roughly 3, 2, 1 before onFinish shows the ad automatically.
        countDownTimer = new CountDownTimer(3500L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 45462, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }
                // Seconds left, taken modulo 60. For example, 2400 ms gives "2".
                String second = String.valueOf(millisUntilFinished / 1000 % 60);
                TextView time_count_down = SmartCleanRewardUnlockDialog.access$getCountDownText$p(SmartCleanRewardUnlockDialog.this);
                if (time_count_down != null) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                    String string = SmartCleanRewardUnlockDialog.this.getString(R.string.string_time_count_down);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.string_time_count_down)");
                    String format = String.format(locale, string, Arrays.copyOf(new Object[]{second}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                    time_count_down.setText(format);
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45463, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The fragment may already be detached when the timer fires, so the ad is shown
                // only while a context exists.
                if (getContext() != null) {
                    SmartCleanRewardUnlockDialog.access$showRewardAd(SmartCleanRewardUnlockDialog.this);
                }
            }
        };
        // While a load is in flight the timer is not started here. onSuccess starts it once the ad
        // is ready.
        if (!adLoading && countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (loadingIconView != null) {
            loadingIconView.clearAnimation();
        }
        if (videoIconView != null) {
            videoIconView.setVisibility(View.VISIBLE);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * adShowing guards against showing twice, whether from the button or the timer. It is cleared
     * again if no loaded ad is available, and by updateViews on the next resume.
     */
    private final void showRewardAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adShowing) {
            return;
        }
        adShowing = true;
        String adPos = ConfigProxy.getString("main_ads_config.prop", "smart_clean_reward_ad_pos", "");
        // Takes the cached ad for slot 2, which is the same slot requestRewardAd loads.
        RewardAd ad = RewardAdHelper.Companion.getInstance().takeAd(2);
        boolean available = false;
        if (ad != null) {
            available = ad.isAdLoaded();
        }
        if (available) {
            ad.setEventListener(rewardAdListener);
            ad.show();
            StatReporter.reportAdAction("RewardVideo", "SmartCleanReward",
                    "AD_Show", "SmartCleanReward", adPos);
        } else {
            adShowing = false;
            Toast.makeText(AppContext.getAppContext(), "广告加载失败,请重试！", Toast.LENGTH_SHORT).show();
            requestRewardAd();
        }
    }

    /**
     * adLoading keeps a single load in flight. Both callbacks clear it, so a failed load can be
     * retried later.
     */
    private final void requestRewardAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adLoading) {
            return;
        }
        adLoading = true;
        String adPos = ConfigProxy.getString("main_ads_config.prop", "smart_clean_reward_ad_pos", "");
        StatReporter.reportAdAction("RewardVideo", "SmartCleanReward",
                "AD_PV", "SmartCleanReward", adPos);

        RewardAdHelper.Companion.getInstance().loadAd(2, null, new RewardAdCallback() {


            @Override
            public void onError(MediationAdError errorCode, AdSource adInfo) {
                if (PatchProxy.proxy(new Object[]{errorCode, adInfo}, this, changeQuickRedirect, false, 45464, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                if (SmartCleanRewardUnlockDialog.policy.isLogEnabled()) {
                    Log.i("SmartCleanRewardUnlockDialog", "onLoadFailed: " + errorCode);
                }
                SmartCleanRewardUnlockDialog.access$setAdLoading$p(SmartCleanRewardUnlockDialog.this, false);
            }

            @Override
            public void onSuccess(RewardAd ad, boolean fromCache) {
                if (PatchProxy.proxy(new Object[]{ad, Byte.valueOf(fromCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45465, new Class[]{RewardAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(ad, "ad");
                if (SmartCleanRewardUnlockDialog.policy.isLogEnabled()) {
                    Log.i("SmartCleanRewardUnlockDialog", "onLoadSuccess: ");
                }
                SmartCleanRewardUnlockDialog.access$setAdLoading$p(SmartCleanRewardUnlockDialog.this, false);
                // If the user has not started an ad yet, the countdown restarts from the full
                // duration now that an ad is ready.
                if (!SmartCleanRewardUnlockDialog.access$isAdShowing$p(SmartCleanRewardUnlockDialog.this)) {
                    CountDownTimer timer = SmartCleanRewardUnlockDialog.access$getCountDownTimer$p(SmartCleanRewardUnlockDialog.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    CountDownTimer restartTimer = SmartCleanRewardUnlockDialog.access$getCountDownTimer$p(SmartCleanRewardUnlockDialog.this);
                    if (restartTimer != null) {
                        restartTimer.start();
                    }
                }
                AdEventReporter.reportSourceName("IntelligenceClear", "Ad_Fill_Window");
            }
        });
    }

    private final AdDisplayListener rewardAdListener = new AdDisplayListener() {


        @Override
        public void onAdShown() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
        }

        // Each earned reward adds one to the watched count and stamps the unlock time. That stamp
        // starts the window checked in isShowReward.
        @Override
        public void onAdReady(RewardItem reward) {
            if (PatchProxy.proxy(new Object[]{reward}, this, changeQuickRedirect, false, 45488, new Class[]{RewardItem.class}, Void.TYPE).isSupported) {
                return;
            }
            int totalAdNum = SharedPrefsUtil.getInt(getContext(), "sp_key_smart_clean_reward_remain_ad_num", 0) + 1;
            SharedPrefsUtil.putInt(getContext(), "sp_key_smart_clean_reward_remain_ad_num", totalAdNum);
            SharedPrefsUtil.putLong(getContext(), "sp_key_smart_clean_reward_video_unlock_time", System.currentTimeMillis());
        }
    };

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Reports how long the dialog was open, measured with elapsedRealtime from onViewCreated
        // so wall clock changes do not affect it.
        AdEventReporter.reportWindowDuration("Window_Time", null, "IntelligenceClear", SystemClock.elapsedRealtime() - openTime);
    }

    public static final void access$showRewardAd(SmartCleanRewardUnlockDialog $this) {
        if (PatchProxy.proxy(new Object[]{$this}, null, changeQuickRedirect, true, 45481, new Class[]{SmartCleanRewardUnlockDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        $this.showRewardAd();
    }

    public void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45484, new Class[0], Void.TYPE).isSupported || this._$_findViewCache == null) {
            return;
        }
        this._$_findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        clearViewCache();
    }

    public static final TextView access$getCountDownText$p(SmartCleanRewardUnlockDialog $this) {
        return $this.countDownText;
    }

    public static final boolean getDEBUG$cp() {
        return debugEnabled;
    }

    private static final boolean debugEnabled;

    public static final RewardUnlockPolicy policy;

    static {
        debugEnabled = false;
        policy = new RewardUnlockPolicy(null);
    }

    public static final CountDownTimer access$getCountDownTimer$p(SmartCleanRewardUnlockDialog $this) {
        return $this.countDownTimer;
    }

    public static final void access$setAdLoading$p(SmartCleanRewardUnlockDialog $this, boolean loading) {
        $this.adLoading = loading;
    }

    public static final boolean access$isAdShowing$p(SmartCleanRewardUnlockDialog $this) {
        return $this.adShowing;
    }

    public static final class RewardUnlockPolicy {

        public static ChangeQuickRedirect changeQuickRedirect;

        private RewardUnlockPolicy() {
        }

        public RewardUnlockPolicy(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isLogEnabled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45466, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return getDEBUG$cp();
        }

        /**
         * Decides whether the dialog should be offered. The checks run in order: feature switch,
         * VIP, the time window since the last unlock, then whether enough ads are already watched.
         * It also resets the stored count when the window has expired.
         */
        public final Boolean isShowReward() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45467, new Class[0], Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A remote config value of 0 turns the feature off. Any other value, including the
            // default 1, leaves it on.
            if (ConfigProxy.getInt("home_reward_unlock.prop", "smart_clean_reward_unlock", 1) == 0) {
                if (isLogEnabled()) {
                    Log.d("SmartCleanRewardUnlockDialog", "isShowReward -> 云控关闭");
                }
                return false;
            }
            VipChecker vipChecker = VipChecker.getInstance();
            Intrinsics.checkNotNullExpressionValue(vipChecker, "PayViewModel.getInstance()");
            if (vipChecker.isVip()) {
                if (isLogEnabled()) {
                    Log.d("SmartCleanRewardUnlockDialog", "isShowReward -> VIP 免广告");
                }
                return false;
            }
            long openTime = SharedPrefsUtil.getLong(AppContext.getAppContext(), "sp_key_smart_clean_reward_video_unlock_time", 0L);
            int interval = ConfigProxy.getInt("home_reward_unlock.prop", "smart_clean_reward_unlock_ad_range_time", 24);
            long now = System.currentTimeMillis();
            long diff = now - openTime;
            if (openTime > 0) {
                // Inside the window the user stays unlocked and no dialog is needed. A negative
                // diff, such as after the clock is set back, falls through and resets the count.
                // For example, with the default 24 hours the window is 86,400,000 ms.
                if (diff > 0 && diff < interval * 3600000L) {
                    return false;
                }
                // The last unlock is older than the window, so the watched count starts again from
                // zero before it is compared with the limit.
                SharedPrefsUtil.putInt(AppContext.getAppContext(), "sp_key_smart_clean_reward_remain_ad_num", 0);
            }
            int totalAdNum = ConfigProxy.getInt("home_reward_unlock.prop", "smart_clean_reward_unlock_ad_num", 1);
            if (SharedPrefsUtil.getInt(AppContext.getAppContext(), "sp_key_smart_clean_reward_remain_ad_num", 0) >= totalAdNum) {
                if (isLogEnabled()) {
                    Log.d("SmartCleanRewardUnlockDialog", "isShowReward -> 已解锁");
                }
                return false;
            }
            return true;
        }
    }
}
