package com.miletix.filesgo.ui.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ads.view.AdOverlayManager;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.dranetix.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 病毒查杀结果界面
 */
public class AntivirusCleanedResultActivity extends CommonResultNewActivity {


    /**
     * Hotfix hook; when a patch handles a method, its proxy result reports isSupported and the
     * original body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bottomContent;
    private String fromSource3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch takes over onCreate, nothing below runs, not even super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40182, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the result icon view can be found; layout mode 2 hides
        // it.
        if (layoutMode == 2) {
            findViewById(R.id.layout_common_result_icon_iv).setVisibility(View.GONE);
        }
        // Stamps the finish time and flag under the antivirus back-guide keys every time this page
        // is created.
        SpStore.putLong(this, "sp_home_back_guide_av_time", System.currentTimeMillis());
        SpStore.putBoolean(this, "sp_home_back_guide_key_iscleanantivirus", true);
        StatsReporter.reportNameContainerFromSource("VirusScanDone", null, null);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40183, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        leftLayout.setVisibility(View.GONE);

        avGuideView.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        newContentLayout.setVisibility(View.VISIBLE);
        contentText.setMaxWidth((int) getResources().getDimension(R.dimen.qb_px_110));
        avGuideView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40217, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Result type 305 is a plain antivirus result and 315 a full-scan one. This label
                // overwrites any fromSource parsed from the intent.
                if (305 == getResultType()){
                    fromSource = "AntivirusResultPage";
                }else {
                    fromSource = "FullScanResultPage";
                }
                StatsReporter.reportAnimatedItem(fromSource, "Full Scan", "FullScan","3020004", AdOverlayManager.getResultAdsConfig(315),"PV","");


                AntivirusFullScanActivity.launch(AntivirusCleanedResultActivity.this,"ResultPage",fromSource);
                StatsReporter.reportNameContainerFromSource("virus_scan_result_safe_home", "total_investigation", "");
                // Closes this result page after launching the full scan.
                finish();
            }
        });
        //底部view显示
        if (TextUtils.isEmpty(bottomContent)) {
            // A null or empty bottom-content extra falls back to the default safe text.
            newContentText.setText(R.string.string_result_av_safe_text);
        } else {
            newContentText.setText(bottomContent);

        }
    }


    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40184, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing intent or bundle returns early, leaving all three fields unset.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        bottomContent = bundle.getString("commontransition_bottomcontent_text");
        fromSource3 = bundle.getString("extra_from");
        fromSource = bundle.getString("AD_FROM_SOURCE");
    }

    @Override
    public int getResultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40185, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Only the "full_scan" origin maps to 315; null, empty or any other value gives 305.
        if (!TextUtils.isEmpty(fromSource3) && "full_scan".equals(fromSource3)){
            return 315;
        }

        return 305;
    }

    @Override
    public boolean isFinishOnBack() {
        return true;
    }
}
