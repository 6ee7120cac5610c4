package com.miletix.filesgo.ui.cleaner.videoclean;

import android.os.Bundle;

import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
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

public class VideoCleanerActivity extends BaseFileCleanerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the source tag from the launching Intent and may be null. It is reused by every stat
     * event of this page.
     */
    private String fromSource2;

    @Override
    public String getPageTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42366, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        return getString(R.string.string_videos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42367, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // A white status bar needs dark icons, so the light status bar flag is set together with
        // the colour.
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        fromSource2 = getIntent().getStringExtra("key_statistic_constants_from_source");
        // ProcessCreate is reported once per onCreate, so it fires again when the activity is
        // recreated.
        StatReporter.reportClick("ProcessCreate", "Activity", "VideoClean", fromSource2);
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> rubbishMap, List<BaseFileCleanerFragment> fragmentList) {
        if (PatchProxy.proxy(new Object[]{rubbishMap, fragmentList}, this, changeQuickRedirect, false, 42368, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported)
            return;
        // Positions follow HashMap iteration order, which is not the order the map was filled in.
        // The index only matches fragmentList's order, not any key.
        int position = 0;
        Iterator<Map.Entry<String, ListGroupItemForRubbish>> item = rubbishMap.entrySet().iterator();
        while (item.hasNext()) {
            Map.Entry<String, ListGroupItemForRubbish> entry = item.next();
            // There is one fragment per map entry. An empty map adds no fragments.
            VideoCleanFragment fragment = VideoCleanFragment.newInstance(position, entry.getValue());
            fragmentList.add(fragment);
            position++;
        }
    }

    @Override
    public void onDeleteFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42369, new Class[0], Void.TYPE).isSupported)
            return;
        // This event fires only after a delete has finished, not when the page is left.
        StatsReporter.reportNameContainerFromSource("VideoCleanDone", null, null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42370, new Class[0], Void.TYPE).isSupported)
            return;
        super.onStart();
        // This is paired with logEventEnd in onStop. Both use "ListPage"/"VideoClean", so the time
        // shown counts as one visible period.
        logEventStart("ListPage", "Activity", "VideoClean", this.fromSource2);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42371, new Class[0], Void.TYPE).isSupported)
            return;
        super.onStop();
        logEventEnd("ListPage", "VideoClean");
    }

    @Override
    public boolean useListModeByDefault() {
        // The list layout is the default for this page.
        return true;
    }
}
