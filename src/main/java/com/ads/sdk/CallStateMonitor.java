package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is a process-wide singleton that records the last call state it was given and fans out
 * changes to weakly held listeners.
 */
public class CallStateMonitor {

    private static CallStateMonitor instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context = null;

    // 0 = idle, 1 = ringing, 2 = off hook
    private int callState = 0;

    ArrayList<WeakReference<CallStateListener>> listeners = new ArrayList<>();
    /**
     * This listener reports telephony callbacks into dispatchCallState. It has no effect until
     * something registers it with the telephony service.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (!PatchProxy.proxy(new Object[]{new Integer(state), phoneNumber}, this, changeQuickRedirect, false, 35370, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                super.onCallStateChanged(state, phoneNumber);
                CallStateMonitor.this.dispatchCallState(state, phoneNumber);
            }
        }
    };

    public interface CallStateListener {
        void onIdle(String phoneNumber);

        void onOffHook(String phoneNumber);

        void onRinging(String phoneNumber);
    }

    private CallStateMonitor(Context context) {
        this.context = context;
    }

    /**
     * The context counts only on the first call, when the instance is built. After that, the
     * argument is ignored. An activity is swapped for its application, and null for the app
     * context, so the singleton never holds an activity.
     */
    public static CallStateMonitor getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37073, new Class[]{Context.class}, CallStateMonitor.class);
        if (proxy.isSupported) {
            return (CallStateMonitor) proxy.result;
        }
        if (context == null) {
            context = AppContext.getAppContext();
        } else if (context instanceof Activity) {
            context = ((Activity) context).getApplication();
        }
        // Locking on the class makes concurrent first calls build only one instance.
        synchronized (CallStateMonitor.class) {
            if (instance == null) {
                instance = new CallStateMonitor(context);
            }
        }
        return instance;
    }

    public boolean isRinging() {
        return this.callState == 1;
    }

    public boolean isOffHook() {
        return this.callState == 2;
    }

    public void dispatchCallState(int state, String phoneNumber) {
        // A repeated state is dropped, so listeners hear each change only once. An unknown state
        // value is still stored, but no one is notified.
        if (!PatchProxy.proxy(new Object[]{new Integer(state), phoneNumber}, this, changeQuickRedirect, false, 37074, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported && state != this.callState) {
            this.callState = state;
            if (state == 1) {
                notifyRinging(phoneNumber);
            } else if (state == 0) {
                notifyIdle(phoneNumber);
            } else if (state == 2) {
                notifyOffHook(phoneNumber);
            }
        }
    }

    private void notifyRinging(String phoneNumber) {
        if (!PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 37075, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Notification runs while holding the list lock. A listener that adds or removes
            // listeners from within a callback works because the lock is reentrant on the
            // same thread and the iteration runs over a copy of the list.
            synchronized (this.listeners) {
                Iterator<WeakReference<CallStateListener>> it = new ArrayList<>(this.listeners).iterator();
                while (it.hasNext()) {
                    WeakReference next = it.next();
                    // Entries whose referents were collected are skipped, but they stay in the
                    // list.
                    if (next.get() != null) {
                        ((CallStateListener) next.get()).onRinging(phoneNumber);
                    }
                }
            }
        }
    }

    private void notifyIdle(String phoneNumber) {
        if (!PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 37076, new Class[]{String.class}, Void.TYPE).isSupported) {
            synchronized (this.listeners) {
                Iterator<WeakReference<CallStateListener>> it = new ArrayList<>(this.listeners).iterator();
                while (it.hasNext()) {
                    WeakReference next = it.next();
                    if (next.get() != null) {
                        ((CallStateListener) next.get()).onIdle(phoneNumber);
                    }
                }
            }
        }
    }

    private void notifyOffHook(String phoneNumber) {
        if (!PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 37077, new Class[]{String.class}, Void.TYPE).isSupported) {
            synchronized (this.listeners) {
                Iterator<WeakReference<CallStateListener>> it = new ArrayList<>(this.listeners).iterator();
                while (it.hasNext()) {
                    WeakReference next = it.next();
                    if (next.get() != null) {
                        ((CallStateListener) next.get()).onOffHook(phoneNumber);
                    }
                }
            }
        }
    }

    /**
     * Adding the same listener twice does nothing, because identity is compared. The list holds it
     * weakly, so the caller must keep a strong reference for callbacks to go on.
     */
    public void addListener(CallStateListener callStateListener) {
        if (!PatchProxy.proxy(new Object[]{callStateListener}, this, changeQuickRedirect, false, 37079, new Class[]{CallStateListener.class}, Void.TYPE).isSupported) {
            synchronized (this.listeners) {
                Iterator<WeakReference<CallStateListener>> it = this.listeners.iterator();
                while (it.hasNext()) {
                    if (it.next().get() == callStateListener) {
                        return;
                    }
                }
                this.listeners.add(new WeakReference(callStateListener));
            }
        }
    }

    public void removeListener(CallStateListener callStateListener) {
        if (!PatchProxy.proxy(new Object[]{callStateListener}, this, changeQuickRedirect, false, 37080, new Class[]{CallStateListener.class}, Void.TYPE).isSupported) {
            synchronized (this.listeners) {
                Iterator<WeakReference<CallStateListener>> it = this.listeners.iterator();
                while (true) {
                    if (it.hasNext()) {
                        WeakReference next = it.next();
                        if (next.get() == callStateListener) {
                            // The loop exits right after removal, so the iterator is never
                            // advanced over the changed list. Only the first match is removed.
                            this.listeners.remove(next);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
