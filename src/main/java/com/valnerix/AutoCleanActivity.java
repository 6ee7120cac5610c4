package com.valnerix;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.valnerix.db.AutoCleanRecord;
import com.valnerix.db.CleanRecordDb;
import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.CountProvider;
import com.ads.sdk.MultiTypeAdapter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 自动清理详情页
 */
public class AutoCleanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Robust hot-patch hook, repeated in every method below: when a loaded patch reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // UI
    private RecyclerView recyclerView;
    private View emptyView;
    // Adapter
    private MultiTypeAdapter adapter;
    /**
     * Filled in display order: summary, rubbish categories, then an optional section title and the
     * per-app items. Items are only ever appended, never cleared, and only onCreate starts a load.
     */
    private final List<CountProvider> cleanItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44744, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autoclean_layout);
        // A light status bar gives dark icons, which stay readable over the white background.
        setStatusBarColor2(getResources().getColor(com.syvidor.applock.R.color.white));
        setLightStatusBar(true);
        ((ImageView) findViewById(com.fennevel.master.R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(com.fennevel.master.R.id.tv_title)).setText(R.string.string_auto_clean_bg);

        emptyView = findViewById(R.id.auto_empty);
        recyclerView = findViewById(R.id.layout_autoclean_rv_base);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadCleanData();
    }

    /**
     * Queries on a background thread, then builds the list on the UI thread via UI_THREAD_EXECUTOR
     * because it touches views. onSuccess runs only when the query finished without error or
     * cancellation; otherwise no view is changed.
     */
    private void loadCleanData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<List<AutoCleanRecord>>() {

            @Override // java.util.concurrent.Callable
            public List<AutoCleanRecord> call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44759, new Class[0], Object.class);
                if (result.isSupported) {
                    return (List<AutoCleanRecord>) result.result;
                }
                List<AutoCleanRecord> records = queryCleanRecords();
                return records;
            }

            public List<AutoCleanRecord> queryCleanRecords() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44758, new Class[0], List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                // 只显示 24 小时内数据
                long threshold = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
                // Pruning runs before the read, so getRecords returns only the last 24 hours.
                // Older rows are deleted from the database, not just hidden.
                CleanRecordDb.getInstance().deleteOlderThan(threshold);
                return CleanRecordDb.getInstance().getAll();
            }
        }).onSuccess(new Continuation<List<AutoCleanRecord>, Object>() { // bolts.Continuation

            @Override // bolts.Continuation
            public Object then(Task<List<AutoCleanRecord>> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44822, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                List<AutoCleanRecord> records = task.getResult();
                // A null or empty result shows the empty view, hides the list and sets no adapter.
                if (records == null || records.isEmpty()) {
                    // show empty page
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return null;
                }
                // 汇总不同类型数据
                SummaryItem summaryItem = new SummaryItem();
                // 垃圾
                RubbishFileList rubbish = new RubbishFileList();
                // 软件列表去重
                Set<String> packageNames = new HashSet<>();
                // 软件列表
                List<PackageItem> packageItems = new ArrayList<>();
                // 缓存垃圾
                RubbishFileList.RubbishFileInfo cacheRubbish = new RubbishFileList.RubbishFileInfo();
                // These type codes (cache 2, ad 1, apk 3) are separate from the record.type codes
                // in the switch below. path holds the display title, and count holds a drawable id
                // that AutoCleanMiddleHolder passes to setImageResource.
                cacheRubbish.type = 2; // 缓存
                cacheRubbish.path = " 缓存垃圾";
                cacheRubbish.count = R.drawable.pic_auto_cacherubbish;
                // 广告垃圾
                RubbishFileList.RubbishFileInfo adRubbish = new RubbishFileList.RubbishFileInfo();
                adRubbish.type = 1; // 广告垃圾
                adRubbish.path = " 广告垃圾";
                adRubbish.count = R.drawable.pic_auto_adrubbish;
                // 卸载垃圾
                RubbishFileList.RubbishFileInfo apkRubbish = new RubbishFileList.RubbishFileInfo();
                apkRubbish.type = 3; // 卸载垃圾
                apkRubbish.path = " 卸载残留";
                apkRubbish.count = R.drawable.pic_auto_apkrubbish;
                rubbish.files.add(cacheRubbish);
                rubbish.files.add(adRubbish);
                rubbish.files.add(apkRubbish);
                // 归类汇总
                for (AutoCleanRecord record : records) {
                    // Record codes are 1 memory, 2 battery, 3 cache, 4 uninstall residue, 5 ads
                    // and 6 per-app. Any other code is ignored.
                    switch (record.type) {
                        case 1:
                            // 内存
                            summaryItem.memoryPercent = record.size;
                            break;
                        case 2:
                            // 电量
                            summaryItem.batteryPercent = record.size;
                            break;
                        case 3:
                            // 缓存垃圾
                            cacheRubbish.size += record.size;
                            break;
                        case 4:
                            // 卸载
                            apkRubbish.size += record.size;
                            break;
                        case 5:
                            // 广告
                            adRubbish.size += record.size;
                            break;
                        case 6:
                            String pkg = record.packageName;
                            // The set gives a quick membership check, and a repeated package then
                            // scans packageItems to add to its existing entry. For example,
                            // records of 3 MB and 5 MB for one package yield one item of 8 MB.
                            if (packageNames.contains(pkg)) {
                                for (PackageItem packageItem : packageItems) {
                                    if (packageItem.packageName.equals(pkg)) {
                                        packageItem.size += record.size;
                                        break;
                                    }
                                }
                            } else {
                                packageNames.add(pkg);
                                PackageItem item = new PackageItem();
                                item.packageName = pkg;
                                item.size = record.size;
                                packageItems.add(item);
                            }
                            break;
                    }
                }
                // 垃圾总量
                summaryItem.rubbishSize = cacheRubbish.size + adRubbish.size + apkRubbish.size;
                // 添加数据
                cleanItems.add(summaryItem);
                // 垃圾归类排序（按大小降序）
                Collections.sort(rubbish.files, new Comparator<RubbishFileList.RubbishFileInfo>() {

                    public int compare(RubbishFileList.RubbishFileInfo o1, RubbishFileList.RubbishFileInfo o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 44823, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return ((Integer) result.result).intValue();
                        }
                        // Arguments are reversed for descending order. Long.compare avoids the
                        // overflow that a subtraction cast to int could hit.
                        return Long.compare(o2.size, o1.size);
                    }
                });
                cleanItems.add(rubbish);
                // 添加软件列表子页（如果有）
                if (!packageItems.isEmpty()) {
                    cleanItems.add(new SectionTitleItem());
                    // 按大小排序
                    Collections.sort(packageItems, new Comparator<PackageItem>() {

                        public int compare(PackageItem o1, PackageItem o2) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 44761, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            if (result.isSupported) {
                                return ((Integer) result.result).intValue();
                            }
                            return Long.compare(o2.size, o1.size);
                        }
                    });
                    cleanItems.addAll(packageItems);
                }
                // The adapter is created once, after cleanItems is complete. The factory maps each
                // view type to a layout and a holder.
                adapter = new MultiTypeAdapter(AutoCleanActivity.this, cleanItems, new AutoCleanViewHolderFactory());
                recyclerView.setAdapter(adapter);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44746, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The back icon acts like the system back key.
        if (v.getId() == com.fennevel.master.R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
}
