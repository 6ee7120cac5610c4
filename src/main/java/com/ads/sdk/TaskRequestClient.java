package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static facade. Every public call forwards to the api of the single instance.
 */
public class TaskRequestClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every request shares this one TaskFacade.
     */
    private final AppApi api = new TaskFacade();
    private WithdrawStatusEvent statusEvent;

    /**
     * Holder is initialised only on first use, and JVM class initialisation creates INSTANCE
     * exactly once, even across threads.
     */
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final TaskRequestClient INSTANCE = new TaskRequestClient();
    }

    private TaskRequestClient() {
    }

    private static TaskRequestClient instance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29588, new Class[0], TaskRequestClient.class);
        // If a hot patch is installed for this method, its result is returned instead of the
        // shared instance.
        return proxy.isSupported ? (TaskRequestClient) proxy.result : Holder.INSTANCE;
    }

    public static void queryTaskList(RequestListener<TaskListResponse> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 29589, new Class[]{NonCancellableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.queryList(callback);
    }

    public static void queryDetail(int taskId, String content, RequestListener<RewardResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), content, callback}, null, changeQuickRedirect, true, 29590, new Class[]{Integer.TYPE, String.class, NonCancellableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.queryDetail(taskId, content, callback);
    }

    public static void queryDetailById(int taskId, RequestListener<RewardResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), callback}, null, changeQuickRedirect, true, 29591, new Class[]{Integer.TYPE, NonCancellableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes a null name, so only the id selects the detail.
        queryDetail(taskId, null, callback);
    }

    public static void queryItems(int taskId, RequestListener<TaskStatus> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), callback}, null, changeQuickRedirect, true, 29594, new Class[]{Integer.TYPE, NonCancellableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.queryItems(taskId, callback);
    }

    public static void queryWithIds(RequestListener<TaskConfig> callback, int... taskIds) {
        if (PatchProxy.proxy(new Object[]{callback, taskIds}, null, changeQuickRedirect, true, 29595, new Class[]{NonCancellableListener.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.queryWithIds(callback, taskIds);
    }

    /**
     * Reports the withdraw status with empty strings for the first two fields. A failed request
     * reports nothing.
     */
    private static void subscribeStatus() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WithdrawRepository.requestWithdrawStatus(new NonCancellableListener<TaskStatus>() {

            @Override
            public void onResult(TaskStatus taskStatus) {
                if (PatchProxy.proxy(new Object[]{taskStatus}, this, changeQuickRedirect, false, 29609, new Class[]{TaskStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                TaskEventReporter.reportSignCashProgress("", "", taskStatus.getCode(), taskStatus.getStatus());
            }

            @Override
            public void onError(int i, String str) {
            }
        });
    }

    public static void cancelDetail(int taskId, RequestListener<RewardResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskId), callback}, null, changeQuickRedirect, true, 29597, new Class[]{Integer.TYPE, NonCancellableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.cancelDetail(taskId, callback);
    }

    public static void queryDetailByName(String content, String relation, RequestListener<RewardResult> listener) {
        if (PatchProxy.proxy(new Object[]{content, relation, listener}, null, changeQuickRedirect, true, 29598, new Class[]{String.class, String.class, RequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.queryDetailByName(content, relation, listener);
    }

    public static void queryItemsByName(String relation, RequestListener<TaskStatus> listener) {
        if (PatchProxy.proxy(new Object[]{relation, listener}, null, changeQuickRedirect, true, 29599, new Class[]{String.class, RequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.queryItemsByName(relation, listener);
    }

    public static void queryDetailByName(String relation, RequestListener<RewardResult> listener) {
        if (PatchProxy.proxy(new Object[]{relation, listener}, null, changeQuickRedirect, true, 29600, new Class[]{String.class, RequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes "" as the first name argument.
        queryDetailByName("", relation, listener);
    }

    public static void queryWithdrawDeposit(RequestListener<RewardResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 29602, new Class[]{NonCancellableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The wrapper is built around the caller's callback. The status request starts only after
        // a successful result.
        queryDetailByName(DepositType.WITHDRAW_DEPOSIT.toString(), new CallbackWrapper<RewardResult>(callback) {

            @Override
            public void onResult(RewardResult submitTaskResponse) {
                if (PatchProxy.proxy(new Object[]{submitTaskResponse}, this, changeQuickRedirect, false, 29617, new Class[]{RewardResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The caller's callback runs before the status request, so it sees the result
                // first.
                super.onResult(submitTaskResponse);
                subscribeStatus();
            }
        });
    }

    /**
     * Adds one to the stored event's count after each successful withdraw query. When no event is
     * set, the result is ignored.
     */
    public static void incrementStatusCount() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        queryWithdrawDeposit(new NonCancellableListener<RewardResult>() {

            @Override
            public void onResult(RewardResult submitTaskResponse) {
                if (PatchProxy.proxy(new Object[]{submitTaskResponse}, this, changeQuickRedirect, false, 29611, new Class[]{RewardResult.class}, Void.TYPE).isSupported || TaskRequestClient.instance().statusEvent == null) {
                    return;
                }
                TaskRequestClient.instance().statusEvent.setCount(TaskRequestClient.instance().statusEvent.getCount() + 1);
            }

            @Override
            public void onError(int i, String str) {
            }
        });
    }

    public static void queryOrders(int goodsId, RequestListener<BalanceResponse> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(goodsId), callback}, null, changeQuickRedirect, true, 29605, new Class[]{Integer.TYPE, NonCancellableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().api.queryOrders(goodsId, callback);
    }

    /**
     * Replaces any earlier event. Passing null makes incrementStatusCount a no-op.
     */
    static void setStatusEvent(WithdrawStatusEvent withdrawStatusEvent) {
        if (PatchProxy.proxy(new Object[]{withdrawStatusEvent}, null, changeQuickRedirect, true, 29606, new Class[]{WithdrawStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        instance().statusEvent = withdrawStatusEvent;
    }
}
