package com.ads.sdk;

import com.miletix.filesgo.taskmanager.processclear.ProcessRunningInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Child row showing up to three process icons; view type 1 selects the icons layout.
 */
public class ProcessChildItem implements BatteryAppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ProcessRunningInfo> processes;

    public ValdeZaIconsViewHolder.OnIconClickListener childListener;

    @Override
    public int getViewType() {
        return 1;
    }
}
