package com.miletix.filesgo.ui.cleaner.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * TextView that draws an expanding, fading circle behind its text while a ripple is active.
 */
public class RippledTextView extends TextView {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The argument is ignored: any call starts the ripple, and passing false does not stop it.
	 */
	public void setAnimator(boolean animator) {
		if (PatchProxy.proxy(new Object[]{new Byte(animator ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42248,
				new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		startRipple();
	}

	/**
	 * Only takes effect before the animator is first built in onDraw; a running ripple keeps its
	 * old delay.
	 */
	public void setDelayTime(long delayTime) {
		this.delayTime = delayTime;
	}

	private long delayTime = 500;

	private final boolean clickable = false;
	private final boolean dimmed = false;
	/**
	 * Alpha is overwritten per frame in onDraw, so only the RGB part of this colour matters.
	 */
	private final int rippleColor = 0x00FFFFFF;

	private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42254,
					new Class[]{Animator.class}, void.class).isSupported) {
				return;
			}
			// Clearing the animator lets the next ripple build a fresh one with the current delay.
			rippling = false;
			animator = null;
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42255,
					new Class[]{Animator.class}, void.class).isSupported) {
				return;
			}
			rippling = false;
			animator = null;
		}
	};

	private Paint paint = null;
	private ValueAnimator animator = null;
	private boolean rippling = false;

	public RippledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RippledTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 42249, new Class[]{Canvas.class},
				void.class).isSupported) {
			return;
		}
		super.onDraw(canvas);
		// The animator is created lazily on the first drawn frame after startRipple, not in
		// startRipple itself.
		if (rippling) {
			if (animator == null) {
				animator = ValueAnimator.ofFloat(0f, 1f);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(1000);
				animator.setRepeatCount(ValueAnimator.INFINITE);
				animator.setStartDelay(delayTime);
				animator.setRepeatMode(ValueAnimator.RESTART);
				animator.addListener(animatorListener);
				animator.start();
			}
			if (paint == null) {
				paint = new Paint();
				paint.setColor(rippleColor);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
			}
			float time = (Float) animator.getAnimatedValue();
			// Fades from half opacity to clear: time 0 gives alpha 127, time 0.5 gives 63, time 1
			// gives 0.
			int alpha = (int) ((float) 255 * 0.5f * (1f - time));
			paint.setAlpha(alpha);
			// Radius grows to 1.2 times half the width, so at time 1 on a 200 px wide view it
			// reaches 120 px and overflows the bounds slightly.
			canvas.drawCircle(getWidth() / 2,
					getHeight() / 2,
					(float) (getWidth() / 2) * time * 1.2f,
					paint);
			// Requests another frame so the circle keeps animating while rippling stays true.
			this.invalidate();
		}
	}

	public void startRipple() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42250, new Class[0], void.class).isSupported) {
			return;
		}
		rippling = true;
		this.invalidate();
	}

	public void stopRipple() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42251, new Class[0], void.class).isSupported) {
			return;
		}
		// Cancelling fires onAnimationCancel, which resets rippling; an animator that is still in
		// its start delay, or not yet built, is stopped here as well.
		rippling = false;
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}
}
