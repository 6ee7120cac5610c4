package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.miletix.filesgo.R;
import com.syvidor.applock.widget.CommonCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 微信语音分组的视图
 */
public class VoiceGroupViewHolder extends GroupViewHolder {
    /**
     * Binds a group header: title, item count, expand arrow and group check state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView dateText;
    private final TextView countText;
    private final CommonCheckBox checkBox;
    private final ImageView arrowIcon;
    private final GroupListener listener;
    private final Context context;
    private VoiceGroup group;

    public VoiceGroupViewHolder(Context context, View rootView, GroupListener listener) {
        super(context, rootView);
        this.context = context;
        this.listener = listener;
        RelativeLayout rootLayout = rootView.findViewById(R.id.rl_root);
        dateText = rootView.findViewById(R.id.tv_date);
        countText = rootView.findViewById(R.id.tv_num);
        arrowIcon = rootView.findViewById(R.id.item_group_arrow);
        checkBox = rootView.findViewById(R.id.item_group_checkbox);
        // A tap on the header row goes to the listener as an arrow click, which handles expanding
        // or collapsing.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40633, new Class[]{View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                if (VoiceGroupViewHolder.this.listener != null) {
                    // Uses the group from the latest bindGroup; it is null until the first bind.
                    VoiceGroupViewHolder.this.listener.onGroupArrowClick(group);
                }
            }
        });
        //checkBox选中监听
        checkBox.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40625, new Class[]{View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                if (VoiceGroupViewHolder.this.listener != null) {
                    VoiceGroupViewHolder.this.listener.onGroupCheckClick(group);
                }
            }
        });
    }

    @Override
    public void bind(BaseGroup parentViewHolder, int groupIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parentViewHolder, new Integer(groupIndex)}, this, changeQuickRedirect, false, 40634, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Only VoiceGroup parents are bound; anything else leaves the views unchanged.
        if (parentViewHolder == null || !(parentViewHolder instanceof VoiceGroup)) {
            return;
        }
        this.group = (VoiceGroup) parentViewHolder;
        if (dateText != null) {
            dateText.setText(group.title);
        }
        if (countText != null && group.items != null) {
            // The count is passed as a string into the format resource.
            countText.setText(context.getString(R.string.string_voice_num, "" + group.items.size()));
        }
        // Group expansion is stored in VoiceGroup.selected.
        if (group.isExpanded()) {
            arrowIcon.setImageResource(R.drawable.ic_list_arrow_up);
        } else {
            arrowIcon.setImageResource(R.drawable.ic_list_arrow_down);
        }
        if (checkBox != null) {
            // 101 unchecked, 102 checked, 103 partly checked; this value is kept by
            // VoiceGroup.refreshSortState.
            switch (group.state) {
                case 101:
                    checkBox.setChecked(false);
                    break;
                case 102:
                    checkBox.setChecked(true);
                    checkBox.setType(CommonCheckBox.CheckType.CHECK);
                    break;
                case 103:
                    checkBox.setChecked(true);
                    checkBox.setType(CommonCheckBox.CheckType.PARTLY_CHECK);
                    break;
            }
        }
    }

    /**
     * 相关的点击事件监听
     */
    public interface GroupListener {
        void onGroupArrowClick(VoiceGroup group);

        void onGroupCheckClick(VoiceGroup group);
    }
}
