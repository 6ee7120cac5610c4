package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.peltevio.sdk.push.model.PushCategory;

import org.json.JSONObject;

public class PushCategoryParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parses a JSON push category. Missing keys take opt defaults: 0, empty string, and
     * replace_old true. Input that fails to parse returns null instead of throwing.
     */
    public static PushCategory parse(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 12417, new Class[]{String.class}, PushCategory.class);
        if (result.isSupported) {
            return (PushCategory) result.result;
        }
        PushCategory category = new PushCategory();
        try {
            JSONObject object = new JSONObject(data);
            category.setMessageType(object.optInt("message_type"));
            int optInt = object.optInt("card_style");
            category.setCardStyle(optInt);
            category.setFeedbackProb(object.optInt("feedback_prob"));
            category.setReplaceOld(object.optBoolean("replace_old", true));
            // Card style 3 reads only id, arg1, arg2 and extra, and skips every display field.
            if (optInt == 3) {
                category.setId(object.optInt("id"));
                category.setArg1(object.optString("arg1"));
                category.setArg2(object.optString("arg2"));
                category.setExtra(object.optString("extra"));
                return category;
            }
            category.setIcon(object.optString("icon"));
            category.setTitle(object.optString("title"));
            String optString = object.optString("button");
            // action_button is read only when a button label is present.
            if (!TextUtils.isEmpty(optString)) {
                category.setButton(optString);
                category.setActionButton(object.optString("action_button"));
            }
            category.setActionMain(object.optString("action_main"));
            category.setExtra(object.optString("extra"));
            category.setWeakNotification(object.optInt("weak_notification"));
            // Style 1 adds subtitle, big image and description, and adds a tag only when there is
            // no button. Style 2 adds description only. Other styles get neither.
            if (optInt == 1) {
                category.setSubTitle(object.optString("sub_title"));
                category.setBigImage(object.optString("big_image"));
                if (TextUtils.isEmpty(optString)) {
                    category.setTag(object.optString("tag"));
                }
                category.setDescription(object.optString("description"));
            } else if (optInt == 2) {
                category.setDescription(object.optString("description"));
            }
            return category;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
