/*
 * Wraps the account server calls and the local user table. Each network method gets a fresh
 * request spec from the parser factory, sets the URL, method code, body, parser and one
 * interceptor, then executes it; results reach the caller's AccountRequestCallback. Avatar upload
 * adds a cookie interceptor, while the other calls add the signed one. getUserInfo first answers
 * from the provider row in state 4, then still asks the server, and records in cacheHit whether
 * that cached answer was delivered. Static helpers read, mark or delete rows in the user table.
 */
package org.n.account.core.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.ApiRequests;
import com.ads.sdk.BindInfoRequest;
import com.ads.sdk.CookieRequestInterceptor;
import com.ads.sdk.ParserFactory;
import com.ads.sdk.RequestClient;
import com.ads.sdk.PicFetcher;
import com.ads.sdk.RequestSpec;
import com.ads.sdk.LoginUtils;
import com.ads.sdk.AccountRequestCallback;
import com.ads.sdk.SignedRequestInterceptor;
import com.ads.sdk.UserAccountLoader;
import com.ads.sdk.UserFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ellalor.account.core.AccountSdk;
import org.ellalor.account.core.data.DbProvider;

public class UserRepository {

    Context context;
    /**
     * Shared between getUserInfo and the network callback it builds, so overlapping getUserInfo
     * calls on one instance overwrite each other's value.
     */
    boolean cacheHit;

    public UserRepository(Context context) {
        this.context = context;
    }

    /**
     * When a bundle callback is registered, the operation and upload type are reported before the
     * request is built. The file goes into the body through buildPicUploadBody, and PicFetcher
     * parses the reply into a string map.
     */
    public void uploadAvatar(File file, String uploadType, AccountRequestCallback<Map<String, String>> callback) throws Exception {
        if (AccountSdk.getBundleCallback() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "AC_op_profile");
            params.putString("category_s", "Upload_avatar");
            params.putString("type_s", uploadType);
            AccountSdk.getBundleCallback().onResult(67244405, params);
        }
        RequestClient factory = ParserFactory.create(context);
        RequestSpec requestSpec = factory.createBuilder();
        requestSpec.setUrl(ApiRequests.getPicUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildPicUploadBody(context, uploadType, file))
                .setCallback(callback)
                .setParser(new PicFetcher(context))
                .addInterceptor2(new CookieRequestInterceptor(context));
        requestSpec.getClient().execute();
    }


    /**
     * The map is sent as the request body, and UserAccountLoader parses the reply into the string
     * handed to the callback.
     */
    public void updateUser(Map<String, String> map, AccountRequestCallback<String> callback) {
        RequestClient factory = ParserFactory.create(context);
        RequestSpec requestSpec = factory.createBuilder();
        requestSpec.setUrl(ApiRequests.getUpdateInfoUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildMapBody(context, map))
                .setCallback(callback)
                .setParser(new UserAccountLoader(context))
                .addInterceptor2(new SignedRequestInterceptor(context));
        requestSpec.getClient().execute();
    }

    /**
     * The caller may get onSuccess twice, first with the local row and then with the server's
     * user. When the cached user was delivered, the network onStart is suppressed, while onFinish
     * and onError still pass through.
     */
    public void getUserInfo(AccountRequestCallback<User> callback) {
        // Reset first so that a hit from an earlier call cannot suppress onStart for this one.
        cacheHit = false;
        if (AccountSdk.getBundleCallback() != null) {
            Bundle params = new Bundle();
            params.putString("name_s", "AC_op_profile");
            params.putString("category_s", "Get_User_Info");
            AccountSdk.getBundleCallback().onResult(67244405, params);
        }
        // Any failure here, including one thrown by the caller's onSuccess, is swallowed, so the
        // server request is always sent. If onSuccess throws, cacheHit stays false.
        try {
            User user = loadCurrentUser(context);
            if (user != null) {
                if (callback != null) {
                    callback.onSuccess(user);
                }
                // Set whether or not a callback was given, so onStart is suppressed whenever a
                // stored user exists.
                cacheHit = true;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle params = new Bundle();
                    params.putString("name_s", "AC_op_profile");
                    params.putString("category_s", "Get_User_Info");
                    params.putString("action_s", "hit_cache");
                    AccountSdk.getBundleCallback().onResult(67244405, params);
                }
            }
        } catch (Exception ignored) {

        }
        RequestClient factory = ParserFactory.create(context);
        RequestSpec requestSpec = factory.createBuilder();
        requestSpec.setUrl(ApiRequests.getInfoUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildCommonBody(context))
                .setCallback(new AccountRequestCallback<User>() {
                    @Override
                    public void onStart() {
                        // A cached user was already delivered, so the start is not reported again
                        if (!cacheHit && callback != null) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(User result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        if (callback != null) {
                            callback.onError(errorCode, error);
                        }
                    }
                })
                .setParser(new UserFetcher(context))
                .addInterceptor2(new SignedRequestInterceptor(context));
        requestSpec.getClient().execute();
    }

    /**
     * The account type and token form the body, and BindInfoRequest parses the reply.
     */
    public void bindAccount(int accountType, String token, AccountRequestCallback<BindInfo> callback) {
        RequestClient factory = ParserFactory.create(context);
        RequestSpec requestSpec = factory.createBuilder();
        requestSpec.setUrl(ApiRequests.getBindUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildAccountBody(context, accountType, token))
                .setCallback(callback)
                .setParser(new BindInfoRequest(context))
                .addInterceptor2(new SignedRequestInterceptor(context));
        requestSpec.getClient().execute();
    }

    /**
     * Only the account type is sent, to the URL from getUnbindUrl, and the reply is parsed by
     * BindInfoRequest as in bindAccount.
     */
    public void getBindInfo(int accountType, AccountRequestCallback<BindInfo> callback) {
        RequestClient factory = ParserFactory.create(context);
        RequestSpec requestSpec = factory.createBuilder();
        requestSpec.setUrl(ApiRequests.getUnbindUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildTypeBody(context, accountType))
                .setCallback(callback)
                .setParser(new BindInfoRequest(context))
                .addInterceptor2(new SignedRequestInterceptor(context));
        requestSpec.getClient().execute();
    }

    /**
     * Returns the first row in state 4, or null when the query yields no cursor, no rows, or
     * readUser throws. The cursor is closed in every case once it exists.
     */
    public static User loadCurrentUser(Context context) {
        Cursor cursor = context.getContentResolver().query(DbProvider.getUserInfoUri(context), null,
                "user_states=4", null, null);
        User user = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    user = readUser(cursor);
                }
            } catch (Exception ignored) {
            } finally {
                LoginUtils.closeCursor(cursor);
            }
        }
        return user;
    }

    /**
     * Moves every row in state 4 to state 0, so loadCurrentUser returns null afterwards.
     */
    public static void markLoggedOut(Context context) {
        ContentValues values = new ContentValues();
        values.put("user_states", 0);
        context.getContentResolver().update(DbProvider.getUserInfoUri(context), values,
                "user_states=4", null);
    }

    public static void deleteUsers(Context context) {
        // A null selection deletes every row in the user table, whatever its state.
        context.getContentResolver().delete(DbProvider.getUserInfoUri(context), null, null);
    }

    /**
     * Copies one row into a User by column name; the reads follow the column names exactly as
     * stored.
     */
    private static User readUser(Cursor cursor) {
        User user = new User();
        user.supaNo = cursor.getString(cursor.getColumnIndex("supa_no"));
        user.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        user.picUrl = cursor.getString(cursor.getColumnIndex("picture_url"));
        user.bgPicUrl = cursor.getString(cursor.getColumnIndex("bg_picture_url"));
        user.email = cursor.getString(cursor.getColumnIndex("email"));
        user.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
        user.workExp = cursor.getString(cursor.getColumnIndex("work_exp"));
        user.birthdate = cursor.getString(cursor.getColumnIndex("birthydate"));
        user.userName = cursor.getString(cursor.getColumnIndex("user_name"));
        user.selfIntro = cursor.getString(cursor.getColumnIndex("self_info"));
        user.sex = cursor.getInt(cursor.getColumnIndex("gender"));
        user.status = cursor.getInt(cursor.getColumnIndex("user_states"));
        String hobbys = cursor.getString(cursor.getColumnIndex("hobbies"));
        // Hobbies stay null when the column is empty or is not a JSON array. For example, ["a",2]
        // gives the list "a", "2", because optString turns each element into text.
        if (!TextUtils.isEmpty(hobbys)) {
            JSONArray hobbyArray = null;
            try {
                hobbyArray = new JSONArray(hobbys);
            } catch (Exception ignored) {
            }
            if (hobbyArray != null) {
                final int length = hobbyArray.length();
                user.hobbies = new ArrayList<String>(length);
                for (int i = 0; i < length; i++) {
                    user.hobbies.add(hobbyArray.optString(i));
                }
            }
        }
        String bindInfos = cursor.getString(cursor.getColumnIndex("bindinfo"));
        JSONObject bindInfo = null;
        if (!TextUtils.isEmpty(bindInfos)) {
            try {
                bindInfo = new JSONObject(bindInfos);
            } catch (JSONException ignored) {
            }
            // Each top-level key maps to BindInfo.fromJson of its value. optJSONObject yields null
            // for a value that is not an object, and that null is passed to fromJson.
            if (bindInfo != null) {
                Iterator<String> keys = bindInfo.keys();
                user.bindInfos = new HashMap<>();
                String key;
                while (keys.hasNext()) {
                    key = keys.next();
                    user.bindInfos.put(key, BindInfo.fromJson(bindInfo.optJSONObject(key)));
                }
            }
        }
        // Address and education are built by their own fromJson methods from the raw column text.
        user.address = Address.fromJson(cursor.getString(cursor.getColumnIndex("address")));
        user.education = Education.fromJson(cursor.getString(cursor.getColumnIndex("education")));
        return user;
    }
}
