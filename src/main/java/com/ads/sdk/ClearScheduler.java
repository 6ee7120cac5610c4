package com.ads.sdk;

import android.content.Context;

import com.valdeza.view.ValdeZaManager;

import java.util.List;
import java.util.Map;

/**
 * 负责将包名交给 TaskClearManager 创建任务，并把结果回调转交给上层 UI。
 */
public class ClearScheduler {
    private Context mContext = null;
    private TaskClearManager taskManager = null;

    /**
     * All schedulers share the single TaskClearManager instance, so their tasks go into one queue.
     */
    public ClearScheduler(Context context) {
        this.mContext = context;
        this.taskManager = TaskClearManager.getInstance(context);
    }

    /**
     * 根据传入的包名列表创建清理任务，由 TaskClearManager 执行实际工作并通过回调分发进度。
     *
     * @param packageNames 需要处理的包名列表。
     * @param callback     接收处理结果的转发器。
     */
    public void schedule(Context context, List<String> packageNames, ClearCallbackForwarder callback) {
        this.taskManager.schedule(packageNames, callback);
    }

    /**
     * 将清理过程中的事件转发给外部监听器，并同步交给浮窗。
     */
    public static class ClearCallbackForwarder implements ClearListener {
        private Context mContext = null;
        private final ClearListener delegate;
        private boolean useView = true;
        private ValdeZaManager view;

        public ClearCallbackForwarder(Context context) {
            this(context, true);
        }

        public ClearCallbackForwarder(Context context, boolean useView) {
            this(context, useView, null);
        }

        /**
         * With useView false, view stays null and only the delegate receives events; a null
         * delegate is allowed.
         */
        public ClearCallbackForwarder(Context context, boolean useView, ClearListener delegate) {
            this.mContext = context;
            this.useView = useView;
            this.delegate = delegate;
            if (useView) {
                this.view = ValdeZaManager.getInstance(mContext);
            }
        }

        /**
         * 将各分类数量交给浮窗。
         *
         * @param counts 各分类数量。
         */
        public void showCounts(Map<String, Integer> counts) {
            if (null != view) {
                view.setItemCounts(counts);
            }
        }

        /**
         * 将开关状态交给浮窗。
         *
         * @param show 开关状态。
         */
        public void showProgress(boolean show) {
            if (null != view) {
                view.setAccessibilityPermission(show);
            }
        }

        @Override
        public void onTaskReady(TaskClearManager.ClearTask task, List<String> packageNames) {
            if (null != view) {
                view.onTaskReady(task, packageNames);
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onTaskReady(task, packageNames);
            }
        }

        @Override
        public void onItemClearing(String packageName, int i, int total, List<String> packageNames) {
            if (null != view) {
                view.onItemClearing(packageName, i, total, packageNames);
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onItemClearing(packageName, i, total, packageNames);
            }
        }

        @Override
        public void onItemCleared(String packageName) {
            if (null != view) {
                view.onItemCleared(packageName);
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onItemCleared(packageName);
            }
        }

        @Override
        public void onAllCleared() {
            if (null != view) {
                view.onAllCleared();
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onAllCleared();
            }
        }

        @Override
        public void onItemSkipped(String packageName, int i, int total, List<String> packageNames, boolean stopped) {
            if (null != view) {
                view.onItemSkipped(packageName, i, total, packageNames, stopped);
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onItemSkipped(packageName, i, total, packageNames, stopped);
            }
        }

        @Override
        public void onViewReady() {
            if (null != view) {
                view.onViewReady();
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onViewReady();
            }
        }

        @Override
        public void onItemsQueued(List<String> packageNames) {
            if (null != view) {
                view.onItemsQueued(packageNames);
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onItemsQueued(packageNames);
            }
        }

        @Override
        public void onScanFinished() {
            if (null != view) {
                view.onScanFinished();
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onScanFinished();
            }
        }

        @Override
        public void onPause() {
            if (null != view) {
                view.onPause();
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onPause();
            }
        }

        @Override
        public void onResume() {
            if (null != view) {
                view.onResume();
            }
            ClearListener callbackFinal = this.delegate;
            if (null != callbackFinal) {
                callbackFinal.onResume();
            }
        }
    }

    /**
     * 外部监听器接口，沿用 TaskClearManager.ClearCallback 的回调。
     */
    public interface ClearListener extends TaskClearManager.ClearCallback {
    }
}
