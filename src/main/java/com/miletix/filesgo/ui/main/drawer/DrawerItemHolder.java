package com.miletix.filesgo.ui.main.drawer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.cpu.CpuCooler;

/**
 * Binds a DrawerItem to a row and forwards row taps to the item's listener.
 */
public class DrawerItemHolder extends RemovableViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView nameView;
    private final ImageView iconView;
    private final TextView cpuTempView;
    @Nullable
    private DrawerItem item;
    private CpuCooler cpuInfo;

    public DrawerItemHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.nameView = itemView.findViewById(R.id.name);
        this.iconView = itemView.findViewById(R.id.icon);
        this.cpuTempView = itemView.findViewById(R.id.drawer_item_cpu_temp);
        View root = itemView.findViewById(R.id.root);
        root.setOnClickListener(this);
    }

    @Override
    public void bind(CountProvider object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 42665, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(object);
        // This passes only for null, so a non-DrawerItem object reaches the cast below and throws
        // ClassCastException.
        if (object == null && !(object instanceof DrawerItem)) {
            return;
        }
        DrawerItem item = (DrawerItem) object;
        this.item = item;
        if (this.nameView != null) {
            // An unknown type yields resource id 0, which getString cannot resolve.
            this.nameView.setText(this.context.getString(this.getNameRes(item.type)));
        }
        if (iconView != null) {
            Glide.with(this.context).load(this.getIconRes(this.item.type)).into(this.iconView);
        }

        // Hidden on every bind because holders are recycled; only the CPU cooler row shows it
        // again.
        cpuTempView.setVisibility(View.GONE);
        if (this.item.type == 9) {
            loadCpuTemp();
        }
    }

    /**
     * Fills the temperature badge for the CPU cooler row.
     */
    private void loadCpuTemp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        float cpuTempValue = 0;
        // Any failure reading the temperature leaves it at 0, which keeps the badge hidden.
        try {
            cpuInfo = CpuCooler.getInstance(context);
            cpuTempValue = cpuInfo.getTemp();
        } catch (Exception e) {
        }
        int resid = R.drawable.cpu_overheat_bg_black;
        // Level 1 switches to the overheat background; every other level keeps the black one.
        if (1 == CpuCooler.getTempLevel(context, cpuTempValue)) {
            resid = R.drawable.cpu_overheat_bg;
        }
        // Zero or negative readings are treated as unavailable and not shown.
        if (cpuTempValue > 0) {
            // For example, a reading of 45.5 is shown as "45.5℃".
            String cpuTempStr = cpuTempValue + "℃";
            cpuTempView.setVisibility(View.VISIBLE);
            cpuTempView.setText(cpuTempStr);
            cpuTempView.setBackgroundResource(resid);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42667, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps that arrive before any bind, or on an item without a listener, do nothing.
        if (this.item != null && this.item.listener != null) {
            this.item.listener.onItemClick(this.item);
        }
    }

    private int getNameRes(int type) {
        switch (type) {
            case 1:
                return R.string.junk_files;
            case 10:
                return R.string.junk_memory;
            case 3:
                return R.string.string_app_manager;
            case 4:
                return R.string.string_system_cache;
            case 5:
                return R.string.string_av_full_scan;
            case 6:
                return R.string.string_av_update_db;
            case 7:
                return R.string.string_update;
            case 8:
                return R.string.string_setting;
            case 9:
                return R.string.cpu_cooler;
            case 2:
                return R.string.item_main_notification_title;
            default:
                return 0;
        }
    }

    private int getIconRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_drawer_junk_files;
            case 10:
                return R.drawable.ic_drawer_memory_boost;
            case 3:
                return R.drawable.ic_drawer_app_manager;
            case 4:
                return R.drawable.ic_drawer_clean_system_cache;
            case 5:
                return R.drawable.ic_drawer_full_scan;
            case 6:
                return R.drawable.ic_drawer_virus_defintion_update;
            case 7:
                return R.drawable.ic_drawer_update;
            case 8:
                return R.drawable.ic_drawer_setting;
            case 9:
                return R.drawable.ic_drawer_cpu_cooler;
            case 2:
                return R.drawable.ic_drawer_notifications_cleaner;
            default:
                return 0;
        }
    }

    public interface ItemClickListener {
        void onItemClick(DrawerItem item);
    }
}
