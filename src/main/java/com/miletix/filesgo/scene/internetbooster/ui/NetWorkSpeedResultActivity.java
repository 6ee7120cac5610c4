package com.miletix.filesgo.scene.internetbooster.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.CommonResultNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.scanner.base.ScanPrefs;

/**
 * Result page for the network boost; its title and body text come from the extras that
 * NetWorkSpeedOptActivity puts in the intent.
 */
public class NetWorkSpeedResultActivity extends CommonResultNewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bottomTitle, bottomContent;
    private ObjectAnimator checkAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44650, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            StatsReporter.reportNameContainerFromSource("NetWorkSpeed", null, getIntent().getStringExtra("key_from_source_network_speed"));
        }
    }

    @Override
    public void initViews() {


        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44651, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This relies on parseIntent having already run, or the title is set to null.
        titleText.setText(bottomTitle);
        if (!TextUtils.isEmpty(bottomTitle)) {
            // Any speed-up text other than the plain "optimized" string is shown enlarged at size
            // 40.
            if (!bottomTitle.equals(getResources().getString(R.string.string_optimized))) {
                titleText.setTextSize(40);
            }
        }

        ScanPrefs.saveScanResultState(NetWorkSpeedResultActivity.this, 3);

        if (TextUtils.isEmpty(bottomContent)) {
            // With no tip text, a fallback string is still set but the view is fully transparent,
            // so the layout keeps its space.
            contentText.setAlpha(0);
            contentText.setText(getString(R.string.network_add_speed));
        } else {
            contentText.setText(bottomContent);
        }

    }


    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 44653, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no intent or no extras, both texts stay null and initViews falls back to the hidden
        // default content.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        bottomTitle = bundle.getString("commontransition_bottomtitle_text");
        bottomContent = bundle.getString("commontransition_bottomcontent_text");
    }

    @Override
    public int getResultType() {
        // Must match the RESULT_TYPE 328 that the sending screen sets and preloads ads for.
        return 328;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        if (checkAnimator != null && checkAnimator.isRunning()) {
            checkAnimator.cancel();
        }
    }
}
