package com.miletix.filesgo.ui.result;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.scanner.base.ScanPrefs;

public class WhatAPPResultActivity extends CommonResultNewActivity {
    private String bottomTitle;
    private String bottomContent;
    boolean isDeepClean;
    long sysCacheSize;
    public static ChangeQuickRedirect changeQuickRedirect;
    private ObjectAnimator animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40095, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40096, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The title shows the extra as-is; the text is enlarged to 40 only when it differs from
        // the optimized string.
        titleText.setText(bottomTitle);
        if (!getResources().getString(R.string.string_optimized).equals(bottomTitle)) {
            titleText.setTextSize(40);
        }
        // Stores clean state 3 in the scan preferences, as the rubbish result page does.
        ScanPrefs.saveScanResultState(this, 3);
        if (TextUtils.isEmpty(bottomContent)) {
            // With no bottom content, the summary is set but hidden at zero alpha, so it stays
            // invisible until the alpha changes.
            contentText.setAlpha(0f);
            contentText.setText(getString(R.string.junk_cleaned_summary));
        } else {
            contentText.setText(bottomContent);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40098, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing intent or bundle returns early, leaving every extra field unset.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        bottomTitle = bundle.getString("commontransition_bottomtitle_text");
        bottomContent = bundle.getString("commontransition_bottomcontent_text");
        isDeepClean = getIntent().getBooleanExtra("key_extra_is_deep_clean", false);
        sysCacheSize = bundle.getLong("BUNDLE_SYS_CACHE_SIZE", 0L);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public int getResultType() {
        // Always reports 303, the same type as a plain rubbish clean result.
        return 303;
    }
}
