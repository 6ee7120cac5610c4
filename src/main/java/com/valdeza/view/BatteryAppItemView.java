package com.valdeza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.syvidor.applock.widget.CommonCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * List row showing an app icon, name, checkbox and date, built from layout_item_app.
 */
public class BatteryAppItemView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView image;
    private TextView name;
    private CommonCheckBox checkBox;
    private TextView date;


    public BatteryAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BatteryAppItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from both constructors; fields stay null if the layout lacks an id, which is why the
     * setters check for null.
     */
    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39545, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        inflate(context, R.layout.layout_item_app, this);
        this.image = (ImageView) findViewById(R.id.layout_item_app_img);
        this.name = (TextView) findViewById(R.id.layout_item_app_name);
        this.checkBox = (CommonCheckBox) findViewById(R.id.layout_item_app_checkbox);
        this.date = (TextView) findViewById(R.id.tv_date);
    }

    /**
     * Exposed directly so callers can load the icon themselves.
     */
    public ImageView getImage() {
        return this.image;
    }

    public void setName(CharSequence appName) {
        if (PatchProxy.proxy(new Object[]{appName}, this, changeQuickRedirect, false, 39546, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.name != null) {
            this.name.setText(appName);
        }
    }

    public TextView getName() {
        return this.name;
    }

    /**
     * A boolean is boxed as a Byte 1 or 0 for the patch hook while its declared type stays
     * boolean.
     */
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39547, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.checkBox != null) {
            this.checkBox.setChecked(checked);
        }
    }

    /**
     * Ignored silently when the layout has no tv_date view.
     */
    public void setTv_date(String dateText) {
        if (PatchProxy.proxy(new Object[]{dateText}, this, changeQuickRedirect, false, 39548, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.date != null) {
            this.date.setText(dateText);
        }
    }
}
