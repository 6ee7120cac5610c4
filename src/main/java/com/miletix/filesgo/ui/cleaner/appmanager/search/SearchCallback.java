package com.miletix.filesgo.ui.cleaner.appmanager.search;

import com.ads.sdk.BaseCacheItem;
import com.ads.sdk.ResetChildItem;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;

/**
 * Receives the results of the SearchFilter background searches. It is called on the worker thread,
 * not the main thread.
 */
public interface SearchCallback {

    /**
     * 过滤完成
     */

    void onEntriesFiltered(String query, ArrayList<BaseCacheItem> filteredItems);
    /**
     * Delivers the matches from searchItems.
     */
    void onItemsFiltered(String query, ArrayList<ResetChildItem> filteredItems);
    /**
     * Delivers the matches from searchRubbish.
     */
    void onRubbishFiltered(String query, ArrayList<JunkItem> filteredItems);
}
