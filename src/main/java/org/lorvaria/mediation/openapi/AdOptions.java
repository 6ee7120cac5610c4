package org.lorvaria.mediation.openapi;

import com.ads.sdk.AdConfigSource;
import com.ads.sdk.MediationAdSize;

/**
 * The options of one reward video request: the ad size and whether the position is switched on.
 * One ad is requested and shown at a time; the reward loader raises the load timeout to 10 s.
 */
public class AdOptions implements AdConfigSource {
    private final MediationAdSize adSize;
    private boolean enabled;

    private AdOptions(MediationAdSize adSize) {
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

    /** Reward videos are not bid for. */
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
        private final AdOptions options;

        public Builder(MediationAdSize adSize) {
            options = new AdOptions(adSize);
        }

        public Builder setEnabled(boolean enabled) {
            options.enabled = enabled;
            return this;
        }

        public AdOptions build() {
            return options;
        }
    }
}
