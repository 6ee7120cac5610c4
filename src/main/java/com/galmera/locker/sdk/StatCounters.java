package com.galmera.locker.sdk;

public class StatCounters {

    public int threatCount;
    public int riskCount;
    public int unsafeCount;
    public int totalCount;
}
