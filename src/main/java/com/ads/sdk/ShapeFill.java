package com.ads.sdk;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements AnimationContentFactory {
   private final PointKeyframeAnimation2 startValue;
   private final boolean hidden;
   private final KeyframeAnimation gradientColor;
   private final IntegerAccumulatorConfig gradientPosition;
   private final Path.FillType color;
   private final GradientType name;
   private final String fillType;
   private final AnimatableFloatValue opacity;
   private final AnimatableFloatValue alpha;
   private final PointKeyframeAnimation2 endValue;

   public ShapeFill(String fillType, GradientType name, Path.FillType color, KeyframeAnimation gradientColor, IntegerAccumulatorConfig gradientPosition, PointKeyframeAnimation2 startValue, PointKeyframeAnimation2 endValue, AnimatableFloatValue opacity, AnimatableFloatValue alpha, boolean hidden) {
      this.name = name;
      this.color = color;
      this.gradientColor = gradientColor;
      this.gradientPosition = gradientPosition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.fillType = fillType;
      this.opacity = opacity;
      this.alpha = alpha;
      this.hidden = hidden;
   }

   public String getName() {
      return this.fillType;
   }

   public GradientType getColor() {
      return this.name;
   }

   public Path.FillType getFillType() {
      return this.color;
   }

   public KeyframeAnimation getGradientColor() {
      return this.gradientColor;
   }

   public IntegerAccumulatorConfig getGradientPosition() {
      return this.gradientPosition;
   }

   public PointKeyframeAnimation2 getStartValue() {
      return this.startValue;
   }

   public PointKeyframeAnimation2 getEndValue() {
      return this.endValue;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   @Override
   public Content createContent(LottieDrawable drawable, BaseLayer2 layer) {
      return new ShapeFillContent(drawable, layer, this);
   }
}
