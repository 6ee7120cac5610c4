package com.miletix.filesgo.scene.internetbooster;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlenix.utils.MainThreadExecutors;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 网络延迟检测
 */
public class PingTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void ping(PingTracker.PingListener pingListener) {
        if (PatchProxy.proxy(new Object[]{pingListener}, null, changeQuickRedirect, true, 44656, new Class[]{PingTracker.PingListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 默认不同步结果
        ping(false, "", 3, 3, pingListener);
    }

    public static void ping(boolean sync, PingTracker.PingListener pingListener) {
        if (PatchProxy.proxy(new Object[]{new Byte(sync ? (byte) 1 : (byte) 0), pingListener}, null, changeQuickRedirect, true, 44657, new Class[]{Boolean.TYPE, PingTracker.PingListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ping(sync, "", 3, 3, pingListener);
    }

    public static void ping(final boolean sync, String target, int count, int timeout, final PingTracker.PingListener pingListener) {
        if (PatchProxy.proxy(new Object[]{new Byte(sync ? (byte) 1 : (byte) 0), target, new Integer(count), new Integer(timeout), pingListener}, null, changeQuickRedirect, true, 44658, new Class[]{Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE, PingTracker.PingListener.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append((count < 1 || count > 5) ? 3 : count);
        sb.append("");
        sb.append((timeout < 0 || timeout > 5) ? 5 : timeout);
        sb.append(" ");
        sb.append(target);
        final String command = sb.toString();
        Runnable runnable = () -> runPing(command, sync, pingListener);
        if (sync) {
            runnable.run();
        } else {
            MainThreadExecutors.executor.execute(runnable);
        }
    }

    private static void runPing(String command, boolean sync, PingTracker.PingListener pingListener) {
        if (PatchProxy.proxy(new Object[]{command, new Byte(sync ? (byte) 1 : (byte) 0), pingListener}, null, changeQuickRedirect, true, 44659, new Class[]{String.class, Boolean.TYPE, PingTracker.PingListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Process process = null;
        BufferedReader reader = null;
        int replyCount = 0;
        float totalTime = 0.0F;
        try {
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                for (String part : line.split("\n")) {
                    if (part.contains("time=")) {
                        int start = part.indexOf("time=") + 5;
                        replyCount++;
                        totalTime += Float.parseFloat(part.substring(start, part.indexOf("", start)).trim());
                    }
                }
            }
        } catch (Exception e) {
            // 读取中途失败时保留已解析的结果
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (replyCount != 0 && !(totalTime <= 0.0F)) {
            int averageTime = (int) Math.ceil(totalTime / replyCount);
            if (sync) {
                pingListener.onSuccess(averageTime);
                return;
            }
            mainHandler.sendMessage(mainHandler.obtainMessage(1, averageTime, 0, pingListener));
            return;
        }
        if (sync) {
            pingListener.onFailure();
            return;
        }
        mainHandler.sendMessage(mainHandler.obtainMessage(0, pingListener));
    }

    public interface PingListener {
        void onFailure();

        void onSuccess(int averageMillis);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper()) {


        @Override
        public void handleMessage(Message msg) {

            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 44667, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.handleMessage(msg);
                if (msg.obj != null) {
                    int messageType = msg.what;
                    if (messageType != 0) {
                        if (messageType == 1) {
                            ((PingListener) msg.obj).onSuccess(msg.arg1);
                        }
                    } else {
                        ((PingListener) msg.obj).onFailure();
                    }
                }
            }

        }
    };

}
