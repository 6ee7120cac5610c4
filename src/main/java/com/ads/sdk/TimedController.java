package com.ads.sdk;

/**
 * Start and stop control with elapsed time in milliseconds, pause state and scheduling.
 */
public interface TimedController {
    void start();

    void stop();

    void setElapsedTime(long timeMs);

    long getElapsedTime();

    boolean isPaused();

    boolean scheduleTask(int delay, String method, boolean skipVisual, long delayd);

    boolean isRunning();
}
