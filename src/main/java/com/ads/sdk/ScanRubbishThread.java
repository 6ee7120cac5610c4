package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.List;

/**
 * Background thread that builds one result per default rubbish category and posts each one to the
 * scanner's event handler.
 */
public class ScanRubbishThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CacheCleaner scanner;
    public final List items;

    public ScanRubbishThread(CacheCleaner scanSettings, String threadName, List list) {
        super(NamedThread.joinName(threadName, "\u200bcom.scanengine.clean.files.rubbish.cache.scanner.MixedScanner$5"));
        this.scanner = scanSettings;
        this.items = list;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as handled, run returns at once and none of the steps
        // below run, including the flag reset at the end.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5214, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        List<ListGroupItemForRubbish> defaultGroups = ListGroupItemForRubbish.loadDefaults(CacheCleaner.getContext(this.scanner));
        List categoryIds = new ArrayList();
        for (ListGroupItemForRubbish rubbishGroup : defaultGroups) {
            categoryIds.add(Integer.valueOf(rubbishGroup.categoryId));
            CacheCleaner.ScanCategory categoryResult = CacheCleaner.buildCategory(CacheCleaner.getContext(this.scanner), rubbishGroup.categoryId, this.items);
            // Sends one message 203 per category, then a single 204 after the loop. Both are
            // skipped when no handler is set.
            if (this.scanner.eventHandler != null) {
                this.scanner.eventHandler.obtainMessage(203, categoryResult).sendToTarget();
            }
        }
        if (this.scanner.eventHandler != null) {
            this.scanner.eventHandler.obtainMessage(204).sendToTarget();
        }
        // The started flag and the thread reference are cleared last, only after message 204 has
        // been posted.
        CacheCleaner.setUncleanedStarted(this.scanner, false);
        this.scanner.uncleanedScanThread = null;
    }
}
