package com.ads.sdk;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

/**
 * Settings for a filled shape layer. It creates the FillContent that draws them.
 */
public class SolidShapeFill implements AnimationContentFactory
{
  private final AnimatableColorValue color;
  private final boolean fillEnabled;
  /**
   * The fill rule decides which parts of overlapping paths are filled.
   */
  private final Path.FillType fillType;
  private final boolean hidden;
  private final IntegerAccumulatorConfig opacity;
  private final String name;


  public SolidShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColorValue color, IntegerAccumulatorConfig opacity, boolean hidden)
  {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  public AnimatableColorValue getColor()
  {
    return this.color;
  }

  public String getName()
  {
    return this.name;
  }

  public IntegerAccumulatorConfig getOpacity()
  {
    return this.opacity;
  }

  public Path.FillType getFillType()
  {
    return this.fillType;
  }

  public boolean isHidden() {
    return this.hidden;
  }

  @Override
  public Content createContent(LottieDrawable drawable, BaseLayer2 layer)
  {
    // A new content object is made for each layer, so per-layer state is not shared.
    return new FillContent(drawable, layer, this);
  }

  @Override
  public String toString() {
    // The color is always printed as empty.
    return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
  }
}
