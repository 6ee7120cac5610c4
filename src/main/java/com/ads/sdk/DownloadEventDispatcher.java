package com.ads.sdk;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadEventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends one callback per listener for listenerType. Nothing is sent unless single is true and
     * listeners is non-empty. Unknown types are ignored.
     */
    public static void dispatchEvent(int listenerType, SparseArray<DownloadEventListener> listeners, boolean single, DownloadInfo downloadInfo, BaseException exception) {
        int i = 0;
        if (!PatchProxy.proxy(new Object[]{new Integer(listenerType), listeners, new Byte(single ? (byte) 1 : 0), downloadInfo, exception}, null, changeQuickRedirect, true, 25612, new Class[]{Integer.TYPE, SparseArray.class, Boolean.TYPE, DownloadInfo.class, BaseException.class}, Void.TYPE).isSupported) {
            try {
                if (single && listeners != null && listeners.size() > 0) {
                    SparseArray<DownloadEventListener> listenerList;
                    // The loop walks a clone taken while holding the array's monitor, so changes
                    // to listeners during this pass do not affect it.
                    synchronized (listeners) {
                        listenerList = listeners.clone();
                    }
                    while (true) {
                        int position = i;
                        if (position >= listenerList.size()) {
                            return;
                        }
                        // Indexes by position and looks up by key. Null entries are skipped.
                        DownloadEventListener listener = listenerList.get(listenerList.keyAt(position));
                        if (listener != null) {
                            switch (listenerType) {
                                // Types -7 and 11 reach only listeners of the matching subtype.
                                // Other listeners skip them.
                                case -7:
                                    if (listener instanceof AbstractDownloadListener) {
                                        ((AbstractDownloadListener) listener).onRestart(downloadInfo);
                                        break;
                                    }
                                    break;
                                case -6:
                                    listener.onPrepare(downloadInfo);
                                    break;
                                // Both -5 and -2 become onCanceled.
                                case -5:
                                case -2:
                                    listener.onCanceled(downloadInfo);
                                    break;
                                case -4:
                                    listener.onFinished(downloadInfo);
                                    break;
                                case -3:
                                    listener.onSuspended(downloadInfo);
                                    break;
                                case -1:
                                    listener.onFailed(downloadInfo, exception);
                                    break;
                                case 1:
                                    listener.onStart(downloadInfo);
                                    break;
                                case 2:
                                    listener.onPaused(downloadInfo);
                                    break;
                                case 4:
                                    listener.onCompleted(downloadInfo);
                                    break;
                                case 5:
                                    listener.onError(downloadInfo, exception);
                                    break;
                                case 6:
                                    listener.onResume(downloadInfo);
                                    break;
                                case 7:
                                    listener.onRetry(downloadInfo, exception);
                                    break;
                                case 11:
                                    if (listener instanceof CompleteStatusListener) {
                                        ((CompleteStatusListener) listener).onIdle(downloadInfo);
                                        break;
                                    }
                                    break;
                            }
                        }
                        i = position + 1;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
