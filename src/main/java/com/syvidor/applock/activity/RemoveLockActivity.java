/*
 * Reuses AppLockPasswordActivity's password entry to confirm removing the lock from one app,
 * opened from the "don't lock" menu item. onSetup reads the package and label from the extras, and
 * setupLockView retitles the screen and hides the "More" button. The finishWithResult override
 * ignores its arguments, unlocks the package, resets the lock, shows a success toast and closes.
 */
package com.syvidor.applock.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.zenlenix.utils.ToastUtils;
import com.ads.sdk.EventTracker;
import com.syvidor.applock.R;
import com.syvidor.applock.share.AppLockBridge;

/**
 * 移除锁定的界面和活动
 */
public class RemoveLockActivity extends AppLockPasswordActivity {
    /**
     * Set in onSetup from the extras; these fields are null if the caller did not supply them.
     */
    String packageName;
    String appName;

    @Override
    public void onCreate(Bundle savedInstancedState) {
        super.onCreate(savedInstancedState);
        EventTracker.log(1051);
    }

    @Override
    public void onSetup() {
        packageName = getIntent().getStringExtra("extra_package_name");
        appName = getIntent().getStringExtra("extra_app_name");
    }

    @Override
    public void setupLockView() {
        super.setupLockView();
        // A null appName is formatted as the text "null".
        lockView.setActionBarTitleText(String.format(getString(R.string.remove_lock_actionbar_title), appName));
        lockView.setMoreBtnVisible(false);
        lockView.setLockImageViewVisible(true);
    }

    @Override
    public void finishWithResult(int newMode, String newPassword) {
        // The package is unlocked first, and then resetAppLock runs.
        AppLockBridge.unlockApp(getApplicationContext(), packageName);
        AppLockBridge.resetAppLock(getApplicationContext());
        ToastUtils.showToast(Toast.makeText(getApplicationContext(),
                String.format(getString(R.string.applock_remove_lock_success), appName), Toast.LENGTH_SHORT));
        finish();
    }
}
