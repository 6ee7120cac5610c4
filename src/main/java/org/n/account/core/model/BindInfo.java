package org.n.account.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bind info from other accounts.
 */
public class BindInfo implements Parcelable, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String nickname;

    public int sex;

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18897, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            return copy();
        }
    }

    public static BindInfo fromJson(JSONObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 18892, new Class[]{JSONObject.class}, BindInfo.class);
        if (proxyResult.isSupported) {
            return (BindInfo) proxyResult.result;
        }
        if (data == null)
            return null;
        BindInfo info = new BindInfo();
        // optString gives "" when the key is missing.
        info.nickname = data.optString("nickname");
        try {
            // sex is read as a string and parsed. A missing or non-numeric value, e.g. "", leaves
            // sex at 0. A numeric JSON value also parses, since optString turns it into text.
            info.sex = Integer.parseInt(data.optString("sex"));
        } catch (Exception e) {
        }
        return info;
    }

    public static JSONObject toJson(BindInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 18893, new Class[]{BindInfo.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // Returns null here, unlike Address.toJson, which returns "".
        if (info == null)
            return null;
        JSONObject object = new JSONObject();
        try {
            object.put("nickname", info.nickname);
            // sex is written as a JSON number. fromJson still reads it back because it parses the
            // string form.
            object.put("sex", info.sex);
        } catch (JSONException e) {
        }
        return object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18894, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order must match BindInfo(Parcel): nickname first, then sex.
        dest.writeString(nickname);
        dest.writeInt(sex);
    }

    public static final Creator<BindInfo> CREATOR = new Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18891, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            } else {
                return readFromParcel(source);
            }
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 18890, new Class[]{Integer.TYPE}, Object[].class);
            if (proxyResult.isSupported) {
                return (Object[]) proxyResult.result;
            } else {
                return createArray(size);
            }
        }

        public org.n.account.core.model.BindInfo readFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18889, new Class[]{Parcel.class}, BindInfo.class);
            if (proxyResult.isSupported) {
                return (BindInfo) proxyResult.result;
            } else {
                return new BindInfo(source);
            }
        }

        public org.n.account.core.model.BindInfo[] createArray(int size) {
            return new org.n.account.core.model.BindInfo[size];
        }
    };

    public BindInfo() {
    }

    public BindInfo(Parcel source) {
        nickname = source.readString();
        sex = source.readInt();
    }

    public static String toJsonMap(Map<String, BindInfo> maps) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{maps}, null, changeQuickRedirect, true, 18895, new Class[]{Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null or empty map gives "". A put failure also gives "", dropping every entry.
        if (maps == null || maps.isEmpty())
            return "";
        try {
            JSONObject jsonObject = new JSONObject();
            Iterator<Map.Entry<String, BindInfo>> it = maps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, BindInfo> item = it.next();
                // Each key, for example a third-party name, maps to a nested object; a null value
                // is passed to put as null and so drops that key.
                jsonObject.put(item.getKey(), toJson(item.getValue()));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return "";
    }

    public BindInfo copy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18896, new Class[0], BindInfo.class);
        if (proxyResult.isSupported) {
            return (BindInfo) proxyResult.result;
        }
        BindInfo info = null;
        try {
            // This is a shallow copy; both fields are immutable or primitive.
            info = (BindInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
