package com.ads.sdk;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * Keyframe that also keeps a path built from its start and end points and the source keyframe's
 * two control points.
 */
public class PathKeyframe extends Keyframe<PointF> {
    private Path path;
    private final Keyframe<PointF> source;

    public PathKeyframe(com.airbnb.lottie.d composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        // The source is kept because updatePath reads its pathCp1 and pathCp2.
        this.source = keyframe;
        updatePath();
    }

    public void updatePath() {
        // No path is built when the end point is missing or equals the start point.
        boolean uninitializedEndPoint;
        // True only when both points exist and are equal.
        if (this.endValue == null || this.startValue == null || !((PointF) this.startValue).equals(((PointF) this.endValue).x, ((PointF) this.endValue).y)) {
            uninitializedEndPoint = false;
        } else {
            uninitializedEndPoint = true;
        }
        if (this.endValue == null || uninitializedEndPoint) {
            return;
        }
        this.path = PathUtils.createPath((PointF) this.startValue, (PointF) this.endValue, this.source.pathCp1, this.source.pathCp2);
    }

    /**
     * Null when updatePath has not built a path.
     */
    Path getPath() {
        return this.path;
    }
}
