package org.n.account.core.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ads.sdk.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.data.DbProvider;

/**
 * User profile model that can cross process boundaries as a Parcelable and be loaded from JSON;
 * writeToParcel and the Parcel constructor must keep exactly the same field order.
 */
public class User implements Parcelable, Cloneable {
    public String supaNo = null;
    public int userType;
    public int accountType = -1;
    public int sex = 0;
    public String userName = null;
    public String nickname = null;
    public String picUrl = null;
    public String bgPicUrl = null;
    public String email = null;
    public String mobile = null;
    public String birthdate;
    public String workExp;
    public String selfIntro = null;
    public List<String> hobbies;
    public Address address;
    public Education education;
    public Map<String, BindInfo> bindInfos;
    public int status = -1;

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {

    }

    /**
     * Reads fields in the order writeToParcel wrote them; adding or reordering a field on one side
     * only shifts every later read.
     */
    public User(Parcel source) {
        supaNo = source.readString();
        userType = source.readInt();
        accountType = source.readInt();
        sex = source.readInt();
        userName = source.readString();
        nickname = source.readString();
        picUrl = source.readString();
        bgPicUrl = source.readString();
        email = source.readString();
        mobile = source.readString();
        selfIntro = source.readString();
        birthdate = source.readString();
        workExp = source.readString();
        // Count of bind entries written by writeToParcel, 0 when the map was null, so a null map
        // comes back as an empty map.
        int bindInfo = source.readInt();

        bindInfos = new HashMap<>(bindInfo);
        for (int i = 0; i < bindInfo; i++) {
            String key = source.readString();
            BindInfo value = source.readParcelable(BindInfo.class.getClassLoader());
            bindInfos.put(key, value);
        }
        address = source.readParcelable(Address.class.getClassLoader());
        education = source.readParcelable(Education.class.getClassLoader());
        // Reads the list written by writeStringList; a null list written there reads back as null.
        hobbies = source.createStringArrayList();
    }

    /**
     * Returns null for a null object. Only supa_no is required and throws JSONException when
     * missing; the other fields fall back to optInt 0 or optString's empty string.
     */
    public static User fromJson(final JSONObject jo) throws JSONException {
        if (jo == null) {
            return null;
        }

        User user = new User();
        user.supaNo = jo.getString("supa_no");
        user.userType = jo.optInt("user_type");
        // A missing account_type becomes 0 here, not the field's default of -1.
        user.accountType = jo.optInt("account_type");
        user.sex = jo.optInt("sex");
        user.userName = jo.optString("uname");
        user.nickname = jo.optString("nickname");
        user.picUrl = jo.optString("upic");
        user.bgPicUrl = jo.optString("bg_pic");
        user.email = jo.optString("email");
        user.mobile = jo.optString("mobile");
        user.selfIntro = jo.optString("self_intro");
        user.birthdate = jo.optString("birthdate");

        // hobbies may arrive as a JSON string holding an array; an unparsable value is dropped,
        // leaving hobbies null, rather than failing the whole user.
        if (jo.has("hobbies") && !jo.isNull("hobbies")) {
            JSONArray ja = null;
            try {
                String s = jo.optString("hobbies");
                if (!TextUtils.isEmpty(s)) {
                    ja = new JSONArray(s);
                }
            } catch (Exception e) {
                ja = null;
            }

            if (ja != null) {
                int numH = ja.length();
                user.hobbies = new ArrayList<>(numH);
                JSONObject jo2 = null;
                for (int i = 0; i < numH; i++) {
                    jo2 = ja.optJSONObject(i);
                    // Array entries that are not objects are skipped, so the list can be shorter
                    // than the array; only each object's "name" is kept.
                    if (jo2 != null) {
                        user.hobbies.add(jo2.optString("name"));
                    }
                }

            }
        }
        user.workExp = jo.optString("work_exp");

        // A "bind" value that is not an object leaves bindInfos null; each key maps to whatever
        // BindInfo.fromJson returns for its value.
        if (jo.has("bind")) {
            final JSONObject joBind = jo.optJSONObject("bind");
            if (joBind != null) {
                Iterator iterator = joBind.keys();
                user.bindInfos = new HashMap<>();
                while (iterator.hasNext()) {
                    String k = (String) iterator.next();
                    user.bindInfos.put(k, BindInfo.fromJson(joBind.optJSONObject(k)));
                }
            }
        }

        user.address = Address.fromJson(jo.optString("address"));
        user.education = Education.fromJson(jo.optString("edu_exp"));
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format read back by User(Parcel); change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(supaNo);
        dest.writeInt(userType);
        dest.writeInt(accountType);
        dest.writeInt(sex);
        dest.writeString(userName);
        dest.writeString(nickname);
        dest.writeString(picUrl);
        dest.writeString(bgPicUrl);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(selfIntro);
        dest.writeString(birthdate);
        dest.writeString(workExp);
        if (bindInfos == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(bindInfos.size());
            for (Map.Entry<String, BindInfo> entry : bindInfos.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeParcelable(address, flags);
        dest.writeParcelable(education, flags);
        dest.writeStringList(hobbies);
    }

    /**
     * Copies address and education and gives the copy its own hobbies list and bindInfos map;
     * BindInfo values are shared between both users. Returns null if cloning fails.
     */
    public User deepCopy() {
        try {
            final User user = (User) super.clone();
            user.address = address == null ? null : address.copy();
            user.education = education == null ? null : education.copy();
            if (hobbies != null) {
                // user.hobbies still points at this object's list right after super.clone(), so
                // this copies the original contents.
                user.hobbies = new ArrayList<>(user.hobbies);
            }
            if (bindInfos != null) {
                user.bindInfos = new HashMap<>();
                final Iterator<Map.Entry<String, BindInfo>> iterator
                        = bindInfos.entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry<String, BindInfo> entry = iterator.next();
                    user.bindInfos.put(entry.getKey(), entry.getValue());
                }
            }
            return user;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    /**
     * Builds a map from server field name to the new value for each field where the argument
     * differs from this user. String values may be null when the new value is null.
     */
    public Map<String, String> diffFields(final User user) {
        final Map<String, String> updateFields = new HashMap<>();

        if (sex != user.sex) {
            updateFields.put("sex", String.valueOf(user.sex));
        }
        if (!TextUtils.equals(userName, user.userName)) {
            updateFields.put("uname", user.userName);
        }
        if (!TextUtils.equals(nickname, user.nickname)) {
            updateFields.put("nickname", user.nickname);
        }
        if (!TextUtils.equals(picUrl, user.picUrl)) {
            updateFields.put("upic", user.picUrl);
        }
        if (!TextUtils.equals(bgPicUrl, user.bgPicUrl)) {
            updateFields.put("bg_pic", user.bgPicUrl);
        }
        if (!TextUtils.equals(email, user.email)) {
            updateFields.put("email", user.email);
        }
        if (!TextUtils.equals(mobile, user.mobile)) {
            updateFields.put("mobile", user.mobile);
        }
        if (!TextUtils.equals(selfIntro, user.selfIntro)) {
            updateFields.put("self_intro", user.selfIntro);
        }
        if (!TextUtils.equals(birthdate, user.birthdate)) {
            updateFields.put("birthdate", user.birthdate);
        }

        // When this user has no hobbies, any non-empty new list is sent even if both are empty; an
        // empty or null new list is never sent, so hobbies cannot be cleared this way.
        if (hobbies == null || (hobbies != null && !hobbies.equals(user.hobbies))) {
            if (user.hobbies != null && !user.hobbies.isEmpty()) {
                updateFields.put("hobbies", new JSONArray(user.hobbies).toString());
            }
        }

        // Same rule as hobbies: a null new education is never sent.
        if (education == null || (education != null && !education.equals(user.education))) {
            if (user.education != null) {
                updateFields.put("edu_exp", Education.toJson(user.education));
            }
        }

        if (address == null || (address != null && !address.equals(user.address))) {
            if (user.address != null) {
                updateFields.put("address", Address.toJson(user.address));
            }
        }

        if (!TextUtils.equals(workExp, user.workExp)) {
            updateFields.put("work_exp", user.workExp);
        }

        return updateFields;
    }

    /**
     * Writes this user to the user-info table. For a new row every column comes from this user;
     * otherwise only columns where update differs from this user are written, using update's
     * values. Returns false when update is null for an existing row.
     */
    public boolean saveToDb(final Context ctx, final User update, boolean isNew) {
        if (!isNew) {
            // Looks up an existing row in state 4 for this supaNo; finding one only sets isNew to
            // false, which it already is on this branch.
            final Cursor c = ctx.getContentResolver().query(DbProvider.getUserInfoUri(ctx), null,
                    "user_states=4 and supa_no=?", new String[]{supaNo}, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        isNew = false;
                    }
                } catch (Exception ignored) {
                } finally {
                    LoginUtils.closeCursor(c);
                }
            }
        }
        if (update == null && !isNew) {
            return false;
        }
        final ContentValues cv = new ContentValues();


        // These columns are written only when inserting a row.
        if (isNew) {
            cv.put("user_name", userName);
        }
        if (isNew) {
            cv.put("supa_no", supaNo);
        }
        if (isNew) {
            cv.put("user_states", 4);
        }
        if (isNew && bindInfos != null) {
            cv.put("bindinfo", BindInfo.toJsonMap(bindInfos));
        }

        if (isNew) {
            cv.put("nickname", nickname);
        } else if (!TextUtils.equals(nickname, update.nickname)) {
            cv.put("nickname", update.nickname);
        }
        if (isNew) {
            cv.put("picture_url", picUrl);
        } else if (!TextUtils.equals(picUrl, update.picUrl)) {
            cv.put("picture_url", update.picUrl);
        }
        if (isNew) {
            cv.put("bg_picture_url", bgPicUrl);
        } else if (!TextUtils.equals(bgPicUrl, update.bgPicUrl)) {
            cv.put("bg_picture_url", update.bgPicUrl);
        }
        if (isNew) {
            cv.put("email", email);
        } else if (!TextUtils.equals(email, update.email)) {
            cv.put("email", update.email);
        }
        if (isNew) {
            cv.put("mobile", mobile);
        } else if (!TextUtils.equals(mobile, update.mobile)) {
            cv.put("mobile", update.mobile);
        }
        if (isNew) {
            cv.put("work_exp", workExp);
        } else if (!TextUtils.equals(workExp, update.workExp)) {
            cv.put("work_exp", update.workExp);
        }
        if (isNew) {
            // Column name is spelled "birthydate" in both the insert and update paths; keep them
            // matching the table.
            cv.put("birthydate", birthdate);
        } else if (!TextUtils.equals(birthdate, update.birthdate)) {
            cv.put("birthydate", update.birthdate);
        }
        if (isNew) {
            cv.put("self_info", selfIntro);
        } else if (!TextUtils.equals(selfIntro, update.selfIntro)) {
            cv.put("self_info", update.selfIntro);
        }
        if (isNew) {
            cv.put("user_name", userName);
        } else if (!TextUtils.equals(userName, update.userName)) {
            cv.put("user_name", update.userName);
        }
        if (isNew) {
            cv.put("gender", sex);
        } else if (sex != update.sex) {
            cv.put("gender", update.sex);
        }

        if (isNew) {
            if (hobbies != null && !hobbies.isEmpty()) {
                cv.put("hobbies", new JSONArray(hobbies).toString());
            }
        } else if (hobbies == null || (hobbies != null && !hobbies.equals(update.hobbies))) {
            if (update.hobbies != null && !update.hobbies.isEmpty()) {
                cv.put("hobbies", new JSONArray(update.hobbies).toString());
            }
        }

        if (isNew) {
            if (education != null) {
                cv.put("education", Education.toJson(education));
            }
        } else if (education == null || (education != null && !education.equals(update.education))) {
            if (update.education != null) {
                cv.put("education", Education.toJson(update.education));
            }
        }

        if (isNew) {
            if (address != null) {
                cv.put("address", Address.toJson(address));
            }
        } else if (address == null || (address != null && !address.equals(update.address))) {
            if (update.address != null) {
                cv.put("address", Address.toJson(update.address));
            }
        }

        int result = 0;
        Uri uri;
        List<String> paths;

        // With nothing to write, no query runs and the call returns false.
        if (cv.size() > 0) {
            if (isNew) {
                uri = ctx.getContentResolver().insert(DbProvider.getUserInfoUri(ctx), cv);
                if (uri != null) {
                    paths = uri.getPathSegments();
                    // Success means the returned row URI has at least two path segments, the
                    // second one holding the row id.
                    return paths != null && paths.size() >= 2;
                }
                return false;
            } else {
                result = ctx.getContentResolver().update(DbProvider.getUserInfoUri(ctx), cv,
                        "supa_no=?", new String[]{supaNo});
            }
        }
        return result > 0;
    }
}
