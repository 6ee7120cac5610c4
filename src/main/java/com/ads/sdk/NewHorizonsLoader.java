package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that loads the content list from newhorizons.json once and caches it.
 */
public final class NewHorizonsLoader {
    /**
     * Stays null when the file is missing, empty or fails to parse, so every later call tries the
     * load again.
     */
    private static List<ContentItem> cachedItems;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final NewHorizonsLoader INSTANCE = new NewHorizonsLoader();

    private NewHorizonsLoader() {
    }

    /**
     * Static bridge that lets ItemParser reach the private parseItem.
     */
    public static final ContentItem parseItemWith(NewHorizonsLoader loader, JSONObject itemJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loader, itemJson}, (Object) null, changeQuickRedirect, true, 1920, new Class[]{NewHorizonsLoader.class, JSONObject.class}, ContentItem.class);
        if (result.isSupported) {
            return (ContentItem) result.result;
        }
        return loader.parseItem(itemJson);
    }

    /**
     * Returns the cached list, or null if loading fails; items that do not parse are left out
     * rather than failing the whole list.
     */
    public final List<ContentItem> loadItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1917, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (cachedItems == null) {
            // A null stream means there is no file; that gives a null result, not an exception.
            InputStream inputStream = org.dorravio.library.CloudConfig.getConfigFile("newhorizons.json");
            List<ContentItem> items = null;
            String content;
            if (inputStream != null) {
                Closeable closeable = (Closeable) inputStream;
                try {
                    // The whole file is read as UTF-8 text into one string.
                    content = kotlin.io.TextStreamsKt.readText((Reader) new BufferedReader(new InputStreamReader((InputStream) closeable, kotlin.text.Charsets.UTF_8), 8192));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // On a read error the stream is closed with the error attached and the
                        // error is rethrown.
                        kotlin.io.CloseableKt.closeFinally(closeable, th);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(closeable, null);
            } else {
                content = null;
            }
            CharSequence charSequence = content;
            boolean empty = true;
            // Null and empty content are treated the same and skip parsing.
            if (charSequence != null && charSequence.length() != 0) {
                empty = false;
            }
            if (!empty) {
                Object outcome;
                try {
                    JSONArray array = new JSONArray(content);
                    // Pipeline over indexes 0 to length-1: take each element as an object, drop
                    // non-objects, parse, drop items that parse to null. For example, an array of
                    // 3 entries with one string and one unknown type gives a list of 1.
                    outcome = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filterNotNull(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.mapNotNull(kotlin.collections.CollectionsKt.asSequence((Iterable) kotlin.ranges.RangesKt.until(0, array.length())), (kotlin.jvm.functions.Function1) new ArrayItemMapper(array)), (kotlin.jvm.functions.Function1) new ItemParser(this))));
                } catch (Throwable th) {
                    // Any error, including malformed JSON, becomes a failure value instead of
                    // being thrown.
                    outcome = kotlin.ResultKt.createFailure(th);
                }
                // a failed parse leaves the list null
                if (!(outcome instanceof kotlin.Result.Failure)) {
                    items = (List<ContentItem>) outcome;
                }
            }
            cachedItems = items;
        }
        return cachedItems;
    }

    /**
     * Returns null unless the nested source exists and its type equals the item's own type field.
     */
    private final ContentItem parseItem(JSONObject itemJson) {
        ContentItem contentItem = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemJson}, this, changeQuickRedirect, false, 1918, new Class[]{JSONObject.class}, ContentItem.class);
        if (result.isSupported) {
            return (ContentItem) result.result;
        }
        // A missing or non-numeric type reads as -1, which matches no source.
        int type = itemJson.optInt("type", -1);
        JSONObject sourceJson = itemJson.optJSONObject("source");
        ContentSource source = null;
        if (sourceJson != null) {
            source = parseSource(sourceJson);
        }
        // The item's type must equal the source's type value, not its kind. For example, an item
        // of type 1 needs a source of kind 2, 4 or 5.
        if (source == null || source.getType() != type) {
            return null;
        }
        // Only types 1 and 2 make items, each with its own fallback page title; any other matching
        // type returns null.
        if (type == 1) {
            contentItem = new ContentItem(type, itemJson.optString("pageTitle", "短视频"), source);
        } else if (type == 2) {
            contentItem = new ContentItem(type, itemJson.optString("pageTitle", "资讯"), source);
        }
        return contentItem;
    }

    /**
     * Chooses the source class from the kind number 1 to 5; any other or missing kind returns
     * null. Missing string fields become empty strings, not null.
     */
    private final ContentSource parseSource(JSONObject sourceJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceJson}, this, changeQuickRedirect, false, 1919, new Class[]{JSONObject.class}, ContentSource.class);
        if (result.isSupported) {
            return (ContentSource) result.result;
        }
        switch (sourceJson.optInt("type", -1)) {
            case 1:
                String channelId = sourceJson.optString("channelId", "");
                if (channelId == null) {
                    channelId = "";
                }
                return new ChannelSource(channelId);
            case 2:
                return new NewsSource();
            case 3:
                String adNewsListCodeId = sourceJson.optString("adNewsListCodeId", "");
                if (adNewsListCodeId == null) {
                    adNewsListCodeId = "";
                }
                String adNewsFirstCodeId = sourceJson.optString("adNewsFirstCodeId", "");
                if (adNewsFirstCodeId == null) {
                    adNewsFirstCodeId = "";
                }
                String adNewsSecondCodeId = sourceJson.optString("adNewsSecondCodeId", "");
                if (adNewsSecondCodeId == null) {
                    adNewsSecondCodeId = "";
                }
                String adVideoFirstCodeId = sourceJson.optString("adVideoFirstCodeId", "");
                if (adVideoFirstCodeId == null) {
                    adVideoFirstCodeId = "";
                }
                String adVideoSecondCodeId = sourceJson.optString("adVideoSecondCodeId", "");
                if (adVideoSecondCodeId == null) {
                    adVideoSecondCodeId = "";
                }
                String adRelatedCodeId = sourceJson.optString("adRelatedCodeId", "");
                if (adRelatedCodeId == null) {
                    adRelatedCodeId = "";
                }
                String adNewsDrawCodeId = sourceJson.optString("adNewsDrawCodeId", "");
                if (adNewsDrawCodeId == null) {
                    adNewsDrawCodeId = "";
                }
                return new MultiAdCodeSource(adNewsListCodeId, adNewsFirstCodeId, adNewsSecondCodeId, adVideoFirstCodeId, adVideoSecondCodeId, adRelatedCodeId, adNewsDrawCodeId);
            case 4:
                String adCodeId = sourceJson.optString("adCodeId", "");
                if (adCodeId == null) {
                    adCodeId = "";
                }
                String nativeAdCodeId = sourceJson.optString("nativeAdCodeId", "");
                if (nativeAdCodeId == null) {
                    nativeAdCodeId = "";
                }
                return new CodeSource(adCodeId, nativeAdCodeId);
            case 5:
                String posId = sourceJson.optString("posId", "");
                if (posId == null) {
                    posId = "";
                }
                return new PosIdSource(posId);
            default:
                return null;
        }
    }
}
