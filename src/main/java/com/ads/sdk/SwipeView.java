package com.ads.sdk;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for a swipeable container that exposes a first and second view, an index and an offset.
 * createUpdateListener builds an animator listener for the given offset.
 */
public interface SwipeView {

	void reset();

	void onTouch(MotionEvent event);

	void bindViews(SwipeBinding binding, View oldView, View newView);

	void setListener(SwipeListener listener);

	void setEnabled(boolean enable);

	boolean isEnabled();
	
	void scrollTo(int x, int y);

	void setPadding(int left, int top, int right, int bottom);

	void setSize(int width, int height);

	void setOffset(int offset);

	void setIndex(int index);

	int getIndex();

	ValueAnimator.AnimatorUpdateListener createUpdateListener(final int offset);

	View getFirstView();

	View getSecondView();

	int getHeight();

	ViewGroup.LayoutParams getLayoutParams();

	boolean isAnimating();
	
}
