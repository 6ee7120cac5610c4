package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvolix.ui.AresH5Activity;
import com.norvolix.ui.AresLuckyActivity;
import com.norvolix.ui.AresWithDrawInfoActivity;
import com.norvolix.ui.AresZKH5Activity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public enum TaskType {
    LUCKY_TASK("lucky") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            // If a hot patch is installed for this method, its result is returned instead.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10150, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // A pending reward is claimed, and a completed task only shows a toast. The lucky page
            // opens only when the status is neither of these. The tap always counts as handled.
            if (!claimIfReady(context, taskItem, fromSource, rewardListener)) {
                AresLuckyActivity.start(context, taskItem.getId(), fromSource);
            }
            return true;
        }
    },
    WATCH_VIDEO_TASK("reward_video") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10157, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // This returns false when the status is neither unReceived nor Completed, so the
            // caller sees the tap as unhandled.
            return claimIfReady(context, taskItem, fromSource, rewardListener);
        }
    },
    SIGN_COUNT_TASK("sign") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10154, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Only a status other than unReceived or Completed reaches this toast.
            if (!claimIfReady(context, taskItem, fromSource, rewardListener)) {
                Toast.makeText(context, "今日已签到，明天继续", Toast.LENGTH_LONG).show();
            }
            return true;
        }
    },
    WITH_DRAW("with_draw") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10158, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!claimIfReady(context, taskItem, fromSource, rewardListener)) {
                context.startActivity(new Intent(context, AresWithDrawInfoActivity.class));
            }
            return true;
        }
    },
    PRODUCT_TASK("product") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10156, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // This behaves like WATCH_VIDEO_TASK and returns false when there is nothing to claim
            // or report.
            return claimIfReady(context, taskItem, fromSource, rewardListener);
        }
    },
    H5_TASK("h5") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10159, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // The page opens without checking the status, so a pending reward is never claimed
            // from here.
            AresH5Activity.start(context, taskItem.getUrl(), taskItem.getId(), fromSource);
            return true;
        }
    },
    ZK_LUCKY_TASK("zk_lucky") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10155, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!claimIfReady(context, taskItem, fromSource, rewardListener)) {
                // ZK_LUCKY_TASK and ZK_NORMAL_TASK open the same activity with the same false
                // flag.
                AresZKH5Activity.start(context, taskItem.getUrl(), taskItem.getId(), fromSource, false);
            }
            return true;
        }
    },
    ZK_NORMAL_TASK("zk_normal") {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10138, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!claimIfReady(context, taskItem, fromSource, rewardListener)) {
                AresZKH5Activity.start(context, taskItem.getUrl(), taskItem.getId(), fromSource, false);
            }
            return true;
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by label and filled once at class initialisation. A later constant with the same label
     * would replace the earlier one.
     */
    private static final Map<String, TaskType> BY_LABEL = new HashMap();
    /**
     * The label is public and not final. Changing it after class initialisation does not update
     * BY_LABEL.
     */
    public String label;

    public interface RewardListener {
        void onReward();
    }

    static {
        TaskType[] values = values();
        for (TaskType taskType : values) {
            BY_LABEL.put(taskType.label, taskType);
        }
    }

    TaskType(String typeLabel) {
        this.label = typeLabel;
    }

    public abstract boolean execute(Context context, TaskItem taskItem, String fromSource, RewardListener rewardListener);

    /**
     * The item must be non-null. Its type comes only from its URL.
     */
    public static TaskType fromItem(TaskItem taskItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taskItem}, null, changeQuickRedirect, true, 10146, new Class[]{TaskItem.class}, TaskType.class);
        return proxy.isSupported ? (TaskType) proxy.result : fromUrl(taskItem.getUrl());
    }

    public static TaskType fromUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 10147, new Class[]{String.class}, TaskType.class);
        if (proxy.isSupported) {
            return (TaskType) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return PRODUCT_TASK;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Schemes are compared case-sensitively, so a URL starting "HTTPS:" falls through to
        // PRODUCT_TASK.
        if ("ares".equals(scheme)) {
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return PRODUCT_TASK;
            }
            TaskType taskType = BY_LABEL.get(host);
            return taskType != null ? taskType : PRODUCT_TASK;
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            return H5_TASK;
        } else {
            if ("zk_lucky".equals(scheme)) {
                return ZK_LUCKY_TASK;
            }
            if ("zk_normal".equals(scheme)) {
                return ZK_NORMAL_TASK;
            }
            return PRODUCT_TASK;
        }
    }

    public static boolean isWatchVideo(TaskItem taskItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taskItem}, null, changeQuickRedirect, true, 10148, new Class[]{TaskItem.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : fromUrl(taskItem.getUrl()) == WATCH_VIDEO_TASK;
    }

    /**
     * Returns true when it acted. For Completed it shows a toast. For unReceived it starts a claim
     * request and returns true right away, before the server answers. It returns false for
     * unCompleted and for any unknown code, because fromCode maps those to unCompleted. The item
     * and its status must be non-null.
     */
    public final boolean claimIfReady(final Context context, final TaskItem taskItem, final String fromSource, final RewardListener rewardListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, taskItem, fromSource, rewardListener}, this, changeQuickRedirect, false, 10149, new Class[]{Context.class, TaskItem.class, String.class, RewardListener.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        TaskCompletionState completionState = TaskCompletionState.fromCode(taskItem.getStatus().getCompleted());
        if (completionState != TaskCompletionState.unReceived) {
            if (completionState == TaskCompletionState.Completed) {
                Toast.makeText(context, "任务已完成", Toast.LENGTH_LONG).show();
                return true;
            }
            return false;
        }
        TaskRequestClient.cancelDetail(taskItem.getId(), new NonCancellableListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(JsonParsable jsonParsable) {
                if (PatchProxy.proxy(new Object[]{jsonParsable}, this, changeQuickRedirect, false, 10143, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback is raw, so this cast fails with ClassCastException if the response
                // is not a RewardResult.
                RewardResult submitTaskResponse = (RewardResult) jsonParsable;
                RewardListener listener = rewardListener;
                // The listener is optional. The dialog and tracking still run without it.
                if (listener != null) {
                    listener.onReward();
                }
                // The total from the response is shown in the dialog and recorded as the coin
                // amount in the tracking event.
                RewardDialogs.buildPlainDialog(context, submitTaskResponse.getTotal());
                AresEventTracker.trackGetCoins("common_task", String.valueOf(taskItem.getId()), fromSource, "first_reward", String.valueOf(submitTaskResponse.getTotal()));
            }

            @Override
            public void onError(int i2, String str2) {
            }
        });
        return true;
    }
}
