package org.n.account.core.model;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ads.sdk.AccountHelper;

import java.util.List;

import org.ellalor.account.core.data.DbProvider;
import org.ellalor.account.core.data.ShareDataStore;

/**
 * Account representation
 */
public class Account {
    /**
     * Stays -1 until save() reads the inserted row id; the update methods refuse or do nothing
     * while it is negative.
     */
    public long localId = -1l;            //本地的数据库唯一标识符.
    public String supaNo = null;            // 本地唯一标识符:超级账户号
    public String uid = null;                // 第三方账号的id,如qq号,微信号
    public int loginType = -1;            //登录类型, -1无效值
    public String nickname = null;        //第三方昵称
    public String pictureUrl = null;        //头像 URL
    public String accessToken = null;        // access token
    public int status = 0;        //账户状态
    public int sessionStatus = 2;        //会话状态
    public String sid = null;
    public String identity = null;
    public long serverTime = -1l;
    public String random = null;
    public String bgPictureUrl = null;
    public String sourceApp = null;
    public String vToken;

    /**
     * Before inserting, moves the current login account from status 4 to 0, so at most one stored
     * account stays in status 4 through this method.
     */
    public boolean save(final Context ctx, boolean addScanAccount) {
        final Account oldAc = AccountHelper.queryLoginAccount(ctx);
        if (oldAc != null && oldAc.status == 4) {
            oldAc.updateStatus(ctx, 0, 4);
        }
        final ContentValues cv = new ContentValues();
        cv.put("ac_supa_no", supaNo);
        cv.put("ac_uid", uid);
        cv.put("ac_login_type", loginType);
        cv.put("ac_nickname", nickname);
        cv.put("ac_picture_url", pictureUrl);
        cv.put("ac_bg_picture_url", bgPictureUrl);
        cv.put("ac_accesstoken", accessToken);
        cv.put("ac_status", status);
        cv.put("ac_session_status", sessionStatus);
        cv.put("ac_sid", sid);
        cv.put("ac_identity", identity);
        cv.put("ac_servertime", serverTime);
        cv.put("ac_random", random);
        // An empty sourceApp is stored as this app's package name.
        cv.put("ac_source_app", TextUtils.isEmpty(sourceApp) ? ctx.getPackageName() : sourceApp);
        cv.put("ac_vtoken", vToken);

        Uri uri = null;

        try {
            uri = ctx.getContentResolver()
                    .insert(DbProvider.getAccountUri(ctx), cv);
        } catch (Exception ignored) {

        }
        // Only a successful insert marks the provider initialized and saves supaNo to shared data.
        if (uri != null) {
            DbProvider.initialized = true;
            ShareDataStore.saveSupaNo(ctx, supaNo);
            List<String> paths = uri.getPathSegments();
            if (paths != null && paths.size() >= 2) {
                // The second path segment of the inserted URI is taken as the row id; a
                // non-numeric segment throws NumberFormatException.
                localId = Long.parseLong(paths.get(1));
                return true;
            }
        }
        return false;
    }

    /**
     * Sets ac_status to 0 or 4 only; other values are ignored. A negative oldSttWhere updates
     * regardless of current status. Always returns false, whatever the update affected.
     */
    public boolean updateStatus(final Context ctx, int nmToStt, int oldSttWhere) {
        if (localId < 0l) {
            return false;
        }
        if (nmToStt == 0
                || nmToStt == 4) {
            final ContentValues cv = new ContentValues();
            cv.put("ac_status", nmToStt);
            if (oldSttWhere >= 0) {
                ctx.getContentResolver()
                        .update(DbProvider.getAccountUri(ctx), cv, "_id="
                                + localId + " and ac_status=" + oldSttWhere, null);
            } else {
                ctx.getContentResolver()
                        .update(DbProvider.getAccountUri(ctx), cv, "_id="
                                + localId, null);
            }
        }
        return false;
    }

    /**
     * Copies nickname and picture URL from the user into this account's row when they differ from
     * this object's values; returns true only if a row changed.
     */
    public boolean updateFromUser(final Context ctx, final User user) {
        if (user == null) {
            return false;
        }

        int result = 0;
        final ContentValues cv = new ContentValues();

        if (!TextUtils.equals(nickname, user.nickname)) {
            cv.put("ac_nickname", user.nickname);
        }

        if (!TextUtils.equals(pictureUrl, user.picUrl)) {
            cv.put("ac_picture_url", user.picUrl);
        }

        if (cv.size() > 0) {
            result = ctx.getContentResolver()
                    .update(DbProvider.getAccountUri(ctx), cv, "_id="
                            + localId, null);
        }

        return result > 0;
    }

    /**
     * Writes this object's nickname and picture to the current login account's row, compared
     * against that stored account rather than this object's own fields.
     */
    public boolean updateProfile(final Context ctx) {
        final Account old = AccountHelper.queryLoginAccount(ctx);
        if (old == null) {
            return false;
        }
        if (old.localId < 0l) {
            return false;
        }

        int result = 0;
        final ContentValues cv = new ContentValues();

        if (!TextUtils.equals(nickname, old.nickname)) {
            cv.put("ac_nickname", nickname);
        }

        if (!TextUtils.equals(pictureUrl, old.pictureUrl)) {
            cv.put("ac_picture_url", pictureUrl);
        }

        if (cv.size() > 0) {
            result = ctx.getContentResolver()
                    .update(DbProvider.getAccountUri(ctx), cv, "_id="
                            + old.localId, null);
        }
        if (result > 0) {
            return true;
        }
        return false;
    }

    public boolean updateVToken(final Context ctx) {
        if (localId < 0) {
            return false;
        }
        int result = 0;
        final ContentValues cv = new ContentValues();

        // An empty vToken is never written, so a stored token cannot be cleared here.
        if (!TextUtils.isEmpty(vToken)) {
            cv.put("ac_vtoken", vToken);
        }

        if (cv.size() > 0) {
            result = ctx.getContentResolver()
                    .update(DbProvider.getAccountUri(ctx), cv, "_id="
                            + localId, null);
        }
        if (result > 0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // accessToken, sid and random are included in this string.
        return "Account{" +
                "mLocalId=" + localId +
                "/nmSupaNo='" + supaNo + '\'' +
                "/nmLoginType=" + loginType +
                "/nmNickName='" + nickname + '\'' +
                "/nmPictureUrl='" + pictureUrl + '\'' +
                "/nmAccessToken='" + accessToken + '\'' +
                "/nmAccountStatus=" + status +
                "/nmSessionStatus=" + sessionStatus +
                "/nmSid='" + sid + '\'' +
                "/nmIdentity='" + identity + '\'' +
                "/nmServerTime=" + serverTime +
                "/nmRandom='" + random + '\'' +
                "/n}";
    }
}
