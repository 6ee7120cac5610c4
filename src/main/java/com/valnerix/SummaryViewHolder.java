package com.valnerix;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 汇总项
 */
public class SummaryViewHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView rubbishSizeView;
    private final TextView memoryBoostView;
    private final TextView batteryView;
    SummaryItem summary;

    public SummaryViewHolder(Context context, View view) {
        super(view);
        rubbishSizeView = view.findViewById(R.id.text_rubbish_size);
        memoryBoostView = view.findViewById(R.id.memory_boost_size);
        batteryView = view.findViewById(R.id.battery_size);
    }

    @Override
    public void bind(CountProvider data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                44824, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }

        super.bind(data);
        if (data == null) return;
        // The cast assumes only SummaryItem reaches this holder.
        summary = (SummaryItem) data;

        if (rubbishSizeView != null) {
            String rubbishSizeDesc = StorageUtils.formatBytes(summary.rubbishSize);
            rubbishSizeView.setText(rubbishSizeDesc);
        }

        if (memoryBoostView != null) {
            // At 0% the compound drawables are removed. They are never put back here, so a
            // recycled view stays without them after its value becomes nonzero.
            if (summary.memoryPercent == 0) {
                memoryBoostView.setCompoundDrawables(null, null, null, null);
            }
            // The value is shown as a whole percent, so 35 becomes "35%".
            String text = summary.memoryPercent + "%";
            memoryBoostView.setText(text);

        }

        if (batteryView != null) {
            // Same rule as memory: at zero the icon is removed and not restored.
            if (summary.batteryPercent == 0) {
                batteryView.setCompoundDrawables(null, null, null, null);
            }
            String text = summary.batteryPercent + "%";
            batteryView.setText(text);
        }

    }
}
