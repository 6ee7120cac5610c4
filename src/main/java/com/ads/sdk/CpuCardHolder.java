package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.talleren.lib.cpu.CpuCooler;

import java.util.Locale;

/**
 * Binds a CpuItem and shows the current temperature in the subtitle.
 */
public class CpuCardHolder extends HomeItemViewHolder implements View.OnClickListener {


    private CpuCooler cpuMonitor;
    private CpuItem cpuItem;

    public CpuCardHolder(Context context,View itemView) {
        super(context,itemView);
    }

    @Override
    public void bind(CountProvider item) {
        super.bind(item);
        // Anything that is not a CpuItem returns early, so cpuItem keeps its last value.
        if (item == null || !(item instanceof CpuItem)) {
            return;
        }
        this.cpuItem = (CpuItem)item;

        // The selected layout shows only the top icon and text. It never reads a temperature.
        if (isSelected()) {
            bindTopItem(R.drawable.home_mid_cpu, R.string.notify_perm_cpu_text);
        } else {
            bindTitleIcon(R.string.cool_down, R.string.notify_perm_cpu_text, R.drawable.home_list_cpu);

            // The cooler is fetched once and reused. If it is null, the subtitle keeps the text
            // set by bindTitleIcon.
            if (this.cpuMonitor == null) {
                this.cpuMonitor = CpuCooler.getInstance(AppContext.appContext);
                if (this.cpuMonitor == null) {
                    return;
                }
            }
            float temp = this.cpuMonitor.getTemp();
            // Zero or negative readings are treated as unavailable, and a fallback string is
            // shown.
            if (temp <= 0) {
                subtitleView.setText(context.getString(R.string.down_cpu_temp));
            } else {
                // For example, 42.5 becomes "42.5℃" and is inserted into the formatted string.
                String string = (temp) + "℃";
                subtitleView.setText(String.format(Locale.US, context.getString(R.string.string_cputemp), string));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Acts on the last CpuItem bound. The click is dropped if there is none or it has no
        // listener.
        if (this.cpuItem != null && this.cpuItem.listener != null) {
            this.cpuItem.listener.onItemClick(cpuItem);
        }
    }
}
