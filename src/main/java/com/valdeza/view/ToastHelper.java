package com.valdeza.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.ToastUtils;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToastHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ToastTextView contentView;
    private Toast toast;

    public ToastHelper(Context context) {
        // A null context leaves toast null, so showMessage() must not be called on such an
        // instance.
        if (context != null) {
            this.context = context.getApplicationContext();
            initContentView();
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
        }
    }

    public void showMessage(CharSequence msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39532, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null) {
            contentView.setText(msg);
        }
        // The view is set again on every call, and the shared toast instance is reused for each
        // message.
        toast.setView(contentView);
        ToastUtils.showToast(toast);
    }

    private void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The content view is built on the application context, while the toast itself uses the
        // context that was passed in.
        contentView = new ToastTextView(context);
    }

    public class ToastTextView extends FrameLayout {
        private final TextView label;

        public ToastTextView(Context context) {
            super(context);
            float toastTopMargin = 0.1f;
            // The top margin is 10% of the screen height, so a 2000 px tall screen gives 200 px.
            int margin = (int) (context.getResources().getDisplayMetrics().heightPixels * toastTopMargin);

            RelativeLayout container = new RelativeLayout(context);
            LayoutParams lp0 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp0.setMargins(0, margin, 0, 0);
            container.setLayoutParams(lp0);
            container.setBackgroundResource(R.drawable.shape_bg_white_corner_2);
            container.setPadding(DeviceUtils.dp2px(context, 24), DeviceUtils.dp2px(context, 18),
                    DeviceUtils.dp2px(context, 24), DeviceUtils.dp2px(context, 18));
            label = new TextView(context);
            RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(labelLp);
            label.setTextColor(getResources().getColor(R.color.color_blue));
            label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            container.addView(label);
            addView(container);
        }

        public void setText(CharSequence text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 39448, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                return;
            }
            if (label != null) {
                label.setText(text);
            }
        }
    }
}
