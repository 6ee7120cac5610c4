package com.miletix.filesgo.ui.cleaner.image;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ads.sdk.AdEventReporter;
import com.ads.sdk.NonCancellableListener;
import com.ads.sdk.GoldRewardDialog;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.NotificationCanceller;
import com.ads.sdk.NotificationSceneReporter;
import com.ads.sdk.StatReporter;
import com.ads.sdk.RewardResult;
import com.ads.sdk.TaskManager;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerActivity;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCleanerActivity extends BaseFileCleanerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every instance shares it. onDestroy drops it, so no reference outlives the
     * activity.
     */
    public static List<ImageRecycle> imageRecords;
    private String fromSource;

    @Override
    public String getPageTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41688, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getString(R.string.string_images);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41689, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        // A scene is reported only for a non-empty notification key. The camera-image notification
        // is cancelled every time the screen opens.
        String extra = getIntent().getStringExtra("key_notification");
        if (!TextUtils.isEmpty(extra)) {
            NotificationSceneReporter.reportScene(extra);
        }
        NotificationCanceller.cancelByKey(getApplicationContext(), "key_discovery_camera_image");
        fromSource = getIntent().getStringExtra("key_statistic_constants_from_source");
        StatReporter.reportClick(
                "ProcessCreate",
                "Activity",
                "ImageClean",
                fromSource);
        // The print banner, the print button and their event appear only when this returns 1. Any
        // other value leaves the views at their initial visibility.
        if (org.dorravio.library.CloudConfig.getInt("FH8RFWV", 0) == 1) {
            AdEventReporter.reportPhotoEvent("Photo_Clear", "", "PhotoEntrance");
            printBanner.setVisibility(View.VISIBLE);
            printButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> rubbishMap, List<BaseFileCleanerFragment> fragments) {
        if (PatchProxy.proxy(new Object[]{rubbishMap, fragments}, this, changeQuickRedirect, false, 41690, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Positions follow HashMap iteration order, which is unspecified, so a group's index may
        // differ between runs. Each group's name is overwritten with its map key.
        int i = 0;
        for (Map.Entry<String, ListGroupItemForRubbish> entry : rubbishMap.entrySet()) {
            ListGroupItemForRubbish group = entry.getValue();
            group.name = entry.getKey();
            fragments.add(ImageCleanFragment.newInstance(i++, group, targetCategory, allowRecovery));
        }
    }

    @Override
    public boolean shouldShowAdOnExit() {
        return false;
    }

    @Override
    public boolean useListModeByDefault() {
        return true;
    }

    @Override
    public void onDeleteFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class finishes its delete handling before the cleaned count is reported.
        super.onDeleteFinished();
        AdEventReporter.reportPhotoEvent("PhotoCleanDone", null, null);
        // The dialog goes on whatever activity is current when the response arrives, which may not
        // be this one. With no current activity nothing is shown, and a failure is ignored.
        TaskManager.getInstance().reportCleanedImages(
                selectedCount, new NonCancellableListener() {

                    @Override
                    public void onResult(JsonParsable jsonParsable) {
                        if (PatchProxy.proxy(new Object[]{jsonParsable}, this, changeQuickRedirect, false, 42001, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleResponse((RewardResult) jsonParsable);
                    }

                    public void handleResponse(RewardResult response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 42000, new Class[]{RewardResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Activity activity = App.currentActivity();
                        if (activity != null) {
                            DialogUtils.showDialogSafely(new GoldRewardDialog(activity, response.getTotal()));
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        imageRecords = null;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Reported with four arguments here. onStop reports the same page with two.
        logEventStart("ListPage",
                "Activity",
                "ImageClean",
                fromSource);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        logEventEnd("ListPage",
                "ImageClean");
    }
}
