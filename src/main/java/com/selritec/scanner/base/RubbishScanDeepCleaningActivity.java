package com.selritec.scanner.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.CleanSdkCallbackHolder;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.ConfigProxy;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.widget.RubbishCleanLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Deep cleaning animation page.
 */
public class RubbishScanDeepCleaningActivity extends BaseActivity implements RubbishCleanLayout.RubbishCleanCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the thread that constructs the activity, so Runnables posted from the background
     * task run on that thread's looper.
     */
    private final Handler handler = new Handler();
    private RubbishCleanOverlay cleanTask = null;
    private long junkSize = 0;
    private long systemCacheSize = 0;
    private Context appContext = null;

    /**
     * Set once an exit has begun, by a back press or by onCleanFinished. onResume and onStop act
     * on it, and onCleanFinished returns early once it is set.
     */
    boolean exitRequested = false;
    /**
     * True between onResume and onPause. The page is finished directly only while resumed;
     * otherwise onResume finishes it.
     */
    private boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45204, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
        }

        super.onCreate(savedInstanceState);
        this.appContext = getApplicationContext();
        setContentView(R.layout.activity_rubbish_turbo_cleaning);

        this.setStatusBarColor2(getResources().getColor(R.color.color_main_status_color));
        // Must run before cleanTask.show so the overlay gets junkSize from the intent. A null
        // intent leaves it at 0.
        this.readIntentExtras(getIntent());

        cleanTask = new RubbishCleanOverlay(getApplicationContext(), this);
        cleanTask.show(junkSize);

        // After 100 ms, the result view is shown and the background pass starts.
        handler.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45219, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                }
                cleanTask.showResult();
                scanJunkInBackground(appContext);
            }
        }, 100L);
    }

    private void readIntentExtras(final Intent extras) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 45205, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                return;
            }
        }

        if (extras == null) {
            return;
        }

        junkSize = extras.getLongExtra("junk_size", 0);
        systemCacheSize = extras.getLongExtra("BUNDLE_SYS_CACHE_SIZE", 0);
    }

    /**
     * Picks the packages with the largest cached size in the background.
     *
     * @param applicationContext application context
     */
    private void scanJunkInBackground(final Context applicationContext) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{applicationContext}, this, changeQuickRedirect, false, 45206, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
        }

        // The Callable runs off the main thread, and onCleanFinished is posted back through
        // handler.
        bolts.Task.callInBackground(new Callable<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45165, new Class[0], Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                }

                // The size threshold is multiplied by 1024 below, so the default 2048 becomes
                // 2,097,152, and only packages strictly above it are kept. A count of 0 or less
                // falls back to 10.
                long threadHoldSize = ConfigProxy.getLong("rubbish_advanced.prop",
                        "threshold_min_size_for_single_pkg", 2048L);
                int threadHoldCount = ConfigProxy.getInt("rubbish_advanced.prop",
                        "threshold_max_pkg_count", 10);
                if (threadHoldCount <= 0) {
                    threadHoldCount = 10;
                }
                threadHoldSize *= 1024;
                final Map<String, Long> sizeMap = CleanHelper.getSizeMap();
                List<PackageSizeEntry> entries = new ArrayList<>();
                if (!sizeMap.isEmpty()) {
                    for (final String pkgName : sizeMap.keySet()) {
                        final PackageSizeEntry entry = new PackageSizeEntry();
                        entry.packageName = pkgName;
                        entry.size = sizeMap.get(pkgName);
                        // This app's own package is never listed.
                        if (appContext.getPackageName().equals(entry.packageName)) {
                            continue;
                        }
                        if (entry.size <= threadHoldSize) {
                            continue;
                        }
                        entries.add(entry);
                    }
                }

                // Largest first, per compareSize. With threshold 2,097,152 and count 10, sizes
                // 5,000,000, 3,000,000 and 1,000,000 yield the first two, 5,000,000 first.
                Collections.sort(entries);

                List<String> topN = new ArrayList<>();
                for (final PackageSizeEntry entry : entries) {
                    if (topN.size() >= threadHoldCount) {
                        break;
                    }
                    topN.add(entry.packageName);
                }
                // topN is empty when the map is empty or nothing passes the threshold.
                CleanSdkCallbackHolder.getCallback().fillLines(junkSize, topN);

                cleanTask.showResult();
                if (isFinishAllowed()) {
                    // onCleanFinished runs 1600 ms after finishCleaning, on handler's thread.
                    handler.postDelayed(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (changeQuickRedirect != null) {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45221, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                            }
                            onCleanFinished();
                        }
                    }, 1600L);
                }

                // Reached only when nothing above throws. An exception leaves the map as it was.
                CleanHelper.clearSizeMap();
                return null;
            }
        });
    }

    private void closePage() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45207, new Class[0], Void.TYPE).isSupported) {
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
    public void onBackPressed() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45208, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        exitRequested = true;
        CleanSdkCallbackHolder.getCallback().reset();
        // A finishing page only dismisses the overlay. A resumed page finishes now, and a paused
        // one is finished by onResume.
        if (isFinishing()) {
            if (null != cleanTask) {
                cleanTask.dismiss();
            }
        } else if (resumed) {
            finish();
        }
        if (!resumed) {
            cancelExit();
        }
    }

    @Override
    public void onCleanFinished() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45209, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }

        // Keeps this to one run, and no run at all once a back press has begun the exit.
        if (exitRequested) {
            return;
        }
        exitRequested = true;
        if (isFinishing()) {
            if (null != cleanTask) {
                cleanTask.dismiss();
            }
        } else if (resumed) {
            closePage();
            finish();
        }
        if (!resumed) {
            cancelExit();
        }
    }

    private boolean isFinishAllowed() {
        return true;
    }

    private void cancelExit() {

    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45210, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }

        super.onResume();
        resumed = true;
        // Completes an exit that was requested while the page was not resumed.
        if (exitRequested) {
            closePage();
            finish();
        }
    }

    @Override
    public void onPause() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45211, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }

        super.onPause();
        resumed = false;
    }

    @Override
    public void onStop() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45212, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }

        super.onStop();
        // The overlay is dismissed only when an exit was requested.
        if (exitRequested) {
            if (null != cleanTask) {
                cleanTask.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45213, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }

        super.onDestroy();
    }

    /**
     * Sorts by size, largest first. compareTo casts its argument, so comparing with anything other
     * than a PackageSizeEntry throws ClassCastException.
     */
    public static class PackageSizeEntry implements Comparable {
        public static ChangeQuickRedirect changeQuickRedirect;
        String packageName;
        long size = 0;

        PackageSizeEntry() {
        }

        @Override
        public int compareTo(Object o) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45054, new Class[]{Object.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (int) proxyResult.result;
                }
            }
            return compareSize((PackageSizeEntry) o);
        }

        // larger sizes sort first
        public int compareSize(PackageSizeEntry another) {
            // Long.compare with the arguments swapped gives descending order without the overflow
            // that subtracting two longs could produce.
            return Long.compare(another.size, this.size);
        }

        @Override
        public String toString() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45053, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }

            final StringBuilder sb = new StringBuilder();
            sb.append("pkgName = ").append(packageName)
                    .append(" = ").append(size);
            return sb.toString();
        }
    }

    @Override
    public void onBackClicked() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45214, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }

        // The back button in the layout follows the same exit path as the system back key.
        onBackPressed();
    }

}
