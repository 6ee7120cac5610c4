package com.syvidor.applock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.LauncherAnimUtils;
import com.ads.sdk.CountDownStore;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.IconBytesProvider;
import com.ads.sdk.PackageIconProvider;
import com.syvidor.applock.R;
import com.syvidor.applock.utils.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Circular countdown overlay: a progress ring, an icon and a seconds label stacked in a centered
 * container, with the remaining time saved through CountDownStore so a later start() resumes it.
 */
public class AppLockCountDownView extends RelativeLayout {

	public static ChangeQuickRedirect changeQuickRedirect;

	private RelativeLayout container;

	private RoundProgressBar progressBar;

	private ImageView iconView;

	private TextView countText;

	private Context context;

	private int remainingSeconds;

	private int screenHeight;

	private CountDownCallback callback;

	private PackageIconLoader imageLoader;

	private IconBytesProvider imageLoadCallback;

	private String iconUrl;

	private CountDownTimer timer;

	private boolean cancelled;

	public AppLockCountDownView(final Context context, final AttributeSet attrs,
                                final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AppLockCountDownView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AppLockCountDownView(final Context context) {
		super(context);
		init(context);
	}

	private void init(final Context context) {
		// When an installed patch reports the call as supported, it has already run and the body
		// here is skipped; the same guard opens every method below.
		if (PatchProxy.proxy(new Object[]{context}, this,
				changeQuickRedirect, false, 34465, new Class[]{(Context.class)},
				Void.TYPE).isSupported) {
			return;
		}
		this.context = context;
		final DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		// Only the height is kept; start() drops the container in from a quarter of this above its
		// resting place.
		this.screenHeight = dm.heightPixels;
		this.imageLoader = PackageIconLoader.getInstance(context);
		this.imageLoadCallback = new PackageIconProvider();
		initViews(context);
	}

	private void initViews(final Context context) {
		if (com.meituan.robust.PatchProxy.proxy(new Object[]{context}, this,
				changeQuickRedirect, false, 34466, new Class[]{Context.class},
				Void.TYPE).isSupported) {
			return;
		}
		this.container = new RelativeLayout(context);
		final int containerSize = (int) context.getResources().getDimension(R.dimen.round_progress_size);
		LayoutParams containerParams = new LayoutParams(containerSize, containerSize);
		containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.container.setLayoutParams(containerParams);

		this.progressBar = new RoundProgressBar(context);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.progressBar.setLayoutParams(params);
		this.progressBar.setCricleColor(Color.parseColor("#00000000"));
		this.progressBar.setCricleProgressColor(Color.parseColor("#99ffffff"));
		this.progressBar.setRoundWidth(UiUtils.dpToPx(context, 5.0f));
		// The ring counts in tenths of a second, so 300 is a full 30-second countdown, matching
		// the 100 ms tick in startTimer().
		this.progressBar.setMax(300);
		this.progressBar.setProgress(300);
		this.container.addView(this.progressBar);

		this.iconView = new ImageView(context);
		int iconSize = (int) context.getResources().getDimension(R.dimen.unlock_icon_size);
		LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
		iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.iconView.setLayoutParams(iconParams);
		// Shown until start() loads iconUrl, and kept when no icon URL was set.
		this.iconView.setImageResource(R.drawable.image_applock_lock_2);
		this.iconView.setAlpha(0.5f);
		this.container.addView(this.iconView);

		this.countText = new TextView(context);
		final RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsText.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.countText.setLayoutParams(paramsText);
		this.countText.setTextColor(Color.WHITE);
		this.countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		this.countText.setTypeface(this.countText.getTypeface(), Typeface.BOLD);
		this.container.addView(this.countText);

		this.addView(this.container);
	}

	public void setIcon(final String imgUrl) {
		this.iconUrl = imgUrl;
	}

	public void setCallback(final CountDownCallback callback) {
		this.callback = callback;
	}

	private void setProgress(final int progress) {
		if (com.meituan.robust.PatchProxy.proxy(new Object[]{(Integer) progress}, this,
				changeQuickRedirect, false, 34467, new Class[]{Integer.TYPE},
				Void.TYPE).isSupported) {
			return;
		}
		if (this.progressBar != null) {
			this.progressBar.setProgress(progress);
		}
	}

	public void start() {
		if (com.meituan.robust.PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 34468, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		cancelled = false;
		// A value above zero means a countdown was saved earlier and has time left, so it resumes
		// without the drop-in animation.
		final long elapsedMillis = CountDownStore.getRemainingMillis(this.context);
		this.countText.setVisibility(View.VISIBLE);
		if (this.iconUrl != null) {
			this.imageLoader.displayImage(this.iconView, this.iconUrl, null, this.imageLoadCallback);
		}
		// The ring is reset to full even on resume, and the first tick redraws it at the real
		// remaining time.
		this.setProgress(300);
		if (elapsedMillis > 0L) {
			// resume a countdown that was interrupted earlier
			this.startTimer((int) elapsedMillis);
		}
		else {
			final ObjectAnimator inAnim = LauncherAnimUtils.createAnimatorByName(
					this.container, "translationY", (float) (-(this.screenHeight / 4)), 0.0f);
			inAnim.setDuration(1000L);
			inAnim.setInterpolator(new BounceInterpolator());
			final AnimatorListenerAdapter animListener = new AnimatorListenerAdapter() {

				public ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onAnimationStart(final Animator animation) {
					if (com.meituan.robust.PatchProxy.proxy(new Object[]{animation}, this,
							changeQuickRedirect, false, 34032, new Class[]{Animator.class},
							Void.TYPE).isSupported) {
						return;
					}
					super.onAnimationStart(animation);
					// Shows the full 30 seconds during the drop-in, before the timer begins
					// ticking.
					AppLockCountDownView.this.countText.setText(String.valueOf(30));
				}

				@Override
				public void onAnimationEnd(final Animator animation) {
					if (com.meituan.robust.PatchProxy.proxy(new Object[]{animation}, this,
							changeQuickRedirect, false, 34033, new Class[]{Animator.class},
							Void.TYPE).isSupported) {
						return;
					}
					super.onAnimationEnd(animation);
					AppLockCountDownView.this.startTimer(30000);
				}
			};
			inAnim.addListener(animListener);
			inAnim.start();
		}
	}

	private void startTimer(int millis) {
		if (com.meituan.robust.PatchProxy.proxy(new Object[]{(Integer) millis}, this,
				changeQuickRedirect, false, 34469, new Class[]{Integer.TYPE},
				Void.TYPE).isSupported) {
			return;
		}
		// Caps any saved value at 30 seconds, so both the label and the ring stay within their 30
		// s and 300 ranges.
		millis = Math.min(millis, 30000);
		this.remainingSeconds = millis / 1000;
		// Saves the starting time right away, so an interruption before the first tick can still
		// be resumed.
		this.scheduleAlarm();
		// stop() may run while the drop-in animation is playing; this keeps its end from starting
		// a timer anyway.
		if (cancelled) return;
		this.timer = new CountDownTimer((long) millis, 100L) {

			public ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onTick(final long millisUntilFinished) {
				if (com.meituan.robust.PatchProxy.proxy(new Object[]{millisUntilFinished}, this,
						changeQuickRedirect, false, 34108, new Class[]{Long.TYPE},
						Void.TYPE).isSupported) {
					return;
				}
				AppLockCountDownView.this.remainingSeconds = (int) (millisUntilFinished / 1000L);
				// Rounds up for display: with 2,400 ms left, remainingSeconds is 2 but the label
				// reads 3, so it never shows 0 while time remains.
				final String text = String.valueOf(AppLockCountDownView.this.remainingSeconds + 1);
				AppLockCountDownView.this.countText.setText(text);
				// 2,400 ms left gives progress 24 of 300.
				AppLockCountDownView.this.setProgress((int) (millisUntilFinished / 100L));
			}

			@Override
			public void onFinish() {
				if (com.meituan.robust.PatchProxy.proxy(new Object[0], this,
						changeQuickRedirect, false, 34109, new Class[0],
						Void.TYPE).isSupported) {
					return;
				}
				AppLockCountDownView.this.remainingSeconds = 0;
				// Clearing the stored time makes the next start() run the full animated countdown
				// instead of resuming.
				CountDownStore.clearRemaining(AppLockCountDownView.this.context);
				if (AppLockCountDownView.this.callback != null) {
					AppLockCountDownView.this.callback.onCountdownFinished();
				}
			}
		};
		this.timer.start();
	}

	public void stop() {
		if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34470,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Set before the null check so a stop during the drop-in animation still blocks the timer
		// that onAnimationEnd would start.
		cancelled = true;
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
			// Saves the time left at cancel so the next start() picks it up.
			this.scheduleAlarm();
		}
	}

	public void scheduleAlarm() {
		if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34471,
				new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (this.remainingSeconds > 0) {
			// Saves one second more than remainingSeconds, the same rounding as the label: 2 whole
			// seconds left are stored as 3,000 ms.
			CountDownStore.saveRemainingMillis(this.context, (this.remainingSeconds + 1) * 1000);
		}
		else {
			// Zero left clears the stored value, so the next start() begins fresh.
			CountDownStore.clearRemaining(this.context);
		}
	}

	public interface CountDownCallback {
		void onCountdownFinished();
	}
}
