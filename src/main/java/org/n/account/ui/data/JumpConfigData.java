package org.n.account.ui.data;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A Parcelable pair of a component and its extras. Either may be null, and EMPTY has both null.
 */
public class JumpConfigData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ComponentName component;
    public Bundle extras;

    public static final JumpConfigData EMPTY = new JumpConfigData();

    public static final Parcelable.Creator<JumpConfigData> CREATOR
            = new Parcelable.Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16847,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // The untyped Creator methods delegate to the typed ones, which build the instance.
            return createTypedFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                    16846, new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return newTypedArray(size);
        }

        public JumpConfigData createTypedFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16845,
                    new Class[]{Parcel.class}, JumpConfigData.class);
            if (result.isSupported) {
                return (JumpConfigData) result.result;
            }
            return new JumpConfigData(source);
        }

        public JumpConfigData[] newTypedArray(int size) {
            return new JumpConfigData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16848,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The write order must match the Parcel constructor: component first, then extras.
        dest.writeParcelable(component, flags);
        dest.writeBundle(extras);
    }

    public JumpConfigData() {}

    public JumpConfigData(Parcel dest) {
        // Uses ComponentName's class loader to unparcel the component.
        this.component = dest.readParcelable(ComponentName.class.getClassLoader());
        this.extras = dest.readBundle();
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16849,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Two instances are equal when both component and extras match, with null matching only
        // null.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JumpConfigData that = (JumpConfigData) o;

        if (component != null ? !component.equals(that.component) : that.component != null)
            return false;
        return extras != null ? extras.equals(that.extras) : that.extras == null;

    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16850, new Class[0],
                int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Uses the same two fields as equals, with null contributing 0, so equal objects hash
        // equally.
        int result = component != null ? component.hashCode() : 0;
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }
}
