package com.peltevio.sdk.push.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.PushCategoryParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.peltevio.sdk.push.PushReporter;
import com.peltevio.sdk.push.model.PushCategory;
import com.peltevio.sdk.push.model.PushMessage;

/**
 * 点击推送通知时的跳转Activity
 */
public class PushClickActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = PushClickActivity.class.getCanonicalName();

    /**
     * Trampoline for a tapped push notification: it reports the click, routes the URL by its
     * scheme and finishes on every path, so it shows no screen of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is installed for this method, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12392, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String categoryName = bundle.getString("extra_arg1");
            // getInt returns 0 when the key is absent, so a missing code is reported as type "0".
            int categoryCode = bundle.getInt("extra_arg2");
            String url = bundle.getString("extra_uri");
            String mid = bundle.getString("extra_id");
            String container = bundle.getString("extra_arg3");
            String json = bundle.getString("extra_arg4");
            Bundle b2 = new Bundle();
            b2.putString("name_s", "_push");
            b2.putString("action_s", "push_notify_click");
            b2.putString("trigger_s", mid);
            b2.putString("type_s", "" + categoryCode);
            b2.putString("url_s", url);
            b2.putString("container_s", container);
            PushReporter.getInstance().reportEvent(67244405, b2);

            // If the JSON cannot be turned into a message (null), the close-type check is skipped
            // and the URL is still routed.
            PushMessage msg = PushMessage.fromJson(json);
            if (msg != null) {
                PushCategory type = PushCategoryParser.parse(msg.categoryName);
                if (type != null) {
                    int typeCode = type.getMessageType();
                    // Type code 0 is never matched. closeTypes stays null until a handler has been
                    // registered through ClickHandlerHolder.setHandler.
                    if (typeCode != 0 && ClickHandlerHolder.closeTypes != null) {
                        for (Integer closeType : ClickHandlerHolder.closeTypes) {
                            if (typeCode == closeType.intValue()) {
                                finish();
                                // The click stops here only when privacy has been accepted;
                                // otherwise the URL below is still routed.
                                if (AppContext.isPrivacyAccepted()) {
                                    msg.setHandled(true);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // TextUtils.isEmpty already covers null. A click with no URL only closes the activity.
            if (url == null || TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            PushClickHandler handler = ClickHandlerHolder.getHandler();
            // xapplink links are only handed to the registered handler; there is no system
            // fallback for them.
            if (url.startsWith("xapplink:")) {
                Bundle bb = new Bundle();
                bb.putString("name_s", "_push");
                bb.putString("action_s", "push_notify_click_xal");
                bb.putString("container_s", container);
                if (handler == null) {
                    PushReporter.getInstance().reportEvent(67244405, bb);
                    bb.putString("result_code_s", "false");
                } else {
                    bb.putString("result_code_s", "true");
                    try {
                        handler.handleLink(categoryName, url, true, container);
                    } catch (Exception e) {
                    }
                }
                PushReporter.getInstance().reportEvent(67244405, bb);
            } else if (url.startsWith("market://details?id=")
                    || url.startsWith("https://play.google.com/store/apps/details?id=")) {
                // Play Store links, in either the market or https form, always open in the store
                // app.
                Bundle bb = new Bundle();
                bb.putString("name_s", "_push");
                bb.putString("action_s", "push_notify_click_gp");
                bb.putString("container_s", container);
                PushReporter.getInstance().reportEvent(67244405, bb);
                openInStore(url);

            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                Bundle bb = new Bundle();
                bb.putString("name_s", "_push");
                bb.putString("action_s", "push_notify_click_http");
                bb.putString("container_s", container);
                bb.putString("type_s", "http");
                // Without a handler, http(s) links go to whatever app handles ACTION_VIEW.
                if (handler == null) {
                    bb.putString("result_code_s", "false");
                    openUrl(url);
                } else {
                    try {
                        handler.handleLink(categoryName, url, false, container);
                    } catch (Exception e) {
                    }
                    bb.putString("result_code_s", "true");
                }
                PushReporter.getInstance().reportEvent(67244405, bb);
            } else {
                // Any other scheme is passed straight to ACTION_VIEW.
                Bundle bb = new Bundle();
                bb.putString("name_s", "_push");
                bb.putString("action_s", "push_notify_click_other");
                bb.putString("container_s", container);
                bb.putString("type_s", url);
                openUrl(url);
            }

        }
        finish();
    }

    /**
     * Pins the intent to the Play Store package. If no app can take it, startActivity throws and
     * the click is dropped without notice.
     */
    private void openInStore(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12393, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        linkIntent.setPackage("com.android.vending");
        // The target starts in its own task, because this activity finishes right after.
        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(linkIntent);
        } catch (Exception e2) {
        }
    }

    /**
     * A URL that no app can open throws ActivityNotFoundException, which is caught, so nothing is
     * shown.
     */
    private void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12394, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent linkIntent = new Intent();
        linkIntent.setAction(Intent.ACTION_VIEW);
        linkIntent.setData(Uri.parse(url));
        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(linkIntent);
        } catch (Exception e) {
            return;
        }
    }
}
