package com.miletix.filesgo.ui.main.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ads.sdk.DensityUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.syvidor.applock.activity.AppLockPasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * 应用锁推荐弹窗
 */
public class AppLockRecommendDialog extends DialogFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int appSize;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 43044, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A transparent window background lets the layout's own rounded shape show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The show event is reported each time the view is created, including when the view is
        // recreated.
        StatsReporter.reportNameContainerFromSource("pop_applockopen", "window", "");
        View inflate = inflater.inflate(R.layout.dialog_applock_recommend, container, false);
        if (getArguments() != null) {
            // Defaults to 0 when the dialog is created without arguments.
            this.appSize = getArguments().getInt("app_size");
        }
        bindViews(inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Fixes the dialog width at 292dp. This must run after super.onStart(), when the window
        // attributes exist.
        attributes.width = DensityUtils.dp2px(getContext(), 292.0f);
        getDialog().getWindow().setAttributes(attributes);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43046, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(Html.fromHtml(String.format(Locale.US, getString(R.string.app_lock_tips), this.appSize + "")));
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_protect).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43047, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the protect button opens the lock setup. Both buttons fall through to dismiss the
        // dialog.
        if (view.getId() == R.id.tv_protect) {
            StatsReporter.reportNameContainerSource("", "pop_applockopen", "window");
            AppLockPasswordActivity.start(getContext());
        }
        // Guards dismiss() so it is not called when the dialog is already gone.
        if (isDialogShowing()) {
            dismiss();
        }
    }

    public boolean isDialogShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43048, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // False when no dialog exists yet, as well as when the dialog is hidden.
        return (getDialog() == null || !getDialog().isShowing()) ? false : true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 43049, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips a second show while the dialog is visible or already attached. Any exception from
        // show, such as a state-loss error, is swallowed.
        try {
            if (isDialogShowing()) {
                return;
            }
            if (isAdded()) {
                return;
            }
            super.show(manager, tag);
        } catch (Throwable th) {
        }
    }
}
