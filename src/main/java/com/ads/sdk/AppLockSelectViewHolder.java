package com.ads.sdk;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseViewHolder;
import com.syvidor.applock.R;
import com.syvidor.applock.widget.CommonCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One app row with icon, name and checkbox. A tap anywhere on the row flips the app's selection.
 */
public class AppLockSelectViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LockableApp app;
    private final Context context;
    private CommonCheckBox checkbox;
    private ImageView icon;
    private AppItem item;
    private TextView name;

    public interface ItemSelectListener {
        void onItemSelected(LockableApp app);
    }

    public AppLockSelectViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        if (itemView != null) {
            this.icon = (ImageView) itemView.findViewById(R.id.layout_item_app_img);
            this.name = (TextView) itemView.findViewById(R.id.layout_item_app_name);
            this.checkbox = (CommonCheckBox) itemView.findViewById(R.id.layout_item_app_checkbox);
        }
        // Unlike the lookups above, this runs outside the null check.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Object o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 34020, new Class[]{Object.class}, Void.TYPE).isSupported && o != null && (o instanceof AppItem)) {
            this.item = (AppItem) o;
            this.app = this.item.app;
            updateViews();
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34021, new Class[]{View.class}, Void.TYPE).isSupported && this.item != null && this.item.listener != null && this.app != null) {
            // The selection is flipped before the listener is notified. The checkbox is not
            // redrawn here, so it updates only when the holder is bound again.
            this.item.app.setSelected(!this.item.app.isSelected());
            this.item.listener.onItemSelected(this.app);
        }
    }

    /**
     * The Boolean is boxed as a Byte for the patch proxy. A value of 1 means true.
     */
    private void setChecked(boolean bool) {
        if (!PatchProxy.proxy(new Object[]{new Byte(bool ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34022, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.checkbox != null) {
            this.checkbox.setChecked(bool);
        }
    }

    private void setName(String appName) {
        if (!PatchProxy.proxy(new Object[]{appName}, this, changeQuickRedirect, false, 34023, new Class[]{String.class}, Void.TYPE).isSupported && this.name != null) {
            this.name.setText(appName);
        }
    }

    /**
     * Name and check state are set only when an app is present. The icon is loaded by package
     * name.
     */
    private void updateViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34024, new Class[0], Void.TYPE).isSupported) {
            if (this.app != null) {
                setName(this.app.getAppName());
                setChecked(this.app.isSelected());
            }
            // The image is loaded only for a valid context, so it is not started for a finished
            // screen.
            if (this.context != null && ContextValidator.isContextValid(this.context) && this.icon != null) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(new AppIconModel(this.app.getPackageName())).diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.into(this.icon);
            }
        }
    }
}
