package com.dranetix.view;

import java.util.ArrayList;

/**
 * Receives the label matches for a query, on the thread that ran the search.
 */
public interface SearchResultListener<T> {
    void onSearchResult(String query, ArrayList<T> results);
}
