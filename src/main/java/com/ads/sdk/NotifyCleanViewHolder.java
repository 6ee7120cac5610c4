package com.ads.sdk;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Row shared by view types 1 and 10; group 1 shows cache junk with a size, group 152 shows a guide
 * card without one.
 */
public class NotifyCleanViewHolder extends ListCardHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView lastTimeView;
    private final TextView titleView;
    private final TextView sizeView;
    private final ImageView iconView;

    public NotifyCleanViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Only this child view receives clicks, so taps elsewhere on the row do nothing here.
        itemView.findViewById(R.id.item_notify_clean).setOnClickListener(this);
        lastTimeView = itemView.findViewById(R.id.item_last_time);
        titleView = itemView.findViewById(R.id.item_main_title);
        sizeView = itemView.findViewById(R.id.item_main_size);
        iconView = itemView.findViewById(R.id.item_icon);
    }

    private JunkItem item;

    @Override
    public void bind(CountProvider countProvider) {
        if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 40643, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(countProvider);
        items.clear();
        if (countProvider != null && countProvider instanceof JunkItem) {
            item = (JunkItem) countProvider;
            if (item != null) {
                // Groups other than 1 and 152 change nothing, so a recycled row keeps its old
                // content.
                if (item.groupId == 1) {

                    // Made visible again because a group-152 bind may have hidden it on this
                    // recycled holder.
                    sizeView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.ic_junk);

                    sizeView.setText(StorageUtils.formatBytes(item.size));
                    titleView.setText(getTitleRes(item.groupId));
                    lastTimeView.setText(R.string.we_chat_cache_rubbish_subtitle_tip);
                } else if (item.groupId == 152) {
                    sizeView.setVisibility(View.GONE);
                    iconView.setImageResource(R.drawable.item_wx_by_contact_img);

                    titleView.setText(R.string.wx_guide_title);
                    // This text size is never reset in the group-1 branch, so it stays after the
                    // holder is reused.
                    lastTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    lastTimeView.setText(R.string.wx_guide_sub_title);
                }

            }

        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40644, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        // Posts the bound item on the default EventBus; item is null if no JunkItem was ever
        // bound.
        EventBus.getDefault().post(new ItemHolder(item));
    }


    /**
     * Returns the same title for every groupId.
     */
    private int getTitleRes(int groupId) {
      return R.string.item_main_cache_junk;
    }
}
