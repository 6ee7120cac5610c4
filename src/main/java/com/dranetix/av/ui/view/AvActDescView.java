package com.dranetix.av.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One line of text behind a fixed "- " prefix.
 */
public class AvActDescView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView prefixText;
    private TextView contentText;

    public AvActDescView(Context context) {
        super(context);
        initView(context);
    }

    public AvActDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AvActDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32416, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        inflate(context, R.layout.layout_antivirus_act_desc, this);
        prefixText = findViewById(R.id.av_act_desc_text_pre);
        contentText = findViewById(R.id.av_act_desc_text);
    }

    /**
     * Resets the prefix on every call. The null checks cover views whose initView was taken over
     * by a patch, leaving the fields unset.
     */
    public void setText(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 32417, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (prefixText != null) {
            prefixText.setText("- ");
        }
        if (contentText != null) {
            contentText.setText(desc);
        }
    }
}
