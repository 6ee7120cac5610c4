package com.miletix.filesgo.ui.cleaner.appmanager.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Task;

import com.ads.sdk.BatteryAppInfo;
import com.ads.sdk.BaseCacheItem;
import com.ads.sdk.ResetChildItem;
import com.ads.sdk.TitleProvider;
import com.ads.sdk.PinyinHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Filters a source list by a typed query, reusing the previous result when the new query extends
 * the last one. T must supply a label and be castable to the item type each filter method returns.
 */
public class SearchFilter<T extends TitleProvider & BatteryAppInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Splits on runs of whitespace, including Unicode space characters; the '|' inside the class
     * also counts as a separator.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    private String lastQuery;
    /**
     * 当前过滤列表
     */
    private final List<T> filteredItems = new ArrayList<>();
    /**
     * 原始的列表
     */
    private final List<T> sourceItems;
    /**
     * 主线程的 Handler
     */

    protected final Handler mainHandler;
    private final AtomicInteger searchGeneration = new AtomicInteger();

    /**
     * The list is kept by reference, not copied, so later changes to it show up on the next full
     * refilter.
     */
    public SearchFilter(List<T> dataList) {
        sourceItems = dataList;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    
    /**
     * Passing false does nothing; true drops every callback and message queued on the main
     * handler.
     */
    public void cancelPendingCallbacks(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41375, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (flag) {
            mainHandler.removeCallbacksAndMessages(null);
            searchGeneration.incrementAndGet();
        }
    }

    
    /**
     * Runs the filter on a background thread and calls the callback on that same thread, so the
     * receiver must post to the UI itself.
     */
    public void searchRubbish(final String query, final SearchCallback searchCallback) {
        if (PatchProxy.proxy(new Object[]{query, searchCallback}, this, changeQuickRedirect, false, 41376, new Class[]{String.class, SearchCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls made in quick succession share lastQuery and filteredItems; the filter methods
        // lock around them, so overlapping searches run one after another.
        Task.callInBackground(new Callable() {
            final int generation = searchGeneration.get();

            public Object call() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41394, new Class[0], Object.class);
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41393, new Class[0], Void.class);
                if (patchProxyResult.isSupported) {
                    return (Void) patchProxyResult.result;
                }
                ArrayList entries = filterRubbish(query);
                if (generation != searchGeneration.get()) {
                    return null;
                }
                searchCallback.onRubbishFiltered(query, entries);
                return null;
            }
        });
    }

    
    public void searchEntries(final String query, final SearchCallback searchCallback) {
        if (PatchProxy.proxy(new Object[]{query, searchCallback}, this, changeQuickRedirect, false, 41377, new Class[]{String.class, SearchCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable() {
            final int generation = searchGeneration.get();

            public Object call() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41388, new Class[0], Object.class);
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41387, new Class[0], Void.class);
                if (patchProxyResult.isSupported) {
                    return (Void) patchProxyResult.result;
                }
                ArrayList entries = filterEntries(query);
                if (generation != searchGeneration.get()) {
                    return null;
                }
                searchCallback.onEntriesFiltered(query, entries);
                return null;
            }
        });
    }

    
    /**
     * Same as searchRubbish, but the result is cast to ResetChildItem and delivered through
     * onItemsFiltered.
     */
    public void searchItems(final String query, final SearchCallback searchCallback) {
        if (PatchProxy.proxy(new Object[]{query, searchCallback}, this, changeQuickRedirect, false, 41378, new Class[]{String.class, SearchCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable() {
            final int generation = searchGeneration.get();

            public Object call() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41401, new Class[0], Object.class);
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41400, new Class[0], Void.class);
                if (patchProxyResult.isSupported) {
                    return (Void) patchProxyResult.result;
                }
                ArrayList items = filterItems(query);
                if (generation != searchGeneration.get()) {
                    return null;
                }
                searchCallback.onItemsFiltered(query, items);
                return null;
            }
        });
    }

    /**
     * 过滤方法
     *
     * @param query 查询关键字
     * @return 过滤后的列表（浅拷贝）
     */
    public synchronized ArrayList<ResetChildItem> filterItems(String query) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 41379, new Class[]{String.class}, ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList) patchProxyResult.result;
        }
        // Lowercasing with Locale.US keeps the result stable on any device locale. A null query
        // throws here.
        String normalizedQuery = query.toLowerCase(Locale.US);
        // Narrowing only works when the new query extends the previous one. For example, "ab"
        // after "a" reuses the matches for "a", while "b" after "ab" starts over from the full
        // source list.
        if (lastQuery == null || lastQuery.trim().isEmpty() || !normalizedQuery.startsWith(lastQuery)) {
            filteredItems.clear();
            filteredItems.addAll(sourceItems);
        }
        lastQuery = normalizedQuery;
        // 过滤匹配项
        List newList = new ArrayList();
        ArrayList matchedItems = new ArrayList();
        for (T t : filteredItems) {
            if (matchesQuery(t, normalizedQuery)) {
                matchedItems.add((ResetChildItem) t);
                newList.add(t);
            }
        }
        // The matches become the base for the next call, so a later query that extends this one
        // only rescans these items.
        filteredItems.clear();
        filteredItems.addAll(newList);
        return matchedItems;
    }

    /**
     * Same logic as filterItems, but each match is cast to BaseCacheItem. The three filter methods
     * share lastQuery, so mixing them carries narrowed state across.
     */
    public synchronized ArrayList<BaseCacheItem> filterEntries(String query) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 41380, new Class[]{String.class}, ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList) patchProxyResult.result;
        }
        String normalizedQuery = query.toLowerCase(Locale.US);
        if (lastQuery == null || lastQuery.trim().isEmpty() || !normalizedQuery.startsWith(lastQuery)) {
            filteredItems.clear();
            filteredItems.addAll(sourceItems);
        }
        lastQuery = normalizedQuery;
        // 过滤匹配项
        List newList = new ArrayList();
        ArrayList matchedItems = new ArrayList();
        for (T t : filteredItems) {
            if (matchesQuery(t, normalizedQuery)) {
                matchedItems.add((BaseCacheItem) t);
                newList.add(t);
            }
        }
        filteredItems.clear();
        filteredItems.addAll(newList);
        return matchedItems;
    }

    /**
     * Same logic as filterItems, but each match is cast to JunkItem.
     */
    public synchronized ArrayList<JunkItem> filterRubbish(String query) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 41381, new Class[]{String.class}, ArrayList.class);
        if (patchProxyResult.isSupported) {
            return (ArrayList) patchProxyResult.result;
        }
        String normalizedQuery = query.toLowerCase(Locale.US);
        if (lastQuery == null || lastQuery.trim().isEmpty() || !normalizedQuery.startsWith(lastQuery)) {
            filteredItems.clear();
            filteredItems.addAll(sourceItems);
        }
        lastQuery = normalizedQuery;
        // 过滤匹配项
        List newList = new ArrayList();
        ArrayList matchedItems = new ArrayList();
        for (T t : filteredItems) {
            if (matchesQuery(t, normalizedQuery)) {
                matchedItems.add((JunkItem) t);
                newList.add(t);
            }
        }
        filteredItems.clear();
        filteredItems.addAll(newList);
        return matchedItems;
    }

    /**
     * 根据拼音及首字母过滤查询到的数据
     *
     * @param para 任意类型实体
     * @param queryText  查询关键字
     * @return 是否匹配过滤字符
     */
    public boolean matchesQuery(T para, String queryText) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{para, queryText}, this, changeQuickRedirect, false, 41382, new Class[]{TitleProvider.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        String itemLabel = (String) para.getLabel();
        // An item with a null or empty label never matches.
        if (TextUtils.isEmpty(para.getLabel())) {
            return false;
        }
        // The pinyin path is taken only when the default locale exactly equals zh_CN.
        boolean flag = Locale.getDefault().equals(Locale.CHINA);
        if (flag) {
            //中文环境执行逻辑
            //获取过滤输入字符的首字母及全拼
            PinyinHelper converter = PinyinHelper.getInstance();
            ArrayList<PinyinHelper.Entry> queryEntries = converter.getEntries(queryText);
            // Input that yields no tokens, such as an empty query, matches nothing.
            if (queryEntries.size() == 0) {
                return false;
            }
            //获取二维数组，包括每个汉字的全拼和简拼
            return matchesChineseInitials(queryEntries, converter.getEntries(itemLabel), queryText);
        } else {
            //过滤输入字符串(去除空格字符)
            String[] queryWords = WHITESPACE_PATTERN.split(queryText);
            //过滤原始字符串(去除空格字符)
            String[] labelWords = WHITESPACE_PATTERN.split(itemLabel.toLowerCase(Locale.US));
            // Splitting an empty query gives one empty string, not zero parts, so this check only
            // catches input made entirely of whitespace. A query that starts with a space makes
            // queryWords[0] empty, and then every word matches the start check below.
            int length = queryWords.length;
            if (length == 0) {
                return false;
            }
            StringBuilder wordInitials = new StringBuilder();
            StringBuilder tailWords = new StringBuilder();
            // tailWords holds the words from the first one starting with the query's first word
            // through to the end. wordInitials collects the first letter of each word. For example,
            // "Google Play Store" with the query "pl" gives tailWords "play store " and wordInitials
            // "gps".
            for (int i = 0; i < labelWords.length; i++) {
                if (labelWords[i].startsWith(queryWords[0])) {
                    tailWords.append(labelWords[i]);
                    tailWords.append(' ');
                } else if (tailWords.length() > 0) {
                    tailWords.append(labelWords[i]);
                    tailWords.append(' ');
                }
                if (!TextUtils.isEmpty(labelWords[i])) {
                    wordInitials.append(labelWords[i].charAt(0));
                }
            }
            String tailText = tailWords.toString();
            // Matches when the query is a prefix of that tail, so "play st" finds "Play Store".
            if (tailText.startsWith(queryText)) {
                return true;
            }
            // 只需要检查首字母是否包含输入字符串
            String initialsText = wordInitials.toString();
            // Otherwise spaces are removed from the query and it is tested against the initials,
            // so "ps" or "g p" also match.
            return initialsText.contains(queryText.replaceAll(" ", ""));
        }
    }

    /**
     * Each token's full and short pinyin are compared against the query's first token. Once one
     * token agrees in either direction of prefix, it and every later token are appended. A token
     * with empty full pinyin throws at charAt(0).
     */
    private boolean matchesChineseInitials(ArrayList<PinyinHelper.Entry> queryEntries, ArrayList<PinyinHelper.Entry> labelEntries, String queryText) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{queryEntries, labelEntries, queryText}, this, changeQuickRedirect, false, 41383, new Class[]{ArrayList.class, ArrayList.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        //用于记录每个汉字的首字母
        StringBuilder initialsSb = new StringBuilder();
        //用于记录比较每个汉字全拼的结果
        StringBuilder allSb = new StringBuilder();
        //用于记录比较每个汉字简拼的结果
        StringBuilder selectSb = new StringBuilder();
        //输入字符串首个元素的全拼与简拼
        String filterAll = queryEntries.get(0).pinyin;
        String filterSelect = queryEntries.get(0).initials;
        //循环原始字符串的二维数组，比较元素是否匹配数据
        for (int i = 0; i < labelEntries.size(); i++) {
            //原始字符串二维数组中表示每个汉字的一维数组
            PinyinHelper.Entry token = labelEntries.get(i);
            //汉字的全拼
            String tokenPinyin = token.pinyin;
            //汉字的简拼
            String tokenInitials = token.initials;
            String lowerPinyin = tokenPinyin.toLowerCase(Locale.US);
            String lowerInitials = tokenInitials.toLowerCase(Locale.US);
            // Prefix matching in both directions lets a partly typed syllable, such as "zh" for
            // "zhang", start the run.
            if (lowerPinyin.startsWith(filterAll) || filterAll.startsWith(lowerPinyin)) {
                allSb.append(lowerPinyin);
            } else if (allSb.length() > 0) {
                allSb.append(lowerPinyin);
            }
            //记录所有汉字的首字母
            initialsSb.append(lowerPinyin.charAt(0));
            if (lowerInitials.startsWith(filterSelect) || filterSelect.startsWith(lowerInitials)) {
                selectSb.append(lowerInitials);
            } else if (selectSb.length() > 0) {
                selectSb.append(lowerInitials);
            }
        }
        //先判断原始字符串的首字母字符串中是否包含输入的字符串
        String initialsText = initialsSb.toString();
        // The initials of all tokens are searched as a substring, with spaces removed from the
        // query.
        if (initialsText.contains(queryText.replaceAll(" ", ""))) {
            return true;
        }
        //再将所有汉字全拼的字符串与输入字符串进行匹配
        String pinyinText = allSb.toString();
        if (pinyinText.startsWith(queryText)) {
            return true;
        }
        //再将每个汉字简拼的字符串与输入字符串进行匹配
        String selectText = selectSb.toString();
        return selectText.startsWith(queryText);
    }
}
