package com.syvidor.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义开启指引 - 基础单元
 */
public class StepNumberView extends RelativeLayout {
    /**
     * When changeQuickRedirect is set and claims a call, PatchProxy returns its result and
     * initView returns early, so the inflate below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView stepImage;
    private TextView stepText;

    public StepNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StepNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33879, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Inflates with this view as the root, so the layout's children become direct children
        // here and the lookups below can find them.
        inflate(context, R.layout.layout_setp_number_view, this);
        stepImage = findViewById(R.id.stepview_img);
        stepText = findViewById(R.id.stepview_text);
    }
}
