package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Narrows a list of titled entries by a typed query. While the query only grows, it reuses the
 * previous result set.
 */
public class SearchFilter<T extends TitleProvider & CardEntry> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Pattern SPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    private final List<T> filteredItems = new ArrayList<>();
    private final List<T> allItems;
    protected final Handler mainHandler;

    private String lastQuery;

    public SearchFilter(List<T> allItems) {
        this.allItems = allItems;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * With force false nothing happens. With true, every pending main-handler callback is dropped,
     * including results not yet delivered.
     */
    public void cancelPending(boolean force) {
        if (!PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34527, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && force) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Filtering runs on the calling thread. Only the callback is posted to the main thread.
     */
    public void searchAsync(final String query, final SearchCallback callback) {
        if (!PatchProxy.proxy(new Object[]{query, callback}, this, changeQuickRedirect, false, 34528, new Class[]{String.class, SearchCallback.class}, Void.TYPE).isSupported) {
            final ArrayList<CardEntry> results = filter(query);
            this.mainHandler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33537, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onResults(query, results);
                }
            });
        }
    }

    public ArrayList<CardEntry> filter(String constraint) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{constraint}, this, changeQuickRedirect, false, 34529, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // The constraint must be non-null. matches() does not lowercase the query itself, so it
        // relies on this step.
        String lowercaseQuery = constraint.toLowerCase(Locale.US);
        String previousQuery = this.lastQuery;
        // When the new query extends the last one, only the previous matches are scanned. For
        // example, "ca" then "cam" scans only the "ca" hits, while "cb" starts again from all
        // items. This depends on a longer query never matching more items.
        if (previousQuery == null || previousQuery.trim().isEmpty() || !lowercaseQuery.startsWith(previousQuery)) {
            this.filteredItems.clear();
            this.filteredItems.addAll(this.allItems);
        }
        this.lastQuery = lowercaseQuery;
        ArrayList<T> collectedInThisPass = new ArrayList<>();
        ArrayList<CardEntry> results = new ArrayList<>();
        for (T item : this.filteredItems) {
            if (matches(item, lowercaseQuery)) {
                results.add(item);
                collectedInThisPass.add(item);
            }
        }
        // The matches become the base set for the next call.
        this.filteredItems.clear();
        this.filteredItems.addAll(collectedInThisPass);
        return results;
    }

    /**
     * An empty label never matches. Only the exact Locale.CHINA uses pinyin matching; every other
     * locale uses word matching.
     */
    public boolean matches(T item, String query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, query}, this, changeQuickRedirect, false, 34530, new Class[]{TitleProvider.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String label = (String) item.getLabel();
        if (TextUtils.isEmpty(item.getLabel())) {
            return false;
        }
        if (Locale.getDefault().equals(Locale.CHINA)) {
            PinyinHelper helper = PinyinHelper.getInstance();
            ArrayList<PinyinHelper.Entry> queryEntries = helper.getEntries(query);
            if (queryEntries.size() == 0) {
                return false;
            }
            return matchesPinyin(queryEntries, helper.getEntries(label), query);
        }
        // A query made only of separators splits into no words, so it matches nothing.
        String[] filterWords = SPACE_PATTERN.split(query);
        String[] words = SPACE_PATTERN.split(label.toLowerCase(Locale.US));
        if (filterWords.length == 0) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder prefixSb = new StringBuilder();
        // Example: for the label "Google Play Store" and the query "play st", the words from the
        // first one starting with "play" join to "play store ", which starts with the query. The
        // initials "gps" would also match "gp".
        for (int i = 0; i < words.length; i++) {
            if (words[i].startsWith(filterWords[0])) {
                prefixSb.append(words[i]).append(' ');
            } else if (prefixSb.length() > 0) {
                prefixSb.append(words[i]).append(' ');
            }
            if (!TextUtils.isEmpty(words[i])) {
                sb.append(words[i].charAt(0));
            }
        }
        if (prefixSb.toString().startsWith(query)) {
            return true;
        }
        String compactQuery = query.replaceAll(" ", "");
        return sb.toString().contains(compactQuery);
    }

    /**
     * Only the first query entry is compared. A label matches if its initials contain the query
     * without spaces, or if the pinyin or initials joined from the first matching entry onward
     * start with the query.
     */
    private boolean matchesPinyin(ArrayList<PinyinHelper.Entry> queryEntries, ArrayList<PinyinHelper.Entry> labelEntries, String searchQuery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryEntries, labelEntries, searchQuery}, this, changeQuickRedirect, false, 34531, new Class[]{ArrayList.class, ArrayList.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        StringBuilder sb = new StringBuilder();
        StringBuilder pinyinSb = new StringBuilder();
        StringBuilder pinyinInitialsSb = new StringBuilder();
        String queryPinyin = queryEntries.get(0).pinyin;
        String queryPinyinInitials = queryEntries.get(0).initials;
        for (int j = 0; j < labelEntries.size(); j++) {
            PinyinHelper.Entry labelEntrie = labelEntries.get(j);
            String labelEntriePinyin = labelEntrie.pinyin.toLowerCase(Locale.US);
            String labelEntrieInitials = labelEntrie.initials.toLowerCase(Locale.US);
            if (labelEntriePinyin.startsWith(queryPinyin) || queryPinyin.startsWith(labelEntriePinyin)) {
                pinyinSb.append(labelEntriePinyin);
            } else if (pinyinSb.length() > 0) {
                pinyinSb.append(labelEntriePinyin);
            }
            // Each label entry needs a non-empty pinyin, or charAt throws.
            sb.append(labelEntriePinyin.charAt(0));
            if (labelEntrieInitials.startsWith(queryPinyinInitials) || queryPinyinInitials.startsWith(labelEntrieInitials)) {
                pinyinInitialsSb.append(labelEntrieInitials);
            } else if (pinyinInitialsSb.length() > 0) {
                pinyinInitialsSb.append(labelEntrieInitials);
            }
        }
        String pinyinFirstLetters = sb.toString();
        String compactSearchQuery = searchQuery.replaceAll(" ", "");
        if (pinyinFirstLetters.contains(compactSearchQuery)) {
            return true;
        }
        if (pinyinSb.toString().startsWith(searchQuery)) {
            return true;
        }
        String joinedInitials = pinyinInitialsSb.toString();
        if (joinedInitials.startsWith(searchQuery)) {
            return true;
        }
        return false;
    }
}
