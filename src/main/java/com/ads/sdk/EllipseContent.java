package com.ads.sdk;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class EllipseContent implements CacheCleanable, PathContent, AnimatableValue.AnimationListener {
    private final Path path = new Path();
    private final com.airbnb.lottie.LottieDrawable lottieDrawable;
    private final AnimatableValue<?, PointF> sizeAnimation;
    private final AnimatableValue<?, PointF> positionAnimation;
    private final EllipseShape shapeFill;
    private boolean pathValid;
    private ShapeContentGroup pathContent = new ShapeContentGroup();
    private final String name;

    public EllipseContent(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer2 layer2, EllipseShape shapeFill) {
        this.name = shapeFill.getName();
        this.lottieDrawable = lottieDrawable;
        this.sizeAnimation = shapeFill.getSize().createAnimation();
        this.positionAnimation = shapeFill.getPosition().createAnimation();
        this.shapeFill = shapeFill;
        layer2.addAnimation(this.sizeAnimation);
        layer2.addAnimation(this.positionAnimation);
        this.sizeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    private void markDirty() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void resolveContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent path = (TrimPathContent) content;
                if (path.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathContent.addTrimPath(path);
                    path.addListener(this);
                }
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        if (shapeFill.isHidden()) {
            pathValid = true;
            return path;
        }
        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // Bezier control point factor for approximating a quarter ellipse
        float controlPointOffsetX = halfWidth * 0.55228f;
        float controlPointOffsetY = 0.55228f * halfHeight;

        path.reset();
        if (shapeFill.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - controlPointOffsetX, -halfHeight, -halfWidth, 0 - controlPointOffsetY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointOffsetY, 0 - controlPointOffsetX, halfHeight, 0, halfHeight);
            path.cubicTo(0 + controlPointOffsetX, halfHeight, halfWidth, 0 + controlPointOffsetY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointOffsetY, 0 + controlPointOffsetX, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + controlPointOffsetX, -halfHeight, halfWidth, 0 - controlPointOffsetY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointOffsetY, 0 + controlPointOffsetX, halfHeight, 0, halfHeight);
            path.cubicTo(0 - controlPointOffsetX, halfHeight, -halfWidth, 0 + controlPointOffsetY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointOffsetY, 0 - controlPointOffsetX, -halfHeight, 0, -halfHeight);
        }

        PointF position = this.positionAnimation.getValue();
        path.offset(position.x, position.y);
        path.close();
        pathContent.apply(path);
        pathValid = true;
        return path;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        if (property == com.airbnb.lottie.LottieProperty.ELLIPSE_SIZE) {
            sizeAnimation.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == com.airbnb.lottie.LottieProperty.POSITION) {
            positionAnimation.setValueCallback((ValueCallback<PointF>) callback);
        }
    }
}
