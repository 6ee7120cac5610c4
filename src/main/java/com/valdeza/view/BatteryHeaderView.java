package com.valdeza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Header card with icon, title and description; clicks on the tips button are reported and
 * forwarded to the callback.
 */
public class BatteryHeaderView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View contentView;
    private TipsCallback callback;
    private ImageView icon;
    private TextView title;
    private TextView desc;

    public interface TipsCallback {
        void onTipsClick();
    }

    public BatteryHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public BatteryHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39561, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent so the layout params set below replace the root's own.
        this.contentView = inflate(context, R.layout.layout_battery_header, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; gravity 16 centres vertically.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 16;
        this.contentView.setLayoutParams(layoutParams);
        addView(this.contentView);
        this.icon = (ImageView) findViewById(R.id.layout_battery_header_img);
        this.title = (TextView) findViewById(R.id.layout_battery_header_title);
        this.desc = (TextView) findViewById(R.id.layout_battery_header_desc);
        findViewById(R.id.battery_header_tips_btn).setOnClickListener(this);
    }

    /**
     * Passing null turns clicks into a stats report only.
     */
    public void setCallback(TipsCallback tipsCallback) {
        this.callback = tipsCallback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39565, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the tips button reacts; other views routed here are ignored.
        if (view.getId() == R.id.battery_header_tips_btn) {
            StatsReporter.reportNameContainerSource("PowerSavePage", "I Know It", null);
            if (this.callback != null) {
                this.callback.onTipsClick();
            }
        }
    }
}
