/*
 * Runs a login screen that offers several sign-in types, shows or hides each button according to
 * LoginUtils.hasCode, and hands the chosen type to a LoginHandler made by LoginHandlerFactory.
 * handleIntent stores the profile scopes and jump configuration from the launching intent, and
 * jumpAfterLogin later uses them to pick the next screen. The single loginHandler field is shared
 * by login, the result and permission callbacks, and onDestroy, which releases it. For code logins
 * (types 7 and 8) a first success only swaps the entry layout for the verify layout; every other
 * success leaves the activity.
 */
package org.n.account.ui.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.AccountSettings;
import com.ads.sdk.LoginException;
import com.ads.sdk.LoginHandler;
import com.ads.sdk.LoginListener;
import com.ads.sdk.LoginUtils;

import org.ellalor.account.core.AccountSdk;
import org.n.account.core.model.Account;
import org.melberio.core.ui.BaseLoginActivity;
import org.n.account.ui.R;
import org.n.account.ui.data.JumpConfigData;

public class LoginActivityBack extends BaseLoginActivity {
    int loginType;
    LoginHandler loginHandler;
    private int[] profileScopes;
    private JumpConfigData jumpConfig;

    private EditText phoneEmailEdit;
    private EditText codeEdit;
    private View phoneEmailLoginLayout;
    private View phoneEmailVerifyLayout;

    private LinearLayout sloganLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		try {
            // A nonzero AccountSdk.getType() is used directly as the layout resource id; zero
            // selects aty_new_login. Any Throwable from setContentView is swallowed, so onCreate
            // continues either way.
            if (AccountSdk.getType() != 0) {
                setContentView(AccountSdk.getType());
            } else {
                setContentView(R.layout.aty_new_login);
            }
        }catch (Throwable t){

        }

        if (jumpConfig != null && jumpConfig.extras != null) {
            jumpConfig.extras.getInt("sta_key_p_login", -1);
        }

        // The page-view bundle is built and sent only when a bundle callback is registered.
        if (AccountSdk.getBundleCallback() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "account_login_page");
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("key_jump_data")) {
                Bundle data = intent.getBundleExtra("key_jump_data");
                // Every entry of the nested key_alex_data bundle is copied as a string;
                // Bundle.getString yields null for a value that is not a String, so such keys are
                // copied with null values.
                if (data != null && data.getBundle("key_alex_data") != null) {
                    Bundle alexData = data.getBundle("key_alex_data");
                    for (String key : alexData.keySet()) {
                        bundle.putString(key, alexData.getString(key));
                    }
                }
            }

            AccountSdk.getBundleCallback().onResult(67240565, bundle);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Either field becomes null when its extra is missing from the intent; jumpAfterLogin
        // checks both.
        profileScopes = intent.getIntArrayExtra("profile_scopes");
        jumpConfig = intent.getParcelableExtra("jump_config_data");
    }

    @Override
    public void initViews() {
        super.initViews();
        // Any of these views may be absent from the layout chosen in onCreate, so each one is
        // null-checked before use.
        View splitLayout = LoginUtils.findView(this, R.id.split_layout);
        View accountKitLayout = LoginUtils.findView(this, R.id.account_kit_layout);
        View fbButton = LoginUtils.findView(this, R.id.login_with_fb_btn);
        View gpButton = LoginUtils.findView(this, R.id.login_with_gp_btn);
        View sloganLayoutView = LoginUtils.findView(this, R.id.login_slogan_layout);

        phoneEmailEdit = (EditText) LoginUtils.findView(this, R.id.login_ed_phone_email);
        codeEdit = (EditText) LoginUtils.findView(this, R.id.login_ed_code);
        phoneEmailLoginLayout =LoginUtils.findView(this, R.id.ll_phone_email_login);
        phoneEmailVerifyLayout =LoginUtils.findView(this, R.id.ll_phone_email_verify);



        // The instanceof test also rejects null, so slogans are added only when the view really is
        // a LinearLayout.
        if (sloganLayoutView != null && sloganLayoutView instanceof LinearLayout) {
            sloganLayout = (LinearLayout) sloganLayoutView;
            addSloganViews();
        }

        // The split and account-kit layouts stay visible if either code 6 or code 5 is present;
        // login() maps the phone button to 6 and the email button to 5.
        if(!LoginUtils.hasCode(6)&&!LoginUtils.hasCode(5)){
            if (splitLayout != null) {
                splitLayout.setVisibility(View.GONE);
            }

            if (accountKitLayout != null) {
                accountKitLayout.setVisibility(View.GONE);
            }
        }
        // login() maps the fb button to type 3 and the gp button to type 2, matching the codes
        // checked here.
        if (!LoginUtils.hasCode(3) && fbButton != null) {
            fbButton.setVisibility(View.GONE);
        }

        if (!LoginUtils.hasCode(2) && gpButton != null) {
            gpButton.setVisibility(View.GONE);
        }
    }

    private void addSloganViews() {
        if (sloganLayout == null) {
            return;
        }

        String[] sloganArray = getResources().getStringArray(R.array.account_login_slogan);
        // An empty slogan array adds nothing and leaves the layout unchanged.
        if (sloganArray == null || sloganArray.length <= 0) {
            // no slogan texts
            return;
        }

        // Converts 5dp to pixels, truncating toward zero; at density 2.0 this gives 10px. The same
        // value serves as the bullet padding and as each line's top margin.
        final int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5
                , getResources().getDisplayMetrics());
        for (String text : sloganArray) {
            TextView textView = new TextView(this);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.WHITE);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_circle_white_point,
                    0, 0, 0);
            textView.setCompoundDrawablePadding(margin);
            textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            sloganLayout.addView(textView, params);
        }
    }


    /**
     * Picks a login type from the clicked view's id, builds optional params, then starts the
     * handler's flow; an unrecognised id keeps the default type 3.
     */
    public void login(View view) {
        int resId = view.getId();

        loginType = 3; // default
        Bundle params = null;

        if (resId == R.id.login_with_fb_btn) {
            loginType = 3;
        } else if (resId == R.id.login_with_gp_btn) {
            loginType = 2;

        } else if (resId == R.id.login_with_phone_btn) {
            loginType = 6;

        } else if (resId == R.id.login_with_email_btn) {
            loginType = 5;

        }else if (resId == R.id.login_with_phone) {
            loginType = 8;
            // Code logins pass the typed account as uname; the phone variant also adds a fixed
            // nationCode of 86. The other types pass null params.
            params = new Bundle();
            String uname = phoneEmailEdit.getText().toString();
            // A false result returns before any handler is created, so nothing starts.
            if(!validateAccount(uname)) return;
            params.putString("uname", uname);
            params.putString("nationCode", "86");

        }else if (resId == R.id.login_with_email) {
            loginType = 7;
            params = new Bundle();
            String uname = phoneEmailEdit.getText().toString();
            if(!validateAccount(uname)) return;
            params.putString("uname", uname);

        }

        try {
            // If create throws, loginHandler keeps the value it held before, and the null check
            // below decides whether a flow starts.
            loginHandler = LoginHandler.LoginHandlerFactory.create(this, loginType);
        } catch (LoginException e) {
        }

        if (loginHandler != null) {
            loginHandler.restore(params,new LoginListener() {
                @Override
                public void onProgress(int progress) {
                    // A progress value of 2 and a step value of 2 both open the same loading
                    // dialog; every other step uses showLoading.
                    if (progress == 2) {
                        showLoadingDialog("", true);
                    }
                }

                @Override
                public void onCancel() {
                    dismissLoading();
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
                    // loginType is read when the callback fires, so a later click that changes the
                    // field alters which branch runs here.
                    if(loginType==7||loginType==8) {
                        // code login: the code has been sent, switch to the verify step
                        if (AccountSdk.getStatusCallback() != null) {
                            AccountSdk.getStatusCallback().onStatus(getApplicationContext(),-4116,"code is send");
                        }
                        // The verify layout replaces the entry layout, and the activity stays open
                        // for the code step.
                        phoneEmailLoginLayout.setVisibility(View.GONE);
                        phoneEmailVerifyLayout.setVisibility(View.VISIBLE);
                    }else {
                        jumpAfterLogin();
                    }
                }

                @Override
                public void onError(int error, String errorInfo) {
                    dismissLoading();
                    showLoginError(error);
                }
            });
        }
    }

    /**
     * Always returns true, so the early returns in login() are never taken.
     */
    private boolean validateAccount(String uname) {
        return true;
    }

    private void jumpAfterLogin() {
        AccountSettings.getInstance().isNewUser();
        // handleLoginIntent's result is used only as a flag: when true, the next screen is already
        // handled and only finish() remains.
        boolean jumpInner = handleLoginIntent();
        // A set component wins and is launched with the stored extras; otherwise the profile
        // scopes are shown. Launch exceptions are ignored, and the activity finishes in every
        // case.
        if (!jumpInner && !JumpConfigData.EMPTY.equals(jumpConfig)) {
            if (jumpConfig != null && jumpConfig.component != null) {
                Intent intent = new Intent();
                intent.setComponent(jumpConfig.component);
                if (jumpConfig.extras != null) {
                    intent.putExtras(jumpConfig.extras);
                }

                try {
                    startActivity(intent);
                } catch (Exception e) {}
            } else {
                ProfileHelper.startProfileScopes(this, profileScopes);
            }
        }
        finish();
    }

    /**
     * Every message goes out with status -4116; without a status callback, errors are dropped
     * silently.
     */
    private void showLoginError(int error) {
        if (AccountSdk.getStatusCallback() == null) {
            return;
        }

        if (error == -4114) {
            final String errorMsg = getString(R.string.common_network_error
                    , getString(R.string.sign));
            AccountSdk.getStatusCallback().onStatus(getApplicationContext()
                    , -4116, errorMsg);
        } else if (error == -100) {
            // The -100 message names a provider only for types 3 and 2; any other type produces no
            // message for this error.
            int stringId = 0;
            if (loginType == 3) {
                stringId = R.string.facebook;
            } else if (loginType == 2) {
                stringId = R.string.google;
            }

            if (stringId != 0) {
                final String errorMsg = getString(R.string.error_authorization , getString(stringId));
                AccountSdk.getStatusCallback().onStatus(getApplicationContext()
                        , -4116, errorMsg);
            }
        } else {
            // unknown error
            final String errorMsg = TextUtils.concat(
                    getString(R.string.common_unknown_error, getString(R.string.sign))
                    , "(", String.valueOf(error), ")").toString();
            // The raw code follows the text, so error 7 gives the unknown-error string followed by
            // "(7)".
            AccountSdk.getStatusCallback().onStatus(getApplicationContext()
                    , -4116, errorMsg);
        }
    }

    @Override
    public void onDestroy() {
        // The handler is released before the base activity is torn down.
        LoginHandler handler = loginHandler;
        if (handler != null) {
            handler.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results return to the handler that started the external screen, which lets the in-flight
        // login finish.
        LoginHandler handler = loginHandler;
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the same handler so a login that asked for a permission can
        // continue.
        LoginHandler handler = loginHandler;
        if (handler != null) {
            handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
