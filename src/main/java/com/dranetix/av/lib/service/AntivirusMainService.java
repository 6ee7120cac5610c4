package com.dranetix.av.lib.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.AvDownloadRetrier;
import com.ads.sdk.CompletionListener;
import com.ads.sdk.IMainService;
import com.ads.sdk.IMainServiceCallback;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.helper.AvScanHelper;
import com.dranetix.av.lib.helper.AntivirusNotificationHelper;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Bound service that runs antivirus work. Each started action stays in pendingActions until its
 * helper reports completion. When the set becomes empty, bound clients are released after 10
 * seconds.
 */
public class AntivirusMainService extends AntivirusBaseMainService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AvScanHelper scanHelper;
    private final Set<String> pendingActions = new HashSet();
    /**
     * Handler() attaches to the looper of the thread that creates the service, so these messages
     * run there in order.
     */
    private final Handler messageHandler = new Handler() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 32744, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Message codes: 1 means an action is done (obj is the action). 2 and 3 enqueue obj as
            // a key with mode 0 or 1. 4 notifies and releases clients. 5 runs onStartCommand for
            // the obj intent.
            int i = message.what;
            if (i != 1) {
                String key = null;
                if (i == 2) {
                    key = (String) message.obj;
                    // The helper is created either here or in onStartCommand, whichever runs
                    // first. Its listener is fixed at that point: here it is scanListener, which
                    // reports to the real-time protection service and marks the scan actions done.
                    if (AntivirusMainService.this.scanHelper == null) {
                        AntivirusMainService.this.scanHelper = new AvScanHelper(AntivirusMainService.this.getApplicationContext(), AntivirusMainService.this.scanListener);
                    }
                    AntivirusMainService.this.scanHelper.enqueue(key, 0);
                } else if (i == 3) {
                    key = (String) message.obj;
                    if (AntivirusMainService.this.scanHelper == null) {
                        AntivirusMainService.this.scanHelper = new AvScanHelper(AntivirusMainService.this.getApplicationContext(), AntivirusMainService.this.scanListener);
                    }
                    AntivirusMainService.this.scanHelper.enqueue(key, 1);
                } else if (i == 4) {
                    AntivirusMainService.this.notifyClientsFinished();
                } else if (i == 5) {
                    // Intents from dispatchAction come through here, so they run on the handler's
                    // thread with flags 0 and start id 1.
                    AntivirusMainService.this.onStartCommand((Intent) message.obj, 0, 1);
                }
            } else {
                // pendingActions is a set. An action started twice is a single entry, and the
                // first completion removes it.
                AntivirusMainService.this.pendingActions.remove((String) message.obj);
                // Once nothing is pending, release the bound clients after a delay.
                if (AntivirusMainService.this.pendingActions.isEmpty()) {
                    sendEmptyMessageDelayed(4, 10000);
                }
            }
        }
    };
    private final IMainService.Stub serviceBinder = new IMainService.Stub() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override // com.ads.sdk.IMainService
        public void startTask(String key) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 32473, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (AntivirusMainService.this.messageHandler != null) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = key;
                AntivirusMainService.this.messageHandler.sendMessage(msg);
            }
        }

        @Override // com.ads.sdk.IMainService
        public void pauseTask(String key) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 32474, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (AntivirusMainService.this.messageHandler != null) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = key;
                AntivirusMainService.this.messageHandler.sendMessage(msg);
            }
        }

        @Override // com.ads.sdk.IMainService
        public void resumeTask(String key) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 32475, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The key stays pending, which holds off releasing clients until stopTask marks it
            // done.
            AntivirusMainService.this.pendingActions.add(key);
        }

        @Override // com.ads.sdk.IMainService
        public void stopTask(String key) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 32476, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            AntivirusMainService.this.markActionDone(key);
        }

        @Override // com.ads.sdk.IMainService
        public void handleIntent(Intent intent) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 32477, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Post the intent first, then cancel any scheduled release, so the sending client
            // stays bound while the intent runs.
            AntivirusMainService.this.messageHandler.obtainMessage(5, intent).sendToTarget();
            AntivirusMainService.this.messageHandler.removeMessages(4);
        }

        @Override // com.ads.sdk.IMainService
        public void registerCallback(IMainServiceCallback callback) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 32478, new Class[]{IMainServiceCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            AntivirusMainService.this.registerClient(callback);
        }
    };
    private final List<IMainServiceCallback> clientCallbacks = new ArrayList();
    private final AvScanHelper.ScanListener scanListener = new AvScanHelper.ScanListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override // com.dranetix.av.lib.helper.AvScanHelper.ScanListener
        public void onQueueEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32270, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AntivirusRtpService.notifyScanFinish(AntivirusMainService.this.getApplicationContext());
            AntivirusMainService.this.markActionDone("ACTION_DO_SCAN_PACKAGE");
            AntivirusMainService.this.markActionDone("ACTION_DO_SCAN_FILE");
        }
    };

    @Override // android.app.Service
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
    }

    /**
     * The death link is set before the client is added. A client whose binder is already dead
     * makes linkToDeath throw, so it is never added.
     */
    private void registerClient(final IMainServiceCallback client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 31521, new Class[]{IMainServiceCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.clientCallbacks) {
            try {
                client.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.os.IBinder.DeathRecipient
                    public void binderDied() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32689, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        synchronized (AntivirusMainService.this.clientCallbacks) {
                            AntivirusMainService.this.clientCallbacks.remove(client);
                        }
                    }
                }, 0);
                this.clientCallbacks.add(client);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each client is removed before it is called, so it receives onFinished once. The lock is not
     * held during the remote call, and failures are ignored.
     */
    private void notifyClientsFinished() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31522, new Class[0], Void.TYPE).isSupported) {
            while (true) {
                IMainServiceCallback callback;
                synchronized (this.clientCallbacks) {
                    if (this.clientCallbacks.isEmpty()) {
                        return;
                    }
                    callback = this.clientCallbacks.remove(0);
                }
                try {
                    callback.onFinished();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override // com.dranetix.av.lib.service.AntivirusBaseMainService, android.app.Service
    public IBinder onBind(Intent intent) {
        return this.serviceBinder;
    }

    @Override // android.app.Service
    public boolean onUnbind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 31523, new Class[]{Intent.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : super.onUnbind(intent);
    }

    /**
     * Each known action is added to pendingActions before its work starts and is removed through
     * markActionDone when its callback fires. Unknown actions and a null intent are marked done at
     * once, so the release countdown can still start.
     */
    @Override // android.app.Service
    public int onStartCommand(final Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 31524, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (intent != null) {
            final String action = intent.getAction();
            if ("ACTION_DO_SCAN_NOTIFICATION_CHECK".equals(action)) {
                this.pendingActions.add(action);
                AntivirusNotificationHelper.scheduleFastScanNotify(getApplicationContext(), new CompletionListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ads.sdk.CompletionListener
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31660, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AntivirusMainService.this.markActionDone(action);
                    }
                });
            } else if ("ACTION_DO_UPDATE_NOTIFICATION_CHECK".equals(action)) {
                this.pendingActions.add(action);
                AntivirusNotificationHelper.scheduleScanCheck(getApplicationContext(), new CompletionListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ads.sdk.CompletionListener
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32400, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AntivirusMainService.this.markActionDone(action);
                    }
                });
            } else if ("ACTION_DO_AUTO_UPDATE_CHECK".equals(action)) {
                this.pendingActions.add(action);
                RealTimeProtectionHelper.checkAndUpdateDb(getApplicationContext(), new CompletionListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.ads.sdk.CompletionListener
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31822, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AntivirusMainService.this.markActionDone(action);
                    }
                });
            } else if ("ACTION_DO_UN_UPLOAD_FILES_CHECK".equals(action)) {
                this.pendingActions.add(action);
                RealTimeProtectionHelper.scanAsync(getApplicationContext(), new AvDownloadRetrier.RetryCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31858, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        AntivirusMainService.this.markActionDone(action);
                    }
                });
            } else if ("ACTION_DO_SCAN_PACKAGE".equals(action)) {
                this.pendingActions.add(action);
                // Scan actions of either kind reuse this helper and its listener, so a drained queue
                // marks both scan actions done.
                if (this.scanHelper == null) {
                    this.scanHelper = new AvScanHelper(getApplicationContext(), new AvScanHelper.ScanListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.dranetix.av.lib.helper.AvScanHelper.ScanListener
                        public void onQueueEmpty() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32388, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AntivirusMainService.this.markActionDone("ACTION_DO_SCAN_PACKAGE");
                            AntivirusMainService.this.markActionDone("ACTION_DO_SCAN_FILE");
                        }
                    });
                }
                this.scanHelper.handleIntent(intent);
            } else if ("ACTION_DO_SCAN_FILE".equals(action)) {
                this.pendingActions.add(action);
                if (this.scanHelper == null) {
                    this.scanHelper = new AvScanHelper(getApplicationContext(), new AvScanHelper.ScanListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.dranetix.av.lib.helper.AvScanHelper.ScanListener
                        public void onQueueEmpty() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32594, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            AntivirusMainService.this.markActionDone("ACTION_DO_SCAN_PACKAGE");
                            AntivirusMainService.this.markActionDone("ACTION_DO_SCAN_FILE");
                        }
                    });
                }
                this.scanHelper.handleIntent(intent);
            } else if ("ACTION_ON_PACKAGE_REMOVED".equals(action)) {
                this.pendingActions.add(action);
                // Package removal finishes synchronously, so it is marked done in the same call.
                String pkg = intent.getExtras().getString("extra_package_name");
                if (!TextUtils.isEmpty(pkg)) {
                    AvInfo info = new AvInfo();
                    info.packageName = pkg;
                    AntiVirusManager.deleteScanInfo(info);
                }
                markActionDone(action);
            } else {
                markActionDone(action);
            }
        } else {
            markActionDone("unknown");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Removal goes through the handler so that pendingActions changes in order with the other
     * messages.
     */
    private void markActionDone(String action) {
        if (!PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 31525, new Class[]{String.class}, Void.TYPE).isSupported) {
            Handler handler = this.messageHandler;
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = action;
                this.messageHandler.sendMessage(msg);
            }
        }
    }

    @Override // android.app.Service
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * Flag 1 is Context.BIND_AUTO_CREATE. Binding failures are ignored.
     */
    public static final void bindWithAction(Context context, ServiceConnection serviceConnection, String intentAction) {
        if (!PatchProxy.proxy(new Object[]{context, serviceConnection, intentAction}, null, changeQuickRedirect, true, 31527, new Class[]{Context.class, ServiceConnection.class, String.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(context, AntivirusMainService.class);
            intent.setAction(intentAction);
            try {
                context.getApplicationContext().bindService(intent, serviceConnection, 1);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unbind failures, such as for a connection that was never bound, are ignored.
     */
    public static final void unbindFromService(Context context, ServiceConnection serviceConnection) {
        if (!PatchProxy.proxy(new Object[]{context, serviceConnection}, null, changeQuickRedirect, true, 31528, new Class[]{Context.class, ServiceConnection.class}, Void.TYPE).isSupported) {
            try {
                context.getApplicationContext().unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
    }
}
