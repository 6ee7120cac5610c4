package com.ads.sdk;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation {
    private final PointF tempPoint = new PointF();
    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress){
        return getPointValue(keyframe,keyframeProgress);
    }

    public PointKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    /**
     * Goes in a straight line from start to end. Example: (0,0) to (10,20) at progress 0.5 gives
     * (5,10).
     */
    public PointF getPointValue(Keyframe<PointF> keyframe, float progress){
        if(keyframe.startValue ==null||keyframe.endValue == null){
            throw new IllegalStateException("Missing values for keyframe.");
        }else{
            PointF initialPoint = keyframe.startValue;
            PointF endPoint = keyframe.endValue;
            PointF pointF;
            // A non-null result from the value callback takes the place of the straight-line
            // value.
            if((valueCallback != null) && (pointF = (PointF) valueCallback.getValueInternal(keyframe.startFrame,keyframe.endFrame.floatValue(),initialPoint,endPoint, progress, getLinearKeyframeProgress(), getProgress())) != null){
                return pointF;
            }
            // The same PointF instance is reused on every call, so a caller has to copy it before
            // the next call if it wants to keep the value.
            tempPoint.set(initialPoint.x+(endPoint.x-initialPoint.x)*progress,initialPoint.y+progress*(endPoint.y-initialPoint.y));
            return tempPoint;
        }
    }
}
