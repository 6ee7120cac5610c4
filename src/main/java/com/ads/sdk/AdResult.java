package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Result of a request holding a state code and the placements registered per ad id.
 */
public class AdResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;

    private String description;

    private int state;

    private int code;

    private Map<String, Placement> handlers;

    public boolean isValid() {
        // Only state 1 is treated as invalid; every other value, including the default 0, counts
        // as valid.
        return state != 1;
    }

    public void addHandler(String adsId, Placement placement) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adsId, placement}, this, changeQuickRedirect, false, 7720, new Class[]{String.class, Placement.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // handlers stays null until the first placement is added, so getHandlers may return null.
        if (handlers == null) {
            // LinkedHashMap keeps placements in insertion order; adding the same adsId again
            // replaces its placement in its original position.
            handlers = new LinkedHashMap<>();
        }
        handlers.put(adsId, placement);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, Placement> getHandlers() {
        return handlers;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
