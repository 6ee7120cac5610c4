package com.ads.sdk;

/**
 * Event carrying a flag and a count, built through create() and setters that return this for
 * chaining.
 */
public class VisibilityEvent extends Event {

    public static VisibilityEvent create() {
        return new VisibilityEvent();
    }

    private boolean flag;
    private int count;

    private VisibilityEvent() {
    }

    public boolean isFlag() {
        return flag;
    }

    public VisibilityEvent setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public int getCount() {
        return count;
    }

    public VisibilityEvent setCount(int count) {
        this.count = count;
        return this;
    }
}
