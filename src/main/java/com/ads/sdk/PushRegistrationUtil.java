package com.ads.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.peltevio.sdk.push.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class PushRegistrationUtil {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rejects an empty id, or an id of 512 characters or more, before anything is sent. The error
     * reaches the caller only when a callback exists. With a null callback, a valid request still
     * goes out, with null listeners.
     */
    public static void register(Context context, String clientId, String regId, PushRegistrationCallback registrationCallback) {
        // When a Robust patch handles this method, the whole body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, clientId, regId, registrationCallback}, null, changeQuickRedirect, true, 12510, new Class[]{Context.class, String.class, String.class, PushRegistrationCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(regId) || regId.length() >= 512) {
            if (registrationCallback != null) {
                registrationCallback.onError(new PushException("Registration id is invalid : " + regId));
            }
        } else {
            ResponseListener<ResponseData> requestCallback = registrationCallback != null ? registrationCallback.getSuccessListener() : null;
            RequestCallbacks.ErrorListener errorCallback = registrationCallback != null ? registrationCallback.getErrorListener() : null;
            // The client id is stored only when non-empty, so an empty one leaves any earlier
            // stored value in place.
            if (!TextUtils.isEmpty(clientId)) {
                PushKeyValueStore.put("_client_id", clientId);
            }
            HttpClientManager.send(new BindDeviceRequest(context, clientId, regId, requestCallback, errorCallback));
        }
    }

    /**
     * Same as register, but stores the client id under its own JPush key and builds the bind
     * request with the extra true argument.
     */
    public static void registerJPush(Context context, String clientId, String regId, PushRegistrationCallback registrationCallback) {
        if (PatchProxy.proxy(new Object[]{context, clientId, regId, registrationCallback}, null, changeQuickRedirect, true, 12511, new Class[]{Context.class, String.class, String.class, PushRegistrationCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(regId) || regId.length() >= 512) {
            if (registrationCallback != null) {
                registrationCallback.onError(new PushException("Registration id is invalid : " + regId));
            }
        } else {
            ResponseListener<ResponseData> requestCallback = registrationCallback != null ? registrationCallback.getSuccessListener() : null;
            RequestCallbacks.ErrorListener errorCallback = registrationCallback != null ? registrationCallback.getErrorListener() : null;
            if (!TextUtils.isEmpty(clientId)) {
                PushKeyValueStore.put("_client_id_jpush", clientId);
            }
            HttpClientManager.send(new BindDeviceRequest(context, clientId, regId, requestCallback, errorCallback, true));
        }
    }

    /**
     * Wraps one message in a list. A null message returns false without touching the database.
     */
    public static boolean markRead(Context context, PushMessage msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 12512, new Class[]{Context.class, PushMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (msg == null) {
            return false;
        } else {
            List<PushMessage> messages = new ArrayList(1);
            messages.add(msg);
            return markMessagesRead(context, messages);
        }
    }

    /**
     * Any non-null list returns true, whether or not rows changed. Messages with a negative id are
     * skipped.
     */
    public static boolean markMessagesRead(Context context, List<PushMessage> messages) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, messages}, null, changeQuickRedirect, true, 12513, new Class[]{Context.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (messages == null) {
            return false;
        } else {
            for (PushMessage pushMessage : messages) {
                if (pushMessage.id >= 0) {
                    updateStatusToRead(context, pushMessage);
                }
            }
            return true;
        }
    }

    /**
     * Moves status from -1 to 1 only. A message already read is left alone, so repeating the call
     * is harmless. Static synchronized, so concurrent updates run one at a time. Failures are
     * printed and swallowed.
     */
    private static synchronized void updateStatusToRead(Context context, PushMessage pushMessage) {
        if (PatchProxy.proxy(new Object[]{context, pushMessage}, null, changeQuickRedirect, true, 12514, new Class[]{Context.class, PushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        ContentValues map = new ContentValues();
        map.put("msg_status", Integer.valueOf(1));
        SQLiteDatabase writableDatabase = PushDbHelper.getWritableDatabase2(context);
        if (writableDatabase != null) {
            try {
                writableDatabase.update("push_messages", map, "_id=" + pushMessage.id + " and msg_status=-1", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns unread messages whose local expiry is still ahead, newest server time first. The
     * result is never null: an unavailable database or no rows gives an empty list.
     */
    public static List<PushMessage> queryPendingMessages(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12516, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<PushMessage> messages = new ArrayList();
        // Expiry is compared in whole seconds: 12,345,678 ms becomes 12,345.
        String selection = "msg_status=-1 AND msg_localexpire > " +
                System.currentTimeMillis() / 1000;
        SQLiteDatabase readableDatabase = PushDbHelper.getReadableDatabase2(context);

        if (readableDatabase != null) {
            Cursor cursor = readableDatabase.query("push_messages", null, selection, null, null, null, "msg_servertime desc");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        PushMessage message = PushMessage.fromCursor(cursor);
                        // Rows for which fromCursor returns null are left out.
                        if (message != null) {
                            messages.add(message);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return messages;
    }
}
