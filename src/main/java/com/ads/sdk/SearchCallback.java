package com.ads.sdk;

import java.util.ArrayList;

/**
 * Receives a query with its matches. SearchFilter delivers it on the main thread.
 */
public interface SearchCallback {

    void onResults(String query, ArrayList<CardEntry> results);
}
