package com.miletix.filesgo.taskmanager.behavior;

import android.net.Uri;
import android.provider.BaseColumns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * URIs and MIME types for the boost_behavior table.
 */
public class BehaviorContract {

    /**
     * Read once, when the class loads. BehaviorConfig.providerSuffix must be set before first use,
     * or the authority ends in "null". It must also match the authority under which the provider
     * is registered.
     */
    public static final String authority = "com.boost.behavior.provider_" + BehaviorConfig.providerSuffix;

    public static final Uri contentUri = Uri.parse("content://" + authority);

    public static final Uri boostBehaviorUri = Uri.withAppendedPath(contentUri, "boost_behavior");

    public static class BoostBehaviorColumns implements BaseColumns {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final String contentTypeDir = "vnd.android.cursor.dir/vnd." + authority + ".boost_behavior";

        public static final String contentTypeItem = "vnd.android.cursor.item/vnd." + authority + ".boost_behavior";

        public static Uri buildUri(String strId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{strId}, null, changeQuickRedirect, true, 43595,
                    new Class[]{String.class}, Uri.class);
            if (result.isSupported) {
                return (Uri) result.result;
            }
            // strId is appended encoded, exactly as given, so it must not contain characters that
            // need escaping.
            Uri uri = boostBehaviorUri.buildUpon().appendEncodedPath(strId).build();
            return uri;
        }

        public static String getIdFromUri(Uri uri) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 43596,
                    new Class[]{Uri.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            List<String> paths = uri.getPathSegments();
            // Expects a path of the form boost_behavior/<id>. A URI with fewer than two segments
            // throws IndexOutOfBoundsException.
            String strId = paths.get(1);
            return strId;
        }
    }


}
