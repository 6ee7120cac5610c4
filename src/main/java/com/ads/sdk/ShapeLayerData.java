package com.ads.sdk;

import java.util.List;

/**
 * Immutable holder for one layer's properties. createContent turns it into drawable content.
 */
public class ShapeLayerData implements AnimationContentFactory {

  private final String name;
  private final GradientType shapeStyle;
  private final KeyframeAnimation shapeGroup;
  private final IntegerAccumulatorConfig shapeStroke;
  private final PointKeyframeAnimation2 position;
  private final PointKeyframeAnimation2 scale;
  private final AnimatableFloatValue rotation;
  private final ShapeStroke.LineCap capStyle;
  private final ShapeStroke.LineJoin joinStyle;
  private final List<AnimatableFloatValue> keyframes;
  private final AnimatableFloatValue opacity;
  private final float miterLimit;
  private final boolean hidden;

  public ShapeLayerData(String name, GradientType shapeStyle, KeyframeAnimation shapeGroup,
                 IntegerAccumulatorConfig shapeStroke, PointKeyframeAnimation2 position,
                 PointKeyframeAnimation2 scale, AnimatableFloatValue rotation,
                 ShapeStroke.LineCap capStyle, ShapeStroke.LineJoin jointStyle, float miterLimit,
                 List<AnimatableFloatValue> lineDashPattern, AnimatableFloatValue lineDashPatternOffset,
                 boolean hidden) {
    this.name = name;
    this.shapeStyle = shapeStyle;
    this.shapeGroup = shapeGroup;
    this.shapeStroke = shapeStroke;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.capStyle = capStyle;
    this.joinStyle = jointStyle;
    // The constructor arguments are stored under different field names: lineDashPattern goes to
    // keyframes, lineDashPatternOffset goes to opacity, and jointStyle goes to joinStyle. The
    // getters return whatever was passed in those positions.
    this.miterLimit = miterLimit;
    this.keyframes = lineDashPattern;
    this.opacity = lineDashPatternOffset;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public GradientType getShapeStyle() {
    return shapeStyle;
  }

  public KeyframeAnimation getShapeGroup() {
    return shapeGroup;
  }

  public IntegerAccumulatorConfig getShapeStroke() {
    return shapeStroke;
  }

  public PointKeyframeAnimation2 getPosition() {
    return position;
  }

  public PointKeyframeAnimation2 getScale() {
    return scale;
  }

  public AnimatableFloatValue getRotation() {
    return rotation;
  }

  public ShapeStroke.LineCap getCapStyle() {
    return capStyle;
  }

  public ShapeStroke.LineJoin getJoinStyle() {
    return joinStyle;
  }

  /**
   * Returns the list passed as lineDashPattern. It is the same list, not a copy.
   */
  public List<AnimatableFloatValue> getKeyframes() {
    return keyframes;
  }

  /**
   * Returns the value passed as lineDashPatternOffset.
   */
  public AnimatableFloatValue getOpacity() {
    return opacity;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Every call builds a new GradientFillLayer that points back to this object.
   */
  @Override public Content createContent(com.airbnb.lottie.f f, BaseLayer2 l) {
    return new GradientFillLayer(f, l, this);
  }
}
