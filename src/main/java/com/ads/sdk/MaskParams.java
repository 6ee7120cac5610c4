package com.ads.sdk;

/**
 * Immutable value holder; all fields are set once in the constructor and never change.
 */
public class MaskParams {
    private final MaskMode mode;
    private final MaskSource source;
    private final IntegerAccumulatorConfig target;
    private final boolean inverted;

    /**
     * The parameters named image and region are stored as source and target.
     */
    public MaskParams(MaskMode mode, MaskSource image, IntegerAccumulatorConfig region, boolean inverted) {
        this.mode = mode;
        this.source = image;
        this.target = region;
        this.inverted = inverted;
    }

    public MaskMode getMode() {
        return this.mode;
    }

    public MaskSource getSource() {
        return this.source;
    }

    public IntegerAccumulatorConfig getTarget() {
        return this.target;
    }

    public boolean isInverted() {
        return this.inverted;
    }

    /**
     * Combine modes for a mask; inverted is kept separately rather than as a mode.
     */
    public enum MaskMode {
        MASK_MODE_ADD,
        MASK_MODE_SUBTRACT,
        MASK_MODE_INTERSECT
    }
}
