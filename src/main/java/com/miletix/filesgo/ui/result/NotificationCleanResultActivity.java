package com.miletix.filesgo.ui.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通知清理结果界面
 */
public class NotificationCleanResultActivity extends CommonResultNewActivity {


    public static ChangeQuickRedirect changeQuickRedirect;
    private String bottomTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40188, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 40189, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Pads 3dp above and below the title, converted to pixels for the screen density.
        titleText.setPadding(0, DensityUtils.dp2px(getApplicationContext(),3.0F), 0, DensityUtils.dp2px(getApplicationContext(),3.0F));
        titleText.setTextSize(40);
        // Shows the bottom-title extra; an absent extra leaves the title blank.
        titleText.setText(bottomTitle);
        contentText.setVisibility(View.GONE);
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40190, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // A missing bundle returns early, leaving bottomTitle and fromSource unset.
        if (bundle == null) {
            return;
        }
        bottomTitle = bundle.getString("commontransition_bottomtitle_text");
        fromSource = bundle.getString("AD_FROM_SOURCE");
    }

    @Override
    public int getResultType() {
        // This page always reports type 308.
        return 308;
    }
}
