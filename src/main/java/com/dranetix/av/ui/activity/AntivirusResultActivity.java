package com.dranetix.av.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.ads.view.AdOverlayManager;
import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.utils.DialogUtils;
import com.zenlenix.utils.MainThreadExecutors;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.AdData;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AvScanResult;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.DeleteDialog;
import com.ads.sdk.AvGroupHeaderItem;
import com.ads.sdk.MalwareCardHolder;
import com.ads.sdk.MalwareItem;
import com.ads.sdk.MalwarePopup;
import com.ads.sdk.PackageUtils;
import com.ads.sdk.PopResultIgnoreDialog;
import com.ads.sdk.PrivacyCardHolder;
import com.ads.sdk.PrivacyItem;
import com.ads.sdk.PrivacyLeakPopup;
import com.ads.sdk.ResultAdapter;
import com.ads.sdk.ResultItem;
import com.ads.sdk.SafetyAdviceItem;
import com.ads.sdk.ScanCallbackHolder;
import com.ads.sdk.ScanHeaderItem;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.HorizontalSlideItemAnimator;
import com.ads.sdk.StatReporter;
import com.ads.sdk.UninstallTipToast;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;

/**
 * Shows antivirus scan results as sections of cards. The user can resolve them one at a time or
 * all at once. The page closes itself when only the header remains.
 */
public class AntivirusResultActivity extends BaseEventLoggerActivity implements View.OnClickListener {


    /**
     * This is the hot-fix hook. When a patch is loaded for a method, PatchProxy runs it and
     * reports isSupported, and the method's own body is skipped. Every method here starts with
     * this guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * On Android, starting an activity from a context that is not an Activity requires
     * FLAG_ACTIVITY_NEW_TASK. A null context does nothing.
     */
    public static void start(Context context, Bundle extras) {
        if (PatchProxy.proxy(new Object[]{context, extras}, null, changeQuickRedirect, true, 31589, new Class[]{Context.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AntivirusResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Overwritten with the launch extra in readIntentExtras. It holds the source of the last
     * opened result page and can be null.
     */
    public static String fromSource = "from_source";
    View rootView;
    Context appContext = null;
    private RecyclerView recyclerView = null;
    private boolean needRefresh;
    String source;
    boolean exitHandled = false;
    private boolean resolvingAll;
    private boolean countInitialized = false;
    private int initialCount = 0;
    private String statPageName = "AntiVirus";
    private View backView;
    private ImageView settingView;
    private TextView bottomButton;
    private ScanHeaderItem headerItem;
    private AvScanResult scanResult;

    private AvGroupHeaderItem firstSectionHeader;

    /**
     * Adapter rows in screen order: the scan header, section headers and cards. initItemsIfEmpty
     * replaces this list rather than clearing it.
     */
    protected ArrayList<ResultItem> items;

    /**
     * Items waiting for one-at-a-time handling by message 2.
     */
    final List<ResultItem> pendingRemoval = new ArrayList<>();
    private final List<ResultItem> secondGroup = new ArrayList<>();
    private final List<ResultItem> thirdGroup = new ArrayList<>();
    private AvGroupHeaderItem secondSectionHeader;
    private AvGroupHeaderItem thirdSectionHeader;
    private PopResultIgnoreDialog ignoreDialog;
    private UninstallTipToast uninstallTip;
    private DeleteDialog deleteDialog;
    private PrivacyLeakPopup privacyPopup;
    MalwarePopup malwarePopup;
    private SafetyAdviceItem rtpCard;
    private ResultAdapter adapter;
    private BroadcastReceiver packageReceiver;
    public static int pendingRemovalCount = 0;

    private final PrivacyItem.PrivacyListener privacyListener = new PrivacyItem.PrivacyListener() {
        PrivacyItem clickedItem;
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(int position, final PrivacyItem item, PrivacyCardHolder holder) {
            if (PatchProxy.proxy(new Object[]{position, item, holder}, this, changeQuickRedirect, false, 32432, new Class[]{Integer.TYPE, PrivacyItem.class, PrivacyCardHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            clickedItem = item;
            if (privacyPopup == null) {
                View popupView = View.inflate(AntivirusResultActivity.this, R.layout.dialog_antivirus_result_privacy, null);
                privacyPopup = new PrivacyLeakPopup(AntivirusResultActivity.this, popupView, new PrivacyLeakPopup.PopupListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCleanClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32020, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AntiVirusManager.clearClipboard(appContext);
                        removeItem(clickedItem);
                    }

                    @Override
                    public void onIgnoreClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32021, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if ("full_scan".equals(source)) {
                            AdEventReporter.reportNameContainerSource("FullScan", "Ignore List", "Clean");
                        } else {
                            AdEventReporter.reportNameContainerSource("Antivirus", "Ignore List", "Clean");
                        }
                        // The clipboard text is added to the ignore list before the card is
                        // removed.
                        AntiVirusManager.ignoreClipboardText(appContext, clickedItem.title);
                        removeItem(clickedItem);
                    }
                });
            }
            int[] xy = new int[2];
            holder.itemView.getLocationInWindow(xy);
            final int anchorY = xy[1];
            privacyPopup.showWithContent(rootView, item.title);
        }

        @Override
        public void onCleanClick(int position, PrivacyItem item, PrivacyCardHolder holder) {
            if (PatchProxy.proxy(new Object[]{position, item, holder}, this, changeQuickRedirect, false, 32433, new Class[]{Integer.TYPE, PrivacyItem.class, PrivacyCardHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            AntiVirusManager.clearClipboard(appContext);
            removeItem(item);
        }
    };

    public AvGroupHeaderItem.CountProvider countProvider = new AvGroupHeaderItem.CountProvider() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int count(int groupType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{groupType}, this, changeQuickRedirect, false, 31486, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return countByType(groupType);
        }
    };

    private final ScanHeaderItem.HeaderListener headerListener = new ScanHeaderItem.HeaderListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getTotalCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32443, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return countTotal();
        }

        @Override
        public int getMalwareCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32444, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }

            return scanResult != null ? scanResult.getMalwareCount() : 0;
        }

        @Override
        public void onFullScanClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32445, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Marks the click so that showInterstitialOrFinish may show an ad first.
            interstitialPending = true;
            showInterstitialOrFinish();
        }
    };

    private final MalwareItem.MalwareListener malwareListener = new MalwareItem.MalwareListener() {
        // Set on each click to the card just tapped. The popup is created only once, so its
        // listener reads this field to hide and show whichever card was tapped last.
        View cardView;
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(final int position, final MalwareItem item, MalwareCardHolder holder) {
            if (PatchProxy.proxy(new Object[]{position, item, holder}, this, changeQuickRedirect, false, 31780, new Class[]{Integer.TYPE, MalwareItem.class, MalwareCardHolder.class}, Void.TYPE).isSupported || item == null) {
                return;
            }
            final AvInfo avInfo = item.appInfo;
            if (avInfo == null) {
                return;
            }
            if (malwarePopup == null) {
                View popupView = View.inflate(AntivirusResultActivity.this, R.layout.dialog_antivirus_result_malware, null);
                malwarePopup = new MalwarePopup(AntivirusResultActivity.this, popupView, new MalwarePopup.MalwarePopupListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void setCardVisible(boolean visible) {
                        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32772, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (cardView != null) {
                            // INVISIBLE rather than GONE keeps the card's space, so the list does
                            // not shift while the popup is over it.
                            cardView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onShown() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32771, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        setCardVisible(true);
                    }

                    @Override
                    public void onIgnore(AvInfo info, int position) {
                        if (PatchProxy.proxy(new Object[]{info, position}, this, changeQuickRedirect, false, 32770, new Class[]{AvInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        AntiVirusManager.addScanInfo(info);
                        // Reports "Delete" for unlabelled or not-installed entries and "Uninstall"
                        // for labelled installed apps. This matches the two kinds of handling in
                        // handleAvInfoItem.
                        if (TextUtils.isEmpty(info.appLabel) || !info.isInstalledApp()) {
                            if ("full_scan".equals(source)) {
                                AdEventReporter.reportNameContainerSource("FullScan", "Ignore List", "Delete");
                            } else {
                                AdEventReporter.reportNameContainerSource("Antivirus", "Ignore List", "Delete");
                            }
                        } else {
                            if ("full_scan".equals(source)) {
                                AdEventReporter.reportNameContainerSource("FullScan", "Ignore List", "Uninstall");
                            } else {
                                AdEventReporter.reportNameContainerSource("Antivirus", "Ignore List", "Uninstall");
                            }
                        }

                        String tips = getResources().getString(R.string.string_av_add_ignore_list_tips);
                        ToastHelper toast = new ToastHelper(getApplicationContext(), 0);
                        toast.show(String.format(Locale.US, tips, info.appLabel));
                        // The toast and report happen even when position is out of range; only the
                        // list removal is skipped.
                        if (position < 0 || position >= items.size()) {
                            return;
                        }
                        removeItem(items.get(position));
                    }

                    @Override
                    public void onItemRemove(int position) {
                        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 32769, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (position < 0 || position >= items.size()) {
                            return;
                        }
                        ResultItem item = items.get(position);
                        if (item == null || !(item instanceof MalwareItem)) {
                            return;
                        }
                        MalwareItem malwareItem = (MalwareItem) item;
                        removeAndRefresh(malwareItem);
                    }
                });
            }

            int[] xy = new int[2];
            cardView = holder.itemView;
            cardView.getLocationInWindow(xy);
            final int anchorY = xy[1];
            malwarePopup.show(rootView, avInfo, position, anchorY);
        }

        @Override
        public void onActionClick(int position, MalwareItem item, MalwareCardHolder holder) {
            if (PatchProxy.proxy(new Object[]{position, item, holder}, this, changeQuickRedirect, false, 31781, new Class[]{Integer.TYPE, MalwareItem.class, MalwareCardHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            removeAndRefresh(item);
        }

        // Queues the card for the same one-at-a-time handling used by resolve all, instead of
        // handling it at once.
        final void removeAndRefresh(MalwareItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 31782, new Class[]{MalwareItem.class}, Void.TYPE).isSupported) {
                return;
            }
            String virusLeft = "safe";
            AntivirusResultActivity antivirusResultActivity = AntivirusResultActivity.this;
            // virusLeft ends up "safe" only when items holds exactly one entry. The first
            // assignment is always overwritten.
            if (antivirusResultActivity.items != null && AntivirusResultActivity.this.items.size() == 1) {
                virusLeft = "safe";
            } else {
                virusLeft = "danger";
            }
            AdEventReporter.reportVirusScan(appContext, "danger", virusLeft, "card", 1);
            if (!pendingRemoval.contains(item)) {
                pendingRemoval.add(item);
            }
            scheduleRemovalStep();
        }
    };

    // 1: refresh the page, 2: handle the next pending item, 3: load the items if none are shown
    private final Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 32462, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (message.what) {
                case 1: {
                    updateBottomButton();
                    updateHeader();
                    showItems(items);
                    return;
                }
                // Takes one item per message. Types 2 and 3 queue the next step from handleItem. A
                // file deletion queues it when its dialog is dismissed. An installed app waits for
                // onResume to queue it. resolvingAll is cleared only after the last item has been
                // handled, so that item still gets the uninstall tip.
                case 2: {
                    if (!pendingRemoval.isEmpty()) {
                        ResultItem item = pendingRemoval.remove(0);
                        if (item != null) {
                            handleItem(item);
                        }
                        if (pendingRemoval.isEmpty()) {
                            resolvingAll = false;
                        }
                        return;
                    }
                    return;
                }
                // Skipped while finishing, so a closing page is not rebuilt.
                case 3: {
                    if (!isFinishing()) {
                        initItemsIfEmpty();
                        showItems(items);
                        return;
                    }
                    return;
                }
            }
        }
    };

    private final Set<String> handledKeys = new HashSet<>();
    private boolean interstitialPending = false;

    /**
     * Gives the counts shown by the group headers: 1 is scan infos, 2 is clipboard cards, 3 is the
     * protection card. Any other type gives 0.
     */
    private int countByType(int groupType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{groupType}, this, changeQuickRedirect, false, 31590, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        switch (groupType) {
            case 1:
                count = countScanItems();
                break;
            case 2:
                count = secondGroup.size();
                break;
            case 3:
                count = thirdGroup.size();
                break;
        }
        return count;
    }

    /**
     * Group 1's count is the whole ignoredList, which holds every scan info. It can therefore
     * differ from the risk count used by countTotal.
     */
    private int countScanItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31591, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return scanResult != null && scanResult.ignoredList != null ? scanResult.ignoredList.size() : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31593, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_antivirus_result);
        setTransparentImmersive(true);
        ((LinearLayout) findViewById(R.id.title_layout)).setBackgroundColor(getResources().getColor(R.color.av_list_bg));
        setStatusBarColor(getResources().getColor(R.color.av_list_bg));
        AdEventReporter.reportAction("ResultPage", "Anti Virus", null);
        AdEventReporter.reportAction("AntiVirusScanResultPageShow", "Activity", "AntiVirusScanResultPage");
        initViews();
        AdEventReporter.reportAction("virus_scan_result_home", "", "virus_scan_result_home");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Message 3 runs after this method returns. A rebuild triggered by needRefresh therefore
        // happens first, and message 3 then finds the list filled.
        handler.obtainMessage(3).sendToTarget();
        // needRefresh is set by onActivityResult, so returning from settings or the full scan
        // rebuilds the list. Otherwise resuming continues an unfinished removal queue, for example
        // after an uninstall.
        if (needRefresh) {
            needRefresh = false;
            refreshItems();
        } else {
            scheduleRemovalStep();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // appContext must be set first, because the receiver, clipboard checks and reports below
        // use it. Views are bound before the list and click listeners that need them.
        appContext = getApplicationContext();
        readIntentExtras();
        bindViews();
        initRecyclerView();
        bindClickListeners();
        registerPackageReceiver();
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
    }

    private void registerPackageReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registers only once; a second call keeps the existing receiver.
        if (packageReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addDataScheme("package");
            packageReceiver = new BroadcastReceiver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 32673, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Updates of an installed package carry EXTRA_REPLACING and are ignored, so
                    // only a real uninstall removes its card.
                    if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                        final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                        if (replacing) {
                            return;
                        }
                        final Uri data = intent.getData();
                        if (data == null) {
                            return;
                        }
                        // data.getSchemeSpecificPart()  这个函数得到是包名
                        final String pkg = data.getSchemeSpecificPart();
                        if (TextUtils.isEmpty(pkg)) {
                            return;
                        }

                        // Iterates over a copy because removeItem changes items during the loop.
                        // Only the first card matching the package is removed.
                        List<ResultItem> currentItems = new ArrayList<>();
                        currentItems.addAll(items);
                        for (int i = 0; i < currentItems.size(); i++) {
                            ResultItem item = currentItems.get(i);
                            if (item == null) {
                                continue;
                            }

                            if (!(item instanceof MalwareItem)) {
                                continue;
                            }

                            MalwareItem malwareItem = (MalwareItem) item;
                            AvInfo avInfo = malwareItem.appInfo;
                            if (avInfo == null) {
                                continue;
                            }

                            if (pkg.equals(avInfo.packageName)) {
                                scanResult.removeItem(malwareItem);
                                removeItem(malwareItem);
                                // The popup may be showing the app that was just removed, so it is
                                // closed.
                                if (malwarePopup != null && malwarePopup.isShowing()) {
                                    malwarePopup.dismiss();
                                }
                                break;
                            }
                        }
                        PackageUtils.clearPackageCache(pkg);

                    }
                }
            };
            // Registration errors are swallowed. The page still works, only without live uninstall
            // updates.
            try {
                registerReceiver(packageReceiver, intentFilter);
            } catch (Exception ignored) {
            }
        }
    }

    private void unregisterPackageReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (packageReceiver != null) {
            try {
                unregisterReceiver(packageReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Every non-null scan info goes into ignoredList, whatever its virusType. Type 1 also goes
     * into malwareList and type 2 into riskList; other types go only into ignoredList. malwareList
     * and riskList are set only when non-empty. A null or empty scan gives an empty ignoredList,
     * never null.
     */
    public AvScanResult buildScanResult(MalwareItem.MalwareListener malwareListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{malwareListener}, this, changeQuickRedirect, false, 31599, new Class[]{MalwareItem.MalwareListener.class}, AvScanResult.class);
        if (proxy.isSupported) {
            return (AvScanResult) proxy.result;
        }
        AvScanResult avScanResult = new AvScanResult();
        List<MalwareItem> ignoredList = new ArrayList<>();
        List<AvInfo> scanItems = AntiVirusManager.getScanInfos();
        if (scanItems == null || scanItems.isEmpty()) {
            avScanResult.ignoredList = ignoredList;
            return avScanResult;
        }

        List<MalwareItem> malwareList = new ArrayList<>();
        List<MalwareItem> riskList = new ArrayList<>();
        for (AvInfo scanInfo : scanItems) {
            if (scanInfo == null) {
                continue;
            }

            MalwareItem item = new MalwareItem();
            item.listener = malwareListener;
            item.appInfo = scanInfo;

            switch (scanInfo.virusType) {
                case 1:
                    malwareList.add(item);
                    break;
                case 2:
                    riskList.add(item);
                    break;
            }
            ignoredList.add(item);
        }

        if (!malwareList.isEmpty()) {
            avScanResult.malwareList = malwareList;
        }
        if (!riskList.isEmpty()) {
            avScanResult.riskList = riskList;
        }

        avScanResult.ignoredList = ignoredList;
        return avScanResult;
    }

    // 把剩余未删除的event放入items集合中，等待展示
    private void refreshItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // items is null until initRecyclerView runs, so nothing is built before that.
        if (items == null) {
            return;
        }

        // Screen order is the scan header, then group 1 (scan infos), group 2 (clipboard card) and
        // group 3 (protection card). A group's header is added only when the group has items.
        List<ResultItem> newItems = new ArrayList<>();
        AvScanResult scanResult = buildScanResult(malwareListener);
        ScanHeaderItem header = createHeaderItem(headerListener);
        headerItem = header;
        if (header != null) {
            newItems.add(header);
        }

        List<ResultItem> results = new ArrayList<>();
        if (!scanResult.isIgnoredEmpty()) {
            // 这个列表是所有未删除的集合。
            results.addAll(scanResult.ignoredList);
        }

        AvGroupHeaderItem firstGroup = null;
        if (!results.isEmpty()) {
            firstGroup = new AvGroupHeaderItem(1);
            firstGroup.counter = countProvider;
            newItems.add(firstGroup);
            newItems.addAll(results);
        }

        List<ResultItem> secondResults = new ArrayList<>();
        addIgnoreCard(secondResults);
        AvGroupHeaderItem secondGroupHeader = null;
        if (!secondResults.isEmpty()) {
            secondGroupHeader = new AvGroupHeaderItem(2);
            secondGroupHeader.counter = countProvider;
            newItems.add(secondGroupHeader);
            newItems.addAll(secondResults);
        }

        List<ResultItem> cardItems = new ArrayList<>();
        addRtpCard(cardItems);
        AvGroupHeaderItem thirdGroupHeader = null;
        if (!cardItems.isEmpty()) {
            thirdGroupHeader = new AvGroupHeaderItem(3);
            thirdGroupHeader.counter = countProvider;
            newItems.add(thirdGroupHeader);
            newItems.addAll(cardItems);
        }

        // All fields are swapped together after the new list is fully built. That way the section
        // headers, group lists and scanResult always describe the same list.
        this.scanResult = scanResult;
        firstSectionHeader = firstGroup;
        secondSectionHeader = secondGroupHeader;
        thirdSectionHeader = thirdGroupHeader;
        secondGroup.clear();
        secondGroup.addAll(secondResults);
        thirdGroup.clear();
        thirdGroup.addAll(cardItems);
        this.items.clear();
        this.items.addAll(newItems);

        // handledKeys only grows and is never cleared. After everything is resolved, the header
        // can report how many distinct problems were seen on this page.
        handledKeys.addAll(collectKeys(newItems));
        finishIfEmpty();

        // Captured only on the first build, so later rebuilds after removals don't lower it.
        // finishIfEmpty passes it on at exit.
        if (!countInitialized) {
            initialCount = countTotal();
            countInitialized = true;
        }
    }

    private void addIgnoreCard(List<ResultItem> resultItems) {
        if (PatchProxy.proxy(new Object[]{resultItems}, this, changeQuickRedirect, false, 31601, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultItems == null) {
            return;
        }
        // The clipboard card appears only when there is new clipboard text.
        if (AntiVirusManager.hasNewClipboardText(appContext)) {
            PrivacyItem cardItem = new PrivacyItem();
            cardItem.title = AntiVirusManager.getClipboardText(appContext);
            cardItem.listener = privacyListener;
            resultItems.add(cardItem);
        }
    }

    public ScanHeaderItem createHeaderItem(ScanHeaderItem.HeaderListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 31602, new Class[]{ScanHeaderItem.HeaderListener.class}, ScanHeaderItem.class);
        if (proxy.isSupported) {
            return (ScanHeaderItem) proxy.result;
        }

        ScanHeaderItem headerItem = new ScanHeaderItem();
        headerItem.listener = listener;
        return headerItem;
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // source stays null when the intent has no extras. Every "full_scan" check then
                // takes the default antivirus branch.
                source = extras.getString("extra_from");
                fromSource = source;
                if ("full_scan".equals(source)) {
                    statPageName = "FullScanVirus";
                }
            }
        }
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rootView = findViewById(R.id.av_result_parent);
        backView = findViewById(R.id.iv_back);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.av_app_name);
        settingView = findViewById(R.id.iv_setting);
        settingView.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.av_result_recycler_view);
        bottomButton = findViewById(R.id.av_result_bottom_btn);
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView.setLayoutManager(new StableLinearLayoutManager(this));
        HorizontalSlideItemAnimator animator = new HorizontalSlideItemAnimator() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Cancels any delayed refresh sent by removeItem. finishIfEmpty then either closes the
            // page or sends an immediate refresh, so the list is redrawn only after the slide-out
            // ends.
            @Override
            public void onRemoveFinished(RecyclerView.ViewHolder holder) {
                if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 31646, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                finishIfEmpty();
            }
        };
        // The slide-out lasts 375 ms, and the refresh after a removal waits for it (see
        // onRemoveFinished).
        animator.setRemoveDuration(375L);
        recyclerView.setItemAnimator(animator);
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getApplicationContext(),
                R.anim.list_anim_left_in);
        recyclerView.setLayoutAnimation(animationController);
        items = new ArrayList<>();
    }

    public void showItems(List<ResultItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 31606, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first call creates the adapter. Later calls reuse it and redraw the whole list.
        if (adapter == null) {
            adapter = new ResultAdapter(this, items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    // 展示结束按钮
    private void updateBottomButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scanResult != null && bottomButton != null) {
            int totalCount = countTotal();
            if (totalCount > 0) {
                bottomButton.setVisibility(View.VISIBLE);
            } else {
                bottomButton.setVisibility(View.GONE);
                // Records when the page last reached zero problems.
                SharedPrefsUtil.putLong(getApplicationContext(), "key_result_last_use_time_305", System.currentTimeMillis());
            }
        }
    }

    private void updateHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There are three header states: problems left, none left after some were handled (counted
        // from handledKeys), and none ever found. This assumes headerItem was set by refreshItems.
        if (countTotal() <= 0) {
            if (!handledKeys.isEmpty()) {
                headerItem.title = getString(R.string.string_safe);
                String s = allResolvedText(handledKeys.size());
                headerItem.subtitle = s;
            } else {
                String[] texts = safeStatusText();
                headerItem.title = texts[0];
                headerItem.subtitle = texts[1];
            }
        } else {
            headerItem.title = getString(R.string.string_av_header_status_in_danger);
            String string = appContext.getString(R.string.card_title_threats_detected);
            headerItem.subtitle = string;
        }
    }

    public SafetyAdviceItem createRtpCard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31609, new Class[0], SafetyAdviceItem.class);
        if (proxy.isSupported) {
            return (SafetyAdviceItem) proxy.result;
        }

        // Returns no card when real-time protection advice is not needed, and group 3 is then left
        // out.
        if (!RealTimeProtectionHelper.needsRealTimeProtectionAdvice(appContext)) {
            return null;
        }

        return new SafetyAdviceItem();
    }

    private void addRtpCard(List<ResultItem> resultItems) {
        if (PatchProxy.proxy(new Object[]{resultItems}, this, changeQuickRedirect, false, 31610, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultItems == null) {
            return;
        }
        rtpCard = createRtpCard();
        if (rtpCard != null) {
            rtpCard.listener = new SafetyAdviceItem.SafetyAdviceListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onEnableClick(SafetyAdviceItem item) {
                    if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 32173, new Class[]{SafetyAdviceItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    RealTimeProtectionHelper.setRealTimeProtection(getApplicationContext(), true);
                    removeItem(item);
                }

                @Override
                public void onMenuClick(SafetyAdviceItem item, View anchorView) {
                    if (PatchProxy.proxy(new Object[]{item, anchorView}, this, changeQuickRedirect, false, 32174, new Class[]{SafetyAdviceItem.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (ignoreDialog == null) {
                        ignoreDialog = new PopResultIgnoreDialog(AntivirusResultActivity.this);
                        ignoreDialog.setOnIgnoreListener(new PopResultIgnoreDialog.OnIgnoreListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onIgnore(SafetyAdviceItem item) {
                                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 31811, new Class[]{SafetyAdviceItem.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                DialogUtils.dismissDialogSafely(ignoreDialog);
                                if ("full_scan".equals(source)) {
                                    AdEventReporter.reportNameContainerSource("FullScan", "Ignore", null);
                                } else {
                                    AdEventReporter.reportNameContainerSource("Antivirus", "Ignore", null);
                                }
                                RealTimeProtectionHelper.setIgnoreSafetyAdvice(getApplicationContext(), true);
                                removeItem(item);
                            }
                        });
                    }
                    ignoreDialog.showAt(anchorView, item);
                }
            };
            resultItems.add(rtpCard);
        }
    }

    /**
     * Adds the scan result's risk count to the sizes of the clipboard and protection groups. For
     * example, 2 risks, 1 clipboard card and 1 protection card give 4.
     */
    private int countTotal() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31612, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        int total = 0;
        if (this.scanResult != null) {
            total += this.scanResult.getRiskCount();
        }
        total += secondGroup.size();
        total += thirdGroup.size();
        return total;
    }

    private String[] safeStatusText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31613, new Class[0], String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }

        return new String[]{
                getString(R.string.string_safe),
                ""
        };
    }

    /**
     * If the string cannot be formatted with the count, the unformatted string is shown.
     */
    private String allResolvedText(int missValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{missValue}, this, changeQuickRedirect, false, 31614, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String format = getString(R.string.string_all_issues_resolved);
        try {
            format = String.format(Locale.US, format, missValue);
        } catch (Exception ignored) {
        }
        return format;
    }

    private void handleItem(ResultItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 31615, new Class[]{ResultItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        // Type 4 is not handled here and goes straight to finishIfEmpty. Malware items queue their
        // next step from their own paths.
        switch (item.getItemType()) {
            case 3:
                RealTimeProtectionHelper.setRealTimeProtection(getApplicationContext(), true);
                removeItem(item);
                scheduleRemovalStep();
                break;

            case 2:
                AntiVirusManager.clearClipboard(appContext);
                removeItem(item);
                scheduleRemovalStep();
                break;

            // The cast assumes type 1 rows are MalwareItem, which is how buildScanResult creates
            // them.
            case 1:
                handleAvInfoItem((MalwareItem) item);
                break;
        }

        finishIfEmpty();
    }

    /**
     * Closes the page once only the scan header is left. exitHandled makes the callback and
     * finish() happen once, even though this is reached from several removal paths.
     */
    private void finishIfEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31616, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (items != null && items.size() == 1 && !items.isEmpty() && items.get(0) instanceof ScanHeaderItem) {
            if (!exitHandled) {
                Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : null;
                // initialCount is the total taken at the first build, so the callback gets the
                // count from before anything was resolved.
                ScanCallbackHolder.getListener().onActivityAction(this, initialCount, source, extras);
                exitHandled = true;
                finish();
            }
            return;
        }

        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    private void removeItem(ResultItem resultItem) {
        if (PatchProxy.proxy(new Object[]{resultItem}, this, changeQuickRedirect, false, 31617, new Class[]{ResultItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultItem == null || items == null) {
            return;
        }
        final int threeGroupIndex;
        // Each case removes the item from its group. Once that group is empty it also drops the
        // group's section header. threeGroupIndex holds where that header stood, or -1.
        switch (resultItem.getItemType()) {
            case 1:
                MalwareItem malwareItem = (MalwareItem) resultItem;
                // The stored scan info is deleted off the main thread. The in-memory lists below
                // are updated at once without waiting for it.
                Task.callInBackground(new Callable<Void>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Void call() throws Exception {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32789, new Class[0], Object.class);
                        if (proxy.isSupported) {
                            return (Void) proxy.result;
                        }
                        return runDelete();
                    }

                    public Void runDelete() throws Exception {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32788, new Class[0], Void.class);
                        if (proxy.isSupported) {
                            return (Void) proxy.result;
                        }
                        AntiVirusManager.deleteScanInfo(malwareItem.appInfo);
                        return null;
                    }
                });
                if (scanResult != null) {
                    scanResult.removeItem(malwareItem);
                    if (scanResult.isIgnoredEmpty()) {
                        threeGroupIndex = removeFromItems(firstSectionHeader);
                    } else {
                        threeGroupIndex = -1;
                    }
                } else {
                    threeGroupIndex = -1;
                }
                break;
            // Types 4 and 2 both live in secondGroup.
            case 4:
                secondGroup.remove(resultItem);
                if (secondGroup.size() == 0) {
                    threeGroupIndex = removeFromItems(secondSectionHeader);
                } else {
                    threeGroupIndex = -1;
                }
                break;
            case 2:
                secondGroup.remove(resultItem);
                if (secondGroup.size() == 0) {
                    threeGroupIndex = removeFromItems(secondSectionHeader);
                } else {
                    threeGroupIndex = -1;
                }
                boolean isPrivacyItem = resultItem instanceof PrivacyItem;
                if (handler != null) {
                    // This is a delayed refresh. If the remove animation finishes first,
                    // onRemoveFinished drops this message and refreshes at once instead.
                    handler.sendEmptyMessageDelayed(1, 500L);
                }
                break;
            case 3:
                thirdGroup.remove(resultItem);
                if (thirdGroup.size() == 0) {
                    threeGroupIndex = removeFromItems(thirdSectionHeader);
                } else {
                    threeGroupIndex = -1;
                }
                if (resultItem instanceof SafetyAdviceItem) {
                    // Cleared so the removed card is not kept.
                    rtpCard = null;
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 500L);
                }
                break;
            default: {
                threeGroupIndex = -1;
            }
        }
        // The index is taken before removal, or is -1 when the item was not in the list.
        final int removeIndex = removeFromItems(resultItem);

        if (removeIndex != -1) {
            if (handler != null) {
                handler.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31938, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The adapter is notified here only when a section header was removed
                        // along with the item. Otherwise the list changes on screen when showItems
                        // next runs.
                        if (threeGroupIndex != -1) {
                            recyclerView.getAdapter().notifyItemRemoved(removeIndex);
                            recyclerView.getAdapter().notifyItemRemoved(threeGroupIndex);
                        }
                    }
                });
            }
        }
    }

    private int removeFromItems(ResultItem resultItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resultItem}, this, changeQuickRedirect, false, 31618, new Class[]{ResultItem.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (items != null && items.contains(resultItem)) {
            int index = items.indexOf(resultItem);
            items.remove(resultItem);
            return index;
        }
        return -1;
    }

    /**
     * Queues one step of the removal queue as message 2. The handler takes exactly one item per
     * message, so each handled item must queue the next step itself.
     */
    final void scheduleRemovalStep() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31619, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    private void handleAvInfoItem(MalwareItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 31620, new Class[]{MalwareItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        AvInfo info = item.appInfo;
        if (info == null) {
            return;
        }

        // Installed apps queue no next step here. onResume calls scheduleRemovalStep, so the queue
        // continues when the activity is back in front. The uninstall tip is shown only during a
        // resolve-all run.
        if (info.isInstalledApp()) { // uninstall
            if (resolvingAll) {
                showDetailDialog(info);
            }
            AntiVirusManager.uninstallApp(info);
        } else { // delete
            if (deleteDialog == null) {
                deleteDialog = new DeleteDialog(this);
                deleteDialog.setListener(new DeleteDialog.Listener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm(MalwareItem item) {
                        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 31823, new Class[]{MalwareItem.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (malwarePopup != null && malwarePopup.isShowing()) {
                            malwarePopup.dismiss();
                        }
                        DialogUtils.dismissDialogSafely(deleteDialog);

                        // The scan info and the list entry are removed in a later main-thread
                        // task, not inside the dialog callback.
                        if (item != null) {
                            MainThreadExecutors.post(new Runnable() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32108, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    AntiVirusManager.removeScanInfo(item.appInfo);
                                    removeItem(item);
                                }
                            });
                        }
                    }
                });
                // Dismissal continues the removal queue, whether the delete was confirmed or
                // cancelled. Without this, a resolve-all run would stop at the first file item.
                deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 32453, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        scheduleRemovalStep();
                    }
                });
            }
            deleteDialog.setItem(item);
        }
    }

    private void showDetailDialog(AvInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 31621, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (uninstallTip == null) {
            uninstallTip = new UninstallTipToast(this);
        }
        uninstallTip.showTip(info);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31622, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        final int id = view.getId();
        if (id == R.id.av_result_bottom_btn) {
            StatReporter.reportText("FunctionPageConfirm", statPageName, "Confirm");
            resolveAll();
        } else if (id == R.id.iv_back) {
            if ("full_scan".equals(source)) {
                AdEventReporter.reportNameContainerSource("FullScan", "Back", null);
            } else {
                AdEventReporter.reportNameContainerSource("Antivirus", "Back", null);
            }
            onBackPressed();
        } else if (id == R.id.iv_setting) {
            if ("full_scan".equals(source)) {
                AdEventReporter.reportNameContainerSource("FullScan", "Settings", null);
            } else {
                AdEventReporter.reportNameContainerSource("Antivirus", "Settings", null);
            }
            AdEventReporter.reportAnimatedItem("FullScanResultPage", "Full Scan", "FullScan", "3020004",
                    ConfigProxy.getString("result_ads_config.prop", "full_scan_result_ads_unit_id", "YOUR_AD_UNIT_ID"), "PV", "");
            startActivityForResult(
                    new Intent(this, AntiVirusSettingsActivity.class),
                    1001
            );
            AdEventReporter.reportNameContainerSource("AntivirusResultPage", "Settings", null);
        }
    }

    /**
     * A fresh list is needed because refreshItems returns early while items is null.
     */
    public void initItemsIfEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            refreshItems();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 31624, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every result, whatever the request or result code. onResume then rebuilds the
        // list.
        needRefresh = true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        unregisterPackageReceiver();
        // Drops queued refreshes, removal steps and posted runnables so none of them touch views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The key is the package name for installed apps, the file path otherwise, and the single key
     * "Rtp" for the protection card. Privacy items add no key. Two items with the same package or
     * path count once.
     */
    private Set<String> collectKeys(List<ResultItem> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, this, changeQuickRedirect, false, 31626, new Class[]{List.class}, Set.class);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }

        Set<String> keys = new HashSet<>();
        if (collection == null) {
            return keys;
        }

        for (ResultItem resultItem : collection) {
            if (resultItem == null) {
                continue;
            }

            if (resultItem instanceof MalwareItem) {
                MalwareItem avInfoItem = (MalwareItem) resultItem;
                if (avInfoItem.appInfo == null) {
                    continue;
                }

                if (avInfoItem.appInfo.isInstalledApp()) {
                    keys.add(avInfoItem.appInfo.packageName);
                } else {
                    keys.add(avInfoItem.appInfo.filePath);
                }
            } else if (resultItem instanceof SafetyAdviceItem) {
                keys.add("Rtp");
            }
        }
        return keys;
    }

    private void resolveAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A second tap while a run is in progress is ignored. resolvingAll is cleared when the
        // queue has been drained.
        if (resolvingAll) {
            return;
        }
        if ("full_scan".equals(source)) {
            AdEventReporter.reportNameContainerSource("FullScan", "Resolve All", null);
        } else {
            AdEventReporter.reportNameContainerSource("Antivirus", "Resolve All", null);
        }
        resolvingAll = true;
        MainThreadExecutors.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Rebuilds the queue from a snapshot of items, skipping headers and other types.
                // Malware items are added only if not already queued; cards of type 2 and 3 are
                // added without that check.
                pendingRemoval.clear();
                List<ResultItem> currentItems = new ArrayList<>();
                currentItems.addAll(items);
                String virusLeft = "safe";
                // The reported count is the snapshot size, which includes header rows.
                AdEventReporter.reportVirusScan(appContext, "danger", virusLeft, "button", currentItems.size());
                for (int i = 0; i < currentItems.size(); i++) {
                    ResultItem item = currentItems.get(i);
                    if (item == null) {
                        continue;
                    }

                    switch (item.getItemType()) {
                        case 1:
                            MalwareItem malwareItem = (MalwareItem) item;
                            AvInfo info = malwareItem.appInfo;
                            if (!pendingRemoval.contains(malwareItem)) {
                                pendingRemoval.add(malwareItem);
                            }
                            break;

                        case 3:
                            pendingRemoval.add(item);
                            break;

                        case 2:
                            pendingRemoval.add(item);
                            break;

                        default:
                    }
                }

                // This field is static, so it keeps the queue length of the last run across
                // instances.
                pendingRemovalCount = pendingRemoval.size();
                scheduleRemovalStep();
            }
        });
    }

    /**
     * Goes straight to the full scan when no ad was asked for or the config flag is 0. The pending
     * flag is cleared before trying an ad, so one click shows at most one ad.
     */
    private void showInterstitialOrFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!interstitialPending || ConfigProxy.getInt("anti_dep_show_insert_ad.prop", "is_show_inter_ad", 0) == 0) {
            openFullScan();
            return;
        }

        interstitialPending = false;
        if (isFinishing()) {
            return;
        }
        final InterstitialAd adInsertView = AdOverlayManager.getInstance().pollInterstitialAd(710);
        // If no ad is ready, the full scan opens without one.
        if (adInsertView == null) {
            openFullScan();
            return;
        }

        if (isFinishing()) {
            return;
        }

        ViewGroup adContainer = (ViewGroup) View.inflate(getApplicationContext(), R.layout.layout_interaction_ad, null);
        AdViewBinder adViewBinder = new org.lorvaria.mediation.openapi.AdViewBinder.AdViewBinderBuilder(adContainer).titleId(R.id.big_ads_app_name).textId(R.id.big_ads_desc)
                .iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img).callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source)
                .closeId(R.id.result_ads_close).build();
        adInsertView.setBackgroundColor(R.color.color_main);
        adInsertView.bindView(adViewBinder);

        adInsertView.setAdData(new AdData() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            // The full scan opens once the ad is shown, and the ad is handed back to the manager.
            // Clicks and closing do nothing here.
            @Override
            public void onAdShown() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32412, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                openFullScan();
                AdOverlayManager.getInstance().releaseInterstitialAd(adInsertView);
            }
        });
    }

    /**
     * Reports the tap, starts the full scan for a result with request code 1001, and closes this
     * page.
     */
    private void openFullScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String virusPage = "AntivirusPage";
        if ("full_scan".equals(source)) {
            virusPage = "FullScanPage";
            AdEventReporter.reportNameContainerSource("FullScan", "Full Scan", null);
            AdEventReporter.reportAnimatedItem("FullScanPage", "Full Scan", "FullScan", "3020004",
                    ConfigProxy.getString("result_ads_config.prop", "full_scan_result_ads_unit_id", "YOUR_AD_UNIT_ID"), "PV", "");
        } else {
            AdEventReporter.reportNameContainerSource("Antivirus", "Full Scan", null);
        }
        AdEventReporter.reportNameContainerSource("AntivirusResultPage", "Full Scan", null);
        AntivirusFullScanActivity.launchForResult(this, 1001, "ResultPage", virusPage);
        finish();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        logPageEvent("FunctionPage", "Activity", statPageName, null);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        StatReporter.reportText("FunctionPageExit", statPageName, "back");
    }

    @Override
    public String getPageName() {
        return "Anti Virus";
    }
}
