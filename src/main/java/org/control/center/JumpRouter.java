package org.control.center;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the target of a card or news link: parse(context, uri) builds the view intent of the uri,
 * setPackage pins it to one app when a package is given, and start launches it.
 */
public final class JumpRouter {
    private final Context context;
    private final Intent intent;

    private JumpRouter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /** A router for uri; an empty uri gives a router whose start does nothing. */
    public static JumpRouter parse(Context context, String uri) {
        Intent intent = null;
        if (!TextUtils.isEmpty(uri)) {
            try {
                intent = uri.startsWith("intent:") ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setComponent(null);
                intent.setSelector(null);
            } catch (Exception e) {
                intent = null;
            }
        }
        return new JumpRouter(context, intent);
    }

    /** Limits the jump to the given app; an empty package leaves it open to any app. */
    public JumpRouter setPackage(String packageName) {
        if (intent != null && !TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return this;
    }

    /** Launches the target; false when there is none or no app handles it. */
    public boolean start() {
        if (intent == null || context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
