package com.ads.sdk;

public class GradientColors {
    private final int[] colors;
    private final float[] positions;

    /**
     * Stores the given arrays without copying them, so callers that keep these arrays see later
     * changes.
     */
    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public float[] getPositions() {
        return this.positions;
    }

    public int[] getColors() {
        return this.colors;
    }

    public int getColorCount() {
        return this.colors.length;
    }

    /**
     * Writes the result into this instance's own arrays in place. Only start and end lengths are
     * compared, so this instance needs at least that many entries or the write throws
     * ArrayIndexOutOfBoundsException.
     */
    public void interpolate(GradientColors start, GradientColors end, float f) {
        if (start.colors.length == end.colors.length) {
            for (int i = 0; i < start.colors.length; i++) {
                this.positions[i] = KeyPathResolver.lerp(start.positions[i], end.positions[i], f);
                this.colors[i] = ColorInterpolator.interpolate(f, start.colors[i], end.colors[i]);
            }
            return;
        }
        throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + start.colors.length + " vs " + end.colors.length + ")");
    }
}
