package org.lorvaria.mediation.openapi;

import com.ads.sdk.AdConfigSource;
import com.ads.sdk.MediationAdSize;

/**
 * The options of one interstitial request: the ad size and whether the position is switched on.
 * One ad is requested and shown at a time, within the mediation layer's 10 s load timeout.
 */
public class InterstitialAdConfig implements AdConfigSource {
    private final MediationAdSize adSize;
    private boolean enabled;

    private InterstitialAdConfig(MediationAdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    public int getMinCount() {
        return 1;
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public long getIntervalMs() {
        return 10000;
    }

    /** Interstitials are not bid for. */
    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public MediationAdSize getAdInfo() {
        return adSize;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isShowAllowed() {
        return enabled;
    }

    public static class Builder {
        private final InterstitialAdConfig config;

        public Builder(MediationAdSize adSize) {
            config = new InterstitialAdConfig(adSize);
        }

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public InterstitialAdConfig build() {
            return config;
        }
    }
}
