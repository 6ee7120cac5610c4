package com.miletix.filesgo.db.wallpaper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds url, turl, a string group id and an int id. A Robust hot patch, when present, can supply
 * any method's result before the body runs.
 */
public class HttpWallpaperInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;
    private String turl;
    private String wallpaper_group_id;
    private int id;

    public HttpWallpaperInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTurl() {
        return turl;
    }

    public void setTurl(String turl) {
        this.turl = turl;
    }


    public String getWallpaper_group_id() {
        return wallpaper_group_id;
    }

    public void setWallpaper_group_id(String wallpaper_group_id) {
        this.wallpaper_group_id = wallpaper_group_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the group id as an int. Null, empty or non-numeric text, or a number outside int
     * range, all give 0, so 0 cannot be told apart from a bad id. For example "42" gives 42 and
     * "a12" gives 0.
     */
    public int getIntGroupId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44457, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            return Integer.parseInt(this.wallpaper_group_id);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44458, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "HttpWallpaperInfo{url='" + this.url + '\'' + ", turl='" + this.turl + '\'' + ", wallpaper_group_id='" + this.wallpaper_group_id + '\'' + ", id=" + this.id + '}';
    }
}
