package com.ads.sdk;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * Builds a star or polygon path from animated values and caches it until any of those values
 * changes.
 */
public class PolystarContent
    implements CacheCleanable, PathContent, BaseKeyframeAnimation.AnimationListener {
  /**
   * Scale factors for bezier handle length, multiplied by radius and roundness; star and polygon
   * use different factors.
   */
  private static final float POLYSTAR_MAGIC_NUMBER = 0.47829f;
  private static final float POLYGON_MAGIC_NUMBER = 0.25f;

  private final Path path = new Path();
  private final String name;
  private final com.airbnb.lottie.f drawable;
  private final PolystarShape.PolystarType type;
  private final boolean hidden;
  private final BaseKeyframeAnimation<?, Float> points;
  private final BaseKeyframeAnimation<?, PointF> position;
  private final BaseKeyframeAnimation<?, Float> rotation;
  private final BaseKeyframeAnimation<?, Float> innerRadius;
  private final BaseKeyframeAnimation<?, Float> outerRadius;
  private final BaseKeyframeAnimation<?, Float> innerRoundness;
  private final BaseKeyframeAnimation<?, Float> outerRoundness;

  private ShapeContentGroup pathModifiers = new ShapeContentGroup();
  private boolean pathCached;

  public PolystarContent(
      com.airbnb.lottie.f drawable, BaseLayer2 layer, PolystarShape polystarShape) {
    this.drawable = drawable;
    name = polystarShape.getName();
    type = polystarShape.getType();
    hidden = polystarShape.isHidden();
    points = polystarShape.getPoints().createAnimation();
    position = polystarShape.getPosition().createAnimation();
    rotation = polystarShape.getRotation().createAnimation();
    outerRadius = polystarShape.getOuterRadius().createAnimation();
    outerRoundness = polystarShape.getOuterRoundedness().createAnimation();
    // Inner radius and roundness exist only for stars. For polygons they stay null, so any use
    // must check the type or null.
    if (type == PolystarShape.PolystarType.STAR) {
      innerRadius = polystarShape.getInnerRadius().createAnimation();
      innerRoundness = polystarShape.getInnerRoundedness().createAnimation();
    } else {
      innerRadius = null;
      innerRoundness = null;
    }

    layer.addAnimation(points);
    layer.addAnimation(position);
    layer.addAnimation(rotation);
    layer.addAnimation(outerRadius);
    layer.addAnimation(outerRoundness);

    if (type == PolystarShape.PolystarType.STAR) {
      layer.addAnimation(innerRadius);
      layer.addAnimation(innerRoundness);
    }

    points.addUpdateListener(this);
    position.addUpdateListener(this);
    rotation.addUpdateListener(this);
    outerRadius.addUpdateListener(this);
    outerRoundness.addUpdateListener(this);

    if (type == PolystarShape.PolystarType.STAR) {
      innerRadius.addUpdateListener(this);
      innerRoundness.addUpdateListener(this);
    }
  }

  @Override
  public void onValueChanged() {
    // Any animation tick drops the cached path and asks the drawable to redraw.
    invalidatePath();
  }

  private void invalidatePath() {
    pathCached = false;
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only SIMULTANEOUSLY merge paths that come before this content modify its path. Registering
    // as their listener makes their changes invalidate the cache too.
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

    // Reset comes before the hidden check, so a hidden shape returns an empty path, which is also
    // cached.
    path.reset();

    if (hidden) {
      pathCached = true;
      return path;
    }

    switch (type) {
      case STAR:
        addStar();
        break;
      case POLYGON:
        addPolygon();
        break;
    }
    path.close();

    // Modifiers run on the finished, closed path.
    pathModifiers.apply(path);
    pathCached = true;
    return path;
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Add the star path. All points are computed relative to 0,0 and then shifted by the
   * position. A fractional number of points ends the star with a partial point.
   */
  private void addStar() {
    double currentAngle = 0;
    if (rotation != null) {
      currentAngle = rotation.getValue().floatValue();
    }
    // We need to subtract 90 degrees to get the first point to fall on the top of
    // the canvas.
    currentAngle += -90;
    currentAngle = Math.toRadians(currentAngle);

    float numPoints = points.getValue().floatValue();

    // Example: 5 points give 72 degrees per point, and each outer-to-inner step turns half of
    // that, 36 degrees.
    float anglePerPoint = (float) ((2 * Math.PI) / numPoints);

    // Outer angle is half of the angle per point.
    float halfAnglePerPoint = anglePerPoint / 2.0f;
    // The fractional part of the number of points.
    float partialPointAmount = numPoints - (int) numPoints;
    // With 5.5 points the fraction is 0.5 and the half angle is about 32.7 degrees. The start
    // rotates by 32.7 × 0.5, about 16.4 degrees, to centre the star.
    if (partialPointAmount != 0) {
      currentAngle += halfAnglePerPoint * (1f - partialPointAmount);
    }

    float outerRadius = this.outerRadius.getValue().floatValue();
    // This is never null here, because addStar runs only for STAR.
    float innerRadius = this.innerRadius.getValue().floatValue();

    float innerRoundedness = 0;
    if (this.innerRoundness != null) {
      // Roundness arrives as a percentage, so 50 becomes 0.5.
      innerRoundedness = this.innerRoundness.getValue().floatValue() / 100f;
    }
    float outerRoundedness = 0;
    if (outerRoundness != null) {
      outerRoundedness = this.outerRoundness.getValue().floatValue() / 100f;
    }

    float x;
    float y;
    float previousX;
    float previousY;
    float partialPointRadius;

    if (partialPointAmount != 0) {
      // The partial point sits between the inner and outer radius. For inner 10, outer 20 and
      // fraction 0.5 the radius is 15.
      partialPointRadius = (outerRadius - innerRadius) * partialPointAmount + innerRadius;
      x = (float) (partialPointRadius * Math.cos(currentAngle));
      y = (float) (partialPointRadius * Math.sin(currentAngle));
      path.moveTo(x, y);
      currentAngle += anglePerPoint * partialPointAmount / 2f;
    } else {
      x = (float) (outerRadius * Math.cos(currentAngle));
      y = (float) (outerRadius * Math.sin(currentAngle));
      path.moveTo(x, y);
      currentAngle += halfAnglePerPoint;
      partialPointRadius = 0;
    }

    // True means the line will go outward. False means the line will go inward.
    boolean longSegment = false;
    // There are two vertices per point, rounded up so a partial point still gets its pair.
    // Example: 5.5 points give 12 iterations.
    double numPointsInt = Math.ceil(numPoints) * 2;
    for (int i = 0; i < numPointsInt; i++) {
      // Alternate between the outer and the inner radius.
      float radius = longSegment ? outerRadius : innerRadius;
      // The angle step is applied after drawing, so this vertex uses the angle left by the
      // previous iteration.
      float dTheta = halfAnglePerPoint;

      // Don't use the full half angle for the segment before the partial point.
      if (partialPointRadius != 0 && i == numPointsInt - 2) {
        dTheta = anglePerPoint * partialPointAmount / 2f;
      }

      // The last point of a partial star lands on the partial point radius.
      if (partialPointRadius != 0 && i == numPointsInt - 1) {
        radius = partialPointRadius;
      }

      // Keep track of the previous x and y.
      previousX = x;
      previousY = y;

      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      // With no roundness at either radius, plain lines are drawn and no handles are computed.
      if (innerRoundedness == 0 && outerRoundedness == 0) {
        path.lineTo(x, y);
      } else {
        // Calculate the foci of the inPoint and outPoint.
        float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);

        float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        // When the segment goes outward the previous vertex is inner, so cp1 takes the inner
        // values and cp2 the outer.
        float cp1Roundedness = longSegment ? innerRoundedness : outerRoundedness;
        float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
        float cp1Radius = longSegment ? innerRadius : outerRadius;
        float cp2Radius = longSegment ? outerRadius : innerRadius;

        float cp1x = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dx;
        float cp1y = cp1Radius * cp1Roundedness * POLYSTAR_MAGIC_NUMBER * cp1Dy;
        float cp2x = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dx;
        float cp2y = cp2Radius * cp2Roundedness * POLYSTAR_MAGIC_NUMBER * cp2Dy;

        // The first and last segments touch the partial point, so their handles shrink by the same
        // fraction.
        if (partialPointAmount != 0) {
          if (i == 0) {
            cp1x *= partialPointAmount;
            cp1y *= partialPointAmount;
          } else if (i == numPointsInt - 1) {
            cp2x *= partialPointAmount;
            cp2y *= partialPointAmount;
          }
        }
        path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
      }

      currentAngle += dTheta;
      longSegment = !longSegment;
    }

    // Finally, add the position of the star.
    PointF position = this.position.getValue();
    // The shape is built around 0,0 and only moved to its position at the end.
    path.offset(position.x, position.y);
    path.close();
  }

  /**
   * Add the polygon path.
   */
  private void addPolygon() {
    // Polygons ignore any fraction of the point count. With 0 points the loop never runs and only
    // the start point is added.
    int points = (int) Math.floor(this.points.getValue().floatValue());
    double currentAngle = 0;
    if (rotation != null) {
      currentAngle = rotation.getValue().floatValue();
    }
    // We need to subtract 90 degrees to get the first point to fall on the top of
    // the canvas.
    currentAngle += -90;
    currentAngle = Math.toRadians(currentAngle);

    float roundedness = outerRoundness.getValue().floatValue() / 100f;
    float radius = outerRadius.getValue().floatValue();
    float x = (float) (radius * Math.cos(currentAngle));
    float y = (float) (radius * Math.sin(currentAngle));
    path.moveTo(x, y);

    // Example: 6 points give 60 degrees per vertex, and the last iteration lands back on the start
    // point.
    double anglePerPoint = (float) (2 * Math.PI / points);
    // The start vertex is already placed by moveTo, so the angle advances before the loop.
    currentAngle += anglePerPoint;
    double numPoints = Math.ceil(points);
    for (int i = 0; i < numPoints; i++) {
      float previousX = x;
      float previousY = y;
      x = (float) (radius * Math.cos(currentAngle));
      y = (float) (radius * Math.sin(currentAngle));

      if (roundedness != 0) {
        // Calculate the foci of the inPoint and outPoint.
        float cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2f);
        float cp1Dx = (float) Math.cos(cp1Theta);
        float cp1Dy = (float) Math.sin(cp1Theta);

        float cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2f);
        float cp2Dx = (float) Math.cos(cp2Theta);
        float cp2Dy = (float) Math.sin(cp2Theta);

        // Handle length example: radius 100 at 50% roundness gives 100 × 0.5 × 0.25 = 12.5.
        float cpLength = radius * roundedness * POLYGON_MAGIC_NUMBER;
        path.cubicTo(
            previousX - cp1Dx * cpLength,
            previousY - cp1Dy * cpLength,
            x + cp2Dx * cpLength,
            y + cp2Dy * cpLength,
            x,
            y);
      } else {
        path.lineTo(x, y);
      }

      currentAngle += anglePerPoint;
    }

    // Finally, add the position of the poly.
    PointF position = this.position.getValue();
    path.offset(position.x, position.y);
    path.close();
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
    if (property == com.airbnb.lottie.j_2.s) {
      points.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == com.airbnb.lottie.j_2.t) {
      rotation.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == com.airbnb.lottie.j_2.j) {
      position.setValueCallback((ValueCallback2<PointF>) callback);
    } else if (property == com.airbnb.lottie.j_2.u && innerRadius != null) {
      innerRadius.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == com.airbnb.lottie.j_2.v) {
      outerRadius.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == com.airbnb.lottie.j_2.w && innerRoundness != null) {
      innerRoundness.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == com.airbnb.lottie.j_2.x) {
      outerRoundness.setValueCallback((ValueCallback2<Float>) callback);
    }
  }
}
