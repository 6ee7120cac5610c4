package com.ads.sdk;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimator extends BaseKeyframeAnimation {
    private PathMeasure pathMeasure;
    private final PointF tempPoint = new PointF();
    private final float[] tempPosition = new float[2];
    private PathKeyframe lastKeyframe;

    @Override
    public Object a(Keyframe keyframe, float time) {
        return getPointForProgress(keyframe, time);
    }

    public PathKeyframeAnimator(List list) {
        super(list);
        this.pathMeasure = new PathMeasure();
    }

    /**
     * Returns the point n of the way along the keyframe's path. Without a path it returns the
     * keyframe's a value.
     */
    public PointF getPointForProgress(Keyframe<PointF> keyframeAnimation, float n) {
        final PathKeyframe pathKeyframe = (PathKeyframe) keyframeAnimation;
        final Path path = pathKeyframe.getPath();
        if (path == null) {
            return keyframeAnimation.a;
        }
        if (this.b != null) {
            final PointF value = this.b.a(pathKeyframe.d, pathKeyframe.e, pathKeyframe.a, pathKeyframe.b, this.d(), n, this.h());
            if (value != null) {
                return value;
            }
        }
        // setPath recomputes the path length, so it runs only when the keyframe changes, not on
        // every frame.
        if (this.lastKeyframe != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastKeyframe = pathKeyframe;
        }
        // n scales the measured length: n 0.5 on a path 200 long samples the point at distance
        // 100.
        this.pathMeasure.getPosTan(n * this.pathMeasure.getLength(), this.tempPosition, null);
        this.tempPoint.set(this.tempPosition[0], this.tempPosition[1]);
        // The same PointF comes back on every call, so copy it before the next call if it must be
        // kept.
        return this.tempPoint;
    }
}
