package com.ads.sdk;

import java.util.List;

/**
 * Holds scanned cache files split into directory, file, app, system and other groups.
 */
public class CacheCategories {

    public List<AppInfo4> dirList;
    public List<AppInfo4> fileList;
    public List<AppInfo4> appList;
    public List<AppInfo4> systemList;
    public List<AppInfo4> otherList;

}
