package com.ads.sdk;

/**
 * Base of the accessibility cleaners' plans and tasks (app cache, system cache, force stop):
 * whoever waits on one is woken by run() when it leaves the queue, finished or given up. The
 * caller holds the object's monitor, as wait/notify require.
 */
public class ScreenWaiter {

    public void run() {
        notifyAll();
    }
}
