package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.LogEntry;
import com.ralnevan.insight.nativecrash.NativeCrashCollector;
import com.ads.sdk.CrashType;
import com.ads.sdk.HeaderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Uses the same step scheme as the launch collector under CrashType.NATIVE, but stops at device
 * info. It always reports itself as disabled and not retryable.
 */
public class NativeCollector extends BaseCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    NativeCollector(Context context, CollectConfig config, CollectListener listener) {
        super(CrashType.NATIVE, context, config, listener);
    }

    @Override
    public LogEntry fillEntry(int step, LogEntry entry) {
        if (PatchProxy.isSupport(new Object[]{step, entry}, this, changeQuickRedirect, false, 28550, new Class[]{int.class, LogEntry.class}, LogEntry.class)) {
            return (LogEntry) PatchProxy.accessDispatch(new Object[]{step, entry}, this, changeQuickRedirect, false, 28550, new Class[]{int.class, LogEntry.class}, LogEntry.class);
        }
        entry = super.fillEntry(step, entry);
        switch (step) {
            case 0:
                Header header = Header.create(mContext);
                header.fillBaseInfo();
                entry.setHeader(header);
                HeaderUtils.applyExtras(entry, header, mHeaderExtras);
                break;
            case 1:
                // This step relies on the header attached in step 0.
                header = entry.getHeader();
                header.fillRuntimeInfo();
                header.fillProcessInfo();
                break;
            case 2:
                Header.addDeviceInfo(entry.getHeader());
                break;
            // There is no app-info step here, so steps from 3 up add nothing beyond the base fill.
            default:
        }
        return entry;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onEntryReady(LogEntry entry) {

    }

    @Override
    public int getCrashType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28551, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28551, new Class[0], Integer.TYPE)).intValue();
        }
        // The reported type comes from NativeCrashCollector, not from the CrashType.NATIVE passed
        // to the constructor.
        return NativeCrashCollector.getCrashType();
    }
}
