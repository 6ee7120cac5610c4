package com.selritec.scanner.base;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.TransitionSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import bolts.Task;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.view.AdOverlayManager;
import com.zenlenix.glidemodel.DrawableCacheHelper;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.CustomFontTextView;
import com.zenlenix.ui.views.RoundedImageView;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.AdData;
import com.ads.sdk.AdViewHelper;
import com.ads.sdk.AppContext;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationSceneReporter;
import com.ads.sdk.ReportTracker;
import com.ads.sdk.ScanStateEvent;
import com.ads.sdk.CleanTimePrefs;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.StoragePermissionState;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ValueHolder;
import com.ads.sdk.WindowHelper;
import com.miletix.filesgo.ui.main.dialog.PermissionDialog;
import com.miletix.filesgo.ui.main.dialog.PermissionInDialog;
import com.miletix.filesgo.ui.main.fragment.EmptyPlaceholder;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.ui.result.RubbishCleanedResultActivity;
import com.miletix.filesgo.utils.DialogUtils;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.miletix.filesgo.utils.NCUtils;
import com.fennevel.master.wxapi.VipChecker;
import com.selritec.scanner.base.widget.DcTextNumView;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import org.zenlatec.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Rubbish scanning and cleaning activity.
 */
public class RubbishCleanScanActivity extends BaseEventLoggerActivity implements View.OnClickListener {

    public static long sTimestamp;
    /**
     * Bytes of junk found by the last finished scan; the list screen reads it for its 100 MiB rule.
     */
    public static long lastScanDuration;

    private Context appContext;
    private ImageView backView;
    private TextView titleView;
    private long totalSize = 0L;
    private long selectedSize = 0L;


    private int progress = 0;

    private RelativeLayout scanLayout;
    private LottieAnimationView scanLottie;
    private DcTextNumView scanSizeView;
    private CustomFontTextView scanUnitView;
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;

    private RelativeLayout cleanLayout;
    private LottieAnimationView cleanLottie;
    private DcTextNumView cleanSizeView;
    private TextView cleanUnitView;
    private LinearLayout finishLayout;
    private TextView finishSizeText;
    private TextView finishText;
    private LinearLayout iconContainer;

    private List<JunkItem> pendingItems = new ArrayList<>();
    private List<JunkItem> shownItems = new ArrayList<>();

    private int itemCount = 0;
    private JunkItem moreItem;
    private long flyDuration = 0L;
    private volatile boolean cleaned = false;
    public List<ListGroupItemForRubbish> groups = null;
    String trackId = "";

    private final Object trackLock = new Object();
    private CacheCleaner.ScanCallback scanCallback = null;

    private boolean deepClean = false;

    private boolean noPermissionNeeded = false;
    private boolean backPressed;
    private long startTime;
    private long scanDuration;

    /**
     * Every UI step runs on this handler. Scan callbacks can arrive off the main thread, so they
     * post messages here instead of touching views.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int msgWhat = msg.what;
            switch (msgWhat) {
                // One step of the icon carousel. The first icon flies out left, is refilled with
                // the next pending item, and re-enters at index 3. Each finished step posts the
                // next one, so the loop ends only when the container has no children left.
                case RUBBISH_FLY_CHILD_SPINNER:
                    // getChildCount() is called before the null check, so the null check cannot
                    // guard against a null iconContainer here.
                    if (iconContainer.getChildCount() > 0 && iconContainer != null) {
                        final View preIcon = iconContainer.getChildAt(0);
                        if (preIcon != null) {
                            // The duration per icon is sCleanDuration split across all items. With
                            // 3000 ms and 12 items, each fly takes 250 ms.
                            ViewCompat.animate(preIcon).translationX(preIcon.getWidth() * (-2)).alpha(0f).setDuration(flyDuration).withEndAction(new Runnable() {
                                @Override
                                public void run() {

                                    if (iconContainer == null) {
                                        return;
                                    }
                                    iconContainer.removeViewAt(0);

                                    JunkItem curFlyItem = null;
                                    if (pendingItems.size() > 0) {
                                        curFlyItem = pendingItems.get(0);
                                    }
                                    if (curFlyItem != null) {

                                        // The head is removed before its icon is shown, so each
                                        // pending item is displayed at most once.
                                        pendingItems.remove(curFlyItem);

                                        RoundedImageView iconView = (RoundedImageView) preIcon.getTag();
                                        iconView.setImageBitmap(null);
                                        // Synthetic items (APK, ad, memory, "more") have no
                                        // rootPath, and their groupId holds a drawable resource
                                        // id. Real cache items are drawn from their path instead.
                                        if (TextUtils.isEmpty(curFlyItem.rootPath)) {
                                            iconView.setImageResource(curFlyItem.groupId);
                                        } else {
                                            Drawable drawable = DrawableCacheHelper.getCachedDrawable(curFlyItem.rootPath);
                                            if (drawable != null) {
                                                iconView.setImageDrawable(drawable);
                                            } else {
                                                // Falls back to an APK icon loader when no drawable
                                                // could be loaded for the path.
                                                FileThumbnailLoader.loadApkIcon(AppContext.getAppContext(), iconView, curFlyItem.rootPath);
                                            }
                                        }

                                        // Once the queue is empty, the view at index 3 is dropped,
                                        // so the container shrinks by one child on every later
                                        // step. When it reaches zero children, the else branch
                                        // plays the finish animation.
                                        if (pendingItems.size() == 0) {
                                            iconContainer.removeViewAt(3);
                                        }

                                        if (preIcon == null) {
                                            return;
                                        }
                                        // The recycled view is re-inserted at index 3. This needs
                                        // at least three other children present, otherwise addView
                                        // throws IndexOutOfBoundsException.
                                        iconContainer.addView(preIcon, 3);

                                        // Posted so the view has been laid out and getWidth() is
                                        // valid before the start offset is set.
                                        preIcon.post(new Runnable() {
                                            @Override
                                            public void run() {

                                                if (preIcon == null) {
                                                    return;
                                                }

                                                preIcon.setAlpha(0f);
                                                preIcon.setTranslationX(preIcon.getWidth());

                                                // Re-entering icons settle at 0.6 alpha, not full
                                                // opacity.
                                                ViewCompat.animate(preIcon).translationX(0).alpha(0.6f).setDuration(flyDuration).start();
                                            }
                                        });

                                    }


                                    if (handler != null) {
                                        handler.sendEmptyMessage(RUBBISH_FLY_CHILD_SPINNER);
                                    }
                                }
                            }).start();
                        }
                    } else {
                        // With no icons left, the carousel is over and the finish screen takes
                        // over.
                        showFinishAnimation(true);
                    }
                    break;
                // Builds the initial icon row from pendingItems. msg.obj must be a Boolean telling
                // whether the scan views fade out or vanish at once.
                case RUBBISH_FLY_CHILD_INIT:
                    if (iconContainer == null) {
                        return;
                    }
                    boolean withAnim = (Boolean) msg.obj;

                    itemCount = pendingItems.size();
                    // Guards the division. With zero items, flyDuration keeps its previous value,
                    // 0 on first use.
                    if (itemCount > 0) {
                        flyDuration = sCleanDuration / itemCount;
                    }

                    // Up to 6 items are all shown. Beyond that the row is the first 4, a "more"
                    // placeholder and the last item, so 6 views. For example, 10 items give shown
                    // [0..3, more, 9] and leave items 4..8 pending.
                    if (itemCount <= 6) {
                        shownItems.addAll(pendingItems);
                        pendingItems.removeAll(shownItems);
                    } else {
                        shownItems.addAll(pendingItems.subList(0, 4));
                        moreItem = new JunkItem();
                        moreItem.groupId = com.miletix.filesgo.R.drawable.rubbisn_more_icon;
                        shownItems.add(moreItem);
                        shownItems.add(pendingItems.get(pendingItems.size() - 1));

                        // removeAll drops by equals. If JunkItem uses identity equality, only the
                        // shown instances leave the queue.
                        pendingItems.removeAll(shownItems);
                    }

                    for (int idx = 0; idx < shownItems.size(); idx++) {
                        JunkItem item = shownItems.get(idx);
                        View itemView = LayoutInflater.from(AppContext.getAppContext()).inflate(com.miletix.filesgo.R.layout.rubbish_data_list_item, null, false);
                        RoundedImageView rv = (RoundedImageView) itemView.findViewById(com.miletix.filesgo.R.id.rv_view);
                        itemView.setTag(rv);

                        // The last icon loses its right margin so the row ends flush.
                        if (idx == shownItems.size() - 1) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv.getLayoutParams();
                            lp.rightMargin = 0;
                            rv.setLayoutParams(lp);
                        }

                        if (TextUtils.isEmpty(item.rootPath)) {
                            rv.setImageResource(item.groupId);
                        } else {
                            Drawable drawable = DrawableCacheHelper.getCachedDrawable(item.rootPath);
                            if (drawable != null) {
                                rv.setImageDrawable(drawable);
                            } else {
                                FileThumbnailLoader.loadApkIcon(AppContext.getAppContext(), rv, item.rootPath);
                            }
                        }
                        iconContainer.addView(itemView);
                    }

                    hideScanViews(withAnim);
                    break;
                // Simulated progress, one tick per second: +10 up to 80, then +1 until 98, where
                // it stalls until the scan ends. For example 0,10,...,80,81,...,98. Once scanning
                // is false, it jumps to 100 and stops rescheduling.
                case RUBBISH_UPDATE_TEXT:
                    if (scanning) {
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                        }
                        if (progressText != null) {
                            String scanningText = getResources().getString(com.miletix.filesgo.R.string.rubbish_scan_ing, progress + "%");
                            progressText.setText(scanningText);
                        }

                        if (progress < 80) {
                            progress = progress + 10;
                            handler.sendEmptyMessageDelayed(RUBBISH_UPDATE_TEXT, 1000L);
                        } else if (progress < 98) {
                            progress = progress + 1;
                            handler.sendEmptyMessageDelayed(RUBBISH_UPDATE_TEXT, 1000L);
                        }
                    } else {
                        progress = 100;
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                        }
                        if (progressText != null) {
                            progressText.setText(getResources().getString(com.miletix.filesgo.R.string.rubbish_scan_ing, progress + "%"));
                        }
                    }
                    break;
                // Goes to the list screen with the totals. This branch is only reached if a
                // RUBBISH_FINISH message is sent. groups must be non-null here.
                case RUBBISH_FINISH:
                    scanDuration = System.currentTimeMillis() - startTime;
                    lastScanDuration = totalSize;
                    float saveFloat = StorageUtils.toMB(totalSize);
                    // Rounds the megabyte figure to two decimals for reporting. For example,
                    // 12.3456 MB becomes 12.35.
                    double mb = Math.round(saveFloat * 100.0F) / 100.0;

                    StatsReporter.reportTypeTextDuration("ScanningPage", "Junk Files", fromSource, "MainFeatures", String.valueOf(mb), scanDuration);

                    releaseAnimations();
                    Intent intent = new Intent(RubbishCleanScanActivity.this, RubbishCleanListActivity.class);
                    intent.putExtra("INTENT_TOTAL_SIZE", totalSize);
                    intent.putExtra("INTENT_SELECETED_SIZE", selectedSize);
                    intent.putExtra(KEY_EXTRA_IS_DEEP_CLEAN, deepClean);
                    intent.putExtra("key_statistic_constants_from_source", fromSource);
                    if (WindowHelper.isWindowOpaque()) {
                        TransitionSet exitTransition = new TransitionSet();
                        RubbishCleanScanActivity.this.getWindow().setExitTransition(exitTransition);
                        RubbishCleanScanActivity.this.getWindow().setSharedElementExitTransition(exitTransition);
                    }
                    // The groups are handed to the shared cache before finishing, so the list
                    // activity can read them.
                    CacheCleaner.getInstance().saveGroups(groups);
                    if (groups.isEmpty() == false) {
                        long totalCacheSize = totalSize;
                    }

                    finish();
                    break;
                // msg.obj must be a CacheCleaner.ScanCategory.
                case MSG_ONE_SCAN_DONE:
                    CacheCleaner.ScanCategory result = (CacheCleaner.ScanCategory) msg.obj;
                    applyScanItem(result);
                    break;
                // msg.obj is a [number, unit] pair from StorageUtils.splitSizeParts. parts2[0]
                // must parse as a float, or Float.valueOf throws NumberFormatException.
                case RUBBISH_FINISH_SHOW_NUM:
                    String[] parts2 = (String[]) msg.obj;
                    if (scanSizeView != null) {
                        scanSizeView.setDuration(2000L);
                        float scan_size = Float.valueOf(parts2[0]);
                        scanSizeView.animateNumber(scan_size, "%1$01.2f");
                    }
                    if (scanUnitView != null) {
                        scanUnitView.setText(parts2[1]);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private String scanName = "Junk Files";

    /**
     * Total length of the clean animation. It is static, so every instance shares the value last
     * set in onCreate.
     */
    private static long sCleanDuration = 3000L;

    private static final int RUBBISH_FLY_CHILD_SPINNER = 101;
    private static final int RUBBISH_FLY_CHILD_INIT = 103;
    private static final int RUBBISH_FINISH = 106;
    private static final int MSG_ONE_SCAN_DONE = 107;
    private static final int RUBBISH_FINISH_SHOW_NUM = 108;
    private static final int RUBBISH_UPDATE_TEXT = 109;

    private static final int RUBBISH_G_ID_CACHE = 1001;
    private static final int RUBBISH_G_ID_AD = 1002;
    private static final int RUBBISH_G_ID_PROC = 1004;
    private static final int RUBBISH_G_ID_APK = 1007;

    private final SparseIntArray doneTypes = new SparseIntArray();
    private volatile boolean scanning = false;
    /**
     * These type-id arrays are not referenced in this class.
     */
    private static final int[] PRIMARY_TYPE_IDS = {102, 109};
    private static final int[] SINGLE_TYPE_IDS = {108};
    private static final int[] OTHER_TYPE_IDS = {101, 103, 104, 105, 107, 110};

    private static final String KEY_EXTRA_IS_DEEP_CLEAN = "key_extra_is_deep_clean";
    private static final String KEY_EXTRA_DEEP_CLEAN_NOT_NEED_PERMISSION = "key_extra_deep_clean_not_need_permission";
    private boolean scanStarted;
    private String fromSource;
    private long scanStartTime;
    long createTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deepClean = getIntent().getBooleanExtra(KEY_EXTRA_IS_DEEP_CLEAN, false);
        noPermissionNeeded = getIntent().getBooleanExtra(KEY_EXTRA_DEEP_CLEAN_NOT_NEED_PERMISSION, false);
        fromSource = getIntent().getStringExtra("key_statistic_constants_from_source");
        StatsReporter.reportTextTypeDestination("JunkFilesPage", "Clean", "JunkFiles", "3020002", AdOverlayManager.getResultAdsConfig(305), "PV", "");
        AdOverlayManager.getInstance().loadNativeAd(303, this, null, 32);
        AdOverlayManager.getInstance().loadInterstitialAd(700, this, null);
        InterstitialManager.getInstance(getApplicationContext()).preloadAd(3);

        groups = ListGroupItemForRubbish.loadDefaults(getApplicationContext());

        int summaryTime = PropertyUtils.getInt("clean_size_ratio.prop", "c_clean_time", 3);
        // A non-positive configured time is clamped to 1 second. For example, 0 gives 1000 ms and
        // 3 gives 3000 ms.
        sCleanDuration = (summaryTime <= 0 ? 1 : summaryTime) * 1000L;

        appContext = getApplicationContext();
        // Registered here and unregistered in onDestroy. This also happens on the cooldown
        // early-return path, so the unregister there is still needed.
        EventBus.getDefault().register(this);
        setContentView(com.miletix.filesgo.R.layout.activity_rubbish_scan);
        initViews();

        // Deep and normal scans have separate cooldowns. While cooling down, no scan runs and the
        // finish screen is shown straight away with a zero-size result.
        if (deepClean) {
            SpStore.putBoolean(RubbishCleanScanActivity.this, "SP_FIRST_SHOW_RUBBISH_PERMISSION_CLEAN", true);
            if (!CleanTimePrefs.isMoreCleanDue(appContext)) {
                showFinishAnimation(false);
                ReportTracker.reportResult(appContext, "complete", 0L, false, "system", 0L);
                StatReporter.reportClickWithType("ProcessCreate", "Activity", "JunkClean", fromSource, "Cooling");
                return;
            }
        } else {
            if (!CleanTimePrefs.isCleanDue(appContext)) {
                showFinishAnimation(false);
                ReportTracker.reportResult(appContext, "complete", 0L, false, "system", 0L);
                StatReporter.reportClickWithType("ProcessCreate", "Activity", "JunkClean", fromSource, "Cooling");
                return;
            }
        }

        StatReporter.reportClickWithType("ProcessCreate", "Activity", "JunkClean", fromSource, "Active");
        // Despite the variable name, true means the storage permission is missing, so the guide
        // dialog is shown.
        boolean hasPermission = StoragePermissionState.hasNoStoragePermission(RubbishCleanScanActivity.this);

        if (hasPermission != false) {
            showPermissionGuide();
        } else {
            // Reuses groups cached by an earlier scan instead of scanning again.
            if (CacheCleaner.getInstance().getGroups() != null) {
                loadCachedGroups();
            } else {
                startScanning();
                scanStarted = true;
            }
        }
        handleIntentExtras(getIntent());

        CleanHelper.scheduleRefresh(appContext);
        if (TextUtils.isEmpty(getIntent().getStringExtra("key_statistic_constants_name")) == false) {
            String type = getIntent().getStringExtra("key_statistic_constants_type");
        }
        ScanPrefs.markJunkSizeUsed(getApplicationContext());
        ScanPrefs.saveScanTime(getApplicationContext());
        EventBus.getDefault().post(new ScanStateEvent(5));

        if ("Notification".equals(getIntent().getStringExtra("key_statistic_constants_from_source"))) {
            StatsReporter.reportActionTrigger("Junk Files", "Notific Event", NCUtils.getInstance().junkSource, NCUtils.getInstance().totalSize + "", "Click");
        }

        StatsReporter.reportNameContainerFromSource("Scanning_SpecialEffects", null, "Immediately_Clear");
    }

    /**
     * Rebuilds pendingItems and totalSize from the cached groups, then goes straight to the icon
     * carousel with no fade. Empty or zero-size groups are removed from the cached list itself.
     */
    private void loadCachedGroups() {
        scanLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        groups = CacheCleaner.getInstance().getGroups();

        Iterator<ListGroupItemForRubbish> iterator = groups.iterator();
        while (iterator.hasNext()) {
            ListGroupItemForRubbish group = iterator.next();

            if (group.children == null || group.children.isEmpty() || group.totalSize == 0L) {
                iterator.remove();
                continue;
            }

            totalSize += group.totalSize;
            Iterator<JunkItem> citer = group.children.iterator();

            // Only cache items with a path get their own icon. Every APK, ad or process group adds
            // a single shared icon.
            if (group.categoryId == RUBBISH_G_ID_CACHE) {
                while (citer.hasNext()) {
                    JunkItem ci = citer.next();

                    if (TextUtils.isEmpty(ci.rootPath)) {
                        continue;
                    }

                    pendingItems.add(ci);
                }
            }

            if (group.categoryId == RUBBISH_G_ID_APK) {
                JunkItem item = new JunkItem();
                item.groupId = com.miletix.filesgo.R.drawable.rubbish_regular_icon;
                pendingItems.add(item);
            }

            if (group.categoryId == RUBBISH_G_ID_AD) {
                JunkItem item = new JunkItem();
                item.groupId = com.miletix.filesgo.R.drawable.rubbish_ad_icon;
                pendingItems.add(item);
            }

            if (group.categoryId == RUBBISH_G_ID_PROC) {
                JunkItem item = new JunkItem();
                item.groupId = com.miletix.filesgo.R.drawable.rubbish_memory_icon;
                pendingItems.add(item);
            }
        }

        // Passes false because the scan views are already hidden above.
        handler.sendMessage(handler.obtainMessage(RUBBISH_FLY_CHILD_INIT, Boolean.valueOf(false)));
    }

    private void showPermissionGuide() {
        PermissionInDialog permissionInDialog = new PermissionInDialog(RubbishCleanScanActivity.this, false);

        permissionInDialog.setCallback(new PermissionDialog.OnGrantedListener() {
            @Override
            public void onGranted() {
                // The dialog callback re-checks the permission. It finishes with a toast if the
                // permission is still missing, otherwise it starts the scan.
                boolean hasP = StoragePermissionState.hasNoStoragePermission(RubbishCleanScanActivity.this);

                if (hasP != false) {
                    Toast.makeText(RubbishCleanScanActivity.this, com.dranetix.av.R.string.usage_access_permission_fail_toast, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    EventBus.getDefault().post(new ValueHolder(1));
                    startScanning();
                }
            }
        });
        permissionInDialog.updateDesc();
        DialogUtils.showDialogSafely(permissionInDialog);

        StatReporter.reportExposure("PermissionGuide", "Popup", "Permission", "JunkClean");
    }

    private void handleIntentExtras(Intent intent) {
        if (intent != null && 1 != intent.getIntExtra("NOTIFICATION_EXTRA", 0)) {
            if (deepClean) {
                scanName = "TURBO CLEAN";
            }
        }
    }

    private void initViews() {
        setStatusBarColor(getResources().getColor(com.dranetix.av.R.color.color_10BE84));
        setLightStatusBar(false);
        backView = (ImageView) findViewById(com.fennevel.master.R.id.iv_back);
        LinearLayout main = (LinearLayout) findViewById(com.syvidor.applock.R.id.title_layout);
        main.setBackgroundColor(getResources().getColor(org.evvemex.off.R.color.translucent));
        titleView = (TextView) findViewById(com.fennevel.master.R.id.tv_title);
        titleView.setText(com.miletix.filesgo.R.string.junk_files);
        titleView.setTextColor(getResources().getColor(com.syvidor.applock.R.color.white));
        backView.setImageResource(com.miletix.filesgo.R.drawable.icon_title_white_back);
        scanLayout = (RelativeLayout) findViewById(com.miletix.filesgo.R.id.rl_scan);
        scanLottie = (LottieAnimationView) findViewById(com.miletix.filesgo.R.id.lv_scan);
        scanSizeView = (DcTextNumView) findViewById(com.miletix.filesgo.R.id.tv_scan_size);
        scanUnitView = (CustomFontTextView) findViewById(com.miletix.filesgo.R.id.tv_scan_unit);
        progressLayout = (LinearLayout) findViewById(com.miletix.filesgo.R.id.ll_pb);
        progressBar = (ProgressBar) findViewById(com.miletix.filesgo.R.id.pb_bar);
        progressText = (TextView) findViewById(com.miletix.filesgo.R.id.tv_pb);
        cleanLayout = (RelativeLayout) findViewById(com.miletix.filesgo.R.id.rl_clean);
        cleanLottie = (LottieAnimationView) findViewById(com.miletix.filesgo.R.id.lv_clean);
        // Makes the clean area square, as tall as the screen is wide.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cleanLayout.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = width;
        cleanLayout.setLayoutParams(layoutParams);
        cleanSizeView = (DcTextNumView) findViewById(com.miletix.filesgo.R.id.tv_clean_size);
        cleanUnitView = (TextView) findViewById(com.miletix.filesgo.R.id.tv_clean_unit);
        finishLayout = (LinearLayout) findViewById(com.miletix.filesgo.R.id.ll_finish);
        finishSizeText = (TextView) findViewById(com.miletix.filesgo.R.id.tv_finish_size);
        finishText = (TextView) findViewById(com.miletix.filesgo.R.id.tv_finish);
        ViewCompat.setTransitionName(finishLayout, "RESULT");
        iconContainer = (LinearLayout) findViewById(com.miletix.filesgo.R.id.rv_view);
        if (deepClean) {
            titleView.setText(com.miletix.filesgo.R.string.string_clean_system_cache);
        }
        backView.setOnClickListener(this);

        String action = getIntent().getStringExtra("key_notification");
        if (!TextUtils.isEmpty(action)) {
            NotificationSceneReporter.reportScene(action);
        }

        NotificationCanceller.cancelByKey(getApplicationContext(), "key_not_rubbish");
    }

    /**
     * Switches from scan to clean. It fades or hides the scan views, starts the carousel once
     * iconContainer is laid out, and runs the actual clean on a background thread in parallel with
     * the animation.
     */
    private void hideScanViews(final boolean withAnim) {
        StatsReporter.reportNameContainerFromSource("Clear_SpecialEffects", null, "Immediately_Clear");

        // Any failure from releasing the lottie drawing cache is swallowed on purpose, so teardown
        // never breaks the transition.
        scanLottie.cancelAnimation();
        try {
            scanLottie.destroyDrawingCache();
        } catch (java.lang.Throwable e) {

        }
        if (withAnim) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(250L);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (scanLayout != null) {
                        scanLayout.setVisibility(View.GONE);

                        showCleanAnimation();
                    }
                }
            });
            scanLayout.startAnimation(fadeOut);
        } else {
            if (scanLayout != null) {
                scanLayout.setVisibility(View.GONE);

                showCleanAnimation();
            }
        }

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(250L);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
        progressLayout.startAnimation(fadeOut);

        iconContainer.post(new Runnable() {

            @Override
            public void run() {
                if (iconContainer != null) {
                    iconContainer.setVisibility(View.VISIBLE);
                    // Slides the whole row in from its own width to 0 before the first fly step is
                    // posted.
                    TranslateAnimation tra = new TranslateAnimation(Animation.ABSOLUTE, iconContainer.getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);

                    tra.setDuration(300L);
                    tra.setInterpolator(new AccelerateInterpolator());
                    iconContainer.startAnimation(tra);

                    if (handler != null) {
                        handler.sendEmptyMessage(RUBBISH_FLY_CHILD_SPINNER);
                    }
                }
            }

        });
        // finishScanAndCollect works on groups from a worker thread while the handler still reads
        // pendingItems on the main thread.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                finishScanAndCollect();
                return null;
            }
        });
    }

    /**
     * Shows the found size and then counts it down to 0 over sCleanDuration, which lines up with
     * the carousel's total run time.
     */
    private void showCleanAnimation() {
        cleanLayout.setVisibility(View.VISIBLE);
        String[] parts = StorageUtils.splitSizeParts(totalSize);

        cleanSizeView.setFormattedNumber(Float.valueOf(parts[0]), "%1$01.2f");
        cleanUnitView.setText(parts[1]);

        Animation scaleIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setDuration(350L);
        scaleIn.setInterpolator(new AccelerateInterpolator());

        scaleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cleanLottie != null) {
                    cleanLottie.playAnimation();
                }
                if (cleanSizeView != null) {
                    cleanSizeView.setDuration(sCleanDuration);
                    cleanSizeView.animateNumber(0f, "%1$01.2f");
                }
            }
        });

        cleanLayout.startAnimation(scaleIn);
    }

    /**
     * Final screen. It can be reached from the cooldown path with no scan, so totalSize may be 0,
     * and the size text is then left unset. After 1 second it moves on to the ad or the result
     * page.
     */
    private void showFinishAnimation(final boolean withAnim) {
        // Returns early if the views are not initialized yet.
        if (cleanLayout == null) {
            return;
        }

        StatsReporter.reportNameContainerFromSource("Finish_SpecialEffects", null, "Immediately_Clear");
        scanLottie.cancelAnimation();
        try {
            scanLottie.destroyDrawingCache();
        } catch (java.lang.Throwable e) {

        }
        scanLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        cleanLottie.cancelAnimation();
        try {
            cleanLottie.destroyDrawingCache();
        } catch (java.lang.Throwable e) {

        }

        if (totalSize > 0L) {
            finishSizeText.setText(getResources().getString(com.miletix.filesgo.R.string.rubbish_clean_finish, StorageUtils.formatBytes(totalSize)));
        }

        if (withAnim) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(350L);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (cleanLayout != null) {
                        cleanLayout.setVisibility(View.GONE);
                    }
                }
            });
            cleanLayout.startAnimation(fadeOut);
        } else {
            if (cleanLayout != null) {
                cleanLayout.setVisibility(View.GONE);
            }
        }

        finishLayout.setVisibility(View.VISIBLE);

        Animation scaleIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setDuration(350L);
        scaleIn.setInterpolator(new AccelerateInterpolator());

        finishLayout.startAnimation(scaleIn);

        if (handler != null) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    showInterstitialAndFinish();
                }
            }, 1000L);
        }
    }

    private boolean resultShown = false;

    /**
     * Shows the result page and, when enabled and an ad is loaded, the interstitial on top of it.
     * resultShown keeps the ad path from running twice, for example after a back press. The non-ad
     * config path is not guarded this way.
     */
    private void showInterstitialAndFinish() {
        if (this.isFinishing()) {
            return;
        }
        long lastEnterVipPayTime = SpStore.getLong(this, "sp_key_enter_vip_pay_last_time", 0L);
        // 86400000 ms is 24 hours since the last VIP pay screen. The prop read below has its
        // result discarded.
        boolean isExpired = System.currentTimeMillis() - lastEnterVipPayTime > 86400000L;
        if (!VipChecker.getInstance().isVip() && isExpired) {
            PropertyUtils.getInt("wx_pay_icon_show.prop", "main_top_crown", 0);
        }
        int isUseStandardInterVersion = PropertyUtils.getInt("juhe_inter_ads_on.prop", "show_inter_ads_before_result", 1);

        if (isUseStandardInterVersion != 1) {
            openResultPage(true);
            return;
        }
        if (resultShown) {
            return;
        }
        resultShown = true;
        int isNeedCloseButton = PropertyUtils.getInt("result_fullscreen_interstitial_ads_config.prop", "interstitial_feed_ad_first_display", 0);
        final InterstitialAd ad = AdOverlayManager.getInstance().pollInterstitialAd(700);
        if (ad == null) {
            openResultPage(true);
        } else {
            // Passes false so the result page opens without finishing here yet. finish() is called
            // after the ad is prepared.
            openResultPage(false);
            if (isFinishing()) {
                return;
            }
            ViewGroup ad_layout = AdViewHelper.createAdView(700, ad.getNativeAd(), getApplicationContext());
            AdViewBinder viewBinder = new AdViewBinder.AdViewBinderBuilder(ad_layout).titleId(com.albeno.wifi.R.id.big_ads_app_name).textId(com.albeno.wifi.R.id.big_ads_desc).iconImageId(com.albeno.wifi.R.id.big_ads_icon).mainImageId(com.albeno.wifi.R.id.big_ads_img).callToActionId(com.albeno.wifi.R.id.big_ads_btn).adSourceId(com.albeno.wifi.R.id.resule_ads_source).closeId(com.albeno.wifi.R.id.result_ads_close).build();
            ad.setBackgroundColor(com.fennevel.master.R.color.color_main);
            ad.bindView(viewBinder);
            final String title = ad.getTitle();
            final String content = ad.getText();
            final String iconUrl = ad.getIconUrl();
            final String btnName = ad.getNativeAd() == null ? null : ad.getNativeAd().getCallToAction();
            if (ResultCommonTransitionActivity.outReportEnabled) {
                StatsReporter.reportFullAdEvent("OutJunkFiles", title, "ad_show", "JunkFilesTransitionPage", btnName, "interstitial", btnName, "", content, "");
            }
            ResultCommonTransitionActivity.reportAdEvent(700, ad, "ad_show", title, content, btnName, iconUrl);
            ad.setAdData(new AdData() {
                @Override
                public void onAdShown() {
                    if (ResultCommonTransitionActivity.outReportEnabled) {
                        StatsReporter.reportFullAdEvent("OutJunkFiles", title, "ad_impression", "JunkFilesTransitionPage", btnName, "interstitial", btnName, "", content, "");
                    }
                    ResultCommonTransitionActivity.reportAdEvent(700, ad, "ad_impression", title, content, btnName, iconUrl);
                }

                @Override
                public void onAdClicked() {
                    if (ResultCommonTransitionActivity.outReportEnabled) {
                        StatsReporter.reportFullAdEvent("OutJunkFiles", title, "ad_click", "JunkFilesTransitionPage", btnName, "interstitial", btnName, "", content, "");
                    }
                    ResultCommonTransitionActivity.reportAdEvent(700, ad, "ad_click", title, content, btnName, iconUrl);
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad goes back through onBackPressed. With cleaned true, that
                    // re-enters showInterstitialAndFinish, which is then blocked by isFinishing or
                    // resultShown.
                    onBackPressed();
                    AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                }
            });
            finish();
        }
    }

    private boolean animationsReleased = false;

    /**
     * Starts the result activity with the size labels. A zero total shows the "optimized" title
     * and an empty body. showFinish controls whether this activity finishes immediately.
     */
    private void openResultPage(boolean showFinish) {
        final Intent resultIntent = new Intent(this, RubbishCleanedResultActivity.class);
        final Bundle extras = new Bundle();
        // Always false here, whatever deepClean is.
        extras.putBoolean("key_extra_is_deep_clean", false);
        if (totalSize == 0L) {
            extras.putString("commontransition_bottomtitle_text",
                    getString(com.miletix.filesgo.R.string.string_optimized));
        } else {
            extras.putString("commontransition_bottomtitle_text",
                    StorageUtils.formatBytes(totalSize));
        }
        if (totalSize == 0L) {
            extras.putString("commontransition_bottomcontent_text",
                    "");
        } else {
            extras.putString(
                    "commontransition_bottomcontent_text",
                    getString(com.miletix.filesgo.R.string.junk_cleaned));
        }
        extras.putString("key_statistic_constants_from_source", getIntent().getStringExtra("key_statistic_constants_from_source"));
        resultIntent.putExtras(extras);
        resultIntent.putExtra("key_statistic_constants_from_container", "Junk Files");
        resultIntent.putExtra("RESULT_TYPE", 303);
        resultIntent.putExtra("AD_INTERACTION_TYPE", 700);
        resultIntent.putExtra("AD_FROM_SOURCE", "JunkFilesResultPage");
        startActivity(resultIntent);
        if (showFinish) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (backView == v) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (cleaned) {
                showInterstitialAndFinish();
            } else {
                if (ResultCommonTransitionActivity.outReportEnabled) {
                    showExitAd();
                } else {
                    super.onBackPressed();
                    backPressed = true;
                }
            }
        } catch (java.lang.Throwable e) {

        }
    }

    private void markTypeDone(int type) {
        // doneTypes is written from scan callbacks, so access is synchronized on the array itself.
        synchronized (doneTypes) {
            doneTypes.put(type, 1);
        }
    }

    /**
     * Starts the scan once. The scanning flag stops a second start, for example from the
     * permission callback, and the fake progress ticker starts right away.
     */
    private void startScanning() {
        if (scanning) {
            return;
        }

        scanning = true;
        if (handler != null) {
            handler.sendEmptyMessage(RUBBISH_UPDATE_TEXT);
        }
        scanCallback = new CacheCleaner.ScanCallback() {
            @Override
            public void onProgress(String pkgName, int proc, long size) {

            }

            @Override
            public void onRequestDone(int category) {
                markTypeDone(category);
            }

            @Override
            public void onCategory(CacheCleaner.ScanCategory result) {
                int categoryId = result.categoryId;
                // Categories 1003, 1006 and 1008-1018 are not counted here
                if (categoryId != 1003 && categoryId != 1006) {
                    switch (categoryId) {
                        case 1008:
                        case 1009:
                        case 1010:
                        case 1011:
                        case 1012:
                        case 1013:
                        case 1014:
                        case 1015:
                        case 1016:
                        case 1017:
                        case 1018:
                            break;
                        default:
                            // Process memory is scaled by a configured percent, clamped to 1..100,
                            // with 25 as the default for non-positive values. For example, 400 MB
                            // at 25% counts as 100 MB, and the selected size is scaled the same
                            // way.
                            if (RUBBISH_G_ID_PROC == result.categoryId) {
                                int temp = PropertyUtils.getInt("clean_size_ratio.prop", "c_ratio", 25);
                                int process = temp > 0 ? (temp > 100 ? 100 : temp) : 25;
                                float itemSize = result.totalSize;
                                float ratio = process / 100.0F;
                                result.totalSize = (long) (itemSize * ratio);
                                result.selectedSize = (long) (result.selectedSize * ratio);
                            }

                            totalSize += result.totalSize;
                            // Each item re-sends the running total so the on-screen number can
                            // animate upward.
                            String[] parts = StorageUtils.splitSizeParts(totalSize);

                            if (handler != null) {
                                handler.sendMessage(handler.obtainMessage(RUBBISH_FINISH_SHOW_NUM, parts));
                            }

                            selectedSize += result.selectedSize;

                            applyScanItem(result);
                            break;
                    }
                }
            }

            @Override
            public void onFinished() {
                // The total is published before the carousel starts. Moving to the clean stage is
                // delayed 2 s so the final number can be seen.
                CacheCleaner.getInstance().setTotalSize(totalSize);

                Bundle paramMove = new Bundle();
                paramMove.putString("name_s", "Time");
                paramMove.putString("container_s", "Activity");
                paramMove.putString("from_source_s", "JunkFilesPage");
                AnalyticsTracker.getInstance().getEventLogger().withTrackId(trackId).logEvent(67240565, paramMove);

                handler.sendMessageDelayed(handler.obtainMessage(RUBBISH_FLY_CHILD_INIT,
                        Boolean.valueOf(true)), 2000L);

                SpStore.putLong(appContext, "sp_key_rubbish_size", totalSize);
                CacheCleaner.getInstance().saveGroups(groups);
                // Cleared before re-posting RUBBISH_UPDATE_TEXT, so that tick snaps progress to
                // 100 and stops. Pending ticks are removed first to avoid one more increment.
                scanning = false;

                if (handler != null) {
                    handler.removeMessages(RUBBISH_UPDATE_TEXT);
                    handler.sendEmptyMessage(RUBBISH_UPDATE_TEXT);
                }

                MainFragment.totalCleanSize = totalSize;

                String[] parts = StorageUtils.splitSizeParts(totalSize);

                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(RUBBISH_FINISH_SHOW_NUM, parts));
                }

                // Reports the duration once, then resets it to 0 so a repeat callback does not
                // report it again.
                if (scanStartTime > 0L) {
                    long durr = System.currentTimeMillis() - scanStartTime;
                    if (durr > 0L) {
                        StatReporter.reportDuration("ScanningPage", "JunkClean", durr);
                    }
                    scanStartTime = 0L;
                }
            }
        };
        CacheCleaner cc = CacheCleaner.getInstance();
        cc.registerCallback(scanCallback);

        trackId = "track-" + System.currentTimeMillis();
        AnalyticsTracker.getInstance().getEventLogger().startTrack(trackId);

        scanStartTime = System.currentTimeMillis();
        // The callback is registered before the scan starts, so no early results are missed.
        cc.startScan(false);
        ReportTracker.track(appContext, "phone", trackLock);
    }

    /**
     * Copies one result into its matching group. A group whose result is empty or zero-size is
     * removed. Zero-size children are pruned, the rest get their parent link, and display icons
     * are queued the same way loadCachedGroups does it.
     */
    private void applyScanItem(CacheCleaner.ScanCategory result) {
        Iterator<ListGroupItemForRubbish> groupIterator = groups.iterator();

        while (groupIterator.hasNext()) {
            ListGroupItemForRubbish group = groupIterator.next();

            if (result.categoryId != group.categoryId) {
                continue;
            }

            group.sortState = 101;
            group.totalSize = result.totalSize;

            group.children = result.rubbishItems;

            if (group.children == null || group.children.isEmpty() || group.totalSize == 0L) {
                groupIterator.remove();
                continue;
            }

            Iterator<JunkItem> junkIterator = group.children.iterator();
            while (junkIterator.hasNext()) {
                JunkItem ci = junkIterator.next();

                if (ci.size == 0L) {
                    junkIterator.remove();
                } else {
                    ci.rubbishParent = group;
                }


                // Runs for every child, including ones just removed for zero size, so a zero-size
                // cache child with a path is still queued for display.
                if (group.categoryId == RUBBISH_G_ID_CACHE) {
                    if (!TextUtils.isEmpty(ci.rootPath)) {
                        pendingItems.add(ci);
                    }
                }
            }

            if (group.categoryId == RUBBISH_G_ID_APK) {
                JunkItem item = new JunkItem();
                item.groupId = com.miletix.filesgo.R.drawable.rubbish_regular_icon;
                pendingItems.add(item);
            }

            if (group.categoryId == RUBBISH_G_ID_AD) {
                JunkItem item = new JunkItem();
                item.groupId = com.miletix.filesgo.R.drawable.rubbish_ad_icon;
                pendingItems.add(item);
            }

            if (group.categoryId == RUBBISH_G_ID_PROC) {
                JunkItem item = new JunkItem();
                item.groupId = com.miletix.filesgo.R.drawable.rubbish_memory_icon;
                pendingItems.add(item);
            }

            group.refreshSortState();
        }
    }

    /**
     * Stops both lottie views. Errors are swallowed because this also runs during onDestroy. The
     * flag is set after the work, so the release itself is never skipped.
     */
    private void releaseAnimations() {
        try {
            if (scanLottie != null) {
                scanLottie.cancelAnimation();
                scanLottie.destroyDrawingCache();
            }
            if (cleanLottie != null) {
                cleanLottie.cancelAnimation();
                cleanLottie.destroyDrawingCache();
            }
        } catch (java.lang.Throwable e) {
        }

        if (animationsReleased) {
            return;
        }
        animationsReleased = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is unregistered first, so late scan results cannot post to this handler
        // after teardown. This is followed by dropping every queued message and runnable.
        CacheCleaner.getInstance().unregisterCallback(scanCallback);
        releaseAnimations();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        ReportTracker.cancelTrack(appContext, "phone", trackLock);
        // Only after a plain back press is the interstitial prepared here, even though the
        // activity is being destroyed. Expired ads are skipped.
        if (backPressed) {
            final InterstitialAd ad = AdOverlayManager.getInstance().pollInterstitialAd(700);
            if (ad != null) {
                if (ad.isExpired()) {
                    return;
                }
                ViewGroup rootV = (ViewGroup) View.inflate(AppContext.getAppContext(), com.albeno.wifi.R.layout.layout_interaction_ad, null);
                AdViewBinder viewBinder = new AdViewBinder.AdViewBinderBuilder(rootV).titleId(com.albeno.wifi.R.id.big_ads_app_name).textId(com.albeno.wifi.R.id.big_ads_desc).iconImageId(com.albeno.wifi.R.id.big_ads_icon).mainImageId(com.albeno.wifi.R.id.big_ads_img).callToActionId(com.albeno.wifi.R.id.big_ads_btn).adSourceId(com.albeno.wifi.R.id.resule_ads_source).closeId(com.albeno.wifi.R.id.result_ads_close).build();

                ad.setBackgroundColor(com.fennevel.master.R.color.color_main);
                ad.setAdData(new AdData() {
                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {
                        AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                    }
                });
                ad.bindView(viewBinder);
            }
        }
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return !WindowHelper.isWindowOpaque();
    }

    /**
     * Shows the exit interstitial if one is loaded and fresh, otherwise just finishes. Finishing
     * is delayed 300 ms so the ad can show first. The static outReportEnabled is turned off for
     * all later uses.
     */
    private void showExitAd() {
        if (isFinishing()) {
            return;
        }
        final InterstitialAd ad = AdOverlayManager.getInstance().pollInterstitialAd(700);
        if (ad == null) {
            finish();
        } else {
            if (ad.isExpired()) {
                finish();
                return;
            }
            if (isFinishing()) {
                return;
            }

            ViewGroup rootV = (ViewGroup) View.inflate(getApplicationContext(), com.albeno.wifi.R.layout.layout_interaction_ad, null);

            AdViewBinder viewBinder = new AdViewBinder.AdViewBinderBuilder(rootV).titleId(com.albeno.wifi.R.id.big_ads_app_name).textId(com.albeno.wifi.R.id.big_ads_desc).iconImageId(com.albeno.wifi.R.id.big_ads_icon).mainImageId(com.albeno.wifi.R.id.big_ads_img).callToActionId(
                    com.albeno.wifi.R.id.big_ads_btn).adSourceId(com.albeno.wifi.R.id.resule_ads_source).closeId(com.albeno.wifi.R.id.result_ads_close).build();

            ad.setBackgroundColor(com.fennevel.master.R.color.color_main);
            ad.bindView(viewBinder);
            ResultCommonTransitionActivity.outReportEnabled = false;
            final String title = ad.getTitle();
            final String content = ad.getText();
            final String iconUrl = ad.getIconUrl();
            final String btnName = ad.getNativeAd() == null ? null : ad.getNativeAd().getCallToAction();
            StatsReporter.reportFullAdEvent("JunkFiles", title,
                    "ad_show", "RubbishCleanScanPage", btnName, "interstitial", btnName, "", content, "");
            ad.setAdData(new AdData() {
                @Override
                public void onAdShown() {
                    StatsReporter.reportFullAdEvent("OutJunkFiles", title,
                            "ad_impression", "RubbishCleanScanPage", btnName, "interstitial", btnName, "", content, "");
                }

                @Override
                public void onAdClicked() {
                    StatsReporter.reportFullAdEvent("OutJunkFiles", title,
                            "ad_click", "RubbishCleanScanPage", btnName, "interstitial", btnName, "", content, "");
                }

                @Override
                public void onAdClosed() {
                    AdOverlayManager.getInstance().releaseInterstitialAd(ad);
                }
            });
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    RubbishCleanScanActivity.this.finish();
                }
            }, 300L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scanStarted) {
            StatReporter.reportExposure("ScanningPage", "Animation", "JunkClean", fromSource);
        }
    }

    /**
     * Runs on a worker thread. It marks every checked or partial item as cleaned, collapses groups
     * into one type-4 group holding those items, stores the leftovers or clears the scan cache,
     * and records the cleaned size.
     */
    private void finishScanAndCollect() {
        System.currentTimeMillis();
        List<JunkItem> selectedItems = new ArrayList<>();
        List denseList = new ArrayList<>();
        List<ListGroupItemForRubbish> partialGroups = new ArrayList<>();
        boolean canRescan = true;
        for (ListGroupItemForRubbish group : groups) {
            if (group.children == null || group.children.isEmpty()) {
                continue;
            }
            for (JunkItem ci : group.children) {

                if (109 == ci.typeCode) {
                    long itemSize = ci.size;
                }

                if (ci.isCheckedOrPartial()) {
                    if (109 == ci.typeCode) {
                        long itemSize = ci.size;

                        // For type 109 items in deep clean on Android M+, this saves the paths and
                        // sizes of at most the first 31 children. idx runs 0..30 before the break.
                        if (deepClean && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ci.children != null) {
                                HashMap<String, Long> sizeMap = new HashMap<String, Long>();
                                int idx = 0;
                                Iterator<JunkItem> childIterator = ci.children.iterator();
                                while (childIterator.hasNext()) {
                                    JunkItem child = childIterator.next();
                                    if (idx > 30) {
                                        break;
                                    }
                                    sizeMap.put(child.rootPath, child.size);

                                    idx++;
                                }

                                CleanHelper.setSizeMap(sizeMap);
                            }
                        }
                    }

                    ci.isHidden = true;
                    selectedItems.add(ci);
                }

                // A single item that cannot be selected means the leftover groups are kept in the
                // cache, instead of clearing the whole scan result.
                if (!ci.canBeSelected(RubbishCleanScanActivity.this)) {
                    canRescan = false;
                }
            }


            ListGroupItemForRubbish gi = group.copyWithoutDeleted(RubbishCleanScanActivity.this);

            partialGroups.add(gi);
        }

        denseList.addAll(selectedItems);

        ListGroupItemForRubbish partialGg = new ListGroupItemForRubbish();
        partialGg.viewType = 4;
        partialGg.children = denseList;
        groups.clear();
        // groups now holds only the combined cleaned group. Any later RUBBISH_FINISH would save
        // that group.
        groups.add(partialGg);

        if (canRescan == false && partialGroups.isEmpty() == false) {
            CacheCleaner.clearGroups();
            CacheCleaner.updateGroups(partialGroups);
        } else {
            CacheCleaner.clearScanResult(RubbishCleanScanActivity.this, deepClean);
        }
        CacheCleaner.getInstance().saveGroups((List<ListGroupItemForRubbish>) null);
        // The cooldown starts only when something was actually cleaned.
        if (denseList.size() > 0) {
            CleanTimePrefs.setLastCleanTime(this, System.currentTimeMillis());
        }


        CacheCleaner.saveCleanedItems(denseList);
        CleanHelper.addPendingItems(getApplicationContext(), denseList);
        CleanHelper.processPending(getApplicationContext());

        TaskManager.getInstance().reportCleanedRubbish(selectedSize);
        CleanStatsUtils.addCleanSize(getApplicationContext(), selectedSize);

        StatsReporter.reportNameIntervalFrom("Cache_Cleaning_Capacity", "Home", selectedSize);

        cleaned = true;

        // The stored junk size is recomputed from cache-group items still in the cache. A copy of
        // the list is iterated because another thread may change it, and failures while copying
        // children are ignored.
        List<ListGroupItemForRubbish> grouplists = CacheCleaner.getCachedGroups();
        long curSize = 0L;
        if (grouplists != null) {
            final List<JunkItem> allItems = new ArrayList<JunkItem>();
            List<ListGroupItemForRubbish> groupsCopy = new ArrayList<ListGroupItemForRubbish>();
            groupsCopy.addAll(grouplists);

            for (ListGroupItemForRubbish group : groupsCopy) {
                if (group.children != null) {
                    try {
                        allItems.addAll(group.children);
                    } catch (Exception e) {

                    }
                }
            }

            for (JunkItem ci : allItems) {
                if (ci.groupId != RUBBISH_G_ID_CACHE) {
                    continue;
                }
                curSize += ci.size;
            }
        }

        SpStore.putLong(getApplicationContext(), "sp_key_rubbish_size", curSize);
        // Subtracts the cleaned selectedSize from the shared total.
        MainFragment.totalCleanSize -= selectedSize;

        EventBus.getDefault().post(new EmptyPlaceholder());
    }

    public static class ScanFinishEvent {
    }

    @Subscribe
    public void onFinish(ScanFinishEvent event) {
    }
}
