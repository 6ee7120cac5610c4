package com.mellanor;

import com.ads.sdk.AdSource;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.BatteryUtils;
import com.ads.sdk.ActionConstants;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AppContext;
import com.ads.sdk.CallStateMonitor;
import com.ads.sdk.GridSpanConfig;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.miletix.filesgo.taskmanager.processclear.ProcessList;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.ui.BoostUtils;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.utils.ChargeHelper;
import com.telbetec.newera.activity.BaseSceneActivity;
import com.telbetec.newera.scene.receiver.LockSceneManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mellanor.model.PowerChargeInfo;
import com.mellanor.receiver.BatteryChargeRecManger;
import com.talleren.lib.cpu.CpuCooler;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Base screen shown while charging (chargeType 1001) or after charging ends. It shows the battery
 * level, an estimated time, two status rows in a list and a native ad that reloads on a timer.
 * Each method first asks PatchProxy whether a patch handles the call, and skips its own body when
 * it does.
 */
public abstract class BaseChargeActivity extends BaseSceneActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posted on the EventBus by the list buttons. Action 1 opens notification boost and action 2
     * opens the CPU scan; openFunctionEvent ignores any other value.
     */
    public static class FunctionEvent {
        int action;

        public FunctionEvent(int action) {
            this.action = action;
        }
    }

    // Ads that arrived while the activity was paused; shown on the next load.
    private static final ConcurrentLinkedQueue<MediationNativeAd> pendingAds = new ConcurrentLinkedQueue<>();
    private final ItemFactory.AdItem adItem = null;
    private Context appContext = null;
    private CommonRecyclerView recyclerView = null;
    private LayoutInflater inflater = null;
    private TextView chargeTimeView = null;
    private ImageView warningTipView = null;
    private TextView warningTitleView = null;
    private TextView warningSummaryView = null;
    private TextView fazeSizeView = null;
    private View contentView = null;
    private BatteryStatusHorizontalView batteryStatusView = null;
    private TextView levelText = null;
    private LinearLayout powerRootView = null;
    private RelativeLayout adRootLayout;
    private FrameLayout bannerContainer;
    private NativeAdContainer nativeAdContainer;
    private ImageView dislikeView;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH");

    private boolean paused = false;
    /**
     * Message 1 loads the next ad and message 2 refreshes the screen. Callers remove pending
     * messages of the same kind first, so at most one of each is queued.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 39708, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (message.what) {
                case 1:
                    BaseChargeActivity.this.loadAd(AppContext.getAppContext());
                    return;
                case 2:
                    BaseChargeActivity.this.refresh();
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * The defaults below are replaced in onCreate from SceneConfig. The delays are in seconds and
     * are multiplied by 1000 when posted.
     */
    private int adMode = 1;
    private int normalDelay = 10;
    private int nightDelay = 10;
    private int refreshMode = 1;
    private int maxRetries = 1;
    private int retryDelay = 60;
    private int retryDelaySeconds = 10;
    private LinearLayoutManager layoutManager;
    private NativeAdLoader adLoader;
    private MediationNativeAd currentAd;
    private boolean chargingNow = true;
    private String state = "charge";
    private boolean showAd = true;
    private boolean showClose = true;
    private boolean showSetting = true;
    private boolean showAppInfo = true;
    private boolean adBlocked = false;
    private long chargeDuration = 0;
    private int chargeRecord = 0;
    private int chargeType;
    private int batteryLevel = 0;
    private FrameLayout batteryFrame;
    private View settingView;
    private TextView fazeTitleView;
    private TextView middleTitleView;
    private TextView exceptTitleView;
    private TextView consumeTipView;
    private ItemFactory.ChargeSpeedItem powerItem = null;
    private ItemFactory.TemperatureItem tempItem = null;
    /**
     * Adapter callbacks for the stats list. Item types are 0 for temperature, 1 for charge speed
     * and 2 for ad, as mapped in ItemFactory.
     */
    private final CommonRecyclerView.Callback listCallback = new CommonRecyclerView.Callback() {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 39756, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            return ItemFactory.createViewHolder(context, i, BaseChargeActivity.this.inflater, viewGroup);
        }

        @Override
        public boolean onBindViewHolder(RecyclerView.ViewHolder viewHolder, RecyclerItem recyclerItem, int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder, recyclerItem, new Integer(i)}, this, changeQuickRedirect, false, 39757, new Class[]{RecyclerView.ViewHolder.class, RecyclerItem.class, Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            ((ItemFactory.ItemViewHolder) viewHolder).bind(recyclerItem);
            return true;
        }

        @Override
        public void onLoadItems(List<RecyclerItem> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 39758, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            BaseChargeActivity.this.fillItems(list);
        }
    };
    private ImageView appIconView;
    private TextView appTitleView;
    private final long startTime = 0;
    private PowerChargeInfo chargeInfo = null;

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance re-reads the extras and redraws everything as a fresh start would,
        // then queues an immediate refresh.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39669, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        readIntent(intent);
        updateVisibility();
        updateChargeInfo(ChargeHelper.getLastChargeInfo(this));
        updateBatteryInfo();
        CommonRecyclerView commonRecyclerView = this.recyclerView;
        if (commonRecyclerView != null) {
            commonRecyclerView.reload();
        }
        scheduleRefresh(0);
    }

    @Override
    public boolean showOverLockScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39671, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // chargeType and state are read before super.onCreate, so they are already set while the
        // base class initialises.
        readIntent(getIntent());
        super.onCreate(savedInstanceState);
        this.appContext = getApplicationContext();
        EventBus.getDefault().register(this);
        ChargeHelper.batteryThreshold = SceneConfig.getBatterySpeed();
        this.adMode = SceneConfig.getAdLoopOp();
        this.normalDelay = SceneConfig.getAdLoopDaySpace();
        // Negative intervals and counts from config are clamped to 0. A delay of 0 reposts the
        // message at once.
        if (this.normalDelay < 0) {
            this.normalDelay = 0;
        }
        this.nightDelay = SceneConfig.getAdLoopNightSpace();
        if (this.nightDelay < 0) {
            this.nightDelay = 0;
        }
        this.refreshMode = SceneConfig.getAdFailRepeatOp();
        this.maxRetries = SceneConfig.getAdFailRepeatCount();
        if (this.maxRetries < 0) {
            this.maxRetries = 0;
        }
        this.retryDelay = SceneConfig.getAdFailRepeatNoFillSpace();
        if (this.retryDelay < 0) {
            this.retryDelay = 0;
        }
        this.retryDelaySeconds = SceneConfig.getAdFailRepeatSpace();
        if (this.retryDelaySeconds < 0) {
            this.retryDelaySeconds = 0;
        }
        setContentView(R.layout.activity_discharge);
        setStatusBarColor3(Color.parseColor("#00000000"));
        setLightStatusBar(false);
        initItems();
        this.inflater = LayoutInflater.from(this.appContext);
        this.recyclerView = (CommonRecyclerView) findViewById(R.id.layout_battery_stat_list);
        this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        // Stacking from the end keeps the few items pinned to the bottom of the list.
        this.layoutManager.setStackFromEnd(true);
        this.recyclerView.setCallback(this.listCallback);
        this.recyclerView.refresh();
        this.chargeTimeView = (TextView) findViewById(R.id.layout_id_charge_time);
        this.warningTipView = (ImageView) findViewById(R.id.layout_id_warnning_tip);
        this.warningTitleView = (TextView) findViewById(R.id.layout_id_warnning_title);
        this.warningSummaryView = (TextView) findViewById(R.id.layout_id_warnning_summary);
        this.batteryStatusView = (BatteryStatusHorizontalView) findViewById(R.id.layout_id_battery_status);
        this.levelText = (TextView) findViewById(R.id.layout_id_battery_level);
        this.powerRootView = (LinearLayout) findViewById(R.id.power_root_view);
        this.adRootLayout = (RelativeLayout) findViewById(R.id.ads_root_layout);
        this.nativeAdContainer = (NativeAdContainer) findViewById(com.albeno.wifi.R.id.native_ad_container);
        this.bannerContainer = (FrameLayout) findViewById(com.syvidor.applock.R.id.banner_container);
        this.dislikeView = (ImageView) findViewById(R.id.img_juhe_native_dislike);
        this.fazeTitleView = (TextView) findViewById(R.id.faze_title);
        this.middleTitleView = (TextView) findViewById(R.id.power_middle_title);
        this.exceptTitleView = (TextView) findViewById(R.id.except_title);
        this.fazeSizeView = (TextView) findViewById(R.id.faze_size);
        this.consumeTipView = (TextView) findViewById(R.id.consume_tip);
        this.batteryStatusView = (BatteryStatusHorizontalView) findViewById(R.id.layout_id_battery_status);
        this.contentView = findViewById(R.id.cl_content);
        this.batteryFrame = (FrameLayout) findViewById(R.id.fl_battery);
        this.appIconView = (ImageView) findViewById(com.dranetix.av.R.id.iv_app_icon);
        this.appTitleView = (TextView) findViewById(R.id.tv_app_title);
        this.settingView = findViewById(R.id.layout_discharge_setting);
        this.settingView.setOnClickListener(this);
        scheduleRefresh(0);
        updateVisibility();
        // The ad area is sized to 16:9 of the screen width. For example, a width of 1080 gives a
        // height of 607 after truncating 607.5.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int imageHeight = (int) (screenWidth * 9 / 16.0f);
        ViewGroup.LayoutParams layoutParams = this.adRootLayout.getLayoutParams();
        layoutParams.height = imageHeight;
        this.adRootLayout.setLayoutParams(layoutParams);
        findViewById(R.id.layout_discharge_close).setOnClickListener(this);
        // The screen does not stay up over a ringing or active call; it closes right after being
        // built.
        if (CallStateMonitor.getInstance(getApplicationContext()).isRinging() || CallStateMonitor.getInstance(this.appContext.getApplicationContext()).isOffHook()) {
            finish();
        }
    }

    /**
     * Runs on message 2 and reschedules itself, so while the activity lives it repeats about every
     * 500 ms. onPause does not stop this loop; only onDestroy removes it.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (canShowAd()) {
            ActionConstants.update();
        }
        scheduleRefresh(500);
    }

    /**
     * Clears any queued refresh before posting, so repeated calls never stack up refreshes.
     */
    private void scheduleRefresh(long msec) {
        if (PatchProxy.proxy(new Object[]{new Long(msec)}, this, changeQuickRedirect, false, 39673, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.handler != null) {
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessageDelayed(2, msec);
        }
    }

    /**
     * Redraws the level and the texts for the two modes. If BatteryUtils returns no info, nothing
     * on screen changes.
     */
    private void updateBatteryInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39674, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BatteryUtils.BatteryInfo info = BatteryUtils.getBatteryInfo(getApplicationContext());
        if (info != null) {
            int level = info.level;
            // A level of 0 or below is shown as 1%.
            if (level <= 0) {
                level = 1;
            }
            String levelString = String.format(Locale.US, "%1$s%%", new Object[]{Integer.valueOf(level)});
            this.levelText.setText(levelString);
            // The problem state is first reset and then overridden by level: below 20, below 50,
            // or full at 100 and above. Levels 50 to 99 keep the reset value.
            this.batteryStatusView.setBatteryProblem(103);
            if (level < 20) {
                this.batteryStatusView.setBatteryProblem(104);
            } else if (level < 50) {
                this.batteryStatusView.setBatteryProblem(105);
            } else if (level >= 100) {
                this.batteryStatusView.setBatteryProblem(106);
            }
            findViewById(R.id.expect_save).setVisibility(View.VISIBLE);
            findViewById(R.id.expect_full).setVisibility(View.VISIBLE);
            this.batteryStatusView.setBatteryLevel(level);
            long capacity;
            // Charging mode. The big number is the count of clearable processes, and the time
            // shows the estimate until full.
            if (this.chargeType == 1001) {
                this.state = "charge";
                StatsReporter.reportNameContainerFromSource("lock_power_on", "", "desktop_popup");
                consumeTipView.setVisibility(View.VISIBLE);
                warningTitleView.setVisibility(View.VISIBLE);
                if (chargingNow) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                }
                if (level >= 100) {
                    warningTitleView.setText("充电完成");
                    batteryFrame.setBackgroundResource(R.drawable.dialog_battery_bg);
                    batteryStatusView.setVisibility(View.VISIBLE);
                    levelText.setVisibility(View.VISIBLE);
                } else {
                    batteryFrame.setBackgroundResource(R.drawable.battery_locker_charging);
                    batteryStatusView.setVisibility(View.GONE);
                    levelText.setVisibility(View.GONE);
                    warningTitleView.setText("充电守护中");
                }
                int clearCount = getClearedCount();
                fazeSizeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                fazeSizeView.setText(String.valueOf(clearCount));

                // The remaining time assumes a full charge takes 120 minutes, scaled linearly. For
                // example, level 40 gives (1 - 0.4) * 120 = 72 minutes, which is 4320 s and is
                // shown as 1时12分.
                float percent = level * 1.0f / 100.0f;
                capacity = (long) ((int) ((1.0f - percent) * ((float) 120)) * 60);
                if (level >= 100) {
                    this.chargeTimeView.setText("已充满");
                } else {
                    chargeTimeView.setText(formatDuration(capacity, false));
                }
                fazeTitleView.setText(R.string.dialog_faze_app_title);
                middleTitleView.setText(R.string.except_save_title);
                middleTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.charge_save_icon, 0, 0, 0);
                exceptTitleView.setText(R.string.except_full);
                findViewById(R.id.expect_save).setVisibility(View.GONE);
            } else {
                this.state = "charge";
                batteryFrame.setBackgroundResource(R.drawable.dialog_battery_bg);
                this.batteryStatusView.setVisibility(View.VISIBLE);
                levelText.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                warningTitleView.setText("充电结束");
                StatsReporter.reportNameContainerFromSource("lock_power_off", "", "desktop_popup");
                consumeTipView.setVisibility(View.GONE);
                if (this.chargeInfo == null) {
                    this.chargeInfo = new PowerChargeInfo();
                }
                ChargeHelper.getLastChargeInfo(getApplicationContext());
                capacity = 0;
                if (this.chargeInfo != null) {
                    capacity = this.chargeInfo.chargeTime;
                }
                fazeSizeView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // chargeInfo.chargeTime is divided by 1000 before formatting, so it is taken to be
                // in milliseconds.
                this.fazeSizeView.setText(formatDuration(capacity / 1000, false));
                long value = (long) BatteryUtils.getRemainingCapacity(getApplicationContext());
                // Estimates of 7200 s or more are capped at a fixed two-hour label. An estimate of
                // 0 or below hides the row.
                if (value >= 7200) {
                    chargeTimeView.setText("2时");
                } else if (value > 0) {
                    chargeTimeView.setText(formatDuration(value, false));
                } else {
                    findViewById(R.id.expect_full).setVisibility(View.GONE);
                }
                fazeTitleView.setText(R.string.charge_time);
                middleTitleView.setText(R.string.save_power);
                middleTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.charge_get_icon, 0, 0, 0);
            }
        }
    }

    private void initItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.powerItem = new ItemFactory.ChargeSpeedItem();
        this.tempItem = new ItemFactory.TemperatureItem();
    }

    /**
     * Unpausing before loadAd lets a queued ad be shown immediately instead of being queued again.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.paused = false;
        updateChargeInfo(ChargeHelper.getLastChargeInfo(this));
        updateBatteryInfo();
        CommonRecyclerView commonRecyclerView = this.recyclerView;
        if (commonRecyclerView != null) {
            commonRecyclerView.reload();
        }
        loadAd(AppContext.getAppContext());
    }

    /**
     * Only the ad timer is stopped. Ads that arrive while paused go to pendingAds.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        this.paused = true;
        if (this.handler != null) {
            this.handler.removeMessages(1);
        }
    }

    private void readIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39678, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // chargeType is -1 when the extra is missing, and that falls into the after-charging
        // branch.
        this.chargeType = intent.getIntExtra("extra_val", -1);
        if (this.chargeType == 1001) {
            this.state = "charge";
        } else {
            this.state = "charge";
        }
    }

    private void updateVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The value 2 is taken to mean charging. It decides whether boost buttons and the content
        // block are shown.
        this.chargingNow = getSceneType() == 2;
        this.showAd = shouldShowScene();
        this.showClose = isSceneDisabled();
        this.showSetting = isWithinInterval();
        this.showAppInfo = isPowerEnabled();
        this.adBlocked = isRepeatEnabled();
        if (this.adBlocked) {
            this.adRootLayout.setVisibility(View.GONE);
        }
        if (!this.showAd) {
            this.adRootLayout.setVisibility(View.GONE);
        }
        if (!this.showClose) {
            this.dislikeView.setVisibility(View.INVISIBLE);
        } else {
            this.dislikeView.setVisibility(View.VISIBLE);
        }
        if (!this.showSetting) {
            this.settingView.setVisibility(View.INVISIBLE);
        } else {
            this.settingView.setVisibility(View.VISIBLE);
        }
        if (!this.showAppInfo) {
            this.appTitleView.setVisibility(View.INVISIBLE);
            this.appIconView.setVisibility(View.INVISIBLE);
        } else {
            this.appTitleView.setVisibility(View.VISIBLE);
            this.appIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * info may be null. In that case the previous duration and record count stay as they were, but
     * chargeInfo is set to null.
     */
    private void updateChargeInfo(PowerChargeInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 39680, new Class[]{PowerChargeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.chargeInfo = info;
        if (info != null) {
            this.chargeDuration = info.chargeTime;
            this.chargeRecord = info.chargeLevel;
            // Speed shows 101 (normal) unless the device is charging in charge mode and boosting
            // is allowed. Only then is the stored speedState used.
            this.powerItem.state = 101;
            if (this.chargeType == 1001) {
                this.powerItem.boosting = this.chargingNow;
                if (this.chargingNow) {
                    this.powerItem.state = info.chargeType;
                    if (!BoostUtils.canBoost(AppContext.getAppContext())) {
                        this.powerItem.state = 101;
                    }
                }
            }
        }
        // A negative record count is clamped to 0.
        if (this.chargeRecord <= 0) {
            this.chargeRecord = 0;
        }
        BatteryUtils.BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo(this.appContext);
        this.tempItem.text = getTemperature() + "℃";
        this.tempItem.warning = false;
        if (this.chargeType == 1001) {
            this.tempItem.canBoost = this.chargingNow;
            if (this.chargingNow) {
                this.tempItem.warning = CpuCooler.getInstance(getApplicationContext()).isCooling();
            }
        }
        // batteryLevel keeps its previous value when no battery info is available, as in
        // updateBatteryInfo.
        if (batteryInfo != null) {
            this.batteryLevel = batteryInfo.level;
        }
    }

    private int getTemperature() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39681, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return BatteryUtils.getBatteryTemperature(getApplicationContext());
    }

    /**
     * The list always shows charge speed first and then temperature. The ad item is never added
     * here.
     */
    private void fillItems(List<RecyclerItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 39682, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        items.add(this.powerItem);
        items.add(this.tempItem);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39683, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            // trackClose runs before finish so that subclasses act while the screen is still
            // open.
            case R.id.layout_discharge_close:
                trackClose();
                finish();
                return;
            case R.id.layout_discharge_setting:
                openSetting();
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    private boolean isKeyguardLocked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39686, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null ? keyguardManager.isKeyguardLocked() : false;
    }

    @Subscribe
    public void openFunctionEvent(FunctionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 39687, new Class[]{FunctionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isKeyguardLocked()) {
            LockSceneManager.getInstance().fromKeyguard = true;
        }

        Intent intent = null;
        if (event.action == 1) {
            intent = new Intent(this.appContext, NotificationBoostActivity.class);
            intent.putExtra("key_statistic_constants_from_source", "ChargeActivity");
            startWithIntent(intent);
            finish();
        } else if (event.action == 2) {
            intent = new Intent(this.appContext, CpuScanActivity.class);
            intent.putExtra("key_statistic_constants_from_source", "ChargeActivity");
            startWithIntent(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            if (this.adLoader != null) {
                this.adLoader.destroy();
                this.adLoader = null;
            }
            if (this.currentAd != null) {
                this.currentAd.setInteractionListener(null);
                this.currentAd.destroy();
                this.currentAd = null;
            }
            if (this.handler != null) {
                this.handler.removeMessages(1);
                this.handler.removeMessages(2);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels an in-flight request first, so only one loader is active. A queued ad from
     * pendingAds is used before a new request is made.
     */
    private void loadAd(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39689, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.adLoader != null) {
            this.adLoader.destroy();
            this.adLoader = null;
        }
        if (this.adBlocked) {
            this.adRootLayout.setVisibility(View.GONE);
            return;
        } else if (!this.showAd) {
            this.adRootLayout.setVisibility(View.GONE);
            return;
        } else {
            MediationNativeAd ad = pendingAds.poll();
            if (ad != null) {
                showAd(ad);
                return;
            }
            String placementId = getSceneIconUrl();
            String any = getSceneDescription();
            // Requests one ad with a timeout of 32. The unit of the timeout is whatever
            // AdRequestConfig uses.
            AdRequestConfig adRequestConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
                    .setAdCount(1).setTimeout(32).build();
            this.adLoader = new NativeAdLoader(getApplicationContext(), placementId, any, adRequestConfig);
            this.adLoader.setAdListener(this.adListener);
            this.adLoader.load();
        }
    }

    AdStateCallback<MediationNativeAd> adListener = new AdStateCallback<MediationNativeAd>() {
        // Counts consecutive failures. A successful ad in handleAd resets it to 0.
        int retryCount;

        @Override
        public void fail(MediationAdError errorCode, AdSource adSource) {
            if (PatchProxy.proxy(new Object[]{errorCode, adSource}, this, changeQuickRedirect, false, 39753, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
                return;
            }
            // Retry rules: do nothing while finishing or paused. With refreshMode 1, retry up to
            // maxRetries times, using retryDelay for error code 10012 and retryDelaySeconds for
            // other errors. With any other refreshMode, fall back to the normal day or night loop
            // when adMode is 1.
            if (isFinishing()) {

            } else if (paused) {

            } else if (refreshMode == 1) {
                if (retryCount >= BaseChargeActivity.this.maxRetries) {

                } else if ("10012".equals(errorCode.code)) {
                    if (BaseChargeActivity.this.handler != null) {
                        BaseChargeActivity.this.handler.removeMessages(1);
                        long delay = (long) BaseChargeActivity.this.retryDelay;
                        BaseChargeActivity.this.handler.sendEmptyMessageDelayed(1, delay * 1000);
                        retryCount++;
                    }
                } else if (BaseChargeActivity.this.handler != null) {
                    BaseChargeActivity.this.handler.removeMessages(1);
                    long delay2 = (long) BaseChargeActivity.this.retryDelaySeconds;
                    BaseChargeActivity.this.handler.sendEmptyMessageDelayed(1, delay2 * 1000);
                    retryCount++;
                }
            } else if (BaseChargeActivity.this.adMode == 1 && BaseChargeActivity.this.handler != null) {
                String currentTime = BaseChargeActivity.this.getCurrentHour();
                long delay3 = (long) BaseChargeActivity.this.normalDelay;
                // Between 00 and 06 o'clock the night interval applies.
                if ("00".compareTo(currentTime) <= 0 && "06".compareTo(currentTime) >= 0) {
                    delay3 = (long) BaseChargeActivity.this.nightDelay;
                }
                BaseChargeActivity.this.handler.removeMessages(1);
                BaseChargeActivity.this.handler.sendEmptyMessageDelayed(1, delay3 * 1000);
            }
        }

        @Override
        public void succeed(AdSource adSource) {
        }

        @Override
        public void notifyState(MediationNativeAd ad, boolean isDirectReturn) {
            if (PatchProxy.proxy(new Object[]{ad, new Byte(isDirectReturn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39754, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The counter is reset even if the activity is finishing.
            this.retryCount = 0;
            if (isFinishing()) {

            } else {
                BaseChargeActivity.this.showAd(ad);
            }
        }
    };

    /**
     * While paused, the ad is queued instead of shown. Otherwise it is bound, and when adMode is 1
     * the next load is scheduled, so ads rotate on the day or night interval.
     */
    private void showAd(MediationNativeAd nativeAdInfo) {
        if (PatchProxy.proxy(new Object[]{nativeAdInfo}, this, changeQuickRedirect, false, 39690, new Class[]{MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.paused) {
            pendingAds.add(nativeAdInfo);
            return;
        }
        if (nativeAdInfo != null) {
            bindAd(nativeAdInfo);
        }
        if (this.adMode == 1 && this.handler != null) {
            String currentTime = getCurrentHour();
            long delay = (long) this.normalDelay;
            // Between 00 and 06 o'clock the night interval applies.
            if ("00".compareTo(currentTime) <= 0 && "06".compareTo(currentTime) >= 0) {
                delay = (long) this.nightDelay;
            }
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, delay * 1000);
        }
    }

    /**
     * The previous ad is detached and destroyed before it is replaced, so only one ad holds the
     * views at a time.
     */
    private void bindAd(MediationNativeAd nativeAdInfo) {
        if (PatchProxy.proxy(new Object[]{nativeAdInfo}, this, changeQuickRedirect, false, 39691, new Class[]{MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.currentAd != null) {
            this.currentAd.setInteractionListener(null);
            this.currentAd.destroy();
            this.currentAd = null;
        }
        this.currentAd = nativeAdInfo;
        if (!this.showAd) {
            this.adRootLayout.setVisibility(View.GONE);
        } else {
            this.adRootLayout.setVisibility(View.VISIBLE);
            NativeViewBinder viewBinder;
            if (nativeAdInfo.isNative()) {
                this.nativeAdContainer.setVisibility(View.VISIBLE);
                this.bannerContainer.setVisibility(View.GONE);
                viewBinder = new NativeViewBinder.NativeViewBinderBuilder(this.nativeAdContainer)
                        .titleId(R.id.ads_titile)
                        .textId(R.id.ads_summary)
                        .iconImageId(R.id.ads_icon)
                        .mainImageId(R.id.ads_image)
                        .callToActionId(R.id.call_to_action)
                        .dislikeId(R.id.img_juhe_native_dislike)
                        .adChoiceViewGroupId(com.albeno.wifi.R.id.ads_choice).build();
            } else {
                this.nativeAdContainer.setVisibility(View.GONE);
                this.bannerContainer.setVisibility(View.VISIBLE);
                // The banner container is emptied first so that a previous banner's views do not
                // remain.
                this.bannerContainer.removeAllViews();
                viewBinder = new NativeViewBinder.NativeViewBinderBuilder(this.bannerContainer)
                        .adChoiceViewGroupId(com.syvidor.applock.R.id.banner_container).build();
            }
            String title = nativeAdInfo.getTitle();
            String desc = nativeAdInfo.getText();
            String sourceName = nativeAdInfo.getSourceType();
            String adChannel = nativeAdInfo.getSourceTag();
            nativeAdInfo.prepare(viewBinder);
            nativeAdInfo.setInteractionListener(new AdInteractionListener() {

                @Override
                public void onAdImpressed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39750, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseChargeActivity.reportAdEvent(0, nativeAdInfo, "ad_impression", title, desc, adChannel, sourceName);
                }

                @Override
                public void onAdClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39751, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseChargeActivity.reportAdEvent(0, nativeAdInfo, "ad_click", title, desc, adChannel, sourceName);
                }

                @Override
                public void onAdClosed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39752, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (nativeAdInfo != null) {
                        nativeAdInfo.destroy();
                    }
                }
            });
        }
    }

    public static void reportAdEvent(int mode, MediationNativeAd ad, String action, String title, String description, String source, String sourceType) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode), ad, action, title, description, source, sourceType}, null, changeQuickRedirect, true, 39670, new Class[]{Integer.TYPE, MediationNativeAd.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportFullAdEvent("RealTimeProtection", title, action, "RealTimeProtectionPage", source, "native", sourceType, "", description, "");
    }

    /**
     * Gives the hour as a two-digit 24-hour string. It returns "00" on any failure, which counts
     * as night.
     */
    private String getCurrentHour() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39692, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return this.timeFormat.format(new Date());
        } catch (Throwable e) {
            return "00";
        }
    }

    /**
     * Seconds are shown as hours and minutes with bold 22sp numbers and 10sp units. Leftover
     * seconds are dropped once a minute exists. Examples: 3660 gives 1时1分, 3600 gives 1时, 90 gives
     * 1分, and 0 or less gives "0". Under a minute it gives 0分, or the seconds when
     * whenZeroShowSeconds is true.
     */
    public static SpannableStringBuilder formatDuration(long seconds, boolean whenZeroShowSeconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds), new Byte(whenZeroShowSeconds ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39693, new Class[]{Long.TYPE, Boolean.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder string = new SpannableStringBuilder();
        if (seconds <= 0) {
            return string.append("0");
        }
        long hour = 0;
        long minute = 0;
        long second = 0;
        long temp = seconds;
        if (temp >= 3600) {
            hour = temp / 3600;
            temp -= 3600 * hour;
        }
        if (temp >= 60) {
            minute = temp / 60;
            second = temp - (60 * minute);
        } else {
            second = temp;
        }
        String hourString = String.valueOf(hour);
        String minuteString = String.valueOf(minute);
        String secondString = String.valueOf(second);
        int textSize;
        if (hour > 0 && minute > 0) {
            string.append(hourString);
            textSize = 22;
            string.setSpan(new AbsoluteSizeSpan(22, true), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.append("时");
            string.setSpan(new AbsoluteSizeSpan(10, true), hourString.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.append(minuteString);
            string.setSpan(new AbsoluteSizeSpan(textSize, true), hourString.length() + 1, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.setSpan(new StyleSpan(Typeface.BOLD), hourString.length() + 1, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.append("分");
            string.setSpan(new AbsoluteSizeSpan(10, true), (hourString.length() + 1) + minuteString.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (hour <= 0 || minute != 0) {
            textSize = 22;
            if (hour > 0 || minute <= 0) {
                if (hour <= 0 && minute <= 0) {
                    if (whenZeroShowSeconds) {
                        string.append(secondString);
                        string.setSpan(new AbsoluteSizeSpan(22, true), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        string.append("秒");
                        string.setSpan(new AbsoluteSizeSpan(10, true), secondString.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        string.append(minuteString);
                        string.setSpan(new AbsoluteSizeSpan(textSize, true), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        string.append("分");
                        string.setSpan(new AbsoluteSizeSpan(10, true), minuteString.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                string.append(minuteString);
                string.setSpan(new AbsoluteSizeSpan(textSize, true), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.append("分");
                string.setSpan(new AbsoluteSizeSpan(10, true), minuteString.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            string.append(hourString);
            string.setSpan(new AbsoluteSizeSpan(22, true), 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string.append("时");
            string.setSpan(new AbsoluteSizeSpan(10, true), hourString.length(), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    public void setLightStatusBar(boolean dark) {
        // Below API 23 the call is a no-op.
        if (PatchProxy.proxy(new Object[]{new Byte(dark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39694, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void setStatusBarColor3(int newColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(newColor)}, this, changeQuickRedirect, false, 39695, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getWindow().setStatusBarColor(newColor);
    }

    /**
     * From API 26 the lock state is read from isKeyguardLocked, and on older versions from the
     * restricted-input mode. Any error gives false.
     */
    public static boolean isLockScreen() {
        boolean locked = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39696, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            KeyguardManager keyguardManager = (KeyguardManager) AppContext.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return keyguardManager.isKeyguardLocked();
            }
            locked = keyguardManager.inKeyguardRestrictedInputMode();
        } catch (Throwable e) {
        }
        return locked;
    }

    public static boolean canShowAd() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39697, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ActionConstants.isEnabled();
    }

    /**
     * Extra 1001 opens the charging screen; any other value opens the not-charging screen. The
     * same value is passed on as extra_val for readIntent.
     */
    public static Intent createChargeIntent(int extra) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(extra)}, null, changeQuickRedirect, true, 39698, new Class[]{Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Class<?> cls = UnPowerChargeActivity.class;
        if (extra == 1001) {
            cls = PowerChargeActivity.class;
        }
        Intent intent = new Intent(AppContext.getAppContext(), cls);
        intent.setAction("inner_action");
        intent.putExtra("extra_val", extra);
        return intent;
    }

    /**
     * Builds a new process list on every call, with empty exclusion sets, and returns its size.
     */
    private int getClearedCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39699, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        ProcessList processList = new ProcessList(this, (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE), getPackageManager(), new HashSet(), new HashMap());
        return processList.getCount();
    }

    public static class ItemFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static class AdItem implements RecyclerItem {
            public static ChangeQuickRedirect changeQuickRedirect;
            public MediationNativeAd ad;
            public AdViewHolder.AdActionListener clickListener;

            AdItem() {
            }

            @Override
            public int getItemType() {
                return 2;
            }
        }

        public static class AdViewHolder extends ItemViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final FrameLayout bannerView;
            private final NativeAdContainer adContainer;
            private final ImageView dislikeView;
            private final Context context;
            private MediationNativeAd ad;

            public interface AdActionListener {
                void onAction();
            }

            public AdViewHolder(Context context, View itemView) {
                super(itemView);
                this.context = context;
                this.adContainer = (NativeAdContainer) itemView.findViewById(com.albeno.wifi.R.id.native_ad_container);
                this.bannerView = (FrameLayout) itemView.findViewById(com.syvidor.applock.R.id.banner_container);
                this.dislikeView = (ImageView) itemView.findViewById(com.syvidor.applock.R.id.img_native_dislike);
                if (this.dislikeView != null) {
                    // The visibility is set from the span count that GridSpanConfig returns.
                    this.dislikeView.setVisibility(GridSpanConfig.getSpanCount());
                }
            }

            @Override
            public void bind(RecyclerItem data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 39661, new Class[]{RecyclerItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Items of other types and ads that are null are ignored, and the holder keeps its
                // previous views.
                if (data != null && (data instanceof AdItem)) {
                    this.ad = ((AdItem) data).ad;
                    if (this.ad != null) {
                        this.ad.getTitle();
                        this.ad.getText();
                        this.ad.getSourceType();
                        this.ad.getSourceTag();
                        NativeViewBinder viewBinder;
                        if (this.ad.isNative()) {
                            this.adContainer.setVisibility(View.VISIBLE);
                            this.bannerView.setVisibility(View.GONE);
                            viewBinder = new NativeViewBinder.NativeViewBinderBuilder(this.adContainer)
                                    .titleId(com.syvidor.applock.R.id.tv_native_ad_title)
                                    .textId(com.syvidor.applock.R.id.tv_native_ad_desc)
                                    .iconImageId(com.syvidor.applock.R.id.iv_native_icon)
                                    .mainImageId(com.syvidor.applock.R.id.iv_native_image)
                                    .callToActionId(com.syvidor.applock.R.id.btn_native_creative)
                                    .adChoiceViewGroupId(com.albeno.wifi.R.id.ads_choice)
                                    .dislikeId(com.syvidor.applock.R.id.img_native_dislike).build();
                        } else {
                            this.adContainer.setVisibility(View.GONE);
                            this.bannerView.setVisibility(View.VISIBLE);
                            this.bannerView.removeAllViews();
                            viewBinder = new NativeViewBinder.NativeViewBinderBuilder(this.bannerView)
                                    .adChoiceViewGroupId(com.syvidor.applock.R.id.banner_container).build();
                        }
                        this.ad.prepare(viewBinder);
                        this.ad.setInteractionListener(new AdInteractionListener() {

                            @Override
                            public void onAdImpressed() {
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdClosed() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39662, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                ((AdItem) data).clickListener.onAction();
                                if (AdViewHolder.this.ad != null) {
                                    AdViewHolder.this.ad.destroy();
                                }
                            }
                        });
                    }
                }
            }
        }

        public static abstract class ItemViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;

            public abstract void bind(RecyclerItem recyclerItem);

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        public static class TemperatureViewHolder extends ItemViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private ImageView statusView = null;
            private TextView titleView = null;
            private TextView summaryView = null;
            private ImageView tipView = null;
            private Context context = null;
            private final TextView buttonView;

            public TemperatureViewHolder(View itemView) {
                super(itemView);
                this.context = itemView.getContext();
                this.statusView = (ImageView) itemView.findViewById(R.id.status);
                this.titleView = (TextView) itemView.findViewById(com.miralor.R.id.title);
                this.summaryView = (TextView) itemView.findViewById(R.id.summary);
                this.tipView = (ImageView) itemView.findViewById(R.id.tip);
                this.buttonView = (TextView) itemView.findViewById(R.id.tv_btn);
                this.buttonView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39668, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        EventBus.getDefault().post(new FunctionEvent(2));
                    }
                });
            }

            @Override
            public void bind(RecyclerItem data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 39664, new Class[]{RecyclerItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Holders created for type 0 expect a TemperatureItem here; any other item throws
                // ClassCastException.
                TemperatureItem item = (TemperatureItem) data;
                if (item.warning) {
                    this.statusView.setImageResource(R.drawable.drawable_discharge_temp_high);
                    this.tipView.setImageResource(R.drawable.drawable_discharge_tips_danger);
                    this.summaryView.setText(item.text);
                    this.summaryView.setTextColor(Color.parseColor("#FF8935"));
                    // With a warning but no boost, the tip and button keep their previous
                    // visibility from an earlier bind.
                    if (item.canBoost) {
                        this.tipView.setVisibility(View.GONE);
                        this.buttonView.setVisibility(View.VISIBLE);
                        this.buttonView.setText(R.string.string_battery_locker_cpu);
                    }
                } else {
                    this.statusView.setImageResource(R.drawable.drawable_discharge_temp_normal);
                    this.tipView.setImageResource(R.drawable.drawable_discharge_tips_safe);
                    this.summaryView.setText(this.context.getString(R.string.normal));
                    this.summaryView.setTextColor(Color.parseColor("#A8FFFFFF"));
                    this.tipView.setVisibility(View.VISIBLE);
                    this.buttonView.setVisibility(View.GONE);
                }
                this.titleView.setText(this.context.getString(R.string.battery_temperature));
            }
        }

        public static class ChargeSpeedViewHolder extends ItemViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private ImageView statusView = null;
            private TextView titleView = null;
            private TextView summaryView = null;
            private ImageView tipView = null;
            private Context context = null;
            private final TextView buttonView;

            public ChargeSpeedViewHolder(View itemView) {
                super(itemView);
                this.context = itemView.getContext();
                this.statusView = (ImageView) itemView.findViewById(R.id.status);
                this.titleView = (TextView) itemView.findViewById(com.miralor.R.id.title);
                this.summaryView = (TextView) itemView.findViewById(R.id.summary);
                this.tipView = (ImageView) itemView.findViewById(R.id.tip);
                this.buttonView = (TextView) itemView.findViewById(R.id.tv_btn);
                this.buttonView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39663, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        EventBus.getDefault().post(new FunctionEvent(1));
                    }
                });
            }

            @Override
            public void bind(RecyclerItem data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 39759, new Class[]{RecyclerItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                ChargeSpeedItem item = (ChargeSpeedItem) data;
                // Only states 100 and 101 redraw the row. Other values leave the previous icons
                // and text and only set the title.
                switch (item.state) {
                    case 100:
                        this.statusView.setImageResource(R.drawable.drawable_discharge_drainages);
                        this.tipView.setImageResource(R.drawable.drawable_discharge_tips_danger);
                        this.summaryView.setText(R.string.slow_charging_speed);
                        this.summaryView.setTextColor(Color.parseColor("#FF8935"));
                        if (item.boosting) {
                            this.tipView.setVisibility(View.GONE);
                            this.buttonView.setVisibility(View.VISIBLE);
                            this.buttonView.setText(R.string.string_battery_locker_boost);
                            break;
                        }
                        break;
                    case 101:
                        this.statusView.setImageResource(R.drawable.drawable_discharge_no_drainage);
                        this.tipView.setImageResource(R.drawable.drawable_discharge_tips_safe);
                        this.summaryView.setText(R.string.normal);
                        this.summaryView.setTextColor(Color.parseColor("#A8FFFFFF"));
                        this.tipView.setVisibility(View.VISIBLE);
                        this.buttonView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                this.titleView.setText(R.string.charge_speed);
            }
        }

        public static class ChargeSpeedItem implements RecyclerItem {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int state = 101;
            public boolean boosting = false;

            ChargeSpeedItem() {
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }

        public static class TemperatureItem implements RecyclerItem {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String text = "";
            public boolean warning = false;
            public boolean canBoost = false;

            TemperatureItem() {
            }

            @Override
            public int getItemType() {
                return 0;
            }
        }

        /**
         * Types 0 and 1 share one layout. Unknown types return null, and createViewHolder passes
         * that on.
         */
        static View createItemView(Context context, int type, LayoutInflater inflater, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(type), inflater, parent}, null, changeQuickRedirect, true, 39736, new Class[]{Context.class, Integer.TYPE, LayoutInflater.class, ViewGroup.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            switch (type) {
                case 0:
                case 1:
                    return inflater.inflate(R.layout.layout_discharge_item, parent, false);
                case 2:
                    return inflater.inflate(com.dranetix.av.R.layout.layout_battery_item_ad, parent, false);
                default:
                    return null;
            }
        }

        static RecyclerView.ViewHolder createViewHolder(Context context, int type, LayoutInflater inflater, ViewGroup parent) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(type), inflater, parent}, null, changeQuickRedirect, true, 39737, new Class[]{Context.class, Integer.TYPE, LayoutInflater.class, ViewGroup.class}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            View view = createItemView(context, type, inflater, parent);
            if (view == null) {
                return null;
            }
            switch (type) {
                case 0:
                    return new TemperatureViewHolder(view);
                case 1:
                    return new ChargeSpeedViewHolder(view);
                case 2:
                    return new AdViewHolder(context, view);
                default:
                    return null;
            }
        }
    }
}
