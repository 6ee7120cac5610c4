package com.miletix.filesgo.ui.cleaner.image;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlenix.utils.ClipboardConfig;
import com.ads.sdk.AppContext;
import com.ads.sdk.IntHolder;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationSceneReporter;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerNewActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.mainpermisson.MainPermissionActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Each overridden method first asks the patch proxy; when a patch supports the call, its result is
 * used and the body below is skipped.
 */
public class ImageCleanerNewActivity extends BaseFileCleanerNewActivity {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * This static list outlives any single instance, so it is cleared in onDestroy.
     */
    public static List<ImageRecycle> recycledImages = null;

    @Override
    public String createEnterTransition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41816, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getString(R.string.string_images);
    }

    @Override
    public String getTitleText(ListGroupItemForRubbish listGroupItemForRubbish) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 41817, new Class[]{ListGroupItemForRubbish.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : this.rubbishManager.buildSummaryLabel(this, R.string.file_manager_image_title_content, listGroupItemForRubbish);
    }

    @Override // com.miletix.filesgo.ui.cleaner.BaseFileCleanerNewActivity
    public boolean setupSharedElementTransitions() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 41818, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // Without the required permissions, go through the main screen to the permission page
            if (AppContext.supportsRuntimePermissions() && !Permissions.hasPermission(this, MainActivity.storagePermissions)) {
                Intent intent = new Intent(this, MainActivity.class);
                // The permission page travels as a nested intent under "jump_intent"; finish()
                // keeps this page off the back stack.
                intent.putExtra("jump_intent", new Intent(this, MainPermissionActivity.class));
                startActivity(intent);
                finish();
                // Returning here skips all of the setup below.
                return;
            }
            setStatusBarColor2(getResources().getColor(R.color.color_white));
            setLightStatusBar(true);
            String stringExtra = getIntent().getStringExtra("key_notification");
            // The scene is reported only when the extra is present and non-empty.
            if (!TextUtils.isEmpty(stringExtra)) {
                NotificationSceneReporter.reportScene(stringExtra);
            }
            StatsReporter.reportNameContainerFromSource("Picturepage", "", "");
            NotificationCanceller.cancelByKey(getApplicationContext(), "key_discovery_camera_image");
            // The compress button changes only when the option equals 1; otherwise its layout
            // visibility stands.
            if (ClipboardConfig.getImageCompressOp(this) == 1) {
                this.compressButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getCount() {
        // Only a source of 4 maps to page type 3; every other source gives 1.
        if (fromSource == 4) {
            return 3;
        }
        return 1;
    }

    @Override // com.miletix.filesgo.ui.cleaner.BaseFileCleanerNewActivity
    public BaseFileCleanerNewFragment createFragment(ListGroupItemForRubbish listGroupItemForRubbish, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{listGroupItemForRubbish, new Integer(i)}, this, changeQuickRedirect, false, 41819, new Class[]{ListGroupItemForRubbish.class, Integer.TYPE}, BaseFileCleanerNewFragment.class);
        return proxy.isSupported ? (BaseFileCleanerNewFragment) proxy.result : ImageCleanNewFragment.newInstance(i, listGroupItemForRubbish);
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41820, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // The current tab is posted on every resume, including a return from another screen.
            IntHolder intHolder = new IntHolder();
            intHolder.value = currentTab;
            EventBus.getDefault().post(intHolder);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41821, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // The static list is released only after the superclass teardown has run.
            recycledImages = null;
        }
    }
}
