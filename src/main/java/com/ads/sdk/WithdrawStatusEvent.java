package com.ads.sdk;

/**
 * The withdraw-deposit progress that TaskRequestClient keeps after a status query: the task's code
 * and status, the count done so far (raised by one after each successful withdraw query) and the
 * login days that the next reward level needs.
 */
public class WithdrawStatusEvent {
    private final int code;
    private final int status;
    private int count;
    private final int requiredDays;

    public WithdrawStatusEvent(int code, int status, int count, int requiredDays) {
        this.code = code;
        this.status = status;
        this.count = count;
        this.requiredDays = requiredDays;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
