package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * Confirm dialog with a close icon, a left button and a right button that can be held disabled
 * behind a countdown. Instances come only from CommonConfirmBuilder, because the constructor is
 * private.
 */
public class CommonConfirmDialog extends Dialog implements
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
		View.OnClickListener {
	/**
	 * robust change flag, please don't modify it
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private final Context context;

	private CommonConfirmListener listener;

	private TextView titleView;

	private TextView descView;

	private TextView leftButtonView;

	private LinearLayout rightButtonView;

	private TextView rightTextView;

	private TextView rightTimeView;

	private long timeout;

	private long tickInterval;

	private CountDownTimer timer;

	private boolean autoStart;

	private ImageView iconView;

	public interface CommonConfirmListener {

		/**
		 * When click on the right button, the pop-up window closes
		 */
		void onConfirm();

		/**
		 * When click on the left button, the pop-up window closes
		 */
		void onLeftClick();

		/**
		 * Click the close button in the upper right corner
		 * The pop-up window closes
		 */
		void onClose();

		/**
		 * pop up window dismiss, the event when dismiss() is called
		 */
		void onDismissed();
	}

	public static class CommonConfirmBuilder {
		/**
		 * robust change flag, please don't modify it
		 */
		public static ChangeQuickRedirect changeQuickRedirect;

		private final Context context;

		private CharSequence title;

		private CharSequence description;

		private CharSequence leftButtonText;

		private CharSequence rightButtonText;

		private int timeout;

		private CommonConfirmListener listener;

		private boolean autoStart;

		/**
		 * The builder has no setter for timeout, so build() always passes 0 and prepareTimer falls
		 * back to its 3000 ms default.
		 */
		public CommonConfirmBuilder(Context ctx) {
			this.context = ctx;
		}

		public CommonConfirmBuilder setTitle(CharSequence text) {
			this.title = text;
			return this;
		}

		/**
		 * Text is resolved from the context at once, so later changes to the configuration do not
		 * reach a builder that has already been filled.
		 */
		public CommonConfirmBuilder setDescription(int id) {
			PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this,
					changeQuickRedirect, false, 37718, new Class[] { int.class },
					CommonConfirmBuilder.class);
			if (result.isSupported) {
				return (CommonConfirmBuilder) result.result;
			}
			description = context.getText(id);
			return this;
		}

		public CommonConfirmBuilder setLeftButtonText(int id) {
			PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this,
					changeQuickRedirect, false, 37719, new Class[] { int.class },
					CommonConfirmBuilder.class);
			if (result.isSupported) {
				return (CommonConfirmBuilder) result.result;
			}
			leftButtonText = context.getText(id);
			return this;
		}

		public CommonConfirmBuilder setRightButtonText(int id) {
			PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this,
					changeQuickRedirect, false, 37720, new Class[] { int.class },
					CommonConfirmBuilder.class);
			if (result.isSupported) {
				return (CommonConfirmBuilder) result.result;
			}
			rightButtonText = context.getText(id);
			return this;
		}

		public CommonConfirmBuilder setAutoStart(boolean autoStart) {
			this.autoStart = autoStart;
			return this;
		}

		public CommonConfirmBuilder setListener(CommonConfirmListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Order matters: setListener registers the show listener, and onShow starts the countdown
		 * only if autoStart has been set by the time the dialog is shown.
		 */
		public CommonConfirmDialog build() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
					changeQuickRedirect, false, 37721, new Class[0],
					CommonConfirmDialog.class);
			if (result.isSupported) {
				return (CommonConfirmDialog) result.result;
			}
			CommonConfirmDialog dialog = new CommonConfirmDialog(context);
			// A null or empty title or description hides its view; empty button texts keep the
			// layout's default labels.
			dialog.setTitle(title);
			dialog.setDescription(description);
			dialog.setLeftButtonText(leftButtonText);
			dialog.setRightButtonText(rightButtonText);
			dialog.setListener(listener);
			dialog.setAutoStart(autoStart);
			dialog.setTimeout(timeout);
			return dialog;
		}

	}

	/**
	 * The layout is inflated here so the view lookups in initViews are valid before any setter
	 * runs. Tapping outside does not dismiss the dialog.
	 */
	private CommonConfirmDialog(Context context) {
		super(context, com.fennevel.master.R.style.dialog);
		this.setCanceledOnTouchOutside(false);
		setContentView(com.miletix.filesgo.R.layout.layout_common_confirm_dialog);
		this.context = context;
		initViews();
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				37753, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		findViewById(com.dranetix.av.R.id.iv_close).setOnClickListener(this);
		iconView = findViewById(com.albeno.wifi.R.id.iv_icon);
		titleView = findViewById(com.fennevel.master.R.id.tv_title);
		descView = findViewById(com.dranetix.av.R.id.tv_desc);
		leftButtonView = (TextView) findViewById(com.miletix.filesgo.R.id.tv_left_btn);
		rightButtonView = (LinearLayout) findViewById(com.miletix.filesgo.R.id.ll_right_btn);
		rightTextView = (TextView) findViewById(com.dranetix.av.R.id.tv_right_text);
		rightTimeView = (TextView) findViewById(com.miletix.filesgo.R.id.tv_right_time);
	}

	@Override
	public void setTitle(CharSequence title) {
		if (PatchProxy.proxy(new Object[] { title }, this,
				changeQuickRedirect, false, 37754, new Class[] { CharSequence.class },
				Void.TYPE).isSupported) {
			return;
		}
		// A null title counts as empty here and hides the view instead of showing blank text.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}

	private void setDescription(CharSequence description) {
		if (PatchProxy.proxy(new Object[] { description }, this,
				changeQuickRedirect, false, 37755, new Class[] { CharSequence.class },
				Void.TYPE).isSupported) {
			return;
		}
		if (TextUtils.isEmpty(description)) {
			descView.setVisibility(View.GONE);
		} else {
			descView.setVisibility(View.VISIBLE);
			descView.setText(description);
		}
	}

	private void setLeftButtonText(CharSequence leftButtonText) {
		if (PatchProxy.proxy(new Object[] { leftButtonText }, this,
				changeQuickRedirect, false, 37756, new Class[] { CharSequence.class },
				Void.TYPE).isSupported) {
			return;
		}
		// An empty label leaves the layout's text untouched, so a button is never shown with no
		// label.
		if (!TextUtils.isEmpty(leftButtonText)) {
			leftButtonView.setText(leftButtonText);
		}
	}

	private void setRightButtonText(CharSequence rightButtonText) {
		if (PatchProxy.proxy(new Object[] { rightButtonText }, this,
				changeQuickRedirect, false, 37757, new Class[] { CharSequence.class },
				Void.TYPE).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(rightButtonText)) {
			rightTextView.setText(rightButtonText);
		}
	}

	private void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Disables the right button and builds a countdown that enables it again
	 * once it finishes.
	 */
	public void prepareTimer() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				37760, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Zero or a negative value falls back to 3 seconds. Example: timeout 0 gives 30 ticks of
		// 100 ms.
		if (timeout <= 0) {
			timeout = 3000;
		}
		tickInterval = 100;
		rightButtonView
				.setBackgroundResource(com.miletix.filesgo.R.drawable.dialog_btn_delete_disabled);
		// The button stays unclickable until onFinish runs. If the timer is prepared but never
		// started, the button stays disabled.
		rightButtonView.setClickable(false);
		final String timerText = context.getString(com.miletix.filesgo.R.string.wa_clean_dialog_timer_text);
		// Calling this again replaces the reference without cancelling an earlier timer, so both
		// timers may keep running.
		timer = new CountDownTimer(timeout, tickInterval) {
			/**
			 * robust change flag, please don't modify it
			 */
			public ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onTick(long millisUntilFinished) {
				if (PatchProxy.proxy(new Object[] { millisUntilFinished },
						this, changeQuickRedirect, false, 37740,
						new Class[] { long.class }, Void.TYPE).isSupported) {
					return;
				}
				// Integer division drops the fraction, and the +1 keeps the label from showing 0
				// while time remains. Example: 2950 ms shows 3, and 950 ms shows 1.
				int s = (int) (millisUntilFinished / 1000);
				// Locale.US keeps the digits ASCII whatever the device locale is. The resource
				// string must take exactly one integer argument.
				String time = String.format(Locale.US, timerText, s + 1);
				rightTimeView.setText(time);
			}

			@Override
			public void onFinish() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
						false, 37741, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				rightTimeView.setVisibility(View.GONE);
				rightButtonView
						.setBackgroundResource(com.miletix.filesgo.R.drawable.selector_default_solid_btn);
				rightButtonView.setClickable(true);
			}
		};
	}

	public void startTimer() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				37761, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Calling this before prepareTimer does nothing, because timer is still null.
		if (rightTimeView != null && timer != null) {
			rightTimeView.setVisibility(View.VISIBLE);
			timer.start();
		}
	}

	/**
	 * The click, dismiss and show handlers are attached only here. Without this call the buttons
	 * do nothing and the countdown never starts, even with autoStart set.
	 */
	public void setListener(CommonConfirmListener listener) {
		if (PatchProxy.proxy(new Object[] { listener }, this,
				changeQuickRedirect, false, 37762,
				new Class[] { CommonConfirmListener.class }, Void.TYPE).isSupported) {
			return;
		}
		this.listener = listener;
		leftButtonView.setOnClickListener(this);
		rightButtonView.setOnClickListener(this);
		this.setOnDismissListener(this);
		this.setOnShowListener(this);
	}

	private void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
				false, 37763, new Class[] { View.class }, Void.TYPE).isSupported) {
			return;
		}
		int id = v.getId();
		// Each button dismisses the dialog before calling back, so onDismissed reaches the
		// listener before onConfirm, onLeftClick or onClose. The listener's order of calls depends
		// on this.
		if (id == com.miletix.filesgo.R.id.ll_right_btn) {
			dismiss();
			if (listener != null) {
				listener.onConfirm();
			}
		} else if (id == com.miletix.filesgo.R.id.tv_left_btn) {
			dismiss();
			if (listener != null) {
				listener.onLeftClick();
			}
		} else if (id == com.dranetix.av.R.id.iv_close) {
			dismiss();
			if (listener != null) {
				listener.onClose();
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (PatchProxy.proxy(new Object[] { dialog }, this, changeQuickRedirect,
				false, 37764, new Class[] { DialogInterface.class }, Void.TYPE).isSupported) {
			return;
		}
		if (listener != null) {
			listener.onDismissed();
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (PatchProxy.proxy(new Object[] { dialog }, this, changeQuickRedirect,
				false, 37765, new Class[] { DialogInterface.class }, Void.TYPE).isSupported) {
			return;
		}
		// The countdown starts on every show, so a dialog that is shown again locks the right
		// button once more.
		if (autoStart) {
			prepareTimer();
			startTimer();
		}
	}
}
