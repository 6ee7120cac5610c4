package com.ads.sdk;

public class CacheCleaner {
}
