package com.selritec.scanner.base;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.zenlenix.ui.activity.BaseEventLoggerActivity;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.HomeWatcher;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.CleanTimePrefs;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.StatReporter;
import com.ads.sdk.TaskManager;
import com.ads.sdk.WindowHelper;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.EmptyPlaceholder;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.main.fragment.home.HomeFragment;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.widget.RubbishCleanLayout;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 清理垃圾动画页面
 */
public class RubbishCleaningScanActivity extends BaseEventLoggerActivity implements RubbishCleanLayout
        .RubbishCleanCallback {
    /**
     * When this is set, each method first offers its call to PatchProxy, and if the result is
     * supported the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int fromType = -1;

    private RubbishCleanLayout cleanLayout = null;
    private long junkSize;
    private boolean deepClean = false;
    private String cleanTextSize;
    private boolean cleanStarted = false;
    private HomeWatcher homeWatcher;
    private String statisticSource;
    private long startTime;

    /**
     * Message 100 starts the count animation. It can be posted more than once (a 300 ms fallback
     * and again when the shared element ends), so cleanStarted lets only the first delivery start
     * it.
     */
    private final Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 45220, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
            }
            if (msg.what == 100) {
                if (cleanStarted) {
                    return;
                }
                cleanStarted = true;
                cleanLayout.startCountAnimation();
            }
        }
    };

    /**
     * Sum of totalSize over every loaded group, selected or not. performClean adds to it, so a
     * second call would count the groups twice.
     */
    private long totalCleanSize = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45152, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        // 0 means no title extra was passed, and setTitle is then skipped.
        int title = 0;
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getIntExtra("rubbish_title", 0);
        }
        cleanLayout = new RubbishCleanLayout(this);
        if (title != 0) {
            cleanLayout.setTitle(title);
            // Only the smart clean title starts cleaning right away, during onCreate and before
            // the content view is set.
            if (title == R.string.string_clean_smart) {
                performClean();
            }

        }
        setContentView(cleanLayout);
        // initViews looks views up by id, so it has to run after setContentView.
        initViews();
        homeWatcher = new HomeWatcher(getApplicationContext());
        // Unregistered and released in onDestroy.
        homeWatcher.register();
    }

    private void initViews() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45153, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            cleanTextSize = intent.getStringExtra("rubbish_clean_text_size");
            junkSize = intent.getLongExtra("junk_size", 0L);
            deepClean = intent.getBooleanExtra("key_extra_is_deep_clean",
                    false);
            fromType = intent.getIntExtra("from", -1);
            final String scence = intent.getStringExtra("key_notification");
            if (!TextUtils.isEmpty(scence) && "key_scene_clipboard".equals(scence)) {
                cleanLayout.setResultTitleVisible(false);
            }
            statisticSource = intent.getStringExtra("key_statistic_constants_from_source");
        }

        setStatusBarColor2(getResources().getColor(com.dranetix.av.R.color.rub_cleaning_bg));
        LinearLayout ll = (LinearLayout) findViewById(R.id
                .layout_rubbish_clean_top);
        ll.setBackgroundColor(getResources().getColor(com.dranetix.av.R.color.rub_cleaning_bg));

        cleanLayout.setJunkSize(junkSize);
        // fromType 1 also replaces the title set in onCreate with the short video name. Other
        // values only change the summary.
        if (fromType == 1) {
            cleanLayout.setResultSummary(getString(R.string.string_short_video_cleaning));
            cleanLayout.setTitle(R.string.string_short_video_name);
        } else if (fromType == 2) {
            cleanLayout.setResultSummary(getString(R.string.string_clean_smart));
        } else {
            cleanLayout.setResultSummary(getString(R.string.junk_cleaned));
        }
        cleanLayout.setCallback(this);
        ViewCompat.setTransitionName(findViewById(R.id.layout_rubbish_startiv), "SLOGONCLEAN1");
        ViewCompat.setTransitionName(findViewById(R.id.layout_rubbish_text_ll), "RESULT");
        // Opaque window: a 300 ms fallback start is posted first, then the shared element
        // callbacks take over. onSharedElementStart cancels the pending start, and
        // onSharedElementEnd reposts it after the measured delay.
        if (WindowHelper.isWindowOpaque()) {
            handler.sendEmptyMessageDelayed(100, 300);
            TransitionSet t = new TransitionSet();
            getWindow().setEnterTransition(t);
            setEnterSharedElementCallback(new SharedElementCallback() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onSharedElementEnd(List<String> sharedElemNames, List<View>
                        sharedElems, List<View>
                                                       sharedElemsSnapshot) {
                    if (changeQuickRedirect != null) {
                        if (PatchProxy.proxy(new Object[]{sharedElemNames, sharedElems, sharedElemsSnapshot}, this, changeQuickRedirect, false, 45150, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                    }
                    handler.sendEmptyMessageDelayed(100, WindowHelper.measureWindow
                            (getWindow(), true));
                }
                @Override
                public void onSharedElementStart(List<String> sharedElemNames, List<View> sharedElems,
                                                 List<View> sharedElemsSnapshot) {
                    if (changeQuickRedirect != null) {
                        if (PatchProxy.proxy(new Object[]{sharedElemNames, sharedElems, sharedElemsSnapshot}, this, changeQuickRedirect, false, 45151, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                    }
                    // Cancels the 300 ms fallback so the count waits until the shared element
                    // transition ends.
                    if (handler.hasMessages(100)) {
                        handler.removeMessages(100);
                    }

                }
            });
        } else {
            // Non-opaque window: no transition is awaited, and canSkipAnimation reports true for
            // the same condition.
            handler.sendEmptyMessageDelayed(100, WindowHelper.measureWindow(getWindow(), false));
        }
    }

    /**
     * Opens the result page with the intent's extras, or with only the statistic source when there
     * are none, then finishes.
     */
    private void openResultPage() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45154, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        Bundle bundle = null;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = new Bundle();
            bundle.putString("key_statistic_constants_from_source", statisticSource);
        }
        HomeFragment.pageTag = cleanTextSize;
        startResultPage(this, cleanTextSize, getString(fromType == 1 ? R.string.string_short_video_cleaning : R.string.junk_cleaned), bundle, deepClean, 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45155, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        finishPage();
    }

    /**
     * A non-null bundle is written into, and the deep clean flag, size and summary overwrite any
     * values it already held. The statistic source is always re-read from this activity's intent,
     * so a missing extra puts null.
     */
    public void startResultPage(Activity activity, String size, String summaryString, Bundle bundle,
                                boolean deepClean, int flags) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{activity, size, summaryString, bundle, new Byte(deepClean ? (byte) 1 : (byte) 0), new Integer(flags)}, this, changeQuickRedirect, false, 45156, new Class[]{Activity.class, String.class, String.class, Bundle.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        Intent intent = new Intent(activity, ResultCommonTransitionActivity.class);
        if (bundle != null) {
            bundle.putBoolean("key_extra_is_deep_clean", deepClean);
            bundle.putString("commontransition_bottomtitle_text", size);
            bundle.putString("commontransition_bottomcontent_text", summaryString);
            bundle.putString("key_statistic_constants_from_source",
                    getIntent().getStringExtra("key_statistic_constants_from_source"));
            intent.putExtras(bundle);
        }
        if (flags != 0) {
            intent.addFlags(flags);
        }
        intent.putExtra("key_statistic_constants_from_container", "Junk Files");
        // The short video result is chosen by comparing the summary text with
        // string_short_video_cleaning, so callers must pass exactly that string.
        if (summaryString.equals(activity.getString(R.string.string_short_video_cleaning))) {
            intent.putExtra("RESULT_TYPE", 333);
            intent.putExtra("AD_INTERACTION_TYPE", 713);
            intent.putExtra("commontransition_title_text",
                    activity.getString(R.string.string_short_video_name));
        } else {
            intent.putExtra("RESULT_TYPE", 303);
            intent.putExtra("AD_INTERACTION_TYPE", 700);
        }
        // Runs after the branch above, so for fromType 2 this title and AD_INTERACTION_TYPE 518
        // replace the values set there.
        if (fromType == 2) {
            intent.putExtra("commontransition_title_text", getString(R.string.string_clean_smart));
            intent.putExtra("AD_INTERACTION_TYPE", 518);
        }
        activity.startActivity(intent);
    }

    private void finishPage() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45157, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        Bundle extras = null;
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45158, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onDestroy();
        // cleanLayout stays null if onCreate's body was skipped.
        if (cleanLayout != null) {
            cleanLayout.stopAnimations();
        }

        if (null != homeWatcher) {
            homeWatcher.unregister();
            homeWatcher.setListener(null);
            homeWatcher = null;
        }
    }

    /**
     * 清理结束回调接口
     */
    @Override
    public void onCleanFinished() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45159, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        // Skipped when the page is already finishing, for example after a back press, so no result
        // page opens from a closing page.
        if (!RubbishCleaningScanActivity.this.isFinishing()) {
            openResultPage();
            finish();
        }
    }

    /**
     * 清理过程中点击返回按钮
     */
    @Override
    public void onBackClicked() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45160, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        finishPage();
    }

    /**
     * 可否允许跳过扫描动画直接进入扫描结果
     *
     * @return 是否跳过
     */
    public boolean canSkipAnimation() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45161, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // Mirrors the branch in initViews: only a non-opaque window starts the count without
        // waiting for a transition.
        return !WindowHelper.isWindowOpaque();
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45162, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onStart();
        StatReporter.reportExposure("AnimationPage", "Animation", "JunkClean", null);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45163, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onStop();
        // startTime is 0 when onStart's body did not run or a duration was already reported.
        // Resetting it keeps one report per start, and the spendTime check drops zero or negative
        // spans.
        if (startTime > 0) {
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 0) {
                StatReporter.reportDuration("AnimationPage", "JunkClean", spendTime);
            }
            startTime = 0;
        }
    }

    /**
     * Builds the clean list from the default groups. Every checked or partially checked item goes
     * into one wrapper group, which replaces the loaded list's contents. That list is then handed
     * to CleanHelper, and the scanned total is reported.
     */
    private void performClean() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45164, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        final long currentTime = System.currentTimeMillis();
        List<JunkItem> selectedJunkItems = new ArrayList<>();
        List<JunkItem> wrapperItems = new ArrayList<>();
        List<ListGroupItemForRubbish> cachedRubbishItems = new
                ArrayList<>();
        List<ListGroupItemForRubbish> res = ListGroupItemForRubbish.loadDefaults(getApplicationContext());
        boolean isAllSelected = true;
        // do clean

        if (res != null) {
            for (ListGroupItemForRubbish rubbish : res) {
                // Added before the empty check, so groups with no children still count toward the
                // total.
                totalCleanSize += rubbish.totalSize;
                if (rubbish.children == null || rubbish.children.isEmpty()) {
                    continue;
                }
                // selection
                for (final JunkItem junk : rubbish.children) {
                    long requestedToClean = 0;
                    if (109 == junk.typeCode) {
                        requestedToClean = junk.size;
                    }
                    if (junk.isCheckedOrPartial()) {
                        if (109 == junk.typeCode) {
                            requestedToClean = junk.size;
                            // For type 109 in deep clean on API 23 and up, at most 31 children (i
                            // from 0 to 30) are recorded by rootPath. A later child with the same
                            // rootPath overwrites the earlier size.
                            if (deepClean && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && null != junk.children) {
                                final HashMap<String, Long> sizeMap = new HashMap<>();
                                int i = 0;

                                for (JunkItem child : junk.children) {
                                    if (i > 30) {
                                        break;
                                    }
                                    sizeMap.put(child.rootPath, child.size);
                                    ++i;
                                }
                                CleanHelper.setSizeMap(sizeMap);
                            }
                        }
                        junk.isInherited = true;
                        selectedJunkItems.add(junk);
                    }
                    // Checked for every child, selected or not. One child that cannot be selected
                    // makes isAllSelected false.
                    isAllSelected &= junk.canBeSelected(this);
                }
                // Only groups with children reach here, since empty ones were skipped above.
                ListGroupItemForRubbish group = rubbish.copyWithoutDeleted(this);
                cachedRubbishItems.add(group);
            }

            wrapperItems.addAll(selectedJunkItems);
            ListGroupItemForRubbish wrapperGroup = new ListGroupItemForRubbish();
            wrapperGroup.viewType = 4;
            wrapperGroup.children = wrapperItems;
            // The loaded list now holds only the wrapper group of selected items (viewType 4).
            res.clear();
            res.add(wrapperGroup);
            // When some item cannot be selected, the scanned groups are kept. Otherwise only the
            // clean time is recorded.
            if (!isAllSelected && !cachedRubbishItems.isEmpty()) {
                // not every item can be cleaned: keep the scanned groups
                CacheCleaner.doNothing();
                CacheCleaner.setCachedRubbish(cachedRubbishItems);
            } else {
                CacheCleaner.recordCleanTime(this, deepClean);
            }
            CacheCleaner.getInstance().setRubbishList(null);

            // Set only when at least one item was selected.
            if (wrapperItems.size() > 0) {
                // 记录最后一次清理时间
                CleanTimePrefs.setLastCleanTime(this, System.currentTimeMillis());
            }

            CacheCleaner.reportRubbish(wrapperItems);
            CleanHelper.addPendingItems(getApplicationContext(), wrapperItems);
            CleanHelper.processPending(getApplicationContext());
            // 上报本次扫描清理信息
            TaskManager tkMgr = TaskManager.getInstance();
            tkMgr.reportCleanedRubbish(totalCleanSize);
            CleanStatsUtils.addCleanSize(getApplicationContext(), totalCleanSize);
            AdEventReporter.reportNameIntervalFrom("Cache_Cleaning_Capacity", "Home", totalCleanSize);
            // This local hides the field of the same name, so the field read from the intent is
            // unchanged. It sums the cached items whose groupId is 1001 and stays 0 when nothing
            // is cached.
            long junkSize = 0;
            List<ListGroupItemForRubbish> cachedRubbishlist = CacheCleaner.getCachedRubbish();
            if (cachedRubbishlist != null) {
                List<JunkItem> rubbishItems = new ArrayList<>();
                List<ListGroupItemForRubbish> items = new ArrayList<>();
                // Iterates over a copy of the cached list, not the list itself.
                items.addAll(cachedRubbishlist);
                for (ListGroupItemForRubbish rubbish : items) {
                    if (rubbish.children != null) {
                        try {
                            rubbishItems.addAll(rubbish.children);
                        } catch (Exception e) {
                        }
                    }
                }
                for (JunkItem rubbish : rubbishItems) {
                    if (rubbish.groupId != 1001) {
                        continue;
                    }

                    junkSize += rubbish.size;
                }
            }
            SharedPrefsUtil.putLong(getApplicationContext(), "sp_key_rubbish_size", junkSize);
            // Subtracts the full scanned total, the same value reported above, not only the
            // selected sizes.
            MainFragment.totalCleanSize -= totalCleanSize;
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyPlaceholder());
        }
    }
}
