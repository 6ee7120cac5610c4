package com.ads.sdk;

/**
 * Gradient shapes: linear or radial.
 */
public enum GradientType {
    LINEAR,
    RADIAL
}
