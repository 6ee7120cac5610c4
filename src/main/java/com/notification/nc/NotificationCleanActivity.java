package com.notification.nc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.ads.sdk.AdCallback;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AdViewHolder;
import com.ads.sdk.AppListLoader;
import com.ads.sdk.ConfigProxy;
import org.greenrobot.eventbus.EventBus;
import com.ads.sdk.EventMessage;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.NotificationAdItem;
import com.ads.sdk.NotificationCleanData;
import com.ads.sdk.NotificationCleanHelper;
import com.ads.sdk.NotificationCleanItemHolder;
import com.ads.sdk.NotificationInfo;
import com.ads.sdk.RecyclerItem;
import com.ads.sdk.StatReporter;
import com.ads.sdk.ThreadPool;
import com.miletix.filesgo.R;
import com.miletix.filesgo.service.AdLoadService;
import com.lib.notification.NotificationGuideCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.setting.NotificationCleanSettingActivity;
import com.notification.nc.view.NCAnimView;
import com.notification.utils.NotificationDataPool;
import com.notification.utils.NotificationSwipeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.lorvaria.mediation.openapi.MediationNativeAd;

/**
 * Screen listing type-1 notifications with an optional native ad row at the top; the bottom button
 * clears them all, plays a count animation, then opens the result page and finishes.
 */
public class NotificationCleanActivity extends BaseEventLoggerActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonRecyclerView recyclerView;
    private NCAnimView animView;
    private TextView countText;
    private View emptyView;
    private View bottomLayout;
    private View settingButton;
    private TextView bottomButton;
    private String sourceFrom;
    private static final String CONFIG_NAME_NOTIFICATION_CLEAN = "notification_clean.prop";

    private static final String NC_AD_PID = "914570300";

    private NotificationAdItem adItem;

    private int cleanedCount = 0;

    private TextView titleText;
    private View titleLayout;

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every method starts with this PatchProxy check; when a patch handles the call, the
            // original body is skipped entirely.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38427,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            // Message 0 is sent only by startClean; the null check covers a message delivered
            // before initView or after teardown.
            if (msg.what == 0 && recyclerView != null) {
                recyclerView.clearAll();
                playCleanAnimation();
            }
        }
    };

    private String trackId = "";

    private boolean canLoadAd = true;
    private int adSwitch = 1;
    private String adId = NC_AD_PID;
    private final String configFileName = "nc_feed_ads_config.prop";

    AdCallback adLoadCallback = new AdCallback() {

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdLoaded(MediationNativeAd ad) {
            if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 38477, new Class[]{MediationNativeAd.class},
                    void.class).isSupported) {
                return;
            }
            // The first loaded ad creates the wrapper; later loads only swap the native ad when a
            // wrapper still exists, so an ad arriving after the row was dismissed is dropped.
            if (ad != null) {
                if (adItem == null) {
                    adItem = new NotificationAdItem();
                    adItem.nativeAd = ad;
                    if (adItem.nativeAd != null && recyclerView != null)
                        recyclerView.refresh();
                } else if (adItem.nativeAd != null && recyclerView != null) {
                    adItem.nativeAd = ad;
                    recyclerView.refresh();
                }
            }
        }
    };

    private AdViewHolder.AdCallback adItemCallback = new AdViewHolder.AdCallback() {

        @Override
        public void onDismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38421, new Class[0], void.class).isSupported) {
                return;
            }
            // Blocks further ad requests until onStop resets the flag, so a dismissed ad does not
            // come back while the page stays visible.
            canLoadAd = false;
            adItem = null;
            if (recyclerView != null)
                recyclerView.refresh();
        }
    };

    private NotificationCleanItemHolder.ItemClickListener cleanItemCallback = new NotificationCleanItemHolder.ItemClickListener() {

        @Override
        public void onItemClick(NotificationCleanData data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38425,
                    new Class[]{NotificationCleanData.class}, void.class).isSupported) {
                return;
            }
            NotificationInfo info = data.notificationInfo;
            try {
                // An explicit intent wins over the pending intent.
                if (info.intent != null) {
                    info.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(info.intent);
                } else if (info.pendingIntent != null) {
                    info.pendingIntent.send();
                }
                // Any failure in starting the target also skips removing the row, so the item
                // stays listed; the ad is still requested.
                recyclerView.removeItem(data);
            } catch (Exception exception) {}
            requestAd();
        }
    };

    private int listItemCount = 0;
    private CommonRecyclerView.Callback listCallback = new CommonRecyclerView.Callback() {

        @Override
        public void loadData(List<RecyclerItem> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38482, new Class[]{List.class},
                    void.class).isSupported) {
                return;
            }
            // The ad row is added before the notifications, so it always sits first in the list.
            if (adItem != null) {
                adItem.callback = adItemCallback;
                data.add(adItem);
            }
            List<NotificationCleanData> items = new ArrayList<>();
            List<NotificationInfo> notifyList = NotificationDataPool.getType1Notifications();
            // Counts only notifications and excludes the ad row, unlike the listCount passed to
            // onCountChanged.
            listItemCount = notifyList.size();
            for (int i = 0; i < notifyList.size(); i++) {
                NotificationCleanData item = new NotificationCleanData();
                item.notificationInfo = notifyList.get(i);
                item.clickListener = cleanItemCallback;
                items.add(item);
            }
            data.addAll(items);
        }

        @Override
        public void onCountChanged(int listCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(listCount)}, this, changeQuickRedirect, false, 38483,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            if (recyclerView != null) {
                if (listCount > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    // Badges are refreshed only when the list becomes empty.
                    NotificationDataPool.refreshBadges(getApplicationContext());
                }
                // The ad item is part of the list but not counted as a notification
                int dataCount = listCount;
                // Example: 4 notifications plus a visible ad gives listCount 5 and a button count
                // of 4. The contains check keeps a wrapper that is set but not yet in the list
                // from lowering the count.
                if (listCount > 0 && adItem != null)
                    if (recyclerView.getList().contains(adItem))
                        dataCount = listCount - 1;
                updateBottomButton(dataCount);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(type)}, this,
                    changeQuickRedirect, false, 38481, new Class[]{Context.class, ViewGroup.class, int.class},
                    RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            return NotificationCleanViewFactory.createViewHolder(NotificationCleanActivity.this, parent, type);
        }

        @Override
        public void onItemRemoved(RecyclerItem data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38484,
                    new Class[]{RecyclerItem.class}, void.class).isSupported) {
                return;
            }
            // Only notification rows are removed from the pool; removing the ad row has no backing
            // data.
            if (data instanceof NotificationCleanData) {
                NotificationCleanData cleanData = (NotificationCleanData) data;
                NotificationDataPool.removeNotification(getApplicationContext(), cleanData.notificationInfo);
            }
        }
    };

    private long lastAdRequestTime;

    private boolean cleanRequested;

    private boolean cleaning;

    private long resumeTime;

    /**
     * Without an Activity context, FLAG_ACTIVITY_NEW_TASK is needed to start from a service or
     * application context. With FLAG_ACTIVITY_CLEAR_TOP an existing instance is reused and
     * receives onNewIntent.
     */
    public static void start(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 38585,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (context != null) {
            Intent intent = new Intent(context, NotificationCleanActivity.class);
            intent.putExtra("key_statistic_constants_from_container", "Notification Cleaner");
            if (!(context instanceof Activity))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_statistic_constants_from_source", from);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38586,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Ad config is read before requestAd so the switch and ad id are known; a switch other
        // than 1 disables ads.
        adSwitch = ConfigProxy.getInt(configFileName, "switch", 1);
        adId = ConfigProxy.getString(configFileName, "adid", NC_AD_PID);
        requestAd();
        handleIntent(getIntent());
        setContentView(R.layout.activity_notification_clean);
        setStatusBarColor(getResources().getColor(com.syvidor.applock.R.color.white));
        setLightStatusBar(true);
        EventBus.getDefault().register(this);
        initView();
        // The tip must be added to the pool before the list loads on the first refresh, which
        // happens in onResume.
        postCleanNotification();
        NotificationGuideCallbacks.getCallback().onAccessGuideClosed();
        AppListLoader.loadAppsAsync(getApplicationContext());
        AdEventReporter.reportTypeSourceEvent("Notification Cleaner List",
                "Activity", NotificationCleanHelper.getFunFormSource(this),
                "Main Features");
        AdEventReporter.reportFullAdEvent("notifylist", "1070010083",
                "pv_show", "NotifyCleanerListPage", "", "", "",
                "", "914570300", "");
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38587,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        if (intent == null)
            return;
        sourceFrom = intent.getStringExtra("key_statistic_constants_from_source");
    }

    private void requestAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38588, new Class[0], void.class).isSupported) {
            return;
        }
        // canLoadAd allows only one request until onStop re-arms it. It is cleared only when a
        // request is actually made, so a disabled switch leaves it set.
        if (canLoadAd) {
            if (adSwitch != 1)
                return;
            canLoadAd = false;
            AdEventReporter.reportPageSource("type_native_ad",
                    "ListPage",
                    "NotificationCleanerListPage");
            AdEventReporter.reportFullAdEvent("notifylist", "1070010083",
                    "ad_request", "NotifyCleanerListPage", "tt",
                    "native", "feed_static", "", "914570300", "");
            AdOverlayManager.getInstance().loadNativeAd(319, this, adLoadCallback, 30);
        }
    }

    // Adds a one-time tip entry to the list the first time the page is opened
    private void postCleanNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38589, new Class[0], void.class).isSupported) {
            return;
        }
        if (NotificationCleanHelper.isFirstOpenNc(getApplicationContext())) {
            NotificationCleanHelper.clearFirstOpenNc(getApplicationContext());
            NotificationInfo info = new NotificationInfo();
            info.packageName = getPackageName();
            info.content = getString(com.lib.notification.R.string.string_opened_notification_clean_function_and_it_not_disturb_yo_anymore);
            info.postTime = System.currentTimeMillis();
            info.sourcePackage = info.packageName;
            info.setType(1);
            NotificationDataPool.addNotification(getApplicationContext(), info);
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38590, new Class[0], void.class).isSupported) {
            return;
        }
        Log.v("NCActivity", "initView: start");
        titleLayout = findViewById(com.syvidor.applock.R.id.title_layout);
        titleText = findViewById(com.fennevel.master.R.id.tv_title);
        titleText.setText(com.lib.notification.R.string.string_notification_clean);
        bottomButton = findViewById(R.id.notify_clean_bottom_btn);
        recyclerView = (CommonRecyclerView) findViewById(R.id.notify_clean_ryl);
        recyclerView.setCallback(listCallback);
        countText = findViewById(R.id.notify_clean_count);
        bottomLayout = findViewById(R.id.notify_clean_bottom_fl);
        emptyView = findViewById(R.id.ll_empty);
        animView = findViewById(R.id.nc_cover_layout);
        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        settingButton = findViewById(com.syvidor.applock.R.id.iv_setting);
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        NotificationSwipeCallback swipeCallback = new NotificationSwipeCallback() {

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(direction)}, this, changeQuickRedirect, false, 38426,
                        new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onSwiped(viewHolder, direction);
                if (recyclerView != null) {
                    // The position is read again after removeAt; it is the adapter position the
                    // holder had when swiped.
                    recyclerView.removeAt(viewHolder.getAdapterPosition());
                    recyclerView.getAdapter().notifyItemRemoved(viewHolder.getAdapterPosition());
                    // Recounts and updates the empty state right away, because removing a row by
                    // swipe does not go through refresh.
                    recyclerView.notifyCountChanged();
                    recyclerView.checkEmpty();
                }
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
        helper.attachToRecyclerView(recyclerView);
        Log.v("NCActivity", "initView: end");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38591, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.notify_clean_bottom_btn) {
            AdEventReporter.reportAnimatedItem("NotifyCleanerPage", "Clean", "NotifyCleaner",
                    "3020002", AdOverlayManager.getResultAdsConfig(308), "PV", "");
            //清理完成广告
            AdLoadService.startAdLoad(this, 308, 0);
            StatReporter.reportText("FunctionPageConfirm", "NotificationClean", "Confirm");
            startClean();
        } else if (id == com.syvidor.applock.R.id.iv_setting) {
            AdEventReporter.reportNameContainerSource("NotifyCleanerPage", "Settings", null);
            NotificationCleanSettingActivity.start(this);
        } else if (id == com.fennevel.master.R.id.iv_back) {
            AdEventReporter.reportNameContainerSource("NotifyCleanerPage", "Back", null);
            onBackPressed();
        }
    }

    private void startClean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38592, new Class[0], void.class).isSupported) {
            return;
        }
        // cleaning blocks back presses until the animation ends. cleanRequested stops
        // posted-notification events from refreshing the emptied list.
        cleaning = true;
        cleanRequested = true;
        if (recyclerView != null) {
            // This size includes the ad row when present, so the animated and reported count can
            // be one higher than the button count.
            cleanedCount = recyclerView.getList().size();
            // Clearing and the animation are posted to the handler rather than run inline. The
            // pool is cleared off the main thread at the same time.
            handler.sendEmptyMessage(0);
        }
        ThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38430, new Class[0], void.class).isSupported) {
                    return;
                }
                NotificationDataPool.clearType1(getApplicationContext());
            }
        });
    }

    private void playCleanAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38593, new Class[0], void.class).isSupported) {
            return;
        }
        NCAnimView.AnimEndListener endListener = new NCAnimView.AnimEndListener() {

            @Override
            public void onFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38428, new Class[0], void.class).isSupported) {
                    return;
                }
                // Reset before leaving so back works again; no result page is opened if the
                // activity is already finishing.
                cleaning = false;
                if (!isFinishing())
                    openResultPage();
            }
        };
        if (animView != null) {
            animView.setCount(cleanedCount);
            animView.setVisibility(View.VISIBLE);
            // The same button is hidden again below as INVISIBLE, which keeps its layout space.
            settingButton.setVisibility(View.GONE);
            // Selects the animation card variant from config; defaults to 0.
            int pos = ConfigProxy.getInt(CONFIG_NAME_NOTIFICATION_CLEAN, "nc_clean_anim_card", 0);
            setStatusBarColor(getResources().getColor(com.dranetix.av.R.color.color_notifi_status));
            setLightStatusBar(false);
            titleLayout.setBackgroundColor(getResources().getColor(com.dranetix.av.R.color.color_notifi_status));
            findViewById(com.fennevel.master.R.id.iv_back).setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            animView.start(endListener, pos);
            AdEventReporter.reportPageSource("AnimationPage", "Notification Cleaner", sourceFrom);
        }
    }

    private void updateBottomButton(int countForButton) {
        if (PatchProxy.proxy(new Object[]{new Integer(countForButton)}, this, changeQuickRedirect, false, 38594,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (bottomButton == null || countText == null)
            return;
        // A positive count shows the clean button. Zero hides it, and the empty view appears only
        // when no rows at all remain; an ad-only list keeps it hidden.
        if (countForButton > 0) {
            bottomButton.setText(String.format(Locale.US, getString(com.lib.notification.R.string.string_clean_notification),
                    new Object[] { Integer.valueOf(countForButton) }));
            countText.setText(String.format(Locale.US, getString(com.lib.notification.R.string.string_useless_notification),
                    new Object[] { Integer.valueOf(countForButton) }));
            bottomLayout.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            bottomButton.setText(getString(com.dranetix.av.R.string.applock_permission_guide_reminder));
            bottomLayout.setVisibility(View.GONE);
            if (recyclerView != null && recyclerView.getList().size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            countText.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onNotificationPosted(EventMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38595, new Class[]{EventMessage.class},
                void.class).isSupported) {
            return;
        }
        // Type 1001 refreshes the list for new notifications, but not once a clean has started.
        if (msg.type == 1001 &&
                recyclerView != null && !cleanRequested)
            recyclerView.refresh();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38596, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        recyclerView.refresh();
        resumeTime = System.currentTimeMillis();
        // Ad requests from resume are throttled to one per 2 seconds.
        if (resumeTime - lastAdRequestTime > 2000L) {
            lastAdRequestTime = resumeTime;
            requestAd();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38597, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38598, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        // A new track id is made for each start, and onStop reports against it.
        trackId = "track-" + System.currentTimeMillis();
        logPageEvent("FunctionPage", "Activity", "NotificationClean", null);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38599, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        AdEventReporter.reportFullAdEvent("notifylist", "1070010083",
                "pv_leave", "NotifyCleanerListPage", "", "", "",
                "", "914570300", "");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38600, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        // Re-arms ad loading for the next time the page is shown.
        canLoadAd = true;
        PackageIconLoader.getInstance(getApplicationContext()).clear();
        Bundle bundle = new Bundle();
        org.zenlatec.analytics.AnalyticsTracker.getInstance().getEventLogger().withTrackId(trackId).logEvent(67240565, bundle);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38601, new Class[0], void.class).isSupported) {
            return;
        }
        // Back is ignored while the clean animation runs.
        if (cleaning)
            return;
        StatReporter.reportText("FunctionPageExit", "NotificationClean", "back");
        finish();
    }

    private void openResultPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38602, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = null;
        // The launch extras are passed on to the result page, or null when there are none.
        if (getIntent().getExtras() != null)
            bundle = getIntent().getExtras();
        // 308 matches the placement preloaded when the clean button was tapped.
        NotificationGuideCallbacks.getCallback().onGuideAction(this, cleanedCount, 308,
                animView.getEndY(), bundle);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38603, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        handleIntent(intent);
    }

}
