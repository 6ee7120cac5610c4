package com.galmera.locker.sdk;

public class StatCounters {

    public int first;
    public int second;
    public int third;
    public int fourth;
}
