package com.ads.sdk;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * A rectangle centred on position, with corners rounded by cornerRadius. The path is cached until
 * any animated value changes.
 */
public class RoundedRectContent
    implements CacheCleanable, PathContent, BaseKeyframeAnimation.AnimationListener {
  private final Path path = new Path();
  private final RectF rect = new RectF();
  private final String name;
  private final boolean hidden;
  private final com.airbnb.lottie.f drawable;
  private final BaseKeyframeAnimation<?, PointF> position;
  private final BaseKeyframeAnimation<?, PointF> size;
  private final BaseKeyframeAnimation<?, Float> cornerRadius;

  private ShapeContentGroup pathModifiers = new ShapeContentGroup();
  private boolean pathCached;

  public RoundedRectContent(com.airbnb.lottie.f drawable, BaseLayer2 layer, RoundedRectangleShape rectangleShape) {
    name = rectangleShape.getName();
    hidden = rectangleShape.isHidden();
    this.drawable = drawable;
    position = rectangleShape.getPosition().createAnimation();
    size = rectangleShape.getSize().createAnimation();
    cornerRadius = rectangleShape.getCornerRadius().createAnimation();

    layer.addAnimation(position);
    layer.addAnimation(size);
    layer.addAnimation(cornerRadius);

    position.addUpdateListener(this);
    size.addUpdateListener(this);
    cornerRadius.addUpdateListener(this);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void onValueChanged() {
    invalidatePath();
  }

  private void invalidatePath() {
    pathCached = false;
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof MergePathsContent) {
        MergePathsContent mergePaths = (MergePathsContent) content;
        if (mergePaths.getMergeMode() == MergePaths.MergeMode.SIMULTANEOUSLY) {
          pathModifiers.addContent(mergePaths);
          mergePaths.addListener(this);
        }
      }
    }
  }

  @Override
  public Path getPath() {
    if (pathCached) {
      return path;
    }

    path.reset();

    if (hidden) {
      pathCached = true;
      return path;
    }

    PointF size = this.size.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    // The cast requires the corner radius animation to be a FloatAnimatable; any other type throws
    // ClassCastException.
    float radius = cornerRadius == null ? 0f : ((FloatAnimatable) cornerRadius).getFloatValue();
    // Corners are clamped so opposite arcs meet but never overlap. Example: size 40×20 with radius
    // 15 gives radius 10.
    float maxRadius = Math.min(halfWidth, halfHeight);
    if (radius > maxRadius) {
      radius = maxRadius;
    }

    PointF position = this.position.getValue();
    // Drawing starts on the right edge just below the top corner and runs clockwise in screen
    // coordinates: right, bottom, left, top.
    path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
    path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
    // Each corner arc sits in a 2r square at that corner. With radius 0 the arcs are skipped and
    // the corners stay sharp.
    if (radius > 0) {
      rect.set(
          position.x + halfWidth - 2 * radius,
          position.y + halfHeight - 2 * radius,
          position.x + halfWidth,
          position.y + halfHeight);
      // With forceMoveTo false, arcTo joins the arc to the current point with a line, keeping the
      // outline continuous.
      path.arcTo(rect, 0, 90, false);
    }
    path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);

    if (radius > 0) {
      rect.set(
          position.x - halfWidth,
          position.y + halfHeight - 2 * radius,
          position.x - halfWidth + 2 * radius,
          position.y + halfHeight);
      path.arcTo(rect, 90, 90, false);
    }
    path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);

    if (radius > 0) {
      rect.set(
          position.x - halfWidth,
          position.y - halfHeight,
          position.x - halfWidth + 2 * radius,
          position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 180, 90, false);
    }
    path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
    if (radius > 0) {
      rect.set(
          position.x + halfWidth - 2 * radius,
          position.y - halfHeight,
          position.x + halfWidth,
          position.y - halfHeight + 2 * radius);
      path.arcTo(rect, 270, 90, false);
    }
    path.close();

    // Merge modifiers run on the finished, closed outline before it is cached.
    pathModifiers.apply(path);
    pathCached = true;
    return path;
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath,
      int depth,
      List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void setValueCallback(T property, ValueCallback2<T> callback) {
    if (property == com.airbnb.lottie.j_2.h) {
      size.setValueCallback((ValueCallback2<PointF>) callback);
    } else if (property == com.airbnb.lottie.j_2.j) {
      position.setValueCallback((ValueCallback2<PointF>) callback);
    } else if (property == com.airbnb.lottie.j_2.i) {
      cornerRadius.setValueCallback((ValueCallback2<Float>) callback);
    }
  }
}
