package org.lorvaria.mediation.openapi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdSource;
import com.fennevel.master.R;

import org.lorvaria.mediation.core.base.AdStateCallback;

/**
 * The home page's interstitial from the SSP position the cloud config names: it is requested when
 * the page opens and shown full screen as soon as an ad fills, while the page is still up.
 * Without a position id nothing is requested.
 */
public class HomeInterstitialAd {
    private final Activity host;
    private InterstitialAd ad;

    public HomeInterstitialAd(Activity host) {
        this.host = host;
    }

    public void load(Activity activity, String placementId, String strategy) {
        if (TextUtils.isEmpty(placementId) || ad != null) {
            return;
        }
        final Activity page = activity != null ? activity : host;
        InterstitialAdConfig config = new InterstitialAdConfig.Builder(MediationAdSize.INTERSTITIAL_TYPE_2_3).setEnabled(true).build();
        ad = new InterstitialAd(page, placementId, strategy, config);
        ad.setAdListener(new AdStateCallback<InterstitialAd>() {
            @Override
            public void notifyState(InterstitialAd loaded, boolean isAd) {
                if (loaded == ad && !page.isFinishing()) {
                    show(page, loaded);
                }
            }

            @Override
            public void succeed(AdSource adSource) {
            }

            @Override
            public void fail(MediationAdError adError2, AdSource adSource) {
            }
        });
        ad.load();
    }

    private static void show(Activity page, InterstitialAd loaded) {
        ViewGroup layout = (ViewGroup) page.getLayoutInflater().inflate(R.layout.layout_interaction_ad, null);
        loaded.setBackgroundColor(R.color.color_main);
        loaded.bindView(new AdViewBinder.AdViewBinderBuilder(layout).titleId(R.id.big_ads_app_name)
                .textId(R.id.big_ads_desc).iconImageId(R.id.big_ads_icon).mainImageId(R.id.big_ads_img)
                .callToActionId(R.id.big_ads_btn).adSourceId(R.id.resule_ads_source)
                .closeId(R.id.result_ads_close).build());
    }

    public void destroy() {
        if (ad != null) {
            ad.setAdListener(null);
            ad.destroy();
            ad = null;
        }
    }
}
