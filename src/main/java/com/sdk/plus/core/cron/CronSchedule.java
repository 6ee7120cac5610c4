package com.sdk.plus.core.cron;

/**
 * The cron expression of the SDK's CronTask: minute, hour, day, month and two-digit year, each a
 * zero-padded value, "*" or "*&#47;n". The cloud config may set it; by default it fires at the top of every hour.
 */
public class CronSchedule {
    private static final CronSchedule INSTANCE = new CronSchedule();
    private static volatile String expression = "00 * * * *";

    public static CronSchedule getInstance() {
        return INSTANCE;
    }

    public static String getExpression() {
        return expression;
    }

    public static void setExpression(String value) {
        if (value != null) {
            expression = value;
        }
    }
}
