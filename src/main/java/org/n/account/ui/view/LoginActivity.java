package org.n.account.ui.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.AccountSettings;
import com.ads.sdk.LoginException;
import com.ads.sdk.LoginHandler;
import com.ads.sdk.LoginListener;
import com.ads.sdk.LoginUtils;

import org.melberio.core.ui.BaseLoginActivity;
import org.ellalor.account.core.AccountSdk;
import org.n.account.core.model.Account;
import org.n.account.ui.R;
import org.n.account.ui.data.JumpConfigData;

/**
 * Entry screen that offers Facebook, Google, phone and email sign-in. After success it either lets
 * the base class handle the login intent, opens the component from jumpConfig, or shows the
 * profile scopes.
 */
public class LoginActivity extends BaseLoginActivity {

    int loginType;
    private int[] profileScopes;
    private JumpConfigData jumpConfig;
    private LinearLayout sloganLayout;
    LoginHandler authManager;

    private static boolean sInitialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A nonzero AccountSdk.getType() is used as a layout resource that replaces the
            // default one. Inflation errors are swallowed, so the screen may have no content view.
            if (AccountSdk.getType() != 0) {
                setContentView(AccountSdk.getType());
            } else {
                setContentView(R.layout.aty_new_login);
            }
        } catch (Throwable e) {
        }
        if (jumpConfig != null && jumpConfig.extras != null) {
            int pLoginPos = jumpConfig.extras.getInt("sta_key_p_login", -1);
        }

        if (AccountSdk.getBundleCallback() != null) {
            Bundle pars = new Bundle();
            pars.putString("name_s", "account_login_page");

            // Any string values under key_alex_data in the jump bundle are copied into the stats
            // event beside the page name; a key with the same name overwrites name_s.
            Intent yda = getIntent();
            if (yda != null && yda.hasExtra("key_jump_data")) {
                Bundle jda = yda.getBundleExtra("key_jump_data");
                if (jda != null && jda.getBundle("key_alex_data") != null) {
                    Bundle sa2 = jda.getBundle("key_alex_data");
                    for (String k : sa2.keySet()) {
                        pars.putString(k, sa2.getString(k));
                    }
                }
            }

            AccountSdk.getBundleCallback().onResult(67240565, pars);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // handleIntent fills these fields. They are read in onSuccess, so a null jumpConfig falls
        // back to the profile-scope flow.
        profileScopes = intent.getIntArrayExtra("profile_scopes");
        jumpConfig = intent.getParcelableExtra("jump_config_data");
    }

    @Override
    public void initViews() {
        super.initViews();
        View splitLayout = LoginUtils.findView(this, R.id.split_layout);
        View phoneLayout = LoginUtils.findView(this, R.id.account_kit_layout);
        View fbLoginBtn = LoginUtils.findView(this, R.id.login_with_fb_btn);
        View gpLoginBtn = LoginUtils.findView(this, R.id.login_with_gp_btn);
        View sloganView = LoginUtils.findView(this, R.id.login_slogan_layout);
        if (sloganView != null && sloganView instanceof LinearLayout) {
            sloganLayout = (LinearLayout) sloganView;
            applySlogans();
        }
        TextView appTv = (TextView) LoginUtils.findView(this, R.id.tv_app);
        if (appTv != null) {
            appTv.setText(getApplicationInfo().labelRes);
        }

        // The shared divider and phone area are hidden only when neither code 6 nor code 5 is
        // enabled; if either is enabled, both stay visible.
        if (!LoginUtils.hasCode(6) && !LoginUtils.hasCode(5)) { // 全部不显示
            if (splitLayout != null) {
                splitLayout.setVisibility(View.GONE);
            }
            if (phoneLayout != null) {
                phoneLayout.setVisibility(View.GONE);
            }
        }

        if (!LoginUtils.hasCode(3) && fbLoginBtn != null) {
            fbLoginBtn.setVisibility(View.GONE);
        }

        if (!LoginUtils.hasCode(2) && gpLoginBtn != null) {
            gpLoginBtn.setVisibility(View.GONE);
        }
    }

    private void applySlogans() {
        if (sloganLayout == null) return;

        String[] slogans = getResources().getStringArray(R.array.account_login_slogan);
        if (slogans != null && slogans.length > 0) {
            // 5dp converted to pixels, used both as the gap between each bullet and its text and
            // as the top margin between slogans.
            int bs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            for (String s : slogans) {
                TextView tv = new TextView(this);
                tv.setText(s);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv.setTextColor(Color.WHITE);
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_circle_white_point, 0, 0, 0);
                tv.setCompoundDrawablePadding(bs);
                tv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = bs;
                sloganLayout.addView(tv, lp);
            }
        }
    }

    public void login(View v) {
        final int vid = v.getId();
        // Defaults to 3, so a view with an unmatched id starts the same flow as the Facebook
        // button.
        loginType = 3;
        if (vid == R.id.login_with_fb_btn) {
            loginType = 3;
        } else if (vid == R.id.login_with_gp_btn) {
            loginType = 2;
        } else if (vid == R.id.login_with_phone_btn) {
            loginType = 6;
        } else if (vid == R.id.login_with_email_btn) {
            loginType = 5;
        }

        // If creation fails, the previous handler and its listener remain in place, while
        // loginType has already changed. That affects which provider name the -100 error message
        // shows.
        try {
            authManager = LoginHandler.LoginHandlerFactory.create(this, loginType);
        } catch (LoginException e) {
            // keep the current handler
        }
        if (authManager != null) {
            authManager.setListener(new LoginListener() {
                @Override
                public void onProgress(int progress) {
                    if (progress == 2) {
                        showLoadingDialog("", true);
                    }
                }

                @Override
                public void onStep(int step) {
                    if (step == 2) {
                        showLoadingDialog("", true);
                    } else {
                        showLoading("");
                    }
                }

                @Override
                public void onSuccess(Account account) {
                    dismissLoading();

                    AccountSettings.getInstance().isNewUser();

                    // EMPTY is compared with equals, so a jumpConfig equal to it suppresses all
                    // navigation and the screen only closes.
                    if (!handleLoginIntent() && !JumpConfigData.EMPTY.equals(jumpConfig)) {
                        if (jumpConfig != null && jumpConfig.component != null) {
                            Intent intent = new Intent();
                            intent.setComponent(jumpConfig.component);
                            if (jumpConfig.extras != null) {
                                intent.putExtras(jumpConfig.extras);
                            }
                            try {
                                // A target that cannot be started is ignored and the screen still
                                // finishes.
                                startActivity(intent);
                            } catch (Exception e) {
                                // NOP
                            }
                        } else {
                            ProfileHelper.startProfileScopes(LoginActivity.this, profileScopes);
                        }
                    }
                    finish();
                }

                @Override
                public void onCancel() {
                    dismissLoading();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    dismissLoading();

                    if (AccountSdk.getStatusCallback() != null) {
                        // Every message is shown with id -4116. -4114 means a network error, -100
                        // means the third-party provider refused authorization, and any other code
                        // is shown together with its number.
                        if(errorCode == -4114){ // 网络错误
                            AccountSdk.getStatusCallback().onStatus(getApplicationContext(),
                                    -4116,
                                    getString(R.string.common_network_error, getString(R.string.sign)));
                        } else if(errorCode == -100) { // 第三方登录授权错误
                            int errorTipResId = 0;
                            if (loginType == 3) {
                                errorTipResId = R.string.facebook;
                            } else if (loginType == 2) {
                                errorTipResId = R.string.google;
                            }
                            // A -100 error from phone or email login produces no message, because
                            // only types 3 and 2 have a provider name.
                            if (errorTipResId != 0) {
                                String errorTip = getString(R.string.error_authorization, getString(errorTipResId));
                                AccountSdk.getStatusCallback().onStatus(getApplicationContext(),
                                        -4116, errorTip);
                            }
                        } else { // 未知错误
                            AccountSdk.getStatusCallback().onStatus(getApplicationContext(),
                                    -4116,
                                    TextUtils.concat(getString(R.string.common_unknown_error, getString(R.string.sign)), "(", String.valueOf(errorCode), ")").toString());
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        if (authManager != null) {
            authManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from provider sign-in screens and permission requests are passed to the current
        // handler so it can finish its flow.
        if (authManager != null) {
            authManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (authManager != null) {
            authManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
