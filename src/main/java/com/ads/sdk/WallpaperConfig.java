package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallpaperConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<Integer> groups;

    private boolean enabled;

    public enum PageState {
        INIT_STATE,
        NO_PREVIOUS,
        NO_NEXT,
        NO_MORE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum PageDirection {
        INIT_PAGE,
        PREVIOUS_PAGE,
        NEXT_PAGE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private static final int[] defaultGroups = {39, 33, 24, 26, 23};

    private WallpaperConfig() {

        loadGroups();

    }

    /**
     * Reads a comma-separated id list, e.g. "39, x,24" yields [39, 24]; entries that fail to parse
     * are dropped.
     */
    private void loadGroups() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43998, new Class[0], void.class).isSupported) {
            return;
        }
        String listStr = PropertyUtils.getStringOrDefault("wallpaper_config.prop", "wallpaper_group_list", "39,33,24,26,23");

        List<Integer> groups = new ArrayList<>();

        String[] split = listStr.split(",");

        for (String s : split) {
            try {
                int i = Integer.parseInt(s.trim());
                groups.add(i);
            } catch (Exception e) {
            }
        }

        // If nothing parses, the built-in defaults are used, so groups is never empty.
        if (groups.isEmpty()) {
            for (int i : defaultGroups) {
                groups.add(i);
            }
        }


        // Read-only view, so callers of getGroups cannot change the shared singleton list.
        this.groups = Collections.unmodifiableList(groups);
    }


    /**
     * Holder-class idiom: the instance is created lazily and thread-safely on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        static final WallpaperConfig instance = new WallpaperConfig();
    }

    public static WallpaperConfig getInstance() {
        return SingletonHolder.instance;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Integer> getGroups() {
        return groups;
    }
}
