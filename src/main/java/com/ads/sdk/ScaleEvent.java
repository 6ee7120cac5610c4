package com.ads.sdk;

/**
 * Event carrying a single float scale, set through a chained setter.
 */
public final class ScaleEvent extends Event {

    public static ScaleEvent create() {
        return new ScaleEvent();
    }

    private float scale;

    private ScaleEvent() {}

    public float getScale() {
        return scale;
    }

    public ScaleEvent setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
