package com.ads.sdk;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.miletix.filesgo.App;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

/**
 * 任务管理器
 */
public class TaskManager {
    /**
     * Volatile, so the double-checked locking in getInstance() publishes a fully built instance to
     * other threads.
     */
    private volatile static TaskManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private TaskConfig config;

    /**
     * Task ids sent with every config request. Each is read from task_manager.prop, defaulting to
     * 1, 2, 3 and 5.
     */
    private final int[] taskIds = new int[]{
            ConfigReader.getInt("task_manager.prop", "clean_rubbish", 1),
            ConfigReader.getInt("task_manager.prop", "app_share", 2),
            ConfigReader.getInt("task_manager.prop", "clean_image", 3),
            ConfigReader.getInt("task_manager.prop", "hot_news", 5)
    };

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44374, new Class[0], TaskManager.class);
        if (result.isSupported) {
            return (TaskManager) result.result;
        }
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public void refreshIfDue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!SwitchGate.isAgreed()) {
            return;
        }

        if (!isEnabled()) {
            return;
        }

        // The time throttle applies only once a config is held. While config is null, every call
        // that passes the gates tries to refresh.
        if (config != null) {
            long lastRefreshTime = SpStore.getLong(AppContext.getAppContext(), "sp_last_refresh", 0L);
            long interval = System.currentTimeMillis() - lastRefreshTime;
            int checkIntervalHours = ConfigReader.getInt("task_manager.prop", "check_interval", 12);
            // With the default of 12 hours this is 43,200,000 ms.
            long checkIntervalMillis = TimeUnit.HOURS.toMillis(checkIntervalHours);
            if (interval < checkIntervalMillis) {
                return;
            }
        }

        // No request is made without a login, and the refresh timestamp is left untouched.
        if (AccountHelper.isLoggedIn(AppContext.getAppContext())) {
            refreshConfig();
        }
    }

    public Pair<Integer, Integer> getHotNewsReward() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44376, new Class[0], Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        TaskStatus task = findTask("hot_news");
        if (task == null) {
            return null;
        }
        // The task URL carries its parameters as a query string. A missing or non-numeric duration
        // makes parseInt throw, and the method returns null. Otherwise it returns the pair
        // (duration, step-three value).
        Uri uri = Uri.parse(task.getActivity().getUrl());

        int duration;
        try {
            String durationStr = uri.getQueryParameter("duration");
            duration = Integer.parseInt(durationStr);
        } catch (Exception e) {
            return null;
        }

        return new Pair<>(duration, task.getStepThree());
    }

    public void reportCleanedRubbish(long rubbishSize) {
        if (PatchProxy.proxy(new Object[]{new Long(rubbishSize)}, this, changeQuickRedirect, false, 44377, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Zero or negative sizes are ignored and never reduce the stored progress.
        if (rubbishSize <= 0L) {
            return;
        }
        TaskStatus task = findTask("clean_rubbish");
        if (task == null) {
            return;
        }

        int targetSize;
        try {
            Uri uri = Uri.parse(task.getActivity().getUrl());
            String sizeStr = uri.getQueryParameter("rubbish_size");
            targetSize = Integer.parseInt(sizeStr);
        } catch (Exception e) {
            return;
        }

        long currentCleaned = SpStore.getLong(AppContext.getAppContext(), "clean_rubbish", 0L);
        long totalCleaned = currentCleaned + rubbishSize;
        // Accumulated bytes are converted to MB for comparison with rubbish_size. For example,
        // 5,242,880 bytes gives 5.0, which meets a target of 5.
        float totalCleanedMB = totalCleaned / 1024f / 1024f;

        if (totalCleanedMB >= targetSize) {
            // The counter is reset before the reward request. Because onError below is empty, a
            // failed request still loses the accumulated progress.
            SpStore.putLong(AppContext.getAppContext(), "clean_rubbish", 0L);
            fetchReward(task.getActivity().getId(), new ResultCallback() {
                @Override
                public void onSuccess(JsonParsable result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 44352, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleReward((RewardResult) result);
                }

                @Override
                public void onError(int code, String message) {
                }

                public void handleReward(RewardResult rewardResult) {
                    if (PatchProxy.proxy(new Object[]{rewardResult}, this, changeQuickRedirect, false, 44351, new Class[]{RewardResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Activity activity = App.currentActivity();
                    if (activity != null) {
                        // The gold dialog appears only if an activity is current when the reward
                        // arrives. Otherwise the reward is granted silently.
                        DialogUtils.showDialogSafely(new GoldRewardDialog(activity, rewardResult.getTotal()));
                    }
                }
            });
        } else {
            SpStore.putLong(AppContext.getAppContext(), "clean_rubbish", totalCleaned);
        }
    }

    public void fetchAppShare(RequestListener<RewardResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 44378, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskStatus task = findTask("app_share");
        if (task == null) {
            return;
        }
        fetchReward(task.getActivity().getId(), callback);
    }

    public void reportCleanedImages(int imageCount, RequestListener<RewardResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(imageCount), callback}, this, changeQuickRedirect, false, 44379, new Class[]{Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskStatus taskItem = findTask("clean_image");
        if (taskItem == null) {
            return;
        }

        int targetAmount;
        try {
            Uri uri = Uri.parse(taskItem.getActivity().getUrl());
            String countStr = uri.getQueryParameter("img_count");
            targetAmount = Integer.parseInt(countStr);
        } catch (Exception e) {
            return;
        }

        // Image counts accumulate in SharedPreferences across calls until the target from
        // img_count is met. The counter is then reset to 0 before the reward request.
        int cleanedCount = SpStore.getInt(AppContext.getAppContext(), "clean_image", 0) + imageCount;

        if (cleanedCount >= targetAmount) {
            SpStore.putInt(AppContext.getAppContext(), "clean_image", 0);
            fetchReward(taskItem.getActivity().getId(), callback);
        } else {
            SpStore.putInt(AppContext.getAppContext(), "clean_image", cleanedCount);
        }
    }

    public void fetchHotNews(RequestListener<RewardResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 44380, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskStatus taskItem = findTask("hot_news");
        if (taskItem == null) {
            if (callback != null) {
                // Of the public task methods, only this one reports a missing task to the
                // callback. The others return without calling it.
                callback.onError(0, "");
            }
            return;
        }
        fetchReward(taskItem.getActivity().getId(), callback);
    }

    private void fetchReward(int taskId, RequestListener<RewardResult> externalCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), externalCallback}, this, changeQuickRedirect, false, 44381, new Class[]{Integer.TYPE, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskRequestClient.queryDetailById(taskId, new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 44370, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleReward((RewardResult) result);
            }

            public void handleReward(RewardResult rewardResult) {
                if (PatchProxy.proxy(new Object[]{rewardResult}, this, changeQuickRedirect, false, 44368, new Class[]{RewardResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (externalCallback != null) {
                    externalCallback.onResult(rewardResult);
                }
                // After any successful reward the config is reloaded, so remaining counts reflect
                // the claim. This also restarts the refresh interval.
                refreshConfig();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 44369, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Errors are only passed on. The config is not refreshed on failure.
                if (externalCallback != null) {
                    externalCallback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Matches a task by the authority of its URL, so a URL whose host is "clean_image" matches
     * taskId "clean_image". Only the first match is considered. When that task has no remaining
     * count, null is returned even if a later entry matches.
     */
    private TaskStatus findTask(final String taskId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 44382, new Class[]{String.class}, TaskStatus.class);
        if (result.isSupported) {
            return (TaskStatus) result.result;
        }

        if (TextUtils.isEmpty(taskId) || config == null || config.getStatuses() == null) {
            return null;
        }

        for (TaskStatus taskItem : config.getStatuses()) {
            if (taskItem == null || taskItem.getActivity() == null || TextUtils.isEmpty(taskItem.getActivity().getUrl())) {
                continue;
            }
            Uri uri = Uri.parse(taskItem.getActivity().getUrl());
            if (taskId.equals(uri.getAuthority())) {
                return taskItem.getRemaining() > 0 ? taskItem : null;
            }
        }
        return null;
    }

    private void refreshConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timestamp is written before the request. A failed or empty load therefore still
        // postpones the next attempt by the full interval.
        SpStore.putLong(AppContext.getAppContext(), "sp_last_refresh", System.currentTimeMillis());

        TaskRequestClient.queryWithIds(new ResultCallback() {
            @Override
            public void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 44350, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleConfig((TaskConfig) result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            public void handleConfig(TaskConfig fetchedConfig) {
                if (PatchProxy.proxy(new Object[]{fetchedConfig}, this, changeQuickRedirect, false, 44349, new Class[]{TaskConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A response with null or empty statuses keeps the previous config rather than
                // clearing it.
                if (fetchedConfig.getStatuses() != null && fetchedConfig.getStatuses().size() > 0) {
                    config = fetchedConfig;
                }
            }
        }, taskIds);
    }

    public static boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44384, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Enabled only when the value is exactly 1. A missing key defaults to 0, which means
        // disabled.
        return ConfigReader.getInt("ares_config.prop", "swi" + "tc" + "h", 0) == 1;
    }
}
