package org.lorvaria.ssplib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks downloads by id. A download counts as done when DOWNLOAD_COMPLETE arrives, but the
 * listener only runs on a later notification click for that id.
 */
public final class SspFileDownloadReceiver extends BroadcastReceiver {
    public static final SspFileDownloadReceiver INSTANCE = new SspFileDownloadReceiver();
    public static final Map<Long, Function1<Boolean, Unit>> callbacks = new LinkedHashMap();
    /**
     * Only one listener is kept, so each registerDownload replaces the previous one for all
     * downloads.
     */
    public static DownloadListener onDownloadCompleteListener;
    public static boolean registered;
    /**
     * State -1 means registered and still downloading; 1 means a completion broadcast was
     * received.
     */
    public static final Map<Long, Integer> downloadStates = new LinkedHashMap();
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void sendDownloadCompleteBroadcast(Context context, long j) {
        if (PatchProxy.proxy(new Object[]{context, new Long(j)}, this, changeQuickRedirect, false, 1102, new Class[]{Context.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent("android.intent.action.DOWNLOAD_COMPLETE");
        intent.putExtra("download_id", j);
        context.sendBroadcast(intent);
    }

    public final void registerDownload(Context context, long j, DownloadListener downloadListener, Function1<? super Boolean, Unit> resultCallback) {
        if (PatchProxy.proxy(new Object[]{context, new Long(j), downloadListener, resultCallback}, this, changeQuickRedirect, false, 1101, new Class[]{Context.class, Long.TYPE, DownloadListener.class, Function1.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(downloadListener, "listener");
        Intrinsics.checkParameterIsNotNull(resultCallback, "callback");
        // Marks the id as pending so that a later completion for it is accepted.
        downloadStates.put(Long.valueOf(j), -1);
        onDownloadCompleteListener = downloadListener;
        callbacks.put(Long.valueOf(j), (Function1<Boolean, Unit>) resultCallback);
        if (!registered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
            intentFilter.addAction("intent.notify.click.operation");
            context.getApplicationContext().registerReceiver(this, intentFilter);
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1100, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // -1 is the fallback id when the extra is missing.
        long longExtra = intent.getLongExtra("download_id", -1);
        if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "android.intent.action.DOWNLOAD_COMPLETE")) {
            Integer num = downloadStates.get(Long.valueOf(longExtra));
            // Ids never registered are ignored, so downloads from other sources do not change the
            // state map.
            if (num != null) {
                downloadStates.put(Long.valueOf(longExtra), 1);
            }
        } else if (!Intrinsics.areEqual((Object) intent.getAction(), (Object) "intent.notify.click.operation")) {
        } else {
            // The click only counts after completion, so clicks during a download do nothing.
            if (downloadStates.get(Long.valueOf(longExtra)) != null && downloadStates.get(Long.valueOf(longExtra)).intValue() == 1) {
                DownloadTracker.INSTANCE.markCompleted(Long.valueOf(longExtra));
                try {
                    DownloadListener downloadListener = onDownloadCompleteListener;
                    if (downloadListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onDownloadCompleteListener");
                    }
                    downloadListener.onDownloadComplete();
                } catch (Exception e) {
                    if (SspConfig.debug) {
                        Log.d("SspLibAA", "onReceive(): Exception", e);
                    }
                }
            }
        }
    }
}
