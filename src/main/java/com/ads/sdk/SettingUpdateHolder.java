package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.renbezo.UpdateSdk;

/**
 * Update row. Taps are handed to the bound item's listener.
 */
public class SettingUpdateHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView currentVersionView;
    private UpdateListItem item;
    private final TextView nameView;
    private final TextView newInfoView;

    public interface UpdateClickListener {
        void onItemClick(UpdateListItem updateListItem);
    }

    private int getTitleResId() {
        return com.dranetix.av.R.string.app_update;
    }

    public SettingUpdateHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        nameView = itemView.findViewById(com.miletix.filesgo.R.id.name);
        newInfoView = itemView.findViewById(com.miletix.filesgo.R.id.new_info);
        currentVersionView = itemView.findViewById(com.miletix.filesgo.R.id.current_version);
        itemView.findViewById(com.kwad.sdk.R.id.root).setOnClickListener(this);
    }

    @Override
    public void bind(CountProvider item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41092, new Class[]{CardItem.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);
        if (item == null && !(item instanceof UpdateListItem)) {
            return;
        }
        this.item = (UpdateListItem) item;
        if (this.nameView != null) {
            String name = this.context.getResources().getString(getTitleResId());
            this.nameView.setText(name);
        }
        if (this.newInfoView != null) {
            // The new-info view is shown only while UpdateSdk.canShow returns true.
            this.newInfoView.setVisibility(UpdateSdk.canShow(this.context) ? View.VISIBLE : View.GONE);
        }
        if (this.currentVersionView != null) {
            // The text comes from AppContext.getProcessName. If that is null or empty, the view is
            // hidden. This return is the last step, so nothing else is skipped.
            String processName = AppContext.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                this.currentVersionView.setVisibility(View.GONE);
                return;
            }
            this.currentVersionView.setVisibility(View.VISIBLE);
            this.currentVersionView.setText(this.context.getString(com.dranetix.av.R.string.current_version, new Object[]{processName}));
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41093, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // item stays null until bind has run, and its listener may be null. In either case the tap
        // does nothing.
        if (this.item != null && this.item.listener != null) {
            this.item.listener.onItemClick(this.item);
        }
    }
}
