package com.miletix.filesgo.ui.cleaner.largefiles;

import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.AdEventReporter;
import com.ads.sdk.NotificationReporter;
import com.ads.sdk.StatReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerActivity;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the large-file cleaner screen. It adds one fragment per rubbish group and reports open,
 * visible-time and deletion-done statistics.
 */
public class LargeFileActivity extends BaseFileCleanerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String statisticSource;

    @Override
    public String getPageTitle() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41600, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return getString(R.string.string_large_files);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41601, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

            setStatusBarColor2(getResources().getColor(R.color.color_white));
            setLightStatusBar(true);
            // The notification extra is reported only when it is present and non-empty.
            String notification = getIntent().getStringExtra("key_notification");
            if (!TextUtils.isEmpty(notification)) {
                NotificationReporter.report(notification);
            }
            // The source is kept in a field so onStart can reuse it for the timed event.
            statisticSource = getIntent().getStringExtra("key_statistic_constants_from_source");
            StatReporter.reportClick("ProcessCreate", "Activity", "LargeFilesClean", statisticSource);
    }

    @Override
    public void onDeleteFinished() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41602, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDeleteFinished();
        // This event is reported only after the superclass has finished its own deletion handling.
        AdEventReporter.reportEvent("BigFileCleanDone", null, null);
    }


    @Override
    public boolean useListModeByDefault() {
        // This screen starts in grid mode rather than list mode, matching the two-column span in
        // LargeFileFragment.
        return false;
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> rubbishHashMap, List<BaseFileCleanerFragment> list) {

        if (PatchProxy.proxy(new Object[]{rubbishHashMap, list}, this, changeQuickRedirect, false, 41603, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Fragment indexes follow HashMap iteration order, which is not guaranteed to be stable.
        // Index 0 is simply whichever group comes first.
        int index = 0;
        Iterator iterator = rubbishHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            list.add(LargeFileFragment.newInstance(index, (ListGroupItemForRubbish) entry.getValue()));
            index++;
        }
    }

    @Override
    public void onStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41604, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
        // The event opened here is closed in onStop with the same event and page names, so each
        // visible period is timed once.
        logEventStart("ProcessCreate", "Activity", "LargeFilesClean", statisticSource);
    }

    @Override
    public void onStop() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41605, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStop();
        logEventEnd("ProcessCreate", "LargeFilesClean");
    }

}
