package com.zenlenix.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.NamedThread;
import com.ads.sdk.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

/**
 * Singleton that fills TextViews with app labels looked up by package name, caching results and
 * loading misses in the background.
 */
public class ApkLabelLoader {
    public static ApkLabelLoader instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context appContext;
    /**
     * Stays null when the instance was created with a null context, and then caching is skipped
     * entirely.
     */
    private Map<String, CharSequence> labelCache; // 应用名称缓存
    private TextSetter defaultCallback;
    private Executor executor;
    /** 执行状态标记 */
    private boolean initialized;

    /**
     * Constant false and never read in this class.
     */
    private final boolean enabled = false;

    private final Object lock = new Object();
    /**
     * While true, background loads block on lock; nothing in this class sets it.
     */
    private boolean paused = false;

    /**
     * 获取唯一实例
     * 
     * @param context
     * @return
     */
    public static synchronized ApkLabelLoader getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36411,
                new Class[]{Context.class}, ApkLabelLoader.class);
        if (result.isSupported) {
            return (ApkLabelLoader) result.result;
        }
        // The first caller's context decides the whole lifetime of the singleton; later contexts
        // are ignored.
        if (instance == null) {
            instance = new ApkLabelLoader(context);
        }
        return instance;
    }

    private ApkLabelLoader(Context context) {
        initialized = false;
        if (context != null) {
            appContext = context.getApplicationContext();
            labelCache = Collections.synchronizedMap(new HashMap<String, CharSequence>());
            defaultCallback = new DefaultLabelCallback();
        }

        // 默认线程池执行
        setExecutor(MainThreadExecutors.defaultExecutor);
    }

    /**
     * 设置执行器
     * 
     * @param executor
     */
    public ApkLabelLoader setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    /**
     * 初始化线程池
     */
    private void initExecutor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36412, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Fallback pool of three threads, each just below normal priority so label loading yields
        // to the UI thread.
        if (executor == null) {
            executor = ThreadPools.newFixedPoolWithFactory(3, new ThreadFactory() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Thread newThread(Runnable r) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false,
                            35448, new Class[]{Runnable.class}, Thread.class);
                    if (result.isSupported) {
                        return (Thread) result.result;
                    }
                    Thread thread = new NamedThread(r, "\u200bcom.baselib.utils.ApkLabelLoader$1");
                    thread.setPriority(Thread.NORM_PRIORITY - 1);
                    return thread;
                }
            }, "\u200bcom.baselib.utils.ApkLabelLoader");
        }

        // Marks setup done even when the existing executor was kept, so this runs once per
        // instance.
        initialized = true;
    }

    /**
     * 根据包名获取应用名称显示
     * 
     * @param packageName
     * @return
     */
    public CharSequence getCachedLabel(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 36414,
                new Class[]{String.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Returns null when the cache was never created or the package has no entry.
        return labelCache != null ? labelCache.get(packageName) : null;
    }

    /**
     * 设置缓存标签
     * 
     * @param packageName
     * @param label
     */
    public void cacheLabel(String packageName, CharSequence label) {
        if (PatchProxy.proxy(new Object[]{packageName, label}, this, changeQuickRedirect, false, 36415,
                new Class[]{String.class, CharSequence.class}, void.class).isSupported) {
            return;
        }
        // A null label may be stored, and an empty one counts as a miss in doLoad.
        if (labelCache != null) {
            labelCache.put(packageName, label);
        }
    }

    /**
     * 使用默认回调加载应用名称
     * 
     * @param textView
     * @param packageName
     */
    public void load(final TextView textView, String packageName) {
        if (PatchProxy.proxy(new Object[]{textView, packageName}, this, changeQuickRedirect, false, 36417,
                new Class[]{TextView.class, String.class}, void.class).isSupported) {
            return;
        }
        doLoad(textView, packageName, defaultCallback);
    }

    /**
     * 使用指定回调加载应用名称
     * 
     * @param textView
     * @param packageName
     * @param textSetter
     */
    public void load(final TextView textView, String packageName, TextSetter textSetter) {
        if (PatchProxy.proxy(new Object[]{textView, packageName, textSetter}, this, changeQuickRedirect, false, 36418,
                new Class[]{TextView.class, String.class, TextSetter.class}, void.class).isSupported) {
            return;
        }
        doLoad(textView, packageName, textSetter);
    }

    /**
     * 异步加载文字
     * 
     * @param textView
     * @param packageName
     * @param textSetter
     */
    private void doLoad(TextView textView, String packageName, TextSetter textSetter) {
        if (PatchProxy.proxy(new Object[]{textView, packageName, textSetter}, this, changeQuickRedirect, false, 36419,
                new Class[]{TextView.class, String.class, TextSetter.class}, void.class).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }

        // Not synchronized, so two threads could both run initExecutor; it only creates a pool
        // when none exists.
        if (!initialized) {
            initExecutor();
        }

        // Both the supplied and the default callback may be null, in which case loaded text is
        // computed but never shown.
        if (textSetter == null) {
            textSetter = defaultCallback;
        }

        // 如果缓存中存在，则注入到TextView中
        CharSequence label = getCachedLabel(packageName);
        if (!TextUtils.isEmpty(label)) {
            if (textSetter != null) {
                textSetter.setText(textView, label);
            }
            return;
        }

        // 如果不存在，则清除文字
        textView.setText("");

        // 异步加载数据
        LabelLoadTask labelTask = new LabelLoadTask(textView, textSetter);

        // 视图适配器原理--该view的tag就是一个异步任务
        textView.setTag(new LabelTaskHolder(labelTask));
        // AsyncTask permits one execution per instance, which holds because a new task is built
        // per call.
        labelTask.executeOnExecutor(executor, packageName);
    }

    /**
     * 获取TextView关联的异步平线任务
     * 
     * @param textView
     * @return
     */
    private static LabelLoadTask getTaskFromView(View textView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 36420,
                new Class[]{View.class}, LabelLoadTask.class);
        if (result.isSupported) {
            return (LabelLoadTask) result.result;
        }

        // Returns null for a null view, a view without a holder tag, or a task already collected.
        if (textView != null) {
            final Object tag = textView.getTag();
            if (tag instanceof LabelTaskHolder) {
                final LabelTaskHolder labelTaskHolder = (LabelTaskHolder) tag;
                return labelTaskHolder.getTask();
            }
        }
        return null;
    }

    /**
     * 异步加载任务持有者
     */
    public static class LabelTaskHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference<LabelLoadTask> taskRef;

        public LabelTaskHolder(LabelLoadTask labelLoadTask) {
            taskRef = new WeakReference<LabelLoadTask>(labelLoadTask);
        }

        public LabelLoadTask getTask() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36567,
                    new Class[0], LabelLoadTask.class);
            if (result.isSupported) {
                return (LabelLoadTask) result.result;
            }
            return taskRef.get();
        }
    }

    /**
     * APP 标签对象
     * 
     */
    public class LabelLoadTask extends AsyncTask {
        public ChangeQuickRedirect changeQuickRedirect;
        /** TextView 的弱引用 */
        private final WeakReference<TextView> viewRef;
        private Object key;
        private final TextSetter callback;

        public LabelLoadTask(TextView textView, TextSetter callback) {
            viewRef = new WeakReference<TextView>(textView);
            this.callback = callback;
        }

        public CharSequence loadLabel(Object... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35879,
                    new Class[]{Object[].class}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            // The first parameter is the package name; more parameters are ignored.
            key = params[0];
            final String pkgName = String.valueOf(key);
            CharSequence label = null;

            synchronized (lock) {
                // Waits while paused; a cancellation only ends the wait once finishCancelled calls
                // notifyAll.
                while (paused && !isCancelled()) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            // Skips the lookup when the view was collected or now belongs to another task, caching
            // null in that case.
            if (!isCancelled() && getView() != null) {
                label = AppLabelUtils.getAppLabel(appContext, pkgName);
            }

            // 加入缓存
            cacheLabel(pkgName, label);
            return label;
        }

        /**
         * 投递结果到TextView
         * 
         * @param label
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        public void deliverResult(CharSequence label) {
            if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 35880,
                    new Class[]{CharSequence.class}, void.class).isSupported) {
                return;
            }

            // A cancelled task still clears the tag, and passes null to the callback, so the view
            // ends up blank.
            if (isCancelled()) {
                label = null;
            }

            final TextView view = getView();
            if (view != null) {
                // 移除tag
                view.setTag(null);

                if (callback != null) {
                    callback.setText(view, label);
                }
            }
        }

        @Override
        public void onCancelled(Object data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35883,
                    new Class[]{Object.class}, void.class).isSupported) {
                return;
            }
            finishCancelled((CharSequence) data);
        }

        @Override
        public void onPostExecute(Object data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35884,
                    new Class[]{Object.class}, void.class).isSupported) {
                return;
            }
            deliverResult((CharSequence) data);
        }

        @Override
        public Object doInBackground(Object... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 35885,
                    new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return loadLabel(params);
        }

        /**
         * 取消后唤醒等待中的任务
         * 
         * @param data
         */
        public void finishCancelled(CharSequence data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35881,
                    new Class[]{CharSequence.class}, void.class).isSupported) {
                return;
            }

            // Calls the base handler, then wakes any loader blocked in the pause wait.
            super.onCancelled(data);
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        /**
         * Returns the view only while its tag still points at this task, which guards against
         * recycled views.
         */
        private TextView getView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35882,
                    new Class[0], TextView.class);
            if (result.isSupported) {
                return (TextView) result.result;
            }

            final TextView view = viewRef.get();
            final LabelLoadTask task = getTaskFromView(view);
            if (this == task) {
                return view;
            }
            return null;
        }
    }
}
