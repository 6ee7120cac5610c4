package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * 事件计数器：统计事件发生次数并持久化，定时批量上报。
 * <p>
 * 使用 Properties 维护计数，通过 Handler 异步写入文件 {@code alex_fs}。
 * 上报事件 ID 为 67297397，附带 event_name_s 和 event_count_l。
 * <p>
 * 加载时若文件内容含非法 Unicode 转义，会删除该文件。
 *
 * @see SharedPrefsHelper
 */
public class EventCounter implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Properties counts = new Properties();
    private static Handler handler;
    private final Context context;
    private int pendingCount;
    private static boolean initialized;

    private EventCounter(Context ctx) {
        this.context = ctx;
    }

    /**
     * 初始化计数器，从文件加载历史数据并迁移 SharedPreferences 中的遗留计数。
     *
     * @param ctx         应用上下文
     * @param loopThread  Handler 运行的 Looper
     */
    public static void init(Context ctx, Looper loopThread) {
        if (PatchProxy.proxy(new Object[]{ctx, loopThread}, null, changeQuickRedirect, true, 13955, new Class[]{Context.class, Looper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!initialized) {
            initialized = true;
            handler = new Handler(loopThread, new EventCounter(ctx));
            FileInputStream fis = null;

            try {
                fis = ctx.openFileInput("alex_fs");
                if (fis != null) {
                    counts.load(fis);
                } else {
                    AnalyticsReporter.reportErrorCode(22);
                }
            } catch (IOException e) {
                // 首次运行时文件不存在，忽略 IOException
            } catch (IllegalArgumentException e) {
                // Properties.load 对部分非法 Unicode 字符串会抛 IllegalArgumentException
                // （典型如残缺的 \\u 转义），需要兜底清空并上报，避免上层调用方崩溃
                if (e.getMessage() != null && e.getMessage().contains("Invalid Unicode sequence")) {
                    ctx.deleteFile("alex_fs");
                    AnalyticsReporter.reportErrorCode(21);
                }
            } finally {
                if (fis != null) {
                    IOUtils.closeQuietly(fis);
                }
            }
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * 延迟异步触发上报（3秒后）。
     */
    public static void scheduleReport() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 3000);
        }
    }

    /**
     * 记录一次事件发生，累加计数并持久化。
     *
     * @param eventName 事件标识
     */
    public static void recordEvent(String eventName) {
        if (PatchProxy.proxy(new Object[]{eventName}, null, changeQuickRedirect, true, 13957, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(1, eventName);
            handler.sendMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13958, new Class[]{Message.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (msg.what) {
            case 1:
                String eventKey = "count_" + ((String) msg.obj);
                int current = 0;
                try {
                    current = Integer.parseInt(counts.getProperty(eventKey, "0"));
                } catch (NumberFormatException e) {
                }
                counts.setProperty(eventKey, String.valueOf(current + 1));
                pendingCount++;
                handler.removeMessages(2);
                if (pendingCount < 10) {
                    handler.sendEmptyMessageDelayed(2, 3000);
                } else {
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2));
                }
                break;
            case 2:
                FileOutputStream fos = null;
                try {
                    fos = context.openFileOutput("alex_fs", 0);
                    if (fos != null) {
                        counts.store(fos, null);
                        pendingCount = 0;
                    }
                } catch (AssertionError e) {
                    return false;
                } catch (final Exception e) {
                    return false;
                } finally {
                    if (fos != null) {
                        IOUtils.closeQuietly(fos);
                    }
                }
                break;
            case 3:
                Enumeration<Object> keys = counts.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    if (key.startsWith("count_")) {
                        String name = key.substring(6);
                        int count = 0;
                        try {
                            count = Integer.parseInt(counts.getProperty(key, "0"));
                        } catch (NumberFormatException e) {
                        }
                        if (count > 0) {
                            Bundle params = new Bundle();
                            params.putString("event_name_s", name);
                            params.putInt("event_count_l", count);
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException ignored) {
                            }
                            AnalyticsReporter.getAnalytics().reportError(67297397, params);
                        }
                    }
                }
                StatsStorage.setSkipLaunchCount(System.currentTimeMillis());
                counts.clear();
                handler.sendEmptyMessage(2);
                break;
            case 4:
                Set<String> legacyKeys = SharedPrefsHelper.getStringSet("", null);
                if (legacyKeys != null) {
                    boolean needsSave = false;
                    for (String pref : legacyKeys) {
                        int legacyCount = SharedPrefsHelper.getInt("count_" + pref, 0);
                        if (legacyCount > 0) {
                            String countKey = "count_" + pref;
                            int stored = 0;
                            try {
                                stored = Integer.parseInt(counts.getProperty(countKey, "0"));
                            } catch (NumberFormatException e3) {
                            }
                            counts.setProperty(countKey, String.valueOf(legacyCount + stored));
                            needsSave = true;
                        }
                    }
                    SharedPrefsHelper.remove("");
                    if (needsSave) {
                        handler.sendEmptyMessageDelayed(2, 3000);
                    }
                }
                break;
        }
        return false;
    }
}
