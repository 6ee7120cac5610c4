package org.evvemex.off;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Grows the refresh header while the animation runs.
 */
public class RefreshAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final MaterialRefreshLayout layout;

  public RefreshAnimatorListener(MaterialRefreshLayout layout) {
    this.layout = layout;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12595,
        new Class[]{ValueAnimator.class}, void.class).isSupported) {
      return;
    }
    if (layout.headerView != null) {
      float value = (Float) animation.getAnimatedValue();
      // The scale grows with height and is capped at 1 once the header reaches full headerHeight.
      float scale = layout.limit(1f, value / layout.headerHeight);
      ViewGroup.LayoutParams params = layout.headerView.getLayoutParams();
      // The animated value is a pixel height, cut off to an int.
      params.height = (int) value;
      layout.headerView.setLayoutParams(params);
      ViewCompat.setScaleX(layout.headerView, scale);
      ViewCompat.setScaleY(layout.headerView, scale);
    }
  }
}
