package com.telbetec.newera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.AdEventBridge;
import com.ads.sdk.AdPlacement;
import com.ads.sdk.AdPolicy;
import com.ads.sdk.SettingConfirmDialog;
import com.ads.sdk.PopupStats;
import com.telbetec.newera.R;
import com.telbetec.newera.SceneManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Per-scene switch screen. Turning a scene off goes through a confirm dialog. Turning it on
 * applies at once.
 */
public class SceneSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView closeButton;
    public SettingConfirmDialog closeDialog;
    public RelativeLayout feedbackLayout;
    public String featureName;
    public TextView featureNameView;
    public boolean featureEnabled;
    public LinearLayout guideLayout;
    public String sceneId;
    public ImageView toggleButton;
    public TextView titleView;

    // Accessors used by the close dialog listener.
    public static String getSceneId(SceneSettingActivity activity) {
        return activity.sceneId;
    }

    /**
     * Returns the value it stores.
     */
    public static boolean setFeatureEnabled(SceneSettingActivity activity, boolean enabled) {
        activity.featureEnabled = enabled;
        return enabled;
    }

    public static int getFrequencyModeOf(SceneSettingActivity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 4610, new Class[]{SceneSettingActivity.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return activity.getFrequencyMode();
    }

    /**
     * This helper and the frequency helper above let the anonymous listener reach private methods.
     */
    public static void updateToggleOf(SceneSettingActivity activity, boolean toggleOn) {
        if (PatchProxy.proxy(new Object[]{activity, Byte.valueOf(toggleOn ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4609, new Class[]{SceneSettingActivity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.updateToggle(toggleOn);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.closeButton.setOnClickListener(this);
        this.toggleButton.setOnClickListener(this);
        this.feedbackLayout.setOnClickListener(this);
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 4601, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            finish();
        }
        // The "scentId" key must match the one written in start().
        this.sceneId = intent.getStringExtra("scentId");
        this.featureName = intent.getStringExtra("featureName");
        if (!TextUtils.isEmpty(this.featureName)) {
            this.featureNameView.setText(this.featureName);
        }
        boolean isEnabledByKey = AdPlacement.isEnabledByKey(this.sceneId);
        this.featureEnabled = isEnabledByKey;
        // The toggle image and guide always start from the stored state for this scene id.
        updateToggle(isEnabledByKey);
    }

    private void updateToggle(boolean toggleOn) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(toggleOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4603, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Enabled hides the guide (GONE), and disabled shows it (VISIBLE).
        if (toggleOn) {
            this.toggleButton.setImageResource(R.drawable.era_setting_toggle_enable);
            this.guideLayout.setVisibility(View.GONE);
            return;
        }
        this.toggleButton.setImageResource(R.drawable.era_setting_toggle_disenable);
        this.guideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the context is null or when either the name or the id is empty. Launch
     * exceptions are swallowed, so a failed start is silent.
     */
    public static void start(Context context, String targetFeatureName, String targetSceneId) {
        if (PatchProxy.proxy(new Object[]{context, targetFeatureName, targetSceneId}, null, changeQuickRedirect, true, 4604, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported || context == null || TextUtils.isEmpty(targetFeatureName) || TextUtils.isEmpty(targetSceneId)) {
            return;
        }
        Intent intent = new Intent(context, SceneSettingActivity.class);
        intent.putExtra("featureName", targetFeatureName);
        intent.putExtra("scentId", targetSceneId);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Mode 1 selects the permanent-close wording. Without a policy this defaults to 2.
     */
    private int getFrequencyMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4605, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AdPolicy sceneRule = getSceneRule();
        if (sceneRule == null) {
            return 2;
        }
        return sceneRule.getDisplayType();
    }

    /**
     * Hours shown in the timed-close wording. Without a policy this defaults to 12.
     */
    private int getDurationHours() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4606, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        AdPolicy sceneRule = getSceneRule();
        if (sceneRule == null) {
            return 12;
        }
        return sceneRule.getTimeoutHours();
    }

    private AdPolicy getSceneRule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4607, new Class[0], AdPolicy.class);
        if (proxy.isSupported) {
            return (AdPolicy) proxy.result;
        }
        AdPlacement adPlacement = SceneManager.getModuleMap().get(this.sceneId);
        if (adPlacement != null) {
            return adPlacement.getPolicy();
        }
        return null;
    }

    private void showCloseDialog() {
        // The dialog is built only once. A later onNewIntent keeps the description made with the
        // first feature name.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4608, new Class[0], Void.TYPE).isSupported || this.closeDialog != null) {
            return;
        }
        this.closeDialog = new SettingConfirmDialog(this);
        this.closeDialog.setListener(new SettingConfirmDialog.ConfirmListener() {

            @Override // com.ads.sdk.SettingConfirmDialog.ConfirmListener
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4324, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int frequencyModeOf = SceneSettingActivity.getFrequencyModeOf(SceneSettingActivity.this);
                // Mode 1 is reported as -1, and every other mode is reported as it is.
                if (frequencyModeOf == 1) {
                    frequencyModeOf = -1;
                }
                PopupStats.reportEnableDialog(SceneSettingActivity.getSceneId(SceneSettingActivity.this), false, frequencyModeOf, true);
            }

            @Override // com.ads.sdk.SettingConfirmDialog.ConfirmListener
            public void onSure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4323, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The local flag, the toggle image and the stored setting all change only when the
                // user confirms.
                SceneSettingActivity.setFeatureEnabled(SceneSettingActivity.this, false);
                SceneSettingActivity.updateToggleOf(SceneSettingActivity.this, false);
                AdPlacement.setEnabledByKey(SceneSettingActivity.getSceneId(SceneSettingActivity.this), false);
                int frequencyModeOf = SceneSettingActivity.getFrequencyModeOf(SceneSettingActivity.this);
                if (frequencyModeOf == 1) {
                    frequencyModeOf = -1;
                }
                PopupStats.reportEnableDialog(SceneSettingActivity.getSceneId(SceneSettingActivity.this), true, frequencyModeOf, true);
            }
        });
        if (getFrequencyMode() == 1) {
            this.closeDialog.setDesc(getResources().getString(R.string.era_setting_forever_close, this.featureName));
        } else {
            this.closeDialog.setDesc(getResources().getString(R.string.era_setting_close_hour, "" + getDurationHours(), this.featureName));
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4613, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.setting_iv_back) {
            finish();
        } else if (id == R.id.iv_setting_features_enable) {
            // Reports the state the user asked for before acting on it.
            PopupStats.reportEnableChoice(this.sceneId, !this.featureEnabled, true);
            if (this.featureEnabled) {
                // When the dialog was never built, tapping while enabled does nothing.
                Dialog dialog = this.closeDialog;
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                this.featureEnabled = true;
                AdPlacement.setEnabledByKey(this.sceneId, true);
                updateToggle(true);
            }
        } else if (id == R.id.rl_customer_feedback) {
            AdEventBridge.initialize(this);
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4611, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.era_scene_setting_layout);
        this.closeButton = (ImageView) findViewById(R.id.setting_iv_back);
        this.toggleButton = (ImageView) findViewById(R.id.iv_setting_features_enable);
        this.guideLayout = (LinearLayout) findViewById(R.id.ll_setting_guide_layout);
        this.feedbackLayout = (RelativeLayout) findViewById(R.id.rl_customer_feedback);
        this.titleView = (TextView) findViewById(R.id.setting_tv_title);
        this.featureNameView = (TextView) findViewById(R.id.tv_setting_features_name);
        // Views must be found before handleIntent writes to them. The dialog is built after it,
        // because it reads sceneId and featureName.
        handleIntent(getIntent());
        bindClickListeners();
        showCloseDialog();
        PopupStats.reportSettingSwitch(this.sceneId, true);
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 4612, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
