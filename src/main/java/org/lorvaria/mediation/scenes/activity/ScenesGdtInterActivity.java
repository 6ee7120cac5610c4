package org.lorvaria.mediation.scenes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ads.sdk.AdCacheManager;
import com.ads.sdk.NetworkBundle;

/**
 * A see-through page that the Tencent (GDT) interstitial loads from, since that network wants an
 * activity: AdLauncher leaves the adapter, its parameter and callback under the placement id and
 * starts this page, which hands them the page and closes.
 */
public class ScenesGdtInterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if ("ad_status_load".equals(intent.getStringExtra("ad_status_key"))) {
            NetworkBundle holder = AdCacheManager.takeHolder(intent.getStringExtra("placementId"));
            if (holder != null && holder.network != null) {
                holder.network.loadAd(this, holder.listener, holder.callback);
            }
        }
        finish();
    }
}
