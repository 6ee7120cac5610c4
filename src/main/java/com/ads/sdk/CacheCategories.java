package com.ads.sdk;

import java.util.List;

/**
 * Holds scanned cache files split into directory, file, app, system and other groups.
 */
public class CacheCategories {

    public List<CacheFile> dirList;
    public List<CacheFile> fileList;
    public List<CacheFile> appList;
    public List<CacheFile> systemList;
    public List<CacheFile> otherList;

}
