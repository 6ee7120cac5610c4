package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.BackgroundHandler;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.processclear.ProcessClearManager;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scans running processes, sorts them into group items and reports results to the listener on the
 * UI thread.
 */
public class ValdeZaManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean scanning;
    private boolean loading;
    private int processCount;
    private long totalMemory;
    private List<ProcessGroupItem> groups;
    private List<ProcessRunningInfo> runningProcesses;
    private Set<String> whitelist;
    private final Context context;
    private final ArrayList<ProcessRunningInfo> suggestedProcesses = new ArrayList<>();
    private ValdeZaListener listener;
    private ValdeZaIconsViewHolder.OnIconClickListener iconClickListener;
    private BatteryGroupViewHolder.OnGroupToggleListener groupToggleListener;
    private final SparseArray<ProcessGroupItem> groupCache = new SparseArray<>();
    private final Map<String, Integer> processScores = new HashMap<>();
    private final Map<Integer, List<ProcessRunningInfo>> groupMembers = new HashMap<>();

    private Handler workHandler = null;
    /**
     * Message 1 reports with the scanning flag, message 2 without it; any other code is ignored.
     */
    private final Handler uiHandler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39637, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (listener != null) {
                        listener.onDataUpdated(processCount, groups, runningProcesses, scanning);
                        break;
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onDataUpdated(processCount, groups, runningProcesses);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The whitelist is loaded only for a positive uid, so it stays null otherwise and every check
     * of it must allow for null.
     */
    public ValdeZaManager(Context context, int uid) {
        this.context = context;
        if (uid > 0) {
            this.whitelist = UidPackageUtils.getPackageNamesForUid(context, uid);
        }
        workHandler = new Handler(BackgroundHandler.getLooper());
    }

    public void setIconClickListener(ValdeZaIconsViewHolder.OnIconClickListener listener) {
        iconClickListener = listener;
    }

    public void setGroupToggleListener(BatteryGroupViewHolder.OnGroupToggleListener listener) {
        groupToggleListener = listener;
    }

    /**
     * Callbacks only post work to workHandler, so grouping always runs on the background looper
     * and the UI is told through uiHandler.
     */
    public void startScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProcessClearManager clearManager = new ProcessClearManager(context, new ProcessClearManager.ClearCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPackageScanned(String pkg) {
            }
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished(long freedBytes, int killedProcesses, List<ProcessRunningInfo> processes) {
                if (PatchProxy.proxy(new Object[]{new Long(freedBytes), new Integer(killedProcesses), processes}, this, changeQuickRedirect, false, 39645, new Class[]{long.class, int.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                workHandler.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39635, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Drop processes whose package has no app label
                        if (processes != null) {
                            // Entries with an empty package name are kept; only those whose label
                            // lookup comes back empty are removed, which changes the caller's list
                            // in place.
                            for (Iterator<ProcessRunningInfo> it = processes.iterator(); it.hasNext();) {
                                ProcessRunningInfo item = it.next();
                                if (item != null) {
                                    if (TextUtils.isEmpty(item.packageName)) {
                                        continue;
                                    }
                                    String label = AppLabelUtils.getAppLabel(context, item.packageName);
                                    if (TextUtils.isEmpty(label)) {
                                        it.remove();
                                    }
                                }
                            }
                        }
                        // Groups using the most recent suggestions, which may still be empty if
                        // onSuggestedListUpdated has not run yet.
                        groupProcesses(processes, suggestedProcesses);
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(2);
                        }
                    }
                });
            }

            @Override
            public void onRunningListUpdated(List<ProcessRunningInfo> processes) {
                if (PatchProxy.proxy(new Object[]{processes}, this, changeQuickRedirect, false, 39646, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                workHandler.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39644, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        groupProcesses(processes, suggestedProcesses);
                        scanning = false;
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(1);
                        }
                    }
                });

            }

            @Override
            public void onSuggestedListUpdated(List<ProcessRunningInfo> suggestions) {
                if (PatchProxy.proxy(new Object[]{suggestions}, this, changeQuickRedirect, false, 39647, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                workHandler.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39636, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // A null suggestion list leaves the previous suggestions in place instead
                        // of clearing them.
                        if (suggestions != null) {
                            suggestedProcesses.clear();
                            suggestedProcesses.addAll(suggestions);
                        }
                    }
                });
            }
        });
        scanning = false;
        clearManager.setForceClean(true);
        clearManager.setUsageCheckEnabled(true);
        clearManager.setAutoClean(false);
        clearManager.clearAsync(true);
    }


    /**
     * Rebuilds every group from scratch: totals, scores and membership are reset first, so stale
     * entries from an earlier scan never stay behind.
     */
    private void groupProcesses(List<ProcessRunningInfo> processes, List<ProcessRunningInfo> suggestions) {
        if (PatchProxy.proxy(new Object[]{processes, suggestions}, this, changeQuickRedirect, false, 39624, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        totalMemory = 0;
        List<ProcessRunningInfo> runProcesses = new ArrayList<>();
        List<ProcessRunningInfo> recommendProcesses = new ArrayList<>();
        List<ProcessRunningInfo> stopProcesses = new ArrayList<>();
        List<ProcessRunningInfo> tmpProcesses = new ArrayList<>();
        int count = 0;
        if (processes != null && !processes.isEmpty()) {
            for (ProcessRunningInfo item : processes) {
                // Whitelisted packages are always marked false; for the rest the mark follows
                // isActive, and only marked items count toward totalMemory.
                if (whitelist != null && whitelist.contains(item.packageName)) {
                    item.setWhiteApp(false);
                } else {
                    item.setWhiteApp(item.isActive());
                }
                // Every scanned item starts unchecked on each regroup.
                item.checked = false;
                if (item.isWhiteApp()) {
                    totalMemory += item.memory;
                    recommendProcesses.add(item);
                    runProcesses.add(item);
                } else {
                    stopProcesses.add(item);
                }
                count++;
            }
        }

        if (suggestions != null && !suggestions.isEmpty()) {
            for (ProcessRunningInfo item : suggestions) {
                // Non-whitelisted suggestions are always marked true, and every suggestion counts
                // toward totalMemory whatever its mark.
                if (whitelist != null && whitelist.contains(item.packageName)) {
                    item.setWhiteApp(false);
                } else {
                    item.setWhiteApp(true);
                }
                if (item.isWhiteApp()) {
                    runProcesses.add(item);
                }
                tmpProcesses.add(item);
                totalMemory += item.memory;
                count++;
            }
        }

        runningProcesses = runProcesses;

        processScores.clear();

        // Group types: 0 = recommended, 1 = child, 2 = unstoppable
        groupMembers.clear();
        groupMembers.put(0, recommendProcesses);
        // Group 1 is deliberately left out of groupMembers, so hasChildGroup stays false until
        // updateGroupItem adds a member for it.
        groupMembers.put(2, tmpProcesses);
        final ProcessGroupItem recommend = buildGroup(0, recommendProcesses);
        final ProcessGroupItem unstop = buildGroup(2, tmpProcesses);
        final ProcessGroupItem child = buildGroup(1, stopProcesses);

        // Display order is recommended, unstoppable, child; empty groups are omitted.
        final List<ProcessGroupItem> list = new ArrayList<>();
        if (recommend != null) {
            list.add(recommend);
        }
        if (unstop != null) {
            list.add(unstop);
        }
        if (child != null) {
            list.add(child);
        }

        processCount = count;
        groups = list;
    }


    /**
     * Reuses the cached item for this group so UI state such as expanded survives rescans; an
     * empty list returns null so the group is omitted.
     */
    private ProcessGroupItem buildGroup(int group, List<ProcessRunningInfo> processes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group, processes}, this, changeQuickRedirect, false, 39625, new Class[]{int.class, List.class}, ProcessGroupItem.class);
        if (result.isSupported) {
            return (ProcessGroupItem) result.result;
        }
        ProcessGroupItem item = groupCache.get(group);
        if (!processes.isEmpty()) {
            if (item == null) {
                item = new ProcessGroupItem(group);
                groupCache.put(group, item);
            }
            // Children are built into a new list and swapped in whole below, so the list shown by
            // the UI thread is never cleared or refilled while it reads it.
            List<BatteryAppInfo> children = new ArrayList<>();
            item.groupListener = groupToggleListener;

            switch (group) {
                case 2:
                    TipItem desc = new TipItem();
                    desc.text = context.getResources().getString(R.string.string_battery_item_group_unstop_desc);
                    children.add(desc);
                    item.unstoppedProcesses = new HashSet<>(processes);
                    break;
                case 1:
                    TipItem tips = new TipItem();
                    tips.text = context.getResources().getString(R.string.string_battery_item_child_tips_str);
                    children.add(tips);
                    item.unstoppedProcesses = new HashSet<>();
                    break;
                case 0:
                    item.unstoppedProcesses = new HashSet<>(processes);
                    break;
                default:
                    break;
            }
            item.allProcesses = new HashSet<>(processes);
            item.count = processes.size();

            ProcessChildItem icon = null;

            // Rows hold at most three process icons each
            for (int i = 0; i < processes.size(); i++) {
                ProcessRunningInfo info = processes.get(i);
                if (info == null) {
                    continue;
                }
                // Example: importance 200, 3 pids and 50 MB gives 8 + 1.5 + 50 = 59.5, stored as
                // 59 because the compound assignment truncates to int.
                int score = (1000 - info.importance) / 100;
                if (info.pids != null) {
                    score += 0.5f * info.pids.length;
                }
                if (info.memory > 0) {
                    score += info.memory / 1024 / 1024;
                }
                processScores.put(info.packageName, score);

                if (icon == null) {
                    icon = new ProcessChildItem();
                    icon.childListener = iconClickListener;
                    icon.processes = new ArrayList<>();
                    children.add(icon);
                }
                if (TextUtils.isEmpty(info.label)) {
                    info.label = info.getLabel(context);
                }
                icon.processes.add(info);
                // After the third icon the row is closed, so the next process starts a new row; 7
                // processes make rows of 3, 3 and 1.
                icon = icon.processes.size() == 3 ? null : icon;
            }
            item.children = children;


        }
        return processes.isEmpty() ? null : item;
    }

    /**
     * Returns the live map, which is cleared and refilled on every regroup.
     */
    public Map<String, Integer> getScores() {
        return processScores;
    }

    public void setChildListener(ValdeZaListener listener) {
        this.listener = listener;
    }

    public ValdeZaListener getListener() {
        return this.listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasUnstopGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39629, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasItems(2);
    }

    private boolean hasItems(int group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(group)}, this, changeQuickRedirect, false, 39632, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        List<ProcessRunningInfo> processes = groupMembers.get(group);
        return !(processes == null || processes.isEmpty());
    }

    public boolean hasRecommendedGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39630, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasItems(0);
    }

    public boolean hasChildGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39631, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasItems(1);
    }

    /**
     * Adding ignores duplicates; removing from a group with no list does nothing.
     */
    public void updateGroupItem(int group, ProcessRunningInfo info, boolean add) {
        if (PatchProxy.proxy(new Object[]{new Integer(group), info, new Byte(add ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39633, new Class[]{Integer.TYPE, ProcessRunningInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<ProcessRunningInfo> runningInfos = groupMembers.get(group);
        if (runningInfos != null) {
            if (add) {
                if (!runningInfos.contains(info)) {
                    runningInfos.add(info);
                }
            } else {
                runningInfos.remove(info);
            }
        } else if (add) {
            runningInfos = new ArrayList<>();
            runningInfos.add(info);
            groupMembers.put(group, runningInfos);
        }
    }

    public interface ValdeZaListener {
        public void onDataUpdated(int processCount, List<ProcessGroupItem> groupItems, List<ProcessRunningInfo> runningApps);

        public void onDataUpdated(int processCount, List<ProcessGroupItem> groupItems, List<ProcessRunningInfo> runningApps, boolean loading);
    }
}
