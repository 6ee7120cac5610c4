package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.soldenor.view.TextProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Progress dialog that the back key cannot cancel; the only way out is the close icon or dismiss()
 * from code.
 */
public class CompressProgressDialog extends Dialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	/**
	 * robust change flag, please don't modify it
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private final Context context;

	private CompressProgressListener listener;

	private TextView messageView;

	private TextProgressBar progressBar;

	/**
	 * No setter for the listener appears in this class, so listener stays null and its callbacks
	 * are skipped.
	 */
	public interface CompressProgressListener {

		/**
		 * Called when the dialog is dismissed or closed
		 */
		void onCancel();
	}

	public CompressProgressDialog(Context context) {
		super(context, com.fennevel.master.R.style.dialog);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		setContentView(com.miletix.filesgo.R.layout.layout_compress_progress_dialog);
		this.context = context;
		initViews();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (PatchProxy.proxy(new Object[] { dialog }, this, changeQuickRedirect,
				false, 37747, new Class[] { DialogInterface.class }, Void.TYPE).isSupported) {
			return;
		}
		if (listener != null) {
			listener.onCancel();
		}
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				37748, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		findViewById(com.dranetix.av.R.id.iv_close).setOnClickListener(this);
		messageView = findViewById(com.dranetix.av.R.id.tv_desc);
		progressBar = findViewById(com.miletix.filesgo.R.id.tpb_progress);
		// The dismiss listener is registered here, so every dismiss, including one made from code,
		// reports onCancel.
		this.setOnDismissListener(this);
	}

	public void setMessage(String message) {
		if (PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect,
				false, 37749, new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		messageView.setText(message);
	}

	public void setMaxProgress(int max) {
		if (PatchProxy.proxy(new Object[] { max }, this, changeQuickRedirect,
				false, 37750, new Class[] { int.class }, Void.TYPE).isSupported) {
			return;
		}
		progressBar.setMaxProgress(max);
	}

	public void updateProgress(int progress, String progressText) {
		if (PatchProxy.proxy(new Object[] { progress, progressText }, this,
				changeQuickRedirect, false, 37751,
				new Class[] { int.class, String.class }, Void.TYPE).isSupported) {
			return;
		}
		progressBar.setProgressAndText(progress, progressText);
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
				false, 37752, new Class[] { View.class }, Void.TYPE).isSupported) {
			return;
		}
		int id = v.getId();
		if (id == com.dranetix.av.R.id.iv_close) {
			// The dismiss fires onDismiss, which already calls onCancel, so closing with the icon
			// reports onCancel twice.
			dismiss();
			if (listener != null) {
				listener.onCancel();
			}
		}
	}
}
