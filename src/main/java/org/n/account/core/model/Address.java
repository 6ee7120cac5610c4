package org.n.account.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address fields for a user. The Parcel order, the JSON keys, equals and hashCode all list the
 * same five fields and must change together.
 */
public class Address implements Parcelable , Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String countryCode;

    public String address;

    public String cityTown;

    public String zipCode;

    public String neighborhood;

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18888, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            // Clone goes through copy, which returns null if the superclass clone fails instead of
            // throwing.
            return copy();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18882, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This write order must match the read order in Address(Parcel), or the fields are read
        // into the wrong places.
        dest.writeString(countryCode);
        dest.writeString(address);
        dest.writeString(cityTown);
        dest.writeString(zipCode);
        dest.writeString(neighborhood);
    }

    public static final Creator<Address> CREATOR = new Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18881, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            } else {
                return readFromParcel(source);
            }
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 18880, new Class[]{Integer.TYPE}, Object[].class);
            if (proxyResult.isSupported) {
                return (Object[]) proxyResult.result;
            } else {
                return createArray(size);
            }
        }

        public Address readFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18879, new Class[]{Parcel.class}, Address.class);
            if (proxyResult.isSupported) {
                return (Address) proxyResult.result;
            } else {
                return new Address(source);
            }
        }

        public Address[] createArray(int size) {
            // Returns a typed Address array, so a cast to Address[] by the framework succeeds.
            return new org.n.account.core.model.Address[size];
        }
    };

    public Address() {
    }

    public Address(Parcel source) {
        countryCode = source.readString();
        address = source.readString();
        cityTown = source.readString();
        zipCode = source.readString();
        neighborhood = source.readString();
    }

    public static String toJson(Address address) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{address}, null, changeQuickRedirect, true, 18883, new Class[]{Address.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (address == null) {
            // A null address gives the empty string, not a JSON null; fromJson maps that empty
            // string back to null.
            return "";
        }
        JSONObject addressJson = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null, so fields that are null are left out
            // of the JSON.
            addressJson.put("country_code", address.countryCode);
            addressJson.put("address", address.address);
            addressJson.put("city_town", address.cityTown);
            addressJson.put("zip_code", address.zipCode);
            addressJson.put("neighborhood", address.neighborhood);
        } catch (JSONException e) {
        }
        return addressJson.toString();
    }

    public static Address fromJson(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 18884, new Class[]{String.class}, Address.class);
        if (proxyResult.isSupported) {
            return (Address) proxyResult.result;
        }
        if (TextUtils.isEmpty(content))
            return null;
        Address address = null;
        try {
            JSONObject addressJson = new JSONObject(content);
            address = new Address();
            // optString turns a missing key into "", so a round trip turns null fields into empty
            // strings, and the copy is not equal to the original.
            address.countryCode = addressJson.optString("country_code");
            address.address = addressJson.optString("address");
            address.cityTown = addressJson.optString("city_town");
            address.zipCode = addressJson.optString("zip_code");
            address.neighborhood = addressJson.optString("neighborhood");
        } catch (JSONException e) {
        }
        // Malformed JSON makes the constructor throw before any Address is built, so the result is
        // null.
        return address;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18885, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;

        org.n.account.core.model.Address address = (org.n.account.core.model.Address) o;

        if (countryCode != null ? !countryCode.equals(address.countryCode) : address.countryCode != null)
            return false;
        if (this.address != null ? !this.address.equals(address.address) : address.address != null)
            return false;
        if (cityTown != null ? !cityTown.equals(address.cityTown) : address.cityTown != null)
            return false;
        if (zipCode != null ? !zipCode.equals(address.zipCode) : address.zipCode != null)
            return false;
        return neighborhood != null ? neighborhood.equals(address.neighborhood) : address.neighborhood == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18886, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Uses the usual 31-multiplier fold over the same fields as equals, with 0 for null, so
        // equal objects hash alike.
        int result = countryCode != null ? countryCode.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (cityTown != null ? cityTown.hashCode() : 0);
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        result = 31 * result + (neighborhood != null ? neighborhood.hashCode() : 0);
        return result;
    }

    public Address copy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18887, new Class[0], Address.class);
        if (proxyResult.isSupported) {
            return (Address) proxyResult.result;
        }
        Address address = null;
        try {
            // This is a shallow copy, which is enough here because every field is an immutable
            // String.
            address = (Address) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
