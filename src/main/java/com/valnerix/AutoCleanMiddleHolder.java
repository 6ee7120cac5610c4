package com.valnerix;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.RemovableViewHolder;
import com.ads.sdk.CountProvider;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows three rubbish categories as bars. Rows are filled by list position, not by category, so
 * the first row shows whichever entry sorts largest.
 */
public class AutoCleanMiddleHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RubbishFileList categories;
    private final TextView cacheSizeText;
    private final ImageView cacheIcon;
    private final TextView adSizeText;
    private final ImageView adIcon;
    private final TextView apkSizeText;
    private final ImageView apkIcon;
    private final ProgressBar cacheProgress;
    private final TextView cacheTitle;
    private final ProgressBar adProgress;
    private final TextView adTitle;
    private final ProgressBar apkProgress;
    private final TextView apkTitle;
    private final Context context;
    /**
     * Size of the first entry. With the list sorted largest first, it is the 100% mark for all
     * three bars.
     */
    private long maxSize;

    public AutoCleanMiddleHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.cacheSizeText = (TextView) itemView.findViewById(R.id.item_auto_clean_middle_cache);
        this.adSizeText = (TextView) itemView.findViewById(R.id.item_auto_clean_middle_ad);
        this.apkSizeText = (TextView) itemView.findViewById(R.id.item_auto_clean_middle_apk);
        this.cacheProgress = (ProgressBar) itemView.findViewById(R.id.pb_cache);
        this.apkProgress = (ProgressBar) itemView.findViewById(R.id.pb_apk);
        this.adProgress = (ProgressBar) itemView.findViewById(R.id.pb_ad);
        this.cacheTitle = (TextView) itemView.findViewById(R.id.item_text_desc_cache);
        this.apkTitle = (TextView) itemView.findViewById(R.id.item_text_desc_apk);
        this.adTitle = (TextView) itemView.findViewById(R.id.item_text_desc_ad);
        this.cacheIcon = (ImageView) itemView.findViewById(R.id.item_auto_clean_img_cache);
        this.apkIcon = (ImageView) itemView.findViewById(R.id.item_auto_clean_img_apk);
        this.adIcon = (ImageView) itemView.findViewById(R.id.item_auto_clean_img_ad);
        // Default titles, replaced by each entry's path once bind runs.
        this.cacheTitle.setText(" 缓存垃圾");
        this.apkTitle.setText(" 卸载残留");
        this.adTitle.setText(" 广告垃圾");
    }

    @Override // com.ads.sdk.RemovableViewHolder
    public void bind(CountProvider data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 44754, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(data);
        if (data == null) {
            return;
        }
        // data must be a RubbishFileList; any other CountProvider fails this cast.
        this.categories = (RubbishFileList) data;
        for (int i = 0; i < this.categories.files.size(); i++) {
            RubbishFileList.RubbishFileInfo info = this.categories.files.get(i);
            String mSize = StorageUtils.formatBytes(info.size);
            if (i == 0) {
                this.maxSize = info.size;
                TextView textView = this.cacheTitle;
                textView.setText(info.path);
                this.cacheIcon.setImageResource(info.count);
                this.cacheSizeText.setText(mSize);
                // A zero size leaves the bar untouched. Entries are sorted largest first, so a
                // zero first entry means all sizes are zero and maxSize is never 0 when divided.
                if (info.size != 0) {
                    this.cacheProgress.setMax(100);
                    // Percent of the largest, raised to a floor of 10 so small categories stay
                    // visible. For example, 15 MB against 200 MB gives 7, which is shown as 10.
                    int progress = (int) (((((double) info.size) * 1.0d) / ((double) this.maxSize)) * 100.0d);
                    if (progress < 10) {
                        this.cacheProgress.setProgress(10);
                    } else {
                        this.cacheProgress.setProgress(progress);
                    }
                }
            } else if (i == 1) {
                TextView textView2 = this.apkTitle;
                textView2.setText(info.path);
                this.apkIcon.setImageResource(info.count);
                this.apkSizeText.setText(mSize);
                if (info.size != 0) {
                    this.apkProgress.setMax(100);
                    int progress2 = (int) (((((double) info.size) * 1.0d) / ((double) this.maxSize)) * 100.0d);
                    if (progress2 < 10) {
                        this.apkProgress.setProgress(10);
                    } else {
                        this.apkProgress.setProgress(progress2);
                    }
                }
            } else {
                // Every index past 1 lands on the ad row; the activity always supplies exactly
                // three entries.
                TextView textView3 = this.adTitle;
                textView3.setText(info.path);
                this.adIcon.setImageResource(info.count);
                this.adSizeText.setText(mSize);
                if (info.size != 0) {
                    this.adProgress.setMax(100);
                    int progress3 = (int) (((((double) info.size) * 1.0d) / ((double) this.maxSize)) * 100.0d);
                    if (progress3 < 10) {
                        this.adProgress.setProgress(10);
                    } else {
                        this.adProgress.setProgress(progress3);
                    }
                }
            }
        }
    }
}
