package com.dranetix.av.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.AntiVirusManager;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Asks the user to agree before a fast scan runs. Both buttons close the page.
 */
public class AvDisclaimerActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView noThanksButton;
    private TextView continueButton;

    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32271, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AvDisclaimerActivity.class);
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no task to join.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32272, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_antivirus_disclaimer);
        setStatusBarColor2(getResources().getColor(R.color.color_av_light_blue));

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32273, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        noThanksButton = findViewById(R.id.disclaimer_no_thanks_btn);
        continueButton = findViewById(R.id.disclaimer_continue_btn);

        noThanksButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32274, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.disclaimer_no_thanks_btn) {
            // only close the page
        } else if (id == R.id.disclaimer_continue_btn) {
            // Clears the scan-time flag before the fast scan starts, and only when the user
            // chooses to continue.
            AntiVirusManager.resetScanTimeFlag();
            AntiVirusFastScanActivity.start(getApplicationContext(), "AvDisclaimerActivity", "");
        }
        // Runs for every click, so both buttons close the page.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // super.onBackPressed already finishes the Activity by default, so this second call only
        // matters if BaseActivity overrides that behavior.
        finish();
    }
}
