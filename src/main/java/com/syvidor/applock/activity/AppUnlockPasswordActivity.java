/*
 * Shows the unlock screen for a locked app whose package name comes in the "extra_data" extra. A
 * correct password either releases that package through LockOptionShare or, if the package is this
 * app, opens the lock password screen, and then finishes. With the network up and the ad switch
 * on, a correct password first shows an interaction ad, and clicking it completes the unlock. On
 * start a native ad is loaded. onAdResult keeps the latest AdDisplay and either posts MSG_SHOW_AD
 * to the main-thread handler or sets pendingAdShow for the next onStart. Other ways out are a
 * "remove_app_lock" broadcast and the more menu's recovery-question and "don't lock" entries.
 */
package com.syvidor.applock.activity;

import com.ads.sdk.PropertyUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.HomeKeyListener;
import com.zenlenix.utils.NetworkUtils;
import com.miletix.filesgo.AdSwitch;
import com.ads.sdk.EventTracker;
import com.ads.sdk.OnMenuItemClickListener;
import com.ads.sdk.MenuEntry;
import com.ads.sdk.MenuPopupHelper;
import com.ads.sdk.SafeDialog;
import com.galmera.cnlibs.ads.AdDisplay;
import com.galmera.cnlibs.ads.AdEvent;
import com.galmera.cnlibs.ads.PlacementAdLoader;
import com.galmera.cnlibs.ads.AdRequestConfig;
import com.galmera.cnlibs.ads.AdResultListener;
import com.syvidor.applock.R;
import com.syvidor.applock.share.LockOptionShare;
import com.syvidor.applock.utils.AppInfoLoader;
import com.syvidor.applock.utils.AppLaunchUtils;
import com.syvidor.applock.utils.LockManager;
import com.syvidor.applock.utils.LockSettings;
import com.syvidor.applock.utils.PasswordResetDialog;
import com.syvidor.applock.utils.RecoverySettings;
import com.syvidor.applock.utils.UiUtils;
import com.syvidor.applock.widget.AppLockUnlockView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击锁定应用时执行的解锁通道
 */
public class AppUnlockPasswordActivity extends BaseActivity implements AdRequestConfig, AdResultListener {

    /**
     * Built in onCreate before any setup call, because each setup method reads it or writes to it.
     */
    private AppLockUnlockView lockView;
    /**
     * Message that shows the loaded ad in the unlock view.
     */
    private final static int MSG_SHOW_AD = 101;
    /**
     * Null when the "extra_data" extra is missing; unlockAndFinish then takes the LockOptionShare
     * branch with a null package.
     */
    protected String pkgName;
    /**
     * Stays null if the package lookup throws; the name text is then left as it is, and
     * RemoveLockActivity gets a null "extra_app_name".
     */
    protected String appName;
    private MenuPopupHelper moreMenu;
    /**
     * Replaced on each question-type recovery; onStop hides the keyboard of the latest one.
     */
    private SafeDialog.SecurityQuestionBuilder recoveryDialog;
    private HomeKeyListener homeKeyListener;

    /**
     * Bound to the main looper, so handleMessage touches the view on the UI thread whichever
     * thread posts.
     */
    private final Handler handler = new UnlockHandler();
    private PlacementAdLoader adLoader;
    private AdEvent.AdEventBuilder adManager;
    /**
     * Latest ad from onAdResult; before it is replaced, prepareView is called on the old one.
     */
    private AdDisplay interstitialAd = null;
    /**
     * Set when an ad arrives while the activity is below STARTED; onStart clears it only for a
     * video ad.
     */
    private boolean pendingAdShow = false;
    /**
     * Set once MSG_SHOW_AD is handled and never reset, so pvLeave reports whether an ad message
     * was handled at any time since creation.
     */
    private boolean unlockMessageHandled = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        lockView = new AppLockUnlockView(getApplicationContext(), 2);
        setContentView(lockView);
        setStatusBarColor2(getResources().getColor(R.color.color_gradient_start_color));
        // setupViews must run first: setupIconAndName inside it fills pkgName, which the unlock
        // path and the menu use.
        setupViews();
        setupListeners();
        registerRemoveLockReceiver();
        // The activity itself is both the request config and the result listener, so onAdResult
        // receives the loads.
        adLoader = new PlacementAdLoader(this, this, null);
        adManager = AdEvent.newBuilder("applock", null);
    }

    private void registerRemoveLockReceiver() {
        // Not exported, so only broadcasts from this app reach it; it is unregistered in
        // onDestroy.
        registerReceiver(removeLockReceiver, new IntentFilter("remove_app_lock"), Context.RECEIVER_NOT_EXPORTED);
    }

    private void postUnlockMessage() {
        // On Oppo devices the ad message is never posted, in line with the other Oppo checks that
        // skip ads.
        if (DeviceUtils.isOppo()) {
            return;
        }
        // Removing first keeps at most one MSG_SHOW_AD queued, so two quick ad results lead to one
        // show.
        handler.removeMessages(MSG_SHOW_AD);
        handler.sendEmptyMessage(MSG_SHOW_AD);
    }

    @Override
    public void onStart() {
        super.onStart();
        adManager.pvShow().report();
        if (!DeviceUtils.isOppo() && AdSwitch.isTotalControlOn()) {
            // A video ad that arrived while stopped is shown now. In every other case a fresh ad
            // is loaded, including a waiting ad that is not a video, whose pendingAdShow flag then
            // stays set.
            if (pendingAdShow && interstitialAd.isVideoAd()) {
                postUnlockMessage();
                pendingAdShow = false;
            } else {
                adLoader.loadWithCallback(0, 0, this);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recoveryDialog != null)
            UiUtils.hideKeyboard(recoveryDialog.getAnswerView());
        dismissMoreMenu();
        if (interstitialAd != null) {
            interstitialAd.prepareView();
        }
        // Leaving the page reports whether the ad message was handled.
        adManager.pvLeave(unlockMessageHandled, null).report();
    }

    /**
     * Sets up all views.
     */
    private void setupViews() {
        setupUnlockView();
        setupIconAndName();
        // Only valid because setupIconAndName, called just above, has filled pkgName.
        if (!TextUtils.isEmpty(pkgName)) {
            lockView.setPkgName(pkgName);
        }
    }


    /**
     * Sets up the click listener of the lock view and the home key listener.
     */
    private void setupListeners() {
        lockView.setAppLockCallbackClick(new AppLockUnlockView.AppLockClickCallback() {
            @Override
            public void onAdClicked(View view) {
                // Clicking the interaction ad shown after a correct password is what completes the
                // unlock.
                unlockAndFinish();
            }
        });
        // Listeners.
        homeKeyListener = new HomeKeyListener(this);
        homeKeyListener.setCallback(new HomeKeyListener.Callback() {
            @Override
            public void onHomePressed() {
                // Home closes the screen without unlocking the app.
                finish();
            }

            @Override
            public void onRecentAppsPressed() {
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        homeKeyListener.register();
    }


    /**
     * 解锁的对外接口界面，有输入字符的控件；解锁操作的相关活动；成功失败后的动作等等
     */
    private void setupUnlockView() {
        // Customize top layout
        RelativeLayout topLayout = ((RelativeLayout) findViewById(R.id.rl_top_layout));

        // The cast assumes the top layout sits in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        topParams.setMargins(0, 0, 0, 0);
        topLayout.setLayoutParams(topParams);

        // Stealth and vibrate settings are read once here; only the password type is read again in
        // onResume.
        lockView.setStealthMode(LockSettings.isStealthMode(getApplicationContext()));
        lockView.setVibrateMode(LockSettings.isVibrateEnabled(getApplicationContext()));
        lockView.setPasswordType(LockSettings.getLockType(this));

        // Set callback
        lockView.setUnlockViewCallback(new AppLockUnlockView.UnlockViewCallback() {
            @Override
            public void onModeChanged(int newMode) {
            }

            @Override
            public boolean onMenuPressed() {
                return true;
            }

            @Override
            public void onMoreClicked() {
                showMoreMenu();
            }

            @Override
            public void onUnlockSuccess() {
                // The ad path needs all three of: network, not Oppo, switch on. Otherwise the
                // unlock happens at once; with the ad, it waits for onAdClicked.
                if (NetworkUtils.isNetworkConnected(AppUnlockPasswordActivity.this) && !DeviceUtils.isOppo()) {
                    if (AdSwitch.isTotalControlOn()) {
                        lockView.showInteractionAd();
                        return;
                    }
                }
                unlockAndFinish();
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }
        });
        Log.v("AppLockUnlockAct", "initUnlockView: end");
    }

    private void setupIconAndName() {
        Log.v("AppLockUnlockAct", "setupIconAndName: start");
        try {
            // Any lookup failure, for example an uninstalled package, is swallowed, so the icon is
            // still set from whatever pkgName holds.
            pkgName = getIntent().getStringExtra("extra_data");
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(pkgName, 0);
            appName = AppInfoLoader.resolveAppLabel(pkgName, appInfo, packageManager);
        }catch (Exception e) {
        }
        lockView.setIconImg(pkgName);
        if (appName != null) {
            lockView.setAppNameText(appName);
        }
        Log.v("AppLockUnlockAct", "setupIconAndName: end");
    }

    /**
     * 创建和显示其他按钮的显示菜单
     */
    private void showMoreMenu() {
        // The menu is built on first open and reused, so the forgot-password entry reflects the
        // recovery question stored at that moment.
        if (moreMenu == null) {
            List<MenuEntry> optionMenuList = new ArrayList<>();
            String questionText = RecoverySettings.getRecoveryQuestion(this);
            if (!TextUtils.isEmpty(questionText)) {
                // Offered only when a recovery question is stored; otherwise the menu holds just
                // "don't lock".
                MenuEntry item = new MenuEntry(R.string.applock_text_forgot_pass, 0, 0);
                optionMenuList.add(item);
            }
            optionMenuList.add(new MenuEntry(R.string.applock_text_dont_lock, 0, 1));
            moreMenu = new MenuPopupHelper(AppUnlockPasswordActivity.this, lockView.getMoreBtnView(),
                    optionMenuList, new OnMenuItemClickListener() {
                @Override
                public void onItemClick(int menuId) {
                    if (menuId == 0) {
                        EventTracker.log(1016);
                        startRecovery();
                    } else if (menuId == 1) {
                        EventTracker.log(1057);
                        // This screen is not finished here; RemoveLockActivity gets the package
                        // and its label.
                        Intent it = new Intent(getApplicationContext(), RemoveLockActivity.class);
                        it.putExtra("extra_package_name", pkgName);
                        it.putExtra("extra_app_name", appName);
                        startActivity(it);
                    }
                }
            }
            );
        }
        moreMenu.show();
    }

    private void dismissMoreMenu() {
        if (moreMenu != null) {
            moreMenu.dismiss();
        }
    }

    public void unlockAndFinish() {
        // The unlock flag is set before the package is released and the screen closes.
        LockManager.setUnlockEnabled(getApplicationContext(), true);
        // Unlocking this app itself leads to its own password screen instead of releasing a
        // package.
        if (pkgName != null && pkgName.equals(getPackageName())) {
            LockManager.openLockPasswordScreen(AppUnlockPasswordActivity.this);
        } else {
            LockOptionShare.unlockPackage(getApplicationContext(), pkgName);
        }
        finish();
    }

    private final BroadcastReceiver removeLockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unlockAndFinish();
        }
    };

    public void startRecovery() {
        // Only the question type does anything; any other recovery type makes the menu click a
        // no-op.
        String type = RecoverySettings.getRecoveryType(getApplicationContext());
        switch (type) {
            case "recovery_type_question":
                // A new builder is made on each call and must exist before the dialog is shown
                // with it.
                createRecoveryDialog();
                PasswordResetDialog.showForgotPasswordDialog(this, recoveryDialog);
                break;
            default:
                break;
        }
    }

    private void createRecoveryDialog() {
        recoveryDialog = new SafeDialog.SecurityQuestionBuilder(AppUnlockPasswordActivity.this) {
            @Override
            public void onSecurityPassed() {
                // Fills the title, the stored question and the button texts, and hides the error
                // line.
                setTitle(getString(R.string.security_dialog_title));
                setQuestion(RecoverySettings.getRecoveryQuestion(getApplicationContext()));
                setConfirmText(getString(R.string.applock_permission_guide_continue_text));
                setCancelText(getString(R.string.applock_gp_reset_dialog_cancel));
                setErrorVisible(false);
            }

            @Override
            public void onCancel(SafeDialog dialog) {
                UiUtils.dismissDialog(dialog);
            }

            @Override
            public void onConfirm(SafeDialog dialog, String answer) {
                // On a correct answer the keyboard is hidden and, after the success animation,
                // onResetConfirmed opens the password setup screen. On an empty or wrong answer
                // the matching error is shown, the answer cleared and onResetCancelled called,
                // which does nothing.
                if (PasswordResetDialog.verifyRecoveryAnswer(getApplicationContext(), answer)) {
                    PasswordResetDialog.setSoftInputState(getApplicationContext(), dialog, false);
                    playCorrectAnimation(new SafeDialog.SecurityQuestionBuilder.AnimationCallback() {
                        @Override
                        public void onComplete() {
                            recoveryCallback.onResetConfirmed();
                        }
                    }, true);
                } else {
                    if (TextUtils.isEmpty(answer)) {
                        setErrorVisible(true);
                        showError(getString(R.string.security_answer_empty), true);
                        clearAnswer();
                        recoveryCallback.onResetCancelled();
                    } else {
                        setErrorVisible(true);
                        showError(getString(R.string.applock_security_answer_wrong), true);
                        clearAnswer();
                        recoveryCallback.onResetCancelled();
                    }
                }
            }
        };
    }

    private final PasswordResetDialog.ResetCallback recoveryCallback = new PasswordResetDialog.ResetCallback() {
        @Override
        public void onResetConfirmed() {
            AppLockPasswordInitActivity.launchForResult(AppUnlockPasswordActivity.this,
                    -1, 2);
        }

        @Override
        public void onResetCancelled() {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (null != lockView) {
            // The countdown is refreshed here and reset in onPause; the password type is read
            // again so a change made elsewhere applies on return.
            lockView.updateCountDown();
            lockView.setPasswordType(LockSettings.getLockType(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != lockView) {
            lockView.resetCountDown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLaunchUtils.closeActivity(this);
        if (homeKeyListener != null) {
            homeKeyListener.unregister();
        }
        unregisterReceiver(removeLockReceiver);
        if (interstitialAd != null) {
            interstitialAd.show();
            interstitialAd = null;
        }
        adLoader.destroy();
        // Drops any queued MSG_SHOW_AD so the handler never runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For any other app's lock, back sends the device home and closes, so the locked app
            // is not revealed; for this app's own lock, normal back handling applies.
            if (pkgName == null || !pkgName.equals(getPackageName())) {
                LockManager.goHome(AppUnlockPasswordActivity.this);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public class UnlockHandler extends Handler {
        UnlockHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_AD) {
                if (lockView != null && AdSwitch.isTotalControlOn()) {
                    lockView.showNativeAd(interstitialAd);
                }
                // Marked handled even when the switch is off and no ad is shown.
                unlockMessageHandled = true;
            }
        }
    }

    @Override
    public String getAppId() {
        // Read from a properties file, with a fixed default when the key is absent.
        return PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "applock_ad_position_id", "YOUR_AD_POSITION_ID");
    }

    @Override
    public String getAppKey() {
        return PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "applock_ad_strategy", "YOUR_AD_STRATEGY");
    }

    @Override
    public String getPlacementId() {
        return "applock";
    }

    @Override
    public int getNativeStyle() {
        return 178;
    }

    @Override
    public AdEvent.AdEventBuilder getEventBuilder() {
        return adManager;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 16;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onAdResult(AdDisplay adDisplay, boolean b) {
        // Ad results are ignored while the ad switch is off.
        if (!AdSwitch.isTotalControlOn()) {
            return;
        }
        // The same ad delivered again is not shown twice.
        if (interstitialAd == adDisplay) {
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.prepareView();
        }
        interstitialAd = adDisplay;
        // Shown at once only when visible; otherwise deferred to onStart, which shows it there
        // only if it is a video ad.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            postUnlockMessage();
        } else {
            pendingAdShow = true;
        }
    }
}
