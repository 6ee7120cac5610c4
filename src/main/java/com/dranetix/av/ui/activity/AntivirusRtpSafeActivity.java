package com.dranetix.av.ui.activity;

import com.zenlenix.glidemodel.ApkIconHelper;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.utils.AppInfoUtils;
import com.zenlenix.utils.HomeWatcher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.AdCallback;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.GridSpanConfig;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationReporter;
import com.ads.sdk.ScanCallbackHolder;
import com.ads.sdk.StatsReporter;
import com.dranetix.av.R;
import com.dranetix.av.lib.helper.AvScanHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Shows the items passed in "extra_list" as a list with a title built from their count, plus one
 * ad slot filled through the ad callback. Home closes the page.
 */
public class AntivirusRtpSafeActivity extends BaseActivity implements View.OnClickListener, HomeWatcher.HomeKeyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<AvScanHelper.ScanItem> scanItems;

    private HomeWatcher homeWatcher;
    private RecyclerView recyclerView;
    private TextView titleView;
    private View closeButton;
    private ImageView dislikeIcon;
    private RelativeLayout adView;
    private FrameLayout adsChoiceView;
    private NativeAdContainer nativeAdContainer;
    private FrameLayout bannerContainer;

    private int fromType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is loaded, PatchProxy runs the replacement body instead and this method
        // returns early. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32750, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        registerAdListener();
        StatsReporter.reportFullAdEvent("RealTimeProtection","1070010109","pv_show","RealTimeProtectionPage", "", "", "", "",
                "", "");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "extra_list" leaves scanItems null, and onCreate then finishes before any
            // layout is set. So initContent and the views only exist when items were passed.
            scanItems = intent.getParcelableArrayListExtra("extra_list");
            // Defaults to 1 when the caller sets no "extra_from".
            fromType = intent.getIntExtra("extra_from", 1);
            String constantsName = intent.getStringExtra("key_statistic_constants_name");
            if (!TextUtils.isEmpty(constantsName)) {
                StatsReporter.reportTextEvent(constantsName, "Notification", "Notification", intent.getStringExtra("key_statistic_constants_type"));
            }
            String notification = intent.getStringExtra("key_notification");
            if (!TextUtils.isEmpty(notification)) {
                NotificationReporter.report(notification);
            }
        }
        // Opening this page always cancels the notification stored under "key_rt_av_safe_check",
        // even when the page finishes at once for lack of items.
        NotificationCanceller.cancelByKey(getApplicationContext(), "key_rt_av_safe_check");

        // Finishing here skips setContentView, so every view field stays null for this instance.
        if (scanItems == null) {
            finish();
        } else {
            setContentView(R.layout.activity_antivirus_rtp_safe);
            setStatusBarColor2(getResources().getColor(R.color.color_main));
            initContent();
        }
    }

    private void registerAdListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callback can fire after the page is gone. It touches adView and the containers,
        // which initViews assigns only when scanItems was present, so it returns while adView is
        // null.
        ScanCallbackHolder.getListener().onScanEvent(317, "TYPE_RESULT_RTP", new AdCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded(MediationNativeAd nativeAd) {
                if (PatchProxy.proxy(new Object[]{nativeAd}, this, changeQuickRedirect, false, 32251, new Class[]{MediationNativeAd.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null ad leaves adView in whatever visibility the layout gives it.
                if (nativeAd == null || adView == null) {
                    return;
                }
                adView.setVisibility(View.VISIBLE);

                String adTitle = nativeAd.getAdUnitId();
                String adBody = nativeAd.getSourceTag();
                String adCta = nativeAd.getPlacementId();
                String adIcon = nativeAd.getSourceType();

                // The title, body, CTA and icon strings are captured once here. The impression and
                // click reports below reuse these same values.
                reportStatistic(304, "ad_show", adTitle, adBody, adCta, adIcon);

                NativeViewBinder nativeViewBinder;
                // Native ads bind to the title, description, icon, image, CTA, choice and dislike
                // views inside nativeAdContainer. Other ads get only bannerContainer.
                if (nativeAd.isNative()) {
                    // native layout
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.GONE);

                    nativeViewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(nativeAdContainer)
                            .titleId(R.id.tv_native_ad_title)
                            .textId(R.id.tv_native_ad_desc)
                            .iconImageId(R.id.iv_native_icon)
                            .mainImageId(R.id.iv_native_image)
                            .callToActionId(R.id.btn_native_creative)
                            .adSourceId(R.id.ads_choice)
                            .closeId(R.id.img_native_dislike)
                            .build();
                } else {
                    // banner layout
                    nativeAdContainer.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.VISIBLE);
                    // Clears any earlier banner so a second load does not stack views in the
                    // container.
                    bannerContainer.removeAllViews();

                    nativeViewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(bannerContainer)
                            .adSourceId(R.id.banner_container)
                            .build();
                }
                // The binder has to be attached before the interaction listener, so the ad already
                // has its views when events arrive.
                nativeAd.prepare(nativeViewBinder);
                nativeAd.setInteractionListener(new AdInteractionListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAdClosed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32586, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Releases the ad when it is dismissed.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                    }

                    @Override
                    public void onAdImpressed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32584, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        reportStatistic(304, "ad_impression", adTitle, adBody, adCta, adIcon);
                    }

                    @Override
                    public void onAdClicked() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32585, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        reportStatistic(304, "ad_click", adTitle, adBody, adCta, adIcon);
                    }
                });
            }
        });
    }

    private void initContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registered here only, so it exists only when items were present. onDestroy checks it for
        // null for that reason.
        homeWatcher = new HomeWatcher(getApplicationContext());
        homeWatcher.setListener(this);
        homeWatcher.register();

        initViews();
        updateTitle();
        // The adapter reads scanItems live, so later changes to scanItems only need a
        // notifyDataSetChanged.
        recyclerView.setAdapter(adapter);
        refreshAdapter();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.rtp_safety_detail_recyclerview);
        titleView = (TextView) findViewById(R.id.rtp_safety_detail_title);
        closeButton = findViewById(R.id.rtp_safety_detail_close);
        closeButton.setOnClickListener(this);

        StableLinearLayoutManager layoutManager = new StableLinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        adView = findViewById(R.id.ad_view);
        dislikeIcon = findViewById(R.id.img_native_dislike);
        adsChoiceView = findViewById(R.id.ads_choice);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        bannerContainer = findViewById(R.id.banner_container);

        if (dislikeIcon != null) {
            // Passes the span count straight through as a View visibility constant.
            dislikeIcon.setVisibility(GridSpanConfig.getSpanCount());
        }
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null) {
            String tpl = getString(R.string.string_rtp_safety_title);
            // Uses Locale.US so the count is always formatted with ASCII digits, whatever the
            // device locale. For example, 3 items fill the template's number slot with "3".
            String ret = String.format(Locale.US, tpl, getScanItemCount());
            titleView.setText(ret);
        }
    }

    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private synchronized void onHandlerTick() {
    }

    private int getScanItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32756, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as 0, so the title still formats.
        return scanItems != null ? scanItems.size() : 0;
    }

    private void openScanItem(AvScanHelper.ScanItem scanItem) {
        if (PatchProxy.proxy(new Object[]{scanItem}, this, changeQuickRedirect, false, 32757, new Class[]{AvScanHelper.ScanItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (scanItem == null) {
            return;
        }
        try {
            switch (scanItem.scanType) {
                // installed app: path holds the package name
                case 0: {
                    // Type 0 treats path as a package name. A package with no launcher intent
                    // passes null to startActivity, and the catch below swallows the failure.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(scanItem.path);
                    startActivity(intent);
                    break;
                }

                // apk file on storage: open it with the installer
                case 1: {
                    // Type 1 treats path as a file path on storage. The catch swallows any failure
                    // to start the installer view.
                    File file = new File(scanItem.path);
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From Android 7 on a file URI may not leave the app: the app's FileProvider hands it out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                    break;
                }

            }

        } catch (Exception ignore) {
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // resumed is set here and in onPause but never read in the shown code.
        resumed = true;
        if (handler != null) {
            // Message 1 reaches onHandlerTick, which is empty.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregisters and drops the listener so the watcher no longer calls back into a destroyed
        // activity.
        if (homeWatcher != null) {
            homeWatcher.unregister();
            homeWatcher.setListener(null);
            homeWatcher = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32762, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.rtp_safety_detail_close) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 32763, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // A new intent without "extra_list" sets scanItems to null and empties the list.
        if (intent != null) {
            scanItems = intent.getParcelableArrayListExtra("extra_list");
        }
        // Exactly one item opens directly and leaves the title and list unchanged. Zero, two or
        // more items, or null, refresh the title and list instead.
        if (scanItems != null && scanItems.size() == 1) {
            openScanItem(scanItems.get(0));
        } else {
            updateTitle();
            refreshAdapter();
        }
    }

    @Override
    public void onHomePressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onRecentAppsPressed() {
    }

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread for
     * Activities.
     */
    private final android.os.Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 31647, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 1) {
                onHandlerTick();
            }
        }
    };

    private boolean resumed;
    /**
     * Every view holder comes from DetailItemView. onBindViewHolder still skips holders of other
     * types, null lists and positions out of range.
     */
    private final RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
        public ChangeQuickRedirect changeQuickRedirect;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 32674, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            DetailItemView itemView = new DetailItemView(parent.getContext());
            return new DetailViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 32675, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (holder == null) {
                return;
            }
            if (!(holder instanceof DetailViewHolder)) {
                return;
            }
            if (scanItems == null) {
                return;
            }
            if (position < 0 || position >= scanItems.size()) {
                return;
            }
            AvScanHelper.ScanItem scanItem = scanItems.get(position);
            ((DetailViewHolder) holder).bind(scanItem);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32676, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return scanItems != null ? scanItems.size() : 0;
        }
    };

    /**
     * Forwards clicks on the item's action button only. Clicks elsewhere in the row are not
     * forwarded.
     */
    public static class DetailItemView extends LinearLayout implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView iconView;
        public TextView titleView;
        public TextView actionButton;
        private View.OnClickListener clickListener;

        public DetailItemView(Context context) {
            super(context);
            inflate(context, R.layout.layout_antivirus_safe_detail_item, this);

            iconView = (ImageView) findViewById(R.id.rtp_safety_detail_item_icon);
            titleView = (TextView) findViewById(R.id.rtp_safety_detail_item_title);
            actionButton = (TextView) findViewById(R.id.rtp_safety_detail_item_btn);
            actionButton.setOnClickListener(this);
        }

        public void setBtnClickListener(OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32127, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * Declared as an inner class so a click can call the activity's openScanItem with the
     * currently bound item.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private final DetailItemView itemView;
        private AvScanHelper.ScanItem scanItem;

        public DetailViewHolder(View itemView) {
            super(itemView);
            this.itemView = (DetailItemView) itemView;
            this.itemView.setBtnClickListener(this);
        }

        public void bind(AvScanHelper.ScanItem scanItem) {
            if (PatchProxy.proxy(new Object[]{scanItem}, this, changeQuickRedirect, false, 31859, new Class[]{AvScanHelper.ScanItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // The item is stored before the empty-path check, so a click still uses it. A null or
            // empty path leaves the icon and title from any recycled row.
            this.scanItem = scanItem;
            if (scanItem == null || TextUtils.isEmpty(scanItem.path)) {
                return;
            }

            ApkIconHelper.ApkModel model = new ApkIconHelper.ApkModel(getApplicationContext(), scanItem.path);
            ((RequestBuilder) Glide.with(getApplicationContext())
                    .load(model)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(itemView.iconView);
            String title = null;
            switch (scanItem.scanType) {
                case 0: {
                    title = AppInfoUtils.getAppLabel(getApplicationContext(), scanItem.path);
                    break;
                }

                case 1: {
                    // The substring keeps the leading "/". For example, "/sdcard/a.apk" becomes
                    // "/a.apk". A path with no "/" gives index -1 and throws.
                    title = scanItem.path.substring(scanItem.path.lastIndexOf("/"));
                    break;
                }

            }
            // Other scanType values set a null title, which clears the text.
            itemView.titleView.setText(title);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31860, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            openScanItem(scanItem);
        }
    }

    /**
     * The ad package argument carries the ad icon string passed in by the callers.
     */
    private void reportStatistic(int adPos, String action, String title, String content, String ctaText, String adpkg) {
        if (PatchProxy.proxy(new Object[]{adPos, action, title, content, ctaText, adpkg}, this,
                changeQuickRedirect, false, 32765, new Class[]{int.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportFullAdEvent("RealTimeProtection", title, action, "RealTimeProtectionPage", adpkg, "native", ctaText,
                "", content, "");
    }
}
