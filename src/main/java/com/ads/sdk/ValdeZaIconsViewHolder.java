/*
 * Binds a child row that shows up to three app icons from a ProcessChildItem, each with a label,
 * icon and install date, plus a checked state derived from the parent group. The slot views are
 * looked up once in the constructor, in fixed order 1 to 3. onClick uses that same order to turn a
 * tapped view back into an index, which it passes to the child's listener along with the stored
 * group and child positions. bind must run first, because updateBottomMargin and notifyIconClicked
 * read the group, child and positions that bind stores.
 */
package com.ads.sdk;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.utils.ApkLabelLoader;
import com.zenlenix.utils.DateTimeUtils;
import com.valdeza.view.BatteryAppItemView;
import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ValdeZaIconsViewHolder extends BaseChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View iconsParent;
    /**
     * Always holds three entries, slots 0 to 2, in the order of the layout ids; bind and onClick
     * both rely on that order.
     */
    private final List<BatteryAppItemView> iconViews = new ArrayList<>();
    private final IconBytesProvider selectionModel;
    /**
     * Extra bottom margin in pixels, applied only to the group's last child row.
     */
    private final int lastItemBottomMargin;
    private ProcessGroupItem group;
    private ProcessChildItem childData;
    private int groupPosition;
    private int childPosition;
    private final ApkLabelLoader labelLoader;

    public ValdeZaIconsViewHolder(Context context, View itemView) {
        super(context, itemView);
        iconsParent = itemView.findViewById(com.miletix.filesgo.R.id.bs_child_icons_parent);
        iconViews.add((BatteryAppItemView) itemView.findViewById(com.miletix.filesgo.R.id.bs_child_icons_1));
        iconViews.add((BatteryAppItemView) itemView.findViewById(com.miletix.filesgo.R.id.bs_child_icons_2));
        iconViews.add((BatteryAppItemView) itemView.findViewById(com.miletix.filesgo.R.id.bs_child_icons_3));

        selectionModel = new PackageIconProvider();
        labelLoader = ApkLabelLoader.getInstance(context);
        lastItemBottomMargin = (int) context.getResources().getDimension(com.dranetix.av.R.dimen.qb_px_24);
    }

    @Override
    public void bind(Object groupItem, Object childItem, int groupPosition, int childPosition) {
        if (PatchProxy.isSupport(new Object[]{groupItem, childItem, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 39651, new Class[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{groupItem, childItem, new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 39651, new Class[]{Object.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (groupItem != null && childItem != null && (childItem instanceof ProcessChildItem)) {
            this.group = (ProcessGroupItem) groupItem;
            this.childData = (ProcessChildItem) childItem;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            // Has to follow the assignments above, because the margin depends on the new group and
            // childPosition.
            updateBottomMargin();
            if (childData.processes != null) {
                // Only the first three processes appear; any later entries in the list are not
                // shown by this row.
                for (int i = 0; i < 3; i++) {
                    BatteryAppItemView view = iconViews.get(i);
                    if (view != null) {
                        if (i < childData.processes.size()) {
                            ProcessRunningInfo item = childData.processes.get(i);
                            if (item != null) {
                                view.setVisibility(View.VISIBLE);
                                view.setOnClickListener(this);
                                // Mirrors the group checkbox. If none are unstopped, every app's
                                // white flag is cleared; if all are, every flag is set; a partial
                                // group keeps each app's own flag. setWhiteApp writes into the
                                // process data, not just the view.
                                if (group.unstoppedProcesses.size() == 0) {
                                    item.setWhiteApp(false);
                                    view.setChecked(false);
                                } else if (group.unstoppedProcesses.size() == group.allProcesses.size()) {
                                    item.setWhiteApp(true);
                                    view.setChecked(true);
                                } else {
                                    view.setChecked(item.isWhiteApp());
                                }
                                if (labelLoader != null) {
                                    labelLoader.load(view.getName(), item.packageName);
                                }
                                // The icon loads only while the context is still valid, and disk
                                // caching is turned off for these icon loads.
                                if (context != null && ContextValidator.isContextValid(context) && item != null && !TextUtils.isEmpty(item.packageName)) {
                                    com.bumptech.glide.Glide.with(context).load(new AppIconModel(item.packageName)).diskCacheStrategy(DiskCacheStrategy.NONE).into(view.getImage());
                                }
                                try {
                                    // Failures are caught so that one bad install date does not
                                    // stop the remaining slots from binding.
                                    view.setTv_date(DateTimeUtils.formatInstallDate(context, item.packageName));
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                // A filled slot skips the hiding step below.
                                continue;
                            }
                        }
                        // no app for this slot: hide the icon
                        view.setVisibility(View.INVISIBLE);
                        // Removing the listener stops a hidden, recycled slot from reporting
                        // clicks.
                        view.setOnClickListener(null);
                    }
                }
            }
        }
    }

    /**
     * Only the group's last child gets the extra margin, for example childPosition 3 of 4
     * children. Every other row gets 0, which also resets recycled views.
     */
    private void updateBottomMargin() {
        int bottomMargin = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39652, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39652, new Class[0], Void.TYPE);
            return;
        }
        if (group != null) {
            List<BatteryAppInfo> list = group.getChildren();
            if (list != null && this.childPosition == list.size() - 1) {
                bottomMargin = lastItemBottomMargin;
            }
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconsParent.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        iconsParent.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39653, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 39653, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int index = -1;
        // Converts the clicked view's id to a slot index. An unrecognised id leaves -1, and
        // nothing is reported.
        int vid = v.getId();
        if (vid == com.miletix.filesgo.R.id.bs_child_icons_1) {
            index = 0;
        } else if (vid == com.miletix.filesgo.R.id.bs_child_icons_2) {
            index = 1;
        } else if (vid == com.miletix.filesgo.R.id.bs_child_icons_3) {
            index = 2;
        }
        if (index > -1) {
            notifyIconClicked(index);
        }
    }

    /**
     * Forwards the click with the stored positions. Does nothing before bind or when the child has
     * no listener.
     */
    private void notifyIconClicked(int iconIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(iconIndex)}, this, changeQuickRedirect, false, 39654, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(iconIndex)}, this, changeQuickRedirect, false, 39654, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.childData != null && this.childData.childListener != null) {
            this.childData.childListener.onIconClick(this.childData, this.groupPosition, this.childPosition, iconIndex);
        }
    }

    public interface OnIconClickListener {
        void onIconClick(ProcessChildItem childItem, int groupPosition, int childPosition, int iconIndex);
    }
}
