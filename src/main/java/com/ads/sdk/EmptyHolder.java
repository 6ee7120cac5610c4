package com.ads.sdk;

public class EmptyHolder {
}
