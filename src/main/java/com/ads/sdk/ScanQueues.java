package com.ads.sdk;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The items of one sdcard scan, one queue per kind, filled by the scan threads and merged by
 * ExtensionConstants.scanSdcard. The path maps record which paths a kind already holds (value 1),
 * and groupsByRoot holds candidate duplicates keyed by file size.
 */
public class ScanQueues {
    public ConcurrentLinkedQueue<AppInfo4> tmpFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> videoFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> recentFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> voiceFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> apkFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> documentFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> memeFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> imageFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> downloadFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> bigFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<AppInfo4> residualFiles = new ConcurrentLinkedQueue<>();

    public ConcurrentHashMap<String, Integer> scannedPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> downloadPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> recentPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> bigPaths = new ConcurrentHashMap<>();

    public ConcurrentHashMap<Long, List<AppInfo4>> groupsByRoot = new ConcurrentHashMap<>();
}
