package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.ui.views.RippledTextView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.zenlenix.utils.StorageVolumeUtil;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Junk-files result card. Only the button, not the whole row, responds to clicks.
 */
public class JunkResultHolder extends BaseStickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView titleView;
    private final TextView contentView;
    private final RippledTextView buttonView;
    private final ImageView centerPhotoView;
    private final Context context;
    private ResultCard result;

    public JunkResultHolder(Context context, View view) {
        super(view);
        this.context = context;
        titleView = view.findViewById(com.miletix.filesgo.R.id.common_result_text_title);
        contentView = view.findViewById(com.miletix.filesgo.R.id.common_result_text_content);
        buttonView = view.findViewById(com.miletix.filesgo.R.id.item_common_result_new_btn);
        centerPhotoView = view.findViewById(com.miletix.filesgo.R.id.common_result_center_phone);
        buttonView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40264, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // This check matters only if the listener is attached to more views. Today only the button
        // uses it.
        if (v.getId() == com.miletix.filesgo.R.id.item_common_result_new_btn) {
            if (result != null && result.listener != null) {
                result.listener.onItemClick(result);
            }
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40265, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || !(data instanceof ResultCard)) {
            return;
        }
        result = (ResultCard) data;

        titleView.setText(context.getString(com.miletix.filesgo.R.string.junk_files));
        // Glide is called only with a valid context. Loading into a destroyed activity's context
        // would fail.
        if (context != null && ContextValidator.isContextValid(context) && centerPhotoView != null) {
            Glide.with(context).load(Integer.valueOf(com.miletix.filesgo.R.drawable.result_rubbish_img)).into(centerPhotoView);
        }
        contentView.setText(context.getString(com.miletix.filesgo.R.string.result_rubbish_scanclean_card));
        buttonView.setText(context.getString(com.miletix.filesgo.R.string.string_clean_now));
        // The ripple is started on every bind, then given a 1300 ms delay.
        buttonView.start();
        buttonView.setDelayTime(1300L);
        long lastTime = CleanTimePrefs.getLastCleanTime(context, -1L);
        // The value -1 is the default returned when no last-clean time is stored. In that case the
        // "never cleaned" text replaces the default content.
        if (lastTime == -1L) {
            contentView.setText(context.getString(com.miletix.filesgo.R.string.result_rubbish_never_card));
        }
        StorageVolumeUtil.VolumeInfo volume = null;
        // Any failure to read the external volume is swallowed, and the earlier text is kept.
        try {
            volume = StorageVolumeUtil.getExternalVolume(context);
        } catch (Exception ignored) {
        }
        if (volume != null && volume.stat != null) {
            long used = volume.stat.totalBytes - volume.stat.availableBytes;
            long total = volume.stat.totalBytes;
            // A zero total is skipped to avoid dividing by zero.
            if (total != 0) {
                // This threshold is a fraction; the default 0.8 means 80% used. The other junk
                // card reads its threshold as a percentage instead.
                float percent = PropertyUtils.getFloat("common_result_priority.prop", "storage_used_percent", 0.8f);
                boolean enough = ((float) used / total) >= percent;
                // The displayed number is 100 * percent as a float. The default shows "80.0" in
                // red, not "80".
                String text = String.format(Locale.US, context.getString(com.miletix.filesgo.R.string.result_rubbish_haverubbish_card), "<font color='#ED5A5A'>" + 100 * percent + "</font>");
                if (enough) {
                    contentView.setText(Html.fromHtml(text));
                }
            }
        }
    }
}
