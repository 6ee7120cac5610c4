package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiEnterpriseConfig.Eap;
import android.net.wifi.WifiEnterpriseConfig.Phase2;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.albeno.wifi.R;
import com.albeno.wifi.ui.WifiConnectionFinder;
import com.albeno.wifi.ui.util.WifiApInfo;
import com.albeno.wifi.ui.util.WifiConfigFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Dialog that asks for the credentials an access point needs and builds a WifiConfiguration from
 * them for the listener.
 */
public class WifiConnectDialog extends Dialog implements DialogInterface.OnShowListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the dialog result; the dialog does not dismiss itself on either button.
     */
    public interface ConnectListener {
        void onConnect(WifiConnectDialog dialog, WifiConfiguration config);

        void onCancel(WifiConnectDialog dialog);
    }

    public WifiConnectDialog(Context context) {
        super(context, R.style.dialog2);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear over the dialog for the
        // text fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        this.setContentView(R.layout.dialog_wifi_connect_layout);

        // Views must be looked up after setContentView, or findViewById returns null.
        initViews();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.setOnShowListener(this);
    }

    /**
     * Looks up every view and connects the buttons and the EAP and phase-2 spinners to their
     * string arrays.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33301, new Class[]{}, Void.TYPE)
                .isSupported) {
            return;
        }
        titleView = findViewById(R.id.id_wifi_connect_dialog_title);
        securityView = findViewById(R.id.id_wifi_connect_dialog_security);
        encryptionView = findViewById(R.id.id_wifi_connect_dialog_encryption_mode);
        showPasswordButton = findViewById(R.id.id_wifi_connect_dialog_show_password_btn);
        identityInput = findViewById(R.id.id_wifi_connect_dialog_identity);
        passwordInput = findViewById(R.id.id_wifi_connect_dialog_edit_text);

        eapParentLayout = findViewById(R.id.id_wifi_connect_dialog_e_m_parent);
        identityLayout = findViewById(R.id.id_wifi_connect_dialog_identity_layout);
        eapGroupLayout = findViewById(R.id.id_wifi_connect_dialog_e_m_group_layout);
        passwordLayout = findViewById(R.id.id_wifi_connect_dialog_password_layout);
        securityLayout = findViewById(R.id.id_wifi_connect_dialog_security_layout);


        Spinner eapSpinner = findViewById(R.id.id_wifi_connect_dialog_e_m_spinner);
        Spinner phase2Spinner = findViewById(R.id.id_wifi_connect_dialog_e_m_spinner2);

        findViewById(R.id.id_wifi_connect_dialog_cancel_btn).setOnClickListener(this);
        findViewById(R.id.id_wifi_connect_dialog_connect_btn).setOnClickListener(this);

        showPasswordButton.setOnClickListener(this);

        String[] eapArray = getContext().getResources().getStringArray(R.array.wifi_eap_method);
        // Selection changes are not stored; buildConfiguration is called with fixed phase values
        // instead.
        eapSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        eapSpinner.setAdapter(new ArrayAdapter(getContext(),
                R.layout.layout_wifi_connect_item_eap, eapArray));

        String[] phase2Array = getContext().getResources().getStringArray(R.array.wifi_phase2_entries);
        phase2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        phase2Spinner.setAdapter(new ArrayAdapter(getContext(),
                R.layout.layout_wifi_connect_item_eap, phase2Array));
    }

    private final InputMethodManager inputMethodManager;

    /**
     * When shown, focus goes to the identity field if it is visible, otherwise to the password
     * field, and the keyboard opens for it.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 33302,
                        new Class[]{DialogInterface.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (inputMethodManager != null) {
            if (identityInput != null && identityInput.isShown()) {
                identityInput.requestFocus();
                inputMethodManager.showSoftInput(identityInput, 0);
            } else if (passwordInput != null && passwordInput.isShown()) {
                passwordInput.requestFocus();
                inputMethodManager.showSoftInput(passwordInput, 0);
            }
        }
    }

    private ImageView showPasswordButton;
    private EditText passwordInput;
    private EditText identityInput;
    private TextView titleView, securityView, encryptionView;
    private View eapParentLayout;        //eap总体布局
    private View identityLayout;        //用户名表项
    private View eapGroupLayout;        //eap方法选择布局
    private View passwordLayout;        //密码表项
    private View securityLayout;        //显示安全性

    private WifiApInfo apInfo;

    /**
     * Resets the password field and hides its text, then fills the title and shows or hides
     * sections by security type.
     */
    public void setApInfo(WifiApInfo apInfo) {
        if (PatchProxy.proxy(new Object[]{apInfo}, this, changeQuickRedirect, false, 33303,
                        new Class[]{WifiApInfo.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        this.apInfo = apInfo;
        // Stays empty for open and EAP networks, so only the default branch shows an encryption
        // mode.
        String encryptMode = "";
        if (passwordInput != null) {
            passwordInput.setText("");
        }
        setPasswordVisible(false);
        setTitle(apInfo.getSsid());

        // 0 hides all credential input, 3 shows the EAP and identity fields, and every other type
        // shows only the password.
        switch (this.apInfo.getKeyType()) {
            case 0:
                setEapGroupVisible(false);
                setEapParentVisible(false);
                setPasswordLayoutVisible(false);
                if (identityLayout != null) {
                    identityLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                setEapGroupVisible(true);
                setEapParentVisible(true);
                setPasswordLayoutVisible(true);
                if (identityLayout != null) {
                    identityLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                setEapGroupVisible(true);
                setEapParentVisible(false);
                setPasswordLayoutVisible(true);
                if (identityLayout != null) {
                    identityLayout.setVisibility(View.GONE);
                }
                encryptMode = this.apInfo.getKeyTypeName();
                break;
        }
        setEncryptionText(encryptMode);
        // Quotes are stripped from the SSID before lookup so quoted and plain names match the same
        // record.
        WifiRecord wifiRecord = WifiConnectionFinder.findRecord(getContext(),
                WifiUtils.trimQuotes(this.apInfo.getSsid()));
        // The safe label appears only for a known record with level 0; no record or any other
        // level hides it.
        if (wifiRecord != null && wifiRecord.getLevel() == 0) {
            setSecurityLayoutVisible(true);
            setSecurityText(getContext().getResources().getString(R.string.string_safe));
        } else {
            setSecurityLayoutVisible(false);
        }
    }

    /**
     * wifiType uses the same codes as the switch: 0 open, 1 WEP, 2 WPA-PSK, 3 EAP; any other value
     * returns null.
     */
    public WifiConfiguration buildConfiguration(int wifiType, String ssid, String identity, String password,
                                                String anonymous, String phase2EntryValue, String caCertValue, int phase1Value,
                                                int phase2Value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(wifiType), ssid, identity,
                        password, anonymous, phase2EntryValue, caCertValue, new Integer(phase1Value), new Integer(phase2Value)}
                , this, changeQuickRedirect, false, 33304,
                new Class[]{Integer.TYPE, String.class, String.class, String.class,
                        String.class, String.class, String.class, Integer.TYPE, Integer.TYPE},
                WifiConfiguration.class);
        if (patchProxyResult.isSupported) {
            return (WifiConfiguration) patchProxyResult.result;
        }
        WifiConfiguration config = null;
       // Null or empty text becomes "" so the length and regex checks below never see null.
       identity = WifiStringUtils.isEmpty(identity) ? "" : identity;
       anonymous = WifiStringUtils.isEmpty(anonymous) ? "" : anonymous;
       password = WifiStringUtils.isEmpty(password) ? "" : password;
        phase2EntryValue = WifiStringUtils.isEmpty(phase2EntryValue) ? "" : phase2EntryValue;
        caCertValue = WifiStringUtils.isEmpty(caCertValue) ? "" : caCertValue;
        // WifiEnterpriseConfig exists only from API 18, so older systems build EAP networks
        // through the factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && wifiType == 3) {
            config = WifiConfigFactory.createEapConfig(ssid, identity, password);
            return config;
        }
        config = new WifiConfiguration();

        // A new network is found by its quoted SSID; a saved one is updated through its networkId.
        if (!apInfo.isConfigured()) {
            config.SSID = WifiApInfo.quote(apInfo.getSsid());
        } else {
            config.networkId = apInfo.getNetworkId();
        }
        switch (wifiType) {
            case 0:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case 1:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                int length = password.length();
                // Hex keys of 10, 26 or 58 digits are passed raw; anything else is quoted as
                // ASCII, so "abcde" becomes "\"abcde\"".
                if ((length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*")) {
                    config.wepKeys[0] = password;
                } else {
                    config.wepKeys[0] = "\"" + password + "\"";
                }
                break;
            case 2:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                // Exactly 64 hex digits is a raw key; a passphrase is quoted, so "secret12"
                // becomes "\"secret12\"".
                if (password.matches("[0-9A-Fa-f]{64}")) {
                    config.preSharedKey = password;
                } else {
                    config.preSharedKey = '"' + password + '"';
                }
                break;
            case 3:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                config.enterpriseConfig = new WifiEnterpriseConfig();
                // phase1Value is passed straight to setEapMethod, so it must be an Eap constant.
                int eapMethod = phase1Value;
                config.enterpriseConfig.setEapMethod(eapMethod);

                //配置二级菜单
                if (eapMethod != Eap.PEAP) {
                    config.enterpriseConfig.setPhase2Method(phase2Value);
                } else {
                    switch (phase2Value) {
                        case 0:
                            config.enterpriseConfig.setPhase2Method(Phase2.NONE);
                            break;
                        case 1:
                            config.enterpriseConfig.setPhase2Method(Phase2.MSCHAPV2);
                            break;
                        case 2:
                            config.enterpriseConfig.setPhase2Method(Phase2.GTC);
                            break;
                        default:
                            break;
                    }
                }


                String caCert = caCertValue;
                String userCert = phase2EntryValue;

                userCert.equals("unspecified");
                caCert.equals("unspecified");

                // PWD takes the identity without an anonymous one; SIM, AKA and AKA' use no
                // identity at all.
                if (eapMethod == Eap.PWD) {
                    config.enterpriseConfig.setIdentity(identity);
                    config.enterpriseConfig.setAnonymousIdentity("");
                } else if (eapMethod == Eap.SIM || eapMethod == Eap.AKA || eapMethod == Eap.AKA_PRIME) {
                    config.enterpriseConfig.setIdentity("");
                    config.enterpriseConfig.setAnonymousIdentity("");
                } else {
                    config.enterpriseConfig.setIdentity(identity);
                    config.enterpriseConfig.setAnonymousIdentity(anonymous);
                }

                // An empty password is still set explicitly as "".
                if (!WifiStringUtils.isEmpty(password)) {
                    config.enterpriseConfig.setPassword(password);
                } else {
                    config.enterpriseConfig.setPassword("");
                }
                break;
            default:
                return null;
        }
        return config;
    }

    private ConnectListener listener;

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    private String title;

    /**
     * The stored title is later passed as the ssid argument of buildConfiguration.
     */
    public void setTitle(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33305,
                        new Class[]{String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        title = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setSecurityText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33306,
                        new Class[]{String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (securityView != null) {
            securityView.setText(text);
        }
    }

    public void setEncryptionText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33307,
                        new Class[]{String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (encryptionView != null) {
            encryptionView.setText(text);
        }
    }

    private void setEapParentVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 33308,
                        new Class[]{Boolean.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (eapParentLayout != null) {
            eapParentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setEapGroupVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 33309,
                        new Class[]{Boolean.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (eapGroupLayout != null) {
            eapGroupLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setPasswordLayoutVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 33310,
                        new Class[]{Boolean.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (passwordLayout != null) {
            passwordLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setSecurityLayoutVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 33311,
                        new Class[]{Boolean.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        if (securityLayout != null) {
            securityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Cancel and connect only notify the listener; with no listener set, both do nothing.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33312, new Class[]{View.class},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_wifi_connect_dialog_cancel_btn) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (id == R.id.id_wifi_connect_dialog_connect_btn) {
            if (listener != null) {

                // The password is trimmed before use, so leading or trailing spaces are never part
                // of the key.
                WifiConfiguration config = buildConfiguration(apInfo.getKeyType(), title,
                        identityInput.getText().toString(), passwordInput.getText()
                                .toString()
                                .trim(), null, null, null, 0, 0);
                listener.onConnect(this, config);
            }
        } else if (id == R.id.id_wifi_connect_dialog_show_password_btn) {
            setPasswordVisible(!passwordVisible);
        }
    }

    private boolean passwordVisible;

    /**
     * Switches between plain and masked text and updates the eye icon to match.
     */
    private void setPasswordVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                        false, 33313,
                        new Class[]{Boolean.TYPE},
                        Void.TYPE)
                .isSupported) {
            return;
        }
        passwordVisible = visible;

        if (passwordInput != null) {
            passwordInput.setInputType(visible ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (showPasswordButton != null) {
            showPasswordButton.setImageResource(visible ? R.drawable.icon_wifi_password_show : R.drawable
                    .icon_wifi_password_not_show);
        }
    }
}
