package com.ads.sdk;

import java.util.List;

/**
 * Holds scanned cache files split into directory, file, app, system and other groups.
 */
public class CacheCategories {

    public List<ScanResultNode> dirList;
    public List<ScanResultNode> fileList;
    public List<ScanResultNode> appList;
    public List<ScanResultNode> systemList;
    public List<ScanResultNode> otherList;

}
