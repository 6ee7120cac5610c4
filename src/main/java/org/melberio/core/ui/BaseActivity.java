/*
 * Sets up each activity in a common way. On creation it applies the SDK locale, locks portrait
 * orientation, adds window flags when isFullscreen says so, and reads the originating page from
 * the launch intent. Subclasses call setContentView, which then runs initViews, initData and
 * bindListeners in that order, so views exist before data or listeners touch them. One loading
 * dialog is held in a field: it is created lazily, reused by each show call and released by
 * dismissLoading.
 */
package org.melberio.core.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.ads.sdk.DialogUtils;
import com.ads.sdk.AppLocaleUtils;

import org.ellalor.account.core.AccountSdk;

/**
 * Base activity that shows a loading dialog and records the page it was opened from.
 */

public abstract class BaseActivity extends FragmentActivity {

    protected String pageFrom;
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLocaleUtils.setAppLocale(getResources(), AccountSdk.getLocale());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fullscreen follows the SDK debug mode unless a subclass overrides isFullscreen. The flag
        // value differs between KitKat-and-later and older releases.
        if (isFullscreen()) {
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? 67178240
                    : 69376;
            getWindow().addFlags(flag);
        }
        // pageFrom is null when the "_page_from" extra is absent. Subclasses that override
        // handleIntent must call super to keep it filled.
        handleIntent(getIntent());
    }

    public void handleIntent(Intent intent) {
        pageFrom = intent.getStringExtra("_page_from");
    }

    public boolean isFullscreen() {
        return AccountSdk.isDebugMode();
    }

    /**
     * Only this layout-id overload runs the hooks, so content set through the other setContentView
     * overloads skips them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
        bindListeners();
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void bindListeners() {
    }

    public void dismissLoading() {
        DialogUtils.dismissSafely(loadingDialog);
        // Clearing the field makes the next showLoadingDialog build a fresh dialog instead of
        // reusing the dismissed one.
        loadingDialog = null;
    }

    public void showLoading(String msg) {
        showLoadingDialog(msg, false);
    }

    /**
     * An existing dialog is reused, but its message, cancelability and key listener are reapplied
     * on every call, so the last call's settings win.
     */
    public void showLoadingDialog(String msg, boolean cancellable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancellable);
        if (cancellable) {
            // Removing the listener restores the dialog's default back-key handling.
            loadingDialog.setOnKeyListener(null);
        } else {
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Returning true for the back key's release consumes it, so back does not act
                    // on a non-cancellable dialog.
                    return keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP;
                }
            });
        }
        DialogUtils.showSafely(loadingDialog);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity directly rather than going through the default back
        // handling.
        finish();
    }
}
