package org.lorvaria.mediation.openapi;

import android.view.View;

import com.ads.sdk.AdConfigSource;
import com.ads.sdk.MediationAdSize;

/**
 * The options of one ad request: the ad size, how many ads to load and show, the timeout, and
 * the layout the ad is shown in (margin, padding, layout flags, image count).
 */
public class AdRequestConfig implements AdConfigSource {
    private final MediationAdSize adSize;
    private int adCount = 1;
    private int loadCount = 1;
    private int requestCount = 1;
    private long timeout;
    private int marginDp;
    private int paddingDp;
    private int layoutFlags;
    private int imageNum = 1;
    private boolean cacheEnabled = true;
    private int imageWidth;
    private int imageHeight;
    private int adRefresh;
    private boolean videoCached;
    private View skipView;

    private AdRequestConfig(MediationAdSize adSize) {
        this.adSize = adSize;
    }

    public MediationAdSize getAdSize() {
        return adSize;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getMarginDp() {
        return marginDp;
    }

    public int getPaddingDp() {
        return paddingDp;
    }

    public int getLayoutFlags() {
        return layoutFlags;
    }

    public int getImageNum() {
        return imageNum;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /** The refresh interval handed to the ad source (0: no refresh). */
    public int getAdRefresh() {
        return adRefresh;
    }

    public boolean isVideoCached() {
        return videoCached;
    }

    /** The app's own skip view for a splash ad, or null for the network's. */
    public View getSkipView() {
        return skipView;
    }

    /** The mediation engine's view of these options: load at least loadCount and at most adCount ads. */
    @Override
    public int getMinCount() {
        return loadCount;
    }

    @Override
    public int getMaxCount() {
        return adCount;
    }

    @Override
    public long getIntervalMs() {
        return timeout;
    }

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
        return true;
    }

    @Override
    public boolean isShowAllowed() {
        return true;
    }

    public static class AdRequestConfigBuilder {
        private final AdRequestConfig config;

        public AdRequestConfigBuilder(MediationAdSize adSize) {
            config = new AdRequestConfig(adSize);
        }

        public AdRequestConfigBuilder setAdCount(int count) {
            config.adCount = count;
            return this;
        }

        public AdRequestConfigBuilder setLoadCount(int count) {
            config.loadCount = count;
            return this;
        }

        public AdRequestConfigBuilder setRequestCount(int count) {
            config.requestCount = count;
            return this;
        }

        public AdRequestConfigBuilder setTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public AdRequestConfigBuilder setMarginDp(int marginDp) {
            config.marginDp = marginDp;
            return this;
        }

        public AdRequestConfigBuilder setPadding(int paddingDp) {
            config.paddingDp = paddingDp;
            return this;
        }

        public AdRequestConfigBuilder setLayoutFlags(int flags) {
            config.layoutFlags = flags;
            return this;
        }

        public AdRequestConfigBuilder setImageNum(int num) {
            config.imageNum = num;
            return this;
        }

        public AdRequestConfigBuilder setCacheEnabled(boolean enabled) {
            config.cacheEnabled = enabled;
            return this;
        }

        public AdRequestConfigBuilder setImageWidth(int width) {
            config.imageWidth = width;
            return this;
        }

        public AdRequestConfigBuilder setImageHeight(int height) {
            config.imageHeight = height;
            return this;
        }

        public AdRequestConfig build() {
            return config;
        }
    }
}
