package com.miletix.filesgo.taskmanager.processclear;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenlenix.utils.AppInfoUtils;
import com.ads.sdk.BatteryAppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

/**
 * Snapshot of a running app process. It travels between processes as a Parcelable.
 */
public final class ProcessRunningInfo implements Parcelable, BatteryAppInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String packageName;

    public int memory = 0;
    public int importance = 500;
    public int processState = 102;
    /**
     * The defaults stand until the fields are set or read from a parcel.
     */
    public int oomScore = -1000;

    String[] services;
    public int[] pids;
    public boolean isSystem;
    public static final Parcelable.Creator<ProcessRunningInfo> CREATOR = new Parcelable.Creator<ProcessRunningInfo>() {
        @Override
        public ProcessRunningInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 43660,
                    new Class[]{Parcel.class}, ProcessRunningInfo.class);
            if (result.isSupported) {
                return (ProcessRunningInfo) result.result;
            }
            return new ProcessRunningInfo(in);
        }

        @Override
        public ProcessRunningInfo[] newArray(int size) {
            return new ProcessRunningInfo[size];
        }
    };
    private boolean whiteApp;
    public String label;
    public long lastSeenTime = -1;
    public long lastCheckTime = -1;
    public boolean checked;

    public ProcessRunningInfo() {
    }

    private ProcessRunningInfo(Parcel in) {
        // Only the fields written by writeFields come back. whiteApp, label, the times and checked
        // keep their defaults.
        readFromParcel(in);
    }

    private final boolean ready = true;

    @Override
    public int describeContents() {
        return 0;
    }

    public void setWhiteApp(boolean isWhiteApp) {
        whiteApp = isWhiteApp;
    }

    public boolean isWhiteApp() {
        return whiteApp;
    }

    /**
     * Treats process state 100 as critical.
     */
    public boolean isCritical() {
        return processState == 100;
    }

    /**
     * State 107 is always killable and 106 never is. Any other state is killable only if it is
     * active.
     */
    public boolean isKillable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43710, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (processState == 107) {
            return true;
        } else if (processState == 106) {
            return false;
        } else {
            return isActive();
        }
    }

    public boolean isActive() {
        // States 97, 98 and 99 count as inactive.
        return processState != 99 && processState != 98 && processState != 97;
    }

    public String getLabel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43711,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Caches the label from the first successful lookup. An empty lookup result falls back to
        // the package name without being cached, so the next call looks it up again.
        if (!TextUtils.isEmpty(label)) {
            return label;
        }
        label = AppInfoUtils.getAppLabel(context, packageName);
        if (TextUtils.isEmpty(label)) {
            return packageName;
        }
        return label;
    }

    void readFromParcel(Parcel in) {
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 43712, new Class[]{Parcel.class},
                void.class).isSupported) {
            return;
        }
        packageName = in.readString();
        memory = in.readInt();
        importance = in.readInt();
        // Reads in exactly the order writeFields writes. Adding or moving a field means changing
        // both methods together.
        services = in.createStringArray();
        pids = in.createIntArray();
        final boolean[] isSystemInArray = new boolean[1];
        // The boolean goes across as a one-element array; the array length must stay 1 on both
        // sides.
        in.readBooleanArray(isSystemInArray);
        isSystem = isSystemInArray[0];
        processState = in.readInt();
        oomScore = in.readInt();
    }

    public void writeFields(Parcel dest) {
        if (PatchProxy.proxy(new Object[]{dest}, this, changeQuickRedirect, false, 43713, new Class[]{Parcel.class},
                void.class).isSupported) {
            return;
        }
        dest.writeString(packageName);
        dest.writeInt(memory);
        dest.writeInt(importance);
        dest.writeStringArray(services);
        dest.writeIntArray(pids);
        dest.writeBooleanArray(new boolean[]{isSystem});
        dest.writeInt(processState);
        dest.writeInt(oomScore);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 43714,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        writeFields(dest);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43715, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ProcessInfo [packageName=" + packageName + ", useMemory="
                + memory + ", importance=" + importance + ", services="
                + Arrays.toString(services) + ", pid="
                + Arrays.toString(pids) + ", isSystem=" + isSystem + "] , mIsWhiteApp = [" + isCritical() + "]";
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
