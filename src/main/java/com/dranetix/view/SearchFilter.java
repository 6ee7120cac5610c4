package com.dranetix.view;

import com.ads.sdk.PinyinHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Task;

import com.ads.sdk.BatteryAppInfo;
import com.ads.sdk.TitleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Matches app labels against a query. It keeps the previous matches so that a query extending the
 * last one only scans those matches.
 */
public class SearchFilter<T extends TitleProvider & BatteryAppInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");

    private String lastQuery;
    private final List<T> filteredItems = new ArrayList();
    private final List<T> sourceItems;
    protected final Handler mainHandler;
    private final AtomicInteger searchGeneration = new AtomicInteger();

    public SearchFilter(List<T> items) {
        this.sourceItems = items;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public void cancelPendingSearch(boolean cancel) {
        if (PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39110, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (cancel) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.searchGeneration.incrementAndGet();
        }
    }

    /**
     * Filters on a background thread. The listener is also called on that thread.
     */
    public void searchAsync(final String query, final SearchResultListener listener) {
        if (PatchProxy.proxy(new Object[]{query, listener}, this, changeQuickRedirect, false, 39111, new Class[]{String.class, SearchResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        final int generation = this.searchGeneration.get();
        Task.callInBackground(new Callable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39121, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return searchInBackground();
            }

            public Void searchInBackground() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39120, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                if (generation != searchGeneration.get()) {
                    return null;
                }
                ArrayList<T> filteredItems = SearchFilter.this.filterByQuery(query);
                if (generation != searchGeneration.get()) {
                    return null;
                }
                listener.onSearchResult(query, filteredItems);
                return null;
            }
        });
    }

    public synchronized ArrayList<T> filterByQuery(String query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 39112, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        query = query.toLowerCase(Locale.US);
        // A query that extends the previous one only needs to narrow down the previous matches
        if (this.lastQuery == null || this.lastQuery.trim().isEmpty() || !query.startsWith(this.lastQuery)) {
            this.filteredItems.clear();
            this.filteredItems.addAll(this.sourceItems);
        }
        this.lastQuery = query;
        List<T> filteredList = new ArrayList();
        ArrayList<T> matchList = new ArrayList();
        for (T x : this.filteredItems) {
            if (matches(x, query)) {
                matchList.add(x);
                filteredList.add(x);
            }
        }
        // filteredItems is shared state; this method is synchronized so overlapping background
        // searches do not interleave here.
        this.filteredItems.clear();
        this.filteredItems.addAll(filteredList);
        return matchList;
    }

    public boolean matches(T x, String query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, query}, this, changeQuickRedirect, false, 39113, new Class[]{TitleProvider.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String title = (String) x.getLabel();
        if (TextUtils.isEmpty(x.getLabel())) {
            return false;
        }
        // The Chinese locale matches through the scene's entries instead of by splitting on
        // whitespace.
        if (Locale.getDefault().equals(Locale.CHINA)) {
            PinyinHelper scene = PinyinHelper.getInstance();
            ArrayList<PinyinHelper.Entry> queryEntries = scene.getEntries(query);
            if (queryEntries.size() == 0) {
                return false;
            }
            return matchesPinyin(queryEntries, scene.getEntries(title), query);
        }
        // Matches when the title's words, starting from the first word that begins with the
        // query's first token, begin with the query. Example: "Google Maps" matches "maps".
        String[] list = WHITESPACE_PATTERN.split(query);
        String[] names = WHITESPACE_PATTERN.split(title.toLowerCase(Locale.US));
        // A query made only of separators splits to nothing and never matches.
        if (list.length == 0) {
            return false;
        }
        StringBuilder phonetic = new StringBuilder();
        StringBuilder notesBuilder = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (names[i].startsWith(list[0])) {
                notesBuilder.append(names[i]);
                notesBuilder.append(' ');
            } else if (notesBuilder.length() > 0) {
                notesBuilder.append(names[i]);
                notesBuilder.append(' ');
            }
            if (!TextUtils.isEmpty(names[i])) {
                phonetic.append(names[i].charAt(0));
            }
        }
        if (notesBuilder.toString().startsWith(query)) {
            return true;
        }
        // An initials match also counts: "Google Maps" has the initials "gm", so the query "g m"
        // matches.
        if (phonetic.toString().contains(query.replaceAll(" ", ""))) {
            return true;
        }
        return false;
    }

    /**
     * The query matches if the title's initials contain it, or if the run of names or of pinyin
     * that starts at the query's first entry begins with it.
     */
    private boolean matchesPinyin(ArrayList<PinyinHelper.Entry> queryEntries, ArrayList<PinyinHelper.Entry> titleEntries, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryEntries, titleEntries, name}, this, changeQuickRedirect, false, 39114, new Class[]{ArrayList.class, ArrayList.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        StringBuilder phonetic = new StringBuilder();
        StringBuilder notesBuilder = new StringBuilder();
        StringBuilder pinyinBuild = new StringBuilder();
        String headNames = queryEntries.get(0).pinyin;
        String pinyin = queryEntries.get(0).initials;
        for (int i = 0; i < titleEntries.size(); i++) {
            PinyinHelper.Entry temp = titleEntries.get(i);
            String name1 = temp.pinyin.toLowerCase(Locale.US);
            String name2 = temp.initials.toLowerCase(Locale.US);
            if (name1.startsWith(headNames) || headNames.startsWith(name1)) {
                notesBuilder.append(name1);
            } else if (notesBuilder.length() > 0) {
                notesBuilder.append(name1);
            }
            phonetic.append(name1.charAt(0));
            if (name2.startsWith(pinyin) || pinyin.startsWith(name2)) {
                pinyinBuild.append(name2);
            } else if (pinyinBuild.length() > 0) {
                pinyinBuild.append(name2);
            }
        }
        if (phonetic.toString().contains(name.replaceAll(" ", ""))) {
            return true;
        }
        if (notesBuilder.toString().startsWith(name)) {
            return true;
        }
        return pinyinBuild.toString().startsWith(name);
    }
}
