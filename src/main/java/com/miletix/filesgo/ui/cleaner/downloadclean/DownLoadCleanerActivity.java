package com.miletix.filesgo.ui.cleaner.downloadclean;

import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.NotificationSceneReporter;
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
 * Shows downloaded files with one DownLoadCleanFragment per data group.
 */
public class DownLoadCleanerActivity extends BaseFileCleanerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPageTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41536, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getString(R.string.string_downloaded_files);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41537, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        // A null or empty extra reports nothing.
        String notification = getIntent().getStringExtra("key_notification");
        if (!TextUtils.isEmpty(notification)) {
            NotificationSceneReporter.reportScene(notification);
        }
    }

    @Override
    public void setupFragments(HashMap<String, ListGroupItemForRubbish> dataMap, List<BaseFileCleanerFragment> fragments) {
        if (PatchProxy.proxy(new Object[]{dataMap, fragments}, this, changeQuickRedirect, false, 41538, new Class[]{HashMap.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Positions count from 0 in HashMap iteration order, which is not insertion order. A
        // fragment's position equals its index in fragments only if the list starts empty.
        int position = 0;
        for (Map.Entry<String, ListGroupItemForRubbish> entry : dataMap.entrySet()) {
            fragments.add(DownLoadCleanFragment.newInstance(position, entry.getValue()));
            position++;
        }
    }

    @Override
    public boolean useListModeByDefault() {
        return false;
    }
}
