package com.miletix.filesgo.ui.result;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.scanner.base.ScanPrefs;

/**
 * 垃圾清理结果界面
 */
public class RubbishCleanedResultActivity extends CommonResultNewActivity {

    private String bottomTitle;
    private String bottomContent;
    private boolean fromAppClean;
    private int appCleanType;

    private int sourceFrom;
    boolean isDeepClean;
    long sysCacheSize;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ObjectAnimator animator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40223, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Stamps the finish time and flag under the rubbish back-guide keys every time this page
        // is created.
        SpStore.putLong(this, "sp_home_back_guide_rubbish_time", System.currentTimeMillis());
        SpStore.putBoolean(this, "sp_home_back_guide_key_isrubbishcleaned", true);


    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40224, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(getResources().getString(R.string.string_optimized));
        titleText.setTextSize(36);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Stores clean state 3 in the scan preferences each time the views are built.
        ScanPrefs.saveScanResultState(this, 3);


        contentText.setTextSize(16);
        // Only bottomContent is checked here. When it is empty, the generic summary is shown;
        // otherwise the finish string is formatted with bottomTitle.
        if (TextUtils.isEmpty(bottomContent)) {
            contentText.setText(getString(R.string.junk_cleaned_summary));

        } else {
            contentText.setText(getResources().getString(R.string.rubbish_clean_finish, bottomTitle));
        }

    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40226, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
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
        fromSource = bundle.getString("AD_FROM_SOURCE");
        fromAppClean = bundle.getBoolean("FORM_APP_CLEAN_PAGE", false);
        // A missing or negative app-clean type falls back to 1016, so getResultType never sees a
        // negative value.
        appCleanType = getIntent().getIntExtra("APP_CLEAN_TYPE", 1016);
        sourceFrom = getIntent().getIntExtra("from", 0);
        if (appCleanType < 0) {
            appCleanType = 1016;
        }
        // Completion events are logged at parse time. From the app-clean page, only type 1016 is
        // logged; otherwise both junk-clean events are logged.
        if (fromAppClean) {
            if (1016 == appCleanType) {
                StatsReporter.reportNameContainerFromSource("WechatCleanDone", null, null);
            }
        } else {
            StatsReporter.reportNameContainerFromSource("GarbageCleanDone", null, null);
            StatsReporter.reportNameContainerFromSource("IAPTestJunkCleanFinish", null, null);
        }
    }

    @Override
    public int getResultType() {
        // App-clean origin takes precedence over sourceFrom: 1016 gives 507, 1017 gives 509, 1014
        // gives 516, and any other type gives 507. Without it, from 1 gives 333, from 2 gives 519,
        // and anything else, including the default 0, gives 303.
        if (fromAppClean) {
            //from appclean
            if (1016 == appCleanType) {
                //微信清理
               return 507;
            } else if (1017 == appCleanType) {
                return 509;
            } else if (1014 == appCleanType) {
               return 516;
            }
            return 507;
        } else if (sourceFrom == 1) {
            return 333;
        } else if (sourceFrom == 2) {
            return 519;
        } else {
            return 303;
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Null-checked because the animator may never have been created; only a running animator
        // is cancelled.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }


    @Override
    public void onClick(View v) {
        // Only delegates to the base handler unless a patch takes over.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40228, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    @Override
    public boolean isFinishOnBack() {
        return true;
    }
}
