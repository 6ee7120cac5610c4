package com.ads.sdk;

public class CacheFilter {
}
