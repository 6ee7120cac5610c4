package com.ads.sdk;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.ui.views.CommonSwitchButton;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.utils.ApkLabelLoader;
import com.zenlenix.utils.DefaultLabelCallback;
import com.zenlenix.utils.TextSetter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Binds one app row: name, icon, switch state and an optional shade overlay, and forwards clicks
 * to the item's listener.
 */
public class NotificationCleanChildHolder extends ChildViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented by the screen that owns the list; isShaded decides whether rows are shown
     * dimmed.
     */
    public interface ChildClickListener {
        void onChildClick(NotificationCleanChildHolder holder, NotificationCleanItem item);

        boolean isShaded();
    }

    private TextView appNameView;
    private ImageView appIconView;
    private CommonSwitchButton switchButton;
    private View shade;
    private final ApkLabelLoader appNameHelper;
    private NotificationCleanItem item;

    private final TextSetter titleCallback;

    public NotificationCleanChildHolder(Context ctx, View itemView) {
        super(ctx, itemView);
        // A null itemView leaves all view fields null; every later use checks them before touching
        // them.
        if (itemView != null) {
            appNameView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.nc_setting_child_app_name);
            appIconView = (ImageView) itemView.findViewById(com.miletix.filesgo.R.id.nc_setting_child_app_icon);
            switchButton = (CommonSwitchButton) itemView.findViewById(com.miletix.filesgo.R.id.nc_setting_child_SwitchButton);
            shade = itemView.findViewById(com.miletix.filesgo.R.id.nc_setting_child_shade);
        }
        appNameHelper = ApkLabelLoader.getInstance(ctx);

        // The label loads asynchronously, so this callback writes the resolved label back into
        // whichever item is bound when it arrives.
        titleCallback = new DefaultLabelCallback() {

            @Override
            public void setText(TextView titleView, CharSequence title) {

                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{titleView, title}, this, changeQuickRedirect, false, 38563, new Class[]{TextView.class, CharSequence.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
                super.setText(titleView, title);
                // The holder may already be rebound to another item when the label arrives; the
                // title goes to the current item.
                if (item != null) {
                    // The cast assumes the loader delivers a String; any other CharSequence type
                    // would throw here.
                    item.title = (String) title;
                }
            }
        };
    }

    @Override
    public void bind(BaseGroup parent, BaseItem data, int adapterPosition, int childPosition) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, data, new Integer(adapterPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 38566, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Data of any other type is ignored, leaving the previous binding in place.
        if (parent != null && data != null && (data instanceof NotificationCleanItem)) {
            item = (NotificationCleanItem) data;
            if (itemView != null) {
                itemView.setOnClickListener(this);
            }

            if (appNameHelper != null) {
                appNameHelper.load(appNameView, item.packageName, titleCallback);
            }

            // Glide is only called with a context that is still valid, so no image load starts for
            // a finished activity.
            if (context != null && ContextValidator.isContextValid(context)) {
                if (appIconView != null) {
                    ((RequestBuilder) Glide.with(context).load(new AppIconModel(item.packageName)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(appIconView);
                }
            }
            if (switchButton != null) {
                // false applies the state without animation, so recycled rows do not visibly flip
                // while scrolling.
                switchButton.setCheckedState(item.checked, false);
            }
            // With no listener the shade keeps whatever visibility it had from the previous
            // binding.
            if (shade != null && item.listener != null) {
                if (item.listener.isShaded()) {
                    shade.setVisibility(View.VISIBLE);
                } else {
                    shade.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setChecked(boolean check) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38567, new Class[]{Boolean.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (item != null) {
            item.checked = check;
        }
        if (switchButton != null) {
            // true animates the switch here, since this is a user-driven change.
            switchButton.setCheckedState(check, true);
        }
        // item is dereferenced here without the null check used above, so this method must only
        // run after bind.
        StatsReporter.reportCheckedItem(item.packageName, "Notification Clean Setting", check);
        StatsReporter.reportListAction(context,"Notification Clean Setting",(check?"Add":"Remove"),item.packageName,"NotificationCleanSettingPage");

    }

    @Override
    public void onClick(View v) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38568, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Clicks before bind, or on a row without a name view or listener, are dropped.
        if (item != null && item.listener != null && appNameView != null) {
            item.listener.onChildClick(this, item);
        }
    }
}
