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
    public ConcurrentLinkedQueue<ScanResultNode> tmpFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> videoFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> recentFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> voiceFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> apkFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> documentFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> memeFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> imageFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> downloadFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> bigFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> residualFiles = new ConcurrentLinkedQueue<>();

    public ConcurrentHashMap<String, Integer> scannedPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> downloadPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> recentPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> bigPaths = new ConcurrentHashMap<>();

    public ConcurrentHashMap<Long, List<ScanResultNode>> groupsByRoot = new ConcurrentHashMap<>();
}
