/*
 * Renders the header row for one group in an expandable list of running processes: a title
 * formatted with the group's count, a description, an arrow placed just after the title text, and
 * a tri-state checkbox. bind stores the group and its position. toggleGroupSelection later reports
 * that position through the group's listener, and updateArrowPosition reuses the stored group to
 * measure the title. The checkbox state comes from how many of the group's processes are in
 * unstoppedProcesses compared with allProcesses.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.utils.DeviceUtils;
import com.syvidor.applock.widget.CommonCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.notification.nc.view.ArrowView;

import java.util.Locale;

public class BatteryGroupViewHolder extends BaseGroupViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CommonCheckBox checkBox;
    private ProcessGroupItem group;
    /**
     * Position of the bound group, or -1 until bind runs; passed back to the listener as
     * groupPosition.
     */
    private int selectedIndex = -1;
    private final ArrowView arrowView;
    private final TextView descView;
    private final TextView titleView;
    /**
     * Pixel gap (34dp converted for the screen density) added after the measured title width to
     * place the arrow.
     */
    private int arrowBaseMargin = 0;
    private final Context context;

    /**
     * Callback held by the group item; checked is the new state and groupType is the group's
     * getType value.
     */
    public interface OnGroupToggleListener {
        void onToggle(boolean checked, int groupPosition, int groupType);
    }

    public BatteryGroupViewHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        titleView = itemView.findViewById(com.miletix.filesgo.R.id.battery_item_group_title);
        descView = itemView.findViewById(com.miletix.filesgo.R.id.battery_item_group_desc);
        arrowView = itemView.findViewById(com.miletix.filesgo.R.id.battery_item_group_arrow);
        checkBox = itemView.findViewById(com.miletix.filesgo.R.id.battery_item_group_checkbox);
        arrowBaseMargin = DeviceUtils.dp2px(context, 34.0f);
    }

    @Override
    public void bind(Object item, int groupPosition) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(groupPosition)}, this, changeQuickRedirect, false, 39648, new Class[]{Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(groupPosition)}, this, changeQuickRedirect, false, 39648, new Class[]{Object.class, Integer.TYPE}, Void.TYPE);
        } else if (item != null && (item instanceof ProcessGroupItem)) {
            this.group = (ProcessGroupItem) item;
            this.selectedIndex = groupPosition;
            String tip;
            String desc;
            String suggestion = context.getResources()
                    .getString(com.miletix.filesgo.R.string.memory_boost_app_suggestion);
            switch (group.getType()) {
                case 1:
                    tip = context.getResources()
                            .getString(com.miletix.filesgo.R.string.string_battery_item_group_title_unrecommend);
                    desc = suggestion + context.getResources()
                            .getString(com.miletix.filesgo.R.string.memory_boost_app_suggestion_keep);
                    break;
                case 2:
                    tip = context.getResources()
                            .getString(com.miletix.filesgo.R.string.string_battery_item_group_unstop_apps);
                    desc = suggestion + context.getResources().getString(com.dranetix.av.R.string.string_save_power);
                    break;
                default:
                    tip = context.getResources()
                            .getString(com.miletix.filesgo.R.string.string_battery_item_group_title_recommend);
                    desc = suggestion + context.getResources().getString(com.dranetix.av.R.string.string_save_power);
                    break;
            }
            if (titleView != null)
                titleView.setText(String.format(Locale.US, tip, group.count));
            if (descView != null) {
                descView.setText(desc);
            }
            // Passed the unformatted title, because updateArrowPosition does its own formatting
            // with the count.
            updateArrowPosition(tip);
            if (checkBox != null) {
                // No unstopped processes means unchecked and all of them means fully checked.
                // Anything in between, such as 2 of 5, shows a partial check.
                if (group.unstoppedProcesses.size() == 0) {
                    checkBox.setChecked(false);
                } else if (group.unstoppedProcesses.size() == group.allProcesses.size()) {
                    checkBox.setChecked(true);
                    checkBox.setType(CommonCheckBox.CheckType.CHECK);
                } else {
                    checkBox.setChecked(true);
                    checkBox.setType(CommonCheckBox.CheckType.PARTLY_CHECK);
                }
            }
            // The listener is replaced on every bind, so a recycled holder toggles the group it
            // was most recently bound to.
            checkBox.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39656, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 39656, new Class[]{View.class}, Void.TYPE);
                    } else {
                        BatteryGroupViewHolder.this.toggleGroupSelection();
                    }
                }
            });
        }
    }

    /**
     * Flips the group. When none of its processes are unstopped it reports checked=true; otherwise
     * it reports false, and that includes the partial case. The group's lists are not changed
     * here, so the next bind recomputes the checkbox from them. Does nothing before bind or when
     * the group has no listener.
     */
    public void toggleGroupSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39649, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39649, new Class[0], Void.TYPE);
        } else if (group != null && group.groupListener != null) {
            if (group.unstoppedProcesses.size() == 0) {
                group.groupListener.onToggle(true, this.selectedIndex, group.getType());
                if (checkBox != null) {
                    checkBox.setChecked(true);
                }
            } else {
                group.groupListener.onToggle(false, this.selectedIndex, group.getType());
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    /**
     * Moves the arrow to the title's rendered width plus arrowBaseMargin. For example, a 120px
     * title plus a 102px margin (34dp at 3x density) gives translationX 222. The arrow points up
     * when the group is expanded and down otherwise. Skipped before bind or when any of the views
     * is missing.
     */
    public void updateArrowPosition(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 39650, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 39650, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!(group == null || titleView == null || arrowView == null)) {
            title = String.format(Locale.US, title, group.count);
            float tw = 0.0f;
            if (titleView != null) {
                tw = titleView.getPaint().measureText(title);
            }
            if (arrowView != null) {
                arrowView.setTranslationX(tw + ((float) arrowBaseMargin));
                if (group.isExpanded()) {
                    arrowView.pointUp();
                } else {
                    arrowView.pointDown();
                }
            }
        }
    }

    public View getCheckBox() {
        return this.checkBox;
    }
}
