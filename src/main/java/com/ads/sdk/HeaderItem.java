package com.ads.sdk;

/** The leading spacer cell of the video card strip. */
public class HeaderItem {
}
