package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import org.json.JSONObject;
import org.ellalor.account.core.data.DbProvider;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.core.data.ShareDataStore;
import org.n.account.core.model.Account;
import org.n.account.core.model.UserRepository;

/**
 * Static helpers over the account content provider; an account with ac_status 4 counts as the
 * logged-in one.
 */
public class AccountHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Account queryLoginAccount(Context context) {
        Account account = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18739, new Class[]{Context.class}, Account.class);
        if (result.isSupported) {
            return (Account) result.result;
        }
        // Only the first row with ac_status 4 is read; a null cursor or a read error yields null.
        Cursor query = context.getContentResolver().query(DbProvider.getAccountUri(context), null, "ac_status=4", null, null);
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    account = readAccount(query);
                }
            } catch (Exception e) {
            } finally {
                LoginUtils.closeCursor(query);
            }
        }
        return account;
    }

    public static boolean isLoggedIn(Context context) {
        boolean z = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18740, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The login state is cached until it is reset; a failed query leaves it unknown
        if (DbProvider.initialized == null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(DbProvider.getAccountUri(context), null, "ac_status=4", null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    DbProvider.initialized = true;
                } else {
                    DbProvider.initialized = false;
                }
            } catch (Exception e) {
                DbProvider.initialized = null;
            } finally {
                LoginUtils.closeCursor(cursor);
            }
        }
        // While the cache stays null after a failed query, the answer is false.
        return DbProvider.initialized != null ? DbProvider.initialized.booleanValue() : z;
    }

    /**
     * Any parse failure, including a missing "data" object or "supa_no", or a non-numeric "sex" or
     * "servertime", returns null instead of throwing.
     */
    public static Account parseAccount(Context context, JSONObject response, Map<String, String> map, int loginType) {
        String accessToken;
        String pictureUrl;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response, map, new Integer(loginType)}, null, changeQuickRedirect, true, 18741, new Class[]{Context.class, JSONObject.class, Map.class, Integer.TYPE}, Account.class);
        if (result.isSupported) {
            return (Account) result.result;
        }
        try {
            Account account = new Account();
            JSONObject data = response.getJSONObject("data");
            String supaNo = data.getString("supa_no");
            String uid = data.optString("uid");
            // Only login types 2 and 3 keep the access token; other types store null.
            if (loginType == 2 || loginType == 3) {
                accessToken = data.optString("access_token");
            } else {
                accessToken = null;
            }
            String nickname = data.optString("nickname");
            int accountType = data.optInt("account_type");
            // For type 2 an empty email becomes null; other types keep optString's result as is.
            String email = loginType == 2 ? !TextUtils.isEmpty(data.optString("email")) ? data.optString("email") : null : data.optString("email");
            if (data.has("upic")) {
                pictureUrl = data.getString("upic");
            } else {
                pictureUrl = null;
            }
            String bgPictureUrl = data.has("bg_pic") ? data.getString("bg_pic") : null;
            int sex = data.has("sex") ? Integer.parseInt(data.getString("sex")) : 0;
            account.supaNo = supaNo;
            account.uid = uid;
            account.nickname = nickname;
            account.pictureUrl = pictureUrl;
            account.bgPictureUrl = bgPictureUrl;
            // The headers map supplies sid, server time and vtoken; a null map leaves them unset.
            if (map != null) {
                account.sid = map.get("psu");
                if (map.get("servertime") != null) {
                    account.serverTime = Long.parseLong(map.get("servertime"));
                }
                account.vToken = map.get("psf");
            }
            account.loginType = loginType;
            // Status 4 is the value the login queries select on, so a saved parsed account counts
            // as logged in.
            account.status = 4;
            account.sessionStatus = 1;
            account.accessToken = accessToken;
            // Setting the new-user flag is a side effect even though the account is only returned,
            // not saved.
            boolean isNewUser = data.optInt("new_user", 0) == 1;
            AccountSettings.getInstance().setNewUser(isNewUser);
            return account;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Expects every listed column in the cursor; a missing column gives index -1 and the getter
     * then fails.
     */
    public static Account readAccount(Cursor cursor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 18742, new Class[]{Cursor.class}, Account.class);
        if (result.isSupported) {
            return (Account) result.result;
        }
        Account account = new Account();
        account.supaNo = cursor.getString(cursor.getColumnIndex("ac_supa_no"));
        account.uid = cursor.getString(cursor.getColumnIndex("ac_uid"));
        account.loginType = cursor.getInt(cursor.getColumnIndex("ac_login_type"));
        account.nickname = cursor.getString(cursor.getColumnIndex("ac_nickname"));
        account.pictureUrl = cursor.getString(cursor.getColumnIndex("ac_picture_url"));
        account.bgPictureUrl = cursor.getString(cursor.getColumnIndex("ac_bg_picture_url"));
        account.accessToken = cursor.getString(cursor.getColumnIndex("ac_accesstoken"));
        account.status = cursor.getInt(cursor.getColumnIndex("ac_status"));
        account.sessionStatus = cursor.getInt(cursor.getColumnIndex("ac_session_status"));
        account.sid = cursor.getString(cursor.getColumnIndex("ac_sid"));
        account.localId = cursor.getLong(cursor.getColumnIndex("_id"));
        account.sourceApp = cursor.getString(cursor.getColumnIndex("ac_source_app"));
        account.identity = cursor.getString(cursor.getColumnIndex("ac_identity"));
        account.serverTime = cursor.getLong(cursor.getColumnIndex("ac_servertime"));
        account.random = cursor.getString(cursor.getColumnIndex("ac_random"));
        account.vToken = cursor.getString(cursor.getColumnIndex("ac_vtoken"));
        return account;
    }

    /**
     * Rows are marked with ac_status 0 rather than deleted, and the broadcast is sent even if
     * clearing failed.
     */
    public static void logout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18744, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DbProvider.initialized = null;
            UserRepository.markLoggedOut(context);
            AccountSettings.getInstance().clear();
            ShareDataStore.saveSupaNo(context, "");
            ContentValues contentValues = new ContentValues();
            contentValues.put("ac_status", 0);
            context.getApplicationContext().getContentResolver().update(DbProvider.getAccountUri(context), contentValues, "ac_status=4", null);
        } catch (Exception e) {
        }
        EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.LOGOUT");
    }

    /**
     * Unlike logout, this deletes the account rows and credit and push tables; a null context does
     * nothing.
     */
    public static void clearAccountData(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18745, new Class[]{Context.class}, Void.TYPE).isSupported && context != null) {
            try {
                DbProvider.initialized = null;
                AccountSettings.getInstance().clear();
                ShareDataStore.saveSupaNo(context, "");
                UserRepository.deleteUsers(context);
                context.getApplicationContext().getContentResolver().delete(DbProvider.getAccountUri(context), null, null);
                EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.LOGOUT");
                // Credit and push providers are touched only when their database files exist, to
                // avoid deleting through an absent provider.
                if (context.getDatabasePath("ellalor_credit").exists()) {
                    Uri creditUri = getCreditUri(context);
                    context.getContentResolver().delete(Uri.withAppendedPath(creditUri, "task_list"), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(creditUri, "behaviors"), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(creditUri, "goods"), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(creditUri, "share_data"), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(creditUri, "actives"), null, null);
                }
                if (context.getDatabasePath("push_db").exists()) {
                    Uri parse = Uri.parse("content://" + context.getPackageName() + ".push.db");
                    context.getContentResolver().delete(Uri.withAppendedPath(parse, "keyvalue"), null, null);
                    context.getContentResolver().delete(Uri.withAppendedPath(parse, "push_messages"), null, null);
                }
            } catch (Exception e) {
            }
        }
    }

    private static String getCreditAuthority(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18746, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getPackageName() + ".credit.provider";
    }

    private static Uri getCreditUri(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18747, new Class[]{Context.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        return Uri.parse("content://" + getCreditAuthority(context));
    }

    public static void fetchSessionToken(Context context, final AccountRequestCallback<String> accountCallback) {
        if (!PatchProxy.proxy(new Object[]{context, accountCallback}, null, changeQuickRedirect, true, 18748, new Class[]{Context.class, AccountRequestCallback.class}, Void.TYPE).isSupported) {
            // The account is read before logout clears its status, because logout's update would
            // make the query return null.
            final Account queryLoginAccount = queryLoginAccount(context);
            logout(context);
            // The local logout happens before the request, so local state is cleared whatever the
            // server answers.
            new AccountRequest(context).logout(queryLoginAccount, new AccountRequestCallback<String>() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18729, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (accountCallback != null) {
                        accountCallback.onStart();
                    }
                }

                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18730, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (accountCallback != null) {
                        accountCallback.onFinish();
                    }
                }

                public void onSuccess(String response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18731, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (accountCallback != null) {
                        accountCallback.onSuccess(response);
                    }
                }

                public void onError(int code, String message) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 18732, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (accountCallback != null) {
                        accountCallback.onError(code, message);
                    }
                }
            });
        }
    }

    public static void fetchAccountDetail(Context context, final AccountRequestCallback<Account> accountCallback) {
        if (!PatchProxy.proxy(new Object[]{context, accountCallback}, null, changeQuickRedirect, true, 18749, new Class[]{Context.class, AccountRequestCallback.class}, Void.TYPE).isSupported) {
            final Context context2 = context;
            Account queryLoginAccount = queryLoginAccount(context2);
            // The detail request is made only for a logged-in account without a vtoken; otherwise
            // the callback is never called.
            if (queryLoginAccount != null && queryLoginAccount.vToken == null) {
                new AccountRequest(context2).fetchAccount(new AccountRequestCallback<Account>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onStart() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18734, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (accountCallback != null) {
                            accountCallback.onStart();
                        }
                    }

                    public void onFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18735, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (accountCallback != null) {
                            accountCallback.onFinish();
                        }
                    }

                    public void onSuccess(Account account) {
                        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 18736, new Class[]{Account.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The fetched account's vtoken is stored before the caller's callback
                        // runs.
                        account.updateVToken(context2);
                        if (accountCallback != null) {
                            accountCallback.onSuccess(account);
                        }
                    }

                    public void onError(int code, String message) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 18737, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (accountCallback != null) {
                            accountCallback.onError(code, message);
                        }
                    }
                });
            }
        }
    }

    public static void startLogin(Context context, LoginListener loginListener) {
        if (!PatchProxy.proxy(new Object[]{context, loginListener}, null, changeQuickRedirect, true, 18750, new Class[]{Context.class, LoginListener.class}, Void.TYPE).isSupported) {
            // Only login type 11 is attempted, and only when no account is logged in.
            if (LoginUtils.hasCode(11)) {
                Account queryLoginAccount = queryLoginAccount(context);
                if (queryLoginAccount == null) {
                    try {
                        // Creating the handler and setting the listener starts the login at once,
                        // through doLogin.
                        LoginHandler.LoginHandlerFactory.create(context, 11).setListener(loginListener);
                    } catch (LoginException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
