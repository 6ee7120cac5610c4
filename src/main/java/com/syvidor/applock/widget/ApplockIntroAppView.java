package com.syvidor.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.ContextValidator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.LockableApp;
import com.ads.sdk.BatteryAppInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Row showing an app's icon, name and checked state for an LockableApp.
 */
public class ApplockIntroAppView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView icon;

    private TextView nameView;

    private CommonCheckBox checkBox;

    private Context context;

    private LockableApp appInfo;

    public ApplockIntroAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApplockIntroAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34016, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_applock_intro_app, this);
        icon = findViewById(R.id.layout_item_app_img);
        nameView = findViewById(R.id.layout_item_app_name);
        checkBox = findViewById(R.id.layout_item_app_checkbox);

    }


    /**
     * checkBox is null when the layout lacks that id; the check is then ignored.
     */
    private void setChecked(boolean isSelect){
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34017, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (checkBox != null){
            checkBox.setChecked(isSelect);
        }
    }

    private void setTilte(String title){
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 34018, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (nameView != null){
            nameView.setText(title);
        }
    }

    /**
     * Only an LockableApp updates name, check state and appInfo. Any other input keeps the
     * previous appInfo, which the icon load below still uses.
     */
    public void bind(BatteryAppInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 34019, new Class[]{BatteryAppInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (info != null && info instanceof LockableApp){
            LockableApp appLockItem = (LockableApp) info;
            appInfo = appLockItem;
            setTilte(appLockItem.getTitle());
            setChecked(appLockItem.isChecked());
        }

        // Glide.with fails on a destroyed Activity, so the load is skipped unless ContextValidator
        // accepts the context.
        if (context == null || !ContextValidator.isContextValid(context)) {
            return;
        }
        // Only the icon load is skipped when there is no icon view or no bound app.
        if (icon == null || appInfo == null) {
            return;
        }
        ((RequestBuilder) Glide.with(this.context)
                .load(new AppIconModel(appInfo.getPackageName()))
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(icon);
    }
}
