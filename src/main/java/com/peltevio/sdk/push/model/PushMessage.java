package com.peltevio.sdk.push.model;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One push message: its row in the push_messages table (id, message id, times, status, type)
 * and what its JSON body carries (title, text and the category JSON that PushMessageParser2
 * reads).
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
