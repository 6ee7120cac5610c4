package com.miletix.filesgo.ui.cleaner.image.largefiles;

import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.NotificationSceneReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerNewActivity;
import com.miletix.filesgo.ui.cleaner.image.BaseFileCleanerNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

/**
 * Screen for rubbish type 6; the fragment returns the same type from its own getCount, so
 * the two must change together.
 */
public class LargeFileNewActivity extends BaseFileCleanerNewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public String createEnterTransition() {
        // When a hotfix patch handles this method, its result is returned and the body below is
        // skipped. Every method with this guard in both files works the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41810, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getString(R.string.string_large_files);
    }

    @Override
    public boolean setupSharedElementTransitions() {
        return false;
    }

    @Override
    public String getTitleText(ListGroupItemForRubbish listGroupItemForRubbish) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 41811, new Class[]{ListGroupItemForRubbish.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.rubbishManager.buildSummaryLabel(this, R.string.file_manager_large_title_content, listGroupItemForRubbish);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When a patch takes this call, everything below is skipped, including super.onCreate.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 41812, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setStatusBarColor2(getResources().getColor(R.color.color_white));
            setLightStatusBar(true);
            String stringExtra = getIntent().getStringExtra("key_notification");
            // The scene is reported only when the launching intent carries a non-empty
            // "key_notification" extra.
            if (!TextUtils.isEmpty(stringExtra)) {
                NotificationSceneReporter.reportScene(stringExtra);
            }
        }
    }

    @Override
    public BaseFileCleanerNewFragment createFragment(ListGroupItemForRubbish listGroupItemForRubbish, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listGroupItemForRubbish, new Integer(i)}, this, changeQuickRedirect, false, 41813, new Class[]{ListGroupItemForRubbish.class, Integer.TYPE}, BaseFileCleanerNewFragment.class);
        if (result.isSupported) {
            return (BaseFileCleanerNewFragment) result.result;
        }
        // Argument order here is (position, group), the reverse of this method's parameters.
        return LargeFileNewFragment.newInstance(i, listGroupItemForRubbish);
    }
}
