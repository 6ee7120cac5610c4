package com.syvidor.applock.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.utils.LauncherAnimUtils;
import com.zenlenix.utils.ToastUtils;
import com.syvidor.applock.R;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.base.BaseLifeCycleActivity;
import com.syvidor.applock.utils.PasswordResetDialog;
import com.syvidor.applock.utils.RecoverySettings;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccountVerifyActivity extends BaseLifeCycleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout topLayout;
    private ImageView backButton;
    private TextView toolbarTitle;
    private TextView titleLabel;

    private String resetEmail;

    private TextView errorText;
    private TextView confirmButton;

    // Security question
    private RelativeLayout questionLayout;
    private TextView questionText;
    private EditText answerInput;
    private boolean animating;
    private String targetPackage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 33908, new Class[]{Bundle.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verify2);
        Intent intent = getIntent();
        resetEmail = intent.getStringExtra("gp_reset_email");
        targetPackage = intent.getStringExtra("package_name");

        // The return value is ignored; the screen always shows the security-question flow.
        RecoverySettings.getRecoveryType(getApplicationContext());
        initViews("recovery_type_question");
    }

    private void initViews(String type) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 33909, new Class[]{String.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        topLayout = (LinearLayout) findViewById(R.id.account_verify_top_layout);
        titleLabel = (TextView) findViewById(R.id.account_verify_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        toolbarTitle = (TextView) findViewById(R.id.tv_title);
        toolbarTitle.setText(R.string.applock_text_forgot_pass);
        backButton.setOnClickListener(this);

        setupTouchToHideKeyboard(topLayout);

        // Question relative layout
        questionLayout = (RelativeLayout) findViewById(R.id.security_question_activity_layout);
        questionText = (TextView) findViewById(R.id.security_activity_question_textview);
        answerInput = (EditText) findViewById(R.id.security_activity_answer_edittext);

        confirmButton = (TextView) findViewById(R.id.security_activity_confirm_btn);
        errorText = (TextView) findViewById(R.id.error_activity_textview);

        titleLabel.setText(getString(R.string.security_dialog_title));
        questionText.setText(RecoverySettings.getRecoveryQuestion(getApplicationContext()));
        questionLayout.setVisibility(View.VISIBLE);

        confirmButton.setOnClickListener(this);
        // Show the soft keyboard when the window gets focus
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 33910, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the child screen means the reset finished; any other result puts the lock
        // back on the target app.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        } else {
            finishAndNotify();
        }
    }

    private void openPasswordInit() {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33911, new Class[0], Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        // Starts password setup with request code 2, then finishes right away, so onActivityResult
        // here never sees that result.
        AppLockPasswordInitActivity.launchForResult(this, Activity.RESULT_OK, 2);
        finish();
    }

    private void finishAndNotify() {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33912, new Class[0], Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        try {
            // Re-shows the lock for the app that was being opened, so leaving without a reset does
            // not leave that app unlocked. The package may be null when the intent had no extra.
            ServiceHolder.getDefaultInstance().showLockFor(targetPackage);
        } catch (RemoteException e) {
            // 错误忽略
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33913, new Class[0], Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        finishAndNotify();
    }

    @Override
    public void onStop() {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33914, new Class[0], Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        super.onStop();
        // Uses the shared helper; the private hideKeyboard is only used by the touch listeners.
        UiUtils.hideKeyboard(this);
    }

    private void hideKeyboard(Activity activity) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33915, new Class[]{Activity.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so the keyboard is left as it is.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void setupTouchToHideKeyboard(final View view) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33916, new Class[]{View.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        // Every non-EditText view, containers included, hides the keyboard on touch. Returning
        // false lets the touch go on to normal handling, so clicks still work.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 34154, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (localProxyResult.isSupported) {
                        return (Boolean) localProxyResult.result;
                    }
                    hideKeyboard(AccountVerifyActivity.this);
                    return false;
                }
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                // Recurses into every child, so views added after initViews do not get the
                // listener.
                setupTouchToHideKeyboard(innerView);
            }
        }
    }

    private void showError(String message) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 33917, new Class[]{String.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        doErrorAnim(errorText);
    }

    /**
     * do an error animation
     */
    public void doErrorAnim(View v) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33918, new Class[]{View.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        // Skips a new shake while one is running, so repeated wrong answers do not stack offsets.
        // The message text is still updated.
        if (animating) {
            return;
        }
        animating = true;
        // A 600 ms shake that swings ±20 px, then shrinks through 10, 5 and 3, and ends at 0 so
        // the view returns to its place.
        ObjectAnimator anim = LauncherAnimUtils.createAnimator(v,
                View.TRANSLATION_X,
                0, 20, -20, 20, -20, 10, -10, 5, -5, 3, -3, 0);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(600L);
        anim.addListener(new AnimatorListenerAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 34345, new Class[]{Animator.class}, Void.TYPE);
                if (localProxyResult.isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Only cleared on end; if the animation never ends, later errors show no shake.
                animating = false;
            }
        });
        anim.start();
    }


    @Override
    public void onClick(View v) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33919, new Class[]{View.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAndNotify();
        } else if (id == R.id.security_activity_confirm_btn) {
            String answer = answerInput.getText().toString();
            // On a correct answer, the toast is built as "<correct>. <proceed>." before moving on
            // to password setup.
            if (PasswordResetDialog.verifyRecoveryAnswer(getApplicationContext(), answer)) {
                String toast = getString(R.string.security_answer_correct) + ". " + getString(
                        R.string.security_answer_correct_proceed) + ".";
                ToastUtils.showToast(Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_LONG));

                openPasswordInit();
            } else {
                // An empty answer counts as a failed check but keeps the field; a wrong, non-empty
                // answer clears it for retyping.
                if (TextUtils.isEmpty(answer)) {
                    showError(getString(R.string.security_answer_empty));
                } else {
                    showError(getString(R.string.applock_security_answer_wrong));
                    answerInput.setText("");
                }
            }
        }
    }
}
