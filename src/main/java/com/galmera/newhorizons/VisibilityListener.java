package com.galmera.newhorizons;

/**
 * Receives true when the view becomes visible and false when it is hidden.
 */
public interface VisibilityListener {
  void onVisibilityChanged(boolean isVisible);
}
