package com.sdk.plus.location.scan;

/**
 * Integer run-state constants; VALUES lists the two defined states.
 */
public final class RunState {
    public static final int DYNAMIC = 1;
    public static final int STATIC = 2;
    private static final int[] VALUES = {1, 2};

    protected RunState()
    {
    }
}
