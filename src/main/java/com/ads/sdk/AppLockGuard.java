package com.ads.sdk;

import android.accessibilityservice.AccessibilityService;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.accessibility.AccessibilityEvent;

import com.zenlenix.utils.WindowTypeUtils;
import com.miletix.filesgo.ui.boost.BoostDialog;
import com.miletix.filesgo.utils.FloatWindowUtils;
import com.syvidor.applock.LockWatcher;
import com.syvidor.applock.utils.ActionCounter;
import com.syvidor.applock.utils.ClassUtils;
import com.syvidor.applock.utils.LockServiceStatus;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LockWatcher by routing lock prompts to a BoostDialog and activity counts to
 * ActionCounter. Holds at most one dialog at a time in the dialog field.
 */
public class AppLockGuard implements LockWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context = null;
    private final List<String> packageList = new ArrayList<>();
    boolean started = false;
    private AccessibilityService accessibilityService = null;
    private Dialog dialog = null; // 使用对话框形式展示

    private static final String[] settingsPackages = {
            "com.android.settings",
            "com.android.packageinstaller",
            "com.zui.appsmanager",
            "com.google.android.packageinstaller"
    };

    public AppLockGuard(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        // Repeat calls are ignored, so started only ever goes from false to true here.
        if (started) {
            return;
        }
        started = true;
    }

    @Override
    public boolean isActive() {
        // Every PatchProxy guard lets a hot patch replace the method body; when isSupported is
        // true the patched result is returned and the code below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43506, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Active when either the proxy lock service or the floating window is enabled; the float
        // window check is skipped once the proxy check succeeds.
        if (LockServiceStatus.isProxyEnabled(context)) { return true; }
        if (FloatWindowUtils.isFloatWindowEnabled(context)) { return true; }
        return false;
    }

    @Override
    public void setState(int state) {
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43507, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityStackNavigator.startGobackBridge(context);
    }

    @Override
    public void processObject(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 43508, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        // Keys the count by the simple class name plus the class hash code, so two classes sharing
        // a simple name from different packages stay distinct.
        ActionCounter.increment(ClassUtils.getObjectClass(object).getSimpleName(), Integer.valueOf(ClassUtils.getObjectClass(object).hashCode()));
    }

    @Override
    public void processObjectWithTag(Object object, String tag) {
        if (PatchProxy.proxy(new Object[]{object, tag}, this, changeQuickRedirect, false, 43509, new Class[]{Object.class, String.class}, void.class).isSupported) {
            return;
        }
        // Must use the same name and hash key as processObject so a decrement matches the earlier
        // increment.
        ActionCounter.decrement(ClassUtils.getObjectClass(object).getSimpleName(), Integer.valueOf(ClassUtils.getObjectClass(object).hashCode()), tag);
    }

    @Override
    public int applyMode(boolean useOverlay) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(useOverlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43510, new Class[]{boolean.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The boolean is boxed as a Byte for the patch proxy while the declared parameter type
        // stays boolean.
        return WindowTypeUtils.getWindowType(context, useOverlay);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void showDialog(Context context, String title, String message, String cancelTitle, String okTitle, LockCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, title, message, cancelTitle, okTitle, callback}, this, changeQuickRedirect, false, 43511, new Class[]{Context.class, String.class, String.class, String.class, String.class, LockCallback.class}, void.class).isSupported) {
            return;
        }
        // Dismisses any previous dialog first, because showDialog2 overwrites the field and the
        // old one could no longer be dismissed afterwards.
        UiUtils.dismissDialog(dialog);
        showDialog2(context, title, message, cancelTitle, okTitle, callback);
        UiUtils.showDialog(dialog);
    }

    /**
     * Builds the dialog and stores it in the field without showing it; callers show it after any
     * window changes. The callback may be null.
     */
    private void showDialog2(Context context, String title, String message, String cancelTitle, String okTitle, final LockCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, title, message, cancelTitle, okTitle, callback}, this, changeQuickRedirect, false, 43512, new Class[]{Context.class, String.class, String.class, String.class, String.class, LockCallback.class}, void.class).isSupported) {
            return;
        }
        dialog = new BoostDialog.BoostDialogBuilder(context) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void initView() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43498, new Class[0], void.class).isSupported) {
                    return;
                }
                setUpContentText(title);
                setMessage(message);
                setCancelText(cancelTitle);
                setOkText(okTitle);
            }

            @Override
            public void onOkClick(BoostDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43499, new Class[]{BoostDialog.class}, void.class).isSupported) {
                    return;
                }
                // Dismisses before invoking the callback, so a callback that opens a new dialog
                // does not race this one.
                UiUtils.dismissDialog(dialog);
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onCancelClick(BoostDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43500, new Class[]{BoostDialog.class}, void.class).isSupported) {
                    return;
                }
                UiUtils.dismissDialog(dialog);
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onWhiteListClick(BoostDialog dialog) {

            }

            @Override
            public void onUninstallClick(BoostDialog dialog) {

            }
        }.build();

        // Covers back-press or outside-touch cancellation, which bypasses onCancelClick;
        // callback.onCancel can run here as well as from the cancel button path.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43497, new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public void showDialogWithFlags(Context context, String title, String message, String cancelTitle, String okTitle, final LockCallback callback, int windowType) {
        if (PatchProxy.proxy(new Object[]{context, title, message, cancelTitle, okTitle, callback, new Integer(windowType)}, this, changeQuickRedirect, false, 43513, new Class[]{Context.class, String.class, String.class, String.class, String.class, LockCallback.class, int.class}, void.class).isSupported) {
            return;
        }
        UiUtils.dismissDialog(dialog);
        showDialog2(context, title, message, cancelTitle, okTitle, callback);

        // The window type has to be set after the dialog is built and before it is shown;
        // getWindow() is assumed to be non-null for a built dialog.
        dialog.getWindow().setType(windowType);
        UiUtils.showDialog(dialog);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43514, new Class[0], void.class).isSupported) {
            return;
        }
        UiUtils.dismissDialog(dialog);
        // Clearing the reference lets a later showDialog start fresh and drops the captured
        // context.
        dialog = null;
    }

}
