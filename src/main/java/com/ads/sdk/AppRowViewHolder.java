package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.syvidor.applock.R;
import com.syvidor.applock.widget.ApplockIntroAppView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Shows up to three apps of one AppRowItem in fixed slots app_1 to app_3. Tapping a slot flips
 * that app's selection.
 */
public class AppRowViewHolder extends ChildViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ApplockIntroAppView appView1;
    private ApplockIntroAppView appView2;
    private ApplockIntroAppView appView3;
    private AppRowItem selectedRow;

    public interface AppSelectListener {
        void onAppSelected(LockableApp app);
    }

    /**
     * The slot views are looked up only when itemView is present, so they stay null otherwise.
     */
    public AppRowViewHolder(Context context, View itemView) {
        super(context, itemView);
        if (itemView != null) {
            this.appView1 = (ApplockIntroAppView) itemView.findViewById(R.id.app_1);
            this.appView2 = (ApplockIntroAppView) itemView.findViewById(R.id.app_2);
            this.appView3 = (ApplockIntroAppView) itemView.findViewById(R.id.app_3);
        }
    }

    @Override
    public void bind(BaseGroup group, BaseItem item, int childIndex, int childSize) {
        // Keeps the bound row so onClick can map a slot back to its list entry.
        if (!PatchProxy.proxy(new Object[]{group, item, new Integer(childIndex), new Integer(childSize)}, this, changeQuickRedirect, false, 34424, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && !(item == null && !(item instanceof AppRowItem))) {
            this.selectedRow = (AppRowItem) item;
            bindRow(this.selectedRow);
        }
    }

    /**
     * All three slots are hidden first, because a recycled holder may still show apps from an
     * earlier, longer row.
     */
    private void bindRow(AppRowItem row) {
        if (!PatchProxy.proxy(new Object[]{row}, this, changeQuickRedirect, false, 34425, new Class[]{AppRowItem.class}, Void.TYPE).isSupported && !(row == null && row.items == null)) {
            // Uses INVISIBLE rather than GONE so empty slots keep their space. A row of one app
            // then stays left-aligned in the grid.
            this.appView1.setVisibility(View.INVISIBLE);
            this.appView2.setVisibility(View.INVISIBLE);
            this.appView3.setVisibility(View.INVISIBLE);
            // Slot n is shown only when the row has more than n entries. Entries past the third
            // are never shown.
            if (row.items.size() > 0) {
                this.appView1.setOnClickListener(this);
                this.appView1.setVisibility(View.VISIBLE);
                this.appView1.bind(row.items.get(0));
            }
            if (row.items.size() > 1) {
                this.appView2.setOnClickListener(this);
                this.appView2.setVisibility(View.VISIBLE);
                this.appView2.bind(row.items.get(1));
            }
            if (row.items.size() > 2) {
                this.appView3.setOnClickListener(this);
                this.appView3.setVisibility(View.VISIBLE);
                this.appView3.bind(row.items.get(2));
            }
        }
    }

    /**
     * The size checks repeat the ones in bindRow, so a tap on a slot with no entry does nothing.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34426, new Class[]{View.class}, Void.TYPE).isSupported && !(this.selectedRow == null && this.selectedRow.items == null)) {
            int id = view.getId();
            if (id == R.id.app_1) {
                if (this.selectedRow.items.size() > 0) {
                    toggleApp(this.selectedRow.items.get(0));
                }
            } else if (id == R.id.app_2) {
                if (this.selectedRow.items.size() > 1) {
                    toggleApp(this.selectedRow.items.get(1));
                }
            } else if (id == R.id.app_3 && this.selectedRow.items.size() > 2) {
                toggleApp(this.selectedRow.items.get(2));
            }
        }
    }

    /**
     * Only LockableApp entries can be toggled. Other BatteryAppInfo values are ignored. The flag is
     * flipped before the listener is told, so the listener sees the new state.
     */
    private void toggleApp(BatteryAppInfo batteryAppInfo) {
        if (!PatchProxy.proxy(new Object[]{batteryAppInfo}, this, changeQuickRedirect, false, 34427, new Class[]{BatteryAppInfo.class}, Void.TYPE).isSupported && batteryAppInfo != null && (batteryAppInfo instanceof LockableApp)) {
            LockableApp app = (LockableApp) batteryAppInfo;
            app.setSelected(!app.isSelected());
            if (this.selectedRow.listener != null) {
                this.selectedRow.listener.onAppSelected(app);
            }
        }
    }
}
