package com.miletix.filesgo.ui.cleaner.audioclean;

import android.content.Intent;
import android.os.Bundle;

import com.ads.sdk.StatReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerActivity;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Audio screen of the file cleaner. It builds one tab per scan group and opens in list mode.
 */
public class AudioCleanerActivity extends BaseFileCleanerActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String sourceFrom;

    @Override
    public String getPageTitle() {
        // A redirect installed through changeQuickRedirect that reports isSupported replaces this
        // body. The same check heads every method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42295, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getString(R.string.string_audios);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42296, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, so both sourceFrom and the reported
        // source can be null.
        String stringExtra = intent.getStringExtra("key_statistic_constants_from_source");
        // Kept so onStart can report the same source on every start.
        this.sourceFrom = stringExtra;
        StatReporter.reportClick("ProcessCreate", "Activity", "AudioClean", stringExtra);
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> group, List<BaseFileCleanerFragment> tabFragments) {
        if (PatchProxy.proxy(new Object[]{group, tabFragments}, this, changeQuickRedirect, false, 42297, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tabs are numbered 0..n-1 in HashMap iteration order, which is unspecified, so an index
        // is not tied to a group key. An empty map adds no tabs.
        int i = 0;
        for (Map.Entry<String, ListGroupItemForRubbish> groupEntry : group.entrySet()) {
            tabFragments.add(AudioCleanFragment.newInstance(i, groupEntry.getValue()));
            i++;
        }
    }

    @Override
    public boolean useListModeByDefault() {
        return true;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        logEventStart("ProcessCreate", "Activity", "AudioClean", this.sourceFrom);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // The stop report carries no source, unlike the start report.
        logEventEnd("ProcessCreate", "AudioClean");
    }
}
