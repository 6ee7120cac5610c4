package com.peltevio.sdk.push.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.PushCategoryParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One push message: its row in the push_messages table (id, message id, times, status, type)
 * and what its JSON body carries (title, text and the category JSON that PushCategoryParser
 * reads). A message as the push channel delivers it (PushMessageParser) carries its type, module,
 * send and valid times and the body; handling it reads the body and hands it to the app's
 * receiver.
 */
public class PushMessage {
    public long id;
    public String messageId;
    public String title;
    public String content;
    public String categoryName;
    public long serverTime;
    public long localTime;
    public long localExpire;
    public int status;
    public int type;
    private boolean handled;

    public int messageType;
    public int module;
    public String body;
    public long time;
    public long showTime;
    public long validTime;
    public String sid;
    /** What the events of this message report it by: its message id. */
    public String trigger;
    /** Where the message is shown, and the link it opens (from its body). */
    public String container;
    public String action;

    /** Shows and opens the messages handed on by handleReceived/handleClick (the SDK's receiver). */
    public interface Listener {
        void onReceive(Context context, PushMessage message, PushCategory category);

        void onClick(Context context, PushMessage message, PushCategory category);
    }

    private static volatile Listener listener;

    public static void setListener(Listener messageListener) {
        listener = messageListener;
    }

    /** A message without an id or a body has nothing to show. */
    public static boolean isInvalid(PushMessage message) {
        return message == null || TextUtils.isEmpty(message.messageId) || TextUtils.isEmpty(message.body);
    }

    /** When the message stops being valid: its send time plus its valid time; 0 or less when they are missing. */
    public long getExpireTime() {
        return time + validTime;
    }

    /** The message arrived: its body is read and the receiver shows it. */
    public void handleReceived() {
        readBody();
        localTime = System.currentTimeMillis();
        Listener current = listener;
        Context context = AppContext.getAppContext();
        if (current != null && context != null) {
            current.onReceive(context, this, category());
        }
    }

    /** The message was clicked: the receiver opens it; handledBefore marks it as already handled. */
    public void handleClick(boolean handledBefore) {
        readBody();
        setHandled(handledBefore);
        Listener current = listener;
        Context context = AppContext.getAppContext();
        if (current != null && context != null) {
            current.onClick(context, this, category());
        }
    }

    private PushCategory category() {
        return TextUtils.isEmpty(categoryName) ? null : PushCategoryParser.parse(categoryName);
    }

    private void readBody() {
        trigger = messageId;
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(body);
            title = object.optString("title");
            content = object.optString("content");
            categoryName = object.optString("category");
            action = object.optString("action");
            container = object.optString("container");
        } catch (JSONException ignored) {
            // a body that is not JSON carries no texts
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** The message in a JSON body, or null when the text is not a JSON object. */
    public static PushMessage fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            PushMessage message = new PushMessage();
            message.messageId = object.optString("msg_id", null);
            message.title = object.optString("title");
            message.content = object.optString("content");
            message.categoryName = object.optString("category");
            message.serverTime = object.optLong("servertime");
            message.type = object.optInt("msg_type");
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The message of the cursor's current push_messages row, or null when its body is not JSON. */
    public static PushMessage fromCursor(Cursor cursor) {
        PushMessage message = fromJson(cursor.getString(cursor.getColumnIndexOrThrow("msg_content")));
        if (message == null) {
            return null;
        }
        message.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        message.messageId = cursor.getString(cursor.getColumnIndexOrThrow("msg_id"));
        message.serverTime = cursor.getLong(cursor.getColumnIndexOrThrow("msg_servertime"));
        message.localTime = cursor.getLong(cursor.getColumnIndexOrThrow("msg_localtime"));
        message.localExpire = cursor.getLong(cursor.getColumnIndexOrThrow("msg_localexpire"));
        message.status = cursor.getInt(cursor.getColumnIndexOrThrow("msg_status"));
        message.type = cursor.getInt(cursor.getColumnIndexOrThrow("msg_type"));
        return message;
    }
}
