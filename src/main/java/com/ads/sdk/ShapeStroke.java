package com.ads.sdk;

import android.graphics.Paint;

import java.util.List;

/**
 * Model class for stroke paint option.
 */
public class ShapeStroke implements AnimationContentFactory {
  private final String name;
  private final AnimatableFloatValue offset;
  private final List<AnimatableFloatValue> dashPattern;
  private final IntegerAccumulatorConfig opacity;
  private final AnimatableColorValue color;
  private final AnimatableFloatValue width;
  private final boolean hidden;
  private final LineCap capType;
  private final LineJoin joinType;
  private final float miterLimit;

  /**
   * In the parameter list, color comes before opacity and lineDashPattern before them both, unlike
   * the field order. Callers must pass them in parameter order.
   */
  public ShapeStroke(String name, AnimatableFloatValue offset,
      List<AnimatableFloatValue> lineDashPattern, AnimatableColorValue color,
      IntegerAccumulatorConfig opacity, AnimatableFloatValue width, LineCap capType, LineJoin joinType,
      float miterLimit, boolean hidden) {
    this.name = name;
    this.width = width;
    this.dashPattern = lineDashPattern;
    this.color = color;
    this.opacity = opacity;
    this.offset = offset;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.hidden = hidden;
  }

  @Override public Content createContent(com.airbnb.lottie.f drawable,
      BaseLayer2 layer) {
    // Every call builds a new content object for the given drawable and layer. Nothing is cached
    // here.
    return new StrokeContent(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public AnimatableColorValue getColor() {
    return color;
  }

  public IntegerAccumulatorConfig getOpacity() {
    return opacity;
  }

  public AnimatableFloatValue getOffset() {
    return offset;
  }

  public List<AnimatableFloatValue> getLineDashPattern() {
    return dashPattern;
  }

  public AnimatableFloatValue getWidth() {
    return width;
  }

  public LineCap getCapType() {
    return capType;
  }

  public LineJoin getJoinType() {
    return joinType;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  public boolean isHidden() {
    return hidden;
  }

  public enum LineCap {
    BUTT,
    ROUND,
    UNKNOWN;

    /**
     * UNKNOWN, and any constant added without its own case, maps to Paint.Cap.SQUARE.
     */
    public Paint.Cap toPaintCap() {
      switch (this) {
        case BUTT:
          return Paint.Cap.BUTT;
        case ROUND:
          return Paint.Cap.ROUND;
        case UNKNOWN:
        default:
          return Paint.Cap.SQUARE;
      }
    }
  }

  public enum LineJoin {
    MITER,
    ROUND,
    BEVEL;

    /**
     * Every current constant has a case. The default branch returns null only for constants added
     * later, so callers may get null.
     */
    public Paint.Join toPaintJoin() {
      switch (this) {
        case BEVEL:
          return Paint.Join.BEVEL;
        case MITER:
          return Paint.Join.MITER;
        case ROUND:
          return Paint.Join.ROUND;
        default:
          return null;
      }
    }
  }
}
