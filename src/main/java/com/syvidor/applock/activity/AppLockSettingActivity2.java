package com.syvidor.applock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.SwitchButton;
import com.zenlenix.utils.DialogUtils;
import com.zenlenix.utils.PopupUtils;
import com.ads.sdk.CustomDialog;
import com.ads.sdk.EventTracker;
import com.ads.sdk.StatTracker;
import com.syvidor.applock.R;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.base.BaseProtectedActivity;
import com.syvidor.applock.share.DefaultPrefs;
import com.syvidor.applock.utils.LockManager;
import com.syvidor.applock.utils.LockSettings;
import com.syvidor.applock.utils.RecoverySettings;
import com.syvidor.applock.widget.CommonCheckBox;
import com.syvidor.applock.widget.LockTimePopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Settings screen for the app lock: unlock type, relock timing, security question, pattern options
 * and the master switch. Every method first asks PatchProxy whether a patch handles the call and
 * returns early if so.
 */
public class AppLockSettingActivity2 extends BaseProtectedActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View numbersUnlockLayout;
    private View patternUnlockLayout;
    private CommonCheckBox numbersCheckBox;
    private CommonCheckBox patternCheckBox;

    private View lockAfterScreenOffLayout;
    private TextView lockAfterScreenOffText;

    private LinearLayout safeQuestionLayout;
    private TextView safeQuestionText;
    private TextView safeQuestionDescription;

    private LinearLayout patternOptionsLayout;
    private View patternVisibleLayout;
    private SwitchButton patternVisibleSwitch;
    private View vibrationLayout;
    private SwitchButton vibrationSwitch;

    private SwitchButton appLockSwitch;
    private View switchLayout;
    private LockTimePopup optionsPopup;

    private CustomDialog confirmDialog;

    private ImageView backButton;
    private TextView titleText;

    /**
     * A null context is ignored rather than thrown on, so callers need no check of their own.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34243, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockSettingActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 34244, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        EventTracker.log(1034);
        setContentView(R.layout.activity_applock_setting2);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        initViews();
        // Relock text is set once here, while unlock options are refreshed in onResume, so only
        // those pick up changes made on screens opened from here.
        refreshLockDelayText();
    }

    private void refreshLockDelayText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int type = LockManager.getRelockOption(getApplicationContext());
        // Only 0 and 1 are handled; any other stored value leaves the layout's default text in
        // place.
        if (type == 0) {
            // 退出立即锁定
            lockAfterScreenOffText.setText(getString(R.string.applock_lockview_lock_after_exit));
        } else if (type == 1) {
            lockAfterScreenOffText.setText(getString(R.string.applock_setting_item_title_lock_after_screenoff));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        refreshUnlockOptions();
    }

    /**
     * Runs on every resume because the password and recovery screens started from here can change
     * the lock type and the answer.
     */
    private void refreshUnlockOptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int lockType = LockSettings.getLockType(getApplicationContext());
        // Lock type 0 is pattern and 1 is numbers; any other value leaves both check boxes
        // unchanged.
        if (lockType == 0) {
            numbersCheckBox.setChecked(false);
            patternCheckBox.setChecked(true);
        } else if (lockType == 1) {
            numbersCheckBox.setChecked(true);
            patternCheckBox.setChecked(false);
        }

        // 更新安全问题
        String answer = RecoverySettings.getRecoveryAnswer(getApplicationContext());
        // Whether a recovery answer is stored, not a question, decides which title is shown and
        // whether the question line appears.
        if (!TextUtils.isEmpty(answer)) {
            safeQuestionText.setText(getString(R.string.security_question));
            safeQuestionDescription.setVisibility(View.VISIBLE);
            String question = RecoverySettings.getRecoveryQuestion(this);
            safeQuestionDescription.setText(question);
        } else {
            safeQuestionText.setText(getString(R.string.applock_question_recovery_title));
            safeQuestionDescription.setVisibility(View.GONE);
        }

        lockType = LockSettings.getLockType(getApplicationContext());
        // Pattern-only options are shown just for type 0; the switches are loaded from settings
        // before the block becomes visible.
        if (lockType == 0) {
            patternVisibleSwitch.setChecked(LockSettings.isStealthMode(this));
            vibrationSwitch.setChecked(LockSettings.isVibrateEnabled(this));
            patternOptionsLayout.setVisibility(View.VISIBLE);
        } else if (lockType == 1) {
            patternOptionsLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleText = findViewById(R.id.tv_title);
        titleText.setText(R.string.applock_lock_setting);
        backButton = findViewById(R.id.iv_back);

        numbersUnlockLayout = findViewById(R.id.applock_setting_unlock_function_numbers_layout);
        patternUnlockLayout = findViewById(R.id.applock_setting_unlock_function_partten_layout);
        numbersCheckBox = findViewById(R.id.applock_setting_unlock_function_numbers_checkbox);
        patternCheckBox = findViewById(R.id.applock_setting_unlock_function_partten_checkbox);

        lockAfterScreenOffLayout = findViewById(R.id.applock_setting_lock_after_screenoff_layout);
        lockAfterScreenOffText = findViewById(R.id.applock_setting_lock_after_screenoff_text);

        patternOptionsLayout = findViewById(R.id.applock_setting_pattern_options);
        patternVisibleLayout = findViewById(R.id.applock_setting_pattern_visible_layout);
        vibrationLayout = findViewById(R.id.applock_setting_enable_vibration_layout);
        patternVisibleSwitch = findViewById(R.id.applock_setting_pattern_visible);
        vibrationSwitch = findViewById(R.id.applock_setting_enable_vibration);

        switchLayout = findViewById(R.id.applock_setting_switch_layout);
        appLockSwitch = findViewById(R.id.applock_setting_switch_checkbox);

        safeQuestionLayout = findViewById(R.id.applock_setting_safe_password_set_question_id_layout);
        safeQuestionText = findViewById(R.id.applock_setting_safe_question_password_text);
        safeQuestionDescription = findViewById(R.id.applock_setting_safe_question_password_description);

        safeQuestionLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        numbersUnlockLayout.setOnClickListener(this);
        patternUnlockLayout.setOnClickListener(this);
        lockAfterScreenOffLayout.setOnClickListener(this);
        patternVisibleLayout.setOnClickListener(this);
        vibrationLayout.setOnClickListener(this);
        switchLayout.setOnClickListener(this);

        // The switches are display-only: taps go to their parent rows, which toggle the stored
        // value and then update the switch.
        patternVisibleSwitch.setClickable(false);
        vibrationSwitch.setClickable(false);
        appLockSwitch.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34249, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.applock_setting_unlock_function_numbers_layout) {
            // Numbers passes 2 and pattern passes 1 here, which is not the 0/1 lock type used in
            // refreshUnlockOptions.
            AppLockPasswordInitActivity.launchForResult(this, 2);
        } else if (id == R.id.applock_setting_unlock_function_partten_layout) {
            AppLockPasswordInitActivity.launchForResult(this, 1);
        } else if (id == R.id.applock_setting_safe_password_set_question_id_layout) {
            //安全问题管理，跳转到重置
            try {
                // A failure while preparing the reset is swallowed so the reset screen still
                // opens.
                ServiceHolder.getDefaultInstance().startLockService();
            } catch (Exception e) {
                // ignore
            }
            AppLockGpResetActivity.start(this, 100, 2, null, null, "way_question");
        } else if (id == R.id.applock_setting_lock_after_screenoff_layout) {
            // Tapping the row again while the popup shows closes it instead of opening a second
            // one.
            if (optionsPopup != null && optionsPopup.isShowing()) {
                optionsPopup.dismiss();
            } else {
                showLockDelayPopup();
            }
        } else if (id == R.id.applock_setting_pattern_visible_layout) {
            togglePatternVisible();
        } else if (id == R.id.applock_setting_enable_vibration_layout) {
            toggleVibration();
        } else if (id == R.id.applock_setting_switch_layout) {
            EventTracker.log(1060);
            showDisableDialog();
        }
    }

    /**
     * The dialog and its listener are built once and reused on later taps.
     */
    private void showDisableDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(this);
            confirmDialog.setListener(new CustomDialog.CustomClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftClick(CustomDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 34442, new Class[]{CustomDialog.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);
                }

                @Override
                public void onRightClick(CustomDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 34443, new Class[]{CustomDialog.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(dialog);

                    // The manual-close flag is written before the entry is disabled and the entry
                    // screen starts, so the entry screen can read it.
                    DefaultPrefs.putBoolean(AppLockSettingActivity2.this.getApplicationContext(), "key_user_manual_close_applock", true);
                    EventTracker.log(1061);
                    AppLockEntryActivity.setEntryEnabled(AppLockSettingActivity2.this.getApplicationContext(), false);
                    StatTracker.getTracker().report("applock_enable", true, false);
                    AppLockEntryActivity.startWithSource(AppLockSettingActivity2.this, "from_setting");
                    // This screen finishes after handing off, so Back from the entry screen does
                    // not return to settings for a disabled lock.
                    AppLockSettingActivity2.this.finish();
                }
            });
            confirmDialog.setMessageText(R.string.string_applock_dialog_message);
            confirmDialog.setLeftText(R.string.applock_gp_reset_dialog_cancel);
            confirmDialog.setRightText(R.string.string_disable);
        }
        DialogUtils.showDialogSafely(confirmDialog);
    }


    /**
     * Reads the stored value and flips it, so the switch always follows storage even if they
     * drifted apart.
     */
    private void togglePatternVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean stealthMode = LockSettings.isStealthMode(getApplicationContext());
        LockSettings.setStealthMode(getApplicationContext(), !stealthMode);
        patternVisibleSwitch.setChecked(!stealthMode);
    }

    private void toggleVibration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean vibrateEnabled = LockSettings.isVibrateEnabled(getApplicationContext());
        LockSettings.setVibrateEnabled(getApplicationContext(), !vibrateEnabled);
        vibrationSwitch.setChecked(!vibrateEnabled);
    }

    private void showLockDelayPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The popup and its listener are built once; later calls only show it again.
        if (optionsPopup == null) {
            View optionView = View.inflate(this, R.layout.popupwindow_setting_lock, null);
            optionsPopup = new LockTimePopup(optionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            optionsPopup.setListener(new LockTimePopup.LockTimeListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScreenOffSelected(String text) {
                    if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 34491, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Screen-off maps to relock option 1 and exit to 0, matching the values
                    // refreshLockDelayText reads.
                    updateLockDelay(1, text);
                }

                @Override
                public void onExitSelected(String text) {
                    if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 34492, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    updateLockDelay(0, text);
                }

                private void updateLockDelay(int type, String title) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), title}, this, changeQuickRedirect, false, 34493, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The popup text is shown as-is and stored under key_relock_options, the value
                    // LockManager.getRelockOption is expected to return.
                    PopupUtils.dismissPopupSafely(optionsPopup);
                    if (lockAfterScreenOffText != null) {
                        lockAfterScreenOffText.setText(title);
                    }
                    DefaultPrefs.putInt(AppLockSettingActivity2.this.getApplicationContext(), "key_relock_options", Integer.valueOf(type));
                }
            });
        }
        View anchor = lockAfterScreenOffLayout;
        if (anchor != null) {
            // A y offset of minus the row's height places the popup over the row instead of below
            // it.
            PopupUtils.showPopupSafely(optionsPopup, anchor, 0, -anchor.getHeight());
        }
    }

    /**
     * The switches get no listener in this class and are not clickable, so this runs only if a
     * listener is added elsewhere.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34254, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int id = buttonView.getId();
        if (id == R.id.applock_setting_pattern_visible) {
            LockSettings.setStealthMode(this, isChecked);
        } else if (id == R.id.applock_setting_enable_vibration) {
            LockSettings.setVibrateEnabled(this, isChecked);
        }
    }
}
