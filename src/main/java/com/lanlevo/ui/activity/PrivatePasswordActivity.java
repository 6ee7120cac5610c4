package com.lanlevo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenlenix.ui.activity.BaseTransitionActivity;
import com.ads.sdk.AdEventReporter;
import com.lanlevo.ui.widget.PrivateLockView;
import com.syvidor.applock.utils.LockSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.R;

/**
 * Lock screen that either sets a new private pattern/password with a confirmation step, or checks
 * the stored one before opening LanleVoActivity. Every method starts with a PatchProxy.proxy
 * check: when it reports isSupported, the body is skipped.
 */
public class PrivatePasswordActivity extends BaseTransitionActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PrivateLockView lockView;
    private int lockType = -1;
    // 11: waiting for the confirmation, 12: password set, 13: after a wrong input
    private int stage;
    private int source;
    private String firstPassword;
    /**
     * Message 1 clears the lock view's input. It is posted with a delay after each entry so the
     * user sees the feedback first.
     */
    private final Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38116, new Class[]{Message.class}, Void.TYPE).isSupported)
                return;
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (lockView != null) {
                    lockView.resetInput();
                }
            }
        }
    };

    @Override
    public int getLayoutRes() {
        // The layout comes from code: lockView is set as the content view in onCreate.
        return -1;
    }

    @Override
    public int getEnterColorRes() {
        return com.dranetix.av.R.color.color_white_tran;
    }

    @Override
    public int getExitColorRes() {
        return com.dranetix.av.R.color.color_grey_tran;
    }

    // lockType 1 is a pattern, 2 is a password
    public static void applyPassword(Context context, int lockType, String password) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(lockType), password}, null, changeQuickRedirect, true, 38129, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        if (context == null) {
            return;
        }
        // The stored type differs from the parameter: pattern is stored as 0 and password as 1.
        // Any other lockType stores nothing.
        switch (lockType) {
            case 1:
                LockSettings.setPrivatePattern(context, password);
                LockSettings.setPrivateLockType(context, 0);
                break;
            case 2:
                LockSettings.setPrivatePassword(context, password);
                LockSettings.setPrivateLockType(context, 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38130, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // The view must exist before setupSharedElementTransitions configures it.
        lockView = new PrivateLockView(this);
        setContentView(lockView);
        setStatusBarColor2(getResources().getColor(R.color.color_main));
        setupSharedElementTransitions();
        AdEventReporter.reportPageEvent("password", "", "");
    }

    @Override
    public int getSharedElementId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38131, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        getWindow();
        // The window's content root is used as the shared element.
        return android.R.id.content;
    }

    private void setupSharedElementTransitions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38132, new Class[0], Void.TYPE).isSupported)
            return;
        source = getIntent().getIntExtra("key_source", 0);
        lockType = LockSettings.getPrivateLockType(this);
        // A non-negative stored type means a lock already exists, so input is checked. Otherwise
        // it goes through the two-step setup and the pattern/password switch is shown.
        if (lockType >= 0) {
            lockView.setLockType(lockType);
            lockView.setChangeTypeButtonVisible(false);
            lockView.setActionBarTitleText(getResources().getString(com.miletix.filesgo.R.string.string_private_pwd_unlock));
        } else {
            lockView.setChangeTypeButtonVisible(true);
            lockView.setActionBarTitleText(getResources().getString(com.miletix.filesgo.R.string.string_private_pwd_set));
        }
        lockView.setFinishHintEnabled(true);
        lockView.setPatternVisibility(true);
        lockView.setVibrateMode(true);
        lockView.setLockImageViewVisible(source > 0);
        // These source titles override the unlock or set title chosen above.
        if (source == 2 || source == 3) {
            lockView.setActionBarTitleText(getString(com.miletix.filesgo.R.string.applock_forget_password));
        } else if (source == 1) {
            lockView.setActionBarTitleText(getString(com.miletix.filesgo.R.string.reset_password_actionbar_text));
        }
        lockView.setContentTextResId(com.miletix.filesgo.R.string.applock_lockview_please_set_password);
        lockView.setMoreBtnVisible(false);
        if (source == 1) {
            lockView.setAccountVisibility(View.GONE);
        } else {
            lockView.setAccountVisibility(View.VISIBLE);
        }
        lockView.setLockViewCallback(new PrivateLockView.LockViewCallback() {


            @Override
            public void onPatternComplete(int lengthThreshold, String password) {
                if (PatchProxy.proxy(new Object[]{new Integer(lengthThreshold), password}, this, changeQuickRedirect, false, 38115, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                // Patterns under 4 points are rejected. During confirmation (stage 11) the error
                // text is shown, and createEnterTransition then clears the first entry so setup
                // restarts.
                if (lengthThreshold < 4) {
                    if (stage == 11) {
                        lockView.showContentResWithDelay(com.miletix.filesgo.R.string.lockview_pattern_error, 0L, true);
                    } else {
                        lockView.showContentResWithDelay(com.miletix.filesgo.R.string.applock_text_set_pattern_four_point, 0L, true);
                    }
                    createEnterTransition();
                } else {
                    if (lockType >= 0) {
                        verifyPassword(1, password);
                    } else {
                        onPasswordEntered(1, password);
                    }
                }
            }

            @Override
            public void onMoreClicked(View more_icon) {

            }

            @Override
            public void onAccountClicked() {

            }

            @Override
            public void onPasswordInput(String input) {
                if (PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 38114, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                if (lockType >= 0) {
                    verifyPassword(2, input);
                } else {
                    onPasswordEntered(2, input);
                }
            }

            @Override
            public void onInputStarted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38113, new Class[0], Void.TYPE).isSupported)
                    return;
                // Cancels a pending reset so fresh input is not cleared mid-entry.
                handler.removeMessages(1);
            }

            @Override
            public void onChangeType() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38112, new Class[0], Void.TYPE).isSupported)
                    return;
                // Switching between pattern and password drops the first entry, so confirmation
                // starts over.
                firstPassword = null;
            }

            @Override
            public void onBack() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38111, new Class[0], Void.TYPE).isSupported)
                    return;
                // Back from the lock view behaves like system back.
                createReturnTransition();
            }
        });
    }

    private void onPasswordEntered(int type, String password) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), password}, this, changeQuickRedirect, false, 38133, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        // isEmpty covers both null and "", so after any reset the next entry counts as the first
        // one.
        if (TextUtils.isEmpty(firstPassword)) {
            stage = 11;
            firstPassword = password;
            if (type == 1) {
                lockView.showContentResWithDelay(com.miletix.filesgo.R.string.lockview_set_pattern_again, 0L, true);
            } else {
                lockView.showContentResWithDelay(com.miletix.filesgo.R.string.applock_text_set_password_input_again, 0L, true);
            }
            // The first entry is kept, and only the input is cleared after 500 ms for the
            // confirmation.
            delayReset(500L);
        } else if (firstPassword.equals(password)) {
            stage = 12;
            // Stores firstPassword, which equals the confirmed input at this point.
            applyPassword(getApplicationContext(), type, firstPassword);
            startActivity(new Intent(PrivatePasswordActivity.this, LanleVoActivity.class));
            // Finished so that back from the image screen does not return here.
            finish();
            switch (source) {

            }
        } else {
            // A mismatch discards the first entry, so the user must enter both again.
            createEnterTransition();
            if (type == 1) {
                lockView.showContentResWithDelay(com.miletix.filesgo.R.string.lockview_pattern_error, 0L, true);
            } else {
                lockView.showContentResWithDelay(com.miletix.filesgo.R.string.applock_text_set_password_two_error, 0L, true);
            }
        }
    }

    /**
     * Type 1 checks the pattern and type 2 the password. Any other type never unlocks.
     */
    private void verifyPassword(int type, String password) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), password}, this, changeQuickRedirect, false, 38134, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        boolean unlocked = false;
        switch (type) {
            case 1:
                unlocked = LockSettings.checkPrivatePattern(getApplicationContext(), password);
                break;

            case 2:
                unlocked = LockSettings.checkPrivatePassword(getApplicationContext(), password);
                break;
        }
        if (unlocked) {
            startActivity(new Intent(PrivatePasswordActivity.this, LanleVoActivity.class));
            finish();

        } else {
            createEnterTransition();
        }
    }

    /**
     * The value goes to sendEmptyMessageDelayed, so it is in milliseconds; 500 means half a
     * second.
     */
    private void delayReset(long seconds) {
        if (PatchProxy.proxy(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 38135, new Class[]{Long.TYPE}, Void.TYPE).isSupported)
            return;
        // Only one reset is ever pending.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, seconds);
    }

    private void createEnterTransition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38136, new Class[0], Void.TYPE).isSupported)
            return;
        // Resets any half-finished setup and marks the wrong-input stage before clearing the input
        // after 500 ms.
        firstPassword = null;
        stage = 13;
        lockView.onWrongInput();
        delayReset(500L);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38137, new Class[0], Void.TYPE).isSupported)
            return;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38138, new Class[0], Void.TYPE).isSupported)
            return;
        createReturnTransition();
    }

    private void createReturnTransition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38139, new Class[0], Void.TYPE).isSupported)
            return;
        // Calls the base implementation directly. Calling this class's onBackPressed would loop
        // back here.
        super.onBackPressed();
    }
}
