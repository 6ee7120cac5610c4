package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

public class CleanPathItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String pathId;
    public int pathType;
    public int flags;
    public String createTime;
    public String descId;
    public String detail;
    public String dir;
    public long pkgId;
    public int cleanType;
    public int cleanLevel;

    public int cleanAdv;
    public int cleanPro;
    public String summary;

    /**
     * LinkedHashMap keeps insertion order, so toString lists keys in the order they are put. Flags
     * and summary are not included.
     */
    public Map<String, String> toMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5046, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> map = new LinkedHashMap<>();
        // String.valueOf turns a null pathId into the text "null", while dir, descId and detail
        // stay real nulls.
        map.put("pathid", String.valueOf(pathId));
        map.put("pathtype", String.valueOf(pathType));
        map.put("cleanType", String.valueOf(cleanType));
        map.put("cleanLevel", String.valueOf(cleanLevel));
        map.put("cleanAdv", String.valueOf(cleanAdv));
        map.put("cleanPro", String.valueOf(cleanPro));
        map.put("pkgId", String.valueOf(pkgId));
        map.put("dir", dir);
        // createTime must be non-null, or both toMap and toString throw.
        map.put("createTime", createTime.toString());
        map.put("descId", descId);
        // Detail is stored under the key "detial", and readers of the map must use that spelling.
        map.put("detial", detail);
        return map;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5045, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return toMap().toString();
    }
}
