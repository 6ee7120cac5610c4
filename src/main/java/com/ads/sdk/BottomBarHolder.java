package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.CleanStatsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Footer showing how many days the app has been used and the total amount cleaned.
 */
public class BottomBarHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BottomBarData bottomItem;
    private final Context context;
    private final boolean pending = false;
    private final TextView startTimeView;
    private final TextView totalSizeView;

    public BottomBarHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.startTimeView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.bottom_start_time);
        this.totalSizeView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.bottom_total_size);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42812, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // This condition can never be true, so a null or foreign provider reaches the cast. A
        // foreign type throws, and null is stored.
        if (provider == null && provider instanceof BottomBarData) {
            return;
        }
        this.bottomItem = (BottomBarData) provider;
        if (this.context != null) {
            String[] cleanTotalText = CleanStatsUtils.getCleanTotalText(AppContext.getApplication());
            // The use-day count is converted to a string before formatting, and the resource text
            // is parsed as HTML.
            this.startTimeView.setText(Html.fromHtml(this.context.getString(com.miletix.filesgo.R.string.main_bottom_total_time, "" + CleanStatsUtils.getUseDays(AppContext.getAppContext()))));
            // The clean total arrives as two parts, value then unit, and is joined without a
            // separator.
            this.totalSizeView.setText(Html.fromHtml(this.context.getString(com.miletix.filesgo.R.string.main_bottom_total_size, cleanTotalText[0] + cleanTotalText[1])));
        }
    }
}
