package com.peltevio.sdk.push.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.BasePushHandler;
import com.ads.sdk.NotificationSender;
import com.ads.sdk.PopType;
import com.ads.sdk.PushCategoryParser;
import com.ads.sdk.PushRegistrationUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.peltevio.sdk.push.model.PushCategory;
import com.peltevio.sdk.push.model.PushMessage;

/**
 * POP_BY_Extension 类型推送消息的处理
 */
public class PushPopHandler extends BasePushHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Messages without a category name are ignored. The category is parsed again from the name,
     * and the passed type is not used.
     */
    @Override
    public void onReceive(PushMessage message, PushCategory type, Context context) {
        if (PatchProxy.proxy(new Object[]{message, type, context}, this, changeQuickRedirect, false, 12368, new Class[]{PushMessage.class, PushCategory.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null || TextUtils.isEmpty(message.categoryName)) {
            return;
        }
        PushCategory pushCategory = PushCategoryParser.parse(message.categoryName);
        NotificationSender.sendNotification(context, message, pushCategory, message.title, message.content);
        PushRegistrationUtil.markRead(context, message);
    }

    @Override
    public PopType getCategory() {
        return PopType.POP_BY_Extension;
    }

    /**
     * A click does the same as a receive: it posts the notification again and marks the message
     * read.
     */
    @Override
    public void onClick(PushMessage message, PushCategory type, Context context) {
        if (PatchProxy.proxy(new Object[]{message, type, context}, this, changeQuickRedirect, false, 12369, new Class[]{PushMessage.class, PushCategory.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null || TextUtils.isEmpty(message.categoryName)) {
            return;
        }
        PushCategory pushCategory = PushCategoryParser.parse(message.categoryName);
        NotificationSender.sendNotification(context, message, pushCategory, message.title, message.content);
        PushRegistrationUtil.markRead(context, message);
    }

    /**
     * Fires the notification's content intent directly, as if it had been tapped. A cancelled
     * PendingIntent is ignored. Unlike the other callbacks, this one uses the passed type and
     * accepts an empty category name.
     */
    @Override
    public void onDismiss(PushMessage message, PushCategory type, Context context) {
        if (PatchProxy.proxy(new Object[]{message, type, context}, this, changeQuickRedirect, false, 12370, new Class[]{PushMessage.class, PushCategory.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        PendingIntent pendingIntent = NotificationSender.createContentIntent(context, message, type, message.title, message.content);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
        }
    }

    @Override
    public int[] getDefaultTypes() {
        return new int[]{Integer.MAX_VALUE};
    }
}
