package org.evvemex.off;

/**
 * What the daily weather cards show: a title and the time of the data, today's summary with its
 * humidity, visibility, wind and city items, and tomorrow's summary.
 */
public class DailyWeather {
    public String title;
    public long time;
    public IconEntry current;
    public IconTextItem humidItem;
    public IconTextItem visibleItem;
    public IconTextItem windItem;
    public IconTextItem cityItem;
    public MetricItem tomorrow;
}
