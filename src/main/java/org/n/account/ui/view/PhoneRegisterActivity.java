package org.n.account.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.sdk.SafeContextUtils;
import com.ads.sdk.DialogUtils;
import com.ads.sdk.LoginHandler;
import com.ads.sdk.LoginException;
import com.ads.sdk.LoginListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.n.account.core.model.Account;
import org.n.account.core.model.SortableItem;
import org.melberio.core.ui.BaseActivity;
import org.n.account.ui.R;

/**
 * Register via phone number
 */

public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;
    TextView nationView;
    TextView codePhoneView;
    TextView resendView;
    View numberLayout;
    View numberCodeLayout;
    Button continueButton;
    EditText numberEdit;
    EditText codeEdit;
    boolean codeSent;
    LoginHandler verifier;

    private List<SortableItem> nationList;
    private SortableItem selectedNation;
    private String countryIso;
    private NationCodeDialog nationDialog;
    private int countdown = 60;
    /**
     * Ticks once per second while the code stage is shown. A countdown of 60 means idle; anything
     * lower means a countdown is running.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Decrement before the check, so the label shows 59s after the first second and the
            // sixtieth tick resets to idle and hides the label.
            countdown--;
            if (countdown == 0) {
                countdown = 60;
                resendView.setVisibility(View.GONE);
            } else {
                resendView.setText(countdown + "s");
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Login SCENE.
     */
    int scene = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_login_phone);
        // Must run before loadNations, which matches entries against this ISO code.
        countryIso = detectCountryCode();
        try {
            loadNations();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after loadNations because initViews2 reads selectedNation.rank.
        initViews2();
    }

    private void initViews2() {
        titleView = (TextView) findViewById(R.id.title_tv);
        nationView = (TextView) findViewById(R.id.login_tv_nation);
        nationView.setOnClickListener(this);
        nationView.setText("+" + selectedNation.rank);
        codePhoneView = (TextView) findViewById(R.id.code_phone_number);
        numberLayout = findViewById(R.id.number_layout);
        numberCodeLayout = findViewById(R.id.number_code_layout);
        continueButton = (Button) findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(this);
        numberEdit = (EditText) findViewById(R.id.login_ed_number);
        codeEdit = (EditText) findViewById(R.id.login_ed_code);
        findViewById(R.id.back_tv).setOnClickListener(this);

        findViewById(R.id.code_resend).setOnClickListener(this);
        resendView = (TextView) findViewById(R.id.code_resend_left);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_tv_nation) {
            showNationDialog();
        } else if (id == R.id.btn_continue) {
            // The continue button sends the code in the number stage and verifies it in the code
            // stage.
            if (!codeSent) { // do send code
                sendCode();
            } else {
                String code = codeEdit.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    verifyCode(code);
                } else {
                    showToast(R.string.login_code_is_null);
                }
            }
        } else if (id == R.id.code_resend) {
            sendCode();
        } else if (id == R.id.back_tv) {
            if (codeSent) {
                showNumberStage();
            } else {
                finish();
            }
        }
    }

    private void sendCode() {
        final String phone = numberEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.login_number_is_null);
            return;
        }
        if (!isValidPhone(phone)) {
            showToast(R.string.login_number_illegal);
            return;
        }
        // Blocks resends while a countdown is running. Only the sixtieth tick or going back to the
        // number stage resets it to 60.
        if (countdown < 60) {
            return; // cancel user request.
        }

        Bundle bundle = new Bundle();
        bundle.putString("user_name", phone);
        bundle.putString("nation_code", "" + selectedNation.rank);

        try {
            // A new handler is made on every send, so verifyCode uses the one from the latest
            // send.
            verifier = LoginHandler.LoginHandlerFactory.create(this, scene);
        } catch (LoginException e) {
        }
        if (verifier != null) {
            verifier.restore(bundle, new LoginListener() {
                @Override
                public void onStep(int step) {
                    showLoading(getString(R.string.login_verifying_number));
                }

                @Override
                public void onSuccess(Account account) {
                    // Only success moves on to the code stage and starts the countdown.
                    dismissLoading();
                    showCodeStage();
                }

                @Override
                public void onError(int code, String error) {
                    dismissLoading();
                    if (code == 40022
                            || code == 20002) {
                        showToast(R.string.login_code_too_frequently);
                    } else if (code == 40023) {
                        showToast(R.string.login_number_illegal);
                    } else {
                        showToast(R.string.login_network_failed);
                    }
                }

                @Override
                public void onCancel() {
                    dismissLoading();
                }

                @Override
                public void onProgress(int percent) {
                }
            });
        }
    }

    private void showCodeStage() {
        codeSent = true;
        numberLayout.setVisibility(View.GONE);
        numberCodeLayout.setVisibility(View.VISIBLE);
        titleView.setText(R.string.login_phone_code);

        String number = numberEdit.getText().toString();
        codePhoneView.setText("+" + selectedNation.rank + " " + number);
        // Clears any pending tick so repeated sends never run two tick chains at double speed.
        countdownHandler.removeMessages(0);
        countdownHandler.sendEmptyMessageDelayed(0, 1000);

        // Matches the countdown value here, which sendCode ensures is 60.
        resendView.setText("60s");
        resendView.setVisibility(View.VISIBLE);
    }

    private void showNumberStage() {
        codeSent = false;
        numberLayout.setVisibility(View.VISIBLE);
        numberCodeLayout.setVisibility(View.GONE);
        titleView.setText(R.string.login_phone_number_my);
        // Resetting to 60 and dropping pending ticks lets a new number be sent right away.
        countdown = 60;
        countdownHandler.removeMessages(0);

    }

    private void verifyCode(String code) {
        // Codes shorter than 6 characters are rejected without calling the verifier; longer ones
        // pass through.
        if (code.length() < 6) {
            showToast(R.string.login_code_illegal);
            return;
        }
        verifier.onNewSession(code, new LoginListener() {
            @Override
            public void onStep(int step) {
                showLoading(getString(R.string.login_verifying_code));
            }

            @Override
            public void onSuccess(Account account) {
                dismissLoading();
                // Tells the calling activity that the login succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errorCode, String error) {
                dismissLoading();
                if (errorCode == 20002) {
                    showToast(R.string.login_code_illegal);
                } else {
                    showToast(R.string.login_network_failed);
                }
            }

            @Override
            public void onCancel() {
                dismissLoading();
            }

            @Override
            public void onProgress(int percent) {

            }
        });
    }

    /**
     * load from res
     */
    private void loadNations() throws JSONException {
        // The resource holds a JSON object whose "codes" array lists entries as [iso name, dial
        // code, display key].
        String nationStr = getResources().getString(R.string.nation_code);
        JSONObject jsonObject = new JSONObject(nationStr);
        if (jsonObject.has("codes") && !jsonObject.isNull("codes")) {
            JSONArray codes = jsonObject.optJSONArray("codes");
            if (codes != null) {
                nationList = new ArrayList<SortableItem>();
                for (int i = 0; i < codes.length(); i++) {
                    // Entries that are not arrays are skipped. A missing or mistyped element
                    // throws and ends loading.
                    JSONArray code = codes.optJSONArray(i);
                    if (code == null) {
                        continue;
                    }
                    SortableItem sort = new SortableItem();
                    sort.name = code.getString(0);
                    sort.rank = code.getInt(1);
                    sort.key = code.getString(2);
                    nationList.add(sort);
                    // Case is ignored, so a SIM value of "us" matches "US". If several entries
                    // match, the last one wins.
                    if (!TextUtils.isEmpty(countryIso) && countryIso.equalsIgnoreCase(sort.name)) {
                        selectedNation = sort;
                    }
                }
                Collections.sort(nationList);
            }
        }
        // Reached only when parsing did not throw.
        if (selectedNation == null) {
            // fall back to the United States when no nation matches the SIM country.
            selectedNation = new SortableItem();
            selectedNation.name = "US";
            selectedNation.rank = 1;
            selectedNation.key = "United States";
        }
    }

    private String detectCountryCode() {
        TelephonyManager manager = (TelephonyManager) SafeContextUtils.getSystemServiceSafe(this, Context.TELEPHONY_SERVICE);
        // Returns the SIM's country ISO code, which loadNations compares against entry names.
        return manager.getSimCountryIso();
    }

    private void showNationDialog() {
        // The dialog is built once and reused. Its dismiss listener keeps the current nation when
        // nothing was picked.
        if (nationDialog == null) {
            nationDialog = new NationCodeDialog(this);
            nationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (nationDialog.getSelectedNation() != null) {
                        selectedNation = nationDialog.getSelectedNation();
                        nationView.setText("+" + selectedNation.rank);
                    }
                }
            });
        }
        // Refreshed on every show so the dialog marks the current selection.
        nationDialog.updateNationCodes(nationList, selectedNation);
        DialogUtils.showSafely(nationDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissSafely(nationDialog);
        // Drops pending ticks so the handler does not touch views after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    private void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    private boolean isValidPhone(String phone) {
        Pattern pattern = Patterns.PHONE;
        // The whole input must match Patterns.PHONE, not just a part of it.
        return pattern.matcher(phone).matches();
    }

    @Override
    public void onBackPressed() {
        // In the code stage, back returns to number entry instead of closing.
        if (codeSent) {
            showNumberStage();
        } else {
            super.onBackPressed();
        }
    }
}
