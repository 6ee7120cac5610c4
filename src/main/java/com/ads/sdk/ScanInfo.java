package com.ads.sdk;

import java.util.ArrayList;

/**
 * Plain mutable record of a scan label, count, path list and selection flag.
 */
public class ScanInfo {
    public String label;
    public int count;
    public ArrayList<String> paths;
    public boolean selected;
}
