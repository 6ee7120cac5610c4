package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function object that maps an index to the JSONArray element at that index, or null when it is
 * not an object.
 */
public final class ArrayItemMapper extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    ArrayItemMapper(JSONArray array) {
        // The array is kept as the bound receiver; getItem casts it back.
        super(1, array);
    }

    public final JSONObject getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 1914, new Class[]{Integer.TYPE}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // optJSONObject returns null both for non-object elements and for indexes out of range.
        return ((JSONArray) this.receiver).optJSONObject(position);
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1915, new Class[0], kotlin.reflect.KDeclarationContainer.class);
        if (result.isSupported) {
            return (kotlin.reflect.KDeclarationContainer) result.result;
        }
        // getOwner, getName and getSignature only describe the wrapped JSONArray.optJSONObject
        // method and play no part in mapping.
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JSONArray.class);
    }

    @Override
    public final String getName() {
        return "optJSONObject";
    }

    @Override
    public final String getSignature() {
        return "optJSONObject(I)Lorg/json/JSONObject;";
    }

    @Override
    public final Object invoke(Object index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 1913, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The input must be a Number; anything else throws ClassCastException.
        return getItem(((Number) index).intValue());
    }
}
