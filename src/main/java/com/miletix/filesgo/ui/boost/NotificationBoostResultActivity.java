package com.miletix.filesgo.ui.boost;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.DensityUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.CommonResultNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.scanner.base.ScanPrefs;

/**
 * Result page shown after a memory boost; it always requests an ad and reports result type 307.
 */
public class NotificationBoostResultActivity extends CommonResultNewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String titleText2;
    private String contentText2;
    private ObjectAnimator animator;

    @Override
    public boolean shouldShowAd() {
        return true;
    }

    @Override
    public int getResultType() {
        return 307;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the patch proxy reports the call as handled, the whole body, including
        // super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40521, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Only a non-empty "key_notification" extra picks a source label; absent or empty
            // means no source event, though "RamCleanDone" is still reported below.
            String from = getIntent().getStringExtra("key_notification");
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("shortcut_speed_boost")) {
                    StatsReporter.reportNameContainerFromSource("ResultPage", "Memory Boost", "CreateBoost");
                } else if (from.equals("widget_speed_boost")) {
                    StatsReporter.reportNameContainerFromSource("ResultPage", "Memory Boost", "CreateBoostWidget");
                } else {
                    StatsReporter.reportNameContainerFromSource("ResultPage", "Memory Boost", "HomePage");
                }
            }
        }
        StatsReporter.reportNameContainerFromSource("RamCleanDone", null, null);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses titleText2 as filled by parseIntent; if no extras arrived it stays null, which the
        // comparison below tolerates.
        titleText.setPadding(0, DensityUtils.dp2px(getApplicationContext(), 4.0F), 0, DensityUtils.dp2px(getApplicationContext(), 4.0F));
        titleText.setText(titleText2);
        // Any title other than the "optimized" string is shown at the larger 40 size.
        if (!getResources().getString(R.string.string_optimized).equals(titleText2)) {
            titleText.setTextSize(40);
        }
        ScanPrefs.saveScanResultState(this, 3);
        // With no content text, the default summary is set but kept invisible at alpha 0, so the
        // layout keeps its space.
        if (TextUtils.isEmpty(contentText2)) {
            contentText.setAlpha(0);
            contentText.setText(getString(R.string.junk_cleaned_summary));
        } else {
            contentText.setText(contentText2);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40524, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null intent or missing extras leave both texts unchanged, null on a fresh instance.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;

        titleText2 = extras.getString("commontransition_bottomtitle_text");
        contentText2 = extras.getString("commontransition_bottomcontent_text");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels only a running animator so it cannot keep touching views after the activity is
        // gone.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
