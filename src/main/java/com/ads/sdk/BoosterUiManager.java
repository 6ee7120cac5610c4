package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class BoosterUiManager {

    private static BoosterUiManager instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean exitPending = false;
    private BoosterUiCallback listener = null;

    // 100: exit, 101: enter, 102: schedule delayed exit check, 103: exit check, 104: resume
    Handler handler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 36666, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 100:
                    try {
                        if (!exitPending) {
                            if (listener != null && listener.isVisible()) {
                                listener.setVisible(false);
                            }
                            Intent intent1 = new Intent("action_exit_boosterui");
                            intent1.setPackage(context.getPackageName());
                            context.sendBroadcast(intent1);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 101:
                    try {
                        if (listener != null) {
                            if (!listener.isVisible()) {
                                listener.setVisible(true);
                            }
                            listener.setPaused(true);
                        }
                        Intent intent = new Intent("action_enter_boosterui");
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    } catch (Exception e) {
                    }
                    break;
                case 102:
                    exitPending = true;
                    this.removeMessages(103);
                    this.sendEmptyMessageDelayed(103, 15000);
                    break;
                case 103:
                    if (exitPending && counts.size() == 0) {
                        this.sendEmptyMessage(100);
                    }
                    exitPending = false;
                    this.removeMessages(103);
                    break;
                case 104:
                    if (listener != null) {
                        listener.setPaused(false);
                    }
                    this.removeMessages(104);
                    break;
            }
        }
    };

    private Context context = null;

    private final Map<Integer, Integer> counts = new HashMap<>();

    private static final synchronized BoosterUiManager getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36287, new Class[]{Context.class}, BoosterUiManager.class);
        if (result.isSupported) {
            return (BoosterUiManager) result.result;
        }
        if (instance == null) {
            instance = new BoosterUiManager(context);
        }
        return instance;
    }

    private BoosterUiManager(Context context) {
        this.context = context;
    }

    public static void setListener(Context context, BoosterUiCallback l) {
        if (PatchProxy.proxy(new Object[]{context, l}, null, changeQuickRedirect, true, 36288, new Class[]{Context.class, BoosterUiCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        getInstance(context).listener = l;
    }

    public static synchronized void register(Context context, Integer id) {
        if (PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 36289, new Class[]{Context.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }

        BoosterUiManager manager = getInstance(context);

        manager.handler.sendEmptyMessage(103);

        Integer count = manager.counts.get(id);

        int beforeCount = manager.counts.size();

        if (count == null) {
            manager.counts.put(id, 1);
        } else {
            manager.counts.put(id, manager.counts.get(id) + 1);
        }

        int afterCount = manager.counts.size();

        if (beforeCount == 0 && afterCount == 1) {
            manager.handler.sendEmptyMessage(101);
        } else {
            manager.handler.sendEmptyMessage(104);
        }

    }

    public static synchronized void unregister(Context context, Integer id) {
        if (PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 36290, new Class[]{Context.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }

        BoosterUiManager manager = getInstance(context);

        Integer count = manager.counts.get(id);
        if (count != null) {
            if (count > 1) {
                manager.counts.put(id, count - 1);
            } else {
                manager.counts.remove(id);
            }
        }

        if (manager.counts.size() == 0) {
            manager.handler.sendEmptyMessage(100);
        }
    }

    public interface BoosterUiCallback {
        public void setVisible(boolean visible);

        public boolean isVisible();

        public void setPaused(boolean paused);
    }
}
