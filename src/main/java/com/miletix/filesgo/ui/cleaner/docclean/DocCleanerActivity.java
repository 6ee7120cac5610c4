package com.miletix.filesgo.ui.cleaner.docclean;

import android.os.Bundle;

import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerActivity;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocCleanerActivity extends BaseFileCleanerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPageTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42451, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Entry type 1017 takes the chat-file title; every other entry type shows the generic
        // documents title.
        return getString(AppCleanActivity.currentCategory == 1017 ? R.string.string_app_clean_qq_title_file : R.string.string_documents);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42452, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // super.onCreate runs before the status bar styling and the enter event.
            super.onCreate(savedInstanceState);
            setStatusBarColor2(getResources().getColor(R.color.color_white));
            setLightStatusBar(true);
            StatsReporter.reportNameContainerFromSource("FileCleanEnter", null, null);
        }
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> group, List<BaseFileCleanerFragment> fragmentList) {
        if (!PatchProxy.proxy(new Object[]{group, fragmentList}, this, changeQuickRedirect, false, 42453, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            // Each fragment's index is its position in the HashMap's iteration order, which is not
            // sorted and can change between runs, so tab order is not fixed by key.
            int index = 0;
            for (Map.Entry<String, ListGroupItemForRubbish> entry : group.entrySet()) {
                fragmentList.add(DocCleanFragment.newInstance(index, entry.getValue()));
                index++;
            }
        }
    }

    @Override
    public void onDeleteFinished() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42454, new Class[0], Void.TYPE).isSupported) {
            // Reports completion only; the actual deletion happens elsewhere before this hook
            // runs.
            StatsReporter.reportNameContainerFromSource("FileCleanDone", null, null);
        }
    }

    @Override
    public boolean useListModeByDefault() {
        // Lists start in list mode rather than grid mode.
        return true;
    }
}
