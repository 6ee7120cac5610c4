package com.syvidor.applock;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

/**
 * Contract for the active watcher held by WatcherHolder; onStart runs when the watcher is
 * installed.
 */
public interface LockWatcher {
    void setState(int state);

    void showDialog(Context context, String title, String message,
                    String positiveText, String negativeText,
                    LockCallback callback);

    void showDialogWithFlags(Context context, String title, String message,
                             String positiveText, String negativeText,
                             LockCallback callback, int windowType);

    void onStart();

    /**
     * Returns an int status whose meaning is set by the implementation.
     */
    int  applyMode(boolean enable);

    void processObjectWithTag(Object target, String tag);

    void processObject(Object target);

    void refresh();

    boolean isActive();

    void onAccessibilityEvent(AccessibilityEvent event);

    void release();

    /**
     * Callback interface
     */
    interface LockCallback {
        /**
         * Only one of the two is expected per dialog: confirm for the positive button, cancel for
         * the negative.
         */
        void onConfirm();
        void onCancel();
    }
}
