package org.n.account.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.sdk.LoginException;
import com.ads.sdk.LoginHandler;
import com.ads.sdk.LoginListener;
import com.ads.sdk.SmsLoginHandler;

import java.util.regex.Pattern;

import org.melberio.core.ui.BaseActivity;
import org.n.account.core.model.Account;
import org.n.account.ui.R;

/**
 * Three-step email screen driven by step: 0 registers a new address, 1 confirms the emailed code,
 * 2 signs in with email and password. Back and the system back key only return from step 1 to step
 * 0; from any other step they close the screen.
 */
public class EmailRegisterActivity extends BaseActivity implements View.OnClickListener {

    TextView titleTv;
    View emailLayout;
    View emailCodeLayout;

    Button continueBtn;
    EditText emailInput;
    EditText passwordInput;
    TextView loginAlreadyTv;
    EditText codeInput;
    TextView codeEmailTv;
    TextView loginWithEmailTipsTv;

    LoginHandler authManager;
    /**
     * Handler type requested from LoginHandlerFactory for both registration and email login;
     * LoginActivity uses 5 for its email button, so this screen does not share that value.
     */
    int loginType = 7;
    /**
     * Stays 0 until showCodeStep or showEmailLoginStep changes it; onClick and onBackPressed
     * dispatch on it.
     */
    int step; // 登录步骤

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login_email);
        initViews2();
    }

    private void initViews2() {
        titleTv = (TextView) findViewById(R.id.title_tv);

        emailLayout = findViewById(R.id.email_layout);
        emailCodeLayout = findViewById(R.id.email_code_layout);
        continueBtn = (Button) findViewById(R.id.btn_continue);
        continueBtn.setOnClickListener(this);

        emailInput = (EditText) findViewById(R.id.login_ed_email);
        passwordInput = (EditText) findViewById(R.id.login_ed_password);

        codeInput = (EditText) findViewById(R.id.login_ed_code);

        codeEmailTv = (TextView) findViewById(R.id.code_email);

        findViewById(R.id.back_tv).setOnClickListener(this);
        loginAlreadyTv = (TextView) findViewById(R.id.login_already);
        loginAlreadyTv.setOnClickListener(this);

        loginWithEmailTipsTv = (TextView) findViewById(R.id.login_with_email_tips);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The same button does different work per step, so the step must be set before the layout
        // is shown.
        if (id == R.id.btn_continue) { // 继续(包括注册和登录)
            if (step == 0) {
                register();
            } else if (step == 1) {
                String code = codeInput.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    verifyCode(code);
                } else {
                    showToast(R.string.login_code_is_null);
                }
            } else if (step == 2) {
                loginWithEmail();
            }
        } else if (id == R.id.back_tv) { // 退出页面
            // Going back from the code step keeps the typed email and password, so the user can
            // resend without retyping.
            if (step == 1) { // 验证码 => 邮箱注册/登录
                showEmailStep();
            } else { // 邮箱注册/登录 => close
                finish();
            }
        } else if (id == R.id.login_already) { // 已有账号，直接登录
            showEmailLoginStep();
        }
    }

    /**
     * Validates the input locally, then asks the handler to send a verification email. Only
     * onSuccess moves to the code step, so a failed send leaves the user on step 0.
     */
    private void register() {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            showToast(R.string.login_e_p_is_null);
            return;
        }
        if (!isValidEmail(email)) {
            showToast(R.string.login_email_illegal);
            return;
        }

        // Passwords shorter than 6 characters are rejected here before any network call; "12345"
        // fails, "123456" passes.
        if (password.length() < 6) {
            showToast(R.string.login_password_illegal);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_name", email);
        bundle.putString("password", password);
        // A new handler is built on every attempt. If creation throws, the handler from an earlier
        // attempt is reused, and if none exists the tap does nothing visible.
        try {
            authManager = LoginHandler.LoginHandlerFactory.create(this, loginType);
        } catch (LoginException e) {
            // keep the current handler
        }
        if (authManager != null) {
            authManager.restore(bundle, new LoginListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onStep(int step) {
                    showLoading(getString(R.string.login_sending_email));
                }

                @Override
                public void onSuccess(Account account) {
                    dismissLoading();
                    showCodeStep();
                }

                @Override
                public void onCancel() {
                    dismissLoading();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    dismissLoading();
                    // 40004 is the only error code mapped to the already-registered message; every
                    // other code is shown as a network failure.
                    showToast(errorCode == 40004 ? R.string.login_with_email_already : R.string.login_network_failed);
                }
            });
        }
    }

    /**
     * Hides the email form and "already have an account" link and shows the code form. The email
     * in the hint is reread from the input, so it matches what was just submitted.
     */
    private void showCodeStep() {
        step = 1;
        emailLayout.setVisibility(View.GONE);
        emailCodeLayout.setVisibility(View.VISIBLE);
        loginAlreadyTv.setVisibility(View.GONE);

        titleTv.setText(R.string.login_phone_code);
        String email = emailInput.getText().toString();
        codeEmailTv.setText(getString(R.string.login_with_email_check_tips, email));
    }

    /**
     * Only the title and links change; the email form stays visible because step 2 reuses the same
     * email and password inputs.
     */
    private void showEmailLoginStep() {
        step = 2;
        titleTv.setText(R.string.login_by_email);
        loginAlreadyTv.setVisibility(View.GONE);
        loginWithEmailTipsTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the registration layout; the title is reset because showCodeStep replaced it.
     */
    private void showEmailStep() {
        step = 0;
        emailLayout.setVisibility(View.VISIBLE);
        emailCodeLayout.setVisibility(View.GONE);
        loginAlreadyTv.setVisibility(View.VISIBLE);

        titleTv.setText(R.string.sign_up_with_email);
    }

    /**
     * Codes shorter than 6 characters are rejected locally. authManager is assumed to be non-null
     * here because step 1 is only reached from register's onSuccess, which runs after a handler
     * exists.
     */
    private void verifyCode(String code) {
        if (code.length() < 6) {
            showToast(R.string.login_code_illegal);
            return;
        }
        authManager.onNewSession(code, new LoginListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onStep(int step) {
                showLoading(getString(R.string.login_verifying_code));
            }

            @Override
            public void onSuccess(Account account) {
                dismissLoading();
                // RESULT_OK tells the caller that an account is now signed in.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                dismissLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissLoading();
                // 20002 is treated as a wrong code; anything else is reported as a network
                // failure.
                if (errorCode == 20002) {
                    showToast(R.string.login_code_illegal);
                } else {
                    showToast(R.string.login_network_failed);
                }
            }
        });
    }

    /**
     * Empty fields return silently here, unlike register, which shows a toast.
     */
    private void loginWithEmail() {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_name", email);
        bundle.putString("password", password);
        try {
            authManager = LoginHandler.LoginHandlerFactory.create(this, loginType);
        } catch (LoginException e) {
            // keep the current handler
        }
        if (authManager != null) {
            // 真正登录的逻辑
            ((SmsLoginHandler) authManager).login(bundle, new LoginListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onStep(int step) {
                    showLoading(getString(R.string.login_logging_in));
                }

                @Override
                public void onSuccess(Account account) {
                    dismissLoading();
                    setResult(RESULT_OK);
                    finish();

                }

                @Override
                public void onCancel() {
                    dismissLoading();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    dismissLoading();
                    // These three codes are all shown as a wrong email or password; every other
                    // code is shown as a network failure.
                    if (errorCode == 40001 || errorCode == 40020
                            || errorCode == 20005) {
                        showToast(R.string.login_e_p_is_incorrect);
                    } else {
                        showToast(R.string.login_network_failed);
                    }
                }
            });
        }
    }

    private void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isValidEmail(String email) {
        Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
        return emailPattern.matcher(email).matches();
    }

    @Override
    public void onBackPressed() {
        if (step == 1) { // 验证码 => 邮箱注册/登录
            showEmailStep();
        } else {
            super.onBackPressed();
        }
    }
}
