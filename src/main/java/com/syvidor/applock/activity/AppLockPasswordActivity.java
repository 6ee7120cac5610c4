package com.syvidor.applock.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ads.sdk.EventTracker;
import com.ads.sdk.LockMenuConfig;
import com.ads.sdk.LockoutState;
import com.ads.sdk.MenuPopupHelper;
import com.ads.sdk.OnMenuItemClickListener;
import com.ads.sdk.MenuEntry;
import com.ads.sdk.SafeDialog;
import com.syvidor.applock.R;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.base.BaseLifeCycleActivity;
import com.syvidor.applock.utils.AppLaunchUtils;
import com.syvidor.applock.utils.LockSettings;
import com.syvidor.applock.utils.PasswordResetDialog;
import com.syvidor.applock.utils.RecoverySettings;
import com.syvidor.applock.utils.UiUtils;
import com.syvidor.applock.widget.LockCountDownDialog;
import com.syvidor.applock.widget.LockView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * Lock ui view
 */
public class AppLockPasswordActivity extends BaseLifeCycleActivity {

    /**
     * The lock ui view
     */
    protected LockView lockView;

    /**
     * Timeout dialog
     * 超时锁屏提示框
     */
    private LockCountDownDialog timeoutDialog;

    private MenuPopupHelper moreMenu;

    private int failCount;

    /**
     * Entry
     */
    protected String fromPage;

    /**
     * Target page
     */
    protected String toPage;

    /**
     * the intent key of entry
     */
    private static final String EXTRA_FROM = "extra_from";

    /**
     * the intent key of Target page
     */
    private static final String EXTRA_TO = "extra_to";

    private SafeDialog.SecurityQuestionBuilder securityDialogBuilder;

    /**
     * Start lock activity
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * Start locker activity front from
     *
     * @param context Context
     * @param from    Value passed as the target page extra
     */
    public static void start(Context context, String from) {
        start(context, from, null);
    }

    /**
     * Start locker activity front from
     *
     * @param context Context
     * @param from    Value passed as the target page extra
     * @param toPage  Extras for the main activity when no password is set
     */
    public static void start(Context context, String from, Bundle toPage) {
        if (context == null) {
            return;
        }
        // The checks run in a fixed order. If the entry is disabled, the entry screen is shown. If
        // no password is set, the main screen opens directly. Only when a password exists is this
        // lock screen started.
        if (AppLockEntryActivity.isEntryEnabled(context)) {
            if (AppLockPasswordInitActivity.isAppLockLoggedIn(context)) {
                Intent intent = new Intent(context, AppLockPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The value is put under EXTRA_TO, so readIntentExtras places it in toPage.
                // fromPage stays null for starts made through this method.
                intent.putExtra(EXTRA_TO, from);
                context.startActivity(intent);
            } else {
                // The toPage bundle is used only on this path, where no password has been set yet.
                AppLockMainActivity2.startWithExtras(context, "LockPassword", toPage);
            }
        } else {
            AppLockEntryActivity.start(context);
        }
    }


    /**
     * Type 1 stores a pattern with lock type 0, and type 2 stores a password with lock type 1. Any
     * other type, or a null context, stores nothing.
     */
    public static void savePassword(Context context, int type, String password) {
        if (context == null) {
            return;
        }
        switch (type) {
            case 1:
                LockSettings.setLockPattern(context, password);
                LockSettings.setLockType(context, 0);
                break;
            case 2:
                LockSettings.setLockPassword(context, password);
                LockSettings.setLockType(context, 1);
                break;
        }
    }

    //消息用于在密码验证不通过的情况下，提示用户密码不正确，1s后自动清除
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && lockView != null) {
                lockView.resetInput();
            }
        }
    };

    /**
     * On create
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockView = new LockView(this);
        setContentView(lockView);
        setStatusBarColor2(getResources().getColor(R.color.color_app_clean_btn_bg));

        readIntentExtras();
        onSetup();
        setupLockView();
    }

    /**
     * Get intent extras
     * 接收传过来的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.fromPage = intent.getStringExtra(EXTRA_FROM);
            this.toPage = intent.getStringExtra(EXTRA_TO);
        }
    }

    /**
     * onStop
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timeoutDialog != null) {
            // The dialog is dropped on stop. If the lockout still holds, the next onResume builds
            // and shows a new one through refreshLockState.
            timeoutDialog.resumeCountDown();
        }
        //结束对话框
        dismissTimeoutDialog();
        //隐藏键盘
        if (securityDialogBuilder != null) {
            UiUtils.hideKeyboard(securityDialogBuilder.getAnswerView());
        }
    }

    /**
     * Show more menu after click
     * 三个点的设置按钮点击后弹出菜单
     */
    private void showForgotMenu(View anchor) {
        // The popup is built once, anchored to the first view passed in, and reused on later
        // clicks.
        if (moreMenu == null) {
            List<MenuEntry> list = new ArrayList<>();
            list.add(new MenuEntry(R.string.applock_text_forgot_pass, 0, 0));
            moreMenu = new MenuPopupHelper(this, anchor, list, new OnMenuItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The menu holds a single item, so position 0 is the forgot-password entry.
                    if (position == 0) {
                        EventTracker.log(1016);
                        checkRecoveryQuestion();
                    }
                }
            });
        }
        moreMenu.show();
    }

    /**
     * 初始化密码控件
     * Setup lock view
     */
    public void setupLockView() {
        //显示辅助按钮
        lockView.setLockImageViewVisible(true);
        // Stored lock type 0 maps to view type 1 and stored type 1 to view type 2, the reverse of
        // savePassword. Any other value leaves the view's own default.
        int lockType = LockSettings.getLockType(this);
        switch (lockType) {
            case 0:
                lockView.setLockType(1);
                break;
            case 1:
                lockView.setLockType(2);
                break;
        }
        //显示不显示图案路径
        lockView.setPatternVisibility(LockSettings.isStealthMode(getApplicationContext()));
        //震动模式
        lockView.setVibrateMode(LockSettings.isVibrateEnabled(getApplicationContext()));
        //禁用切换快捷方式
        lockView.setChangeTypeButtonVisible(false);
        //显示右上角三点号
        lockView.setMoreBtnVisible(LockMenuConfig.getInstance(getApplicationContext()).isMoreMenuEnabled());
        //显示重置密码按钮
        lockView.setShowReset(true);
        //如果找回方式为默认，没有三点号
        lockView.setMoreBtnVisible(!RecoverySettings.getRecoveryType(getApplicationContext()).equals("recovery_type_default"));

        lockView.setLockViewCallback(new LockView.LockViewCallback() {

            @Override
            public void onPasswordComplete(String password) {
                verifyPassword(2, password);
            }

            @Override
            public void onPatternComplete(int size, String pattern) {
                verifyPassword(1, pattern);
            }

            @Override
            public void onInputReset() {
                //清除待处理的重置消息
                handler.removeMessages(1);
                lockView.setContentTextColor(getResources().getColor(R.color.color_white));
            }

            @Override
            public void onInputCleared() {

            }


            @Override
            public void onBackClick() {
                exitActivity();
            }

            @Override
            public void onMoreClick(View v) {
                showForgotMenu(v);
            }

        });

    }

    private void verifyPassword(int type, String input) {
        boolean result = false;
        switch (type) {
            case 1:
                result = LockSettings.checkLockPattern(getApplicationContext(), input);
                break;
            case 2:
                result = LockSettings.checkLockPassword(getApplicationContext(), input);
                break;
        }
        if (result) {
            // Any exception from the unlock notification is ignored, so a correct entry still
            // unlocks.
            try {
                ServiceHolder.getDefaultInstance().dismissLock();
            } catch (Exception ignored) {
            }
            // The entered secret is saved again under the verified type, the main screen is
            // opened, and this activity finishes. The broadcast below still goes out because
            // finish() does not stop the current method.
            finishWithResult(type, input);

            Intent pd = new Intent();
            pd.setAction("remove_app_lock");
            this.sendBroadcast(pd);

        } else {
            onWrongPassword();
        }

    }

    /**
     * Finish with result
     *
     * @param result Result
     */
    public void finishWithResult(int type, String result) {
        lockView.setContentTextColor(getResources().getColor(R.color.color_white));
        savePassword(getApplicationContext(), type, result);
        AppLockMainActivity2.start(this, "LockPassword");
        finish();
    }

    private void delayReset(long delay) {
        // Only one reset stays queued. Each wrong entry restarts the one-second window instead of
        // stacking resets.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delay);
    }

    private void onWrongPassword() {
        lockView.resumeInput();
        // The count is raised before refreshLockState, so the third miss opens the lockout dialog
        // during this same call.
        failCount++;
        refreshLockState();
        //给出错误提示，并延迟1s恢复错误信息
        int color = Color.parseColor("#ff5151");
        int textId;
        // Only the first two misses shake the text and auto-hide it. Later misses keep the message
        // on screen.
        if (failCount == 1 || failCount == 2) {
            textId = R.string.applock_text_error_more;
            lockView.shakeContentText();
            lockView.hideContentTextDelayed();
        } else {
            textId = R.string.applock_text_set_password_two_error;
        }
        // The remaining-tries count is 3 minus failCount, so the first miss shows 2 and the second
        // shows 1. From the third miss on, a different string is used, which receives 0 or a
        // negative number.
        String tips = String.format(Locale.US, getString(textId), 3 - failCount);
        lockView.showContentText(tips, 0, false);
        lockView.setContentTextColor(color);
        // The red error state and the entered input are cleared one second later through handler
        // message 1.
        delayReset(1000);
    }

    private void refreshLockState() {

        // Lockout comes either from LockoutState or from three wrong entries here. failCount is
        // reset only when the countdown finishes, so every further miss keeps the dialog up.
        if (LockoutState.isLockedOut(this) || failCount >= 3) {
            if (timeoutDialog == null) {
                timeoutDialog = new LockCountDownDialog(this, R.style.dialog);
                timeoutDialog.setCallback(new LockCountDownDialog.CountDownCallback() {
                    @Override
                    public void onCountDownFinish() {
                        // Resetting to zero gives the user another three tries before the next
                        // lockout.
                        failCount = 0;
                        lockView.setLockImageViewVisible(true);
                        lockView.updateContentText();
                        dismissTimeoutDialog();
                    }

                    @Override
                    public void onBackPressed2() {
                        exitActivity();
                    }
                });
            }
            // onResume calls this again on every return to the screen. This check keeps the
            // countdown from restarting while the dialog is already showing.
            if (!timeoutDialog.isShowing()) {
                UiUtils.showDialog(timeoutDialog);
                timeoutDialog.startCountDown();
            }
            lockView.setLockImageViewVisible(false);
        } else {
            lockView.setLockImageViewVisible(true);
            lockView.updateContentText();
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    public boolean exitActivity() {
        finish();
        // Always returns false after finishing, whatever the caller does with the result.
        return false;
    }

    private void checkRecoveryQuestion() {
        String recoveryType = RecoverySettings.getRecoveryType(getApplicationContext());
        // Only the question recovery type opens a dialog. Every other type does nothing from the
        // menu.
        switch (recoveryType) {
            case "recovery_type_question":
                createRecoveryDialog();
                // The builder is created first because the reset dialog needs it, and onStop uses
                // it later to hide the keyboard.
                PasswordResetDialog.showForgotPasswordDialog(this, securityDialogBuilder);
                break;
            default:
                break;
        }
    }

    private void createRecoveryDialog() {
        securityDialogBuilder = new SafeDialog.SecurityQuestionBuilder(this) {
            @Override
            public void onSecurityPassed() {
                this.setTitle(getString(R.string.security_dialog_title));
                this.setQuestion(RecoverySettings.getRecoveryQuestion(getApplicationContext()));
                this.setConfirmText(getString(R.string.applock_permission_guide_continue_text));
                this.setCancelText(getString(R.string.applock_gp_reset_dialog_cancel));
                this.setErrorVisible(false);
            }

            @Override
            public void onCancel(final SafeDialog dialog) {
                UiUtils.dismissDialog(dialog);
            }

            @Override
            public void onConfirm(final SafeDialog dialog, String input) {
                // A correct answer hides the soft keyboard and plays the success animation. The
                // reset starts only once that animation completes.
                if (PasswordResetDialog.verifyRecoveryAnswer(getApplicationContext(), input)) {
                    PasswordResetDialog.setSoftInputState(getApplicationContext(), dialog, false);
                    this.playCorrectAnimation(new AnimationCallback() {
                        @Override
                        public void onComplete() {
                            securityCallback.onResetConfirmed();
                        }
                    }, true);
                } else {
                    // Empty and wrong answers differ only in their message. Both clear the answer
                    // and call onResetCancelled, which does nothing, so the dialog stays open for
                    // another try.
                    if (TextUtils.isEmpty(input)) {
                        this.setErrorVisible(true);
                        this.showError(getString(R.string.security_answer_empty), true);
                        this.clearAnswer();
                        securityCallback.onResetCancelled();
                    } else {
                        this.setErrorVisible(true);
                        this.showError(getString(R.string.applock_security_answer_wrong), true);
                        this.clearAnswer();
                        securityCallback.onResetCancelled();
                    }

                }
            }
        };

    }

    private final PasswordResetDialog.ResetCallback securityCallback = new PasswordResetDialog.ResetCallback() {
        @Override
        public void onResetConfirmed() {
            // A confirmed reset hands over to password setup and closes this lock screen.
            AppLockPasswordInitActivity.launchForResult(AppLockPasswordActivity.this, -1, 3);
            AppLockPasswordActivity.this.finish();
        }

        @Override
        public void onResetCancelled() {
        }
    };


    /**
     * On destroy
     */
    @Override
    public void onDestroy() {
        // Pending reset messages are dropped so a delayed resetInput cannot reach the view after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        AppLaunchUtils.closeActivity(this);
        if (timeoutDialog != null) {
            timeoutDialog.pauseCountDown();
        }
        dismissTimeoutDialog();
        super.onDestroy();
    }

    /**
     * 结束计时页面
     */
    private void dismissTimeoutDialog() {
        // Nulling the field lets refreshLockState create a fresh dialog and callback the next time
        // a lockout is detected.
        if (timeoutDialog != null) {
            UiUtils.dismissDialog(timeoutDialog);
            timeoutDialog = null;
        }
    }

    /**
     * On setup subclass
     */
    public void onSetup() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLockState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
