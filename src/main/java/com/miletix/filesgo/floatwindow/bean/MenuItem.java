package com.miletix.filesgo.floatwindow.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Parcelable pair of item id and title. The write order and the read order must match: the int
 * first, then the string. Changing only one side shifts every later field.
 */
public class MenuItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemId;
    private String title;

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MenuItem() {
    }

    /**
     * Reads in the same order that writeToParcel writes: itemId, then title.
     */
    public MenuItem(Parcel in) {
        this.itemId = in.readInt();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 43773, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeInt(this.itemId);
            parcel.writeString(this.title);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * The platform uses this creator to rebuild single items and arrays. The untyped methods only
     * forward to the typed helpers below.
     */
    public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator() {

        public MenuItem[] newMenuItemArray(int size) {
            return new MenuItem[size];
        }

        public MenuItem fromParcel(Parcel parcel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 43770, new Class[]{Parcel.class}, MenuItem.class);
            if (proxyResult.isSupported) {
                return (MenuItem) proxyResult.result;
            }
            return new MenuItem(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 43771, new Class[]{Integer.TYPE}, Object[].class);
            if (proxyResult.isSupported) {
                return (Object[]) proxyResult.result;
            }
            return newMenuItemArray(size);
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 43772, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            return fromParcel(parcel);
        }
    };
}
