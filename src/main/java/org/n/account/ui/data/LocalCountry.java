package org.n.account.ui.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.n.account.ui.R;

/**
 * A country entry with name, dial code and code, parsed from a string-array resource.
 */
public class LocalCountry implements Parcelable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String countryName;
    public String dialCode;
    public String countryCode;

    public static final Parcelable.Creator<LocalCountry> CREATOR
            = new Parcelable.Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16853,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return createTypedFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                    16852, new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return newTypedArray(size);
        }

        public LocalCountry createTypedFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16851,
                    new Class[]{Parcel.class}, LocalCountry.class);
            if (result.isSupported) {
                return (LocalCountry) result.result;
            }
            return new LocalCountry(source);
        }

        public LocalCountry[] newTypedArray(int size) {
            return new LocalCountry[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16860, new Class[0],
                Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // clone and copy return a shallow copy. That is enough because every field is an immutable
        // String.
        return copy();
    }

    public LocalCountry copy() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16854, new Class[0],
                LocalCountry.class);
        if (result.isSupported) {
            return (LocalCountry) result.result;
        }
        LocalCountry old = null;
        try {
            // Succeeds because the class implements Cloneable.
            old = (LocalCountry) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return old;
    }

    public static List<LocalCountry> loadCountries(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16855,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null for a null context, and also when the resource array is empty.
        if (context == null) {
            return null;
        }

        List<LocalCountry> countries = null;

        // Each entry has the form "code:name:dialCode".
        String[] list = context.getResources().getStringArray(R.array.com_accountkit_phone_country_codes);
        if (list != null && list.length > 0) {
            countries = new ArrayList<>(list.length);
            for (String country : list) {
                // Every entry needs at least two colons. Otherwise indexing info[2] throws
                // ArrayIndexOutOfBoundsException.
                String[] info = country.split(":");
                LocalCountry localCountry = new LocalCountry();
                localCountry.countryCode = info[0];
                localCountry.countryName = info[1];
                localCountry.dialCode = info[2];

                countries.add(localCountry);
            }
        }
        return countries;
    }

    /**
     * Returns the first entry, in array order, whose whole text contains countryName. Returns null
     * when nothing matches.
     */
    public static LocalCountry findCountry(Context context, String countryName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, countryName}, null, changeQuickRedirect, true, 16856,
                new Class[]{Context.class, String.class}, LocalCountry.class);
        if (result.isSupported) {
            return (LocalCountry) result.result;
        }
        if (context == null) {
            return null;
        }

        LocalCountry localCountry = null;

        String[] list = context.getResources().getStringArray(R.array.com_accountkit_phone_country_codes);
        if (list == null) {
            return null;
        }

        for (String country : list) {
            // Matches anywhere in the entry, not only the name field, so the text can also hit the
            // code or dial code part. countryName must be non-null.
            if (country.contains(countryName)) {
                String[] info = country.split(":");
                localCountry = new LocalCountry();
                localCountry.countryCode = info[0];
                localCountry.countryName = info[1];
                localCountry.dialCode = info[2];

                break;
            }
        }

        return localCountry;
    }

    public static LocalCountry findCountryByPrefix(Context context, String countryCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, countryCode}, null, changeQuickRedirect, true, 16857,
                new Class[]{Context.class, String.class}, LocalCountry.class);
        if (result.isSupported) {
            return (LocalCountry) result.result;
        }
        // A null or empty code returns null before the resource is read.
        if (context == null || TextUtils.isEmpty(countryCode)) {
            return null;
        }

        LocalCountry localCountry = null;

        String[] list = context.getResources().getStringArray(R.array.com_accountkit_phone_country_codes);
        if (list == null) {
            return null;
        }

        // Only the first two characters are searched for, e.g. "abc" becomes "ab".
        if (countryCode.length() > 2) {
            countryCode = countryCode.substring(0, 2);
        }

        for (String country : list) {
            // Substring match over the whole entry. The first entry containing the two characters
            // wins, even if they fall in the name or dial code.
            if (country.contains(countryCode)) {
                String[] info = country.split(":");
                localCountry = new LocalCountry();
                localCountry.countryCode = info[0];
                localCountry.countryName = info[1];
                localCountry.dialCode = info[2];
                break;
            }
        }

        return localCountry;
    }

    public LocalCountry() {
    }

    public LocalCountry(Parcel source) {
        // The read order must match writeToParcel: name, dial code, code.
        this.countryName = source.readString();
        this.dialCode = source.readString();
        this.countryCode = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16859,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(this.countryName);
        dest.writeString(this.dialCode);
        dest.writeString(this.countryCode);
    }
}
