package com.ads.sdk;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * Function object that parses one JSON object into a ContentItem with the given loader; it returns
 * null for entries that are not accepted.
 */
public final class ItemParser extends Lambda implements kotlin.jvm.functions.Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    final NewHorizonsLoader loader;

    public final ContentItem parse(JSONObject itemJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemJson}, this, changeQuickRedirect, false, 1821, new Class[]{JSONObject.class}, ContentItem.class);
        if (result.isSupported) {
            return (ContentItem) result.result;
        }
        // Upstream filtering removes nulls before this runs, so a null here means a caller outside
        // that pipeline.
        Intrinsics.checkNotNullParameter(itemJson, "it");
        return NewHorizonsLoader.parseItemWith(this.loader, itemJson);
    }

    ItemParser(NewHorizonsLoader newHorizonsLoader) {
        super(1);
        this.loader = newHorizonsLoader;
    }

    @Override
    public final Object invoke(Object rawItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rawItem}, this, changeQuickRedirect, false, 1820, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A non-JSONObject argument throws ClassCastException.
        return parse((JSONObject) rawItem);
    }
}
