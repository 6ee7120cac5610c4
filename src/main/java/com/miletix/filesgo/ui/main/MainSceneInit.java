package com.miletix.filesgo.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.miletix.filesgo.ui.main.fragment.CommonFeedFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainSceneInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pangle 后台
     */
    public static String pangleAppName = "YOUR_PANGLE_APP_NAME";
    public static String pangleAppToken = "YOUR_PANGLE_APP_TOKEN";
    public static String pangleAppId = "YOUR_PANGLE_APP_ID";

    public static String feedSlotId = "YOUR_FEED_SLOT_ID";
    public static String feedSlotIdBackup = "YOUR_BACKUP_FEED_SLOT_ID";

    /**
     * Content SDK (draw video) credentials, and the feed's ad placements.
     */
    public static String partner = "YOUR_DP_PARTNER";
    public static String secureKey = "YOUR_DP_SECURE_KEY";
    public static String appId = "YOUR_DP_APP_ID";

    public static String feedAdPlacement = "YOUR_FEED_AD_PLACEMENT";
    public static String feedNativeAdPlacement = "YOUR_FEED_NATIVE_AD_PLACEMENT";

    /**
     * 1 picks the news list page and the draw video page; other values the lazy feed and the
     * content alliance page.
     */
    public static int getDefaultNewsType() {
        return 1;
    }

    public static int getDefaultVideoType() {
        return 1;
    }

    public static void initAds(Context context) {
    }

    /**
     * Fixed at 1, whatever the context.
     */
    public static int getFeedLayoutType() {
        return 1;
    }

    public static int getFeedSpanCount() {
        return 1;
    }

    /**
     * Each call returns a new CommonFeedFragment. Callers that need one shared instance must keep
     * the first.
     */
    public static Fragment createFeedFragment(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 42777, new Class[]{Context.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return new CommonFeedFragment();
    }

    /**
     * Returns the class without creating an instance, for lookups by type.
     */
    public static Class<CommonFeedFragment> getFeedFragmentClass() {
        return CommonFeedFragment.class;
    }
}
