/*
 * Base for dialog fragments that builds its dialog with a fixed theme and sizes the dialog's
 * window on every resume. Callers set it up before showing it. The cancel-on-outside flag is read
 * when the view is created, while fixed size, screen ratios, animation, gravity and dim amount go
 * into the window attributes in onResume. Ratios become pixels through the host activity's display
 * metrics. show2 adds the fragment only once, and an optional dismiss listener hears of a
 * dismissal before the framework handles it. Each method first asks PatchProxy and returns its
 * result instead of running the body when the call is reported as supported.
 */
package com.zenlenix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onAttach; onCreateDialog needs it, so the dialog can only be built after attachment.
     */
    protected Context context;
    /**
     * -1 means the window's dim amount is left as the theme set it; any other value is copied into
     * the window attributes on resume.
     */
    public float dimAmount = -1f;
    private boolean cancelOnTouchOutside = true;
    private boolean fixedSize = false;
    private Dialog dialog;
    private View contentView;
    /**
     * Pixel sizes, either given by setFixedSize or worked out from the ratios in onResume.
     */
    private int dialogWidth;
    private int dialogHeight;
    /**
     * A positive value is a fraction of the screen size, -2.0 asks for MATCH_PARENT, and any other
     * value gives WRAP_CONTENT.
     */
    private double widthRatio;
    private double heightRatio;
    private int windowAnimations;
    private int gravity;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35852, new Class[]{Context.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 35853, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Keeps the field pointing at the current dialog; setCancelOnTouchOutside must be called
        // before this point to affect this view.
        dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 设置一个Dialog主题
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 35854, new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        // Also stored in the field that onResume takes the window from.
        dialog = new Dialog(context, R.style.BaseDialogFragmentTheme);
        return dialog;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35855, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Runs on every resume, so settings changed after the last resume take effect the next
        // time the fragment resumes.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        if (windowAnimations > 0) {
            window.setWindowAnimations(windowAnimations);
        }
        // A fixed size wins over any ratio.
        if (fixedSize) {
            params.width = dialogWidth;
            params.height = dialogHeight;
        } else {
            if (widthRatio > 0) {
                // Example: widthRatio 0.8 on a 1080-pixel-wide display gives dialogWidth 864; if
                // no display metrics are available, dialogWidth keeps its previous value.
                applyWidthRatio(widthRatio);
                params.width = dialogWidth;
            } else if (widthRatio == -2.0) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (heightRatio > 0) {
                applyHeightRatio(heightRatio);
                params.height = dialogHeight;
            } else if (heightRatio == -2.0) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }

        // Zero means no gravity was chosen, so the window keeps its own gravity.
        if (gravity != 0) {
            params.gravity = gravity;
        }

        if (dimAmount != -1f) {
            params.dimAmount = dimAmount;
        }
        window.setAttributes(params);
    }

    public boolean isShowing2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35856,
                new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The null check comes first because no dialog exists before creation or after
        // destruction.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * 显示弹框
     */
    public void show2(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 35857,
                new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The isAdded check stops the same instance from being added twice. The tag is the
            // activity's toString. commitAllowingStateLoss lets the add go ahead even after the
            // activity has saved its state, but the add is then not restored.
            if (!isAdded()) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.add(this, activity.toString());
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so a failed show leaves the dialog hidden and
            // gives the caller no error.
            e.printStackTrace();
        }
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setFixedSize(int width, int height) {
        // Once set, fixedSize stays true for this instance, so ratio values are ignored from then
        // on.
        fixedSize = true;
        this.dialogWidth = width;
        this.dialogHeight = height;
    }

    private void applyWidthRatio(double value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35858, new Class[]{double.class},
                Void.TYPE).isSupported) {
            return;
        }
        final DisplayMetrics displayMetrics = getDisplayMetrics();
        if (displayMetrics != null) {
            // The int cast drops the fractional part.
            dialogWidth = (int) (displayMetrics.widthPixels * value);
        }
    }

    private void applyHeightRatio(double value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35859, new Class[]{double.class},
                Void.TYPE).isSupported) {
            return;
        }
        final DisplayMetrics displayMetrics = getDisplayMetrics();
        if (displayMetrics != null) {
            dialogHeight = (int) (displayMetrics.heightPixels * value);
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35860,
                new Class[0], DisplayMetrics.class);
        if (proxyResult.isSupported) {
            return (DisplayMetrics) proxyResult.result;
        }
        // Returns null before attachment to an activity or when the activity has no window; the
        // ratio methods then leave their size unchanged.
        if (getActivity() == null) {
            return null;
        }

        final Window window = getActivity().getWindow();
        if (window == null) {
            return null;
        }
        final WindowManager windowManager = window.getWindowManager();
        final DisplayMetrics ret = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(ret);
        return ret;
    }

    public View inflateView(int resourceId, LayoutInflater inflater, ViewGroup container) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceId, inflater, container}, this,
                changeQuickRedirect, false, 35861,
                new Class[]{int.class, LayoutInflater.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns null when the fragment has no context, so callers must handle a missing view.
        if (getContext() == null) {
            return null;
        }
        // attachToRoot is false, so the view is not added to container here; it is also kept in
        // contentView.
        contentView = inflater.inflate(resourceId, container, false);
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 35862,
                new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener runs before super.onDismiss, so it sees the dismissal before the framework
        // removes the fragment.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
