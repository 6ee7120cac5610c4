package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.LogEntry;
import com.ads.sdk.CrashType;
import com.ads.sdk.DeviceIdStore;
import com.ads.sdk.HeaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Fills a launch-type log entry in numbered steps, adding header fields on top of what the base
 * collector fills.
 */
public class LaunchCollector extends BaseCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    LaunchCollector(Context context, CollectConfig config, CollectListener listener) {
        super(CrashType.LAUNCH, context, config, listener);
    }

    @Override
    public LogEntry fillEntry(int step, LogEntry entry) {
        if (PatchProxy.isSupport(new Object[]{step, entry}, this, changeQuickRedirect, false, 27836, new Class[]{int.class, LogEntry.class}, LogEntry.class)) {
            return (LogEntry) PatchProxy.accessDispatch(new Object[]{step, entry}, this, changeQuickRedirect, false, 27836, new Class[]{int.class, LogEntry.class}, LogEntry.class);
        }
        // The base fill runs first for every step, so each case below only adds to the entry it
        // returned.
        entry = super.fillEntry(step, entry);
        switch (step) {
            case 0:
                Header header = Header.create(mContext);
                header.fillBaseInfo();
                entry.setHeader(header);
                HeaderUtils.applyExtras(entry, header, mHeaderExtras);
                break;
            case 1:
                // Steps 1, 2 and 5 read the header that step 0 attached, so step 0 must run first.
                header = entry.getHeader();
                header.fillRuntimeInfo();
                header.fillProcessInfo();
                break;
            case 2:
                Header.addDeviceInfo(entry.getHeader());
                try {
                    // Any failure to add launch_did is swallowed, and the header is left without
                    // that key.
                    entry.getHeader().getHeaderJson().put("launch_did", DeviceIdStore.getDeviceId(mContext));
                } catch (Throwable e) {
                }
                break;
            case 5:
                Header.addAppInfo(entry.getHeader());
                break;
            // Steps 3, 4 and any other value add nothing beyond the base fill.
            default:
        }
        return entry;
    }
}
