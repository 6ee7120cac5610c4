// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: the error
// view of a content page: a tip and a retry button, shown by a(true) and hidden by a(false).
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPErrorView extends LinearLayout {
    private final TextView tip;
    private final Button retry;

    public DPErrorView(Context context) {
        this(context, null);
    }

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tip = new TextView(context);
        tip.setText("Network error");
        retry = new Button(context);
        retry.setText("Retry");
        addView(tip);
        addView(retry);
        setVisibility(GONE);
    }

    public void a(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    public void setTipColor(int color) {
        tip.setTextColor(color);
    }

    public void setBtnTvColor(int color) {
        retry.setTextColor(color);
    }

    public void setBtnBackground(int drawable) {
        retry.setBackgroundResource(drawable);
    }
}
