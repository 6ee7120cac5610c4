package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Confirm dialog for compressing video, with no countdown. Its right button is enabled as soon as
 * the views are set up. Instances come only from CompressVideoConfirmBuilder.
 */
public class CompressVideoConfirmDialog extends Dialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	/**
	 * robust change flag, please don't modify it
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private final Context context;

	private CompressVideoConfirmListener listener;

	private TextView descView;

	private TextView leftButtonView;

	private LinearLayout rightButtonView;

	private TextView rightTextView;

	private long timeout;

	public interface CompressVideoConfirmListener {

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

	public static class CompressVideoConfirmBuilder {
		/**
		 * robust change flag, please don't modify it
		 */
		public static ChangeQuickRedirect changeQuickRedirect;

		private final Context context;

		/**
		 * Nothing in the builder sets title or timeout, so build() passes null and 0.
		 */
		private CharSequence title;

		private CharSequence description;

		private CharSequence leftButtonText;

		private CharSequence rightButtonText;

		private int timeout;

		private CompressVideoConfirmListener listener;

		public CompressVideoConfirmBuilder(Context ctx) {
			this.context = ctx;
		}

		public CompressVideoConfirmBuilder setDescription(int id) {
			PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this,
					changeQuickRedirect, false, 37743, new Class[] { int.class },
					CompressVideoConfirmBuilder.class);
			if (result.isSupported) {
				return (CompressVideoConfirmBuilder) result.result;
			}
			description = context.getText(id);
			return this;
		}

		public CompressVideoConfirmBuilder setLeftButtonText(int id) {
			PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this,
					changeQuickRedirect, false, 37744, new Class[] { int.class },
					CompressVideoConfirmBuilder.class);
			if (result.isSupported) {
				return (CompressVideoConfirmBuilder) result.result;
			}
			leftButtonText = context.getText(id);
			return this;
		}

		public CompressVideoConfirmBuilder setRightButtonText(int id) {
			PatchProxyResult result = PatchProxy.proxy(new Object[] { id }, this,
					changeQuickRedirect, false, 37745, new Class[] { int.class },
					CompressVideoConfirmBuilder.class);
			if (result.isSupported) {
				return (CompressVideoConfirmBuilder) result.result;
			}
			rightButtonText = context.getText(id);
			return this;
		}

		public CompressVideoConfirmBuilder setListener(
				CompressVideoConfirmListener listener) {
			this.listener = listener;
			return this;
		}

		public CompressVideoConfirmDialog build() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
					changeQuickRedirect, false, 37746, new Class[0],
					CompressVideoConfirmDialog.class);
			if (result.isSupported) {
				return (CompressVideoConfirmDialog) result.result;
			}
			// The title is set through Dialog.setTitle, which this class does not override, so the
			// layout shows no title.
			CompressVideoConfirmDialog dialog = new CompressVideoConfirmDialog(
					context);
			dialog.setTitle(title);
			dialog.setDescription(description);
			dialog.setLeftButtonText(leftButtonText);
			dialog.setRightButtonText(rightButtonText);
			dialog.setListener(listener);
			// The stored timeout is not read anywhere in this class.
			dialog.setTimeout(timeout);
			return dialog;
		}

	}

	/**
	 * The content view is set before initViews, because findViewById returns null until then.
	 * Tapping outside does not dismiss the dialog.
	 */
	private CompressVideoConfirmDialog(Context context) {
		super(context, com.fennevel.master.R.style.dialog);
		this.setCanceledOnTouchOutside(false);
		setContentView(com.miletix.filesgo.R.layout.layout_compress_video_confirm_dialog);
		this.context = context;
		initViews();
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				37722, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		findViewById(com.dranetix.av.R.id.iv_close).setOnClickListener(this);
		descView = findViewById(com.dranetix.av.R.id.tv_desc);
		leftButtonView = (TextView) findViewById(com.miletix.filesgo.R.id.tv_left_btn);
		rightButtonView = (LinearLayout) findViewById(com.miletix.filesgo.R.id.ll_right_btn);
		rightTextView = (TextView) findViewById(com.dranetix.av.R.id.tv_right_text);
		// The right button is given its enabled look and made clickable here, because this dialog
		// has no timer to unlock it.
		rightButtonView
				.setBackgroundResource(com.miletix.filesgo.R.drawable.color_main_round_4);
		rightButtonView.setClickable(true);
	}

	private void setDescription(CharSequence description) {
		if (PatchProxy.proxy(new Object[] { description }, this,
				changeQuickRedirect, false, 37723, new Class[] { CharSequence.class },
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
				changeQuickRedirect, false, 37724, new Class[] { CharSequence.class },
				Void.TYPE).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(leftButtonText)) {
			leftButtonView.setText(leftButtonText);
		}
	}

	private void setRightButtonText(CharSequence rightButtonText) {
		if (PatchProxy.proxy(new Object[] { rightButtonText }, this,
				changeQuickRedirect, false, 37725, new Class[] { CharSequence.class },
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
	 * Button clicks and the dismiss callback are wired only here. If this is never called, the
	 * left and right buttons stay inert, but the close icon set in initViews still dismisses the
	 * dialog.
	 */
	public void setListener(CompressVideoConfirmListener listener) {
		if (PatchProxy.proxy(new Object[] { listener }, this,
				changeQuickRedirect, false, 37726,
				new Class[] { CompressVideoConfirmListener.class }, Void.TYPE).isSupported) {
			return;
		}
		this.listener = listener;
		leftButtonView.setOnClickListener(this);
		rightButtonView.setOnClickListener(this);
		this.setOnDismissListener(this);
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
				false, 37727, new Class[] { View.class }, Void.TYPE).isSupported) {
			return;
		}
		int id = v.getId();
		// The dialog is dismissed first, so onDismissed is delivered before the callback for the
		// button that was pressed.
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
				false, 37728, new Class[] { DialogInterface.class }, Void.TYPE).isSupported) {
			return;
		}
		if (listener != null) {
			listener.onDismissed();
		}
	}
}
