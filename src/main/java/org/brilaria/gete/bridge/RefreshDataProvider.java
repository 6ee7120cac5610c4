package org.brilaria.gete.bridge;

import com.ads.sdk.FeedCounterRecord;
import com.ads.sdk.FeedRuleConfig;
import com.ads.sdk.FeedScoreRecord;

/**
 * Accessors a data refresh can read from; refreshData() is the only member that takes an action.
 */
public interface RefreshDataProvider {
    int getRetryCount();

    int getRefreshInterval();

    float getUvIndex();

    void refreshData();

    long getLastUpdateTime();

    FeedScoreRecord getDataSource();

    float getVisibility();

    FeedCounterRecord getSixthSource();

    FeedRuleConfig getThirdSource();

    FeedCounterRecord getFirstSource();

    int getHumidityCode();

    float getWindSpeed();

    FeedCounterRecord getSecondSource();

    float getPressure();

    float getWindDirection();

    FeedCounterRecord getFifthSource();

    FeedCounterRecord getFourthSource();

    float getMinTemperature();

    float getMaxTemperature();
}
