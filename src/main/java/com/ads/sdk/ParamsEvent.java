package com.ads.sdk;

/**
 * Event carrying a cost, a success flag and a status. Unlike its siblings it has a public
 * constructor; setters chain.
 */
public class ParamsEvent extends Event {

    private long cost;
    private boolean success;
    private int status;

    public ParamsEvent() {
    }

    public ParamsEvent setCost(long cost) {
        this.cost = cost;
        return this;
    }

    public ParamsEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ParamsEvent setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getCost() {
        return cost;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }
}
