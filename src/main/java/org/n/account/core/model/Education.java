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
 * Education information
 */
public class Education implements Parcelable, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String university;

    public String highSchool;

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18908, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            return copy();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18901, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order must match Education(Parcel): university, then highSchool.
        dest.writeString(university);
        dest.writeString(highSchool);
    }

    public static final Creator<Education> CREATOR = new Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18900, new Class[]{Parcel.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            } else {
                return readFromParcel(source);
            }
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 18899, new Class[]{Integer.TYPE}, Object[].class);
            if (proxyResult.isSupported) {
                return (Object[]) proxyResult.result;
            } else {
                return createArray(size);
            }
        }

        public org.n.account.core.model.Education readFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18898, new Class[]{Parcel.class}, Education.class);
            if (proxyResult.isSupported) {
                return (Education) proxyResult.result;
            } else {
                return new Education(source);
            }
        }

        public org.n.account.core.model.Education[] createArray(int size) {
            return new org.n.account.core.model.Education[size];
        }
    };

    public Education() {
    }

    public Education(Parcel source) {
        university = source.readString();
        highSchool = source.readString();
    }

    /***to Json***/
    public static String toJson(Education education) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{education}, null, changeQuickRedirect, true, 18902, new Class[]{Education.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // There is no null check here, so a null education throws NullPointerException when its
        // fields are read.
        JSONObject object = new JSONObject();
        try {
            object.put("university", education.university);
            // The JSON key is high_school, while the field is highSchool; fromJson reads the same
            // key.
            object.put("high_school", education.highSchool);
        } catch (JSONException e) {
        }
        return object.toString();
    }

    public static Education fromJson(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 18903, new Class[]{String.class}, Education.class);
        if (proxyResult.isSupported) {
            return (Education) proxyResult.result;
        }
        // Null or empty input gives null, and so does malformed JSON.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Education education = null;
        try {
            JSONObject object = new JSONObject(content);
            education = new Education();
            // Missing keys become "", not null, so a round trip does not keep null fields.
            education.university = object.optString("university");
            education.highSchool = object.optString("high_school");
        } catch (JSONException jsone) {
        }
        return education;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 18904, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        org.n.account.core.model.Education education = (org.n.account.core.model.Education) o;

        if (university != null ? !university.equals(education.university) : education.university != null)
            return false;
        // Both fields take part in equality, null-safely, matching hashCode below.
        return highSchool != null ? highSchool.equals(education.highSchool) : education.highSchool == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18905, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int result = university != null ? university.hashCode() : 0;
        result = 31 * result + (highSchool != null ? highSchool.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18906, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(university)) {
            builder.append(university);
        }
        // highSchool is shown only when university is also non-empty. Examples: ("A","B") gives
        // "A,B"; ("","B") gives ""; ("A","") gives "A".
        if (!TextUtils.isEmpty(university) && !TextUtils.isEmpty(highSchool)) {
            builder.append(",");
            builder.append(highSchool);
        }

        return builder.toString();
    }

    public Education copy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18907, new Class[0], Education.class);
        if (proxyResult.isSupported) {
            return (Education) proxyResult.result;
        }
        Education education = null;
        try {
            // This is a shallow copy, which is enough because both fields are Strings.
            education = (Education) super.clone();
        } catch (CloneNotSupportedException ignore) {
        }
        return education;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
