package com.valdeza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miletix.filesgo.utils.PageNameConstants;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.ui.result.CommonResultNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Power Saver result screen: it shows only a title taken from the launching intent and hides the
 * content text.
 */
public class SavePowerResultActivity extends CommonResultNewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bottomTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39266, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Reports this result page with Power Saver as its source and the home page as entry.
        StatsReporter.reportNameContainerFromSource("ResultPage", "Power Saver", PageNameConstants.homePage);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bottomTitle is filled by parseIntent and stays null if that has not stored it.
        titleText.setText(bottomTitle);
        contentText.setVisibility(View.GONE);
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39268, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null intent leaves bottomTitle null.
        if(intent == null)
            return;

        bottomTitle = intent.getStringExtra(
                "commontransition_bottomtitle_text");
    }

    @Override
    public int getResultType() {
        return 304;
    }
}
